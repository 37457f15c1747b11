/*
 * Keeps a local database in step with Firebase Realtime Database nodes and sends user edits back
 * to Firebase. Child listeners copy each added, changed or removed node into local tables through
 * AsyncTask subclasses, which run the DAO calls off the main thread. Club-scoped and event-scoped
 * listeners move to new nodes when setClubKey or setEventKey is called. Most reads return DAO
 * LiveData, so screens see a Firebase change once its local write lands. UserSession tracks the
 * signed-in user id, the user's level in the current club and the inbox listener; saveCar and
 * addWeightRecord write to Firebase rather than to local tables.
 */
package app.data;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.AsyncTask;
import android.util.Log;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.FirebaseUser;
import com.google.firebase.database.ChildEventListener;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.ValueEventListener;
import com.google.firebase.storage.OnProgressListener;
import com.google.firebase.storage.StorageReference;
import com.google.firebase.storage.UploadTask;

import de.caldetix.android.dbHelpers.CarAttendingEventItem;
import de.caldetix.android.dbHelpers.CarsDbItem;
import de.caldetix.android.dbHelpers.ClubLocationItem;
import de.caldetix.android.dbHelpers.ClubMemberItem;
import de.caldetix.android.dbHelpers.ClubsItem;
import de.caldetix.android.dbHelpers.CountriesItem;
import de.caldetix.android.dbHelpers.EventItem;
import de.caldetix.android.dbHelpers.FreightTypeItem;
import de.caldetix.android.dbHelpers.MessageItem;
import de.caldetix.android.dbHelpers.NewCarDbItem;
import de.caldetix.android.dbHelpers.ProjectPropertiesItem;
import de.caldetix.android.dbHelpers.UserItemPart;
import de.caldetix.android.dbHelpers.WeightDbItem;
import de.caldetix.android.freightweight.R;
import de.caldetix.android.roomPart.AppDatabase;
import de.caldetix.android.roomPart.ClubsView;
import de.caldetix.android.roomPart.CountryEntity;

import app.freight.BitmapHelper;
import app.freight.DbRefs;
import app.freight.StorageRefs;
import app.freight.UserLevel;

import java.io.ByteArrayOutputStream;
import java.util.List;

/**
 * One process-wide instance, obtained through getInstance, owns every Firebase listener and DAO
 * handle. Callers share its cached club and event keys, so a setClubKey or setEventKey call from
 * one screen changes what every other screen's queries are fed.
 */
public class DbRepository {
    private ValueEventListener projectListener;
    private AppDatabase database;

    private static DbRepository instance;

    /**
     * Read only by the if-blocks before each listener and task step, which have empty bodies.
     */
    private boolean debugLogging=true;

    /**
     * Written by the listener on connectedInfoRef. It has no value until that listener's first
     * callback.
     */
    private MutableLiveData<Boolean> connectedLiveData;
    /**
     * Written by the auth state listener: the Firebase uid while a user is signed in, null after
     * sign-out. saveCar, attachMessageListener, updateUserLevel and the club member tasks all read
     * it through getValue.
     */
    private MutableLiveData<String> userIdLiveData;
    /**
     * Holds the last project properties snapshot. It is set to null both when the node has no
     * value and when the listener is cancelled.
     */
    private MutableLiveData<ProjectPropertiesItem> projectLiveData;
    private ValueEventListener connectedListener;
    private DatabaseReference userRef;
    private ChildEventListener userListener;
    private CarDao2 carDao2;
    private DatabaseReference carRef;
    private ChildEventListener carListener;
    private CarAttendanceDao carAttendanceDao;
    private DatabaseReference clubRef;
    private ChildEventListener clubListener;
    private CarDao carEntityDao;
    private DatabaseReference countryRef;
    private ChildEventListener countryListener;
    private EventDao eventDao;
    private DatabaseReference eventRef;
    private ChildEventListener eventListener;

    private DatabaseReference messageRef;
    private ChildEventListener messageListener;

    private DatabaseReference clubMemberRef;
    private ChildEventListener clubMemberListener;
    /**
     * Last key passed to setClubKey. updateUserLevel uses it to choose between guest level and a
     * membership lookup, and UserLevelLoadTask queries with it.
     */
    private String cachedClubKey;
    private AttendingCarsDao attendingCarsDao;
    private DatabaseReference carAttendingRef;
    private ChildEventListener carAttendingListener;
    private DatabaseReference weightRef;
    private ChildEventListener weightListener;
    /**
     * Last non-null key passed to setEventKey. It makes repeated calls with the same key no-ops
     * and fills in a missing eventKey on weight and attending-car entries.
     */
    private String cachedEventKey;
    /**
     * Its table is the one cleared on every sign-in and sign-out, and UserMessageTasks write to it
     * through database.syncDao().
     */
    private SyncDao messageDao;
    private UserMessageViewDao messageFeedDao;
    private DatabaseReference freightTypeRef;
    private ChildEventListener freightTypeListener;

    private UserSession userSession;
    private ClubMemberViewAllDao clubMemberViewAllDao;
    private EventQueryDao eventQueryDao;
    private LocationDao clubLocationDao;
    private ClubMemberViewDao clubMemberViewDao;
    private ClubDao freightTypeDao;
    private CarAttendingEventDao carAttendingEventDao;
    private DatabaseReference clubLocationRef;
    private ChildEventListener clubLocationListener;
    private UserDao userDao;
    private UserMessageStore userMessageStore;
    private WeightSumDao weightSumDao;

    /**
     * Protected so that code outside the class goes through getInstance. The database handle is
     * taken first because every DAO below comes from it.
     */
    protected DbRepository(Context context){
        database = AppDatabase.getInstance(context);


        // The session is created and its auth listener registered before the Firebase listeners
        // start. The session's callbacks use userIdLiveData, which is assigned further down in
        // this constructor.
        userSession = new UserSession();
        userSession.initAuthListener();
        // Project, connection and list listeners start here. Club member, club location, attending
        // car and weight listeners wait for setClubKey and setEventKey.
        attachProjectListeners();
        attachChildListeners();


        // This local variable shadows the field. The DAOs below are read from the object that
        // getInstance returns here.
        AppDatabase database;
        database = AppDatabase.getInstance(context);
        clubMemberViewAllDao = database.clubMemberViewAllDao();
        eventQueryDao = database.eventQueryDao();
        clubMemberViewAllDao = database.clubMemberViewAllDao();
        clubLocationDao = database.locationDao();
        clubMemberViewDao = database.clubMemberViewDao();
        freightTypeDao = database.clubDao();
        carAttendingEventDao = database.carAttendingEventDao();
        attendingCarsDao = database.attendingCarsDao();
        carAttendanceDao = database.carAttendanceDao();
        carDao2 = database.carDao2();

        // Created without a value, so getValue returns null until the matching listener first sets
        // it.
        connectedLiveData = new MutableLiveData<>();
        userIdLiveData = new MutableLiveData<>();
        projectLiveData = new MutableLiveData<>();

        userDao = database.userDao();

        messageDao = database.syncDao();
        messageFeedDao = database.userMessageViewDao();

        userMessageStore = database.userMessageStore();
        carEntityDao = database.carDao();
        weightSumDao = database.weightSumDao();
        eventDao = database.eventDao();
    }

    /**
     * Builds the instance lazily. The second null check inside the lock means two threads that
     * both pass the first check still create only one repository. The context passed on later
     * calls is ignored once the instance exists.
     */
    public static DbRepository getInstance(Context context){
        if(instance==null){
            synchronized (DbRepository.class){
                if(instance==null){
                    instance = new DbRepository(context);
                }
            }
        }
        return instance;
    }

    /**
     * Only rows of eventKey whose car key appears in carKeys are asked for. The filter itself is
     * done by the DAO query.
     */
    public LiveData<List<CarAttendance>> getCarsByKeys(String eventKey, final List<String> carKeys) {
        return carAttendanceDao.getCarsAttendingEventForCars(eventKey, carKeys);
    }
    public LiveData<List<CarAttendance>> getCarsByEvent(String eventKey) {
        return carAttendanceDao.getCarsAttendingEvent(eventKey);
    }

    public LiveData<List<ClubMember>> getClubMembers(String clubKey){
        return clubMemberViewDao.getClubMembers(clubKey);
    }

