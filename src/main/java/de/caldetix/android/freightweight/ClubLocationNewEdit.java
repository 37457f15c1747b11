/*
 * Edits or creates a location of a club. The fragment lists the club's locations from
 * MainViewModel; tapping a row, long-pressing it or choosing its edit menu entry calls
 * loadLocation, which fetches that location in the background, copies its name and link into the
 * edit fields and replaces the locationKey field. The two buttons call saveLocation, which builds
 * a ClubLocationItem from the fields, writes it to the reference from
 * DbRefs.newClubLocationRequestRef and navigates back. The locationKey field ties the record last
 * loaded to the save that follows.
 */
package de.caldetix.android.freightweight;

import android.os.AsyncTask;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.firebase.analytics.FirebaseAnalytics;

import de.caldetix.android.dbHelpers.ClubLocationItem;

import java.util.List;

import app.adapter.ClubLocationAdapter;
import app.data.ClubLocation;
import app.databinding.FragmentClubLocationNewEditBinding;
import app.freight.DbRefs;
import app.viewmodel.MainViewModel;

import androidx.navigation.Navigation;

public class ClubLocationNewEdit extends Fragment {


    private MainViewModel viewModel;
    private FragmentClubLocationNewEditBinding binding;
    private ClubLocationAdapter adapter;
    /**
     * Club whose locations are listed and to which every saved location belongs; taken from the
     * navigation arguments.
     */
    private String clubKey;
    private String userId;
    /**
     * Key of the location now shown in the form; set from the arguments and replaced each time a
     * loadLocation lookup finishes. saveLocation treats null, empty or "not set" as no key.
     */
    private String locationKey;
    private View rootView;
    private RecyclerView.LayoutManager layoutManager;


    /**
     * Checks the form and writes a location request. saveAsNew true sends an empty location key;
     * false keeps the current key, and if that key is null, empty or "not set" the method returns
     * without writing or navigating. A name of five characters or fewer, e.g. "Halle", shows a
     * toast and stops before anything else.
     */
    private void saveLocation(boolean saveAsNew) {

        String name = binding.editTextClubLocationNameEdit.getText().toString();
        String link = binding.editTextClubLocationLinkEdit.getText().toString();
        if(name != null && name.length() <= 5){
            Toast.makeText(getActivity(),"Bitte geben Sie einen Sinnvollen Lokation Name an", Toast.LENGTH_SHORT).show();
            return;
        }
        if(link == null) link = "";

        ClubLocationItem locationItem = new ClubLocationItem();
        locationItem.setClubKey(clubKey);
        locationItem.setLocationKey(locationKey);
        locationItem.setLink(link);
        locationItem.setName(name);
        // The creator is whatever user id the view model's LiveData holds at this moment.
        locationItem.setCreatorUserKey(viewModel.getCurrentUserId().getValue());
        // Outcomes: saveAsNew clears the key and writes; not new with a usable key writes under
        // that key; not new without one returns.
        if(saveAsNew || locationKey == null || locationKey.length() <= 0 || locationKey.equalsIgnoreCase("not set"))
        {
            if(saveAsNew)
            {
                locationItem.setLocationKey("");
            } else {
                return;
            }
        }
        DbRefs.newClubLocationRequestRef().setValue(locationItem);

        // Navigates back right after setValue is called, without waiting for the write to
        // complete.
        Navigation.findNavController(rootView).navigateUp();
    }

