/*
 * Shows one event with its attending cars and their weights, plus controls for adding weight data
 * or cars. onCreateView reads the club and event ids, hands the event key to the activity-scoped
 * MainViewModel and observes the event header, the attending cars, the level weight from
 * AldaVanViewModel and the car weight summaries, all tied to the view lifecycle. The event's
 * canceled and open flags decide which controls are visible. Weight readings can prompt the
 * add-weight screen once each time they rise above the configured minimum, if a preference enables
 * this. Each emission of summaries is written back per car through updateCarLoad.
 */
package de.caldetix.android.freightweight;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.Toast;

import androidx.appcompat.widget.PopupMenu;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;
import androidx.preference.PreferenceManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.adapter.CarsAttendEventAdapter;
import app.data.CarAttendance;
import app.data.CarWeightSum;
import app.data.Event2;
import app.databinding.FragmentCarsAttendingEventBinding;
import app.aldavan.AldaVanViewModel;
import app.viewmodel.AppManager;
import app.viewmodel.MainViewModel;

import com.google.firebase.analytics.FirebaseAnalytics;

import java.util.List;

import androidx.navigation.Navigation;

public class EventDetailFragment extends Fragment {
    AppManager appManager;
    String clubKey;
    String eventId;
    private MainViewModel eventViewModel;
    private AldaVanViewModel levelViewModel;
    private FragmentCarsAttendingEventBinding binding;
    private CarsAttendEventAdapter weightAdapter;
    private RecyclerView.LayoutManager layoutManager;
    private View rootView;
    /**
     * Set when the add-weight screen has been opened automatically, and cleared when the weight
     * falls back to the minimum or below, so one rise opens the screen once.
     */
    private boolean addWeightPrompted = false;