    /**
     * Returns a plain row rather than LiveData, so the query runs on, and blocks, the calling
     * thread.
     */
    public Event getEventByKey(String eventKey){
        return eventDao.findByKey(eventKey);
    }
    public LiveData<Event2> getEventLive(String eventKey){
        return eventQueryDao.observeOne(eventKey);
    }
    public LiveData<List<Event2>> getEventsByClub(String clubKey){
        return eventQueryDao.observeList(clubKey);
    }

    /**
     * Same as getEventByKey: a direct, blocking lookup by key.
     */
    public ClubLocation getClubLocation(String key){
        return clubLocationDao.getLocationByKey(key);
    }


    public LiveData<ProjectPropertiesItem> getProjectProperties(){
        return projectLiveData;
    }
    public UserSession getUserSession(){
        return userSession;
    }

    /**
     * Blocking lookup of one user row that userListener copied from Firebase.
     */
    public UserEntity getUserByKey(String key){
        return userDao.getById(key);
    }
    /**
     * Reads the uid straight from FirebaseAuth instead of userIdLiveData, so it works even before
     * the auth listener's first callback has set that LiveData. Returns null when nobody is signed
     * in, so callers must null-check before observing.
     */
    public LiveData<List<Message>> getCurrentUserMessages(){

        String currentUserId = null;
        if(userSession.auth.getCurrentUser() == null)
            return null;
        else
            currentUserId = userSession.auth.getCurrentUser().getUid();

        if (currentUserId!=null){
            return messageFeedDao.getMessagesForReceiver(currentUserId);
        } else {
            return null;
        }
    }

    /**
     * An empty filter means no filtering. For example, null or "" returns getAllUsers(), while
     * "ma" goes to searchUsers("ma"), whose matching rule lives in the DAO.
     */
    public LiveData<List<UserEntity>> findUsers(String searchText){
        if (searchText == null || searchText.length()==0){
            return userDao.getAllUsers();
        } else {
            return userDao.searchUsers(searchText);
        }
    }

    /**
     * Only writes to Firebase. push() creates a new unique child key under the event's weight
     * node, and the entry reaches the local table only through weightListener while eventKey is
     * the cached event. Callers pass the weights as Float objects.
     */
    public void addWeightRecord(String loggerUserId, String eventKey, String carKey, String freightTypeKey, Float totalWeight, Float emptyWeight) {

        WeightDbItem weightItem = new WeightDbItem();
        weightItem.setTotalWeight(totalWeight);
        weightItem.setEmptyWeight(emptyWeight);
        weightItem.setEventKey(eventKey);
        weightItem.setLoggerUserID(loggerUserId);
        weightItem.setCarDbItemKey(carKey);
        weightItem.setFreightTypeItemKey(freightTypeKey);
        // The log time is the device clock in milliseconds, not a server timestamp.
        weightItem.setLogDate(System.currentTimeMillis());

        DbRefs.eventWeightEntryRef(eventKey).push().setValue(weightItem);
    }

    public LiveData<Boolean> getConnectionState(){
        return connectedLiveData;
    }


    /**
     * Registers two value listeners on fixed nodes. Their callbacks only write LiveData fields, so
     * they do not depend on the club or event keys.
     */
    protected void attachProjectListeners(){
        projectListener = DbRefs.projectPropertiesRef().addValueEventListener(new ValueEventListener() {
            @Override
            public void onCancelled(DatabaseError databaseError) {
                projectLiveData.setValue(null);
            }
            @Override
            public void onDataChange(DataSnapshot dataSnapshot) {
                // getValue returns null when the node is missing. Both branches therefore end with
                // projectLiveData holding either the parsed item or null.
                ProjectPropertiesItem project = dataSnapshot.getValue(ProjectPropertiesItem.class);
                if (project !=null){
                    projectLiveData.setValue(project);
                } else {
                    projectLiveData.setValue(null);
                }
            }
        });
        // Mirrors the boolean under connectedInfoRef into connectedLiveData, so observers see each
        // switch between online and offline.
        connectedListener = DbRefs.connectedInfoRef().addValueEventListener(new ValueEventListener() {
            @Override
            public void onDataChange(DataSnapshot snapshot) {
                boolean connected = (Boolean) snapshot.getValue();
                if (connected) {
                    connectedLiveData.setValue(true);
                } else {
                    connectedLiveData.setValue(false);
                }
                Log.i("DbRepository", "Firebase connected = "+connectedLiveData.toString());
            }
            @Override
            public void onCancelled(DatabaseError error) { }
        });


    }

    /**
     * Updates the local attendance row for eventKey and carKey in the background through
     * carAttendingEventDao.updateLoad. Nothing is written to Firebase, so a later callback from
     * carAttendingListener for the same row can replace these values.
     */
    public void updateCarLoad(final String eventKey, final String carKey, final int carLoadCnt, float sumEmptyWeight, final float carLoadTotal, final float carLoadSummary) {
        AsyncTask<Object, Void, Void> task = new AsyncTask<Object, Void, Void>() {
            @Override
            protected Void doInBackground(Object... voids) {
                carAttendingEventDao.updateLoad(
                        eventKey,
                        carKey,
                        carLoadCnt,
                        carLoadTotal,
                        carLoadSummary
                );
                return null;
            }
        };
        task.execute();

    }

    /**
     * Rewrites the whole car node with the new empty weight and keeps every other field from the
     * local car row. The result is shown as a toast when the activity is non-null.
     */
    public void updateEmptyWeight(Activity activity, String carKey, Float emptyWeight) {
        // Only values strictly between 0 and 50 pass. 0 and 50 return at once without a toast,
        // while 49.5 continues.
        if (!(emptyWeight > 0 && emptyWeight < 50)) return;
        AsyncTask<String, Void, Boolean> task = new AsyncTask<String, Void, Boolean>() {

            @Override
            protected Boolean doInBackground(String... keys) {
                String carKey = keys[0];
                CarEntity[] carsFound;
                CarEntity prevCar;
                // The lookup returns an array. An empty array means the car is not known locally,
                // and the first element is used when there are several.
                carsFound = carEntityDao.findByKey(carKey);
                if (carsFound.length == 0){ //car not found
                    return false;
                } else { //car found
                    prevCar = carsFound[0];
                    // An empty addToEventId leaves the event field unset, and a null uri makes
                    // saveCar keep the stored image, so no upload starts. saveCar runs on the
                    // background thread here.
                    saveCar(activity, "", carKey, prevCar.carIdentId, prevCar.carOwnerUserKey, prevCar.carDescription, emptyWeight, null, prevCar.defaultLoadTypeId);

                }
                return true;
            }

            @Override
            protected void onPostExecute(Boolean success) {
                // onPostExecute runs on the main thread, so the toast can be shown here. Success
                // only means the Firebase write was queued, not that it reached the server, which
                // the success text warns about.
                if ( activity != null){
                    String message;
                    if (success) {
                        message = "Das Leergewicht wird in kürze Aktualisiert (Online Verbindung Notwendig)";
                    } else {
                        message = "Fehler: Das Leergewicht konnte nicht aktualisiert werden";
                    }

                    Toast.makeText(activity, message, Toast.LENGTH_SHORT).show();
                }
            }
        }.execute(carKey);
    }

    /**
     * Unlike setEventKey, calling this again with the same key still removes and re-adds both club
     * listeners and reloads the user level.
     */
    public void setClubKey(String clubKey) {
        attachClubMemberListener(clubKey);

    }

    /**
     * A null key, or the key already cached, leaves the current event listeners attached.
     */
    public void setEventKey(String eventKey) {
        attachEventListeners(eventKey);
    }

