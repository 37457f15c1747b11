/*
 * Holds the app's shared UI state: the selected project and event keys, lazily built LiveData
 * queries from the repository keyed on those selections, the current user's rights, scanned car
 * tags and the stable-weight settings. Selecting a new project resets the event key, and selecting
 * a new event drops every event-bound cache, so each getter rebuilds its query for the new key on
 * its next call. Writes such as weights, cars and membership changes pass straight to the
 * repository or the club-member reference. The constructor seeds the weighing settings from
 * default shared preferences, clamping them through the same setters that the UI uses.
 */
package app.viewmodel;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;

import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.preference.PreferenceManager;

import com.google.firebase.analytics.FirebaseAnalytics;

import de.caldetix.android.dbHelpers.ClubMemberItem;
import de.caldetix.android.dbHelpers.ProjectPropertiesItem;
import de.caldetix.android.helpers.FloatHelper;
import de.caldetix.android.webService.SimpleWebServerService;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import app.freight.AccessRights;
import app.freight.DbRefs;
import app.freight.UserLevel;
import app.freight.UserLevels;

import app.data.AttendingCarView;
import app.data.Car;
import app.data.CarAttendance;
import app.data.CarWeightSum;
import app.data.Club;
import app.data.ClubLocation;
import app.data.ClubMember;
import de.caldetix.android.roomPart.ClubsView;
import app.data.DbRepository;
import app.data.Event;
import app.data.Event2;
import app.data.FreightTypeWeightSum;
import app.data.Message;
import app.data.UserEntity;

/**
 * Shared view model that caches LiveData queries per selected project and event key. It also holds
 * weighing settings and a static handle to the most recent instance.
 */
public class MainViewModel extends AndroidViewModel {
    /**
     * Log tag used by this class and by its inner CarKeyList.
     */
    private String tag="MainViewModel";
    /**
     * Overwritten by every constructor call, so it points to the last view model built and is null
     * before the first one.
     */
    private static MainViewModel instance = null;
    RemoteConfigHolder remoteConfig;
    private DbRepository database;
    private AppManager appManager;
    /**
     * Selected event and project, kept as LiveData so that screens can observe them; both start
     * with no value.
     */
    private MutableLiveData<String> eventKey;
    private MutableLiveData<String> projectKey;

    private UserRights rights;
    /**
     * Cached queries: null means "not built yet or invalidated", and the matching getter or loader
     * creates a fresh one from the repository.
     */
    private LiveData<List<ClubsView>> clubs;
    private LiveData<List<Event2>> events;
    private LiveData<Event2> event;
    private LiveData<List<ClubMember>> clubMembers;
    private LiveData<List<AttendingCarView>> entries;
    private LiveData<List<CarAttendance>> attendingCars;
    private LiveData<List<Car>> cars;
    private LiveData<ProjectPropertiesItem> projectProperties;
    private LiveData<List<Message>> messages;
    private Application application;
    private FirebaseAnalytics analytics;
    /**
     * Tags scanned for the current weighing session, checked against the attendance list of the
     * selected event.
     */
    public CarKeyList carKeyList;
    private MutableLiveData<Integer> stableWeightTime;
    private MutableLiveData<Float> weightTolerance;
    private MutableLiveData<Boolean> autoLogWeight;

    /**
     * setValue runs here, so the view model must be created on the main thread, as LiveData
     * requires.
     */
    public MainViewModel(Application application) {
        super(application);
        instance = this;
        this.application=application;
        this.appManager= AppManager.getInstance();
        this.database=DbRepository.getInstance(application);
        eventKey = new MutableLiveData<>();
        projectKey = new MutableLiveData<>();
        rights = new UserRights();
        analytics=FirebaseAnalytics.getInstance(application);
        remoteConfig=new RemoteConfigHolder();
        carKeyList=new CarKeyList();
        stableWeightTime = new MutableLiveData<>();
        weightTolerance=new MutableLiveData<>();
        autoLogWeight=new MutableLiveData<>();

        // A stored value of another type makes the typed getter throw ClassCastException, which
        // the catch below turns into the built-in defaults.
        SharedPreferences prefs= PreferenceManager.getDefaultSharedPreferences(getApplication());
        try {
            autoLogWeight.setValue(prefs.getBoolean("AutoLogWeight",false));
            // Passes through the clamping setters, so a stored 2 seconds becomes 4 and a stored
            // tolerance of 900 becomes 500.
            setStableWeightTime(prefs.getInt("TimeForStableWeight",6));
            setWeightTolerance(prefs.getFloat("WeightTolleranceForStableWeight",200.0f));

        }catch (Exception e){
                Log.w(tag,"Exception "+e.toString()+" getting pref settings, using hardcoded values!");
                autoLogWeight.setValue(false);
                setStableWeightTime(6);
                setWeightTolerance(200.0f);
        };
     }

