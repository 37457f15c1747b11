/*
 * Lists a club's events and routes the user's actions on them. onCreateView reads the club ID from
 * the navigation arguments, starts a realtime database listener that shows the club's name, and
 * feeds the view model's event LiveData into the RecyclerView adapter. A tap logs analytics and
 * opens the event details. The adapter's item menu, gated by edit rights, opens the editor or
 * rewrites an event with its canceled or open-for-weight-data flag inverted. The club-name
 * listener is added in onCreateView and removed in onDestroyView, so the two must stay paired.
 */
package de.caldetix.android.freightweight;

import android.os.Bundle;
import android.util.Log;
import android.view.ContextMenu;
import android.view.LayoutInflater;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.ValueEventListener;

import app.adapter.EventSelectAdapter;
import app.data.Event2;
import app.databinding.EventSelectBinding;
import app.freight.DbRefs;
import app.viewmodel.AppManager;
import app.viewmodel.MainViewModel;

import de.caldetix.android.dbHelpers.EventItem;

import java.util.List;

import androidx.navigation.Navigation;

public class EventSelectFragment extends Fragment {
    private MainViewModel mainViewModel;
    private View rootView;

    private EventSelectAdapter eventSelectAdapter;
    private RecyclerView.LayoutManager layoutManager;
    private EventSelectBinding binding;
    private AppManager appManager;
    String clubId;
    /**
     * Tag of the list row last chosen in the context menu, set in onContextItemSelected.
     */
    String selectedEventId;
    /**
     * Kept together with its listener so that onDestroyView detaches exactly what onCreateView
     * attached.
     */
    private DatabaseReference clubNameRef;
    private ValueEventListener clubNameListener;



    /**
     * Callback the hosting activity implements to receive edit requests from the context menu.
     */
    public interface EventEditListener {
        public void onEditEventRequested(String eventId);
    }