    /**
     * Same read-modify-write as updateEmptyWeight but for the tag id, with no range check and no
     * toast. The keys travel as varargs, keys[0] the car key and keys[1] the tag, into local
     * variables that shadow the parameters.
     */
    public void updateCarTag(Activity activity, String carKey, String carIdentId) {
        new AsyncTask<String, Void, Boolean>() {

            @Override
            protected Boolean doInBackground(String... keys) {
                String carKey = keys[0];
                String carIdentId = keys[1];
                CarEntity[] carsFound;
                CarEntity prevCar;
                carsFound = carEntityDao.findByKey(carKey);
                if (carsFound.length == 0){ //car not found
                    return false;
                } else { //car found
                    prevCar = carsFound[0];
                    // The stored empty weight is passed through unchanged, so only the tag differs
                    // in the rewritten node.
                    saveCar(activity, "", carKey, carIdentId, prevCar.carOwnerUserKey, prevCar.carDescription, prevCar.emptyWeight, null, prevCar.defaultLoadTypeId);
                    return true;
                }

            }

            @Override
            protected void onPostExecute(Boolean success) {
                super.onPostExecute(success);
            }
        }.execute(carKey, carIdentId);
    }

    /**
     * Builds every child listener. Six of them (users, cars, clubs, countries, events, freight
     * types) are attached to fixed nodes here. The four scoped listeners are only kept in fields
     * until a key is known.
     */
    private void attachChildListeners(){
        //Users Listener
        userListener = new ChildEventListener() {

            @Override
            public void onChildRemoved(@NonNull DataSnapshot dataSnapshot) {
                // The removed snapshot still carries the old value. It is needed only to build an
                // entity whose key the delete task uses.
                String key = dataSnapshot.getKey();
                UserItemPart userItem = dataSnapshot.getValue(UserItemPart.class);
                // A node that cannot be read as UserItemPart is logged and skipped, so the local
                // row for that key stays.
                if (userItem == null){
                    Log.w("DbRepository", "user "+key + " is invalid");
                } else {
                    if (debugLogging) {}
                    UserEntity user = new UserEntity(key, userItem.getUserAlias(), userItem.getUserFirstName(), userItem.getUserLastName());
                    new UserTasks().new UserDeleteTask().execute(user);
                }
            }

            // A change is written with the same insert task as an addition, so both rely on the
            // DAO's insert to store the row.
            @Override
            public void onChildChanged(@NonNull DataSnapshot dataSnapshot, String previousChildName) {
                String key = dataSnapshot.getKey();
                UserItemPart userItem = dataSnapshot.getValue(UserItemPart.class);
                if (userItem == null){
                    Log.w("DbRepository", "user "+key + " is invalid");
                } else {
                    if (debugLogging) {}
                    UserEntity user = new UserEntity(key, userItem.getUserAlias(), userItem.getUserFirstName(), userItem.getUserLastName());
                    new UserTasks().new UserInsertTask().execute(user);
                }
            }

            @Override
            public void onChildMoved(@NonNull DataSnapshot dataSnapshot, String previousChildName) {

            }

            @Override
            public void onChildAdded(@NonNull DataSnapshot dataSnapshot, String previousChildName) {
                String key = dataSnapshot.getKey();
                UserItemPart userItem = dataSnapshot.getValue(UserItemPart.class);
                if (userItem == null){
                    Log.w("DbRepository", "user "+key + " is invalid");
                } else {
                    if (debugLogging) {}
                    UserEntity user = new UserEntity(key, userItem.getUserAlias(), userItem.getUserFirstName(), userItem.getUserLastName());
                    new UserTasks().new UserInsertTask().execute(user);
                }

            }

            @Override
            public void onCancelled(@NonNull DatabaseError databaseError) {

            }
        };

        // The user list sits under a "users" child of usersDataRef, not at that reference itself.
        userRef = DbRefs.usersDataRef().child("users");
        userRef.addChildEventListener(userListener);

        //Cars List
        carListener = new ChildEventListener() {
            @Override
            public void onChildAdded(@NonNull DataSnapshot dataSnapshot, String s) {
                String key = dataSnapshot.getKey();
                CarsDbItem item = dataSnapshot.getValue(CarsDbItem.class);

                if (debugLogging) {}
                // The raw key becomes the car key. CarDeleteTask later deletes by that key alone.
                CarEntity carEntity = new CarEntity(key, item);
                new CarInsertTask().execute(carEntity);


            }

            @Override
            public void onChildChanged(@NonNull DataSnapshot dataSnapshot, String s) {
                String key = dataSnapshot.getKey();
                CarsDbItem item = dataSnapshot.getValue(CarsDbItem.class);

                if (debugLogging) {}
                CarEntity carEntity = new CarEntity(key, item);
                new CarInsertTask().execute(carEntity);

            }

            @Override
            public void onChildRemoved(@NonNull DataSnapshot dataSnapshot) {
                String key = dataSnapshot.getKey();
                CarsDbItem item = dataSnapshot.getValue(CarsDbItem.class);

                if (debugLogging) {}
                CarEntity carEntity = new CarEntity(key, item);
                // Only the key of this entity is used by the delete task.
                new CarDeleteTask().execute(carEntity);

            }

            @Override
            public void onChildMoved(@NonNull DataSnapshot dataSnapshot, String s) {

            }

            @Override
            public void onCancelled(@NonNull DatabaseError databaseError) {

            }
        };
        carRef = DbRefs.allCarsRef();
        carRef.addChildEventListener(carListener);

        //Clubs List
        clubListener = new ChildEventListener() {
            @Override
            public void onChildAdded(@NonNull DataSnapshot dataSnapshot, String s) {
                String key = dataSnapshot.getKey();
                ClubsItem item = dataSnapshot.getValue(ClubsItem.class);

                if (debugLogging) {}
                // Clubs go through clubDao2, a different DAO from the clubDao that freight types
                // are written to.
                ClubEntity club_entity = new ClubEntity(key, item);
                new ClubInsertTask().execute(club_entity);

            }

            @Override
            public void onChildChanged(@NonNull DataSnapshot dataSnapshot, String s) {
                String key = dataSnapshot.getKey();
                ClubsItem item = dataSnapshot.getValue(ClubsItem.class);

                if (debugLogging) {}
                ClubEntity club_Entity = new ClubEntity(key, item);
                new ClubInsertTask().execute(club_Entity);

            }

            @Override
            public void onChildRemoved(@NonNull DataSnapshot dataSnapshot) {
                String key = dataSnapshot.getKey();
                ClubsItem item = dataSnapshot.getValue(ClubsItem.class);

                if (debugLogging) {}
                ClubEntity club_Entity = new ClubEntity(key, item);
                new ClubDeleteTask().execute(club_Entity);

            }

            @Override
            public void onChildMoved(@NonNull DataSnapshot dataSnapshot, String s) {

            }

            @Override
            public void onCancelled(@NonNull DatabaseError databaseError) {

            }
        };
        clubRef = DbRefs.clubsListRef();
        clubRef.addChildEventListener(clubListener);

        //Country List
        countryListener = new ChildEventListener() {
            @Override
            public void onChildAdded(@NonNull DataSnapshot dataSnapshot, String s) {
                String key = dataSnapshot.getKey();
                CountriesItem item = dataSnapshot.getValue(CountriesItem.class);

                if (debugLogging) {}
                // Countries are deleted later by countryKey, so only the key of a removed snapshot
                // matters.
                CountryEntity entity = new CountryEntity(key, item);
                new CountryInsertTask().execute(entity);


            }

            @Override
            public void onChildChanged(@NonNull DataSnapshot dataSnapshot, String s) {
                String key = dataSnapshot.getKey();
                CountriesItem item = dataSnapshot.getValue(CountriesItem.class);

                if (debugLogging) {}
                CountryEntity entity = new CountryEntity(key, item);
                new CountryInsertTask().execute(entity);


            }

            @Override
            public void onChildRemoved(@NonNull DataSnapshot dataSnapshot) {
                String key = dataSnapshot.getKey();
                CountriesItem item = dataSnapshot.getValue(CountriesItem.class);

                if (debugLogging) {}
                CountryEntity entity = new CountryEntity(key, item);
                new CountryDeleteTask().execute(entity);


            }

            @Override
            public void onChildMoved(@NonNull DataSnapshot dataSnapshot, String s) {

            }

            @Override
            public void onCancelled(@NonNull DatabaseError databaseError) {

            }
        };
        countryRef = DbRefs.countriesRef();
        countryRef.addChildEventListener(countryListener);

        //event List
        eventListener = new ChildEventListener() {
            @Override
            public void onChildAdded(@NonNull DataSnapshot dataSnapshot, String s) {
                String key = dataSnapshot.getKey();
                EventItem item = dataSnapshot.getValue(EventItem.class);

                if (debugLogging) {}
                // Events are mirrored for every event in the list node, whatever setEventKey has
                // cached.
                Event entity = new Event(key, item);
                new EventTasks().new EventInsertTask().execute(entity);


            }

            @Override
            public void onChildChanged(@NonNull DataSnapshot dataSnapshot, String s) {
                String key = dataSnapshot.getKey();
                EventItem item = dataSnapshot.getValue(EventItem.class);

                if (debugLogging) {}
                Event entity = new Event(key, item);
                new EventTasks().new EventInsertTask().execute(entity);


            }

            @Override
            public void onChildRemoved(@NonNull DataSnapshot dataSnapshot) {
                String key = dataSnapshot.getKey();
                EventItem item = dataSnapshot.getValue(EventItem.class);

                if (debugLogging) {}
                Event entity = new Event(key, item);
                new EventTasks().new EventDeleteTask().execute(entity);


            }

            @Override
            public void onChildMoved(@NonNull DataSnapshot dataSnapshot, String s) {

            }

            @Override
            public void onCancelled(@NonNull DatabaseError databaseError) {

            }
        };
        eventRef = DbRefs.eventsListRef();
        eventRef.addChildEventListener(eventListener);

        //Club members, attached in attachClubMemberListener()
        clubMemberListener = new ChildEventListener() {
            @Override
            public void onChildAdded(@NonNull DataSnapshot dataSnapshot, String s) {
                String key = dataSnapshot.getKey();
                ClubMemberItem item = dataSnapshot.getValue(ClubMemberItem.class);

                if (debugLogging) {}
                ClubMemberEntity entity = new ClubMemberEntity(key, item);
                new ClubMemberTasks().new ClubMemberInsertTask().execute(entity);
            }

            @Override
            public void onChildChanged(@NonNull DataSnapshot dataSnapshot, String s) {
                String key = dataSnapshot.getKey();
                ClubMemberItem item = dataSnapshot.getValue(ClubMemberItem.class);

                if (debugLogging) {}
                ClubMemberEntity entity = new ClubMemberEntity(key, item);
                new ClubMemberTasks().new ClubMemberInsertTask().execute(entity);
            }

            @Override
            public void onChildRemoved(@NonNull DataSnapshot dataSnapshot) {
                String key = dataSnapshot.getKey();
                ClubMemberItem item = dataSnapshot.getValue(ClubMemberItem.class);

                if (debugLogging) {}
                ClubMemberEntity entity = new ClubMemberEntity(key, item);
                new ClubMemberTasks().new ClubMemberDeleteTask().execute(entity);
            }

            @Override
            public void onChildMoved(@NonNull DataSnapshot dataSnapshot, String s) {

            }

            @Override
            public void onCancelled(@NonNull DatabaseError databaseError) {

            }
        };

        //Event weights, attached in attachEventListeners()
        weightListener = new ChildEventListener() {
            @Override
            public void onChildAdded(@NonNull DataSnapshot dataSnapshot, String s) {
                String key = dataSnapshot.getKey();
                WeightDbItem item;
                // A conversion failure falls back to an empty item, so the callback does not
                // throw. Whether anything is then stored depends on the insert task's checks for a
                // null eventKey, freightTypeKey and carKey.
                try {
                    item = dataSnapshot.getValue(WeightDbItem.class);
                } catch (Exception e) {
                    Log.e("DbRepository", "Exception converting weight data key " + key + ", " + e.toString());
                    item = new WeightDbItem();
                }
                String eventKey = item.eventKey;
                // Entries without an event key get cachedEventKey. That is the event whose node
                // this listener watches, because attachEventListeners caches the key before
                // attaching.
                if (eventKey == null || eventKey.isEmpty()) {
                    Log.w("DbRepository", "weightDataEventListener: eventKey not set, use cached eventKey " + cachedEventKey);
                    item.setEventKey(cachedEventKey);
                }

                if (debugLogging) {}
                MessageRecord entity = new MessageRecord(key, item);
                new EventWeightTasks().new EventWeightInsertTask().execute(entity);
            }

            @Override
            public void onChildChanged(@NonNull DataSnapshot dataSnapshot, String s) {
                String key = dataSnapshot.getKey();
                WeightDbItem item = dataSnapshot.getValue(WeightDbItem.class);
                // The same fill-in for changes, with a null guard on the item that onChildAdded
                // does not need.
                if (item != null && (item.eventKey == null || item.eventKey.isEmpty())) {
                    item.setEventKey(cachedEventKey);
                }

                if (debugLogging) {}
                MessageRecord entity = new MessageRecord(key, item);
                new EventWeightTasks().new EventWeightInsertTask().execute(entity);
            }

            @Override
            public void onChildRemoved(@NonNull DataSnapshot dataSnapshot) {
                String key = dataSnapshot.getKey();
                WeightDbItem item = dataSnapshot.getValue(WeightDbItem.class);

                if (debugLogging) {}
                MessageRecord entity = new MessageRecord(key, item);
                new EventWeightTasks().new EventWeightDeleteTask().execute(entity);
            }

            @Override
            public void onChildMoved(@NonNull DataSnapshot dataSnapshot, String s) {

            }

            @Override
            public void onCancelled(@NonNull DatabaseError databaseError) {

            }
        };

        //Cars attending the event, attached in attachEventListeners()
        carAttendingListener = new ChildEventListener() {
            @Override
            public void onChildAdded(@NonNull DataSnapshot dataSnapshot, String s) {
                String key = dataSnapshot.getKey();
                CarAttendingEventItem item = dataSnapshot.getValue(CarAttendingEventItem.class);
                // Only a null event key is replaced here. An empty string is kept, unlike in the
                // weight listener.
                if (item.getEventKey() == null) {
                    item.setEventKey(cachedEventKey);
                    Log.w("DbRepository", "car attending event data does not has a eventKey==null, used cached event key " + cachedEventKey);
                }

                if (debugLogging) {}
                CarAttendingEventEntity entity = new CarAttendingEventEntity(key, item);
                new CarAttendingEventTasks().new CarAttendingEventInsertTask().execute(entity);
            }

            @Override
            public void onChildChanged(@NonNull DataSnapshot dataSnapshot, String s) {
                String key = dataSnapshot.getKey();
                CarAttendingEventItem item = dataSnapshot.getValue(CarAttendingEventItem.class);
                if (item != null && item.getEventKey() == null) {
                    item.setEventKey(cachedEventKey);
                }

                if (debugLogging) {}
                CarAttendingEventEntity entity = new CarAttendingEventEntity(key, item);
                new CarAttendingEventTasks().new CarAttendingEventInsertTask().execute(entity);
            }

            @Override
            public void onChildRemoved(@NonNull DataSnapshot dataSnapshot) {
                String key = dataSnapshot.getKey();
                CarAttendingEventItem item = dataSnapshot.getValue(CarAttendingEventItem.class);

                if (debugLogging) {}
                CarAttendingEventEntity entity = new CarAttendingEventEntity(key, item);
                new CarAttendingEventTasks().new CarAttendingEventDeleteTask().execute(entity);
            }

            @Override
            public void onChildMoved(@NonNull DataSnapshot dataSnapshot, String s) {

            }

            @Override
            public void onCancelled(@NonNull DatabaseError databaseError) {

            }
        };

        //Club locations, attached in attachClubMemberListener()
        clubLocationListener = new ChildEventListener() {
            @Override
            public void onChildAdded(@NonNull DataSnapshot dataSnapshot, String s) {
                String key = dataSnapshot.getKey();
                ClubLocationItem item = dataSnapshot.getValue(ClubLocationItem.class);

                if (debugLogging) {}
                // Location rows are keyed by the snapshot key. The delete task removes by the
                // entity itself.
                ClubLocation entity = new ClubLocation(key, item);
                new ClubLocationTasks().new ClubLocationInsertTask().execute(entity);
            }

            @Override
            public void onChildChanged(@NonNull DataSnapshot dataSnapshot, String s) {
                String key = dataSnapshot.getKey();
                ClubLocationItem item = dataSnapshot.getValue(ClubLocationItem.class);

                if (debugLogging) {}
                ClubLocation entity = new ClubLocation(key, item);
                new ClubLocationTasks().new ClubLocationInsertTask().execute(entity);
            }

            @Override
            public void onChildRemoved(@NonNull DataSnapshot dataSnapshot) {
                String key = dataSnapshot.getKey();
                ClubLocationItem item = dataSnapshot.getValue(ClubLocationItem.class);

                if (debugLogging) {}
                ClubLocation entity = new ClubLocation(key, item);
                new ClubLocationTasks().new ClubLocationDeleteTask().execute(entity);
            }

            @Override
            public void onChildMoved(@NonNull DataSnapshot dataSnapshot, String s) {

            }

            @Override
            public void onCancelled(@NonNull DatabaseError databaseError) {

            }
        };

        //Freight types List
        freightTypeListener = new ChildEventListener() {
            @Override
            public void onChildAdded(@NonNull DataSnapshot dataSnapshot, String s) {
                String key = dataSnapshot.getKey();
                FreightTypeItem item = dataSnapshot.getValue(FreightTypeItem.class);

                if (debugLogging) {}
                Club entity = new Club(key, item);
                new FreightTypeTasks().new FreightTypeInsertTask().execute(entity);
            }

            @Override
            public void onChildChanged(@NonNull DataSnapshot dataSnapshot, String s) {
                String key = dataSnapshot.getKey();
                FreightTypeItem item = dataSnapshot.getValue(FreightTypeItem.class);

                if (debugLogging) {}
                Club entity = new Club(key, item);
                new FreightTypeTasks().new FreightTypeInsertTask().execute(entity);
            }

            @Override
            public void onChildRemoved(@NonNull DataSnapshot dataSnapshot) {
                String key = dataSnapshot.getKey();
                FreightTypeItem item = dataSnapshot.getValue(FreightTypeItem.class);

                if (debugLogging) {}
                Club entity = new Club(key, item);
                new FreightTypeTasks().new FreightTypeDeleteTask().execute(entity);
            }

            @Override
            public void onChildMoved(@NonNull DataSnapshot dataSnapshot, String s) {

            }

            @Override
            public void onCancelled(@NonNull DatabaseError databaseError) {

            }
        };
        freightTypeRef = DbRefs.freightTypesRef();
        freightTypeRef.addChildEventListener(freightTypeListener);


    }






