package de.caldetix.android.freightweight;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.AsyncTask;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.FragmentContainerView;
import androidx.lifecycle.ViewModelProvider;
import androidx.navigation.NavController;
import androidx.navigation.Navigation;
import androidx.navigation.fragment.NavHostFragment;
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
import de.caldetix.android.dbHelpers.ClubLocationItem;
import de.caldetix.android.dbHelpers.ClubMemberItem;
import de.caldetix.android.dbHelpers.ClubsItem;
import de.caldetix.android.dbHelpers.CountriesItem;
import de.caldetix.android.dbHelpers.EventItem;
import de.caldetix.android.dbHelpers.UserItemPart;
import de.caldetix.android.roomPart.AppDatabase;

/**
 * Clubs and events (jobs J33, J14b) as a user runs them. MainFragmentActivity does not compile yet
 * (it waits for the cars and level screens), so the screens run in the app's nav graph inside a
 * plain host activity, as the program joins them.
 */
@RunWith(RobolectricTestRunner.class)
public class EventsTest {
    public static class Host extends AppCompatActivity implements AdvertisementHost {
        @Override public void setKeepScreenActive(boolean keepScreenActive) { }
        @Override public void showHideAdvertisementFragment() { }
        @Override
        protected void onCreate(Bundle savedInstanceState) {
            setTheme(R.style.AppTheme);
            super.onCreate(savedInstanceState);
            FragmentContainerView view = new FragmentContainerView(this);
            view.setId(R.id.firstFragmentContainer);
            setContentView(view);
            NavHostFragment host = NavHostFragment.create(R.navigation.nav_graph);
            getSupportFragmentManager().beginTransaction().replace(R.id.firstFragmentContainer, host)
                    .setPrimaryNavigationFragment(host).commitNow();
        }
    }

    AppCompatActivity activity;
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
        activity = Robolectric.buildActivity(Host.class).setup().get();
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
        nav().navigate(R.id.action_global_startFragment);
        shadowOf(getMainLooper()).idle();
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
    public void eventMenuIsRefusedWithoutTheRight() throws Exception {
        start("levelClubMember");
        openEventList();

        click(row(R.id.clubsEventList, 0).findViewById(R.id.imageButtonMore));
        choose(R.string.menuCancelEvent);

        assertEquals(activity.getString(R.string.noRightsToAddNewEvent), ShadowToast.getTextOfLatestToast());
        assertFalse((Boolean) read(DbRefs.eventListEntryRef("ev1")).child("canceled").getValue());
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
}
