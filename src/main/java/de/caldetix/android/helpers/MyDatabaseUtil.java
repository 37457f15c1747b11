/*
 * Builds Firebase Realtime Database references and queries for the app's data tree, and reports
 * the signed-in user's id. All references come from one shared database instance that is created
 * and configured lazily. Every path getter ends in getRootReference, which goes through
 * getDatabase, so the first call of any getter also turns on offline persistence. Paths nest by
 * composition: getClubMemberReferenceByID("c1","m9") resolves to clubData/c1/members/m9, and
 * getCarsAttendingEventByID("e4","k2") resolves to eventsDB/carsAttending/e4/k2. These getters
 * only build locations and queries; they never read or write data.
 */
package de.caldetix.android.helpers;

import android.util.Log;

import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.FirebaseUser;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.Query;

public class MyDatabaseUtil {

    private static String LOG_TAG = "MyDatabaseUtil";
    /**
     * Shared instance, null until the first getDatabase call creates and configures it.
     */
    private static FirebaseDatabase mDatabase;
    
    /**
     * Returns the uid of the user signed in to Firebase Authentication, or null when nobody is
     * signed in, so callers must handle null before using the result.
     */
    public static String getCurrentFirebaseUserId() {
        FirebaseUser user = FirebaseAuth.getInstance().getCurrentUser();
        if (user != null)
            return user.getUid();
        else
            return null;
    }

    
    public static FirebaseDatabase getDatabase() {
        // lazily created so persistence is enabled before first use
        if (mDatabase == null) {
            // The null check makes this block run once per process. That matters because Firebase
            // accepts setPersistenceEnabled only before the instance has been used in any other
            // way.
            mDatabase = FirebaseDatabase.getInstance();
            mDatabase.setPersistenceEnabled(true);
        }
        return mDatabase;
    }

    static public DatabaseReference getOnlineStateReference() {
        // Firebase's special .info/connected location holds a boolean that is true while the
        // client is connected to the backend, so listeners on it see online and offline changes.
        return getRootReference().child(".info/connected");
    }

    static public DatabaseReference getRootReference() {
        FirebaseDatabase db = getDatabase();
        return db.getReference();
    }

    static public DatabaseReference getProjectPropertiesReference() {
        return getRootReference().child("projectProperties");
    }

    static public DatabaseReference getCountryByID(String countryId) {
        return getCountriesReferenz().child(countryId);
    }

    static public DatabaseReference getCountriesReferenz() {
        return getRootReference().child("countries");
    }

    static public DatabaseReference getMessageReference() {
        return getRootReference().child("messages");
    }
    /**
     * Inbox and outbox share the messages node and split first by direction, then by user key, as
     * in messages/inbox/u1 versus messages/outbox/u1.
     */
    static public DatabaseReference getMessageInboxforUser(String userKey) {
        return getMessageReference().child("inbox").child(userKey);
    }

    static public DatabaseReference getMessageforUserById(String userKey, String messageKey) {
        return getMessageReference().child("inbox").child(userKey).child(messageKey);
    }

    static public DatabaseReference getMessageOutboxForUser(String userKey) {
        return getMessageReference().child("outbox").child(userKey);
    }

    static public DatabaseReference getNewEditEventsDBReference() {
        return getRootReference().child("newEventDB");
    }
    static public DatabaseReference getNewEditEventsDBReferenceByID(String eventKey) {
        return getNewEditEventsDBReference().child(eventKey);
    }

    static public DatabaseReference getEventsDBReference() {
        return getRootReference().child("eventsDB");
    }

    static public DatabaseReference getEventsListReference() {
        return getEventsDBReference().child("eventsList");
    }
    static public DatabaseReference getEventsWeightDataReference() {
        return getEventsDBReference().child("eventWeightData");
    }
    static public DatabaseReference getEventsCarsAttendingReference() { return getEventsDBReference().child("carsAttending"); }

    static public DatabaseReference getEventCarsAttendingReferenceByID(String eventDBItemKey) {
        return getEventsCarsAttendingReference().child(eventDBItemKey);
    }
    static public DatabaseReference getEventWeightDataReferenceByID(String eventDBItemKey) {
        return getEventsWeightDataReference().child(eventDBItemKey);
    }
    
    static public DatabaseReference getEventReferenceByID(String eventID) {
        return getEventsListReference().child(eventID);
    }

