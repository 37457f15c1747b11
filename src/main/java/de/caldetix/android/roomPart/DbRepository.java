/*
 * Keeps a local Room database in step with Firebase Realtime Database nodes and hands the cached
 * rows to the UI as LiveData queries. getInstance creates one shared instance. Its constructor
 * attaches child listeners to the user, car, club, country and event nodes right away. Listeners
 * for one club (members, locations, freight types) and one event (cars attending, weight data) are
 * attached only when updateClubIdToSync or updateEventIdToSync names a key, and each such call
 * replaces the previous registration. The child callbacks turn each snapshot into an entity and
 * give it to a small AsyncTask that inserts or deletes it off the main thread. Two value listeners
 * publish the online state and the project properties into LiveData. The nested User class follows
 * the Firebase sign-in state and works out a cached user level from the local club member rows for
 * the current club; cleanup detaches everything and drops the DAO references.
 */
package de.caldetix.android.roomPart;

import android.content.Context;
import android.os.AsyncTask;
import android.text.TextUtils;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.FirebaseUser;
import com.google.firebase.database.ChildEventListener;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.ValueEventListener;

import de.caldetix.android.dbHelpers.CarAttendingEventItem;
import de.caldetix.android.dbHelpers.CarsDbItem;
import de.caldetix.android.dbHelpers.ClubLocationItem;
import de.caldetix.android.dbHelpers.ClubMemberItem;
import de.caldetix.android.dbHelpers.ClubsItem;
import de.caldetix.android.dbHelpers.CountriesItem;
import de.caldetix.android.dbHelpers.EventItem;
import de.caldetix.android.dbHelpers.FreightTypeItem;
import de.caldetix.android.dbHelpers.ProjectPropertiesItem;
import de.caldetix.android.dbHelpers.UserItemPart;
import de.caldetix.android.dbHelpers.WeightDbItem;
import de.caldetix.android.helpers.MyDatabaseUtil;
import de.caldetix.android.helpers.UserLevel;

import java.util.List;

/*
 * This class will cached all necessary data form firebase in our local database
 *
 *
 */

public class DbRepository {
    private static final String LOG_TAG = "DbRepository";
    /**
     * Each Firebase node is held as a reference paired with the listener attached to it, so that
     * removeEventListener can later be called on that same reference with that same listener
     * object; losing either half leaves no way to detach it.
     */
    private DatabaseReference carsDbRef;
    private ChildEventListener carsDbListener;

    private DatabaseReference userDbRef;
    private ChildEventListener userDbListener;

    private DatabaseReference countriesDbRef;
    private ChildEventListener countriesDbListener;

    private DatabaseReference clubsDbRef;
    private ChildEventListener clubsDbListener;

    /**
     * Handles returned by addValueEventListener in registerFirebaseListeners;
     * unregisterFirebaseListeners uses them to remove the listeners again.
     */
    private ValueEventListener mOnlineListener;
    private ValueEventListener projectPropertiesListener;

    /**
     * Attached in the constructor and kept until cleanup, unlike the club and event pairs below.
     */
    private DatabaseReference eventsListDbRef;
    private ChildEventListener eventsListDbListener;

    /**
     * Club pairs: setupFirebaseListeners builds the listeners, but the references stay null until
     * updateListenerByClubId picks a club.
     */
    private DatabaseReference clubMembersListDbRef;
    private ChildEventListener clubMembersListDbListener;

    private DatabaseReference clubLocationListDbRef;
    private ChildEventListener clubLocationListDbListener;

    private DatabaseReference freightTypeListDbRef;
    private ChildEventListener freightTypeListDbListener;

    /**
     * Event pairs, null until updateListenerByEventId receives its first event key.
     */
    private DatabaseReference carsAttendingEventDbRef;
    private ChildEventListener carAttendingEventListener;


    private DatabaseReference weightDataEventDbRef;
    private ChildEventListener weightDataEventListener;

    /**
     * Database used by the background insert and delete tasks. They fetch their DAOs from it on
     * each call instead of using the DAO fields below.
     */
    private AppDatabase dbInstance;
    /**
     * DAO fields serve the LiveData and synchronous query methods; the constructor sets them and
     * cleanup sets them to null.
     */
    private UserDao userDao;

    private ClubsViewDao clubsViewDao;
    private EventViewDao eventViewDao;
    private LocationDao locationDao;
    private ClubMemberViewDao clubMembersViewDao;
    private FreightTypeDao freightTypeDao;
    private CarsAttendingEventDao carsAttendingEventDao;
    private WeightDataViewDao weightDataViewDao;
    private CarsAttendingEventViewDao carsAttendingEventViewDao;
    private CarsSelectViewDao carsSelectViewDao;

    // true, if firebase are connect to cloud, otherwise (app offline) should be false
    private MutableLiveData<Boolean> firebaseOnline; // is firebase connected?

    // Live Data with current user id
    private MutableLiveData<String> appUserId;
    // Project Properties
    private MutableLiveData<ProjectPropertiesItem> projectProperties;
    /**
     * Shared instance, created lazily by getInstance.
     */
    private static DbRepository instance;

    // note : the cached club id is only used for manipulating listener registrations
    private String clubKeyCache;

    // note : the cached event id is used for manipulating listener registrations
    private String eventKeyCache;


    /**
     * Follows the Firebase auth user and the derived user level. It is created first in the
     * constructor, so its auth listener is registered before any sync listener.
     */
    private User user;


    /**
     * Starts the auth listener, the online and project property listeners and the global child
     * listeners, then resolves the DAOs. The context is used only to obtain the AppDatabase.
     */
    protected DbRepository(Context context) {
        dbInstance = AppDatabase.getInstance(context);

        user = new User();
        user.registerAuthUserListener();
        registerFirebaseListeners(); // register the firebase online listener
        // Builds every child listener but attaches only the global ones. The update methods later
        // attach the club and event listeners and assume these listener objects already exist,
        // which holds once the constructor has run.
        setupFirebaseListeners(); // setup the firebase sync listeners

        AppDatabase db = AppDatabase.getInstance(context);
        clubsViewDao = db.clubsViewDao();
        eventViewDao = db.eventViewDao();
        clubsViewDao = db.clubsViewDao();
        locationDao = db.locationDao();
        clubMembersViewDao = db.clubMemberViewDao();
        freightTypeDao = db.freightTypeDao();
        carsAttendingEventDao = db.carsAttendingEventDao();
        weightDataViewDao = db.weightDataViewDao();
        carsAttendingEventViewDao = db.carsAttendingEventViewDao();
        carsSelectViewDao = db.carsSelectViewDao();
        firebaseOnline = new MutableLiveData<>();
        appUserId = new MutableLiveData<>();
        projectProperties = new MutableLiveData<>();

        userDao = db.userDao();
    }

    /**
     * Tears down in order: child listeners first, then the online and project property listeners,
     * then the auth listener, and last the DAO and database references. Query methods and
     * background tasks must not run after this call.
     */
    public void cleanup() {
        cleanupFirebaseListeners();
        unregisterFirebaseListeners();
        user.mFirebaseAuth.removeAuthStateListener(user.mAuthListener);
        firebaseOnline = null;
        clubsViewDao = null;
        eventViewDao = null;
        locationDao = null;
        clubMembersViewDao = null;
        freightTypeDao = null;
        carsAttendingEventDao = null;
        weightDataViewDao = null;
        carsAttendingEventViewDao = null;
        userDao = null;
        dbInstance = null;
    }

    /**
     * Double-checked lazy creation. The outer check skips the lock once the instance exists. The
     * inner check, inside the lock, stops two threads that both saw null from building two
     * repositories. The context of every later call is ignored.
     */
    public static DbRepository getInstance(Context context) {
        if (instance == null) {
            synchronized (DbRepository.class) {
                if (instance == null) {
                    instance = new DbRepository(context);
                }
            }
        }
        return instance;
    }

    /**
     * Local query by event and car. New rows for that event arrive from Firebase only while
     * updateEventIdToSync has the weight listener attached to that event.
     */
    public LiveData<List<WeightDataView>> getCarWeightViewByEventAndCarId(String eventKey, String carKey) {
        return weightDataViewDao.getAllLiveDataByEventKeyForCarKey(eventKey, carKey);
    }

