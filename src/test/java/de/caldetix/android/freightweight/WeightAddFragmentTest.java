/*
 * Walks the add-weight screen from the event detail, with the user's club level and the Bluetooth
 * level both simulated. Each test seeds the database with a user, club, event, freight types and
 * an attending car, then starts the app and navigates as a user would. It acts on the screen and
 * reads back what was written under the event's weight entries. setUp and tearDown reset every
 * singleton the screen touches: the repository, the Room database, Firebase, the view model
 * factory and the level shadow. Waits poll the main looper with short sleeps because saving and
 * level frames finish on other threads.
 */
package de.caldetix.android.freightweight;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.os.AsyncTask;
import android.os.Looper;
import android.widget.CompoundButton;
import android.widget.ProgressBar;
import android.view.View;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.ViewModelProvider;
import androidx.navigation.NavController;
import androidx.navigation.Navigation;
import androidx.navigation.fragment.NavHostFragment;
import androidx.preference.PreferenceManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.FirebaseDatabase;

import de.caldetix.android.dbHelpers.CarAttendingEventItem;
import de.caldetix.android.dbHelpers.CarsDbItem;
import de.caldetix.android.dbHelpers.FreightTypeItem;
import de.caldetix.android.dbHelpers.UserItemPart;
import de.caldetix.android.roomPart.AppDatabase;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicReference;
import java.util.function.Supplier;

import app.adapter.CarsAddWeightAdapter;
import app.aldavan.AldaVanViewModel;
import app.aldavan.LevelTestSupport;
import app.data.DbRepository;
import app.data.FreightTypeWeightSum;
import app.freight.DbRefs;

