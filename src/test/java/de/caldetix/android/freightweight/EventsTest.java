package de.caldetix.android.freightweight;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.DatePickerDialog;
import android.app.TimePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.AsyncTask;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.lifecycle.ViewModelProvider;
import androidx.navigation.NavController;
import androidx.navigation.Navigation;
import androidx.recyclerview.widget.RecyclerView;

import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ValueEventListener;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWindowManagerImpl;

import java.lang.reflect.Field;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicReference;
import java.util.function.Supplier;

import app.data.DbRepository;
import app.freight.DbRefs;
import app.viewmodel.MainViewModel;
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
import de.caldetix.android.helpers.FloatHelper;
import de.caldetix.android.roomPart.AppDatabase;

/**
 * Clubs and events (jobs J33, J14b, J14, J34, J29, J21) as a user runs them from the start.
 */
@RunWith(RobolectricTestRunner.class)
public class EventsTest {
    MainFragmentActivity activity;
    MainViewModel vm;
    String uid;

    static void resetSingletons() throws Exception {
        shadowOf(getMainLooper()).idle();
        CountDownLatch drained = new CountDownLatch(1);
        AsyncTask.SERIAL_EXECUTOR.execute(drained::countDown);
        drained.await(5, TimeUnit.SECONDS);
        clear(ViewModelProvider.AndroidViewModelFactory.class, "sInstance");
        clear(DbRepository.class, "instance");
        AppDatabase db = (AppDatabase) clear(AppDatabase.class, "instance");
        if (db != null) db.close();
        FirebaseDatabase.resetForTests();
    }

    private static Object clear(Class<?> c, String name) throws Exception {
        Field f = c.getDeclaredField(name);
        f.setAccessible(true);
        Object old = f.get(null);
        f.set(null, null);
        return old;
    }

    @Before
    public void setUp() throws Exception {
        resetSingletons();
    }

    @After
    public void tearDown() throws Exception {
        resetSingletons();
    }

    static void waitFor(Supplier<Boolean> condition) throws Exception {
        for (int i = 0; i < 500; i++) {
            shadowOf(getMainLooper()).idle();
            if (condition.get()) return;
            Thread.sleep(10);
        }
        throw new AssertionError("condition not reached");
    }

    static DataSnapshot read(DatabaseReference ref) {
        AtomicReference<DataSnapshot> seen = new AtomicReference<>();
        ref.addListenerForSingleValueEvent(new ValueEventListener() {
            @Override public void onDataChange(DataSnapshot s) { seen.set(s); }
            @Override public void onCancelled(DatabaseError e) { }
        });
        shadowOf(getMainLooper()).idle();
        return seen.get();
    }

    static EventItem event(String name, String date, boolean canceled, boolean open) {
        EventItem e = new EventItem();
        e.setName(name);
        e.setClubKey("club1");
        e.setLocationID("loc1");
        e.setStartDate(date);
        e.setStartTime("08:00");
        e.setEndTime("16:00");
        e.setCanceled(canceled);
        e.setEventOpenForWeightData(open);
        return e;
    }

    /**
     * Hans is signed in, member of club MSC at the given level, and the club has the event ev1. He
     * picked the club on an earlier visit, so its members are in Room (the club list shows the
     * memberships Room holds).
     */
    void start(String level) throws Exception {
        uid = FirebaseAuth.getInstance().signIn("hans@example.org").getUid();
        UserItemPart user = new UserItemPart();
        user.setUserAlias("Hansi");
        user.setUserFirstName("Hans");
        user.setUserLastName("Meier");
        DbRefs.usersDataRef().child("users").child(uid).setValue(user);
        DbRefs.countriesRef().child("de").setValue(new CountriesItem("Deutschland"));
        DbRefs.clubsListRef().child("club1").setValue(new ClubsItem("de", "MSC", "Deutschland", uid, true));
        ClubLocationItem place = new ClubLocationItem();
        place.setName("Festplatz");
        place.setClubKey("club1");
        DbRefs.clubLocationRef("club1").child("loc1").setValue(place);
        ClubMemberItem member = new ClubMemberItem();
        member.setClubKey("club1");
        member.setUserKey(uid);
        member.setMemberLevel(level);
        DbRefs.clubMembersRef("club1").child("m1").setValue(member);
        DbRefs.eventListEntryRef("ev1").setValue(event("Fahrtag Mai", "2026-05-01", false, true));
        DbRefs.projectPropertiesRef().setValue(new ProjectPropertiesItem());
        activity = Robolectric.buildActivity(MainFragmentActivity.class).setup().get();
        shadowOf(getMainLooper()).idle();
        vm = new ViewModelProvider(activity).get(MainViewModel.class);
        waitFor(() -> uid.equals(vm.getUserRights().getUserId()));
        vm.setProjectKey("club1");
        waitFor(() -> vm.getUserRights().isAdmin() == level.equals("levelClubAdmin"));
    }