    /**
     * Synchronous lookup on the calling thread, unlike the LiveData getters around it.
     */
    public UserEntity getUserInfoByUserId(String userKey) {
        return userDao.getUserById(userKey);
    }

    public LiveData<List<CarsSelectView>> getCarSelectView() {
        return carsSelectViewDao.getAll();
    }

    public LiveData<List<CarsSelectView>> getCarSelectViewForUserId(String userKey) {
        return carsSelectViewDao.getCarListForUserId(userKey);
    }

    /**
     * Synchronous single-row lookup on the calling thread.
     */
    public CarsSelectView getCarSelectViewByCarId(String carKey) {
        return carsSelectViewDao.getCarByCarId(carKey);
    }

    public LiveData<List<WeightDataView>> getWeightDataByEventId(String eventKey) {
        return weightDataViewDao.getAllLiveDataByEventKey(eventKey);
    }

    /**
     * Rows for any event can be queried, but only the event passed to updateEventIdToSync is kept
     * in sync.
     */
    public LiveData<List<CarsAttendingEventView>> getCarsAttendingEventView(String eventKey) {
        return carsAttendingEventViewDao.getCarsAttendingEventByEventKey(eventKey);
    }

    public LiveData<List<ClubsView>> getAllClubsView() {
        return clubsViewDao.getAllLiveData();
    }

    /**
     * Events come from the global event listener; the club filter is applied in the local query.
     */
    public LiveData<List<EventView>> getEventsForClubByIdView(String clubKey) {
        return eventViewDao.getAllLiveDataByClubKey(clubKey);
    }

    /**
     * Member rows for a club are filled only while that club is the one passed to
     * updateClubIdToSync.
     */
    public LiveData<List<ClubMemberView>> getClubMembersForClubByIdView(String clubKey) {
        return clubMembersViewDao.getAllLiveDataByClubKey(clubKey);
    }

    public LiveData<List<EventView>> getAllEventsView() {
        return eventViewDao.getAllLiveData();
    }

    public LiveData<List<LocationEntity>> getAllLocationsByClubId(String clubKey) {
        return locationDao.getLocationsByClubKey(clubKey);
    }

    public LiveData<EventView> getEventViewByEventKey(String eventKey) {
        return eventViewDao.getLiveDataByEventKey(eventKey);
    }

    public LiveData<List<FreightTypeEntity>> getAllFreightTypesByCLubId(String clubKey) {
        return freightTypeDao.getFreightTypesByClubKey(clubKey);
    }

    /**
     * A null or empty filter returns all users instead of running the filter query. For example,
     * "" gives userDao.getAll(), while "An" gives getUserByNameFilter("An").
     */
    public LiveData<List<UserEntity>> getUssersByNameFilter(String nameFilter) {
        if (nameFilter == null || nameFilter.length() == 0) return userDao.getAll();
        return userDao.getUserByNameFilter(nameFilter);
    }

    /**
     * Switches the club whose members, locations and freight types are synced. It re-registers
     * even when the key has not changed.
     */
    public void updateClubIdToSync(String clubKey) {
        updateListenerByClubId(clubKey);
    }

    /**
     * Switches the event whose cars attending and weight data are synced; passing the same key
     * again does nothing.
     */
    public void updateEventIdToSync(String eventKey) {
        updateListenerByEventId(eventKey);
    }


