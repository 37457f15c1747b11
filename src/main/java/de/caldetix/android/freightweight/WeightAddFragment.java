/*
 * Records a car's gross weight for an event, taking the weight either from a connected scale or
 * from a manually typed value. LiveData from the scale view model feeds readings, connection state
 * and scanned tag ids into fields. A scanned tag filters the car list, and selecting a car picks
 * its freight type and sends its empty weight to the scale as a tare offset. A save comes either
 * from the button or from a one-second timer once the reading has stayed within tolerance for the
 * configured time; it validates, writes through MainViewModel on a background task, logs
 * analytics, resets the scale and navigates back.
 */
package de.caldetix.android.freightweight;

import android.content.DialogInterface;
import android.graphics.Color;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.CompoundButton;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.google.firebase.analytics.FirebaseAnalytics;

import app.adapter.CarsAddWeightAdapter;
import app.data.CarAttendance;
import app.data.Club;
import app.databinding.AddWeightBinding;
import app.aldavan.AldaVanViewModel;
import app.viewmodel.AppManager;
import app.viewmodel.MainViewModel;

import de.caldetix.android.helpers.FloatHelper;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import androidx.navigation.Navigation;

public class WeightAddFragment extends Fragment {

    private final static String tag = "WeightAddFragment";
    private AddWeightBinding binding;
    /**
     * Current spinner entry; an entry with a null id is the placeholder row, which validation
     * rejects.
     */
    de.caldetix.android.freightweight.WeightAddFragment.FreightItem selectedFreight = null;
    /**
     * Car the weight is recorded for; set by list taps, menu actions, refreshList and selectCar,
     * and read on the timer thread as well as the main thread.
     */
    CarAttendance selectedCar = null;
    Double defaultWeight = 0.0d;

    // repo and helper
    AppManager appManager;
    private MainViewModel freightViewModel;
    private AldaVanViewModel scaleViewModel;

    private LiveData<String> tagIdLive;
    private LiveData<Float> weightLive;
    private LiveData<Integer> levelConnectedLive;
    private LiveData<Integer> stableSecondsLive;
    private LiveData<Float> maxDiffLive;

    private List<FreightItem> freightItems = new ArrayList<FreightItem>();
    private List<String> freightNames = new ArrayList<String>();
    String eventKey;

    private CarsAddWeightAdapter weightAdapter;

    private RecyclerView.LayoutManager layoutManager;

    LiveData<List<CarAttendance>> attendingCars;
    private Observer attendingCarsObserver;
    private View rootView;

    /**
     * True while the scale reports a nonzero connection state; it switches getInputWeight from the
     * text field to currentWeight.
     */
    private boolean levelConnected = false;
    /**
     * Learn mode: while true, the next scanned tag is written to selectedCar instead of filtering
     * the list.
     */
    private boolean assigningCarTag = false;
    /**
     * Latest scale reading; onWeightChanged compares it with the new value before overwriting it.
     */
    float currentWeight = 0;
    float enteredWeight = 0;
    /**
     * Reference reading for the timer's stability check; it is replaced whenever a reading falls
     * outside the tolerance.
     */
    float lastStableWeight = 0;
    boolean filterChecked = false;
    /**
     * Count of consecutive timer ticks with the reading inside tolerance; a car change, a freight
     * change or invalid data resets it.
     */
    private int stableSeconds = 0;


    TimerTask autoLogTask;
    Timer autoLogTimer;

    String carId;

    /**
     * Check if all required values are valid
     *
     * @return True if all values are valid, else false
     */
    private boolean isWeightDataValid2() {
        if (selectedFreight == null || selectedFreight.id == null) {
            Log.d(tag, "isWeightDataValid() No Freight selected");
            return false;
        }
        if (selectedCar == null) {
            Log.d(tag, "isWeightDataValid() No carId");
            return false;
        }
        
        // Also stores the checked value in enteredWeight, so later readers see the weight that was
        // validated.
        enteredWeight = getInputWeight();

        // Sanity check if selected weight is valid
        if( selectedCar == null) {
            Log.d(tag, "isWeightDataValid() No car selected");
            return false;
        }

        // Both bounds are strict: with a minimum of 0.5 and an empty weight of 1.2, an entry of
        // 2.0 passes, 1.0 fails as too small and 0.5 fails as below the minimum.
        if( enteredWeight > freightViewModel.getRemoteConfig().getMinWeight()) {
            if(selectedCar.carEmptyWeight < enteredWeight) {
                return true;
            } else {
                Log.d(tag, "isWeightDataValid() Weight to small");
                return false;
            }

        } else {
            Log.d(tag, "isWeightDataValid() Weight below minimum");
        }

        Log.d(tag, "isWeightDataValid() unsatified check");
        return false;
    }

