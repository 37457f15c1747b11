package de.caldetix.android.fwConfig;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.util.Log;
import android.widget.Toast;

import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.storage.OnProgressListener;
import com.google.firebase.storage.StorageReference;
import com.google.firebase.storage.UploadTask;

import de.caldetix.android.WebService.SimpleWebServerService;
import de.caldetix.android.dbHelpers.ClubMemberItem;
import de.caldetix.android.dbHelpers.NewCarDbItem;
import de.caldetix.android.dbHelpers.ProjectPropertiesItem;
import de.caldetix.android.freightweight.R;
import de.caldetix.android.helpers.AccessRightsList;
import de.caldetix.android.helpers.BitmapHelpers;
import de.caldetix.android.helpers.MyDatabaseUtil;
import de.caldetix.android.helpers.MyStorageUtil;
import de.caldetix.android.helpers.UserLevel;
import de.caldetix.android.roomPart.CarsAttendingEventView;
import de.caldetix.android.roomPart.CarsSelectView;
import de.caldetix.android.roomPart.ClubMemberView;
import de.caldetix.android.roomPart.ClubsView;
import de.caldetix.android.roomPart.DbRepository;
import de.caldetix.android.roomPart.EventView;
import de.caldetix.android.roomPart.UserEntity;
import de.caldetix.android.roomPart.WeightDataView;

import java.io.ByteArrayOutputStream;
import java.util.List;
import java.util.Objects;

/**
 * Using AndroidViewModel, because an application context is needed
 *
 * Here is the central point that is responsible to access data in the view or the firebase realtime database.
 *
 *  It is a "self calling" singleton pattern implemented.
 *
 */
public class MainViewModel extends AndroidViewModel {
    // static instance, set by the constructor
    private static MainViewModel mainViewModelInstance;


    private String LOG_TAG = "MainViewModel";

    private Application application;

    private LoggedInUserHelper user;

    // Room DB Repository singleton
    private DbRepository dbRepository;

    private FreightWeightConfig fwConfig;

    /**
     * Contains the currently selected club id.
     * Observers can register by calling .observe with a LifecycleOwner
     *       that is from the view that needs the updates (fragment).
     */
    private MutableLiveData<String> lastSelectedClubId;

    /**
     * Contains the currently selected event id.
     */
    private MutableLiveData<String> lastSelectedEventId;

    private LiveData<List<ClubsView>> roomClubsViewList;

    private LiveData<List<ClubMemberView>> roomClubMembersViewList;

    private LiveData<List<EventView>> roomEventsViewList;

    private LiveData<List<CarsSelectView>> roomCarsSelectViewList;

    private LiveData<List<CarsAttendingEventView>> roomCarsAttendingEventViewList;

    private LiveData<List<WeightDataView>> roomWeightDataViewList;

    // for events selection by eventId (eventKey)
    private LiveData<EventView> roomEventViewByEventKey;

    // Project Properties
    private LiveData<ProjectPropertiesItem> projectProperties;

    /**
     * Constructor
     * @param application
     */
    public MainViewModel(Application application) {
        super(application);
        // Each construction replaces the static reference, so getInstance returns the most
        // recently created model.
        mainViewModelInstance = this;
        this.application = application;
        Log.d(LOG_TAG, "Creating MainViewModel()");
        fwConfig = FreightWeightConfig.getInstance();
        dbRepository = DbRepository.getInstance(application);
        lastSelectedEventId = new MutableLiveData<>();
        lastSelectedClubId = new MutableLiveData<>();
        user = new LoggedInUserHelper();
    }

    /**
     * @return the last created instance
     */
    public static MainViewModel getInstance() {
        // Returns null until the first MainViewModel has been constructed.
        return mainViewModelInstance;
    }


    /**
     * starts the webservice
     */
    public void startWebService() {
        Intent serviceIntent = new Intent(getApplication(), SimpleWebServerService.class);
        getApplication().startService(serviceIntent);
    }

    /**
     * stops the webservice
     */
    public void stopWebService() {
        Intent serviceIntent = new Intent(getApplication(), SimpleWebServerService.class);
        getApplication().stopService(serviceIntent);
    }