    /**
     * Builds one child listener per synced node. The user, car, club, country and event listeners
     * are attached here. The club member, weight data, cars attending, location and freight type
     * listeners are only stored in fields for the two update methods.
     */
    private void setupFirebaseListeners() {
        userDbListener = new ChildEventListener() {
            @Override
            public void onChildAdded(DataSnapshot dataSnapshot, String s) {
                // For users, add and change both map the snapshot to a UserEntity and run the
                // insert task. A snapshot that maps to null is only logged.
                String userKey = dataSnapshot.getKey();
                UserItemPart uip = dataSnapshot.getValue(UserItemPart.class);
                if (uip == null) {
                    Log.d(LOG_TAG, "user " + userKey + " is invalid");
                } else {
                    Log.d(LOG_TAG, "user " + userKey + ", " + uip.getUserAlias() + " has been added");
                    UserEntity ue = new UserEntity(userKey, uip.getUserAlias(),
                            uip.getUserFirstName(), uip.getUserLastName());
                    new UserEntityTasks().new InsertTask().execute(ue);
                }
            }

            @Override
            public void onChildChanged(DataSnapshot dataSnapshot, String s) {
                String userKey = dataSnapshot.getKey();
                UserItemPart uip = dataSnapshot.getValue(UserItemPart.class);
                if (uip == null) {
                    Log.d(LOG_TAG, "user " + userKey + " is invalid");
                } else {
                    Log.d(LOG_TAG, "user " + userKey + ", " + uip.getUserAlias() + " has been changed");
                    UserEntity ue = new UserEntity(userKey, uip.getUserAlias(),
                            uip.getUserFirstName(), uip.getUserLastName());
                    new UserEntityTasks().new InsertTask().execute(ue);
                }
            }

            @Override
            public void onChildRemoved(DataSnapshot dataSnapshot) {
                // Removal builds the entity from the removed snapshot so the delete task gets its
                // user key; the delete itself goes by that key.
                String userKey = dataSnapshot.getKey();
                UserItemPart uip = dataSnapshot.getValue(UserItemPart.class);
                if (uip == null) {
                    Log.d(LOG_TAG, "user " + userKey + " is invalid");
                } else {
                    Log.d(LOG_TAG, "user " + userKey + ", " + uip.getUserAlias() + " has been removed");
                    UserEntity ue = new UserEntity(userKey, uip.getUserAlias(),
                            uip.getUserFirstName(), uip.getUserLastName());
                    new UserEntityTasks().new DeleteTask().execute(ue);
                }
            }

            // Move and cancel events are ignored by every child listener in this method, so order
            // changes and cancelled reads leave the cache as it is.
            @Override
            public void onChildMoved(DataSnapshot dataSnapshot, String s) {
            }

            @Override
            public void onCancelled(DatabaseError databaseError) {
            }
        };

        // The user records sit one level below the node MyDatabaseUtil returns, under its "users"
        // child.
        userDbRef = MyDatabaseUtil.getAllUsersDbReference().child("users");
        userDbRef.addChildEventListener(userDbListener);

        carsDbListener = new ChildEventListener() {
            @Override
            public void onChildAdded(DataSnapshot dataSnapshot, String s) {
                // For cars, the snapshot key becomes the car key and the CarsDbItem body goes into
                // a CarEntity; add and change share the insert task.
                String carKey = dataSnapshot.getKey();
                CarsDbItem cdi = dataSnapshot.getValue(CarsDbItem.class);
                Log.d(LOG_TAG, "car " + carKey + ", " +
                        cdi.getDescription() + " has been created");
                CarEntity ue = new CarEntity(carKey, cdi);
                new CarEntityInsertTask().execute(ue);
            }

            @Override
            public void onChildChanged(DataSnapshot dataSnapshot, String s) {
                String carKey = dataSnapshot.getKey();
                CarsDbItem cdi = dataSnapshot.getValue(CarsDbItem.class);
                Log.d(LOG_TAG, "car " + carKey + ", " +
                        cdi.getDescription() + " has been changed");
                CarEntity ue = new CarEntity(carKey, cdi);
                new CarEntityInsertTask().execute(ue);
            }

            @Override
            public void onChildRemoved(DataSnapshot dataSnapshot) {
                // The delete task removes by the entity's carKey, so only the key of the built
                // entity matters for removal.
                String carKey = dataSnapshot.getKey();
                CarsDbItem cdi = dataSnapshot.getValue(CarsDbItem.class);
                Log.d(LOG_TAG, "car " + carKey + ", " +
                        cdi.getDescription() + " has been deleted");
                CarEntity ue = new CarEntity(carKey, cdi);
                new CarEntityDeleteTask().execute(ue);
            }

            @Override
            public void onChildMoved(DataSnapshot dataSnapshot, String s) {
            }

            @Override
            public void onCancelled(DatabaseError databaseError) {
            }
        };

        carsDbRef = MyDatabaseUtil.getAllCarsDbReference();
        carsDbRef.addChildEventListener(carsDbListener);

        clubsDbListener = new ChildEventListener() {
            @Override
            public void onChildAdded(DataSnapshot dataSnapshot, String s) {
                // Clubs follow the same add, change and remove pattern, with the snapshot key as
                // the club key.
                String key = dataSnapshot.getKey();
                ClubsItem ci = dataSnapshot.getValue(ClubsItem.class);
                Log.d(LOG_TAG, "club " + key + ", " +
                        ci.getName() + " has been created");
                ClubEntity ce = new ClubEntity(key, ci);
                new ClubEntityInsertTask().execute(ce);
            }

            @Override
            public void onChildChanged(DataSnapshot dataSnapshot, String s) {
                String key = dataSnapshot.getKey();
                ClubsItem ci = dataSnapshot.getValue(ClubsItem.class);
                Log.d(LOG_TAG, "club " + key + ", " +
                        ci.getName() + " has been changed");
                ClubEntity ce = new ClubEntity(key, ci);
                new ClubEntityInsertTask().execute(ce);
            }

            @Override
            public void onChildRemoved(DataSnapshot dataSnapshot) {
                // The club delete task passes the whole entity to the DAO rather than a key.
                String key = dataSnapshot.getKey();
                ClubsItem ci = dataSnapshot.getValue(ClubsItem.class);
                Log.d(LOG_TAG, "club " + key + ", " +
                        ci.getName() + " has been deleted");
                ClubEntity ce = new ClubEntity(key, ci);
                new ClubEntityDeleteTask().execute(ce);
            }

            @Override
            public void onChildMoved(DataSnapshot dataSnapshot, String s) {
            }

            @Override
            public void onCancelled(DatabaseError databaseError) {
            }
        };

        clubsDbRef = MyDatabaseUtil.getClubsListReference();
        clubsDbRef.addChildEventListener(clubsDbListener);

        countriesDbListener = new ChildEventListener() {
            @Override
            public void onChildAdded(DataSnapshot dataSnapshot, String s) {
                // Countries: add and change insert, removal deletes by the country key.
                String key = dataSnapshot.getKey();
                CountriesItem ci = dataSnapshot.getValue(CountriesItem.class);
                Log.d(LOG_TAG, "country " + key + ", " +
                        ci.getName() + " has been created");
                CountryEntity ce = new CountryEntity(key, ci);
                new CountrieEntityInsertTask().execute(ce);
            }

            @Override
            public void onChildChanged(DataSnapshot dataSnapshot, String s) {
                String key = dataSnapshot.getKey();
                CountriesItem ci = dataSnapshot.getValue(CountriesItem.class);
                Log.d(LOG_TAG, "country " + key + ", " +
                        ci.getName() + " has been changed");
                CountryEntity ce = new CountryEntity(key, ci);
                new CountrieEntityInsertTask().execute(ce);
            }

            @Override
            public void onChildRemoved(DataSnapshot dataSnapshot) {
                String key = dataSnapshot.getKey();
                CountriesItem ci = dataSnapshot.getValue(CountriesItem.class);
                Log.d(LOG_TAG, "country " + key + ", " +
                        ci.getName() + " has been removed");
                CountryEntity ce = new CountryEntity(key, ci);
                new CountrieEntityDeleteTask().execute(ce);
            }

            @Override
            public void onChildMoved(DataSnapshot dataSnapshot, String s) {
            }

            @Override
            public void onCancelled(DatabaseError databaseError) {
            }
        };

        countriesDbRef = MyDatabaseUtil.getCountriesReferenz();
        countriesDbRef.addChildEventListener(countriesDbListener);

        eventsListDbListener = new ChildEventListener() {
            @Override
            public void onChildAdded(DataSnapshot dataSnapshot, String s) {
                // Events: add and change insert the EventEntity, removal deletes by event key.
                String key = dataSnapshot.getKey();
                EventItem ei = dataSnapshot.getValue(EventItem.class);
                Log.d(LOG_TAG, "event " + key + ", " +
                        ei.getName() + " has been added");
                EventEntity ee = new EventEntity(key, ei);
                new EventEntityTasks().new InsertTask().execute(ee);
            }

            @Override
            public void onChildChanged(DataSnapshot dataSnapshot, String s) {
                String key = dataSnapshot.getKey();
                EventItem ei = dataSnapshot.getValue(EventItem.class);
                Log.d(LOG_TAG, "event " + key + ", " +
                        ei.getName() + " has been changed");
                EventEntity ee = new EventEntity(key, ei);
                new EventEntityTasks().new InsertTask().execute(ee);
            }

            @Override
            public void onChildRemoved(DataSnapshot dataSnapshot) {
                String key = dataSnapshot.getKey();
                EventItem ei = dataSnapshot.getValue(EventItem.class);
                Log.d(LOG_TAG, "event " + key + ", " +
                        ei.getName() + " has been removed");
                EventEntity ee = new EventEntity(key, ei);
                new EventEntityTasks().new DeleteTask().execute(ee);
            }

            @Override
            public void onChildMoved(DataSnapshot dataSnapshot, String s) {
            }

            @Override
            public void onCancelled(DatabaseError databaseError) {
            }
        };
        eventsListDbRef = MyDatabaseUtil.getEventsListReference();
        eventsListDbRef.addChildEventListener(eventsListDbListener);

        clubMembersListDbListener = new ChildEventListener() {
            @Override
            public void onChildAdded(DataSnapshot dataSnapshot, String s) {
                // For club members, the snapshot key is the member record key, logged together
                // with the member's user key. When that user key is the signed-in user, the insert
                // and delete tasks also refresh the user level.
                String key = dataSnapshot.getKey();
                ClubMemberItem cmi = dataSnapshot.getValue(ClubMemberItem.class);
                Log.d(LOG_TAG, "club member user " + key + ", " +
                        cmi.getUserKey() + " has been added");
                ClubMemberEntity ee = new ClubMemberEntity(key, cmi);
                new ClubMemberEntityTasks().new InsertTask().execute(ee);
            }

            @Override
            public void onChildChanged(DataSnapshot dataSnapshot, String s) {
                String key = dataSnapshot.getKey();
                ClubMemberItem cmi = dataSnapshot.getValue(ClubMemberItem.class);
                Log.d(LOG_TAG, "club member user " + key + ", " +
                        cmi.getUserKey() + " has been changed");
                ClubMemberEntity ee = new ClubMemberEntity(key, cmi);
                new ClubMemberEntityTasks().new InsertTask().execute(ee);
            }

            @Override
            public void onChildRemoved(DataSnapshot dataSnapshot) {
                String key = dataSnapshot.getKey();
                ClubMemberItem cmi = dataSnapshot.getValue(ClubMemberItem.class);
                Log.d(LOG_TAG, "club member user " + key + ", " +
                        cmi.getUserKey() + " has been removed");
                ClubMemberEntity ee = new ClubMemberEntity(key, cmi);
                new ClubMemberEntityTasks().new DeleteTask().execute(ee);
            }

            @Override
            public void onChildMoved(DataSnapshot dataSnapshot, String s) {
            }

            @Override
            public void onCancelled(DatabaseError databaseError) {
            }
        };

        // Weight data for the current event. Only onChildAdded catches mapping errors; it replaces
        // a failed mapping with an empty WeightDbItem, so the entry still reaches the insert task.
        // That task writes an entry only when eventKey, loggerUserKey and freightTypeItemKey are
        // all set.
        weightDataEventListener = new ChildEventListener() {

            @Override
            public void onChildAdded(DataSnapshot dataSnapshot, String s) {
                String key = dataSnapshot.getKey();
                WeightDbItem wdi;
                try {
                    wdi = dataSnapshot.getValue(WeightDbItem.class);
                } catch (Exception e) {
                    Log.e(LOG_TAG, "Exception converting weight data key " + key + ", " + e.toString());
                    wdi = new WeightDbItem();
                }
                // if eventKey is not set in wei -> use cached event id
                if (wdi.eventKey == null || wdi.eventKey.isEmpty()) {
                    Log.d(LOG_TAG, "weightDataEventListener: eventKey not set, use cached eventKey " + eventKeyCache);
                    // The watched node belongs to eventKeyCache. For example, with eventKeyCache
                    // "e7", an entry whose eventKey is "" is stored with "e7".
                    wdi.setEventKey(eventKeyCache);
                }
                Log.d(LOG_TAG, "weight data key " + key + " has been added, eventKey=" + wdi.getEventKey());
                WeightDataEntity ee = new WeightDataEntity(key, wdi);
                new EventWeightEntityTasks().new InsertTask().execute(ee);
            }

            @Override
            public void onChildChanged(DataSnapshot dataSnapshot, String s) {
                String key = dataSnapshot.getKey();
                // Change events skip the event key fallback when the mapped value is null, and
                // they do not catch mapping errors.
                WeightDbItem wdi = dataSnapshot.getValue(WeightDbItem.class);
                // if eventKey is not set in wei -> use cached event id
                if (wdi != null && (wdi.eventKey == null || wdi.eventKey.isEmpty())) {
                    wdi.setEventKey(eventKeyCache);
                }
                Log.d(LOG_TAG, "weight data key " + key + " has been changed");
                WeightDataEntity ee = new WeightDataEntity(key, wdi);
                new EventWeightEntityTasks().new InsertTask().execute(ee);
            }

            @Override
            public void onChildRemoved(DataSnapshot dataSnapshot) {
                String key = dataSnapshot.getKey();
                // Removal deletes by the weight data key; the mapped body only serves to build the
                // entity.
                WeightDbItem wdi = dataSnapshot.getValue(WeightDbItem.class);
                Log.d(LOG_TAG, "weight data key " + key + " has been removed");
                WeightDataEntity ee = new WeightDataEntity(key, wdi);
                new EventWeightEntityTasks().new DeleteTask().execute(ee);
            }

            @Override
            public void onChildMoved(DataSnapshot dataSnapshot, String s) {
            }

            @Override
            public void onCancelled(DatabaseError databaseError) {
            }
        };

        // Cars attending the current event; add and change insert, removal deletes the entity.
        carAttendingEventListener = new ChildEventListener() {
            @Override
            public void onChildAdded(DataSnapshot dataSnapshot, String s) {
                String key = dataSnapshot.getKey();
                CarAttendingEventItem caei = dataSnapshot.getValue(CarAttendingEventItem.class);
                // if eventKey is not set -> use cached event id
                if (caei.getEventKey() == null) {
                    // Only a null event key is replaced here; an empty string is kept as it is,
                    // unlike in the weight listener.
                    caei.setEventKey(eventKeyCache);
                    Log.d(LOG_TAG, "car attending event data does not has a eventKey==null, used cached event key " + eventKeyCache);
                }
                Log.d(LOG_TAG, "car attending event, car key " + key + " will been added, eventKey=" + caei.getEventKey());
                CarsAttendingEventEntity ee = new CarsAttendingEventEntity(key, caei);
                new CarsAttendingEventEntityTasks().new InsertTask().execute(ee);
            }

            @Override
            public void onChildChanged(DataSnapshot dataSnapshot, String s) {
                String key = dataSnapshot.getKey();
                CarAttendingEventItem caei = dataSnapshot.getValue(CarAttendingEventItem.class);
                // if eventKey is not set -> use cached event id
                if (caei != null && caei.getEventKey() == null) {
                    caei.setEventKey(eventKeyCache);
                }
                Log.d(LOG_TAG, "car attending event, car key " + key + " will be changed");
                CarsAttendingEventEntity ee = new CarsAttendingEventEntity(key, caei);
                new CarsAttendingEventEntityTasks().new InsertTask().execute(ee);
            }

            @Override
            public void onChildRemoved(DataSnapshot dataSnapshot) {
                String key = dataSnapshot.getKey();
                // The delete task passes this whole entity to the DAO.
                CarAttendingEventItem caei = dataSnapshot.getValue(CarAttendingEventItem.class);
                Log.d(LOG_TAG, "car attending event, car key " + key + " will be deleted");
                CarsAttendingEventEntity ee = new CarsAttendingEventEntity(key, caei);
                new CarsAttendingEventEntityTasks().new DeleteTask().execute(ee);
            }

            @Override
            public void onChildMoved(DataSnapshot dataSnapshot, String s) {
            }

            @Override
            public void onCancelled(DatabaseError databaseError) {
            }
        };

        // Locations of the current club; removal passes the whole entity to the DAO delete.
        clubLocationListDbListener = new ChildEventListener() {
            @Override
            public void onChildAdded(DataSnapshot dataSnapshot, String s) {
                String key = dataSnapshot.getKey();
                ClubLocationItem cli = dataSnapshot.getValue(ClubLocationItem.class);
                Log.d(LOG_TAG, "club location " + key + ", " +
                        cli.getName() + " has been added");
                LocationEntity ee = new LocationEntity(key, cli);
                new ClubLocationEntityTasks().new InsertTask().execute(ee);
            }

            @Override
            public void onChildChanged(DataSnapshot dataSnapshot, String s) {
                String key = dataSnapshot.getKey();
                ClubLocationItem cli = dataSnapshot.getValue(ClubLocationItem.class);
                Log.d(LOG_TAG, "club location " + key + ", " +
                        cli.getName() + " has been changed");
                LocationEntity ee = new LocationEntity(key, cli);
                new ClubLocationEntityTasks().new InsertTask().execute(ee);
            }

            @Override
            public void onChildRemoved(DataSnapshot dataSnapshot) {
                String key = dataSnapshot.getKey();
                ClubLocationItem cli = dataSnapshot.getValue(ClubLocationItem.class);
                Log.d(LOG_TAG, "club location " + key + ", " +
                        cli.getName() + " has been removed");
                LocationEntity ee = new LocationEntity(key, cli);
                new ClubLocationEntityTasks().new DeleteTask().execute(ee);
            }

            @Override
            public void onChildMoved(DataSnapshot dataSnapshot, String s) {
            }

            @Override
            public void onCancelled(DatabaseError databaseError) {
            }
        };

        // Freight types of the current club; removal deletes by the freight type key.
        freightTypeListDbListener = new ChildEventListener() {
            @Override
            public void onChildAdded(DataSnapshot dataSnapshot, String s) {
                String key = dataSnapshot.getKey();
                FreightTypeItem cli = dataSnapshot.getValue(FreightTypeItem.class);
                Log.d(LOG_TAG, "freight type item " + key + ", " +
                        cli.getName() + " has been added");
                FreightTypeEntity ee = new FreightTypeEntity(key, cli);
                new FreightTypeEntityTasks().new InsertTask().execute(ee);
            }

            @Override
            public void onChildChanged(DataSnapshot dataSnapshot, String s) {
                String key = dataSnapshot.getKey();
                FreightTypeItem cli = dataSnapshot.getValue(FreightTypeItem.class);
                Log.d(LOG_TAG, "freight type item " + key + ", " +
                        cli.getName() + " has been changed");
                FreightTypeEntity ee = new FreightTypeEntity(key, cli);
                new FreightTypeEntityTasks().new InsertTask().execute(ee);
            }

            @Override
            public void onChildRemoved(DataSnapshot dataSnapshot) {
                String key = dataSnapshot.getKey();
                FreightTypeItem cli = dataSnapshot.getValue(FreightTypeItem.class);
                Log.d(LOG_TAG, "freight type item " + key + ", " +
                        cli.getName() + " has been removed");
                FreightTypeEntity ee = new FreightTypeEntity(key, cli);
                new FreightTypeEntityTasks().new DeleteTask().execute(ee);
            }

            @Override
            public void onChildMoved(DataSnapshot dataSnapshot, String s) {
            }

            @Override
            public void onCancelled(DatabaseError databaseError) {
            }
        };
    }

