/*
 * Screen for creating or editing a club event. It holds one mutable Event in the field event,
 * which the description text watcher, the shared DateTimeViewModel observers and the location list
 * all fill in, and saveEvent then validates it and writes it to the database. onCreateView reads
 * the club ID and the optional event ID from the navigation arguments. It then either starts a
 * background load that later calls updateViews or builds a default event, and wires listeners and
 * adapters. Picker results never touch the event directly; they reach it only through the LiveData
 * observers registered here.
 */
package de.caldetix.android.freightweight;

import android.app.Activity;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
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
import com.google.firebase.database.DatabaseReference;

import app.adapter.ClubLocationAdapter;
import app.data.ClubLocation;
import app.data.Event;
import app.databinding.FragmentNewEventToClubBinding;
import app.freight.DateValue;
import app.freight.DbRefs;
import app.freight.TimeValue;
import app.viewmodel.DateTimeViewModel;
import app.viewmodel.MainViewModel;

import de.caldetix.android.dbHelpers.EventItem;

import java.util.List;

import androidx.navigation.Navigation;

/**
 * Create or edit an event, associated with a club.
 * <p/>
 * A simple {@link Fragment} subclass.
 */
public class EventNewEditFragment extends Fragment {
    /**
     * Log tag for the error cases in saveEvent.
     */
    private static String TAG =  "EventNewEditFragment";
    private MainViewModel mainViewModel;
    private DateTimeViewModel dateTimeViewModel;
    private FragmentNewEventToClubBinding binding;
    /**
     * Root of the inflated binding; saveEvent and the location menu use it to find the
     * NavController.
     */
    private View rootView;

    /**
     * Created in onCreateView after loadEvent has been started; updateViews needs it, which works
     * because the background load's onPostExecute runs on the main thread only after onCreateView
     * has returned.
     */
    private ClubLocationAdapter clubLocationAdapter;

    /**
     * Set from the navigation arguments; saveEvent copies it into event.clubKey, and the location
     * list is queried with it.
     */
    String clubId;

    /**
     * If set edit an existing event
     */
    String eventId;

    /**
     * Current event to edit
     */
    Event event;

    /**
     * Cached in onCreateView and used for several toasts in saveEvent and the location menu.
     */
    Activity activity;
    private RecyclerView.LayoutManager layoutManager;

    /**
     * Current firebaseAnalytics instance to log datasets
     */
    private FirebaseAnalytics analytics;