    /**
     * Returns null until a MainViewModel has been constructed.
     */
    public static MainViewModel getInstance() {
        return instance;
    }

    public UserRights getUserRights(){
        return rights;
    }

    /**
     * A change, including to or from null, also clears the event selection, because an event
     * belongs to one project, and drops the member list so that getMembers reloads it. Setting the
     * same key again does nothing.
     */
    public void setProjectKey(String currentClubKey) {
        if(!Objects.equals(projectKey.getValue(),currentClubKey)){
            projectKey.setValue(currentClubKey);
            this.setEventKey(null);
            clubMembers=null;
            database.setClubKey(currentClubKey);
        }
    }

    public void setSendCrashReports(boolean enabled) {
        // Nothing to do.
    }

    public String getProjectKey(){
        return projectKey.getValue();
    }

    public LiveData<String> getEventKeyData(){
        return eventKey;
    }

    public String getEventKey(){
        return eventKey.getValue();
    }

    public void setEventKey(String currentEventKey)
    {
        // Only a changed key clears the event-dependent caches. Each of them is rebuilt lazily by
        // its getter on the next call.
        if(!Objects.equals(eventKey.getValue(),currentEventKey))
        {
            eventKey.setValue(currentEventKey);
            attendingCars=null;
            events =null;
            event =null;
            entries =null;
            cars=null;
            // Keeps the repository's own event key in step, so queries that read it follow the new
            // selection.
            DbRepository.getInstance(getApplication()).setEventKey(currentEventKey);
        }
    }

    public ClubLocation findClubLocation(String locationKey){return database.getClubLocation(locationKey);}

    public Car findCar(String key) {
        return DbRepository.getInstance(application).getCar(key);
    }

    public UserEntity findUser(String key) {
        return database.getUserByKey(key);
    }

    public LiveData<List<UserEntity>> findUsers(String key) {
        return database.findUsers(key);
    }

    /**
     * Each call replaces the cached list with a new query for all cars; loadCarsByOwner overwrites
     * the same field.
     */
    public LiveData<List<Car>> loadCars() {
        this.cars=database.getCars();
        return cars;
    }

    public LiveData<List<Car>> loadCarsByOwner(String ownerKey){
        this.cars=DbRepository.getInstance(application).getCarsByOwner(ownerKey);
        return cars;
    }

    public RemoteConfigHolder getRemoteConfig() {
        return remoteConfig;
    }

    @Override
    protected void onCleared() {
        super.onCleared();
        clubs = null;
    }

    public LiveData<List<Club>> getFreightTypes(){return  database.getFreightTypes();}

    public LiveData<List<CarWeightSum>> getCarSummaries(String eventKey) {
        return database.getCarWeightSums(eventKey);
    }

    public LiveData<List<FreightTypeWeightSum>> getFreightTypeSums(String eventKey){
        return database.getFreightTypeSums(eventKey);
    }

    public LiveData<List<ClubLocation>> getClubLocations(String clubKey){
        return database.getClubLocationsByClub(clubKey);
    }

    public LiveData<List<AttendingCarView>> getWeightEntries(String eventKey,String carKey) {
        return database.getWeightEntries(eventKey,carKey);
    }

    /**
     * Entries that are null or have a null or empty carKey are skipped, so a list of three scans
     * with one blank key queries two keys.
     */
    public LiveData<List<CarAttendance>> loadCarsByKeys(String eventKey,List<CarAttendance> scannedCars) {
        List<String> carKeys = new ArrayList<>();
        for (CarAttendance p : scannedCars) {
            if (p!=null && p.carKey!=null && p.carKey.length()>0 ) {
                carKeys.add(p.carKey);
            }
        }
        return database.getCarsByKeys(eventKey,carKeys);
    }