    /*
    remove the current listener and install in event by using the @eventKey
     */
    private void updateListenerByEventId(String eventKey) {

        // TextUtils.equals treats two nulls as equal and a null against a key as different. With
        // "e1" cached, passing "e1" again keeps both listeners; passing "e2" moves them.
        if (!TextUtils.equals(eventKeyCache, eventKey)) {
            Log.d(LOG_TAG, "updateListenerByEventId(), eventKey = " + eventKey + " changed");
            // The cache is updated before the new listeners are attached, so the event key
            // fallback in the weight and cars-attending listeners stamps entries with the new
            // event's key.
            eventKeyCache = eventKey;
            // cars attending event
            if (carsAttendingEventDbRef != null)
                carsAttendingEventDbRef.removeEventListener(carAttendingEventListener);
            // The old registration is removed first, so the one listener object does not deliver
            // events from two event nodes at once.
            carsAttendingEventDbRef = MyDatabaseUtil.getCarsAttendingEventsDbReference(eventKey);
            carsAttendingEventDbRef.addChildEventListener(carAttendingEventListener);

            // weights
            if (weightDataEventDbRef != null)
                weightDataEventDbRef.removeEventListener(weightDataEventListener);
            // Weights follow the same remove, fetch, attach order for the new key.
            weightDataEventDbRef = MyDatabaseUtil.getEventWeightDataReferenceByID(eventKey);
            weightDataEventDbRef.addChildEventListener(weightDataEventListener);
        } else {
            Log.d(LOG_TAG, "updateListenerByEventId(), eventKey = " + eventKey + " unchanged");
        }
    }