    /**
     * Button handler: checks edit rights, then hides the list and disables the button around
     * saveWeightData, which validates again before it starts its background task. That task runs
     * asynchronously, so the list and button come back as soon as it is started, not when the
     * write finishes.
     */
    private void trySaveWeight() {
        if(selectedCar == null) return;


        if( !freightViewModel.getUserRights().canEdit()) {
            Toast.makeText(getActivity(), R.string.errorYouHaveNoRoightToAddWeight, Toast.LENGTH_SHORT).show();
            return;
        }


        if ( !isWeightDataValid2()) {
            Toast.makeText(getActivity(), "Bitte wählen Sie ein Fahrzeug / Fracht aus", Toast.LENGTH_LONG).show();
        }

        // Hide car list and disable button while doing db access
        binding.listviewCarSelect.setVisibility(View.INVISIBLE);
        binding.buttonWeightAdd.setEnabled(false);

        if( selectedCar != null && selectedFreight != null)
            saveWeightData();
        else
            Toast.makeText(getActivity(), "Bitte wählen Sie ein Fahrzeug / Fracht aus", Toast.LENGTH_LONG).show();

        binding.listviewCarSelect.setVisibility(View.VISIBLE);
        binding.buttonWeightAdd.setEnabled(true);
    }

    /**
     * Runs after a successful save: it clears the scanned keys, detaches the tag observers, stops
     * the timer, resets the scale and pops the back stack. Stopping the timer here keeps further
     * ticks from starting another save.
     */
    private void resetAfterSave() {
        //Reset current car id, so it will not been saved multiple times
        freightViewModel.carKeyList.clear();

        if(tagIdLive != null && tagIdLive.hasObservers())
            tagIdLive.removeObservers(getViewLifecycleOwner());

        stopAutoLog();
        resetScale();

        // Return to last Fragment
        Navigation.findNavController(rootView).popBackStack();
    }


    // Holds data from Spinner for database query of Freight type id
    public class FreightItem {
        String id;
        String name;

        public FreightItem(String id, String name) {
            this.id = id;
            this.name = name;
        }
    }


    /**
     * With the scale connected it returns currentWeight; otherwise it parses the text field and
     * treats an empty field as "0", so the converter always gets a number string.
     */
    private float getInputWeight() {
        float fWeight = 0.0f;

        if (levelConnected) {
            fWeight = currentWeight;
        } else {
            String eWeight = binding.editWeight.getText().toString();
            eWeight = (eWeight.length() >= 1) ? eWeight : "0";
            fWeight = FloatHelper.convertFromStringSave(eWeight);
        }

        return fWeight;
    }