    public LiveData<List<CarAttendance>> getAttendingCars(String eventKey) {
        // Selecting the key first clears attendingCars when the key changed, so the cached query never
        // belongs to another club.
        this.setEventKey(eventKey);
        if (this.attendingCars == null) {
            attendingCars = DbRepository.getInstance(application).getCarsByEvent(eventKey);
        }
        return attendingCars;
    }

    /**
     * Once a project is selected, the argument must be non-null, because compareTo is called on
     * the stored key. While no project is selected, the argument only picks the query and is not
     * stored as the selection.
     */
    public LiveData<List<ClubMember>> getMembers(String projectKey) {

        if (this.projectKey.getValue()!=null && this.projectKey.getValue().compareTo(projectKey) != 0) {
            this.clubMembers = null;
            this.setProjectKey(projectKey);
            database.setClubKey(projectKey);
        }
        if (clubMembers == null) {
            clubMembers = DbRepository.getInstance(application).getClubMembers(projectKey);
        }
        return clubMembers;
    }

    /**
     * Built once and reused until onCleared drops it.
     */
    public LiveData<List<ClubsView>> getClubs() {
        if (clubs == null) {
            clubs = DbRepository.getInstance(application).getClubs();
        }
        return clubs;
    }

    /**
     * The cache is cleared first, so every call returns a new query for the given project, even
     * when the project is unchanged.
     */
    public LiveData<List<Event2>> getEvents(String projectKey) {
        this.events =null;
        this.setProjectKey(projectKey);

        if(this.events ==null){
            this.events =DbRepository.getInstance(application).getEventsByClub(projectKey);
        }

        return events;
    }

    /**
     * Like getEvents, each call discards the cached event and builds a new query, after first
     * making this event the selection.
     */
    public LiveData<Event2> getEvent(String eventKey) {
        this.setEventKey(eventKey);
        this.event =null;
        if (this.event == null) {
            this.event = DbRepository.getInstance(application).getEventLive(eventKey);
        }
        return event;
    }

    public Event getEventByKey(String eventKey)  {
        return database.getEventByKey(eventKey);
    }

    // AppUser management
    public void removeMember(String clubKey, String userKey)  {
        ClubMemberItem p=new ClubMemberItem();
        p.setMemberLevel(UserLevels.levelGuest.toString());
        p.setUserKey(userKey);
        p.setClubKey(getProjectKey());
        p.setEditedByUserId(getUserRights().getUserId());
        p.setIsMember(false);
        p.setRemoveThisMember(true);
        p.setAccessRight(AccessRights.accessNone.toString());

        DbRefs.newClubMemberEntryRef().setValue(p);
    }

    /**
     * Pushes a guest entry with access "requested" for the given club, signed with the current
     * user id, which may be null if nobody is signed in.
     */
    public void requestMembership(String clubKey, String userKey)  {
        ClubMemberItem p=new ClubMemberItem();
        p.setMemberLevel(UserLevels.levelGuest.toString());
        p.setUserKey(userKey);
        p.setClubKey(clubKey);
        p.setEditedByUserId(getUserRights().getUserId());
        p.setIsMember(false);
        p.setRemoveThisMember(false);
        p.setAccessRight(AccessRights.accessRequested.toString());

        DbRefs.newClubMemberEntryRef().setValue(p);
    }

    public LiveData<Boolean> getSyncStatus() {
        DbRepository r=database;
        return r.getConnectionState();
    }

    /**
     * Compares the class name of every running service reported by ActivityManager;
     * Integer.MAX_VALUE puts no limit on how many are listed.
     */
    public boolean isWebServerRunning(){
        ActivityManager manager = (ActivityManager) getApplication().getSystemService(Context.ACTIVITY_SERVICE);
        for (ActivityManager.RunningServiceInfo service : manager.getRunningServices( Integer.MAX_VALUE) ) {
            if (SimpleWebServerService.class.getName().equals( service.service.getClassName())) {
                return true;
            }
        }
        return false;
    }

    public void startWebServer() {
        Intent intent = new Intent(getApplication(), SimpleWebServerService.class);
        getApplication().startService(intent);
    }

