/*
 * Exercises AppDatabase through its DAOs and view queries. Rows inserted on a worker thread must
 * come back through LiveData lists, joined view rows and key lookups, and deletions must empty
 * them again. Each test starts and ends with the static instance closed and cleared, so
 * getInstance builds a database for the current Robolectric application. LiveData results are
 * collected by await, which idles the main looper until a predicate holds.
 */
package app.data;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;

import androidx.lifecycle.LiveData;

import de.caldetix.android.dbHelpers.CarAttendingEventItem;
import de.caldetix.android.dbHelpers.ClubMemberItem;
import de.caldetix.android.dbHelpers.ClubsItem;
import de.caldetix.android.roomPart.AppDatabase;
import de.caldetix.android.roomPart.CountryEntity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.lang.reflect.Field;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.Executors;
import java.util.concurrent.atomic.AtomicReference;
import java.util.function.Predicate;

/** Room through the hand-written AppDatabase_Impl and the app.data DAO impls. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class AppDatabaseTest {
    private AppDatabase db;

    /**
     * Closing before clearing releases the previous test's database before getInstance builds a
     * new one.
     */
    static void resetDatabase() throws Exception {
        Field f = AppDatabase.class.getDeclaredField("instance");
        f.setAccessible(true);
        AppDatabase old = (AppDatabase) f.get(null);
        if (old != null) old.close();
        f.set(null, null);
    }

    /** Room refuses the main thread, so DAO calls run on a worker. */
    static <T> T bg(Callable<T> c) throws Exception {
        // Each call makes a new single-thread executor and blocks on get. An exception from the
        // DAO therefore surfaces in the test, wrapped in an ExecutionException.
        return Executors.newSingleThreadExecutor().submit(c).get();
    }

    /**
     * The predicate is tried only on non-null values. It polls up to 500 times with a 10 ms sleep,
     * about five seconds plus idle time, before failing with the last value seen.
     */
    static <T> T await(LiveData<T> live, Predicate<T> until) throws Exception {
        AtomicReference<T> seen = new AtomicReference<>();
        // observeForever needs no lifecycle owner and delivers on the main looper, which is why
        // each round idles it.
        live.observeForever(seen::set);
        for (int i = 0; i < 500; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            if (seen.get() != null && until.test(seen.get())) return seen.get();
            Thread.sleep(10);
        }
        throw new AssertionError("LiveData never reached the expected value, last: " + seen.get());
    }

    @Before
    public void setUp() throws Exception {
        resetDatabase();
        db = AppDatabase.getInstance(RuntimeEnvironment.getApplication());
    }

    @After
    public void tearDown() throws Exception {
        resetDatabase();
    }

    static ClubMemberItem member(String club, String user, String level) {
        ClubMemberItem item = new ClubMemberItem();
        item.setClubKey(club);
        item.setUserKey(user);
        item.setMemberLevel(level);
        return item;
    }

    static CarAttendingEventItem attending(String event, String car) {
        CarAttendingEventItem item = new CarAttendingEventItem();
        item.setEventKey(event);
        item.setCarDbItemKey(car);
        return item;
    }

    @Test
    public void rowsWrittenThroughDaosShowUpInTheViews() throws Exception {
        // One worker call does all the inserts, so every row exists before the first read below.
        bg(() -> {
            db.userDao().insert(new UserEntity("u1", "Hans", "Hans", "Meier"));
            db.carDao().insert(new CarEntity("c1", "Trecker", "u1", "u1", 3.5f, null, 0, 0, null, 0, 0, "tag1", 1, "f1"));
            db.clubDao2().insert(new ClubEntity("k1", new ClubsItem("de", "MSC", "Deutschland", "u1", true)));
            db.clubMemberWriter().insert(new ClubMemberEntity("m1", member("k1", "u1", "levelClubAdmin")));
            db.carAttendingEventDao().insert(new CarAttendingEventEntity("a1", attending("e1", "c1")));
            db.countryDao().insert(new CountryEntity("de", "Deutschland", "de.png"));
            db.locationDao().insert(new ClubLocation("l1", "Festwiese", "k1", null));
            db.eventDao().insert(new Event("e1", "k1", "l1", "18:00", "10:00", "2024-05-01", "Pulling", null, false, true));
            db.clubDao().insert(new Club("f1", true, "Sand"));
            return null;
        });
        // The alias is not among the CarEntity values, so getAllCars has to take it from user u1's
        // row.
        List<Car> cars = await(db.carDao2().getAllCars(), l -> l.size() == 1);
        assertEquals("Hans", cars.get(0).userAlias);
        assertEquals("tag1", cars.get(0).identId);
        assertEquals(1, bg(() -> db.carDao().findByKey("c1")).length);
        assertEquals("Sand", await(db.clubDao().getAll(), l -> l.size() == 1).get(0).name);
        assertEquals("Pulling", bg(() -> db.eventDao().findByKey("e1")).eventName);
        // observeList filters by club k1. It fills locationName and countryName from the location
        // and country rows linked by key.
        Event2 event = await(db.eventQueryDao().observeList("k1"), l -> l.size() == 1).get(0);
        assertEquals("Festwiese", event.locationName);
        assertEquals("Deutschland", event.countryName);
        assertEquals("levelClubAdmin", bg(() -> db.clubMemberViewDao().getClubMember("k1", "u1")).memberLevel);
        assertEquals("MSC", await(db.clubMemberViewAllDao().getAllClubMemberViews(), l -> l.size() == 1).get(0).clubName);
        // c9 has no row, so only c1 attending e1 matches, giving one result.
        assertEquals("Trecker", await(db.carAttendanceDao().getCarsAttendingEventForCars("e1", Arrays.asList("c1", "c9")), l -> l.size() == 1).get(0).carDescription);

        // Deleting the car and the event must flow back into the observed car list and the key
        // lookup.
        bg(() -> { db.carDao().deleteByKey("c1"); db.eventDao().deleteByKey("e1"); return null; });
        // await tests the predicate only on a non-null value, so the wait ends at the first empty
        // list delivered after the delete.
        assertTrue(await(db.carDao2().getAllCars(), List::isEmpty).isEmpty());
        assertNull(bg(() -> db.eventDao().findByKey("e1")));
    }
}