    /**
     * Validates, then reads the weight again in doInBackground and writes it with the car's empty
     * weight through freightViewModel.addWeight; onPostExecute reports the outcome.
     */
    private void saveWeightData() {
        if( isWeightDataValid2()) {
            new AsyncTask<Void, Void, Boolean>() {

                @Override
                protected Boolean doInBackground(Void... voids) {
                    if (selectedCar != null) {
                        enteredWeight = getInputWeight();

                        // Passes when the entry plus the configured minimum exceeds the empty
                        // weight: with an empty weight of 1.2 and a minimum of 0.5, any entry
                        // above 0.7 gives more than 1.2.
                        if (selectedCar.carEmptyWeight < (enteredWeight + freightViewModel.getRemoteConfig().getMinWeight())) {
                            freightViewModel.addWeight(selectedCar.carKey, eventKey, selectedFreight.id,
                                    enteredWeight, selectedCar.carEmptyWeight);
                            return true;
                        }
                    }

                    return false;
                }

                @Override
                protected void onPostExecute(Boolean isAdded) {
                    // onPostExecute runs on the main thread, so the toasts and navigation happen
                    // here; false means the weight did not clear the empty weight.
                    if (!isAdded) {
                        Toast.makeText(getActivity(), "Das Gesamt Gewicht kann nicht kleiner sein als das Leergewicht", Toast.LENGTH_LONG).show();
                    } else {
                        Toast.makeText(getActivity(), "Daten werden erfasst, Sie können die Waage verlassen", Toast.LENGTH_SHORT).show();

                        // Logs the event key as a SELECT_CONTENT analytics event with content type
                        // ADD_WEIGHT.
                        Bundle bundle = new Bundle();
                        bundle.putString(FirebaseAnalytics.Param.ITEM_ID, "EVENT_KEY");
                        bundle.putString(FirebaseAnalytics.Param.ITEM_NAME, "Event key");
                        bundle.putString("value", eventKey);
                        bundle.putString(FirebaseAnalytics.Param.CONTENT_TYPE, "ADD_WEIGHT");

                        freightViewModel.getAnalytics().logEvent(FirebaseAnalytics.Event.SELECT_CONTENT, bundle);
                        resetAfterSave();
                    }
                }
            }.execute();
        } else {
            Log.w(tag, "Could not save data to DB, not all required data is valid");
        }
    }


    /**
     * Turns the car's empty weight into an integer tare offset in thousandths, so 1.25 becomes
     * 1250, and sends 0 for a null car. A scale connection that is not ready shows up as a
     * NullPointerException, which is logged and ignored.
     */
    private void sendScaleOffset(CarAttendance car) {
        int offset = 0;

        if( car != null)
            offset = (int)(car.carEmptyWeight * 1000);

        try {

            scaleViewModel.getConnection().setTareOffset( offset);
        } catch (NullPointerException e) {
            Log.w(tag, "Connection to bluetooth not ready");
        }
    }

    /**
     * Uses the same guard as sendScaleOffset and sends reset(1) to the scale connection.
     */
    private void resetScale() {
        try {
            scaleViewModel.getConnection().reset(1);
        } catch (NullPointerException e) {
            Log.w(tag, "Connection to bluetooth not ready");
        }
    }

    /**
     * Colors the auto-log bar: white when auto logging is off, red when the data is invalid,
     * yellow before the first stable second, and green with progress otherwise.
     */
    private void updateProgressIndicator() {
        if( !freightViewModel.getAutoLogWeight().getValue()) {
            binding.progressBarAutomaticLogging.setProgress(0);
            binding.progressBarAutomaticLogging.setBackgroundColor(Color.WHITE);

        } else if( !isWeightDataValid2()) {
            binding.progressBarAutomaticLogging.setProgress(0);
            binding.progressBarAutomaticLogging.setBackgroundColor(Color.RED);

        } else if( stableSeconds == 0) {
            binding.progressBarAutomaticLogging.setProgress(0);
            binding.progressBarAutomaticLogging.setBackgroundColor(Color.YELLOW);

        } else {
            // Integer arithmetic: with a stable time of 5 seconds each tick adds 100 / 5 = 20, so
            // 3 stable seconds show 60.
            int progress = (100 / freightViewModel.getStableWeightTime().getValue()) * stableSeconds;
            binding.progressBarAutomaticLogging.setProgress(progress);
            binding.progressBarAutomaticLogging.setBackgroundColor( Color.GREEN);
        }
    }


    /**
     * Selects the first car in the scanned key list, if there is one; it is called after list
     * refreshes and after the freight types arrive, so the freight spinner can follow that car.
     */
    private void selectFirstCar() {
        // Select first car from car list
        if( !freightViewModel.carKeyList.isEmpty())
            selectCar(freightViewModel.carKeyList.getCars().get(0));
    }