    public void addUserIdToClubID(String clubID, String userID) {
    }

    /*
    remove the current listener and register a new one by using the @clubeKey
     */
    private void updateListenerByClubId(String clubKey) {
        // There is no equality check here. Each call detaches and reattaches all three club
        // listeners, and Firebase then replays the existing children as added events, so the
        // insert tasks write them again.
        Log.d(LOG_TAG, "updateListenerByClubId(), clubKey = " + clubKey);
        // This must be set before updateUserLevelFromDb at the end, which reads it to choose the
        // club for the member lookup.
        clubKeyCache = clubKey;

        // Club members
        if (clubMembersListDbRef != null)
            clubMembersListDbRef.removeEventListener(clubMembersListDbListener);
        clubMembersListDbRef = MyDatabaseUtil.getClubMemeberListReference(clubKey);
        clubMembersListDbRef.addChildEventListener(clubMembersListDbListener);

        // locations
        if (clubLocationListDbRef != null)
            clubLocationListDbRef.removeEventListener(clubLocationListDbListener);
        clubLocationListDbRef = MyDatabaseUtil.getClubLocationReferenz(clubKey);
        clubLocationListDbRef.addChildEventListener(clubLocationListDbListener);

        // freight type
        if (freightTypeListDbRef != null)
            freightTypeListDbRef.removeEventListener(freightTypeListDbListener);
        freightTypeListDbRef = MyDatabaseUtil.getClubFreightTypesDbReference(clubKey);
        freightTypeListDbRef.addChildEventListener(freightTypeListDbListener);

        // Works out the level for the new club from the rows already in Room. Member rows arriving
        // later through the new listener refresh it again when they belong to the signed-in user.
        user.updateUserLevelFromDb(); // update the user level for the new club
    }

    /**
     * Detaches each child listener from its reference and sets both to null. The cars-attending
     * block runs before the cars block because it is guarded by carsDbListener, which the cars
     * block sets to null.
     */
    private void cleanupFirebaseListeners() {
        if (carsDbListener != null) {
            if (carsAttendingEventDbRef != null) {
                carsAttendingEventDbRef.removeEventListener(carAttendingEventListener);
                carAttendingEventListener = null;
            }
            carsAttendingEventDbRef = null;
        }
        // Each block checks the listener first and the reference second, since the club and event
        // references stay null until their update method has run.
        if (userDbListener != null) {
            if (userDbRef != null) {
                userDbRef.removeEventListener(userDbListener);
                userDbRef = null;
            }
            userDbListener = null;
        }
        if (carsDbListener != null) {
            if (carsDbRef != null) {
                carsDbRef.removeEventListener(carsDbListener);
                carsDbRef = null;
            }
            carsDbListener = null;
        }
        if (clubsDbListener != null) {
            if (clubsDbRef != null) {
                clubsDbRef.removeEventListener(clubsDbListener);
                clubsDbRef = null;
            }
            clubsDbListener = null;
        }
        if (countriesDbListener != null) {
            if (countriesDbRef != null) {
                countriesDbRef.removeEventListener(countriesDbListener);
                countriesDbRef = null;
            }
            countriesDbListener = null;
        }
        if (eventsListDbListener != null) {
            if (eventsListDbRef != null) {
                eventsListDbRef.removeEventListener(eventsListDbListener);
                eventsListDbRef = null;
            }
            eventsListDbListener = null;
        }

        if (clubMembersListDbListener != null) {
            if (clubMembersListDbRef != null) {
                clubMembersListDbRef.removeEventListener(clubMembersListDbListener);
                clubMembersListDbRef = null;
            }
            clubMembersListDbListener = null;
        }

        if (clubLocationListDbListener != null) {
            if (clubLocationListDbRef != null) {
                clubLocationListDbRef.removeEventListener(clubLocationListDbListener);
                clubLocationListDbRef = null;
            }
            clubLocationListDbListener = null;
        }

        if (freightTypeListDbListener != null) {
            if (freightTypeListDbRef != null) {
                freightTypeListDbRef.removeEventListener(freightTypeListDbListener);
                freightTypeListDbRef = null;
            }
            freightTypeListDbListener = null;
        }

        if (weightDataEventListener != null) {
            if (weightDataEventDbRef != null) {
                weightDataEventDbRef.removeEventListener(weightDataEventListener);
                weightDataEventDbRef = null;
            }
            weightDataEventListener = null;
        }

    }

    /**
     * Exposes as read-only the same MutableLiveData the online listener writes.
     */
    public LiveData<Boolean> isFirebaseOnline() {
        return firebaseOnline;
    }

    /**
     * Holds the last mapped project properties, or null when the node is missing or the read was
     * cancelled.
     */
    public LiveData<ProjectPropertiesItem> getProjectProperties() {
        return projectProperties;
    }

    /**
     * Register the listener for the firebase online state and the project properties
     */
    protected void registerFirebaseListeners() {

        /*
        register on project properties
         */

        projectPropertiesListener = MyDatabaseUtil.getProjectPropertiesReference().addValueEventListener(
                new ValueEventListener() {
                    @Override
                    public void onDataChange(@NonNull DataSnapshot dataSnapshot) {
                        // A missing node maps to null. Observers therefore get null both when the
                        // properties are absent and, via onCancelled, when the read fails.
                        ProjectPropertiesItem ppi = dataSnapshot.getValue(ProjectPropertiesItem.class);
                        if (ppi != null) {
                            projectProperties.setValue(ppi);
                        } else {
                            projectProperties.setValue(null);
                        }
                    }

                    @Override
                    public void onCancelled(@NonNull DatabaseError databaseError) {
                        projectProperties.setValue(null);
                    }
                });

        /*
        register the on line and off line detection for the current database instance
         */
        mOnlineListener = MyDatabaseUtil.getOnlineStateReference().addValueEventListener(new ValueEventListener() {
            @Override
            public void onDataChange(@NonNull DataSnapshot dataSnapshot) {
                // The snapshot value is cast to Boolean and unboxed, and the result is written to
                // firebaseOnline as true or false.
                boolean connected = (Boolean) dataSnapshot.getValue();

                if (connected) {
                    firebaseOnline.setValue(true);
                } else {
                    firebaseOnline.setValue(false);
                }
                Log.i(LOG_TAG, "Firebase connected = " + firebaseOnline.toString());
            }

            @Override
            public void onCancelled(@NonNull DatabaseError databaseError) {

            }
        });

    }

    /**
     * Removes the two value listeners through references fetched again from MyDatabaseUtil, then
     * sets the listener fields to null, so a second call does nothing.
     */
    protected void unregisterFirebaseListeners() {
        if (mOnlineListener != null) {
            MyDatabaseUtil.getOnlineStateReference().removeEventListener(mOnlineListener);
            mOnlineListener = null;
        }

        if (projectPropertiesListener != null) {
            MyDatabaseUtil.getProjectPropertiesReference().removeEventListener(projectPropertiesListener);
            projectPropertiesListener = null;
        }
    }


