/*
 * Robolectric tests of the app's start while logged out. start writes the project properties node,
 * builds MainFragmentActivity and idles the main looper. Maintenance and minimum Android version
 * then decide the first screen. resetSingletons is shared with the other tests: it runs queued
 * main-looper and AsyncTask work, nulls static instances through reflection, closes the old Room
 * database and resets the Firebase database.
 */
package de.caldetix.android.freightweight;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.AsyncTask;
import android.view.Menu;

import androidx.appcompat.widget.Toolbar;
import androidx.lifecycle.ViewModelProvider;
import androidx.navigation.Navigation;

import com.google.firebase.database.FirebaseDatabase;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import app.data.DbRepository;
import app.freight.DbRefs;
import de.caldetix.android.dbHelpers.ProjectPropertiesItem;
import de.caldetix.android.roomPart.AppDatabase;

/** The start as Android runs it: FreightWeightApp, then MainFragmentActivity, logged out. */
@RunWith(RobolectricTestRunner.class)
public class StartTest {
    private MainFragmentActivity activity;

    /** Drops the singletons a previous test's application left behind: Robolectric makes a new application for each test, while static instances stay. */
    public static void resetSingletons() throws Exception {
        // Pending main-looper work runs first, and it may queue further tasks.
        shadowOf(getMainLooper()).idle();
        // the sync tasks still queued finish before their database is closed
        CountDownLatch drained = new CountDownLatch(1);
        // The serial executor runs tasks in order, so countDown runs only after every task queued
        // before it; await gives up after 5 seconds, and its result is not checked.
        AsyncTask.SERIAL_EXECUTOR.execute(drained::countDown);
        drained.await(5, TimeUnit.SECONDS);
        // The factory's static instance was built for the previous test's application.
        clear(ViewModelProvider.AndroidViewModelFactory.class, "sInstance");
        clear(DbRepository.class, "instance");
        // The old database is closed only after its static reference has been cleared.
        AppDatabase db = (AppDatabase) clear(AppDatabase.class, "instance");
        if (db != null) db.close();
        FirebaseDatabase.resetForTests();
    }

    /**
     * Reads a static field, sets it to null and returns the old value, which may be null; a wrong
     * name throws NoSuchFieldException.
     */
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

    /** The project node as the server holds it, then the app's start. */
    private void start(boolean maintenance, int minAndroidVersion) {
        ProjectPropertiesItem p = new ProjectPropertiesItem();
        p.setMaintenanceActive(maintenance);
        p.setMinAndroidVersion(minAndroidVersion);
        // Written before the activity is built, so the start sees these values.
        DbRefs.projectPropertiesRef().setValue(p);
        activity = Robolectric.buildActivity(MainFragmentActivity.class).setup().get();
        shadowOf(getMainLooper()).idle();
    }

    private int screen() {
        return Navigation.findNavController(activity, R.id.firstFragmentContainer).getCurrentDestination().getId();
    }

    private Menu menu() {
        activity.invalidateOptionsMenu();
        shadowOf(getMainLooper()).idle();
        return ((Toolbar) activity.findViewById(androidx.appcompat.R.id.action_bar)).getMenu();
    }

    /**
     * The toolbar logo's resource id shows the connection state.
     */
    private int cloudIcon() {
        Toolbar bar = activity.findViewById(androidx.appcompat.R.id.action_bar);
        return shadowOf(bar.getLogo()).getCreatedFromResId();
    }

    @Test
    public void startShowsStartScreenAndLoggedOutMenu() {
        start(false, 0);

        assertEquals(R.id.startFragment, screen());
        assertNotNull(activity.findViewById(R.id.buttonContinueStartApp));
        assertEquals("Login über Menü APP Benutzer => login", ShadowToast.getTextOfLatestToast());
        Menu menu = menu();
        assertTrue(menu.findItem(R.id.menu_login_user).isEnabled());
        assertTrue(menu.findItem(R.id.menu_all_car_list).isEnabled());
        assertTrue(menu.findItem(R.id.menu_data_security).isEnabled());
        // Each listed item must be disabled; the entry name in the message shows which one failed.
        for (int id : new int[]{R.id.menu_logout_user, R.id.menu_edit_logged_in_user, R.id.menu_item_show_message_list,
                R.id.menu_car_list, R.id.menu_new_car, R.id.menu_request_new_club, R.id.menu_aldaVan_menu_group,
                R.id.menu_group_aldavan_connected, R.id.menu_item_club_manage, R.id.menu_item_club_manage_members,
                R.id.menu_item_club_manage_locations})
            assertFalse(activity.getResources().getResourceEntryName(id), menu.findItem(id).isEnabled());
    }

    @Test
    public void maintenanceModeShowsMaintenanceScreen() {
        start(true, 0);
        assertEquals(R.id.maintenanceModeActiveFragment, screen());
        assertNotNull(activity.findViewById(R.id.textView9));
    }

    @Test
    public void minimumVersionAboveTheAppsShowsOutdatedScreen() {
        start(false, 2); // the manifest's versionCode is 1
        assertEquals(R.id.appVersionOutdatedFragment, screen());
        assertNotNull(activity.findViewById(R.id.labelLogDate));
    }

    @Test
    public void cloudIconFollowsConnectionState() {
        start(false, 0);
        assertEquals(R.drawable.ic_cloud_connected, cloudIcon());
        // Going offline switches the icon only after the looper has run.
        FirebaseDatabase.getInstance().goOffline();
        shadowOf(getMainLooper()).idle();
        assertEquals(R.drawable.ic_cloud_disconnected, cloudIcon());
        FirebaseDatabase.getInstance().goOnline();
        shadowOf(getMainLooper()).idle();
        assertEquals(R.drawable.ic_cloud_connected, cloudIcon());
    }

    @Test
    public void clubMembersRefusedWhenLoggedOut() throws Exception {
        // The club belongs to another user, u1, and the app runs logged out.
        Ui.clubWithEvent("u1", "club1", "ev1", "levelClubAdmin");
        start(false, 0);
        Ui.pickClub(activity, "MSC");
        Menu menu = menu();
        // The item is enabled even when logged out; the refusal comes only when it is performed.
        assertTrue(menu.findItem(R.id.menu_item_club_manage_members).isEnabled());

        menu.performIdentifierAction(R.id.menu_item_club_manage_members, 0);

        assertEquals(activity.getString(R.string.error_only_logged_in_users_are_allowed), ShadowToast.getTextOfLatestToast());
        // After the refusal the screen stays on the event list.
        assertEquals(R.id.eventSelectFragment, screen());
    }
}