    /**
     * The parameter hides the field of the same name, so the field is written through
     * ClubLocationNewEdit.this. A non-null key is looked up in the background; if no record comes
     * back, the fields are cleared and the field key becomes null. A null key clears the fields at
     * once.
     */
    private void loadLocation(String locationKey){
        if(locationKey != null )  {
            new AsyncTask<String, Void,ClubLocation>(){
                @Override
                protected ClubLocation doInBackground(String... strings) {
                    return viewModel.findClubLocation(strings[0]);
                }
                @Override
                protected void onPostExecute(ClubLocation location) {
                    String name;
                    String link;
                    if(location != null) {
                        ClubLocationNewEdit.this.locationKey = location.key;
                        name = location.name;
                        link = location.link;
                    } else {
                        ClubLocationNewEdit.this.locationKey = null;
                        name = "";
                        link = "";
                    }

                    // A record with a null name or link shows empty text instead.
                    if(name == null) name = "";
                    if(link == null) link = "";

                    binding.editTextClubLocationLinkEdit.setText(link);
                    binding.editTextClubLocationNameEdit.setText(name);
                }
            }.execute(locationKey);
        } else {
            binding.editTextClubLocationLinkEdit.setText("");
            binding.editTextClubLocationNameEdit.setText("");
        }

        // The Save button follows the key passed in, not the result of the lookup, and is set at
        // once, before the background task finishes; e.g. loadLocation("abc") enables Save even
        // when no location "abc" is found.
        if(locationKey == null || locationKey.length() == 0 ) {
            binding.buttonClubLocationSave.setEnabled(false);
        } else  {
            binding.buttonClubLocationSave.setEnabled(true);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        binding = FragmentClubLocationNewEditBinding.inflate(inflater, container, false);
        rootView = binding.getRoot();


        // Activity-scoped, so the location list and the user id come from the view model shared
        // with the other fragments.
        viewModel = new ViewModelProvider(getActivity())
                .get(MainViewModel.class);
        clubKey = ClubLocationNewEditArgs.fromBundle(getArguments()).getClubID();
        userId = ClubLocationNewEditArgs.fromBundle(getArguments()).getUserID();
        locationKey = ClubLocationNewEditArgs.fromBundle(getArguments()).getLocationID();


        Bundle bundle = new Bundle();
        bundle.putString(FirebaseAnalytics.Param.CONTENT_TYPE, "CLUB_LOCATION_NEW_EDIT");
        viewModel.getAnalytics().logEvent(FirebaseAnalytics.Event.SELECT_CONTENT, bundle);
        binding.listViewNewEventLocationList.setHasFixedSize(true);
        adapter  = new ClubLocationAdapter();
        layoutManager = new LinearLayoutManager(getActivity());
        binding.listViewNewEventLocationList.setLayoutManager(layoutManager);
        binding.listViewNewEventLocationList.setAdapter(adapter);
        // Every row action loads the location into the form; the menu handler returns true for
        // every item, including items other than the edit entry.
        adapter.setListener(new ClubLocationAdapter.ClubLocationListener() {
            @Override
            public void onItemLongClick(ClubLocation location) {
                loadLocation(location.key);
            }

            @Override
            public void onItemClick(ClubLocation location) {
                loadLocation(location.key);
            }

            @Override
            public boolean onMenuItemAction(MenuItem item, ClubLocation location) {
                if(item.getItemId() == R.id.menuClubLocationEdit)
                {
                    loadLocation(location.key);
                }
                return true;
            }
        });

        // The list follows the club's locations for as long as the view lives.
        viewModel.getClubLocations(clubKey)
                .observe(getViewLifecycleOwner(), new Observer<List<ClubLocation>>() {
                    @Override
                    public void onChanged(List<ClubLocation> clubLocations) {
                        adapter.submitList(clubLocations);
                    }
                });

        binding.buttonClubLocationSave.setOnClickListener(new View.OnClickListener() { @Override public void onClick(View view) { saveLocation(false); } } );
        binding.buttonClubLocationSaveAsNew.setOnClickListener(new View.OnClickListener() { @Override public void onClick(View view) { saveLocation(true); } } );
        // Only a non-empty key from the arguments triggers an initial load; otherwise the fields
        // and the Save button keep the state the layout gives them.
        if(locationKey != null && locationKey.length() > 0) {
            loadLocation(locationKey);
        }

        return rootView;
    }

}
