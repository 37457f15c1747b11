/*
 * Shows the clubs from MainViewModel.getClubs in a list. Clicking a club updates the host
 * activity's advertisement and screen-on settings, stores the club key as project key in the
 * shared view model, logs an analytics selection and navigates to event selection with the club
 * key as argument.
 */
package de.caldetix.android.freightweight;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.firebase.analytics.FirebaseAnalytics;

import java.util.List;

import app.adapter.ClubSelectAdapter;
import de.caldetix.android.roomPart.ClubsView;
import app.databinding.ClubsSelectBinding;
import app.viewmodel.MainViewModel;

import androidx.navigation.Navigation;

/*
 * Lists the clubs; selecting one opens the event selection of that club.
 */
public class ClubsSelectFragment extends Fragment {

    private View rootView; // No references to UI components shall be hold statically.
    private ClubSelectAdapter adapter;
    private RecyclerView.LayoutManager layoutManager;
    private MainViewModel viewModel;

    private ClubsSelectBinding binding;
    private String tag="ClubsSelectFragment";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        binding = ClubsSelectBinding.inflate(inflater, container, false);

        viewModel = new ViewModelProvider(getActivity())
                .get(MainViewModel.class);

        rootView = binding.getRoot();

        binding.clubsListView.setHasFixedSize(true);
        layoutManager = new LinearLayoutManager(getActivity());

        adapter = new ClubSelectAdapter();

        binding.clubsListView.setLayoutManager(layoutManager);
        binding.clubsListView.setAdapter(adapter);

        // Long click is accepted but does nothing.
        adapter.setListener(new ClubSelectAdapter.ClubSelectListener() {
            @Override
            public void onItemLongClick(ClubsView club) {
            }

            // The host activity must implement AdvertisementHost, or the casts throw
            // ClassCastException. The project key is set before navigating, so the next screen
            // finds the club already in the shared view model.
            @Override
            public void onItemClick(ClubsView club) {
                ((AdvertisementHost)getActivity()).showHideAdvertisementFragment();
                ((AdvertisementHost)getActivity()).setKeepScreenActive(false);
                viewModel.setProjectKey(club.clubKey);
                Bundle bundle = new Bundle();
                bundle.putString(FirebaseAnalytics.Param.ITEM_ID, club.clubKey);
                bundle.putString(FirebaseAnalytics.Param.ITEM_NAME, club.clubName);
                bundle.putString(FirebaseAnalytics.Param.CONTENT_TYPE, "Club");
                // Log and analyze user actions
                viewModel.getAnalytics().logEvent(FirebaseAnalytics.Event.SELECT_CONTENT, bundle);

                // The club key travels as the clubID argument of the navigation action.
                ClubsSelectFragmentDirections.ClubsSelectAction action = ClubsSelectFragmentDirections.actionToEventSelectFragment();
                action.setClubID(club.clubKey);
                Navigation.findNavController(rootView).navigate(action);
            }
        });

        // Observed with the view's lifecycle owner; each delivered club list replaces the
        // adapter's list.
        viewModel.getClubs()
                .observe(getViewLifecycleOwner(), new Observer<List<ClubsView>>() {
                    @Override
                    public void onChanged(List<ClubsView> clubs) {
                        adapter.submitList(clubs);
                    }
                });

        return rootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Dropping the binding lets the views be released after the view is destroyed.
        binding = null;
    }

}