    /**
     * Gives callers the User helper, whose getUserLevel returns the cached level.
     */
    public User getUser() {
        return user;
    }

    /**
     * Holds the Firebase uid of the signed-in user, or null when signed out; User reads its
     * current value to choose the level.
     */
    public LiveData<String> getAppUserIdLiveData() {
        return appUserId;
    }

    /**
     * Helper Class to manage the user level info in exchange the club ID
     *
     * It creates a own auth listener for updating the user level
     * changing of user level is done in process of onChildAdd or onChildDelete from ClubMember Entitie table
     */
    public class User {

        protected void User() {
            registerAuthUserListener();
        }

        /**
         * Called from the repository constructor. The auth listener publishes the uid into
         * appUserId and then works out the level again, in both the signed-in and the signed-out
         * branch.
         */
        protected void registerAuthUserListener() {
            mFirebaseAuth = FirebaseAuth.getInstance();
            mAuthListener = new FirebaseAuth.AuthStateListener() {

                @Override
                public void onAuthStateChanged(@NonNull FirebaseAuth firebaseAuth) {
                    FirebaseUser mFirebaseUser = mFirebaseAuth.getCurrentUser();
                    if (mFirebaseUser != null) {
                        String userId = mFirebaseUser.getUid();
                        Log.d(LOG_TAG, "==> onAuthStateChanged:signed_in:" + userId);
                        // Set before updateUserLevelFromDb, which reads the uid back from this
                        // LiveData.
                        appUserId.setValue(userId);

                        updateUserLevelFromDb();

                    } else {
                        appUserId.setValue(null);
                        Log.d(LOG_TAG, "==> onAuthStateChanged:signed_out");
                        updateUserLevelFromDb();
                    }
                }
            };
            mFirebaseAuth.addAuthStateListener(mAuthListener);
        }

        /**
         * Picks the level in three cases. With no signed-in user it is levelUnknown. With a user
         * but no club key it is levelGuest. With both, it first sets levelUnknown and then starts
         * a background lookup that overwrites it. For example, uid "u1" with a null clubKeyCache
         * ends at levelGuest at once.
         */
        private void updateUserLevelFromDb() {
            Log.d(LOG_TAG, "==> updatUserLevelFromDb()");
            String userId = getAppUserIdLiveData().getValue();
            if (userId == null) {
                userLevelCached = UserLevel.levelUnknown;
            } else if (clubKeyCache == null) {
                userLevelCached = UserLevel.levelGuest;
            } else {
                // levelUnknown stays if the lookup finds no member row or an unknown level, and it
                // is also what getUserLevel returns while the lookup is running.
                userLevelCached = UserLevel.levelUnknown; // if user level fetch failed ...
                new UpdateUserLevelAsyncTask().execute();
            }
        }

        /**
         * returns the cached user level, levelUnknown if no access is possible
         */
        public UserLevel getUserLevel() {
            // Logs and returns the cached level without starting a lookup, so callers see the
            // result of the last updateUserLevelFromDb.
            Log.d(LOG_TAG, "Your user level is " + userLevelCached.toString() +
                    ", userId " + getAppUserIdLiveData().getValue() + ", clubId " + clubKeyCache);
            return userLevelCached;
        }

        /**
         * Background lookup of the member row for clubKeyCache and the current uid. Both are read
         * when the task runs, not when it was started.
         */
        private class UpdateUserLevelAsyncTask extends AsyncTask<Void, Void, Void> {

            @Override
            protected Void doInBackground(Void... voids) {
                ClubMemberView cmv = clubMembersViewDao.getClubMemberByUserKey(clubKeyCache, getAppUserIdLiveData().getValue());
                try {
                    if (cmv == null) {
                        userLevelCached = UserLevel.levelUnknown;
                    } else {
                        // valueOf needs the stored memberLevel string to match an enum constant
                        // name exactly; any other string throws IllegalArgumentException and
                        // yields levelUnknown.
                        userLevelCached = UserLevel.valueOf(cmv.memberLevel);
                    }
                } catch (IllegalArgumentException e) {
                    e.printStackTrace();
                    userLevelCached = UserLevel.levelUnknown;
                } catch (Exception e) {
                    // Handles the remaining conversion failures, such as a null memberLevel, which
                    // valueOf rejects with a NullPointerException. cmv is non-null on this path,
                    // because a missing row is handled inside the try without throwing.
                    e.printStackTrace();
                    Log.e(LOG_TAG, "Unknown User Level " + cmv.memberLevel + " in UserLevel Enum");
                    userLevelCached = UserLevel.levelUnknown;
                }
                // Called only for its log line showing the new level.
                getUserLevel();
                return null;
            }
        }

        /**
         * volatile because the background task writes the level while other threads read it
         * through getUserLevel.
         */
        private volatile UserLevel userLevelCached;
        private FirebaseAuth mFirebaseAuth;
        private FirebaseAuth.AuthStateListener mAuthListener;
    }  // end of User class


    // tasks for car table
    protected class CarEntityDeleteTask extends AsyncTask<CarEntity, Void, Void> {
        /**
         * The insert and delete tasks below share one shape. Each loops over its varargs entities
         * on the AsyncTask background thread, logs and skips null entries, and calls the matching
         * DAO fetched from dbInstance. The callers in this class pass exactly one entity per
         * execute.
         */
        private String LOG_TAG = "CarEntityDeleteTask";

        @Override
        protected Void doInBackground(CarEntity... ue) {
            int count = ue.length;
            Log.d(LOG_TAG, "deleting car length=" + count + " on background thread");
            for (int i = 0; i < count; i++) {
                if (ue[i] != null) {
                    Log.d(LOG_TAG, "deleting car pos " + i + ", key " + ue[i].carKey + " on background thread");
                    // Car rows are removed by key, not by entity.
                    dbInstance.carDao().deleteById(ue[i].carKey);
                } else {
                    Log.d(LOG_TAG, "deleting car pos " + i + " is NULL => invalid, skipping");
                }
            }
            return null;
        }
    }

    protected class CarEntityInsertTask extends AsyncTask<CarEntity, Void, Void> {
        private String LOG_TAG = "CarEntityInsertTask";

        @Override
        protected Void doInBackground(CarEntity... ue) {
            int count = ue.length;
            Log.d(LOG_TAG, "inserting car length=" + count + " on background thread");
            for (int i = 0; i < count; i++) {
                if (ue[i] != null) {
                    Log.d(LOG_TAG, "inserting car pos " + i + ", key " + ue[i].carKey + " on background thread");
                    // Also used for changed cars; there is no separate update task.
                    dbInstance.carDao().insert(ue[i]);
                } else {
                    Log.d(LOG_TAG, "inserting car pos " + i + " is NULL => invalid, skipping");
                }
            }
            return null;
        }
    }

    // tasks for countries table
    protected class CountrieEntityDeleteTask extends AsyncTask<CountryEntity, Void, Void> {
        private String LOG_TAG = "CountrieEntityDeleteTask";

        @Override
        protected Void doInBackground(CountryEntity... ue) {
            int count = ue.length;
            Log.d(LOG_TAG, "deleting countrie length=" + count + " on background thread");
            for (int i = 0; i < count; i++) {
                if (ue[i] != null) {
                    Log.d(LOG_TAG, "deleting countrie pos " + i + ", key " + ue[i].countryName + " on background thread");
                    // Deletes by countryKey, while the log line shows countryName.
                    dbInstance.countryDao().deleteByCountryId(ue[i].countryKey);
                } else {
                    Log.d(LOG_TAG, "deleting car pos " + i + " is NULL => invalid, skipping");
                }
            }
            return null;
        }
    }

    protected class CountrieEntityInsertTask extends AsyncTask<CountryEntity, Void, Void> {
        private String LOG_TAG = "CountrieEntityInsertTask";

        @Override
        protected Void doInBackground(CountryEntity... ue) {
            int count = ue.length;
            Log.d(LOG_TAG, "inserting countrie length=" + count + " on background thread");
            for (int i = 0; i < count; i++) {
                if (ue[i] != null) {
                    Log.d(LOG_TAG, "inserting countrie pos " + i + ", key " + ue[i].countryName + " on background thread");
                    dbInstance.countryDao().insert(ue[i]);
                } else {
                    Log.d(LOG_TAG, "inserting car pos " + i + " is NULL => invalid, skipping");
                }
            }
            return null;
        }
    }