    /**
     * true if this service runs.
     * @return
     */
    public boolean isWebserviceRunning() {
        ActivityManager manager = (ActivityManager) getApplication().getSystemService(Context.ACTIVITY_SERVICE);
        // Integer.MAX_VALUE places no limit on the list. A match by class name is enough to detect
        // this app's own service.
        for (ActivityManager.RunningServiceInfo service : manager.getRunningServices(Integer.MAX_VALUE)) {
            if (SimpleWebServerService.class.getName().equals(service.service.getClassName())) {
                return true;
            }
        }
        return false;
    }



    /**
     * Contains the currently selected club id
     * @return
     */
    public  String getLastSelectedClubId() {
        return lastSelectedClubId.getValue();
    }

    /**
     * Contains the currently selected club id as livedata
     * observer pattern.
     * @return
     */
    public LiveData<String> getLastSelectedClubIdLiveData() { return lastSelectedClubId; }


    /**
     * Contains the currently selected even id
     * @return
     */
    public String getLastSelectedEventId() {
        return lastSelectedEventId.getValue();
    }

    /**
     * Contains the currently selected event id as livedata
     * observer pattern.
     * @return
     */
    public LiveData<String> getLastSelectedEventIdLiveData() {
        return lastSelectedEventId;
    }

    public LoggedInUserHelper getLoggedInUserHelper() {return user;}


    /**
     * Returns the user entity with the given user id.
     *
     * @param userId
     * @return
     */
    public UserEntity getUserInfoByUserId(String userId) {
        return dbRepository.getUserInfoByUserId(userId);
    }


    /**
     * Returns the weight data of the given car at the given event.
     * @param eventKey
     * @param carId
     * @return
     */
    public LiveData<List<WeightDataView>> getCarWeightViewByEventAndCarId(String eventKey, String carId) {
        return dbRepository.getCarWeightViewByEventAndCarId(eventKey, carId);
    }

    /**
     * Returns the app user id.
     * @return
     */
    public LiveData<String> getAppUserId() {
        return dbRepository.getAppUserIdLiveData();
    }

    /**
     * get the list of all user for a given filter
     * @param userNameFilter
     * @return
     */
    public LiveData<List<UserEntity>> getUserListByNameFilter(String userNameFilter) {
        return dbRepository.getUssersByNameFilter(userNameFilter);
    }

    /**
     * Returns the project properties
     * @return
     */
    public LiveData<ProjectPropertiesItem> getProjectProperties() {
        // A new LiveData is fetched on every call. Observers of a previously returned instance
        // keep receiving updates from that instance.
        projectProperties = dbRepository.getProjectProperties();
        return projectProperties;
    }

    public  LiveData<Boolean> isFirebaseOnline() {
        return dbRepository.isFirebaseOnline();
    }

    public LiveData<List<ClubsView>> getCurrentClubsViewList() {
        // Fetched once and kept until onCleared.
        if (roomClubsViewList == null) {
            roomClubsViewList = DbRepository.getInstance(application).getAllClubsView();
        }
        return roomClubsViewList;
    }

    public LiveData<List<CarsSelectView>> getCarSelectViewList() {
        roomCarsSelectViewList = dbRepository.getCarSelectView();
        return roomCarsSelectViewList;
    }

    /**
     * Returns all carSelectViews, that are owned by the given userKey
     * @param userKey
     * @return
     */
    public LiveData<List<CarsSelectView>> getCarSelectViewForUserKeyList(String userKey) {
        roomCarsSelectViewList = DbRepository.getInstance(application).getCarSelectViewForUserId(userKey);
        return roomCarsSelectViewList;
    }

    public CarsSelectView getCarSelectViewByCarKeyList(String carKey) {
        return DbRepository.getInstance(application).getCarSelectViewByCarId(carKey);
    }

    /**
     * Adds a userId to the given clubId by writing to the club member edit reference.
     * @param clubId
     * @param userId
     */
    public void addUserIdToClubID(String clubId, String userId) {

        // A new guest entry with no membership is written as an edit record under the edit club
        // member reference, rather than straight into the club.
        ClubMemberItem cmi = new ClubMemberItem();
        cmi.setMemberLevel(UserLevel.levelGuest.toString());
        cmi.setUserKey(userId);
        cmi.setClubKey(clubId);
        // This reads the current LiveData value, which is null until the app user id has been
        // loaded.
        cmi.setEditedByUserId(getLoggedInUserHelper().getUserId());
        cmi.setIsMember(false);
        cmi.setRemoveThisMember(false);
        cmi.setAccessRight(AccessRightsList.levelGuest.toString());

        DatabaseReference dbRef2 = MyDatabaseUtil.getNewEditClubMemberReference();
        dbRef2.setValue(cmi);
    }