    /**
     * Builds the add-weight action with this event and club. An exception from navigate, such as
     * when the action does not belong to the current destination, is printed and does not crash
     * the screen.
     */
    private void startAddWeight () {
        EventDetailFragmentDirections.ActionEventDetailFragmentToEventAddWeightFragment action =
                EventDetailFragmentDirections.actionEventDetailFragmentToEventAddWeightFragment();
        action.setEventID(eventId);
        action.setClubID(clubKey);
        if (binding.buttonEventAddWeightItem != null) {
            try {
                Navigation.findNavController(binding.buttonEventAddWeightItem).navigate(action);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Rebuilds the header and control visibility on every emission of the event.
     */
    public void observeEvent () {
        eventViewModel.getEvent(eventId).observe(getViewLifecycleOwner(), new Observer<Event2>() {
            @Override
            public void onChanged(Event2 eventEntity) {
                // Both flags default to false, so a null event falls into the last branch: locked
                // icon, hidden controls and placeholder texts.
                boolean locked = false;
                boolean unlocked = false;
                String eventDate;
                String eventName;
                String eventEndTime;
                String eventStartTime;
                if (eventEntity != null) {
                    locked = eventEntity.canceled;
                    unlocked = eventEntity.openForWeightData;
                    eventName = eventEntity.eventName;
                    eventDate = eventEntity.startDate;
                    eventStartTime = eventEntity.startTime;
                    eventEndTime = eventEntity.endTime;
                } else {
                    eventName = EventDetailFragment.this.getText(R.string.errorNullEvent).toString();
                    eventDate = "??.??.????";
                    eventStartTime = "??:??";
                    eventEndTime = "??:??";
                }
                // Canceled takes precedence; an event that is both canceled and open for weight
                // data still hides the bottom menu and the more button.
                if (locked) {
                    binding.imageButtonEventLocked.setImageResource(android.R.drawable.ic_menu_close_clear_cancel);
                    binding.clBottomMenu.setVisibility(View.GONE);
                    binding.imageButtonMore.setVisibility(View.GONE);
                } else if (unlocked) {
                    binding.imageButtonEventLocked.setImageResource(R.drawable.unlocked_padlock_filled_shape);
                    binding.clBottomMenu.setVisibility(View.VISIBLE);
                    binding.imageButtonMore.setVisibility(View.VISIBLE);
                } else {
                    binding.imageButtonEventLocked.setImageResource(R.drawable.lock_square_locked_filled_padlock);
                    binding.clBottomMenu.setVisibility(View.GONE);
                    binding.imageButtonMore.setVisibility(View.GONE);
                }
                // Produces "name / date / start - end"; for a null event this is the error text
                // followed by " / ??.??.???? / ??:?? - ??:??".
                binding.eventNameTextView.setText(eventName + " / " + eventDate +" / " +eventStartTime +" - " +eventEndTime);

                // This runs on every emission, so each change to the event logs one more analytics
                // event.
                Bundle params = new Bundle();
                params.putString(FirebaseAnalytics.Param.ITEM_ID, eventId);
                params.putString(FirebaseAnalytics.Param.ITEM_NAME, eventName);
                params.putString(FirebaseAnalytics.Param.CONTENT_TYPE, "Event_Detail_Display");
                eventViewModel.getAnalytics().logEvent(FirebaseAnalytics.Event.SELECT_CONTENT, params);

            }
        });
    }

    /**
     * Only a weight strictly above the remote-config minimum counts; an equal weight resets the
     * flag. With minimum 50, readings 60, 70, 40, 80 open the screen at 60, skip 70, reset at 40
     * and open it again at 80. The preference defaults to off, and if the fragment has no activity
     * the flag stays unset.
     */
    public void onLevelChanged (float levelNew) {
        if (levelNew > eventViewModel.getRemoteConfig().getMinWeight()) {

            FragmentActivity parentActivity = EventDetailFragment.this.getActivity();
            if (parentActivity != null) {

                SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(parentActivity);
                boolean enabled = prefs.getBoolean("ShowAddWeightIfCarOnLevelKey", false);
                if (enabled) {
                    if (!addWeightPrompted) {
                        addWeightPrompted = true;

                        startAddWeight();
                    }
                }
            }
        } else {
            addWeightPrompted = false;
        }
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = FragmentCarsAttendingEventBinding.inflate(inflater,container,false);

        rootView = binding.getRoot();

        appManager = AppManager.getInstance();
        clubKey = EventDetailFragmentArgs.fromBundle(getArguments()).getClubID();
        eventId = EventDetailFragmentArgs.fromBundle(getArguments()).getEventID();
        eventViewModel = new ViewModelProvider(this.getActivity()).get(MainViewModel.class);
        // The event key is stored on the shared view model as well as used for the observations
        // below.
        eventViewModel.setEventKey(eventId);
        levelViewModel  = new ViewModelProvider(this.getActivity()).get(AldaVanViewModel.class);

        binding.eventWeigthDetailList.setHasFixedSize(true);

        layoutManager = new LinearLayoutManager(EventDetailFragment.this.getActivity());
        weightAdapter = new CarsAttendEventAdapter(com.bumptech.glide.Glide.with(EventDetailFragment.this.getActivity()));

        binding.eventWeigthDetailList.setLayoutManager(layoutManager);
        binding.eventWeigthDetailList.setAdapter(weightAdapter);

        // The view model's car key list starts empty each time this view is created.
        eventViewModel.carKeyList.clear();

            // A tap requires the activity to implement AdvertisementHost; the cast fails
            // otherwise. The tap navigates to that car's weight list, using the event and car keys
            // from the tapped row and this screen's club key.
            weightAdapter.setListener(new CarsAttendEventAdapter.OnAttendEventClickListener() {
            @Override
            public void onItemClick(CarAttendance item) {

                ((AdvertisementHost) EventDetailFragment.this.getActivity()).showHideAdvertisementFragment();
                ((AdvertisementHost) EventDetailFragment.this.getActivity()).setKeepScreenActive(false);

                EventDetailFragmentDirections.ActionEventDetailFragmentToCarWeightListDetailFragment action =
                        EventDetailFragmentDirections.actionEventDetailFragmentToCarWeightListDetailFragment();
                action.setEventID(item.eventKey);
                action.setCarID(item.carKey);
                action.setClubID(clubKey);
                try {
                    Navigation.findNavController(binding.eventWeigthDetailList).navigate(action);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            // Long taps are intentionally ignored.
            @Override
            public void onItemLongClick(CarAttendance item) {

            }
        });

        eventViewModel.getAttendingCars(eventId).observe(getViewLifecycleOwner(), new Observer<List<CarAttendance>>() {
            @Override
            public void onChanged(List<CarAttendance> attendingCars) {
                weightAdapter.submitList(attendingCars);
            }
        });

        binding.buttonEventAddWeightItem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Manual adding needs edit rights; without them only a toast is shown.
                if (eventViewModel.getUserRights().canEdit()) {

                    startAddWeight();
                } else {
                    Toast.makeText(EventDetailFragment.this.getActivity(), R.string.NoRightToAddNewWeightData, Toast.LENGTH_SHORT).show();
                }
            }
        });

        binding.imageButtonMore.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                PopupMenu menu =  new PopupMenu(binding.imageButtonMore.getContext(),view);
                menu.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
                    @Override
                    public boolean onMenuItemClick(MenuItem item) {
                        // Adding by car ID only shows a not-implemented toast; adding by selection
                        // opens EventAddCarFragment with this event and club.
                        switch (item.getItemId()) {
                            case R.id.menuAddCarToEventByCarID:
                                Toast.makeText(EventDetailFragment.this.getActivity(), R.string.textNoYetImplemented, Toast.LENGTH_SHORT).show();
                                break;
                            case R.id.menuAddCarToEventBySelect:

                                EventDetailFragmentDirections.ActionEventDetailFragmentToEventAddCarFragment action =
                                        EventDetailFragmentDirections.actionEventDetailFragmentToEventAddCarFragment();
                                action.setEventID(eventId);
                                action.setClubID(clubKey);
                                Navigation.findNavController(view).navigate(action);

                                break;
                        }
                        return true;
                    }
                });
                menu.inflate(R.menu.popup_menu_event_detail);
                menu.setGravity(Gravity.RIGHT);
                menu.show();

            }
        });

        // Registered before the initial setChecked below, so a stored value of true fires this
        // listener and writes the same value back.
        binding.buttonLoggingOnOff.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                eventViewModel.setAutoLogWeight(b);
            }
        });

        binding.buttonLoggingOnOff.setChecked(eventViewModel.getAutoLogWeight().getValue());

        // Without an event id the header is never observed and keeps its layout text; only a toast
        // reports the problem.
        if (eventId != null) {
            observeEvent();
        } else {
            Toast.makeText(EventDetailFragment.this.getActivity(),R.string.errEventIDCouldNotBeIdentified,Toast.LENGTH_SHORT).show();
        }

        // Every weight reading goes through onLevelChanged, which decides whether to open the
        // add-weight screen.
        levelViewModel.getWeight().observe(getViewLifecycleOwner(), new Observer<Float>() {

            @Override
                    public void onChanged(Float weight) {
                EventDetailFragment.this.onLevelChanged(weight);
            }
        });

        // If the auto-start preference is on, each creation of this view starts the web server
        // unless it is already running.
        Context ctx = getContext();
        if (ctx != null) {
            SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(ctx);
            boolean autoStart = prefs.getBoolean("AutomaticallyStartWebserviceKey", false);

            if (autoStart && !eventViewModel.isWebServerRunning()) {
                eventViewModel.startWebServer();
            }
        }


        // Saves the load sums of every car summary entry into the attending car rows on each
        // emission. An empty list saves nothing.
        eventViewModel.getCarSummaries(eventId).observe(getViewLifecycleOwner(), new Observer<List<CarWeightSum>>() {

            @Override
            public void onChanged(List<CarWeightSum> carWeightSums) {

                // Each entry's event and car keys pick the row; the count, empty weight, total
                // weight and load total are passed in that order.
                for (int idx = 0; idx < carWeightSums.size(); idx++) {
                    eventViewModel.updateCarLoad(carWeightSums.get(idx).eventKey, carWeightSums.get(idx).carKey,
                                                    carWeightSums.get(idx).sumCount, carWeightSums.get(idx).sumEmptyWeight,
                            carWeightSums.get(idx).sumTotalWeight, carWeightSums.get(idx).sumLoadTotal);
                }


            }
        });


        return rootView;
    }

    /**
     * The binding is dropped so it does not outlive the destroyed view.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();

        binding = null;
    }

}