    // tasks for club table
    protected class ClubEntityDeleteTask extends AsyncTask<ClubEntity, Void, Void> {
        private String LOG_TAG = "ClubEntityDeleteTask";

        @Override
        protected Void doInBackground(ClubEntity... ue) {
            int count = ue.length;
            Log.d(LOG_TAG, "deleting club length=" + count + " on background thread");
            for (int i = 0; i < count; i++) {
                if (ue[i] != null) {
                    Log.d(LOG_TAG, "deleteing club pos " + i + ", key " + ue[i].clubName + " on background thread");
                    // Club rows are removed by passing the whole entity to the DAO.
                    dbInstance.clubDao().delete(ue[i]);
                } else {
                    Log.d(LOG_TAG, "deleting club pos " + i + " is NULL => invalid, skipping");
                }
            }
            return null;
        }
    }

    protected class ClubEntityInsertTask extends AsyncTask<ClubEntity, Void, Void> {
        private String LOG_TAG = "ClubEntityInsertTask";

        @Override
        protected Void doInBackground(ClubEntity... ue) {
            int count = ue.length;
            Log.d(LOG_TAG, "inserting club length=" + count + " on background thread");
            for (int i = 0; i < count; i++) {
                if (ue[i] != null) {
                    Log.d(LOG_TAG, "inserting club pos " + i + ", key " + ue[i].clubName + " on background thread");
                    // Used for both new and changed clubs.
                    dbInstance.clubDao().insert(ue[i]);
                } else {
                    Log.d(LOG_TAG, "inserting club pos " + i + " is NULL => invalid, skipping");
                }
            }
            return null;
        }
    }


    // tasks for event table
    protected class EventEntityTasks {
        /**
         * The task classes are inner classes, created as new EventEntityTasks().new InsertTask().
         * This way they reach both this prefix for their log tags and the repository's dbInstance.
         */
        protected String LOG_TAG_PREFIX = "EventEntityTasks.";

        protected class DeleteTask extends AsyncTask<EventEntity, Void, Void> {
            private String LOG_TAG = LOG_TAG_PREFIX + "DeleteTask";

            @Override
            protected Void doInBackground(EventEntity... ee) {
                int count = ee.length;
                Log.d(LOG_TAG, "deleteing event length=" + count + " on background thread");
                for (int i = 0; i < count; i++) {
                    if (ee[i] != null) {
                        Log.d(LOG_TAG, "deleteing event pos " + i + ", alias " + ee[i].eventName + " on background thread");
                        // Events are removed by event key.
                        dbInstance.eventDao().deleteByKey(ee[i].eventKey);
                    } else {
                        Log.d(LOG_TAG, "deleteing event pos " + i + " is NULL => invalid, skipping");
                    }
                }
                return null;
            }
        }

        protected class InsertTask extends AsyncTask<EventEntity, Void, Void> {
            private String LOG_TAG = LOG_TAG_PREFIX + "InsertTask";

            @Override
            protected Void doInBackground(EventEntity... ee) {
                int count = ee.length;
                Log.d(LOG_TAG, "inserting event length=" + count + " on background thread");
                for (int i = 0; i < count; i++) {
                    if (ee[i] != null) {
                        Log.d(LOG_TAG, "inserting event pos " + i + ", name " + ee[i].eventName + " on background thread");
                        dbInstance.eventDao().insert(ee[i]);
                    } else {
                        Log.d(LOG_TAG, "inserting event pos " + i + " is NULL => invalid, skipping");
                    }
                }
                return null;
            }
        }
    }

    protected class ClubMemberEntityTasks {
        protected String LOG_TAG_PREFIX = "ClubMemberEntityTasks.";

        protected class DeleteTask extends AsyncTask<ClubMemberEntity, Void, Void> {
            private String LOG_TAG = LOG_TAG_PREFIX + "DeleteTask";

            @Override
            protected Void doInBackground(ClubMemberEntity... ee) {
                int count = ee.length;
                Log.d(LOG_TAG, "deleteing club member length=" + count + " on background thread");
                for (int i = 0; i < count; i++) {
                    if (ee[i] != null) {
                        Log.d(LOG_TAG, "deleteing club member pos " + i + ", alias " + ee[i].userKey + " on background thread");
                        // After the delete, the level is worked out again only when the removed
                        // member is the signed-in user. The null check on the uid avoids calling
                        // compareTo with null while signed out.
                        dbInstance.clubMemberDao().delete(ee[i]);
                        // Read on the background thread; it returns the last value the auth
                        // listener set.
                        String currentUserId = getAppUserIdLiveData().getValue();
                        if (currentUserId != null && ee[i].userKey.compareTo(currentUserId) == 0) {
                            getUser().updateUserLevelFromDb(); // if the user id matched to our current user, update the local user level
                        }
                    } else {
                        Log.d(LOG_TAG, "deleteing club member pos " + i + " is NULL => invalid, skipping");
                    }
                }
                return null;
            }
        }

        protected class InsertTask extends AsyncTask<ClubMemberEntity, Void, Void> {
            private String LOG_TAG = LOG_TAG_PREFIX + "InsertTask";

            @Override
            protected Void doInBackground(ClubMemberEntity... ee) {
                int count = ee.length;
                Log.d(LOG_TAG, "inserting club member length=" + count + " on background thread");
                for (int i = 0; i < count; i++) {
                    if (ee[i] != null) {
                        Log.d(LOG_TAG, "inserting club member pos " + i + ", name " + ee[i].userKey + " on background thread");
                        dbInstance.clubMemberDao().insert(ee[i]);
                        try {
                            // Here a signed-out user gives a null uid, and compareTo(null) throws
                            // a NullPointerException that the catch turns into a log entry; the
                            // row is already inserted by then.
                            if (ee[i].userKey.compareTo(getAppUserIdLiveData().getValue()) == 0) {
                                getUser().updateUserLevelFromDb(); // if the user id matched to our current user, update the local user level
                            }
                        } catch (NullPointerException e) {
                            Log.e(LOG_TAG, "Failed to updayte APP user Level after inserting userId " + ee[i].userKey);
                            e.printStackTrace();
                        }
                    } else {
                        Log.d(LOG_TAG, "inserting club member pos " + i + " is NULL => invalid, skipping");
                    }
                }
                return null;
            }
        }
    }

    protected class ClubLocationEntityTasks {
        protected String LOG_TAG_PREFIX = "ClubLocationEntityTasks.";

        protected class DeleteTask extends AsyncTask<LocationEntity, Void, Void> {
            private String LOG_TAG = LOG_TAG_PREFIX + "DeleteTask";

            @Override
            protected Void doInBackground(LocationEntity... ee) {
                int count = ee.length;
                Log.d(LOG_TAG, "deleteing club location length=" + count + " on background thread");
                for (int i = 0; i < count; i++) {
                    if (ee[i] != null) {
                        Log.d(LOG_TAG, "deleteing club location pos " + i + ", alias " + ee[i].locationName + " on background thread");
                        // Locations are removed by passing the whole entity to the DAO.
                        dbInstance.locationDao().delete(ee[i]);
                    } else {
                        Log.d(LOG_TAG, "deleteing club location pos " + i + " is NULL => invalid, skipping");
                    }
                }
                return null;
            }
        }

        protected class InsertTask extends AsyncTask<LocationEntity, Void, Void> {
            private String LOG_TAG = LOG_TAG_PREFIX + "InsertTask";

            @Override
            protected Void doInBackground(LocationEntity... ee) {
                int count = ee.length;
                Log.d(LOG_TAG, "inserting club location length=" + count + " on background thread");
                for (int i = 0; i < count; i++) {
                    if (ee[i] != null) {
                        Log.d(LOG_TAG, "inserting club location pos " + i + ", name " + ee[i].locationName + " on background thread");
                        dbInstance.locationDao().insert(ee[i]);
                    } else {
                        Log.d(LOG_TAG, "inserting club location pos " + i + " is NULL => invalid, skipping");
                    }
                }
                return null;
            }
        }
    }