    /**
     * Removes the user from the currently selected club by setting the boolean removeMember Flag to true.
     * @param clubId
     * @param userId
     */
    public void removeUserIdFromClubId(String clubId, String userId) {
        ClubMemberItem cmi = new ClubMemberItem();
        cmi.setMemberLevel(UserLevel.levelGuest.toString());
        cmi.setUserKey(userId);
        // The club comes from the current selection, so a club must be selected before calling
        // this. Otherwise the club key is null.
        cmi.setClubKey(getLastSelectedClubId());
        cmi.setEditedByUserId(getLoggedInUserHelper().getUserId());
        cmi.setIsMember(false);
        cmi.setRemoveThisMember(true);
        cmi.setAccessRight(AccessRightsList.levelNone.toString());

        DatabaseReference dbRef2 = MyDatabaseUtil.getNewEditClubMemberReference();
        dbRef2.setValue(cmi);
    }

    /**
     * Sets the user member status and access right in the currently selected club
     * @param userId
     * @param isMember
     */
    public void setUserMemberStatus(String userId, boolean isMember, String userAccessRight) {
        ClubMemberItem cmi = new ClubMemberItem();
        cmi.setMemberLevel(UserLevel.levelGuest.toString());
        cmi.setUserKey(userId);
        cmi.setClubKey(getLastSelectedClubId());
        cmi.setEditedByUserId(getLoggedInUserHelper().getUserId());
        cmi.setIsMember(isMember);
        cmi.setRemoveThisMember(false);
        cmi.setAccessRight(userAccessRight);

        DatabaseReference dbRef2 = MyDatabaseUtil.getNewEditClubMemberReference();
        dbRef2.setValue(cmi);
    }



    /**
     * if addToEvent is set then add this car to the given event
     * @param carId if carId == null or length == 0 then create a new carID using "push",
     *              else use given car id and update this one.
     * @param ownerId the owner user id
     * @param description description of the car
     * @param weight the empty weight of that car
     * @param ImageUri the uri to upload the image to FirebaseStorage
     */
    public void createUpdateCar(Activity activity, String addToEvent, String carId, String ownerId, String description, float weight, Uri ImageUri) {

        NewCarDbItem cdbi = new NewCarDbItem();
        cdbi.setDescription(description);
        cdbi.setCarEmptyWeight(weight);
        cdbi.setOwnerUserID(ownerId);
        // Null, empty and the "not set" placeholder all mean no event, and the event id is then
        // left unset.
        if (addToEvent != null && addToEvent.length() > 0 && addToEvent.compareTo("not set") != 0) {
            cdbi.setAddToEventId(addToEvent);
        }

        // an image that already lies in the firebase storage is kept
        boolean keepExistingImage = ImageUri.toString().contains("https://firebasestorage.googleapis.com/") ||
                ImageUri.toString().contains("https://storage.googleapis.com/freight-weight.appspot.com/");

        cdbi.setKeepExistingImage(keepExistingImage);

        if (carId != null && carId.length() != 0) {
            DatabaseReference dbRef = MyDatabaseUtil.getNewCarDbReference();
            // setValue replaces the whole car node, so any field not set on cdbi is removed from
            // the existing record.
            dbRef.child(carId).setValue(cdbi);
        } else {
            DatabaseReference dbRef = MyDatabaseUtil.getNewCarDbReference();
            // push() creates the key on the client before anything is written, and carId is
            // reassigned so the image upload below uses the same key as the new car record.
            DatabaseReference dbCarRef = dbRef.push();
            carId = dbCarRef.getKey();
            dbCarRef.setValue(cdbi);
        }

        // upload car image
        if (!keepExistingImage) {
            // 1920 by 1080 is the target size for sampled decoding, not an exact output size.
            uploadCarImage(activity, carId, ImageUri, 1920, 1080);
        }
    }

