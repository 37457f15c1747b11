/*
 * Lets the user pick a car, optionally narrowed to one owner, and add it to an event as an
 * attending-car record whose load values start at zero. onCreateView reads the event and club keys
 * from the navigation arguments, wires the car list and its observer, then shows the owner alias
 * and loads cars. The search button navigates to a user search screen. A chosen user key comes
 * back through the activity-scoped DateTimeViewModel, whose observer copies it into
 * ownerSelection, reloads alias and cars, and clears the key. The add button needs a selected car
 * and edit rights; it writes the record, logs an analytics event and navigates back.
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
import androidx.lifecycle.LiveData;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.adapter.CarsSelectAdapter;
import app.data.Car;
import app.data.UserEntity;
import app.databinding.AddCarToEventBinding;
import app.freight.CarData;
import app.freight.DbRefs;
import app.viewmodel.AppManager;
import app.viewmodel.DateTimeViewModel;
import app.viewmodel.MainViewModel;

import com.google.firebase.analytics.FirebaseAnalytics;

import de.caldetix.android.dbHelpers.CarAttendingEventItem;

import java.util.List;

import androidx.navigation.Navigation;

/* Screen to select car to add to event */
public class EventAddCarFragment extends Fragment {
    /**
     * Read from the navigation arguments and copied into every attending-car record this screen
     * writes.
     */
    private String eventKey;
    private String clubKey;
    private AppManager appManager;
    private MainViewModel carViewModel;
    private DateTimeViewModel userSelectionModel;
    private AddCarToEventBinding binding;
    private View rootView;
    private CarsSelectAdapter carAdapter;
    private RecyclerView.LayoutManager layoutManager;
    /**
     * The car source currently observed; observeCars replaces it whenever the owner filter
     * changes.
     */
    LiveData<List<Car>> carsLiveData;
    /**
     * Kept as one instance so observeCars can detach it from the previous source before attaching
     * it to the new one.
     */
    private Observer<List<Car>> carsObserver;
    final String  TAG = "EventAddCarFragment";
    /**
     * Stays null until the user taps, long-taps or uses a menu action on a car; the add button
     * refuses to write while it is null.
     */
    private String selectedCarKey = null;

    /**
     * Only userId is used here; null or an empty string both mean no owner filter.
     */
    private CarData ownerSelection = new CarData();

    private void navigateUp () {
        Navigation.findNavController(rootView).navigateUp();
    }

    /**
     * The search screen gets an empty string instead of null when no owner is chosen yet; the
     * field keeps that empty string, which every later length check still treats as no owner.
     */
    private void openOwnerSearch () {
        NavGraphDirections.FindUserAction findUserAction = EventAddCarFragmentDirections.toFindUser();
        if (ownerSelection.userId == null) {
            ownerSelection.userId = "";
        }
        findUserAction.setUserID(ownerSelection.userId);
        Navigation.findNavController(rootView).navigate(findUserAction);
    }


    /**
     * rootView is set only in onCreateView, so this skips both reloads until the binding and view
     * lifecycle owner they rely on exist.
     */
    private void refreshOwnerAndCars () {
        if (rootView != null) {
            loadOwnerAlias();
            observeCars();
        }
    }

    /**
     * With an owner key, runs carViewModel.findUser on a background thread and shows the alias, or
     * an error text for a missing user or a missing alias; without one, shows the select-owner
     * prompt right away.
     */
    private void loadOwnerAlias () {

        if (ownerSelection.userId != null && ownerSelection.userId.length() != 0) {
            new AsyncTask<String, Void, UserEntity>() {

                @Override
                protected UserEntity doInBackground(String... voids) {
                    return carViewModel.findUser(voids[0]);
                }

                @Override
                protected void onPostExecute(UserEntity ownerEntity) {
                    // The lookup can finish after onDestroyView has cleared the binding; the
                    // result is then dropped.
                    if (binding == null) {
                        return;
                    }
                    if (ownerEntity != null) {
                        if (ownerEntity.userAlias != null) {
                            binding.textViewOwnerAlias.setText(ownerEntity.userAlias);
                        } else {
                            binding.textViewOwnerAlias.setText(R.string.errorFailedToGetUserAlias);
                        }
                    } else {
                        binding.textViewOwnerAlias.setText(R.string.errorFailedToGetUser);
                    }
                    super.onPostExecute(ownerEntity);
                }
            }.execute(ownerSelection.userId);
        } else {
            binding.textViewOwnerAlias.setText(R.string.pleaseSelectOwner);
        }
    }
    public EventAddCarFragment() {
        super();
    }