    protected class CarsAttendingEventEntityTasks {
        private String LOG_TAG_PREFIX = "CarsAttendingEventEntityTasks.";

        protected class DeleteTask extends AsyncTask<CarsAttendingEventEntity, Void, Void> {
            private String LOG_TAG = LOG_TAG_PREFIX + "DeleteTask";

            @Override
            protected Void doInBackground(CarsAttendingEventEntity... ue) {
                int count = ue.length;
                Log.d(LOG_TAG, "deleteing user length=" + count + " on background thread");
                for (int i = 0; i < count; i++) {
                    if (ue[i] != null) {
                        Log.d(LOG_TAG, "deleteing car attending event pos " + i + ", alias " + ue[i].carKey + " on background thread");
                        // Cars-attending rows are removed by passing the whole entity to the DAO.
                        dbInstance.carsAttendingEventDao().delete(ue[i]);
                    } else {
                        Log.d(LOG_TAG, "deleteing car attending event pos " + i + " is NULL => invalid, skipping");
                    }
                }
                return null;
            }
        }

        protected class InsertTask extends AsyncTask<CarsAttendingEventEntity, Void, Void> {
            private String LOG_TAG = LOG_TAG_PREFIX + "InsertTask";

            @Override
            protected Void doInBackground(CarsAttendingEventEntity... ue) {
                int count = ue.length;
                Log.d(LOG_TAG, "inserting car attending event length=" + count + " on background thread");
                for (int i = 0; i < count; i++) {
                    if (ue[i] != null) {
                        Log.d(LOG_TAG, "inserting car attending event pos " + i + ", carKey " + ue[i].carAttendingEventKey + " on background thread");
                        // Used for both new and changed cars-attending entries.
                        dbInstance.carsAttendingEventDao().insert(ue[i]);
                    } else {
                        Log.d(LOG_TAG, "inserting car attending event pos " + i + " is NULL => invalid, skipping");
                    }
                }
                return null;
            }
        }
    }

    protected class EventWeightEntityTasks {
        private String LOG_TAG_PREFIX = "EventWeightEntityTasks.";

        protected class DeleteTask extends AsyncTask<WeightDataEntity, Void, Void> {
            private String LOG_TAG = LOG_TAG_PREFIX + "DeleteTask";

            @Override
            protected Void doInBackground(WeightDataEntity... ue) {
                int count = ue.length;
                Log.d(LOG_TAG, "deleteing user length=" + count + " on background thread");
                for (int i = 0; i < count; i++) {
                    if (ue[i] != null) {
                        Log.d(LOG_TAG, "deleting weight data attending event pos " + i + ", weightDataKey " + ue[i].weightDataKey + " on background thread");
                        // Weight rows are removed by their weight data key.
                        dbInstance.weightDataDao().deleteById(ue[i].weightDataKey);
                    } else {
                        Log.d(LOG_TAG, "deleting weight data attending event pos " + i + " is NULL => invalid, skipping");
                    }
                }
                return null;
            }
        }

        protected class InsertTask extends AsyncTask<WeightDataEntity, Void, Void> {
            private String LOG_TAG = LOG_TAG_PREFIX + "InsertTask";

            @Override
            protected Void doInBackground(WeightDataEntity... ue) {
                int count = ue.length;
                Log.d(LOG_TAG, "inserting weight data attending event length=" + count + " on background thread");
                for (int i = 0; i < count; i++) {
                    if (ue[i] != null) {
                        // An entry missing the event key, the logger user key or the freight type
                        // key is logged and skipped, so this task writes only weight rows where
                        // all three are set.
                        if (ue[i].eventKey != null && ue[i].loggerUserKey != null && ue[i].freightTypeItemKey != null) {
                            Log.d(LOG_TAG, "inserting weight data attending event pos " + i + ", weightDataKey " + ue[i].weightDataKey + " on background thread");
                            dbInstance.weightDataDao().insert(ue[i]);
                        } else {
                            Log.d(LOG_TAG, "inserting weight data attending weightDataKey " + ue[i].weightDataKey + " pos " + i
                                    + " failed as some data is NULL => invalid, skipping, eventKey=" + ue[i].eventKey
                                    + ", loggerUserKey=" + ue[i].loggerUserKey + ", freightTypeItemKey=" + ue[i].freightTypeItemKey);
                        }
                    } else {
                        Log.d(LOG_TAG, "inserting weight data attending event pos " + i + " is NULL => invalid, skipping");
                    }
                }
                return null;
            }
        }
    }

    protected class FreightTypeEntityTasks {
        protected String LOG_TAG_PREFIX = "FreightTypeEntityTasks.";

        protected class DeleteTask extends AsyncTask<FreightTypeEntity, Void, Void> {
            private String LOG_TAG = LOG_TAG_PREFIX + "DeleteTask";

            @Override
            protected Void doInBackground(FreightTypeEntity... ue) {
                int count = ue.length;
                Log.d(LOG_TAG, "deleteing freight type length=" + count + " on background thread");
                for (int i = 0; i < count; i++) {
                    if (ue[i] != null) {
                        Log.d(LOG_TAG, "deleteing freight type pos " + i + ", alias " + ue[i].freigthTypeName + " on background thread");
                        // Freight types are removed by key.
                        dbInstance.freightTypeDao().deleteById(ue[i].freigthTypeKey);
                    } else {
                        Log.d(LOG_TAG, "deleteing freight type pos " + i + " is NULL => invalid, skipping");
                    }
                }
                return null;
            }
        }

        protected class InsertTask extends AsyncTask<FreightTypeEntity, Void, Void> {
            private String LOG_TAG = LOG_TAG_PREFIX + "InsertTask";

            @Override
            protected Void doInBackground(FreightTypeEntity... ue) {
                int count = ue.length;
                Log.d(LOG_TAG, "inserting freight type length=" + count + " on background thread");
                for (int i = 0; i < count; i++) {
                    if (ue[i] != null) {
                        Log.d(LOG_TAG, "inserting freight type pos " + i + ", name " + ue[i].freigthTypeName + " on background thread");
                        // Used for both new and changed freight types.
                        dbInstance.freightTypeDao().insert(ue[i]);
                    } else {
                        Log.d(LOG_TAG, "inserting freight type pos " + i + " is NULL => invalid, skipping");
                    }
                }
                return null;
            }
        }
    }

    protected class UserEntityTasks {
        protected String LOG_TAG_PREFIX = "UserEntityTasks.";

        protected class DeleteTask extends AsyncTask<UserEntity, Void, Void> {
            private String LOG_TAG = LOG_TAG_PREFIX + "DeleteTask";

            @Override
            protected Void doInBackground(UserEntity... ue) {
                int count = ue.length;
                Log.d(LOG_TAG, "deleteing user length=" + count + " on background thread");
                for (int i = 0; i < count; i++) {
                    if (ue[i] != null) {
                        Log.d(LOG_TAG, "deleteing user pos " + i + ", alias " + ue[i].userAlias + " on background thread");
                        // Users are removed by user key.
                        dbInstance.userDao().deleteByUserId(ue[i].userKey);
                    } else {
                        Log.d(LOG_TAG, "deleteing user pos " + i + " is NULL => invalid, skipping");
                    }
                }
                return null;
            }
        }

        protected class InsertTask extends AsyncTask<UserEntity, Void, Void> {
            private String LOG_TAG = LOG_TAG_PREFIX + "InsertTask";

            @Override
            protected Void doInBackground(UserEntity... ue) {
                int count = ue.length;
                Log.d(LOG_TAG, "inserting user length=" + count + " on background thread");
                for (int i = 0; i < count; i++) {
                    if (ue[i] != null) {
                        Log.d(LOG_TAG, "inserting user pos " + i + ", alias " + ue[i].userAlias + " on background thread");
                        // Used for both new and changed users.
                        dbInstance.userDao().insert(ue[i]);
                    } else {
                        Log.d(LOG_TAG, "inserting user pos " + i + " is NULL => invalid, skipping");
                    }
                }
                return null;
            }
        }
    }
}