    /**
     * Learn mode shows only the tag-learning group; otherwise it shows the scale or the manual
     * weight group, depending on levelConnected, together with the freight type group.
     */
    private void updateInputVisibility() {
        if( binding.groupLearnCarID == null
            || binding.groupLevelWeight == null
            || binding.groupManualWeight == null) {
            Log.e(tag, "Fehler beim ermitteln der Views");
            return;
        }

        if( assigningCarTag) {
            binding.groupLearnCarID.setVisibility(View.VISIBLE);
            binding.groupManualWeight.setVisibility(View.GONE);
            binding.groupLevelWeight.setVisibility(View.GONE);
            binding.groupFreightType.setVisibility(View.GONE);

        } else {
            final boolean bUseLevel = levelConnected;

            binding.groupLearnCarID.setVisibility(View.GONE);

            if (bUseLevel) {
                binding.groupManualWeight.setVisibility(View.GONE);
                binding.groupLevelWeight.setVisibility(View.VISIBLE);
            } else {
                binding.groupLevelWeight.setVisibility(View.GONE);
                binding.groupManualWeight.setVisibility(View.VISIBLE);
            }
            binding.groupFreightType.setVisibility(View.VISIBLE);
        }
    }


    /**
     * The timer fires every second after a one-second delay on its own thread; each tick updates
     * the stability count, may call saveWeightData, and posts a progress bar update to the main
     * thread.
     */
    private void startAutoLog() {
        autoLogTimer = new Timer("Auto Log Timer");

        autoLogTask = new TimerTask() {

            @Override
            public void run() {
                Log.d(tag, "*********** Auto Log Timer Fired, stableWeightSeconds=" + stableSeconds);

                // The toggle is read on every tick, so turning auto logging off pauses the count
                // without stopping the timer.
                if( !freightViewModel.getAutoLogWeight().getValue()) {
                    Log.d(tag, "autoLogTimerTask: auto logging weight disabled");

                } else if( !isWeightDataValid2()) {
                    Log.d(tag, "autoLogTimerTask: Weight on Level not valid, weight=" + currentWeight + ", ");
                    stableSeconds = 0;

                } else {
                    // Absolute difference from the reference weight in kg; the tolerance is kept in
                    // grams. Example: tolerance 500 g with reference 100 counts 100.3 and 99.8 as
                    // stable; 101 resets the count and becomes the new reference.
                    float difference = (lastStableWeight - currentWeight) >= 0 ?
                            lastStableWeight - currentWeight :
                            currentWeight - lastStableWeight;
                    float maxDiff = freightViewModel.getWeightTolerance().getValue() / 1000f;

                    Log.d(tag, "autoLogTimerTask: diff=" + difference
                            + ", zulässiger diff=" + maxDiff + ", verändert=" + (difference > maxDiff) );

                    if (difference <= maxDiff) {
                        stableSeconds++;
                        Log.d(tag, "autoLogTimerTask: Weight on Level stable for " + stableSeconds + " seconds, current weight " + currentWeight);

                        // The counter is reset here so later ticks do not start another save.
                        // After a successful save, resetAfterSave stops the timer.
                        if (stableSeconds >= freightViewModel.getStableWeightTime().getValue()) {
                            stableSeconds = 0;
                            saveWeightData();
                        }
                    } else {
                        Log.d(tag, "autoLogTimerTask: Weight on Level not stable, current weight " + currentWeight);
                        lastStableWeight = currentWeight;
                        stableSeconds = 0;
                    }
                }

                // Views may only be touched on the main thread.
                rootView.post(new Runnable() {
                    @Override
                    public void run() {
                        // binding is null after onDestroyView, so a tick posted late leaves the
                        // views alone.
                        if (binding != null) updateProgressIndicator();
                    }
                });
            }
        };
        autoLogTimer.scheduleAtFixedRate( autoLogTask, 1000, 1000);
    }

    /**
     * Cancels the timer and clears the reference; the null check lets both resetAfterSave and
     * onDestroyView call it.
     */
    private void stopAutoLog() {
        if (autoLogTimer != null) {
            autoLogTimer.cancel();
            autoLogTimer = null;
        }
    }