    /**
     * Select the event ID from the list and respond with the onEditEventRequested callback.
     * Only  'edit' menu items will be processed.
     */
    @Override
    public boolean onContextItemSelected(MenuItem item) {
        // The event ID is read from the target row's tag, so rows must carry the event key as a
        // String tag for this cast to succeed.
        AdapterView.AdapterContextMenuInfo info = (AdapterView.AdapterContextMenuInfo) item.getMenuInfo();
        selectedEventId = (String) info.targetView.getTag();
        switch (item.getItemId()) {
            case R.id.contextEditEvent:
                // The request goes to the activity only if it implements EventEditListener and the
                // user can edit events; either way the item counts as handled and true is
                // returned.
                if(getActivity() instanceof EventEditListener){
                    //Editing an event requires the user rights
                    if(mainViewModel.getUserRights().canEditEvents())
                        ((EventEditListener)getActivity()).onEditEventRequested(selectedEventId);
                    else if(getActivity() != null)
                        Toast.makeText(getActivity(), R.string.noRightsToAddNewEvent, Toast.LENGTH_SHORT).show();
                }else{
                    Log.e("EventSelectFragment", "Activity must implement IEventSelectFragment");
                }
                return true;
            default:
                return super.onContextItemSelected(item);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onCreateContextMenu(ContextMenu menu, View v,
                                    ContextMenu.ContextMenuInfo menuInfo) {

        super.onCreateContextMenu(menu, v, menuInfo);
        // The menu comes from the activity's inflater; its item IDs are the ones
        // onContextItemSelected dispatches on.
        MenuInflater inflater = getActivity().getMenuInflater();
        inflater.inflate(R.menu.context_event_list_long_click, menu);
    }

    /**
     * The binding must exist before the club-name listener, whose callback looks up a view in
     * rootView, and before the adapter is attached and the events LiveData is observed.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        binding = EventSelectBinding.inflate(inflater, container, false);
        rootView = binding.getRoot();

        // Get the model instance
        mainViewModel = new ViewModelProvider(getActivity()).get(MainViewModel.class);
        getActivity().invalidateOptionsMenu();
        appManager = AppManager.getInstance();

        //The club ID is provided as parameter from the navigation component
        clubId = EventSelectFragmentArgs.fromBundle(getArguments()).getClubID();

        // Show the name of the club
        clubNameRef = DbRefs.clubRef(clubId).child("name");
        // Receives the current name once and again on every change; a null value leaves the text
        // unchanged, and a cancellation is ignored.
        clubNameListener = new ValueEventListener() {
            @Override
            public void onDataChange(DataSnapshot dataSnapshot) {
                TextView textView = rootView.findViewById(R.id.clubNameText);

                Object object = dataSnapshot.getValue();

                if(object != null)
                    textView.setText(object.toString());
            }

            @Override
            public void onCancelled(DatabaseError databaseError) {

            }
        };
        // Removed in onDestroyView; without that, callbacks would keep arriving after the view is
        // gone.
        clubNameRef.addValueEventListener(clubNameListener);

        // A fixed size lets the list skip measuring itself again when items change.
        binding.clubsEventList.setHasFixedSize(true);
        // use a linear layout manager
        layoutManager = new LinearLayoutManager(getActivity());
        eventSelectAdapter = new EventSelectAdapter();

        binding.clubsEventList.setLayoutManager(layoutManager);
        binding.clubsEventList.setAdapter(eventSelectAdapter);
        eventSelectAdapter.setListener(new EventSelectAdapter.EventSelectListener() {
            // The hosting activity must implement AdvertisementHost, since both casts are
            // unconditional. The advertisement fragment is toggled and keep-screen-active switched
            // off before navigating to the details with the item's event and club keys.
            @Override
            public void onItemClick(Event2 item) {
                ((AdvertisementHost)getActivity()).showHideAdvertisementFragment();
                ((AdvertisementHost)getActivity()).setKeepScreenActive(false);

                // Log the selection
                Bundle bundle = new Bundle();
                bundle.putString(FirebaseAnalytics.Param.ITEM_ID, item.eventKey);
                bundle.putString(FirebaseAnalytics.Param.ITEM_NAME, item.eventName);
                bundle.putString(FirebaseAnalytics.Param.CONTENT_TYPE, "Event");
                mainViewModel.getAnalytics().logEvent(FirebaseAnalytics.Event.SELECT_CONTENT, bundle);

                EventSelectFragmentDirections.ActionEventSelectFragmentToEventDetailFragment action = EventSelectFragmentDirections.actionEventSelectFragmentToEventDetailFragment();
                action.setEventID(item.eventKey);
                action.setClubID(item.clubKey);

                // Navigate to the event details
                Navigation.findNavController(rootView).navigate(action);
            }

            @Override
            public void onItemLongClick(Event2 item) {
            }

            // Rights are checked first; without them a toast is shown and false is returned.
            // Otherwise the method returns true, including for menu IDs that match none of the
            // cases.
            @Override
            public boolean onMenuItemAction(MenuItem menuItem, Event2 item) {
                // Only users with rights can handle events

                if(!mainViewModel.getUserRights().canEditEvents()) {
                    if(getActivity() != null)
                        Toast.makeText(getActivity(), R.string.noRightsToAddNewEvent, Toast.LENGTH_SHORT).show();

                    return false;
                }

                Bundle bundle;

                switch (menuItem.getItemId()) {
                    case R.id.menu_edit_event:

                        // The club ID comes from mainViewModel.getProjectKey(), not from this
                        // screen's clubId argument.
                        EventSelectFragmentDirections.ActionEventSelectFragmentToEventAddEventFragment action = EventSelectFragmentDirections.actionEventSelectFragmentToEventAddEventFragment();
                        action.setClubID(mainViewModel.getProjectKey());
                        action.setEventID(item.eventKey);
                        Navigation.findNavController(rootView).navigate(action);

                        // Log the edit request
                        bundle = new Bundle();
                        bundle.putString(FirebaseAnalytics.Param.ITEM_ID, item.eventKey);
                        bundle.putString(FirebaseAnalytics.Param.ITEM_NAME, item.eventName);
                        bundle.putString(FirebaseAnalytics.Param.CONTENT_TYPE, "Event_Edit");
                        mainViewModel.getAnalytics().logEvent(FirebaseAnalytics.Event.SELECT_CONTENT, bundle);
                        break;

                    case R.id.menu_cancel_event:
                        if(item == null){
                            Log.e("EventSelectFragment", "ERROR Event ID is null");
                            return false;
                        }

                        // Entries missing a club or event key are skipped without a message.
                        if(item.clubKey != null && item.eventKey != null) {
                            //invert the 'canceled' flag
                            EventItem eventItem = new EventItem();
                            eventItem.setClubKey(item.clubKey);
                            eventItem.setLocationID(item.locationKey);
                            eventItem.setEndTime(item.endTime);
                            eventItem.setEventOpenForWeightData(item.openForWeightData);
                            eventItem.setLink(item.link);
                            eventItem.setName(item.eventName);
                            eventItem.setStartDate(item.startDate);
                            eventItem.setStartTime(item.startTime);
                            eventItem.setCanceled(!item.canceled);
                            DbRefs.eventListEntryRef(item.eventKey).setValue(eventItem);

                            // Fire analytics event
                            bundle = new Bundle();
                            bundle.putString(FirebaseAnalytics.Param.ITEM_ID, item.eventKey);
                            bundle.putString(FirebaseAnalytics.Param.ITEM_NAME, item.eventName);
                            // VALUE records the new state: for an event that was not canceled, it
                            // is "true".
                            bundle.putString(FirebaseAnalytics.Param.VALUE, "" + !item.canceled);
                            bundle.putString(FirebaseAnalytics.Param.CONTENT_TYPE, "Event_Cancel");
                            mainViewModel.getAnalytics().logEvent(FirebaseAnalytics.Event.SELECT_CONTENT, bundle);
                        }
                        break;

                    case R.id.menu_open_close_event:
                        if(item.clubKey != null && item.eventKey != null) {
                            //invert the 'open for weight data' flag
                            EventItem eventItem = new EventItem();
                            eventItem.setClubKey(item.clubKey);
                            eventItem.setLocationID(item.locationKey);
                            eventItem.setEndTime(item.endTime);
                            eventItem.setEventOpenForWeightData(!item.openForWeightData);
                            eventItem.setLink(item.link);
                            eventItem.setName(item.eventName);
                            eventItem.setStartDate(item.startDate);
                            eventItem.setStartTime(item.startTime);
                            eventItem.setCanceled(item.canceled);
                            DbRefs.eventListEntryRef(item.eventKey).setValue(eventItem);

                            // Fire analytics event
                            bundle = new Bundle();
                            bundle.putString(FirebaseAnalytics.Param.ITEM_ID, item.eventKey);
                            bundle.putString(FirebaseAnalytics.Param.ITEM_NAME, item.eventName);
                            bundle.putString(FirebaseAnalytics.Param.VALUE, "" + !item.openForWeightData);
                            bundle.putString(FirebaseAnalytics.Param.CONTENT_TYPE, "Event_OpenClose");
                            mainViewModel.getAnalytics().logEvent(FirebaseAnalytics.Event.SELECT_CONTENT, bundle);
                        }
                        break;
                }
                return true;
            }
        });

        // Display all events
        mainViewModel.getEvents(clubId).observe(getViewLifecycleOwner(), new Observer<List<Event2>>() {
            @Override
            public void onChanged(List<Event2> data) {
                // Each emission replaces the shown list; the observer is bound to the view
                // lifecycle and stops when the view is destroyed.
                eventSelectAdapter.submitList(data);
            }
        });

        return rootView;
    }

    /**
     * Detaches the club-name listener before releasing the binding; nulling the field keeps a
     * later call from removing it twice.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();

        if (clubNameListener != null) {
            clubNameRef.removeEventListener(clubNameListener);
            clubNameListener = null;
        }
        binding = null;
    }
}