    /**
     * Range query over eventsList on sortField: for clubID "c7" it runs from "c7_" to "c7a".
     * Because '_' sorts before 'a', a value such as "c7_x" falls inside the range, while another
     * club's "c8_x" or "c70_x" falls outside. Results come back in sortField order.
     */
    static public Query getEventsForClubIDOrderedByStartDate(String clubID) {
        Log.d(LOG_TAG, "getEventsForClubIDOrderedByStartDate(" + clubID + ")" );

        return getEventsListReference().orderByChild("sortField").startAt(clubID+"_").endAt(clubID+"a");
    }

    static public DatabaseReference getClubLocationReferenz(String clubID) {
        return getClubDataReferenceByID(clubID).child("locationDB");
    }        
    
    
    static public DatabaseReference getClubEventLocationByID(String clubID, String eventLocationID) {
        return getClubLocationReferenz(clubID).child(eventLocationID);
    }

    static public DatabaseReference getClubsListReference() {
        return getRootReference().child("clubsList");
    }

    static public DatabaseReference getClubReferenceByID(String clubID) {
        return getClubsListReference().child(clubID);
    }

    /**
     * Club data is split in two: getClubReferenceByID points into clubsList, while locations,
     * members and freight types sit under clubData/<clubID>.
     */
    static public DatabaseReference getClubDataReferenceByID(String clubID) {
        return getRootReference().child("clubData").child(clubID);
    }

    static public DatabaseReference getClubMemberReferenceByID(String clubKey, String memberKey) {
        return getClubMemeberListReference(clubKey).child(memberKey);
    }
    
    static public DatabaseReference getClubMemeberListReference(String clubID) {
        return getClubDataReferenceByID(clubID).child("members");
    }

    static public DatabaseReference getNewEditClubMemberReference() {
        // push() creates a new unique child key on every call, so each call returns a different,
        // still empty location under newEditClubMemberDB. Keep the returned reference if its key
        // is needed again.
        return getRootReference().child("newEditClubMemberDB").push();
    }

    static public DatabaseReference getClubFreightTypesDbReference(String clubKey) {
        return getClubDataReferenceByID(clubKey).child("freightTypeDB");
    }

    /**
     * Same node as getClubFreightTypesDbReference, ordered by each child's name value.
     */
    static public Query getClubFreightTypesDbReferenceSorted(String clubKey) {
        return getClubDataReferenceByID(clubKey).child("freightTypeDB").orderByChild("name");
    }

    static public DatabaseReference getNewCarDbReference() {
        return getRootReference().child("newCarDB");
    }
    static public DatabaseReference getAllCarsDbReference() {
        return getRootReference().child("allCarsDB");
    }
    static public DatabaseReference getCarByID(String carID) {
        return getAllCarsDbReference().child(carID);
    }
    /**
     * Alias of getEventCarsAttendingReferenceByID; both resolve to
     * eventsDB/carsAttending/<eventKey>.
     */
    static public DatabaseReference getCarsAttendingEventsDbReference(String eventKey) {
        return getEventCarsAttendingReferenceByID(eventKey);
    }
    /**
     * This and the next method sort the same event's attending cars, here by carOwnerAlias and
     * below by carLoadSummary.
     */
    static public Query getCarsAttendingEventsDbReferenceOrderByOwner(String eventKey) {
        return getCarsAttendingEventsDbReference(eventKey).orderByChild("carOwnerAlias");
    }
    static public Query getCarsAttendingEventsDbReferenceOrderByLoadTotal(String eventKey) {
        return getCarsAttendingEventsDbReference(eventKey).orderByChild("carLoadSummary");
    }

    static public DatabaseReference getCarsAttendingEventByID(String eventDBItemKey, String itemKey) {
        return getCarsAttendingEventsDbReference(eventDBItemKey).child(itemKey);
    }

    static public DatabaseReference getAllUsersDbReference() {
        return getRootReference().child("usersData");
    }
    
    /**
     * User profiles and rights are sibling subtrees of usersData, as in usersData/users/a1 and
     * usersData/rights/a1.
     */
    static public DatabaseReference getUserReferenceByID(String aliasID) {
        return getAllUsersDbReference().child("users").child(aliasID);
    }

    static public DatabaseReference getUserRightsReferenceByID(String userKey) {
        return getAllUsersDbReference().child("rights").child(userKey);
    }


}