    /**
     * Used by createUpdateCar to upload the car screenshot.
     *
     * @param activity
     * @param carKey the key of the car
     * @param ImageUri the local image uri provided by the image picker
     * @param pictureWidth best width of the car picture
     * @param pictureHeight best height of the picture
     */
    private void uploadCarImage(Activity activity, String carKey, Uri ImageUri, int pictureWidth, int pictureHeight) {
        // A pushed key is never null, so this only guards direct calls. The problem is logged and
        // the upload is skipped.
        if (carKey == null) {
            Log.e(LOG_TAG, "carKey == null bei upladCarImage()");
            return;
        }
        Log.d(LOG_TAG, "Uploading image with key " + carKey);
        StorageReference imageStorage = MyStorageUtil.getNewCarImageBase().child(carKey);
        // If the Uri cannot be decoded, the bitmap is null and nothing is uploaded, without a log
        // entry.
        Bitmap bitmap = BitmapHelpers.decodeSampledBitmapFromUri(activity, ImageUri, pictureWidth, pictureHeight);
        if (bitmap != null) {
            ByteArrayOutputStream baos = new ByteArrayOutputStream();
            // JPEG at quality 100 gives full quality after the image was downsampled toward the
            // requested size.
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, baos);
            byte[] data = baos.toByteArray();

            // A failed upload is told to the user. The car record has already been written
            // whatever the upload result is.
            UploadTask uploadTask = imageStorage.putBytes(data);
            uploadTask.addOnFailureListener(new OnFailureListener() {
                @Override
                public void onFailure(Exception exception) {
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
     * use this to select the club id by user input
     * @param clubId
     */
    public void setLastSelectedClubIdLiveData(String clubId) {
        // Objects.equals also handles null. Selecting the same club again keeps the event
        // selection and the cached member list.
        if (!Objects.equals(lastSelectedClubId.getValue(), clubId)) {
            Log.d(LOG_TAG, "lastSelectedClubId changed to " + clubId);
            // LiveData.setValue must run on the main thread, so this and the other selection
            // setters may only be called from there.
            lastSelectedClubId.setValue(clubId);
            // reset room event id to avoid invalid event selections for new few clubs
            setLastSelectedEventIdLiveData(null);
            // set the room clubs view list to null in order to reget it from db if needed
            roomClubMembersViewList = null;
            // update the db last sync tables
            dbRepository.updateClubIdToSync(clubId);
        }
    }


    /**
     * Get the current club member view list for the actual club id.
     * @param clubId selects the club by user input id
     * @return
     */
    public LiveData<List<ClubMemberView>> getCurrentClubMemberViewListByClubId(String clubId) {
        // A different club, or a first club when none is selected yet, drops the cached list.
        if (!Objects.equals(lastSelectedClubId.getValue(), clubId)) {
            roomClubMembersViewList = null;
            setLastSelectedClubIdLiveData(clubId);
            // in this case also update the lastLocalChangeSync for this clubId
            dbRepository.updateClubIdToSync(clubId);
        }

        // The cached list is reused only while the selected club stays the same.
        if (roomClubMembersViewList == null) {
            roomClubMembersViewList = DbRepository.getInstance(application).getClubMembersForClubByIdView(clubId);
        }
        return roomClubMembersViewList;
    }


    /**
     * Returns the list of events that are associated to the given clubKey
     *
     * @param clubKey
     * @return
     */
    public LiveData<List<EventView>> getCurrentEventsViewList(String clubKey) {
        Log.d(LOG_TAG, "getCurrentEventsViewList, clubKey=" + clubKey + " changed");

        // The field is cleared first, so the null check below always passes and every call queries
        // the repository again.
        roomEventsViewList = null;
        setLastSelectedClubIdLiveData(clubKey);

        if (roomEventsViewList == null) {
            roomEventsViewList = DbRepository.getInstance(application).getEventsForClubByIdView(clubKey);
    }
        return roomEventsViewList;
    }

    /**
     * use this to select the event id by user input.
     * also reset live data objects to force a reload
     * @param eventId
     */
    public void setLastSelectedEventIdLiveData(String eventId) {
        Log.d(LOG_TAG, "=====> setLastSelectedEventIdLiveData:" + eventId + " changed");
        // The value is set and every cached list is dropped even when the id is unchanged, so the
        // getters that call this first always fetch a fresh LiveData from the repository.
        lastSelectedEventId.setValue(eventId);

        // reset live data lists to force real update
        roomCarsSelectViewList = null;
        roomCarsAttendingEventViewList = null;
        roomEventsViewList = null;
        roomEventViewByEventKey = null;
        roomWeightDataViewList = null;

        // update the db last sync tables
        DbRepository.getInstance(getApplication()).updateEventIdToSync(eventId);
    }

    /**
     * Selects the given event and returns its event view.
     * @param eventKey
     * @return
     */
    public LiveData<EventView> getCurrentEventsViewListByEventKey(String eventKey) {
        setLastSelectedEventIdLiveData(eventKey);
        roomEventViewByEventKey = null;
        // The event becomes selected before its view is fetched, so all event-based caches are
        // dropped first.
        roomEventViewByEventKey = DbRepository.getInstance(application).getEventViewByEventKey(eventKey);
        return roomEventViewByEventKey;
    }


    /**
     * get all local stored events for every club.
     * @return
     */
    public LiveData<List<EventView>> getAllEventsViewList() {

        // This field is shared with getCurrentEventsViewList, so it is cleared first and the list
        // of all events is queried on every call.
        roomEventsViewList = null;
        if (roomEventsViewList == null) {
            roomEventsViewList = DbRepository.getInstance(application).getAllEventsView();
        }
        return roomEventsViewList;
    }


    public LiveData<List<WeightDataView>> getWeightDataByEventKey(String eventId) {
        setLastSelectedEventIdLiveData(eventId);
        if (roomWeightDataViewList == null) {
            roomWeightDataViewList = DbRepository.getInstance(application).getWeightDataByEventId(eventId);
        }
        return roomWeightDataViewList;
    }

    /**
     * Returns a list of all cars that participates on a given eventId
     *
     * @param eventKey
     * @return
     */
    public LiveData<List<CarsAttendingEventView>> getCarsAttendingEventByEventKey(String eventKey) {
        // sets the last selected event id in viewmodel
        setLastSelectedEventIdLiveData(eventKey);

        if (roomCarsAttendingEventViewList == null) {
                roomCarsAttendingEventViewList = DbRepository.getInstance(application).getCarsAttendingEventView(eventKey);

        }
        return roomCarsAttendingEventViewList;
    }


    /**
     * clears the cached clubs view list
     */
    @Override
    protected void onCleared() {
        super.onCleared();
        // Only the clubs list is cleared here. The static instance still refers to this model.
        roomClubsViewList = null;
    }



    /**
     * Helper class for current user
     */
    public class LoggedInUserHelper {


        public String getUserId() {
            // This is null until the repository has loaded the app user id. The value is read once
            // and not observed.
            return dbRepository.getAppUserIdLiveData().getValue();
        }

        /**
         * Returns the current user level
         */
        public UserLevel getUserLevel() {
            return dbRepository.getUser().getUserLevel();
        }

        public boolean isClubAdmin() {
            return getUserLevel().equals(UserLevel.levelClubAdmin);
        }

        public boolean isClubMember() {
            return getUserLevel().equals(UserLevel.levelClubMember);
        }

        /**
         * Returns true only for levelScales.
         */
        public boolean isLevel() {
            return getUserLevel().equals((UserLevel.levelScales));
        }

        public boolean isAppAdmin() {
            return getUserLevel().equals(UserLevel.levelAppAdmin);
        }

        public boolean isGuest() {
            return getUserLevel().equals(UserLevel.levelGuest);
        }


        /**
         * Only scales, club admins and app admins can add cars. Club members and guests cannot.
         */
        public boolean isAllowedToAddCars() {
            return isLevel() || isClubAdmin() || isAppAdmin();
        }

        public boolean isAllowedToAddUsers() {
            return isLevel() || isClubAdmin() || isAppAdmin();
        }

        public boolean isAllowedToAddEvents() {
            // This is stricter than the other rights, because the scales level is excluded.
            return isClubAdmin() || isAppAdmin();
        }

        public boolean isAllowedToControlLevel() {
            return isLevel() || isClubAdmin() || isAppAdmin();
        }

        public boolean isAllowedToAddWeight() {
            return isLevel() || isClubAdmin() || isAppAdmin();
        }

        public boolean isAllowedToSelectUsers() {
            // This follows the add cars rule, so changing isAllowedToAddCars changes this one too.
            return isAllowedToAddCars();
        }
    }

}