/** J30 from the start: event detail, add-weight button, pick a car, weigh, save. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = LevelTestSupport.ShadowLevelDevice.class)
public class WeightAddFragmentTest {
    private MainFragmentActivity activity;
    private NavController nav;

    @Before
    public void setUp() throws Exception {
        // Resetting before each test as well as after means a test that aborted earlier cannot
        // leave open databases behind.
        reset();
        LevelTestSupport.resetSingletons();
        LevelTestSupport.setUpLevel();
    }

    @After
    public void tearDown() throws Exception {
        // level() needs the activity's ViewModelProvider, so the connection is only closed when a
        // test got as far as starting the activity.
        if (activity != null) level().disconnect();
        idle();
        reset();
    }

    private static void reset() throws Exception {
        idle();
        // The serial executor runs tasks in order, so the latch counts down only after every task
        // queued before it is done; the wait is capped at 5 s.
        CountDownLatch drained = new CountDownLatch(1);
        AsyncTask.SERIAL_EXECUTOR.execute(drained::countDown);
        drained.await(5, TimeUnit.SECONDS);
        setStatic(DbRepository.class, "instance", null);
        Field db = AppDatabase.class.getDeclaredField("instance");
        db.setAccessible(true);
        // The old Room database is closed before its static reference is dropped, so the next
        // test's database does not share its open connection.
        if (db.get(null) != null) ((AppDatabase) db.get(null)).close();
        db.set(null, null);
        FirebaseDatabase.resetForTests();
        // Clearing the cached factory makes the next test's view models get a factory for the
        // fresh application.
        setStatic(ViewModelProvider.AndroidViewModelFactory.class, "sInstance", null);
    }

    private static void setStatic(Class<?> c, String name, Object value) throws Exception {
        Field f = c.getDeclaredField(name);
        f.setAccessible(true);
        f.set(null, value);
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void waitFor(Supplier<Boolean> condition) throws Exception {
        waitFor(condition, 500);
    }

    /**
     * Each try idles the main looper before checking, so posted callbacks can run; with the
     * default 500 tries and 10 ms sleeps that is roughly 5 s or more.
     */
    private static void waitFor(Supplier<Boolean> condition, int times) throws Exception {
        for (int i = 0; i < times; i++) {
            idle();
            if (condition.get()) return;
            Thread.sleep(10);
        }
        // The loop returns as soon as the condition holds, so reaching this line means every try
        // failed.
        throw new AssertionError("condition not reached");
    }

    /** Hans (with the given club level), club k1, event e1 with his car c1 (3.5 t, freight Sand), on the event detail reached from the start. */
    private void startAtEventDetail(String level) throws Exception {
        // The uid comes from the signed-in account, so the user node, the car's owner key and club
        // membership all refer to the same user.
        String uid = FirebaseAuth.getInstance().signIn("hans@example.org").getUid();
        UserItemPart user = new UserItemPart();
        user.setUserAlias("Hans");
        user.setUserFirstName("Hans");
        user.setUserLastName("Meier");
        DbRefs.usersDataRef().child("users").child(uid).setValue(user);
        Ui.clubWithEvent(uid, "k1", "e1", level);
        freight("f1", "Generelle Fracht");
        freight("f2", "Sand");
        CarsDbItem car = new CarsDbItem();
        car.setDescription("Trecker");
        car.setUserKey(uid);
        car.setEmptyWeight(3.5f);
        car.setCarIdentId("tag123");
        // The default load type points at f2, which is why the freight spinner shows "Sand" once
        // the car is picked.
        car.setDefaultLoadTypeId("f2");
        DbRefs.allCarsRef().child("c1").setValue(car);
        CarAttendingEventItem attending = new CarAttendingEventItem();
        attending.setEventKey("e1");
        attending.setCarDbItemKey("c1");
        DbRefs.eventAttendingCarsRef("e1").child("a1").setValue(attending);

        activity = Ui.start(null);
        nav = Navigation.findNavController(activity, R.id.firstFragmentContainer);
        // as the user: club list, the club's events, the event's detail
        Ui.openEventDetail(activity, level);
    }

    private static void freight(String key, String name) {
        FreightTypeItem type = new FreightTypeItem();
        type.setName(name);
        type.setActive(true);
        DbRefs.freightTypesRef().child(key).setValue(type);
    }

    private WeightAddFragment openAddWeight() throws Exception {
        // The button leads to the add-weight destination; shownAddWeight then checks the
        // navigation really got there.
        activity.findViewById(R.id.buttonEventAddWeightItem).performClick();
        idle();
        return shownAddWeight();
    }

    private WeightAddFragment shownAddWeight() {
        assertEquals(R.id.eventAddWeightFragment, nav.getCurrentDestination().getId());
        NavHostFragment host = (NavHostFragment) activity.getSupportFragmentManager().findFragmentById(R.id.firstFragmentContainer);
        // The primary navigation fragment of the host's child manager is the fragment of the
        // current destination.
        return (WeightAddFragment) host.getChildFragmentManager().getPrimaryNavigationFragment();
    }

    /** Taps the car's row once the list shows it. */
    private void pickCar() throws Exception {
        RecyclerView list = activity.findViewById(R.id.listviewCarSelect);
        waitFor(() -> {
            // Measuring and laying out the list to a fixed 480×800 on each try lets it bind its
            // view holders; without a layout pass findViewHolderForAdapterPosition returns null.
            list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
            list.layout(0, 0, 480, 800);
            return list.findViewHolderForAdapterPosition(0) != null
                    && ((Spinner) activity.findViewById(R.id.spinnerFreightType)).getCount() == 3;
        });
        assertEquals("Trecker", ((TextView) list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.textViewCarDescription)).getText().toString());
        list.findViewHolderForAdapterPosition(0).itemView.performClick();
        idle();
    }

    private static List<DataSnapshot> weights() throws Exception {
        List<DataSnapshot> list = new ArrayList<>();
        // The children are copied into a list so callers can count them and index into them.
        for (DataSnapshot child : Ui.read(DbRefs.eventWeightEntryRef("e1")).getChildren()) list.add(child);
        return list;
    }

    private static List<DataSnapshot> weightsWhenSaved(int count) throws Exception {
        waitFor(() -> {
            try {
                // Supplier cannot throw checked exceptions, so a read failure is rethrown
                // unchecked and ends the wait.
                return weights().size() == count;
            } catch (Exception e) {
                throw new RuntimeException(e);
            }
        }, 800);
        return weights();
    }

    private static double number(DataSnapshot s, String child) {
        // Database numbers may come back as whole or as floating numbers, so the value is read
        // through Number.
        return ((Number) s.child(child).getValue()).doubleValue();
    }

    private AldaVanViewModel level() {
        // The provider is scoped to the activity, so every call returns the same view model the
        // screen uses.
        return new ViewModelProvider(activity).get(AldaVanViewModel.class);
    }

    /** The bonded level picked in the device list and connected over the (shadow) Bluetooth socket. */
    private void connectLevel() throws Exception {
        LevelTestSupport.connect(level());
        idle();
    }

    /** The level sends a weight frame (analog value 3, in thousandths). */
    private void frame(float weight) throws Exception {
        // The weight is sent in thousandths as eight hex digits: 12.5 becomes 12500, which is
        // "000030d4".
        LevelTestSupport.levelSends(String.format("@7e01A0003%08x\r", Math.round(weight * 1000)));
        // The frame counts as arrived only once the view model's weight equals the sent value,
        // compared as a Float.
        waitFor(() -> Float.valueOf(weight).equals(level().getWeight().getValue()), 800);
    }

    @Test
    public void typedWeightForTheChosenCarIsRecordedForTheEventWithItsNetLoad() throws Exception {
        startAtEventDetail("levelClubAdmin");
        openAddWeight();
        pickCar();
        assertEquals("Sand", ((Spinner) activity.findViewById(R.id.spinnerFreightType)).getSelectedItem());
        ((EditText) activity.findViewById(R.id.editWeight)).setText("12.5");
        activity.findViewById(R.id.buttonWeightAdd).performClick();

        // Exactly one record is expected; the polling waits up to 800 tries because the save
        // finishes asynchronously.
        DataSnapshot record = weightsWhenSaved(1).get(0);
        assertEquals("e1", record.child("eventKey").getValue());
        assertEquals("c1", record.child("carDbItemKey").getValue());
        assertEquals("f2", record.child("freightTypeItemKey").getValue());
        // The total is the typed 12.5, and the empty weight is copied from the car (3.5).
        assertEquals(12.5, number(record, "totalWeight"), 0.001);
        assertEquals(3.5, number(record, "emptyWeight"), 0.001);
        // After saving, the screen goes back to the event detail by itself.
        waitFor(() -> nav.getCurrentDestination().getId() == R.id.eventDetailFragment);
        assertEquals("Daten werden erfasst, Sie können die Waage verlassen", ShadowToast.getTextOfLatestToast());

        LiveData<List<FreightTypeWeightSum>> sums = DbRepository.getInstance(activity).getFreightTypeSums("e1");
        AtomicReference<List<FreightTypeWeightSum>> seen = new AtomicReference<>();
        sums.observeForever(seen::set);
        waitFor(() -> seen.get() != null && seen.get().size() == 1);
        assertEquals("Sand", seen.get().get(0).freightTypeName);
        // The sum is the net load: 12.5 total minus 3.5 empty weight gives 9.0.
        assertEquals(9.0f, seen.get().get(0).sumLoadTotal, 0.001f);
    }

    @Test
    public void connectedLevelsWeightIsTakenInsteadOfTheTypedOne() throws Exception {
        startAtEventDetail("levelScales");
        openAddWeight();
        // The level is connected before the car is picked, so picking the car can send its tare to
        // the level.
        connectLevel();
        frame(8.25f);
        assertEquals(View.VISIBLE, activity.findViewById(R.id.groupLevelWeight).getVisibility());
        // With a level connected, the typed-weight input is hidden and the level's reading is
        // shown in its place.
        assertEquals(View.GONE, activity.findViewById(R.id.groupManualWeight).getVisibility());
        pickCar();
        // The car's empty weight (3.5 kg) goes to the level as tare offset in grams.
        assertTrue(LevelTestSupport.levelReceives("CWE00000dac").contains("CWE00000dac"));
        activity.findViewById(R.id.buttonWeightAdd).performClick();

        // The saved total is the level's 8.25, not anything typed by hand.
        assertEquals(8.25, number(weightsWhenSaved(1).get(0), "totalWeight"), 0.001);
    }

    @Test
    public void saveChecksRefuseWithoutCarAndBelowTheEmptyWeight() throws Exception {
        startAtEventDetail("levelClubAdmin");
        openAddWeight();
        ((EditText) activity.findViewById(R.id.editWeight)).setText("12.5");
        // Without a chosen car the button does nothing.
        activity.findViewById(R.id.buttonWeightAdd).performClick();
        idle();
        // Still on the add-weight screen means nothing was saved and no navigation happened.
        assertEquals(R.id.eventAddWeightFragment, nav.getCurrentDestination().getId());

        pickCar();
        // The spinner's first entry only asks for a freight; with it the weight is not saved.
        Spinner freight = activity.findViewById(R.id.spinnerFreightType);
        // The car's default freight position is kept so it can be restored after testing the
        // prompt entry.
        int sand = freight.getSelectedItemPosition();
        freight.setSelection(0);
        idle();
        activity.findViewById(R.id.buttonWeightAdd).performClick();
        idle();
        assertEquals("Bitte wählen Sie ein Fahrzeug / Fracht aus", ShadowToast.getTextOfLatestToast());
        ShadowToast.reset();
        freight.setSelection(sand);
        idle();
        ((EditText) activity.findViewById(R.id.editWeight)).setText("3.0");
        activity.findViewById(R.id.buttonWeightAdd).performClick();
        idle();
        assertEquals("Bitte wählen Sie ein Fahrzeug / Fracht aus", ShadowToast.getTextOfLatestToast());
        // The short sleep gives a wrongly started asynchronous save time to land before the empty
        // check.
        Thread.sleep(200);
        assertTrue(weights().isEmpty());
        assertEquals(R.id.eventAddWeightFragment, nav.getCurrentDestination().getId());
    }

    @Test
    public void guestBroughtInByTheLevelMayNotSave() throws Exception {
        // This preference lets a car driving onto the level open the add-weight screen without the
        // button.
        PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit()
                .putBoolean("ShowAddWeightIfCarOnLevelKey", true).commit();
        startAtEventDetail("levelGuest");
        connectLevel();
        // A car driving onto the level opens the screen by itself.
        frame(12f);
        // The level's frame alone must have navigated to the add-weight screen; no button was
        // pressed.
        shownAddWeight();
        pickCar();
        activity.findViewById(R.id.buttonWeightAdd).performClick();
        idle();
        // A guest may open the screen and pick a car, but the save is refused with the no-right
        // message.
        assertEquals(activity.getString(R.string.errorYouHaveNoRoightToAddWeight), ShadowToast.getTextOfLatestToast());
        Thread.sleep(200);
        assertTrue(weights().isEmpty());
    }

    /** Auto-log on (toggle on the event detail), 4 stable seconds, the default tolerance of 200 g. */
    private WeightAddFragment autoLogScreen() throws Exception {
        PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit()
                .putInt("TimeForStableWeight", 4).commit();
        startAtEventDetail("levelClubAdmin");
        ((CompoundButton) activity.findViewById(R.id.buttonLoggingOnOff)).setChecked(true);
        WeightAddFragment screen = openAddWeight();
        connectLevel();
        pickCar();
        return screen;
    }

    @Test
    public void autoLogSavesOnceAfterTheStableSeconds() throws Exception {
        autoLogScreen();
        frame(12.5f);
        // The screen's one-second timer: a tick takes the reading as reference, four more count
        // the stable seconds while the progress bar fills, then it saves.
        ProgressBar progress = activity.findViewById(R.id.progressBarAutomaticLogging);
        // Progress above zero shows the timer has taken the first reading as reference and begun
        // counting.
        waitFor(() -> progress.getProgress() > 0, 800);
        // Nothing is saved while the stable seconds are still running.
        assertTrue(weights().isEmpty());
        frame(12.6f); // 100 g off the reference, within the tolerance

        assertEquals(12.6, number(weightsWhenSaved(1).get(0), "totalWeight"), 0.001);
        waitFor(() -> nav.getCurrentDestination().getId() == R.id.eventDetailFragment);
        Thread.sleep(200);
        // Checked again after a pause so a second save from a later timer tick would be caught.
        assertEquals(1, weights().size());
    }

    @Test
    public void autoLogWaitsWhileTheWeightMoves() throws Exception {
        WeightAddFragment screen = autoLogScreen();
        // The timer's ticks driven by hand, each after a new reading.
        screen.autoLogTimer.cancel();
        for (int tick = 0; tick < 8; tick++) {
            // Each reading is 3 units apart (10, 13, 16 …), far outside the 200 g tolerance, so no
            // run of stable ticks can build up across the 8 ticks.
            frame(10f + 3 * tick);
            screen.autoLogTask.run();
        }
        idle();
        Thread.sleep(200);
        assertTrue(weights().isEmpty());
        assertEquals(R.id.eventAddWeightFragment, nav.getCurrentDestination().getId());
    }

    @Test
    public void scannedTagPicksItsCarAndTheFilterShowsItAlone() throws Exception {
        startAtEventDetail("levelClubAdmin");
        CarsDbItem kipper = new CarsDbItem();
        kipper.setDescription("Kipper");
        kipper.setUserKey(FirebaseAuth.getInstance().getCurrentUser().getUid());
        kipper.setEmptyWeight(2f);
        // This tag id is the one the level sends below, so the scan should pick this second car.
        kipper.setCarIdentId("04A1B2C3E");
        DbRefs.allCarsRef().child("c2").setValue(kipper);
        CarAttendingEventItem attending = new CarAttendingEventItem();
        attending.setEventKey("e1");
        attending.setCarDbItemKey("c2");
        DbRefs.eventAttendingCarsRef("e1").child("a2").setValue(attending);
        openAddWeight();
        connectLevel();
        frame(12f);
        RecyclerView list = activity.findViewById(R.id.listviewCarSelect);
        // Both attending cars are listed before the scan.
        waitFor(() -> list.getAdapter().getItemCount() == 2);

        LevelTestSupport.levelSends("@7e01WI04A1B2C3E\r");
        // After the scan the filter leaves only the car whose tag matches, and it is selected, so
        // save needs no tap on a row.
        waitFor(() -> list.getAdapter().getItemCount() == 1
                && "Kipper".equals(((CarsAddWeightAdapter) list.getAdapter()).getCarAt(0).carDescription), 800);
        activity.findViewById(R.id.buttonWeightAdd).performClick();
        assertEquals("c2", weightsWhenSaved(1).get(0).child("carDbItemKey").getValue());
    }

    /** Taps the car row's "more" button and the entry with this title in its popup menu. */
    private void rowMenu(int title) throws Exception {
        RecyclerView list = activity.findViewById(R.id.listviewCarSelect);
        Ui.click(list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.imageButtonMore));
        Ui.popupItem(title);
    }

    private static void confirm() {
        // Presses the positive button of the newest dialog, which confirms the menu action.
        Ui.press(Ui.latestDialog(), DialogInterface.BUTTON_POSITIVE);
    }

    private static Object carWrite(String field) throws Exception {
        // Car changes are read from a node separate from allCarsRef, the one the row menu writes
        // to.
        return Ui.read(DbRefs.newCarRef().child("c1")).child(field).getValue();
    }

    @Test
    public void itemMenuSetsTheEmptyWeightFromTheLevelAndLearnsTheTag() throws Exception {
        startAtEventDetail("levelClubAdmin");
        openAddWeight();
        connectLevel();
        // 150 is sent first so the empty-weight action is refused and reported as out of range.
        frame(150f);
        pickCar();
        rowMenu(R.string.weigh_menuSetEmptyWeight);
        confirm();
        assertEquals(activity.getString(R.string.errorWeightIsOutOfRange), ShadowToast.getTextOfLatestToast());

        frame(4.25f);
        rowMenu(R.string.weigh_menuSetEmptyWeight);
        confirm();
        // The write is asynchronous, so the test polls until the field appears.
        waitFor(() -> { try { return carWrite("carEmptyWeight") != null; } catch (Exception e) { throw new RuntimeException(e); } }, 800);
        assertEquals(4.25, ((Number) carWrite("carEmptyWeight")).doubleValue(), 0.001);

        rowMenu(R.string.weigh_menuSetCarIdFromLevel);
        // Choosing the tag action shows the learn group, which waits for the level to read a tag.
        assertEquals(View.VISIBLE, activity.findViewById(R.id.groupLearnCarID).getVisibility());
        // The level reads the car's tag.
        LevelTestSupport.levelSends("@7e01WI04A1B2C3D\r");
        waitFor(() -> { try { return "04A1B2C3D".equals(carWrite("carTagId")); } catch (Exception e) { throw new RuntimeException(e); } }, 800);
        // Once the tag is stored the learn group is hidden again and success is reported.
        assertEquals(View.GONE, activity.findViewById(R.id.groupLearnCarID).getVisibility());
        assertEquals(activity.getString(R.string.successAssignCarTagId), ShadowToast.getTextOfLatestToast());
    }
}