    NavController nav() {
        return Navigation.findNavController(activity, R.id.firstFragmentContainer);
    }

    int screen() {
        return nav().getCurrentDestination().getId();
    }

    String text(int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** The row at this position of the list, laid out so that it has a view holder. */
    View row(int listId, int position) throws Exception {
        RecyclerView list = activity.findViewById(listId);
        waitFor(() -> list.getAdapter().getItemCount() > position);
        list.measure(0, 0);
        list.layout(0, 0, 1000, 2000);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    void click(View v) {
        v.performClick();
        shadowOf(getMainLooper()).idle();
    }

    /** Picks the entry with this title in the popup menu that is open. */
    void choose(int title) {
        shadowOf(getMainLooper()).idle();
        List<View> windows = ((ShadowWindowManagerImpl) Shadow.extract(activity.getWindowManager())).getViews();
        ListView list = find(windows.get(windows.size() - 1), ListView.class);
        for (int i = 0; i < list.getAdapter().getCount(); i++)
            if (((MenuItem) list.getAdapter().getItem(i)).getTitle().equals(activity.getString(title))) {
                list.performItemClick(null, i, i);
                shadowOf(getMainLooper()).idle();
                return;
            }
        throw new AssertionError("no popup entry " + activity.getString(title));
    }

    static <T> T find(View v, Class<T> type) {
        if (type.isInstance(v)) return type.cast(v);
        if (v instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                T found = find(((ViewGroup) v).getChildAt(i), type);
                if (found != null) return found;
            }
        return null;
    }

    /** From the start screen to the club list, to the club's events. */
    void openEventList() throws Exception {
        // A signed-in user first agrees to the terms on the dashboard.
        assertEquals(R.id.dashboardFragment, screen());
        click(activity.findViewById(R.id.checkBoxAgree));
        click(activity.findViewById(R.id.buttonContinue));
        click(activity.findViewById(R.id.buttonContinueStartApp));
        assertEquals(R.id.clubSelectFragment, screen());
        View club = row(R.id.clubsListView, 0);
        assertEquals("MSC", ((TextView) club.findViewById(R.id.textClubName)).getText().toString());
        click(club);
        assertEquals(R.id.eventSelectFragment, screen());
        waitFor(() -> text(R.id.clubNameText).equals("MSC"));
    }

    @Test
    public void clubListLeadsToTheClubsEvents() throws Exception {
        start("levelClubMember");
        openEventList();

        View ev = row(R.id.clubsEventList, 0);
        assertEquals("Fahrtag Mai", ((TextView) ev.findViewById(R.id.eventName)).getText().toString());
        assertEquals("Festplatz", ((TextView) ev.findViewById(R.id.textViewEventLocation)).getText().toString());
        assertEquals("club1", vm.getProjectKey());
    }

    @Test
    public void eventMenuAndWeighingAreRefusedWithoutTheRight() throws Exception {
        start("levelClubMember");
        openEventList();

        click(row(R.id.clubsEventList, 0).findViewById(R.id.imageButtonMore));
        choose(R.string.menuCancelEvent);

        assertEquals(activity.getString(R.string.noRightsToAddNewEvent), ShadowToast.getTextOfLatestToast());
        assertFalse((Boolean) read(DbRefs.eventListEntryRef("ev1")).child("canceled").getValue());

        // Nor may a plain member record weighings on the open event.
        click(row(R.id.clubsEventList, 0));
        waitFor(() -> activity.findViewById(R.id.clBottomMenu).getVisibility() == View.VISIBLE);
        click(activity.findViewById(R.id.buttonEventAddWeightItem));
        assertEquals(activity.getString(R.string.NoRightToAddNewWeightData), ShadowToast.getTextOfLatestToast());
        assertEquals(R.id.eventDetailFragment, screen());
    }

    @Test
    public void cancellingAndClosingAnEventFlipTheFlags() throws Exception {
        start("levelClubAdmin");
        openEventList();

        click(row(R.id.clubsEventList, 0).findViewById(R.id.imageButtonMore));
        choose(R.string.menuCancelEvent);
        DataSnapshot ev1 = read(DbRefs.eventListEntryRef("ev1"));
        assertTrue((Boolean) ev1.child("canceled").getValue());
        assertEquals("Fahrtag Mai", ev1.child("name").getValue());
        assertEquals("2026-05-01", ev1.child("startDate").getValue());

        // The list follows the change through Room; the next flip starts from the new state.
        RecyclerView list = activity.findViewById(R.id.clubsEventList);
        waitFor(() -> ((app.adapter.EventSelectAdapter) list.getAdapter()).getItemAt(0).canceled);
        click(row(R.id.clubsEventList, 0).findViewById(R.id.imageButtonMore));
        choose(R.string.menuOpenCloseEvent);
        ev1 = read(DbRefs.eventListEntryRef("ev1"));
        assertFalse((Boolean) ev1.child("eventOpenForWeightData").getValue());
        assertTrue((Boolean) ev1.child("canceled").getValue());
    }

    /** The editor for a new event, opened as the options menu's new event opens it. */
    void openNewEventEditor() throws Exception {
        openEventList();
        activity.onOptionsItemSelected(menu().findItem(R.id.menu_new_event));
        shadowOf(getMainLooper()).idle();
        waitFor(() -> text(R.id.editTextNewEventToClubDescription).equals("Fahrtag "));
    }

    Menu menu() {
        activity.invalidateOptionsMenu();
        shadowOf(getMainLooper()).idle();
        return ((Toolbar) activity.findViewById(androidx.appcompat.R.id.action_bar)).getMenu();
    }

    /** Opens the picker behind this button and sets it as a user would, then presses OK. */
    void pick(int button, int a, int b, int c) {
        click(activity.findViewById(button));
        android.app.Dialog d = ShadowDialog.getLatestDialog();
        if (d instanceof DatePickerDialog) ((DatePickerDialog) d).updateDate(a, b, c);
        else ((TimePickerDialog) d).updateTime(a, b);
        ((android.app.AlertDialog) d).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(getMainLooper()).idle();
    }

    DataSnapshot newEvents() {
        return read(DbRefs.newEventRef());
    }

    @Test
    public void eventDetailShowsTheAttendingCarsWithTheirLoads() throws Exception {
        start("levelClubAdmin");
        CarsDbItem car = new CarsDbItem();
        car.setDescription("Trecker");
        car.setUserKey(uid);
        car.setEmptyWeight(3.5f);
        DbRefs.allCarsRef().child("car1").setValue(car);
        CarAttendingEventItem attending = new CarAttendingEventItem();
        attending.setEventKey("ev1");
        attending.setCarDbItemKey("car1");
        DbRefs.eventAttendingCarsRef("ev1").child("car1").setValue(attending);
        FreightTypeItem sand = new FreightTypeItem();
        sand.setName("Sand");
        sand.setActive(true);
        DbRefs.freightTypesRef().child("f1").setValue(sand);
        WeightDbItem weight = new WeightDbItem();
        weight.setFreightTypeItemKey("f1");
        weight.setLoggerUserID(uid);
        weight.setLogDate(System.currentTimeMillis());
        weight.setEventKey("ev1");
        weight.setCarDbItemKey("car1");
        weight.setTotalWeight(12.5f);
        weight.setEmptyWeight(3.5f);
        DbRefs.eventWeightEntryRef("ev1").push().setValue(weight);
        openEventList();

        click(row(R.id.clubsEventList, 0));
        assertEquals(R.id.eventDetailFragment, screen());
        waitFor(() -> text(R.id.eventNameTextView).startsWith("Fahrtag Mai"));
        assertEquals("Fahrtag Mai / 2026-05-01 / 08:00 - 16:00", text(R.id.eventNameTextView));
        assertEquals(View.VISIBLE, activity.findViewById(R.id.clBottomMenu).getVisibility());
        View carRow = row(R.id.eventWeigthDetailList, 0);
        assertEquals("Trecker", ((TextView) carRow.findViewById(R.id.textViewCarDescription)).getText().toString());
        assertEquals("Hansi", ((TextView) carRow.findViewById(R.id.textViewOwnerAlias)).getText().toString());
        // The event's weighings are summed per car into the attending car's row.
        waitFor(() -> ((TextView) row0(R.id.eventWeigthDetailList).findViewById(R.id.textViewLoadCount)).getText().toString().equals("1"));
        assertEquals(FloatHelper.getAsWeightString(9f),
                ((TextView) row0(R.id.eventWeigthDetailList).findViewById(R.id.textViewLoadWeight)).getText().toString());
        assertEquals("ev1", vm.getClubKey());
    }

    View row0(int listId) {
        try { return row(listId, 0); } catch (Exception e) { throw new RuntimeException(e); }
    }

    @Test
    public void shareBuildsTheTextFromTheEventAndItsClub() throws Exception {
        start("levelClubMember");
        activity.onOptionsItemSelected(menu().findItem(R.id.menu_item_share_event));
        assertEquals(activity.getString(R.string.errorPleaseSelectAnEventFirstToShare), ShadowToast.getTextOfLatestToast());

        openEventList();
        click(row(R.id.clubsEventList, 0));
        activity.onOptionsItemSelected(menu().findItem(R.id.menu_item_share_event));
        shadowOf(getMainLooper()).idle();

        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("Link zu unseren Transportleistungen vom Event Fahrtag Mai 2026-05-01, MSC",
                send.getStringExtra(Intent.EXTRA_SUBJECT));
        assertTrue(send.getStringExtra(Intent.EXTRA_TEXT).endsWith("weight_results.html?eventId=ev1"));
    }
}