    /**
     * Each listener is removed from its old reference before the new one is attached, so one
     * listener never watches two clubs' nodes at once. cachedClubKey is set first because
     * updateUserLevel at the end reads it.
     */
    private void attachClubMemberListener(String clubKey){
        cachedClubKey = clubKey;
        if(clubMemberRef != null) clubMemberRef.removeEventListener(clubMemberListener);
        clubMemberRef = DbRefs.clubMembersRef(clubKey);
        clubMemberRef.addChildEventListener(clubMemberListener);

        if(clubLocationRef != null) clubLocationRef.removeEventListener(clubLocationListener);

        // The location listener follows the same club key as the member listener, so both scoped
        // lists always belong to one club.
        clubLocationRef = DbRefs.clubLocationRef(clubKey);
        clubLocationRef.addChildEventListener(clubLocationListener);

        // With cachedClubKey now set, a signed-in user's level is reloaded from the club member
        // table.
        this.userSession.updateUserLevel();
    }

    /**
     * For example, setEventKey("e1") attaches both listeners, a second setEventKey("e1") does
     * nothing, and setEventKey("e2") moves both listeners to e2's nodes. The key is cached before
     * attaching so that callbacks can fill in missing event keys.
     */
    private void attachEventListeners(String eventKey){
        if (eventKey != null && !eventKey.equals(cachedEventKey)) {
            cachedEventKey = eventKey;
            //Attach Events Listeners
            if (carAttendingRef != null) carAttendingRef.removeEventListener(carAttendingListener);
            carAttendingRef = DbRefs.eventAttendingCarsRef(eventKey);
            carAttendingRef.addChildEventListener(carAttendingListener);
            //Attach Events Listeners
            if (weightRef != null) weightRef.removeEventListener(weightListener);
            weightRef = DbRefs.eventWeightEntryRef(eventKey);
            weightRef.addChildEventListener(weightListener);
        }
    }