    public void stopWebServer() {
        Intent intent = new Intent(getApplication(), SimpleWebServerService.class);
        getApplication().stopService(intent);
    }

    /**
     * Both weights are unboxed, so neither may be null. The record is written before analytics are
     * logged, with the net load as the value: kg 1250 and tara 1000 log the string FloatHelper
     * makes from 250.
     */
    public void addWeight(String carId, String eventKey, String freightTypeKey, Float kg, Float taraWeight){
        database.addWeightRecord(rights.getUserId(),eventKey,carId,freightTypeKey,kg,taraWeight);
        Bundle bundle = new Bundle();
        bundle.putString(FirebaseAnalytics.Param.ITEM_ID, "LOAD_WEIGHT");
        bundle.putString(FirebaseAnalytics.Param.ITEM_NAME, "Load Weight in kg");
        bundle.putString(FirebaseAnalytics.Param.VALUE, FloatHelper.getAsWeightString(kg-taraWeight));
        bundle.putString(FirebaseAnalytics.Param.CONTENT_TYPE, "ADD_WEIGHT");
        getAnalytics().logEvent(FirebaseAnalytics.Event.SELECT_CONTENT, bundle);
    }

    public void addCar(Activity activity, String addToEventKey, String carKey, String carTagId, String ownerUserKey, String description, float emptyWeight, Uri imageUri, String defaultFreightTypeKey) {
        database.saveCar(activity, addToEventKey, carKey, carTagId, ownerUserKey, description, emptyWeight, imageUri, defaultFreightTypeKey);
    }

    public void updateCarLoad(String eventKey, String carKey, int carLoadCnt, float sumEmptyWeight, float carLoadTotal, float carLoadSummary) {
        database.updateCarLoad(eventKey, carKey, carLoadCnt, sumEmptyWeight, carLoadTotal, carLoadSummary);
    }

    public void updateEmptyWeight(Activity activity, String carKey, Float emptyWeight) {
        database.updateEmptyWeight(activity, carKey, emptyWeight);
    }

    public void updateCarTag(Activity activity, String carKey, String carIdentId) {
        database.updateCarTag(activity, carKey, carIdentId);
    }

    public LiveData<String> getCurrentUserId() {
        return database.getCurrentUserId();
    }

    /**
     * Each call replaces the cached field with a new repository query and returns it.
     */
    public LiveData<ProjectPropertiesItem> loadProjectProperties() {
        return this.projectProperties =database.getProjectProperties();
    }

    public LiveData<List<Message>> loadMessages() {
        return this.messages =database.getCurrentUserMessages();
    }

    /**
     * Clamps to 4 to 20 seconds: 3 becomes 4, 25 becomes 20.
     */
    public void setStableWeightTime(int seconds) {
        if(seconds<4)seconds=4; //minimum
        if(seconds>20)seconds=20; //maximum
        this.stableWeightTime.setValue(seconds);
    }

    public LiveData<Integer> getStableWeightTime(){
        return stableWeightTime;
    }

    public LiveData<Float> getWeightTolerance() { return weightTolerance; }

    /**
     * Always writes guest level, whatever access is granted, and targets the currently selected
     * project.
     */
    public void setMemberAccess(String memberUserKey, boolean isClubMember, String accessRight)  {
        ClubMemberItem p=new ClubMemberItem();
        p.setMemberLevel(UserLevels.levelGuest.toString());
        p.setUserKey(memberUserKey);
        p.setClubKey(getProjectKey());
        p.setEditedByUserId(getUserRights().getUserId());
        p.setIsMember(isClubMember);
        p.setRemoveThisMember(false);
        p.setAccessRight(accessRight);

        DbRefs.newClubMemberEntryRef().setValue(p);
    }

    /**
     * Clamps to 1 to 500: 0.5 becomes 1 and 800 becomes 500. NaN fails both tests and is stored
     * unchanged.
     */
    public void setWeightTolerance(float weightTolerance) {
        if(weightTolerance>500f)weightTolerance=500f;
        if(weightTolerance<1f)weightTolerance=1f;
        this.weightTolerance.setValue(weightTolerance);
    }

    public void setAutoLogWeight(boolean b) {
        autoLogWeight.setValue(b);
    }
    /**
     * Returns the mutable holder, so callers can set the value without going through
     * setAutoLogWeight.
     */
    public MutableLiveData<Boolean>  getAutoLogWeight(){return autoLogWeight;}

