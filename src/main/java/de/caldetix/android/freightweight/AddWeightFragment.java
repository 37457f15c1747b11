/*
 * Records a weighed load for one car at one event. It lists the cars attending the event from the
 * Firebase database, fills a spinner with the club's freight types, and writes a new weight record
 * under the event when the add button is pressed. The weight comes either from the Bluetooth level
 * or from a manual text field. Level values, car ids and the connection state arrive as LiveData
 * from an activity-scoped WaageMainViewModel, and the connection state decides which input group
 * is shown. Clicking a car row sets carId and, if the level is connected, sends that car's empty
 * weight to it; a long click offers to overwrite the car's empty weight. The fields carId,
 * freightTypeId and weight are shared between the list, spinner and observer callbacks and
 * addWeightData, which writes only after both ids are set.
 */
package de.caldetix.android.freightweight;

import android.content.BroadcastReceiver;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.ContextMenu;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.firebase.ui.database.FirebaseRecyclerAdapter;
import com.firebase.ui.database.FirebaseRecyclerOptions;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.FirebaseUser;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.Query;
import com.google.firebase.database.ValueEventListener;

import org.jetbrains.annotations.NotNull;

import de.caldetix.android.dbHelpers.CarAttendingEventItem;
import de.caldetix.android.dbHelpers.CarsDbItem;
import de.caldetix.android.dbHelpers.FreightTypeItem;
import de.caldetix.android.dbHelpers.WeightDbItem;
import de.caldetix.android.fwConfig.FreightWeightConfig;
import de.caldetix.android.fwConfig.MainViewModel;
import de.caldetix.android.fwConfig.WaageMainViewModel;
import de.caldetix.android.helpers.MyDatabaseUtil;
import de.caldetix.android.holders.CarAttendingEventAddWeightItemHolder;

import java.util.ArrayList;
import java.util.List;

public class AddWeightFragment extends Fragment {
    private static String LOG_TAG = "AddWeightFragment";
    /**
     * Key of the car last clicked or long-clicked, read from the row view's tag. It stays null
     * until a row is clicked, and while it is null addWeightData refuses to write.
     */
    String carId = null;
    String clubKey;
    String eventKey;
    /**
     * Database key of the freight type chosen in the spinner. The prompt entry at position 0 maps
     * to a null key, so choosing it counts as no selection.
     */
    String freightTypeId = null;

    Double FreightWeight = 0.0;

    /**
     * Parallel lists: index i of the labels belongs to index i of the keys. Spinner positions
     * index directly into the key list.
     */
    final List<String> freightTypeItemList = new ArrayList<>();
    final List<String> freightTypeItemKeyList = new ArrayList<>();
    /**
     * A single instance is reused for every add; each write overwrites its fields before the
     * record is pushed.
     */
    WeightDbItem weightDbItem = new WeightDbItem();

    BroadcastReceiver mBroadcastReceiver;

    private WaageMainViewModel  waageMainViewModel;

    private LiveData<Float> weightFromLevel;
    /**
     * Last level weight in kg that was shown in the text view. It is used when the level is
     * connected and as a fallback when the manual text does not parse.
     */
    float weight = (float) 0.0;
    /**
     * Set to weight when the button is pressed, then replaced by getWeightValueFromActivity once
     * the freight type has been read.
     */
    float weightOnAdd = (float) 0.0;
    private LiveData<String> carIdentIdFromLevel;
    private LiveData<Integer> connectStateFromLevel;
    private RecyclerView mCarListView;
    private RecyclerView.Adapter mCarListAdapter;
    private RecyclerView.LayoutManager mCarListLayoutManager;

    private View rootView;

    /**
     * Query and listener are kept so onDestroyView can detach the live freight-type listener.
     */
    private Query freightTypesQuery;
    private ValueEventListener freightTypesListener;

    //** maximum allowed weight value
    final float MaxAllowedWeightValue = 50;
    private MainViewModel mainViewModel;

    FreightWeightConfig freightWeightConfig;