    /**
     * Builds a NewCarDbItem and writes it under newCarRef, not under allCarsRef, which carListener
     * watches. An image is uploaded only when the uri points at a new local image, and the upload
     * uses the key the node was written under.
     */
    public void saveCar(final Activity activity, String addToEventId,  String carKey, String carIdentId, String carOwnerUserKey, String carDescription, float carEmptyWeight, final Uri uri, String defaultLoadId) {

        //Update the car Item in Firebase
        NewCarDbItem newCar = new NewCarDbItem();
        newCar.setDescription(carDescription);
        newCar.setCarEmptyWeight(carEmptyWeight);
        newCar.setOwnerUserID(carOwnerUserKey);
        // Null when nobody is signed in, because the value comes from the auth listener.
        newCar.setCreatedUserId(userIdLiveData.getValue());
        newCar.setCarTagId(carIdentId);
        newCar.setDefaultFreightTypeId(defaultLoadId);
        // The event id is set only when it is non-empty and not the literal "not set".
        // updateEmptyWeight and updateCarTag pass "", so their writes never add the car to an
        // event.
        if (addToEventId != null && addToEventId.length() > 0 && addToEventId.compareTo("not set")!=0) {
            newCar.setAddToEventId(addToEventId);
        }

        //Image keep exiting check
        boolean keepExistingImage;
        // A null uri, or one that is already a Firebase Storage or Cloud Storage download URL,
        // means the image already online is kept. Only a new URI, such as a picked local file,
        // causes an upload.
        if (uri == null || (
                    uri.toString().contains("https://firebasestorage.googleapis.com/") ||
                     (uri.toString().contains("https://storage.googleapis.com/your-project-id.appspot.com/"))
            )){
            keepExistingImage = true;
        } else {
            keepExistingImage = false;
        }
        newCar.setKeepExistingImage(keepExistingImage);

        String saveCarKey;
        // For a new car, push() produces the key before the write, so the image upload below can
        // be stored under the same key as the node.
        if (carKey == null || carKey.length() == 0){
            DatabaseReference ref = DbRefs.newCarRef().push();
            saveCarKey = ref.getKey();
            ref.setValue(newCar);

        } else {
            saveCarKey = carKey;
            // setValue replaces the whole child, so every field must be filled in, which is why
            // the update methods copy the stored values.
            DbRefs.newCarRef().child(carKey).setValue(newCar);
        }

        if (!keepExistingImage){
            uploadCarImage(activity, saveCarKey, uri, 1920, 1080);
        }

    }
    public LiveData<List<Club>> getFreightTypes() {
        return freightTypeDao.getAll();
    }
    /**
     * The clubs view DAO is looked up on each call instead of being kept in a field.
     */
    public LiveData<List<ClubsView>> getClubs(){
        return database.clubsViewDao().getAllLiveData();
    }

    /**
     * Per-car weight totals for the event. The sums are computed in the DAO's query, not here.
     */
    public LiveData<List<CarWeightSum>> getCarWeightSums(String eventKey) {
        return weightSumDao.observeCarSums(eventKey);
    }
    public LiveData<List<FreightTypeWeightSum>> getFreightTypeSums(String key) {
        return weightSumDao.observeFreightTypeSums(key);
    }

    public LiveData<List<ClubLocation>> getClubLocationsByClub(String clubKey) {
        return clubLocationDao.getLocationsByClub(clubKey);
    }
    public LiveData<String> getCurrentUserId() {
        return userIdLiveData;
    }
    public LiveData<List<Car>> getCars(){
        return carDao2.getAllCars();
    }
    public Car getCar(String carKey){
        return carDao2.getCarByKey(carKey);
    }
    public LiveData<List<Car>> getCarsByOwner(String ownerKey){
        return carDao2.getCarsByOwner(ownerKey);
    }


    public LiveData<List<AttendingCarView>> getWeightEntries(String eventKey, String carKey){
        return attendingCarsDao.observeWeightEntries(eventKey, carKey);
    }