    public FirebaseAnalytics getAnalytics() {
        return analytics;
    }

    /**
     * Inner class: it reads the outer eventKey, tag and getAttendingCars().
     */
    public class CarKeyList{
        /**
         * Attendance rows of scanned cars, in scan order, with at most one row per tag when
         * compared case-insensitively.
         */
        private List<CarAttendance> cars;

        public CarKeyList() {
            cars=new ArrayList<>();
        }

        /**
         * tagId must be non-null, since equalsIgnoreCase is called on it. A car whose carIdentId
         * is null never matches.
         */
        public void addCarByTag(String tagId) {
            // The scanned tag is compared with each car's tag (carIdentId) case-insensitively, so
            // "AB1" and "ab1" count as the same car.
            for(CarAttendance c:cars){
                if(tagId.equalsIgnoreCase(c.carIdentId)){
                    Log.d(tag,"car key is already in list");
                    return;
                }
            }

            String currentEventKey=eventKey.getValue();
            if(currentEventKey!=null){
                // Only cars present in the loaded attendance list of the current event can be
                // added. The LiveData must already hold a value, otherwise getValue() is null and
                // the loop throws.
                for(CarAttendance c: getAttendingCars(currentEventKey).getValue()){
                    if(tagId.equalsIgnoreCase(c.carIdentId)){
                        Log.d(tag,"Adding carkKey "+tagId+" "+c.carDescription);
                        cars.add(c);
                        return;
                    }
                }
            }

            // Unknown tags, or any tag while no event is selected, are only logged.
            Log.d(tag,"carId "+tagId+" not found in Car Event List");

        }

        public void clear(){
            cars.clear();
        }

        /**
         * Returns the backing list itself, so changes made by a caller change the session list.
         */
        public List<CarAttendance> getCars(){
            return cars;
        }

        public boolean isEmpty(){return cars.isEmpty();}
    }

    /**
     * Every check reads the repository's current user id or session level at call time, so results
     * change as sign-in state changes, and nothing is cached here.
     */
    public class UserRights {

        /**
         * Null while no user id is loaded, which makes hasUserId and isSignedIn false.
         */
        public String getUserId(){return database.getCurrentUserId().getValue();}

        public UserLevel getUserLevel(){return database.getUserSession().getUserLevel();}

        /**
         * True for club admins and app admins; scales users are excluded.
         */
        public boolean isAdmin(){
            return this.isClubAdmin() || this.isAppAdmin();
        }

        public boolean hasUserId(){
            return getUserId()!=null;
        }

        public boolean isSignedIn(){
            return getUserId()!=null;
        }

        /**
         * isManager, isPrivileged and canManageCars grant the same three levels: scales user, club
         * admin and app admin.
         */
        public boolean isManager(){
            return isScalesUser() || isClubAdmin() || isAppAdmin();
        }

        public boolean isPrivileged(){
            return isScalesUser() || isClubAdmin() || isAppAdmin();
        }

        public boolean canEdit(){
            return this.isManager();
        }

        public boolean canManageCars() {
            return this.isScalesUser() || this.isClubAdmin() || this.isAppAdmin();
        }

        public boolean isAppAdmin() {
            // The level is null until the first auth callback; comparing from the constant makes that
            // read as no right instead of throwing.
            return UserLevel.levelAppAdmin.equals(getUserLevel());
        }

        public boolean isClubAdmin() {
            return UserLevel.levelClubAdmin.equals(getUserLevel());
        }

        public boolean isScalesUser(){
            return UserLevel.levelScales.equals(getUserLevel());
        }

        public boolean canCreateUser() {
            return isAdmin();
        }

        /**
         * Any signed-in user may create their own car, whatever their level.
         */
        public boolean canCreateOwnCar() {
            return isSignedIn();
        }

        public boolean canCreateAnyCar() {
            return canManageCars();
        }

        public boolean canControlLevel() {
            return isPrivileged();
        }

        public boolean canEditEvents() {
            return isAdmin();
        }

        // The level is known once the first auth callback has arrived.
        public boolean isLoaded() {
            return getUserLevel() != null;
        }
    }
}