    public AddWeightFragment() {
        // Required empty public constructor
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        rootView =  inflater.inflate(R.layout.fragment_add_weight, container, false);

        // Both view models are scoped to the activity, so this fragment shares their instances
        // with the activity and its other fragments.
        mainViewModel = ViewModelProviders.of(getActivity()).get(MainViewModel.class);
        freightWeightConfig = FreightWeightConfig.getInstance();

        waageMainViewModel = ViewModelProviders.of(getActivity()).get(WaageMainViewModel.class);
        // Both keys are read as EventDetailFragmentArgs, so the arguments bundle must carry those
        // arguments. clubKey selects the freight types; eventKey selects the attending cars and
        // the weight records.
        clubKey = EventDetailFragmentArgs.fromBundle(getArguments()).getClubID();
        eventKey = EventDetailFragmentArgs.fromBundle(getArguments()).getEventID();
        weightFromLevel = waageMainViewModel.getWeightOnLevel();
        carIdentIdFromLevel = waageMainViewModel.getCarIdentId();
        connectStateFromLevel = waageMainViewModel.getWaageConnectState();

        // rootView is already inflated here, so this shows 0.00 kg and resets weight to 0 before
        // any level value arrives.
        weightValueReceived((float) 0);

        // The manual input stays visible until the connection state reports a nonzero value.
        setVisibilityOfWeightValue(false);

        rootView.findViewById(R.id.buttonWeightAdd).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                addWeightData();
            }
        });

        mCarListView = (RecyclerView) rootView.findViewById(R.id.listviewCarSelect);
        mCarListView.setHasFixedSize(true);
        // use a linear layout manager
        mCarListLayoutManager = new LinearLayoutManager(getActivity());
        mCarListView.setLayoutManager(mCarListLayoutManager);

        // Needs eventKey and mCarListView set first. The adapter is bound to this fragment's
        // lifecycle, so FirebaseUI starts and stops listening with it.
        CreateAndAttachCarsListAdapter();

        // ===== Fuellung der Waehlbox mit Frachttypen
        freightTypesQuery = MyDatabaseUtil.getClubFreightTypesDbReferenceSorted(clubKey);
        // A persistent listener that stays registered until onDestroyView. Every data change
        // clears both lists, rebuilds them and sets a fresh adapter on the spinner.
        freightTypesListener = freightTypesQuery.addValueEventListener(new ValueEventListener() {
            @Override
            public void onDataChange(@NotNull DataSnapshot dataSnapshot) {
                freightTypeItemList.clear();
                freightTypeItemKeyList.clear();
                // The prompt label at index 0 is paired with a null key, which keeps the index
                // alignment with the sorted children that follow.
                freightTypeItemList.add("Bitte w\u00e4hlen Sie die Fracht aus");
                freightTypeItemKeyList.add(null);
                for (DataSnapshot areaSnapshot : dataSnapshot.getChildren()) {
                    String areaName = areaSnapshot.child("name").getValue(String.class);
                    freightTypeItemList.add(areaName);
                    freightTypeItemKeyList.add(areaSnapshot.getKey());
                }

                // This spinner is looked up through the activity's view hierarchy, so the lookup
                // depends on the fragment view being attached when data arrives.
                Spinner areaSpinner = (Spinner) getActivity().findViewById(R.id.spinnerFreightType);
                ArrayAdapter<String> areasAdapter = new ArrayAdapter<String>(getActivity(),
                        android.R.layout.simple_spinner_item, freightTypeItemList);
                areasAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                areaSpinner.setAdapter(areasAdapter);
            }

            @Override
            public void onCancelled(@NotNull DatabaseError databaseError) {
            }
        });
        Spinner areaSpinner = (Spinner) rootView.findViewById(R.id.spinnerFreightType);
        areaSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position,
                                       long id) {
                Log.d(LOG_TAG, "Selected Item pos=" + position);
                // Position maps straight onto the key list. For example, position 0 gives null and
                // position 2 gives the key of the second freight type in query order.
                freightTypeId = freightTypeItemKeyList.get(position);
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });

        // Observed with the fragment as lifecycle owner. A null value counts as disconnected, and
        // any nonzero integer, such as 1 or 2, shows the level group.
        connectStateFromLevel.observe(this, new Observer<Integer>() {
            @Override
            public void onChanged(@Nullable Integer isConnected) {

                if(isConnected == null) {
                    setVisibilityOfWeightValue(false);
                } else {
                    setVisibilityOfWeightValue(isConnected != 0);
                }
            }
        });

        weightFromLevel.observe(this, new Observer<Float>() {
            @Override
            public void onChanged(@Nullable Float weight) {
                // Each level update refreshes the displayed text and the weight field through
                // weightValueReceived.
                weightValueReceived(weight);
            }
        });
        carIdentIdFromLevel.observe(this, new Observer<String>() {
            @Override
            public void onChanged(@Nullable String carID) {
                // Car ids sent by the level are only logged and shown as a toast; they do not
                // change carId.
                carIDReceived(carID);
            }
        });

        return rootView;
    }

    /**
     * Set views visible depending on the connection state of the level
     * @param isConnected true shows the level weight elements, false shows the manual weight input
     */
    private void setVisibilityOfWeightValue(boolean isConnected) {
        Log.d(LOG_TAG, "===>setVisibilityOfWeightValue() " + isConnected);
        // lll is the level-weight group and llm is the manual group; exactly one of them is made
        // visible.
        LinearLayout lll = (LinearLayout) rootView.findViewById(R.id.groupLevelWeight);
        LinearLayout llm = (LinearLayout) rootView.findViewById(R.id.groupManualWeight);
        // If either group is missing, the error is logged and visibility is left unchanged.
        if(lll == null || llm == null) {
            Log.e(LOG_TAG, "Fehler beim ermitteln der Views lll="+lll+", llm="+llm);
        } else {
            if (isConnected) {
                Log.d(LOG_TAG, "setVisibilityOfWeightValue() aldaVan");
                llm.setVisibility(View.GONE);
                lll.setVisibility(View.VISIBLE);
            } else {
                Log.d(LOG_TAG, "setVisibilityOfWeightValue() manual");
                lll.setVisibility(View.GONE);
                llm.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Asks for confirmation, then writes the current weight as the empty weight in two places: the
     * global car record and the car's attendance record for this event. Each write has its own
     * read and toast, so a full success shows two toasts.
     */
    private void updateCarEmptyWeight(String carId) {
        Log.d(LOG_TAG, "updateCarEmptyWeight()");

        // The weight is read once, before the dialog opens, and that captured value is the one
        // written when OK is pressed later.
        float w = getWeightValueFromActivity();
        final String car = carId;

        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        builder.setPositiveButton(R.string.OK, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int id) {
                // The permission check runs at confirmation time, before the range check.
                if(mainViewModel.getLoggedInUserHelper().isAllowedToAddWeight()) {
                    // Both bounds are exclusive and in kg. For example, 12.5 is accepted, while 0
                    // and 50 are both rejected.
                    if(w > 0 && w < MaxAllowedWeightValue) {
                        final DatabaseReference carRef = MyDatabaseUtil.getAllCarsDbReference().child(car);
                        carRef.addListenerForSingleValueEvent(new ValueEventListener() {
                            @Override
                            public void onDataChange(@NotNull DataSnapshot dataSnapshot) {

                                Log.d("updateCarEmptyWeight", "updating carID=");

                                CarsDbItem cdbi = dataSnapshot.getValue(CarsDbItem.class);
                                // If the car record no longer exists, the update stops without
                                // writing.
                                if (cdbi == null) {
                                    Log.d("updateCarEmptyWeight", "car record not found");
                                    return;
                                }
                                cdbi.setEmptyWeight(w);

                                // The whole record is written back with only the empty weight
                                // changed.
                                carRef.setValue(cdbi);
                                Toast.makeText(getActivity(), "Das Leergewicht wurde aktualisert auf " + w + " kg", Toast.LENGTH_SHORT).show();
                            }

                            @Override
                            public void onCancelled(@NotNull DatabaseError databaseError) {

                                Toast.makeText(getActivity(), R.string.strErrConnectionToDatabaseLost, Toast.LENGTH_SHORT).show();
                                Log.d("updateCarEmptyWeight", "canceling update");
                            }
                        });

                        // The attendance record keeps its own copy of the empty weight, which
                        // addWeightData later subtracts from the total.
                        final DatabaseReference carAttendingRef = MyDatabaseUtil.getCarsAttendingEventByID(eventKey, car);
                        carAttendingRef.addListenerForSingleValueEvent(new ValueEventListener() {
                            @Override
                            public void onDataChange(@NotNull DataSnapshot dataSnapshot) {

                                Log.d("updateCarEmptyWeight", "updating carID=");

                                CarAttendingEventItem cdbi = dataSnapshot.getValue(CarAttendingEventItem.class);
                                cdbi.setCarEmptyWeight(w);

                                carAttendingRef.setValue(cdbi);
                                Toast.makeText(getActivity(), "Das Leergewicht wurde aktualisert auf " + w + " kg", Toast.LENGTH_SHORT).show();
                            }

                            @Override
                            public void onCancelled(@NotNull DatabaseError databaseError) {

                                Toast.makeText(getActivity(), R.string.strErrConnectionToDatabaseLost, Toast.LENGTH_SHORT).show();
                                Log.d("updateCarEmptyWeight", "canceling update");
                            }
                        });
                    } else {
                        Toast.makeText(getActivity(), R.string.errorWeightIsOutOfRange, Toast.LENGTH_SHORT).show();
                    }
                } else {
                    Toast.makeText(getActivity(), R.string.errorNoRightToEditCars, Toast.LENGTH_SHORT).show();
                }
            }
        });
        builder.setNegativeButton(R.string.Abbort, new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int id) {
                // User cancelled the dialog

            }
        });
        builder.setMessage(R.string.strDoYouWantToChangeTheEmptyWeight);

        AlertDialog dialog = builder.create();

        dialog.show();
    }

    /**
     * Builds a FirebaseUI adapter over the cars attending eventKey, ordered by owner. The adapter
     * is attached to mCarListView, stored in mCarListAdapter and also returned.
     */
    protected RecyclerView.Adapter CreateAndAttachCarsListAdapter() {
        Log.d(LOG_TAG, "updateCarsListAdapter() from dB " + MyDatabaseUtil.getCarsAttendingEventsDbReferenceOrderByOwner(eventKey));

        FirebaseRecyclerOptions<CarAttendingEventItem> options = new FirebaseRecyclerOptions.Builder<CarAttendingEventItem>()
                .setQuery(MyDatabaseUtil.getCarsAttendingEventsDbReferenceOrderByOwner(eventKey), CarAttendingEventItem.class)
                .setLifecycleOwner(this)
                .build();

        mCarListAdapter = new FirebaseRecyclerAdapter<CarAttendingEventItem, CarAttendingEventAddWeightItemHolder>(options) {

            @NonNull
            @Override
            public CarAttendingEventAddWeightItemHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
                return new CarAttendingEventAddWeightItemHolder(LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.item_car_select, parent, false));
            }

            @Override
            protected void onBindViewHolder(@NonNull CarAttendingEventAddWeightItemHolder holder, int position, @NonNull CarAttendingEventItem model) {
                // The key of the attendance entry goes to holder.bind, while the click handlers
                // read the car id from the row view's tag.
                DatabaseReference itemRef = getRef(position);
                holder.bind(model, itemRef.getKey());

                // Set click listener for the whole item view
                holder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // The three nested checks walk aldaVan, then its protocol, then the SPP
                        // service. The car is fetched only when that service reports it is
                        // connected.
                        carId = (String) view.getTag();
                        if (FreightWeightConfig.getInstance().aldaVan.getTruckControlBlueProtocol() != null) {
                            if (FreightWeightConfig.getInstance().aldaVan.getTruckControlBlueProtocol().getmSPPService() != null) {
                                if (FreightWeightConfig.getInstance().aldaVan.getTruckControlBlueProtocol().getmSPPService().isConnected()) {
                                    MyDatabaseUtil.getCarByID(carId).addListenerForSingleValueEvent(new ValueEventListener() {
                                        @Override
                                        public void onDataChange(@NotNull DataSnapshot dataSnapshot) {
                                            CarsDbItem cdi = dataSnapshot.getValue(CarsDbItem.class);
                                            if(cdi == null) {
                                                // Shown when the car's global record has been
                                                // deleted while it is still listed as attending.
                                                Toast.makeText(getActivity(), R.string.errorCarNoLongerExistFailedToAddWeight, Toast.LENGTH_LONG).show();
                                            } else {
                                                // Converts kg to whole grams by truncation. For
                                                // example, 12.3456 kg becomes 12345.6 and is sent as
                                                // 12345.
                                                int valInt = (int) (cdi.getEmptyWeight() * 1000);
                                                FreightWeightConfig.getInstance().aldaVan.getTruckControlBlueProtocol().commands.setWeightCarEmptyWeight(valInt);
                                                Log.d(LOG_TAG, "Send car Empty weight to level, weight in g="+valInt);
                                            }
                                        }

                                        @Override
                                        public void onCancelled(@NotNull DatabaseError databaseError) {

                                        }
                                    });
                                }
                            }
                        }
                    }
                });

                holder.itemView.setOnLongClickListener(new View.OnLongClickListener() {
                    @Override
                    public boolean onLongClick(View view) {
                        carId = (String) view.getTag();
                        // Returning true consumes the long press, so no ordinary click follows it.
                        updateCarEmptyWeight(carId);
                        return true;
                    }
                });
            }

            @Override
            public void onDataChanged() {
            }
        };

        mCarListView.setAdapter(mCarListAdapter);

        return mCarListAdapter;
    }

    /**
     * Returns weight value which could be connected to the Bluetoothlevel or be manually enterd
     * @return the weight value
     */
    private float getWeightValueFromActivity() {
        // The text field is found through the activity, and empty text is treated as "0".
        EditText etEmptyWeight = (EditText) getActivity().findViewById(R.id.editWeight);
        String weightString = etEmptyWeight.getText().toString();

        float w;
        if(weightString.length() < 1) {
            weightString = "0";
        }
        // While the level is connected, the text field is ignored and the last level weight is
        // used.
        if(FreightWeightConfig.getInstance().aldaVan.isAldaVanLevelConnected()){
            w = (float) weight;
        } else {
            try {
                // Float.parseFloat accepts a dot decimal: "7.5" gives 7.5. Input like "7,5" throws
                // and falls back to the last level weight.
                w = Float.parseFloat(weightString);
            } catch (NumberFormatException e) {
                e.printStackTrace();
                // fall back to the last weight received from the level
                w = (float) weight;
            }
        }
        return w;
    }

    /**
     * Checks permission and selection, then chains two single reads: first the car's attendance
     * record, then the chosen freight type. Only inside the inner callback is the record assembled
     * and pushed under the event.
     */
    private void addWeightData() {
        final DatabaseReference carsAttendingEventRef;

        Log.d(LOG_TAG, "Button Weight Add carID=" + carId + ", freightTypeID=" + freightTypeId);

        // Without the add-weight right, nothing is read or written.
        if(!mainViewModel.getLoggedInUserHelper().isAllowedToAddWeight()) {
            Toast.makeText(getActivity(),  "Sie haben keine Berechtung zur Erfassung von Gewichten", Toast.LENGTH_SHORT).show();
            return;
        }

        weightOnAdd = weight;

        // The list is hidden and the button disabled here, but both are restored at the end of
        // this method. That runs as soon as the database reads are started, not when they
        // complete.
        getActivity().findViewById(R.id.listviewCarSelect).setVisibility(View.INVISIBLE);
        getActivity().findViewById(R.id.buttonWeightAdd).setEnabled(false);

        // Both a car and a real freight type, not the prompt entry, must be chosen.
        if (carId == null || freightTypeId == null) {
            Toast.makeText(getActivity(), "Bitte w\u00e4hlen Sie ein Fahrzeug / Fracht aus", Toast.LENGTH_LONG).show();
        }
        else {
            carsAttendingEventRef = MyDatabaseUtil.getCarsAttendingEventByID(eventKey, carId);
            carsAttendingEventRef.addListenerForSingleValueEvent(new ValueEventListener() {
                @Override
                public void onDataChange(@NotNull DataSnapshot dataSnapshot) {

                    Log.d("AddWeightFragment", "Adding carID=" + carId);

                    CarAttendingEventItem caei = dataSnapshot.getValue(CarAttendingEventItem.class);
                    weightDbItem.setCarDbItemKey(carId);
                    // The freight type is read only after the attendance record arrives, so caei
                    // and the freight type are both available when the record is built.
                    MyDatabaseUtil.getClubFreightTypesDbReference(clubKey).child(freightTypeId).addListenerForSingleValueEvent(new ValueEventListener() {
                        @Override
                        public void onDataChange(@NotNull DataSnapshot dataSnapshot) {
                            Log.d("AddWeightFragment", "Adding FreightTypeID=" + freightTypeId);

                            weightDbItem.setFreightTypeItem(dataSnapshot.getValue(FreightTypeItem.class));
                            weightDbItem.setFreightTypeItemKey(freightTypeId);
                            // The weight is recomputed here, so the value at the time of this
                            // callback is stored, not the one taken when the button was pressed.
                            weightOnAdd = getWeightValueFromActivity();
                            Log.d("AddWeightFragment", "Adding Weight=" + weightOnAdd);
                            weightDbItem.setTotalWeight(weightOnAdd);
                            // The total must be strictly greater than the empty weight. For
                            // example, empty 10.0 and total 14.5 give a load of 4.5; a total of
                            // 10.0 is rejected.
                            if ((caei.getCarEmptyWeight()) < (weightDbItem.getTotalWeight())) {
                                weightDbItem.setLoadWeight(weightDbItem.getTotalWeight() - caei.getCarEmptyWeight());
                                String alias = caei.getCarOwnerAlias();
                                String aliasId = caei.getCarOwnerID();
                                // Missing owner data is replaced by placeholder strings so the
                                // record's owner fields are filled.
                                if(aliasId == null) aliasId = "null";
                                if(alias == null) alias = "Unknown LoggedInUserHelper";

                                Log.d("AddWeightFragment", "Adding OwnerID=" + alias + ", LoggedInUserHelper ID=" + aliasId);

                                // The logged-in Firebase user's uid is stored as the logger,
                                // separately from the car owner's id and alias.
                                FirebaseUser currentUser = FirebaseAuth.getInstance().getCurrentUser();
                                String uid = currentUser != null ? currentUser.getUid() : null;
                                if (uid != null) {
                                    weightDbItem.setUserAlias(alias);
                                    weightDbItem.setUserKey(aliasId);
                                    weightDbItem.setEmptyWeight(caei.getCarEmptyWeight());
                                    weightDbItem.setLoggerUserID(uid);
                                    weightDbItem.setLogDate(System.currentTimeMillis());

                                    Log.d("AddWeightFragment", "Now pushing it all to the database");

                                    // push creates a new uniquely keyed child under the event's
                                    // weight data, so each add makes a separate record.
                                    DatabaseReference newRef = MyDatabaseUtil.getEventWeightDataReferenceByID(eventKey).push();
                                    newRef.setValue(weightDbItem);
                                    Toast.makeText(getActivity(), "Gewicht wurde erfasst", Toast.LENGTH_SHORT).show();
                                    Toast.makeText(getActivity(), "Daten werden erfasst, Sie k\u00f6nnen die Waage verlassen", Toast.LENGTH_SHORT).show();

                                    // Navigation happens right after setValue is issued, without
                                    // waiting for the write to be confirmed.
                                    backToEventDetail();
                                } else {
                                    Toast.makeText(getActivity(), "Der Eingeloggte Benutzer konnte nicht ermittelt werden", Toast.LENGTH_SHORT).show();
                                }
                            } else {
                                Toast.makeText(getActivity(), "Das Gesamt Gewicht kann nicht kleiner sein als das Leergewicht", Toast.LENGTH_LONG).show();
                            }
                        }

                        @Override
                        public void onCancelled(@NotNull DatabaseError databaseError) {

                            Toast.makeText(getActivity(), R.string.strErrConnectionToDatabaseLost, Toast.LENGTH_SHORT).show();
                            Log.d("AddWeightFragment", "canceling FreightTypeID=" + freightTypeId);
                        }
                    });
                }

                @Override
                public void onCancelled(@NotNull DatabaseError databaseError) {
                    Log.d("AddWeightFragment", "canceled carID=" + carId);
                }
            });
        }
        rootView.findViewById(R.id.listviewCarSelect).setVisibility(View.VISIBLE);
        rootView.findViewById(R.id.buttonWeightAdd).setEnabled(true);
    }

    private void backToEventDetail() {
        sendCarRegistrationFinished();
        // The host activity must implement IAddWeightFragment; otherwise the completion is only
        // logged.
        if (getActivity() instanceof IAddWeightFragment) {
            ((IAddWeightFragment) getActivity()).weightAddComplete();
        } else {
            Log.e(LOG_TAG, "Activity must Implement IAddWeightFragment");
        }
    }

    /**
     * Tells the level over bluetooth that the car weight registration is finished
     */
    private void sendCarRegistrationFinished() {
        // A NullPointerException anywhere in the chain, for example when there is no protocol or
        // connection, is caught, so without Bluetooth this call does nothing.
        try {
            FreightWeightConfig.getInstance().aldaVan.getTruckControlBlueProtocol().commands.sendCarWeightRegistrationFinished(1);
        } catch (NullPointerException e) {
            Log.w(LOG_TAG, "Connection to bluetooth not ready");
        }
    }

    /**
     *   Handle the weight value received from the bluetoothlevel
     *   @param weight is the weight in kg
     */
    private void weightValueReceived(float weight) {
        // Guards against calls before the view exists. The weight field is updated only when the
        // text view is found.
        if(rootView != null) {
            TextView tv = (TextView) rootView.findViewById(R.id.textLevelWeight);
            if (tv != null) {
                // %.2f uses the default locale, so 12.5 shows as 12.50 kg or 12,50 kg depending on
                // the device.
                tv.setText(String.format("%.2f", weight) + " kg");
                this.weight = weight;
            }
        }
    }

    /**
     * Handle the received car id from the bluetoothlevel
     * @param carId is the identification of the car
     */
    public void carIDReceived(String carId) {
        Log.d(LOG_TAG, "Received car ID "+carId+" in AddWeightFragment");
        Toast.makeText(getActivity(), "Car ID "+carId, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Detaches the freight-type listener registered in onCreateView; the car adapter stops
        // through its lifecycle owner.
        if (freightTypesQuery != null && freightTypesListener != null) {
            freightTypesQuery.removeEventListener(freightTypesListener);
        }
    }

    @Override
    public void onCreateContextMenu(ContextMenu menu, View v, ContextMenu.ContextMenuInfo menuInfo) {
        super.onCreateContextMenu(menu, v, menuInfo);
    }

    @Override
    public boolean onContextItemSelected(MenuItem item) {

        // The cast assumes the menu was opened from an AdapterView, whose info supplies
        // targetView.
        AdapterView.AdapterContextMenuInfo info = (AdapterView.AdapterContextMenuInfo) item
                .getMenuInfo();

        if(item.getItemId()==R.id.eventDetailEditCar) {

            // Only users with the add-cars right get the editor, which receives the club, event
            // and car keys as extras.
            if(mainViewModel.getLoggedInUserHelper().isAllowedToAddCars()) {
                String carId = (String) info.targetView.getTag();

                Intent intent = new Intent(getActivity(), NewEditCarFragment.class);
                intent.putExtra("CLUB_KEY", clubKey);
                intent.putExtra("EVENT_KEY", eventKey);
                intent.putExtra("CAR_ID", carId);
                startActivity(intent);
            } else {
                Toast.makeText(getActivity(), "Sie haben keine Berechtigung um Fahrzeuge zu bearbeiten", Toast.LENGTH_SHORT).show();
                // Without the right, a toast is shown and the result is left to the superclass.
                return super.onContextItemSelected(item);
            }

            return true;
        } else {
            return super.onContextItemSelected(item);
        }
    }

    /**
     * Callback the host activity implements to learn that a weight record was written.
     */
    public interface IAddWeightFragment {
        void weightAddComplete();
    }
}
