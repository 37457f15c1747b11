/*
 * Abstract base for Robolectric tests that start MainFragmentActivity with the level device
 * shadowed through LevelTestSupport. setUp resets the app's and the level's singletons and then
 * prepares the level. start signs in and launches the activity; for a scales user it also makes
 * that user a levelScales member of club k1 and waits until the rights allow level control.
 * connectThroughMenu presses connect, runs DeviceListActivity with the intent the activity
 * started, picks the first device and returns the result, then waits for connection state 1.
 * tearDown disconnects only when an activity was started, then signs out and resets.
 */
package de.caldetix.android.freightweight;

import static app.aldavan.LevelTestSupport.idleUntil;
import static app.aldavan.LevelTestSupport.levelReceives;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static android.os.Looper.getMainLooper;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.Menu;
import android.widget.ListView;

import androidx.appcompat.widget.Toolbar;
import androidx.lifecycle.ViewModelProvider;
import androidx.navigation.Navigation;

import com.google.firebase.auth.FirebaseAuth;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowBluetoothAdapter;
import org.robolectric.shadows.ShadowToast;

import app.aldavan.AldaVanViewModel;
import app.aldavan.LevelTestSupport;
import app.freight.DbRefs;
import app.viewmodel.MainViewModel;
import de.caldetix.aldaVan.aldaVanService.DeviceListActivity;
import de.caldetix.android.dbHelpers.ClubMemberItem;
import de.caldetix.android.dbHelpers.ClubsItem;
import de.caldetix.android.dbHelpers.ProjectPropertiesItem;
import de.caldetix.android.dbHelpers.UserItemPart;

/** The app started with the level bonded: sign-in, menu, screens and the connect through the device list. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = LevelTestSupport.ShadowLevelDevice.class)
public abstract class LevelAppTestBase {
    /**
     * Null until start runs; tearDown checks this to skip the disconnect.
     */
    protected MainFragmentActivity activity;

    @Before
    public void setUp() throws Exception {
        StartTest.resetSingletons();
        LevelTestSupport.resetSingletons();
        // Prepared after both resets, so the level starts from fresh singletons.
        LevelTestSupport.setUpLevel();
    }

    @After
    public void tearDown() throws Exception {
        if (activity != null) {
            level().disconnect();
        }
        LevelTestSupport.idle();
        FirebaseAuth.getInstance().signOut();
        StartTest.resetSingletons();
    }

    /** Signs in and starts the app; a scales user is a member of club k1 with levelScales. */
    protected void start(boolean scalesUser) throws Exception {
        String uid = FirebaseAuth.getInstance().signIn("waage@example.org").getUid();
        DbRefs.projectPropertiesRef().setValue(new ProjectPropertiesItem());
        activity = Robolectric.buildActivity(MainFragmentActivity.class).setup().get();
        LevelTestSupport.idle();
        if (scalesUser) {
            UserItemPart user = new UserItemPart();
            user.setUserAlias("Waage");
            DbRefs.usersDataRef().child("users").child(uid).setValue(user);
            Ui.country("de", "Deutschland");
            DbRefs.clubsListRef().child("k1").setValue(new ClubsItem("de", "MSC", "Deutschland", uid, true));
            // Fetched before the club is picked, so the wait below reads the activity's own view
            // model.
            MainViewModel main = new ViewModelProvider(activity).get(MainViewModel.class);
            Ui.pickClub(activity, "MSC");
            ClubMemberItem member = new ClubMemberItem();
            member.setClubKey("k1");
            member.setUserKey(uid);
            member.setMemberLevel("levelScales");
            // The membership is written after the club is chosen; idleUntil then waits for the
            // rights to pick up levelScales.
            DbRefs.clubMembersRef("k1").child("m1").setValue(member);
            idleUntil(() -> main.getUserRights().canControlLevel());
            assertTrue(main.getUserRights().canControlLevel());
        }
    }

    /**
     * The provider returns the activity-scoped instance, so every call sees the same connection
     * state.
     */
    protected AldaVanViewModel level() {
        return new ViewModelProvider(activity).get(AldaVanViewModel.class);
    }

    protected Menu menu() {
        // Rebuilt and idled before reading, so the enabled flags match the current state.
        activity.invalidateOptionsMenu();
        shadowOf(getMainLooper()).idle();
        return ((Toolbar) activity.findViewById(androidx.appcompat.R.id.action_bar)).getMenu();
    }

    protected int screen() {
        return Navigation.findNavController(activity, R.id.firstFragmentContainer).getCurrentDestination().getId();
    }

    protected String toast() {
        return ShadowToast.getTextOfLatestToast();
    }

    /** Menu "connect", the device list, the chosen level back to the activity. */
    protected void connectThroughMenu() throws Exception {
        menu().performIdentifierAction(R.id.menu_aldaVan_connect, 0);
        // The started intent is kept and used again below, so the result matches the request the
        // activity made.
        Intent pick = shadowOf(activity).getNextStartedActivityForResult().intent;
        DeviceListActivity list = Robolectric.buildActivity(DeviceListActivity.class, pick).setup().get();
        ListView view = list.getListView();
        // Clicks the first listed device, the way a user would.
        view.performItemClick(view.getChildAt(0), 0, 0);
        shadowOf(activity).receiveResult(pick, Activity.RESULT_OK, shadowOf(list).getResultIntent());
        // Connected is state 1 here; LevelMenuTest expects 0 after disconnecting.
        idleUntil(() -> Integer.valueOf(1).equals(level().getConnectionState().getValue()));
        assertEquals(Integer.valueOf(1), level().getConnectionState().getValue());
    }
}