    /**
     * Checks run in a fixed order, and each failure shows a toast and returns without writing:
     * edit rights, a non-empty clubId, a non-null event, a chosen location, then the text fields.
     * Between the location check and the field check, event.clubKey is overwritten with clubId, so
     * a loaded event is always saved under the club from the navigation arguments. On success it
     * logs a SELECT_CONTENT analytics event, fills null flags with false, copies the fields into
     * an EventItem and sets it on the target reference.
     */
    private void saveEvent() {
        // Check the user rights
        if(!mainViewModel.getUserRights().canEditEvents()) {
            if(getActivity() != null) {
                Toast.makeText(getActivity(), R.string.noRightsToAddNewEvent, Toast.LENGTH_SHORT).show();
            }

            return;
        }

        // Sanitize information
        // The clubId is required to identify the event on the club
        if(clubId == null || clubId.length() == 0) {
            Log.e(TAG, "Der Club Bezug für den Event kann nicht ermittelt werden.");
            if (getActivity() != null) {
                Toast.makeText(activity, "Der Club Bezug für den Event kann nicht ermittelt werden.", Toast.LENGTH_SHORT).show();
            }
            return;
        }

        // Reached while a background load is still running, because the edit path in onCreateView
        // does not create a default event.
        if(event == null){
            Log.e(TAG, "EventToEdit == null.");
            if(getActivity() != null) {
                Toast.makeText(activity, "EventToEdit == null.", Toast.LENGTH_SHORT).show();
            }
            return;
        }

        // The location of the event is required
        if(event.locationKey == null || event.locationKey.length() == 0) {
            if(getActivity() != null) {
                Toast.makeText(getActivity(), R.string.pleaseSelectEventLocation, Toast.LENGTH_SHORT).show();
            }
            return;
        }

        // Sanitize the club Id
        event.clubKey = clubId;

        // All required information should be not null
        if(event.eventName == null || event.clubKey == null || event.startTime == null || event.endTime == null || event.startDate == null
        || event.eventName.length() < 3 || event.startTime.length() != 5 || event.endTime.length() != 5 || event.startDate.length() != 10) {
            // Length rules: the name needs at least three characters and each time exactly five,
            // as in "16:00". The start date needs exactly ten, the length of a year-month-day ISO
            // string. A one-digit hour such as "9:00" fails here.
            Toast.makeText(getActivity(), R.string.errEventTitelTimeDateWrong, Toast.LENGTH_SHORT).show();
            return;
        }

        // Target node for the write: the existing entry when eventId is set, otherwise a fresh
        // child from push(), whose client-generated key is logged before any data is written.
        DatabaseReference newEventRef;
        Bundle bundle = new Bundle();

        // A non-empty eventId selects the edit path; null or empty means the event is new.
        if(eventId != null && eventId.length() != 0){
            // Edit an existing event
            newEventRef = DbRefs.eventListEntryRef(eventId);
            bundle.putString(FirebaseAnalytics.Param.ITEM_ID, eventId);
            bundle.putString(FirebaseAnalytics.Param.ITEM_NAME, event.eventName);
            bundle.putString(FirebaseAnalytics.Param.CONTENT_TYPE, "Event_Edit");
        }else{
            // Add a new event and get the generated ID
            newEventRef = DbRefs.newEventRef().push();
            bundle.putString(FirebaseAnalytics.Param.ITEM_ID, newEventRef.getKey());
            bundle.putString(FirebaseAnalytics.Param.ITEM_NAME, event.eventName);
            bundle.putString(FirebaseAnalytics.Param.CONTENT_TYPE, "Event_Create_New");
        }
        // Logged before the write and before the null check on newEventRef, so the analytics entry
        // is sent even when saving fails.
        analytics.logEvent(FirebaseAnalytics.Event.SELECT_CONTENT, bundle);

        // The Boolean flags may be null here; defaulting them to false gives the stored item
        // explicit values.
        if(event.canceled == null)
            event.canceled = Boolean.FALSE;

        if(event.openForWeightData == null)
            event.openForWeightData = Boolean.FALSE;

        if(newEventRef != null) {
            // setValue replaces the whole node, so any Event field not copied into this EventItem
            // is absent from an edited event after saving.
            EventItem eventItem = new EventItem();
            eventItem.setClubKey(event.clubKey);
            eventItem.setLocationID(event.locationKey);
            eventItem.setEndTime(event.endTime);
            eventItem.setStartTime(event.startTime);
            eventItem.setStartDate(event.startDate);
            eventItem.setName(event.eventName);
            eventItem.setCanceled(event.canceled);
            eventItem.setEventOpenForWeightData(event.openForWeightData);
            eventItem.setLink(event.link);

            // Save the event
            newEventRef.setValue(eventItem);
            // The toast and the navigation follow setValue at once; the write is not awaited, so
            // they do not confirm that the server accepted it.
            Toast.makeText(getActivity(), R.string.edit_event_changes_saved, Toast.LENGTH_SHORT).show();

            // Go back
            Navigation.findNavController(rootView).navigateUp();
        }else{
            Toast.makeText(getActivity(), R.string.errFailedToSaveEventData, Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Builds a placeholder event tied to clubId, with fixed default strings and both trailing
     * boolean arguments false; onCreateView and updateViews call it whenever no event exists yet.
     */
    private void createEvent() {
        event = new Event(null, clubId, "", "16:00", "08:00", "", "Fahrtag ", "", false, false);
    }

    /**
     * Copies the event into the views and creates a default event first if none exists, for
     * example when a background load returned null. It also selects the stored location in the
     * adapter and formats the start date for display through DateValue.
     */
    private void updateViews(){
        if(event == null)
            createEvent();

        binding.editTextNewEventToClubDescription.setText(event.eventName);
        binding.textViewNewEventToClubEndTime.setText(event.endTime);
        binding.textViewNewEventToClubStartTime.setText(event.startTime);

        // Is there an event location set?
        if(event.locationKey != null){
            // Select
            clubLocationAdapter.selectLocation(event.locationKey);
        }

        // Show the start date
        DateValue dateValue = new DateValue().parseDate(event.startDate);
        binding.textViewNewEventToClubStartDate.setText(dateValue.toLocalizedString());
    }

    /**
     * Loads the event with the given id in the background.
     */
    private void loadEvent(String eventId) {
        // If event is null create one
        if(eventId == null && eventId.length() == 0 && event == null)
            createEvent();

        // doInBackground queries mainViewModel off the main thread, and onPostExecute, back on the
        // main thread, replaces the field and refreshes the views.
        if(eventId != null) {
            new AsyncTask<String, Void, Event>() {
                @Override
                protected Event doInBackground(String... param) {
                    // This local shadows the field; the field itself changes only in
                    // onPostExecute.
                    Event event = mainViewModel.getEventByKey(param[0]);

                    return event;
                }

                @Override
                protected void onPostExecute(Event result) {
                    // Take over the loaded event
                    event = result;
                    // A null result is assigned too; updateViews then replaces it with a default
                    // event.
                    updateViews();
                }
            }.execute(eventId);
        }
    }

    public EventNewEditFragment() {
        // Required empty public constructor
    }

    /**
     * Setup runs in a fixed order: cached activity and analytics, binding, shared view models,
     * navigation arguments, the initial event, then listeners, pickers, the location list and its
     * LiveData observer. The view models are activity-scoped, so the picker dialogs that also
     * fetch DateTimeViewModel share the same instance.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        activity = getActivity();
        analytics = FirebaseAnalytics.getInstance(getActivity());

        // Inflate the layout for this fragment
        binding = FragmentNewEventToClubBinding.inflate(inflater, container, false);
        rootView = binding.getRoot();

        // Get the model instance
        mainViewModel = new ViewModelProvider(getActivity()).get(MainViewModel.class);
        dateTimeViewModel = new ViewModelProvider(getActivity()).get(DateTimeViewModel.class);
        getActivity().invalidateOptionsMenu();


        clubId = EventNewEditFragmentArgs.fromBundle(getArguments()).getClubID();  //Mind. ID vom Club
        // When this is null, the create path below is taken instead of a background load.
        eventId = EventNewEditFragmentArgs.fromBundle(getArguments()).getEventID(); //Optional ID vom Event

        // Edit an existing event if and event id is provided
        if(eventId != null)
            // Load the event, otherwise create a new one
            loadEvent(eventId);
        else if(event == null)
            createEvent();

        // Feed current ui data into object ('event') for later usage
        binding.editTextNewEventToClubDescription.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Each edit is copied into event.eventName, so saveEvent reads the current text without
                // querying the view.
                String name = binding.editTextNewEventToClubDescription.getText().toString();
                if(name != null && event != null)
                    event.eventName = name;
            }
        });

        // Captures the value already in the shared view model before observing. LiveData hands its
        // current value to a new observer at once, and skipping that exact object (an identity
        // comparison) keeps a date left over from an earlier screen from overwriting the event
        // just created or loaded.
        final DateValue previousStartDate = dateTimeViewModel.getStartDate().getValue();
        dateTimeViewModel.getStartDate().observe(getViewLifecycleOwner(), new Observer<DateValue>() {
            @Override
            public void onChanged(DateValue dateValue) {
                if(event != null && dateValue != null && dateValue != previousStartDate) {
                    // The stored form is the ISO string that saveEvent checks for ten characters;
                    // only the view shows the localized form.
                    event.startDate = dateValue.toIsoString();
                    binding.textViewNewEventToClubStartDate.setText(dateValue.toLocalizedString());
                }
            }
        });

        // Pushes the event's current date into the view model before opening the picker, so the
        // observer above sees a new object and the picker starts from that same DateValue.
        binding.buttonSearchStartDate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(event == null)
                    return;
                DateValue dateValue = new DateValue();
                dateValue.parseDate(event.startDate);
                dateTimeViewModel.setStartDate(dateValue);

                EventStartDatePickerFragment eventStartDatePickerFragment = new EventStartDatePickerFragment();
                eventStartDatePickerFragment.setDate(dateValue);
                eventStartDatePickerFragment.show(getFragmentManager(), "EventStartDatePicker");
            }
        });

        // Same identity guard as for the start date, applied to the start time.
        final TimeValue previousStartTime = dateTimeViewModel.getStartTime().getValue();
        dateTimeViewModel.getStartTime().observe(getViewLifecycleOwner(), new Observer<TimeValue>() {
            @Override
            public void onChanged(TimeValue timeValue) {
                if(event != null && timeValue != null && timeValue != previousStartTime) {
                    // formatHoursMinutes produces the stored value, which saveEvent requires to be
                    // five characters long; toString is used only for display.
                    event.startTime = timeValue.formatHoursMinutes();
                    binding.textViewNewEventToClubStartTime.setText(timeValue.toString());
                }
            }
        });

        // Unlike the date button, this does not put the current time into the view model first;
        // event.startTime changes only if the picker's result reaches
        // dateTimeViewModel.getStartTime() and the observer above.
        binding.buttonSearchStartTime.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(event == null)
                    return;
                TimeValue timeValue = new TimeValue();
                timeValue.parseTime(event.startTime);

                TimePickerFragment timePickerFragment = new TimePickerFragment();
                timePickerFragment.setTime(timeValue);
                timePickerFragment.show(getFragmentManager(),"EventStartTimePickerFragment");
            }

        });

        // Identity guard for the end time, as for the start date and time.
        final TimeValue previousEndTime = dateTimeViewModel.getEndTime().getValue();
        dateTimeViewModel.getEndTime().observe(getViewLifecycleOwner(), new Observer<TimeValue>() {
            @Override
            public void onChanged(TimeValue timeValue) {
                if(event != null && timeValue != null && timeValue != previousEndTime) {
                    event.endTime = timeValue.formatHoursMinutes();
                    binding.textViewNewEventToClubEndTime.setText(timeValue.toString());
                }
            }
        });

        // Opens the end-time picker with the event's current end time; the result reaches
        // event.endTime only through the end-time observer above.
        binding.buttonSearchEndTime.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(event == null)
                    return;
                TimeValue timeValue = new TimeValue();
                timeValue.parseTime(event.endTime);

                EventEndTimePickerFragment eventEndTimePickerFragment = new EventEndTimePickerFragment();
                eventEndTimePickerFragment.setSelectedTime(timeValue);
                eventEndTimePickerFragment.show(getFragmentManager(), "EventEndTimePickerFragment");
            }
        });

        // Validation and saving happen only on this button; text, date, time and location edits
        // change just the in-memory event.
        binding.buttonNewEventCreate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                saveEvent();
            }
        });

        // Adding a new club location is not implemented yet
        binding.floatingActionButtonAddClubLocation.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Toast.makeText(getActivity(), R.string.msgThisFunctionIsNotYetImplemented, Toast.LENGTH_SHORT).show();
            }
        });

        // A fixed size lets the RecyclerView skip measuring itself again when the list content
        // changes.
        binding.listViewNewEventLocationList.setHasFixedSize(true);
        // use a linear layout manager
        clubLocationAdapter = new ClubLocationAdapter();

        layoutManager = new LinearLayoutManager(getActivity());
        binding.listViewNewEventLocationList.setLayoutManager(layoutManager);
        binding.listViewNewEventLocationList.setAdapter(clubLocationAdapter);
        // A tap and a long press both make the item the event's location; its key stays in memory
        // until saveEvent writes it.
        clubLocationAdapter.setListener(new ClubLocationAdapter.ClubLocationListener() {
            @Override
            public void onItemClick(ClubLocation item) {
                // Events location is an id link to a ClubLocation object
                if(event != null && item != null && item.key != null)
                    event.locationKey = item.key;
            }

            @Override
            public void onItemLongClick(ClubLocation item) {
                // Events location is an id link to a ClubLocation object
                if(event != null && item != null && item.key != null)
                    event.locationKey = item.key;
            }

            // Only the edit item acts. With a club selected in the view model and a logged-in
            // user, it navigates to the location editor for mainViewModel.getProjectKey(), not for
            // clubId; otherwise it shows the matching error toast. Every path returns true.
            @Override
            public boolean onMenuItemAction(MenuItem menuItem, ClubLocation item) {
                if(menuItem.getItemId() == R.id.menuClubLocationEdit){
                    // Make sure selected club in viewModel
                    if(mainViewModel.getProjectKey() != null){
                        // User must be logged in
                        if(mainViewModel.getUserRights().getUserId() != null) {
                            NavGraphDirections.ClubLocationNewEditAction action = NavGraphDirections.toClubLocationNewEdit();
                            action.setClubID(mainViewModel.getProjectKey());
                            action.setUserID(mainViewModel.getUserRights().getUserId());

                            // Navigate to the club location editor
                            Navigation.findNavController(rootView).navigate(action);
                            return true;
                        }
                        Toast.makeText(activity, R.string.error_only_logged_in_users_are_allowed, Toast.LENGTH_SHORT).show();
                    }else {
                        Toast.makeText(activity, R.string.error_please_select_club_first, Toast.LENGTH_SHORT).show();
                    }
                }
                return true;
            }
        });

        // Each new location list selects the event's location again, which covers a list that
        // arrives after a background-loaded event; updateViews covers the opposite order.
        mainViewModel.getClubLocations(clubId).observe(getViewLifecycleOwner(), new Observer<List<ClubLocation>>() {
            @Override
            public void onChanged(List<ClubLocation> locations) {
                clubLocationAdapter.submitList(locations);

                // Is there a selected item that matches the current event?
                if(event != null) {
                    // Is the event in the list?
                    clubLocationAdapter.selectLocation(event.locationKey);
                }
            }
        });

        return rootView;
    }

}
