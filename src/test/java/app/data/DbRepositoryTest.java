/*
 * Tests DbRepository as a bridge from the Firebase realtime database into Room. Values written
 * through DbRefs paths must appear in the repository's LiveData, and removals, event and club
 * switches and sign-out must update or clear the mirrored tables. Every test resets the shared
 * singletons before and after, and start() creates the repository and idles so work it posts on
 * creation has run. column reads table contents through raw SQL, while waitFor and await poll
 * because listener callbacks and Room writes land asynchronously.
 */
package app.data;

import static app.data.AppDatabaseTest.await;
import static app.data.AppDatabaseTest.bg;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Looper;

import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.database.DataSnapshot;

import de.caldetix.android.dbHelpers.CarAttendingEventItem;
import de.caldetix.android.dbHelpers.CarsDbItem;
import de.caldetix.android.dbHelpers.ClubLocationItem;
import de.caldetix.android.dbHelpers.ClubMemberItem;
import de.caldetix.android.dbHelpers.ClubsItem;
import de.caldetix.android.dbHelpers.FreightTypeItem;
import de.caldetix.android.dbHelpers.MessageItem;
import de.caldetix.android.dbHelpers.UserItemPart;
import de.caldetix.android.roomPart.AppDatabase;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.annotation.Config;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.function.Supplier;

import app.freight.DbRefs;
import de.caldetix.android.freightweight.R;
import de.caldetix.android.freightweight.StartTest;
import de.caldetix.android.freightweight.Ui;
import app.freight.UserLevel;