    @Override
    public void onCreate (Bundle savedState) {
        super.onCreate(savedState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = AddCarToEventBinding.inflate(inflater,container,false);
        rootView = binding.getRoot();
        // Both view models are scoped to the activity, so their state is shared with other
        // fragments of the same activity rather than recreated with this view.
        carViewModel = new ViewModelProvider(this.getActivity()).get(MainViewModel.class);
        userSelectionModel = new ViewModelProvider(this.getActivity()).get(DateTimeViewModel.class);
        appManager = AppManager.getInstance();

        eventKey = EventAddCarFragmentArgs.fromBundle(getArguments()).getEventID();
        clubKey = EventAddCarFragmentArgs.fromBundle(getArguments()).getClubID();

        // LiveData also delivers its current value when observation starts. A null or empty key is
        // ignored, so the reset to "" further down does not start another reload. If the user
        // rights are not loaded yet, any emission, including that reset, only shows an error
        // toast.
        userSelectionModel.getSelectedUserKey().observe(getViewLifecycleOwner(), (selectedUserKeyX) -> {
            if (carViewModel.getUserRights().isLoaded()) {
                String selectedUserKey = selectedUserKeyX;
                if (selectedUserKey != null && selectedUserKey.length() != 0) {
                    ownerSelection.userId = selectedUserKey;

                    refreshOwnerAndCars();

                    // Clearing the key stops the same owner from being applied again when this
                    // view is recreated and observes the key anew.
                    userSelectionModel.setSelectedUserKey("");
                }
            } else {
                Toast.makeText(EventAddCarFragment.this.getActivity(), R.string.error_could_get_user_details_of_selected_user,Toast.LENGTH_SHORT).show();
            }
        });

        rootView.findViewById(R.id.buttonAddCarToEvent).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (selectedCarKey != null) {
                    if (carViewModel.getUserRights().canEdit()) {
                        CarAttendingEventItem addCarToEventItem = new CarAttendingEventItem();
                        addCarToEventItem.setClubKey(clubKey);
                        addCarToEventItem.setEventKey(eventKey);
                        addCarToEventItem.setCarDbItemKey(selectedCarKey);
                        // A new attendance starts with no loads, count zero and zero summary and
                        // total weights.
                        addCarToEventItem.setCarLoadCnt(0);
                        addCarToEventItem.setCarLoadSummary(0.0f);
                        addCarToEventItem.setCarLoadTotal(0.0f);

                        // The record is stored at the database location chosen by this event key
                        // and car key.
                        DbRefs.attendingCarRef(eventKey, selectedCarKey).setValue(addCarToEventItem);

                        Bundle params = new Bundle();
                        params.putString(FirebaseAnalytics.Param.ITEM_ID, "EVENT_KEY");
                        params.putString(FirebaseAnalytics.Param.ITEM_NAME, "Event key");
                        params.putString(FirebaseAnalytics.Param.VALUE, eventKey);
                        params.putString(FirebaseAnalytics.Param.CONTENT_TYPE, "ADD_CAR_TO_EVENT");
                        carViewModel.getAnalytics().logEvent(FirebaseAnalytics.Event.SELECT_CONTENT, params);

                        // Navigation happens right after the write is issued; nothing waits for
                        // the write to finish.
                        navigateUp();
                    } else {
                        Toast.makeText(EventAddCarFragment.this.getActivity(), R.string.noRightAddCarToEvents, Toast.LENGTH_SHORT).show();
                    }
                } else {
                    Toast.makeText(EventAddCarFragment.this.getActivity(), R.string.errorPleaseSelectCarFirst, Toast.LENGTH_SHORT).show();
                }
            }
        });

        layoutManager = new LinearLayoutManager(EventAddCarFragment.this.getActivity());
        binding.listviewCarSelectToAddToEvent.setLayoutManager(layoutManager);

        // A Glide request manager bound to the activity is handed to the adapter.
        carAdapter = new CarsSelectAdapter(com.bumptech.glide.Glide.with(EventAddCarFragment.this.getActivity()));
        binding.listviewCarSelectToAddToEvent.setAdapter(carAdapter);

        // Must exist before observeCars runs two steps below, because observeCars registers this
        // instance.
        carsObserver = new Observer<List<Car>>() {
            @Override
            public void onChanged(List<Car> cars) {
                carAdapter.submitList(cars);
            }
        };

        // First load: with no owner yet this shows the prompt and the unfiltered car list.
        loadOwnerAlias();
        observeCars();

        // Each of the three callbacks only records the car key; the car is added only when the add
        // button is pressed.
        carAdapter.setListener(new CarsSelectAdapter.OnItemActionListener() {
            @Override
            public boolean onMenuAction(MenuItem item, Car itemData) {
                selectedCarKey = itemData.key;
                return true;
            }

            @Override
            public void onItemClick(Car itemData) {
                selectedCarKey = itemData.key;
            }

            @Override
            public void onItemLongClick(Car itemData) {
                selectedCarKey = itemData.key;
            }

        });

        binding.buttonSearchOwner.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                openOwnerSearch();
            }
        });

        return rootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();

        binding = null;
    }


    /**
     * Detaches the shared observer from the old source first, so a previous owner's list no longer
     * reaches the adapter. A non-empty owner key loads that owner's cars, otherwise all cars.
     * Observation is tied to the view lifecycle and ends when the view is destroyed.
     */
    protected void observeCars () {
        if (carsLiveData != null && carsLiveData.hasObservers() && carsObserver != null) {
            carsLiveData.removeObserver(carsObserver);
        }

        if (ownerSelection.userId != null && ownerSelection.userId.length() > 0) {
            carsLiveData = carViewModel.loadCarsByOwner(ownerSelection.userId);
        } else {
            carsLiveData = carViewModel.loadCars();
        }
        carsLiveData.observe(getViewLifecycleOwner(), carsObserver);
    }
}
