/*
 * Builds Firebase Realtime Database references for the app's data tree, all hanging from one
 * shared, lazily created database instance with offline persistence. Event data sits under
 * eventsDB, club data under clubData, messages under messages/inbox and user records under
 * usersData/users. The methods that take an id, except userNewEditRef, return null instead of a
 * reference when the id is null, so callers must check the result before using it. Methods ending
 * in push() create a new child with a generated key on every call.
 */
package app.freight;

import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.FirebaseUser;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;

public class DbRefs {
    private static FirebaseDatabase database;

    /**
     * Persistence has to be switched on before the instance is used for anything else, so every
     * reference here is obtained through this method, and the flag is set only when the instance
     * is first created.
     */
    public static FirebaseDatabase getDatabase() {
        if (database == null) {
            database = FirebaseDatabase.getInstance();
            database.setPersistenceEnabled(true);
        }
        return database;
    }

    public static DatabaseReference rootRef() {
        return getDatabase().getReference();  // this would be for root level
    }

    public static DatabaseReference userNewEditRef(String userId) {
        DatabaseReference ref = rootRef().child("userNewEditDb");
        // A null or empty id gets a newly pushed key instead, so a user edit entry without an id
        // gets its own fresh node.
        if ((userId != null) && (userId.length() > 0))
            return ref.child(userId);
        else
            return ref.push();
    }

    /**
     * Each call yields a different generated child key, so calling it twice gives two separate
     * entries.
     */
    public static DatabaseReference newClubMemberEntryRef() {
        return rootRef().child("newEditClubMemberDB").push();
    }

    public static DatabaseReference newEventRef() {
        return rootRef().child("newEventDB");
    }

    public static DatabaseReference newEventRef(String newEventId) {
        if (newEventId == null)
            return null;
        else
            return newEventRef().child(newEventId);
    }

    /**
     * Firebase's special .info/connected location, which reports whether the client is currently
     * connected to the server.
     */
    public static DatabaseReference connectedInfoRef() {
        return rootRef().child(".info/connected");
    }

    public static DatabaseReference newClubRequestRef() {
        return rootRef().child("newClubRequests").push();
    }

    public static DatabaseReference newClubLocationRequestRef() {
        return rootRef().child("newClubLocationRequests").push();
    }

    public static DatabaseReference projectPropertiesRef() {
        return rootRef().child("projectProperties");
    }

    public static DatabaseReference clubRef(String clubId) {
        if (clubId == null)
            return null;
        else
            return clubsListRef().child(clubId);
    }

    public static DatabaseReference clubsListRef() {
        return rootRef().child("clubsList");
    }

    // returns path to database reference for all countries data items
    public static DatabaseReference countriesRef() {
        return rootRef().child("countries");
    }

    public static DatabaseReference newCarRef() {
        return rootRef().child("newCarDB");
    }

    public static DatabaseReference userDataRef(String uid) {
        if (uid == null) {
            return null;
        }
        // Resolves to usersData/users/<uid>.
        return usersDataRef().child("users").child(uid);
    }

    public static DatabaseReference allCarsRef() {
        return rootRef().child("allCarsDB");
    }

    public static DatabaseReference usersDataRef() {
        return rootRef().child("usersData");
    }

    /**
     * A car's entry under an event needs both ids; if either is null the result is null.
     */
    public static DatabaseReference attendingCarRef(String evUid, String carUid) {
        if ((evUid != null) && (carUid != null))
            return eventAttendingCarsRef(evUid).child(carUid);
        else
            return null;
    }

    // returns a path to the tree under which all cars attending (laying out for) the given event are being listed
    public static DatabaseReference eventAttendingCarsRef(String evUid) {
        // Delegates to attendingCarsOfEventRef, so both methods give
        // eventsDB/carsAttending/<evUid>.
        if (evUid == null) {
            return null;
        }
        return attendingCarsOfEventRef(evUid);
    }

    // direct access to a club's location
    public static DatabaseReference clubLocationRef(String clubId) {
        // Resolves to clubData/<clubId>/locationDB.
        if (clubId == null)
            return null;
        else
            return clubDataRef(clubId).child("locationDB");
    }

    public static DatabaseReference clubDataRef(String clubId) {
        if (clubId == null)
            return null;
        else
            return rootRef().child("clubData").child(clubId);
    }

    public static DatabaseReference clubMembersRef(String clubId) {
        if (clubId == null)
            return null;
        return clubDataRef(clubId).child("members");
    }

    /**
     * Returns the signed-in Firebase user's uid, or null when nobody is signed in.
     */
    public static String currentUserId() {
        FirebaseUser curUser = FirebaseAuth.getInstance().getCurrentUser();
        if (curUser != null)
            return curUser.getUid();
        else
            return null;
    }

    public static DatabaseReference attendingCarsOfEventRef(String evUid) {
        if (evUid == null) {
            return null;
        }
        return carsAttendingRef().child(evUid);
    }

    public static DatabaseReference eventListEntryRef(String eventId) {
        if (eventId == null)
            return null;
        else
            return eventsListRef().child(eventId);
    }

    public static DatabaseReference eventWeightEntryRef(String eventId) {
        if (eventId == null)
            return null;
        else
            return eventWeightDataRef().child(eventId);
    }

    public static DatabaseReference carsAttendingRef() {
        return eventsRef().child("carsAttending");
    }

    public static DatabaseReference eventsRef() {
        return rootRef().child("eventsDB");
    }

    public static DatabaseReference eventsListRef() {
        return eventsRef().child("eventsList");
    }

    public static DatabaseReference eventWeightDataRef() {
        return eventsRef().child("eventWeightData");
    }

    public static DatabaseReference freightTypesRef() {
        return eventsRef().child("freightTypeDB");
    }

    public static DatabaseReference messagesRef() {
        return rootRef().child("messages");
    }

    // returns map of all messages of the given receiver
    public static DatabaseReference inboxRef(String uid) {
        if (uid == null)
            return null;
        else
            return messagesRef().child("inbox").child(uid);
    }

    /**
     * Same node as inboxRef(receiverId).child(messageId), written as one full path; null if either
     * id is null.
     */
    public static DatabaseReference inboxMessageRef(String receiverId, String messageId) {
        if ((receiverId != null) && (messageId != null))
            return messagesRef().child("inbox").child(receiverId).child(messageId);
        else
            return null;
    }
}