    /**
     * Decodes the image scaled toward width by height (1920 by 1080 from saveCar), compresses it
     * to JPEG at quality 100 and uploads the bytes under newCarImageRef/carKey. Decoding runs on
     * the calling thread.
     */
    public void uploadCarImage(final Activity activity, final String carKey, Uri imageUri, int width, int height ){

        if( carKey == null) {
            Log.e("DbRepository", "carKey == null bei upladCarImage()");
            return;
        }
        StorageReference pickImageStoreRef;
        Bitmap bitmap;
        pickImageStoreRef = StorageRefs.newCarImageRef().child(carKey);//carBitmap compress and upload
        bitmap = BitmapHelper.decodeSampledBitmapFromUri2(activity, imageUri, width, height);
        // When the image cannot be decoded, nothing is uploaded and no message is shown, while the
        // car node already records that a new image is expected.
        if (bitmap != null) {
            ByteArrayOutputStream baos = new ByteArrayOutputStream();
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, baos);
            byte[] data = baos.toByteArray();
            UploadTask uploadTask = pickImageStoreRef.putBytes(data);

            uploadTask.addOnFailureListener(new OnFailureListener() {
                @Override
                public void onFailure(@NonNull Exception e) {
                    // The car node already asks for the new image, so the user is told to save again.
                    Toast.makeText(activity, R.string.errorCarImageUploadFailed, Toast.LENGTH_LONG).show();
                }
            }).addOnSuccessListener(new OnSuccessListener<UploadTask.TaskSnapshot>() {
                @Override
                public void onSuccess(UploadTask.TaskSnapshot taskSnapshot) {
                }
            }).addOnProgressListener(new OnProgressListener<UploadTask.TaskSnapshot>() {
                @Override
                public void onProgress(UploadTask.TaskSnapshot taskSnapshot) {
                }
            });

        }

    }


    /**
     * An inner class, so it works directly on the repository's userIdLiveData, cachedClubKey,
     * messageDao and message listener fields. The repository creates exactly one session.
     */
    public class UserSession {
        private FirebaseAuth auth;
        private FirebaseAuth.AuthStateListener authListener;
        /**
         * Written from the main thread by updateUserLevel and from a background thread by
         * UserLevelLoadTask. Readers get whichever value was written last.
         */
        private UserLevel userLevel;


        /**
         * Detaches the inbox listener first so no callback can re-insert a message, then deletes
         * all message rows on a background thread.
         */
        private void clearMessages() {
            detachMessageListener();
            AsyncTask task = new AsyncTask() {
                @Override
                protected Object doInBackground(Object[] objects) {
                    messageDao.deleteAll();
                    return null;
                }
            };
            task.execute();
        }

        /**
         * Both fields are reset, so a later attachMessageListener starts without a stale
         * reference.
         */
        private void detachMessageListener() {
            if (messageListener != null){
                //remove Listener if necessary
                if (messageRef != null) {
                    messageRef.removeEventListener(messageListener);
                    messageRef = null;
                }
                messageListener = null;
            }
        }
        /**
         * Worked cases: signed out gives levelUnknown; signed in with no club key gives
         * levelGuest; signed in with a club gives levelUnknown until UserLevelLoadTask replaces it
         * with the stored membership level.
         */
        private void updateUserLevel(){
            if (getCurrentUserId().getValue() == null) {
                userLevel = UserLevel.levelUnknown;
            } else if (cachedClubKey != null) {
                userLevel = UserLevel.levelUnknown;
                new UserLevelLoadTask().execute();
            } else {
                userLevel = UserLevel.levelGuest;
            }
        }
        /**
         * Looks up the membership row for cachedClubKey and the current user id, and maps its
         * memberLevel text onto the UserLevel enum.
         */
        private class UserLevelLoadTask extends AsyncTask<Void, Void, Void>{

            @Override
            protected Void doInBackground(Void... voids) {
                ClubMember member;

                // A blocking DAO call, which is why it runs inside doInBackground.
                member = clubMemberViewDao.getClubMember(cachedClubKey, getCurrentUserId().getValue());
                try {
                    if (member == null) {
                        userLevel = UserLevel.levelUnknown;
                    } else {
                        // valueOf needs the exact enum constant name. For example, "levelGuest"
                        // maps to that constant, while any other text throws
                        // IllegalArgumentException and ends as levelUnknown. A null memberLevel
                        // throws NullPointerException, which the second catch also turns into
                        // levelUnknown.
                        userLevel = UserLevel.valueOf(member.memberLevel); //ENUM
                    }
                } catch (IllegalArgumentException e) {
                    e.printStackTrace();
                    userLevel = UserLevel.levelUnknown;
                } catch (Exception ex) {
                    ex.printStackTrace();
                    Log.e("DbRepository", "Unknown User Level " + member.memberLevel + " in UserLevel Enum");
                    userLevel = UserLevel.levelUnknown;
                }
                getUserLevel();
                return null;
            }
        }

        public UserLevel getUserLevel() {
            return userLevel;
        }

        /**
         * Clears first so the previous user's inbox rows and listener are gone. execute() runs
         * AsyncTasks one after another on a single background thread, so the delete from
         * clearMessages runs before any insert queued by the new listener.
         */
        private void attachMessageListener() {
            clearMessages();
            String currentUserId = null;

            currentUserId = userIdLiveData.getValue();

            if (currentUserId!=null){
                messageListener = new ChildEventListener() {
                    @Override
                    public void onChildRemoved(@NonNull DataSnapshot dataSnapshot) {
                        String key = dataSnapshot.getKey();
                        MessageItem item = dataSnapshot.getValue(MessageItem.class);
                        UserMessageEntity entity = new UserMessageEntity(key, item);
                        new UserMessageTasks().new UserMessageDeleteTask().execute(entity);
                    }

                    @Override
                    public void onChildMoved(@NonNull DataSnapshot dataSnapshot, String previousChildName) {

                    }

                    @Override
                    public void onChildChanged(@NonNull DataSnapshot dataSnapshot, String previousChildName) {
                        String key = dataSnapshot.getKey();
                        MessageItem item = dataSnapshot.getValue(MessageItem.class);
                        UserMessageEntity entity = new UserMessageEntity(key, item);
                        new UserMessageTasks().new UserMessageInsertTask().execute(entity);
                    }

                    @Override
                    public void onChildAdded(@NonNull DataSnapshot dataSnapshot, String previousChildName) {
                        String key = dataSnapshot.getKey();
                        MessageItem item = dataSnapshot.getValue(MessageItem.class);
                        UserMessageEntity entity = new UserMessageEntity(key, item);
                        new UserMessageTasks().new UserMessageInsertTask().execute(entity);
                    }

                    @Override
                    public void onCancelled(@NonNull DatabaseError databaseError) {

                    }
                };
                // Each user's inbox is its own node, keyed by the uid read from userIdLiveData.
                messageRef = DbRefs.inboxRef(currentUserId);
                messageRef.addChildEventListener(messageListener);
            } else {
                // No uid means there is no inbox to watch, so the local message table is only
                // cleared.
                clearMessages();
            }
        }

        protected class UserMessageTasks {
            protected String tablePrefix="UserMessageTasks.";
            /**
             * Inserts each non-null message in order, and a null slot is logged and skipped. The
             * listeners pass one entity per task.
             */
            protected class UserMessageInsertTask extends AsyncTask<UserMessageEntity, Void, Void> {
                private String taskTag = tablePrefix+"InsertTask";
                @Override
                protected Void doInBackground(UserMessageEntity... entities) {
                    int count = entities.length;
                    if (debugLogging) {
                    }
                    for (int i=0; i<count;i++){
                        if (entities[i] != null){
                            if (debugLogging){
                            }
                            database.syncDao().insert(entities[i]);
                        } else {
                            Log.e(taskTag, "inserting user message pos "+ i + " is NULL => invalid, skipping");
                        }
                    }

                    return null;
                }
            }
            protected class UserMessageDeleteTask extends AsyncTask<UserMessageEntity, Void, Void> {
                private String taskTag = tablePrefix+"DeleteTask";
                @Override
                protected Void doInBackground(UserMessageEntity... entities) {
                    int count = entities.length;
                    if (debugLogging) {
                    }
                    for (int i=0; i<count;i++){
                        if (entities[i] != null){
                            if (debugLogging){
                            }
                            // Removal uses only the message id, so the rest of the removed
                            // snapshot's content does not matter.
                            database.syncDao().deleteByKey(entities[i].messageId);
                        } else {
                            Log.e(taskTag, "deleting user message pos "+ i + " is NULL => invalid, skipping");
                        }
                    }

                    return null;
                }
            }
        }

        /**
         * Registers one auth state listener for the app's lifetime. On sign-in the uid is stored
         * before updateUserLevel, which reads it back, and before attachMessageListener, which
         * opens that uid's inbox.
         */
        protected void initAuthListener() {
            auth = FirebaseAuth.getInstance();
            //registerAuthStateListener
            authListener = new FirebaseAuth.AuthStateListener() {
                @Override
                public void onAuthStateChanged(@NonNull FirebaseAuth firebaseAuth) {
                    // Reads the user from the auth field rather than from the callback's argument.
                    // Both come from FirebaseAuth.getInstance(), so they give the same current
                    // user.
                    FirebaseUser user = auth.getCurrentUser();
                    if (user != null) {
                        // User is signed in
                        userIdLiveData.setValue(user.getUid());
                        updateUserLevel();
                        attachMessageListener();
                    } else {
                        // User signed out
                        userIdLiveData.setValue(null);
                        updateUserLevel();
                        clearMessages();

                    }
                }
            };
            auth.addAuthStateListener(authListener);
        }
    }

    /*********
     * Tasks Entities
     */
    protected class EventTasks {
        protected String tablePrefix="EventEntityTasks.";
        protected class EventInsertTask extends AsyncTask<Event, Void, Void> {
            private String taskTag = tablePrefix+"InsertTask";
            @Override
            protected Void doInBackground(Event... entity) {
                int count = entity.length;
                if (debugLogging) {
                }
                for (int i=0; i<count;i++){
                    if (entity[i] != null){
                        if (debugLogging){
                        }
                        database.eventDao().insert(entity[i]);
                    } else {
                        Log.e(taskTag, "inserting event pos "+ i + " is NULL => invalid, skipping");
                    }
                }

                return null;
            }
        }

        protected class EventDeleteTask extends AsyncTask<Event, Void, Void> {
            private String taskTag = tablePrefix+"DeleteTask";
            @Override
            protected Void doInBackground(Event... entity) {
                int count = entity.length;
                if (debugLogging) {
                }
                for (int i=0; i<count;i++){
                    if (entity[i] != null){
                        if (debugLogging){
                        }
                        // Deletion is by eventKey only, so a removed snapshot that cannot be
                        // parsed still needs a usable key on the entity.
                        database.eventDao().deleteByKey(entity[i].eventKey);
                    } else {
                        Log.e(taskTag, "deleteing event pos "+ i + " is NULL => invalid, skipping");
                    }
                }

                return null;
            }
        }
    }

    /**
     * Insert is used for both added and changed users. Delete goes by userKey.
     */
    protected class UserTasks {
        protected String tablePrefix="UserEntityTasks.";
        protected class UserInsertTask extends AsyncTask<UserEntity, Void, Void> {
            private String taskTag = tablePrefix+"InsertTask";
            @Override
            protected Void doInBackground(UserEntity... entities) {
                int count = entities.length;
                if (debugLogging) {
                }
                for (int i=0; i<count;i++){
                    if (entities[i] != null){
                        if (debugLogging){
                        }
                        database.userDao().insert(entities[i]);
                    } else {
                        Log.e(taskTag, "inserting user pos "+ i + " is NULL => invalid, skipping");
                    }
                }

                return null;
            }
        }
        protected class UserDeleteTask extends AsyncTask<UserEntity, Void, Void> {
            private String taskTag = tablePrefix+"DeleteTask";
            @Override
            protected Void doInBackground(UserEntity... entities) {
                int count = entities.length;
                if (debugLogging) {
                }
                for (int i=0; i<count;i++){
                    if (entities[i] != null){
                        if (debugLogging){
                        }
                        database.userDao().deleteById(entities[i].userKey);
                    } else {
                        Log.e(taskTag, "deleteing user pos "+ i + " is NULL => invalid, skipping");
                    }
                }

                return null;
            }
        }
    }

    /**
     * Besides writing membership rows, both tasks refresh the signed-in user's level when the row
     * is theirs, so permission checks follow membership changes without a new sign-in.
     */
    protected class ClubMemberTasks {
        protected String tablePrefix="ClubMemberEntityTasks.";
        protected class ClubMemberInsertTask extends AsyncTask<ClubMemberEntity, Void, Void> {
            private String taskTag = tablePrefix+"InsertTask";
            @Override
            protected Void doInBackground(ClubMemberEntity... entities) {
                int count = entities.length;
                if (debugLogging) {
                }
                for (int i=0; i<count;i++){
                    if (entities[i] != null){
                        if (debugLogging){
                        }
                        database.clubMemberWriter().insert(entities[i]);
                        //On Insert
                        try {
                            // When nobody is signed in, getValue returns null and compareTo throws
                            // NullPointerException. The catch logs it and the row stays inserted.
                            if (entities[i].userKey.compareTo(getCurrentUserId().getValue()) == 0) {
                                getUserSession().updateUserLevel();
                            }
                        } catch (NullPointerException e){
                            Log.e(taskTag, "Failed to updayte APP user Level after inserting userId "+ entities[i].userKey );
                            e.printStackTrace();
                        }
                    } else {
                        Log.e(taskTag, "inserting club member pos "+ i + " is NULL => invalid, skipping");
                    }
                }
                return null;
            }
        }

        protected class ClubMemberDeleteTask extends AsyncTask<ClubMemberEntity, Void, Void> {
            private String taskTag = tablePrefix+"DeleteTask";
            @Override
            protected Void doInBackground(ClubMemberEntity... entities) {
                int count = entities.length;
                if (debugLogging) {
                }
                for (int i=0; i<count;i++){
                    if (entities[i] != null){
                        if (debugLogging){
                        }
                        database.clubMemberWriter().delete(entities[i]);
                        //On Delete
                        if (getCurrentUserId().getValue() != null && entities[i].userKey.compareTo(getCurrentUserId().getValue())==0) {
                            getUserSession().updateUserLevel();
                        }
                    } else {
                        Log.e(taskTag, "deleteing club member pos "+ i + " is NULL => invalid, skipping");
                    }
                }

                return null;
            }
        }
    }

    /**
     * Location rows are inserted and deleted through locationDao, the same DAO that
     * getClubLocation and getClubLocationsByClub read.
     */
    protected class ClubLocationTasks {
        protected String tablePrefix="ClubLocationEntityTasks.";
        protected class ClubLocationInsertTask extends AsyncTask<ClubLocation, Void, Void> {
            private String taskTag = tablePrefix+"InsertTask";
            @Override
            protected Void doInBackground(ClubLocation... entities) {
                int count = entities.length;
                if (debugLogging) {
                }
                for (int i=0; i<count;i++){
                    if (entities[i] != null){
                        if (debugLogging){
                        }
                        database.locationDao().insert(entities[i]);
                    } else {
                        Log.e(taskTag, "inserting club location pos "+ i + " is NULL => invalid, skipping");
                    }
                }

                return null;
            }
        }

        protected class ClubLocationDeleteTask extends AsyncTask<ClubLocation, Void, Void> {
            private String taskTag = tablePrefix+"DeleteTask";
            @Override
            protected Void doInBackground(ClubLocation... entities) {
                int count = entities.length;
                if (debugLogging) {
                }
                for (int i=0; i<count;i++){
                    if (entities[i] != null){
                        if (debugLogging){
                        }
                        database.locationDao().delete(entities[i]);
                    } else {
                        Log.e(taskTag, "deleteing club location pos "+ i + " is NULL => invalid, skipping");
                    }
                }

                return null;
            }
        }
    }

    /**
     * Weight entries are stored through userMessageStore, and weight sums and per-car weight
     * entries are read back through the separate DAOs above.
     */
    protected class EventWeightTasks {
        private String tablePrefix="EventWeightEntityTasks.";
        protected class EventWeightInsertTask extends AsyncTask<MessageRecord, Void, Void> {
            private String taskTag = tablePrefix+"InsertTask";
            @Override
            protected Void doInBackground(MessageRecord... entities) {
                int count = entities.length;
                if (debugLogging) {
                }
                for (int i=0; i<count;i++){
                    if (entities[i] != null){
                        // An entry missing any one of eventKey, freightTypeKey or carKey is not
                        // stored at all. For example, an entry with a car and event but no freight
                        // type is dropped without a log line.
                        if (entities[i].eventKey == null
                                || entities[i].freightTypeKey == null
                                || entities[i].carKey==null){ //incomplete, not stored
                            if (debugLogging){
                            }
                        } else {
                            if (debugLogging){
                            }
                            database.userMessageStore().saveWeightEntry(entities[i]);
                        }
                    } else {
                        Log.e(taskTag, "inserting weight data attending event pos "+ i + " is NULL => invalid, skipping");
                    }
                }

                return null;
            }
        }
        protected class EventWeightDeleteTask extends AsyncTask<MessageRecord, Void, Void> {
            private String taskTag = tablePrefix+"DeleteTask";
            @Override
            protected Void doInBackground(MessageRecord... entities) {
                int count = entities.length;
                if (debugLogging) {
                }
                for (int i=0; i<count;i++){
                    if (entities[i] != null){
                        if (debugLogging){
                        }
                        // Deletion goes by key alone, so it runs even for entries that were never
                        // stored for lack of a key.
                        database.userMessageStore().removeWeightEntry(entities[i].key);
                    } else {
                        Log.e(taskTag, "deleting weight data attending event pos "+ i + " is NULL => invalid, skipping");
                    }
                }

                return null;
            }
        }
    }

    /**
     * Attendance rows are written here from Firebase, while updateCarLoad changes the load columns
     * of the same rows locally.
     */
    protected class CarAttendingEventTasks {
        private String tablePrefix="CarsAttendingEventEntityTasks.";
        protected class CarAttendingEventInsertTask extends AsyncTask<CarAttendingEventEntity, Void, Void> {
            private String taskTag = tablePrefix+"InsertTask";
            @Override
            protected Void doInBackground(CarAttendingEventEntity... entities) {
                int count = entities.length;
                if (debugLogging) {
                }
                for (int i=0; i<count;i++){
                    if (entities[i] != null){
                        if (debugLogging){
                        }
                        database.carAttendingEventDao().insert(entities[i]);
                    } else {
                        Log.e(taskTag, "inserting car attending event pos "+ i + " is NULL => invalid, skipping");
                    }
                }

                return null;
            }
        }

        protected class CarAttendingEventDeleteTask extends AsyncTask<CarAttendingEventEntity, Void, Void> {
            private String taskTag = tablePrefix+"DeleteTask";
            @Override
            protected Void doInBackground(CarAttendingEventEntity... entities) {
                int count = entities.length;
                if (debugLogging) {
                }
                for (int i=0; i<count;i++){
                    if (entities[i] != null){
                        if (debugLogging){
                        }
                        database.carAttendingEventDao().delete(entities[i]);
                    } else {
                        Log.e(taskTag, "deleteing car attending event pos "+ i + " is NULL => invalid, skipping");
                    }
                }

                return null;
            }
        }
    }

    /**
     * Clubs are written through clubDao2, while getClubs reads through clubsViewDao.
     */
    protected class ClubInsertTask extends AsyncTask<ClubEntity, Void, Void> {
        private String taskTag = "ClubEntityInsertTask";
        @Override
        protected Void doInBackground(ClubEntity... entities) {
            int count = entities.length;
            if (debugLogging) {
            }
            for (int i=0; i<count;i++){
                if (entities[i] != null){
                    if (debugLogging){
                    }
                    database.clubDao2().insert(entities[i]);
                } else {
                    Log.e(taskTag, "inserting club pos "+ i + " is NULL => invalid, skipping");
                }
            }

            return null;
        }
    }

    protected class ClubDeleteTask extends AsyncTask<ClubEntity, Void, Void> {
        private String taskTag = "ClubEntityDeleteTask";
        @Override
        protected Void doInBackground(ClubEntity... entities) {
            int count = entities.length;
            if (debugLogging) {
            }
            for (int i=0; i<count;i++){
                if (entities[i] != null){
                    if (debugLogging){
                    }
                    database.clubDao2().delete(entities[i]);
                } else {
                    Log.e(taskTag, "deleting club pos "+ i + " is NULL => invalid, skipping");
                }
            }

            return null;
        }
    }

    /**
     * Cars are written through carDao, while getCars, getCar and getCarsByOwner read through
     * carDao2.
     */
    protected class CarInsertTask extends AsyncTask<CarEntity, Void, Void> {
        private String taskTag = "CarEntityInsertTask";

        @Override
        protected Void doInBackground(CarEntity... cars) {
            int count = cars.length;
            if (debugLogging) {
            }
            for (int i=0; i<count;i++){
                if (cars[i] != null){
                    if (debugLogging){
                    }
                    database.carDao().insert(cars[i]);
                } else {
                    Log.e(taskTag, "inserting car pos "+ i + " is NULL => invalid, skipping");
                }
            }

            return null;
        }
    }

    protected class CarDeleteTask extends AsyncTask<CarEntity, Void, Void> {
        private String taskTag = "CarEntityDeleteTask";

        @Override
        protected Void doInBackground(CarEntity... cars) {
            int count = cars.length;
            if (debugLogging) {
            }
            for (int i=0; i<count;i++){
                if (cars[i] != null){
                    if (debugLogging){
                    }
                    // Deletion by carKey alone, matching how CarEntity was built from the snapshot
                    // key.
                    database.carDao().deleteByKey(cars[i].carKey);
                } else {
                    Log.e(taskTag, "deleting car pos "+ i + " is NULL => invalid, skipping");
                }
            }

            return null;
        }
    }

    protected class FreightTypeTasks {
        protected String tablePrefix="FreightTypeEntityTasks.";
        protected class FreightTypeInsertTask extends AsyncTask<Club, Void, Void> {
            private String taskTag = tablePrefix+"InsertTask";
            @Override
            protected Void doInBackground(Club... entities) {
                int count = entities.length;
                if (debugLogging) {
                }
                for (int i=0; i<count;i++){
                    if (entities[i] != null){
                        if (debugLogging){
                        }
                        database.clubDao().insert(entities[i]);
                    } else {
                        Log.e(taskTag, "inserting freight type pos "+ i + " is NULL => invalid, skipping");
                    }
                }

                return null;
            }
        }

        protected class FreightTypeDeleteTask extends AsyncTask<Club, Void, Void> {
            private String taskTag = tablePrefix+"DeleteTask";
            @Override
            protected Void doInBackground(Club... entities) {
                int count = entities.length;
                if (debugLogging) {
                }
                for (int i=0; i<count;i++){
                    if (entities[i] != null){
                        if (debugLogging){
                        }
                        // Freight types are removed by key, not by the whole entity as clubs and
                        // locations are.
                        database.clubDao().delete(entities[i].key);
                    } else {
                        Log.e(taskTag, "deleteing freight type pos "+ i + " is NULL => invalid, skipping");
                    }
                }

                return null;
            }
        }
    }

    /**
     * Country rows are inserted as built from the snapshot. Their removal in CountryDeleteTask
     * goes by countryKey.
     */
    protected class CountryInsertTask extends AsyncTask<CountryEntity, Void, Void> {
        private String taskTag = "CountrieEntityInsertTask";
        @Override
        protected Void doInBackground(CountryEntity... entities) {
            int count = entities.length;
            if (debugLogging) {
            }
            for (int i=0; i<count;i++){
                if (entities[i] != null){
                    if (debugLogging){
                    }
                    database.countryDao().insert(entities[i]);
                } else {
                    Log.e(taskTag, "inserting car pos "+ i + " is NULL => invalid, skipping");
                }
            }

            return null;
        }
    }

    protected class CountryDeleteTask extends AsyncTask<CountryEntity, Void, Void> {
        private String taskTag = "CountrieEntityDeleteTask";
        @Override
        protected Void doInBackground(CountryEntity... entities) {
            int count = entities.length;
            if (debugLogging) {
            }
            for (int i=0; i<count;i++){
                if (entities[i] != null){
                    if (debugLogging){
                    }
                    database.countryDao().deleteByCountryId(entities[i].countryKey);
                } else {
                    Log.e(taskTag, "deleting countryKey pos "+ i + " is NULL => invalid, skipping");
                }
            }

            return null;
        }
    }

}