    /**
     * Asks whether to store the current reading as the car's new empty weight; the weight is
     * captured when the dialog opens, so later readings do not change what is saved.
     */
    private void showEmptyWeightDialog( CarAttendance car) {
        if(car == null) return;

        final float weight = getInputWeight();

        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        builder.setPositiveButton(R.string.OK, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {

                        // Check if user has right to change car, stop if not
                        if( !freightViewModel.getUserRights().canEdit()) {
                            Toast.makeText(getActivity(), R.string.errorNoRightToEditCars, Toast.LENGTH_SHORT).show();
                            return;
                        }

                        // Check if weight is valid, stop if not
                        if( (weight < freightViewModel.getRemoteConfig().getMinWeight())
                             || (freightViewModel.getRemoteConfig().getMaxWeight() < weight )) {
                            Toast.makeText(getActivity(), R.string.errorWeightIsOutOfRange, Toast.LENGTH_SHORT).show();
                            return;
                        }

                        // set new empty weight of car
                        freightViewModel.updateEmptyWeight( getActivity(), car.carKey, weight);
                    }
                })
                .setNegativeButton(R.string.Abbort, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // nothing to do here
                    }
                })
                .setMessage(R.string.strDoYouWantToChangeTheEmptyWeight);

        builder.create().show();
    }



    /**
     * A null car keeps the previous selectedCar, resets the spinner to its first entry and sends a
     * tare offset of 0; a non-null car selects its freight and sends its empty weight as the
     * offset. Resetting stableSeconds restarts the auto-log count for the new car.
     */
    private void selectCar( CarAttendance car) {
        stableSeconds = 0;

        if(car != null)
            selectedCar = car;

        if( car != null) {
            FreightItem freight = findFreightItem(car);

            if( freight != null) {
                // Set selection on screen
                int itemId = freightItems.indexOf( freight);
                // indexOf finds the element because findFreightItem returns an element of
                // freightItems itself.
                binding.spinnerFreightType.setSelection( itemId);
            }
        } else {
            // reset to first entry
            binding.spinnerFreightType.setSelection( 0);
        }

        sendScaleOffset(car);
    }

    /**
     * Tries in turn the car's defaultLoadTypeId, then the first item with an id whose name
     * contains "Generelle", then the first list entry. Once the freight types have loaded, entry 0
     * is the placeholder with a null id, so this last fallback leaves no valid freight selected.
     */
    private FreightItem findFreightItem( CarAttendance car) {
        String defaultFreightTypeId = (car != null) ? car.defaultLoadTypeId : null;

        // Select last freight for car
        if( defaultFreightTypeId != null) {
            for (FreightItem item : freightItems) {
                if (defaultFreightTypeId.equals(item.id))
                    return item;
            }
        }

        // select General Freight if exists
        for (FreightItem item : freightItems) {
            if (item.id != null && item.name.contains("Generelle"))
                return item;
        }

        // select first freight
        if( freightItems != null && !freightItems.isEmpty())
            return freightItems.get(0);

        return null;
    }


    /**
     * A drop from a higher reading to or below the minimum weight clears the tag match and the
     * scanned keys and then refreshes the list. For example, with a minimum of 0.5, a reading of
     * 2.3 followed by 0.2 triggers it, but 0.2 followed by 0.1 does not.
     */
    private void onWeightChanged( float weight) {
        if( currentWeight > weight
            && weight <= freightViewModel.getRemoteConfig().getMinWeight()) {
            weightAdapter.findByTagId("");
            freightViewModel.carKeyList.clear();
            refreshList();
        }

        currentWeight = weight;
        if( rootView != null && binding.textLevelWeight != null)
            binding.textLevelWeight.setText( FloatHelper.getAsWeightString( weight));
    }

    /**
     * In learn mode it writes the tag to selectedCar and leaves learn mode; otherwise it adds the
     * tag to the key list and refreshes, which filters the list when the filter is on.
     */
    public void onTagIdScanned( String id) {
        if (id != null && id.length() > 0) {
            Toast.makeText(getActivity(), "Car ID " + id, Toast.LENGTH_SHORT).show();

            if( assigningCarTag) {
                // Assign scanned Car ID to car
                freightViewModel.updateCarTag(getActivity(), selectedCar.carKey, id);
                assigningCarTag = false;
                updateInputVisibility();
                Toast.makeText(getActivity(), R.string.successAssignCarTagId, Toast.LENGTH_SHORT).show();
            } else {
                // Add scanned id to car key list and refresh
                freightViewModel.carKeyList.addCarByTag(id);
                refreshList();
            }
        }
    }

    /**
     * Shows all attending cars when no keys have been scanned or the filter is off, and otherwise
     * only the cars matching the scanned keys; it then selects and highlights the first scanned
     * car.
     */
    protected void refreshList() {
        binding.buttonFilterOnOff.setChecked( filterChecked);

        // The old source is detached before attendingCars is replaced, so only one LiveData feeds
        // the adapter.
        if(attendingCars != null && attendingCars.hasObservers()
            && attendingCarsObserver != null) {
            attendingCars.removeObserver(attendingCarsObserver);
        }

        if( freightViewModel.carKeyList.isEmpty() || !filterChecked) {
            Log.d(tag, "Displaying Unfiltered List, List is Empty="
                    + freightViewModel.carKeyList.isEmpty());

            attendingCars = freightViewModel.getAttendingCars(eventKey);
        } else {
            Log.d(tag, "Displaying Filtered List");

            attendingCars = freightViewModel.loadCarsByKeys( eventKey, freightViewModel.carKeyList.getCars());
        }

        attendingCars.observe( getViewLifecycleOwner(), attendingCarsObserver);

        selectFirstCar();

        if( !freightViewModel.carKeyList
                .getCars()
                .isEmpty()) {

            final CarAttendance car = freightViewModel.carKeyList.getCars().get(0);

            weightAdapter.highlightCarByKey( car.carKey);
            selectedCar = car;
        }
    }

    /**
     * Order matters here: the view models and arguments are read before any observer is attached,
     * and attendingCarsObserver exists before refreshList runs.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = AddWeightBinding.inflate( inflater, container, false);
        rootView = binding.getRoot();

        // Filtering by scanned tags starts enabled; refreshList sets the toggle button to match.
        filterChecked = true;

        // Both view models are scoped to the activity, so scale state and scanned keys are shared
        // with other fragments of that activity.
        freightViewModel = new ViewModelProvider(getActivity()).get(MainViewModel.class);
        appManager = AppManager.getInstance();


        scaleViewModel = new ViewModelProvider(getActivity()).get(AldaVanViewModel.class);

        carId = WeightAddFragmentArgs.fromBundle(getArguments()).getCarId();
        eventKey = WeightAddFragmentArgs.fromBundle(getArguments()).getEventID();

        weightLive = scaleViewModel.getWeight();
        tagIdLive = scaleViewModel.getTagId();
        levelConnectedLive = scaleViewModel.getConnectionState();
        maxDiffLive = freightViewModel.getWeightTolerance();
        stableSecondsLive = freightViewModel.getStableWeightTime();

        // Shows an initial reading of 0; because currentWeight is still 0, the drop check in
        // onWeightChanged does not fire.
        onWeightChanged(0);

        levelConnected = false;
        assigningCarTag = false;
        updateInputVisibility();

        binding.buttonWeightAdd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                trySaveWeight();
            }
        });

        binding.listviewCarSelect.setHasFixedSize(true);
        layoutManager = new LinearLayoutManager(getActivity());

        weightAdapter = new CarsAddWeightAdapter(Glide.with(getActivity()));

        binding.listviewCarSelect.setLayoutManager(layoutManager);

        binding.listviewCarSelect.setAdapter(weightAdapter);

        weightAdapter.setListener(
                new CarsAddWeightAdapter.OnAddWeightActionListener() {
                    @Override
                    public void onItemClick(CarAttendance car) {
                        selectCar( car);
                    }

                    @Override
                    public void onItemLongClick(CarAttendance car) {
                        sendScaleOffset( car);
                    }

                    @Override
                    public boolean onMenuAction(MenuItem menuItem,
                                                final CarAttendance car) {
                        // Every branch returns true, including the early return when no scale is
                        // connected, so the menu action is always reported as handled.
                        switch (menuItem.getItemId()) {
                            case R.id.menuSetCarIdFromLevel:
                                // Write car tag id of current car by entering learn mode
                                if( !levelConnected) {
                                    Toast.makeText(getActivity(), R.string.note_YouNeedActiveLevelConnectForThisFunction, Toast.LENGTH_SHORT).show();
                                    return true;
                                }

                                selectedCar = car;
                                assigningCarTag = true;
                                updateInputVisibility();
                                break;

                            case R.id.menuSetEmptyWeight:
                                selectedCar = car;
                                showEmptyWeightDialog(car);
                                break;

                            case R.id.menuRemoveCarTagIdFromCar:
                                // Remove Car tag Id form current car via dialog.
                                selectedCar = car;

                                AlertDialog.Builder yesnoDialog = new AlertDialog.Builder( getActivity());

                                final DialogInterface.OnClickListener yesNoListener = new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        // One listener serves both buttons; only the positive
                                        // button clears the tag, by writing an empty string.
                                        if( which == DialogInterface.BUTTON_POSITIVE) {
                                            freightViewModel.updateCarTag(getActivity(), car.carKey, "");
                                        }
                                    }
                                };

                                yesnoDialog.setMessage(R.string.dialogAreYouShureToRemoveCarIdTagFromCar)
                                        .setPositiveButton(R.string.btnRemoveCarIdTagYes, yesNoListener)
                                        .setNegativeButton(R.string.btnRemoveCarIdTagNo, yesNoListener)
                                        .show();
                                break;

                            default:
                                break;
                        }
                        return true;
                    }

                }
        );


        // This must be assigned before refreshList below, because refreshList observes attendingCars
        // with it.
        attendingCarsObserver = new Observer<List<CarAttendance>>() {
            @Override
            public void onChanged(List<CarAttendance> carAttendences) {
                weightAdapter.submitList(carAttendences);

                // After each new list it looks up the car matching the scanned keys and sends its
                // tare offset; a null result sends 0.
                CarAttendance car = weightAdapter.findByTagIdInList(freightViewModel.carKeyList.getCars());
                sendScaleOffset( car);
            }
        };

        refreshList();

        //setup event listeners
        binding.buttonAbbortLearnCarID.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                assigningCarTag = false;
                updateInputVisibility();
            }
        });

        binding.buttonFilterOnOff.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                filterChecked = isChecked;
                refreshList();
            }
        });


        freightViewModel.getFreightTypes().observe(getViewLifecycleOwner(), new Observer<List<Club>>() {
            @Override
            public void onChanged(List<Club> freightTypes) {
                // Create the adapter and set it to the dropdown
                freightItems.clear();
                freightNames.clear();

                // The placeholder at position 0 in both lists keeps spinner positions aligned with
                // freightItems, and its null id fails validation until a real freight is chosen.
                freightItems.add(new FreightItem(null, "Bitte wählen Sie die Fracht aus"));
                freightNames.add("Bitte wählen Sie die Fracht aus");

                for (Club freightType : freightTypes) {
                    freightItems.add(new FreightItem(freightType.key, freightType.name));
                    freightNames.add(freightType.name);
                }

                ArrayAdapter<String> adapterSpinner = new ArrayAdapter<>(getActivity(), android.R.layout.simple_spinner_item, freightNames);
                adapterSpinner.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                binding.spinnerFreightType.setAdapter(adapterSpinner);

                selectFirstCar();
            }
        });

        binding.spinnerFreightType.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parentView, View selectedItemView, int position, long id) {
                // Restarting the count means an auto save waits for a full stable period with the
                // new freight.
                selectedFreight = freightItems.get(position);
                stableSeconds = 0;
            }

            @Override
            public void onNothingSelected(AdapterView<?> parentView) {
                selectedFreight = null;
            }
        });


        levelConnectedLive.observe(getViewLifecycleOwner(), new Observer<Integer>() {
            @Override
            public void onChanged(Integer integer) {
                // Any nonzero state counts as connected, and null counts as disconnected.
                levelConnected = integer != null ?
                        integer.intValue() != 0 :
                        false;
                updateInputVisibility();
            }
        });

        weightLive.observe(getViewLifecycleOwner(), new Observer<Float>() {
            @Override
            public void onChanged(Float weight) {
                onWeightChanged( weight);
            }
        });


        tagIdLive.observe(getViewLifecycleOwner(), new Observer<String>() {
            @Override
            public void onChanged(String tagId) {
                if (tagId != null && tagId.length() > 0) {
                    onTagIdScanned( tagId);

                    // Delete sent value afer handling
                    scaleViewModel.clearStatus();
                }
            }
        });

        updateProgressIndicator();
        // The timer is started once per created view and runs until resetAfterSave or
        // onDestroyView stops it.
        startAutoLog();
        return rootView;
    }



    @Override
    public void onDestroyView() {
        super.onDestroyView();

        // The timer is cancelled before binding is cleared; a tick that was already posted checks
        // binding for null.
        stopAutoLog();
        binding = null;
    }


}