/** DbRepository as MainViewModel gets it: Firebase (the stand-in) is mirrored into Room. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class DbRepositoryTest {
    private DbRepository repo;

    @Before
    public void setUp() throws Exception {
        StartTest.resetSingletons();
    }

    @After
    public void tearDown() throws Exception {
        StartTest.resetSingletons();
    }

    private DbRepository start() {
        repo = DbRepository.getInstance(RuntimeEnvironment.getApplication());
        idle();
        return repo;
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Polls until the condition holds, idling the main looper for the listeners and LiveData. */
    private static void waitFor(Supplier<Boolean> condition) throws Exception {
        // Up to 500 rounds of idle plus a 10 ms sleep, roughly five seconds, before the test
        // fails.
        for (int i = 0; i < 500; i++) {
            idle();
            if (condition.get()) return;
            Thread.sleep(10);
        }
        throw new AssertionError("condition not reached");
    }

    /**
     * Runs raw SQL through bg, off the main thread, and returns the first column of every row as
     * strings.
     */
    private static List<String> column(String sql) throws Exception {
        return bg(() -> {
            List<String> keys = new ArrayList<>();
            // try-with-resources closes the cursor even if reading fails.
            try (Cursor c = AppDatabase.getInstance(RuntimeEnvironment.getApplication()).query(sql, null)) {
                while (c.moveToNext()) keys.add(c.getString(0));
            }
            return keys;
        });
    }

    private static void putUser(String key, String alias) {
        UserItemPart user = new UserItemPart();
        user.setUserAlias(alias);
        user.setUserFirstName(alias);
        user.setUserLastName("Meier");
        DbRefs.usersDataRef().child("users").child(key).setValue(user);
    }

    private static void putCar(String key, String description, String owner) {
        CarsDbItem car = new CarsDbItem();
        car.setDescription(description);
        car.setUserKey(owner);
        car.setEmptyWeight(3.5f);
        DbRefs.allCarsRef().child(key).setValue(car);
    }

    private static void putFreightType(String key, String name) {
        FreightTypeItem type = new FreightTypeItem();
        type.setName(name);
        type.setActive(true);
        DbRefs.freightTypesRef().child(key).setValue(type);
    }

    private static void putAttending(String event, String key) {
        CarAttendingEventItem item = new CarAttendingEventItem();
        item.setEventKey(event);
        // Every attending entry points at car c1; only the entry key and the event differ between
        // calls.
        item.setCarDbItemKey("c1");
        DbRefs.eventAttendingCarsRef(event).child(key).setValue(item);
    }

    private static void putLocation(String club, String key) {
        ClubLocationItem item = new ClubLocationItem();
        item.setName(key);
        item.setClubKey(club);
        DbRefs.clubLocationRef(club).child(key).setValue(item);
    }

    private static void putMember(String club, String user, String level) {
        ClubMemberItem item = new ClubMemberItem();
        item.setClubKey(club);
        item.setUserKey(user);
        item.setMemberLevel(level);
        // The member child key is always m1, so a second putMember for the same club overwrites
        // the first instead of adding a member.
        DbRefs.clubMembersRef(club).child("m1").setValue(item);
    }

    @Test
    public void firebaseChildrenAreMirroredIntoRoomAndRemovedAgain() throws Exception {
        start();
        putUser("u1", "Hans");
        putCar("c1", "Trecker", "u1");
        putFreightType("f1", "Sand");

        // The userAlias assertion expects the mirrored car to be joined with the separately
        // written user u1.
        List<Car> cars = await(repo.getCars(), l -> l.size() == 1);
        assertEquals("Trecker", cars.get(0).description);
        assertEquals("Hans", cars.get(0).userAlias);
        assertEquals("Sand", await(repo.getFreightTypes(), l -> l.size() == 1).get(0).name);

        // Removing the Firebase child must delete the Room row too.
        DbRefs.allCarsRef().child("c1").removeValue();
        assertTrue(await(repo.getCars(), List::isEmpty).isEmpty());
    }

    @Test
    public void addWeightRecordLandsAtTheEventsWeightNodeAndInTheSums() throws Exception {
        start();
        putUser("u1", "Hans");
        putCar("c1", "Trecker", "u1");
        putFreightType("f1", "Sand");
        repo.setEventKey("e1");

        // 12.5 is the total and 2 the last argument. The sums below expect 10.5, that is 12.5
        // minus 2, as the freight load.
        repo.addWeightRecord("u1", "e1", "c1", "f1", 12.5f, 2f);

        // Ui.read returns a snapshot of the event's weight node. Its first child is the record
        // just written.
        DataSnapshot weight = Ui.read(DbRefs.eventWeightEntryRef("e1")).getChildren().iterator().next();
        assertEquals("c1", weight.child("carDbItemKey").getValue());
        assertEquals("u1", weight.child("loggerUserID").getValue());
        assertEquals(12.5, ((Number) weight.child("totalWeight").getValue()).doubleValue(), 0.001);

        List<FreightTypeWeightSum> sums = await(repo.getFreightTypeSums("e1"), l -> l.size() == 1);
        assertEquals("Sand", sums.get(0).freightTypeName);
        assertEquals(10.5f, sums.get(0).sumLoadTotal, 0.001f);

        // For e2, 20 minus 2 gives 18, while e1 keeps its single record with 10.5. This shows that
        // sums are kept per event and that earlier records survive the switch.
        repo.setEventKey("e2");
        repo.addWeightRecord("u1", "e2", "c1", "f1", 20f, 2f);
        assertEquals(18f, await(repo.getCarWeightSums("e2"), l -> l.size() == 1).get(0).sumLoadTotal, 0.001f);
        CarWeightSum car = await(repo.getCarWeightSums("e1"), l -> l.size() == 1).get(0);
        assertEquals(1, car.sumCount);
        assertEquals(10.5f, car.sumLoadTotal, 0.001f);
    }

    @Test
    public void perEventAndPerClubListenersFollowTheSelection() throws Exception {
        start();
        // a1 is written while e1 is selected. After switching to e2, a2 for e1 must not be
        // mirrored but a3 for e2 must, so the table ends with a1 and a3. a1 staying shows that the
        // switch does not clear earlier rows.
        repo.setEventKey("e1");
        putAttending("e1", "a1");
        waitFor(() -> rows("SELECT carAttendingEventKey FROM CarsAttendingEventEntity").size() == 1);
        repo.setEventKey("e2");
        putAttending("e1", "a2");
        putAttending("e2", "a3");
        waitFor(() -> rows("SELECT carAttendingEventKey FROM CarsAttendingEventEntity").size() == 2);
        assertEquals(Arrays.asList("a1", "a3"), column("SELECT carAttendingEventKey FROM CarsAttendingEventEntity ORDER BY 1"));

        // Same check for club locations: l2, written under the old club k1 after switching to k2,
        // must be ignored.
        repo.setClubKey("k1");
        putLocation("k1", "l1");
        await(repo.getClubLocationsByClub("k1"), l -> l.size() == 1);
        repo.setClubKey("k2");
        putLocation("k1", "l2");
        putLocation("k2", "l3");
        await(repo.getClubLocationsByClub("k2"), l -> l.size() == 1);
        assertEquals(Arrays.asList("l1", "l3"), column("SELECT locationKey FROM LocationEntity ORDER BY 1"));
    }

    @Test
    public void updateEmptyWeightRewritesTheKnownCarOnlyWithinRange() throws Exception {
        start();
        putUser("u1", "Hans");
        putCar("c1", "Trecker", "u1");
        await(repo.getCars(), l -> l.size() == 1);

        // The test expects 50 to fall outside the accepted range, and c9 has no mirrored car. Only
        // the 4.5 update for c1 should therefore produce a node under newCarRef.
        repo.updateEmptyWeight(null, "c1", 50f);
        repo.updateEmptyWeight(null, "c9", 4f);
        repo.updateEmptyWeight(null, "c1", 4.5f);

        // The tasks run one after another, so once the last write is there the others are done.
        waitFor(() -> { try { return Ui.read(DbRefs.newCarRef().child("c1")).exists(); } catch (Exception e) { return false; } });
        // A single child, c1, shows that the two earlier calls wrote nothing. The description is
        // carried over from the mirrored car.
        DataSnapshot written = Ui.read(DbRefs.newCarRef());
        List<String> keys = new ArrayList<>();
        for (DataSnapshot child : written.getChildren()) keys.add(child.getKey());
        assertEquals(Arrays.asList("c1"), keys);
        DataSnapshot car = written.child("c1");
        assertEquals("Trecker", car.child("description").getValue());
        assertEquals(4.5, ((Number) car.child("carEmptyWeight").getValue()).doubleValue(), 0.001);
    }

    @Test
    public void saveCarWithALocalPictureWritesTheCarNodeAndUploadsTheImage() throws Exception {
        // A real activity supplies the cache and files directories and serves as the context for
        // the toast.
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        File picture = new File(activity.getCacheDir(), "car.png");
        try (FileOutputStream out = new FileOutputStream(picture)) {
            // A 40 by 30 PNG in the cache gives saveCar a readable local file URI.
            Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        start();

        // The picture is a local file URI, and the test expects the car node to record
        // keepExistingImage as false and to leave addToEventId unset.
        repo.saveCar(activity, "not set", "", "tag7", "u1", "Kipper", 4f, Uri.fromFile(picture), "f1");

        DataSnapshot cars = Ui.read(DbRefs.newCarRef());
        DataSnapshot car = cars.getChildren().iterator().next();
        assertEquals("Kipper", car.child("description").getValue());
        assertEquals(Boolean.FALSE, car.child("keepExistingImage").getValue());
        assertEquals(null, car.child("addToEventId").getValue());
        // The upload is expected as a file under filesDir, at this path and named after the
        // generated car key.
        File uploaded = new File(activity.getFilesDir(), "firebase_storage/YOUR_PROJECT_ID.appspot.com/images/newCarImage/" + car.getKey());
        waitFor(uploaded::exists);
        assertTrue(uploaded.length() > 0);

        File folder = uploaded.getParentFile();
        // Replacing the images folder with a plain file makes the next upload fail, which must
        // surface as the upload error toast.
        assertTrue(uploaded.delete() && folder.delete() && folder.createNewFile());   // the store takes no picture now
        repo.saveCar(activity, "not set", "", "tag8", "u1", "Bagger", 4f, Uri.fromFile(picture), "f1");
        // Idling delivers the failure callback that shows the toast.
        idle();
        assertEquals(activity.getString(R.string.errorCarImageUploadFailed), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void inboxOfTheSignedInUserIsMirroredAndClearedOnSignOut() throws Exception {
        // The user is signed in before the repository is created, and the inbox path below uses
        // the returned uid.
        String uid = FirebaseAuth.getInstance().signIn("hans@example.org").getUid();
        start();
        putUser("u2", "Grete");
        MessageItem message = new MessageItem();
        message.setSenderId("u2");
        message.setReceiverId(uid);
        message.setTitle("Hallo");
        message.setSendTime(1000L);
        DbRefs.inboxRef(uid).child("n1").setValue(message);

        // userAlias comes from the sender's user row, not from the message, so user u2 must be
        // mirrored as well.
        List<Message> inbox = await(repo.getCurrentUserMessages(), l -> l.size() == 1);
        assertEquals("Hallo", inbox.get(0).title);
        assertEquals("Grete", inbox.get(0).userAlias);

        FirebaseAuth.getInstance().signOut();
        // Sign-out must empty the mirrored inbox table.
        waitFor(() -> rows("SELECT messageId FROM UserMessageEntity").isEmpty());
    }

    /**
     * Wraps column for use inside Supplier lambdas, which cannot throw checked exceptions.
     */
    private static List<String> rows(String sql) {
        try {
            return column(sql);
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    @Test
    public void userLevelComesFromTheClubMemberRowOfTheSelectedClub() throws Exception {
        String uid = FirebaseAuth.getInstance().signIn("hans@example.org").getUid();
        start();
        // Before any club is selected or any member row exists, the session reports guest level.
        assertEquals(UserLevel.levelGuest, repo.getUserSession().getUserLevel());

        putUser(uid, "Hans");
        DbRefs.clubsListRef().child("k1").setValue(new ClubsItem("de", "MSC", "Deutschland", uid, true));
        // The club and user rows are awaited before the club is selected and the member is
        // written.
        waitFor(() -> rows("SELECT clubKey FROM ClubEntity").size() == 1 && rows("SELECT userKey FROM UserEntity").size() == 1);
        repo.setClubKey("k1");
        putMember("k1", uid, "levelClubAdmin");
        waitFor(() -> repo.getUserSession().getUserLevel() == UserLevel.levelClubAdmin);

        // Overwriting the same member child with an unrecognized level string must map to
        // levelUnknown, not leave the earlier admin level in place.
        putMember("k1", uid, "chef");
        waitFor(() -> rows("SELECT memberLevel FROM ClubMemberEntity").contains("chef"));
        waitFor(() -> repo.getUserSession().getUserLevel() == UserLevel.levelUnknown);

        FirebaseAuth.getInstance().signOut();
        // After sign-out the current user id becomes null, but the level stays levelUnknown
        // instead of going back to guest.
        waitFor(() -> repo.getCurrentUserId().getValue() == null);
        assertEquals(UserLevel.levelUnknown, repo.getUserSession().getUserLevel());
    }
}
