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

/** The level's menu jobs as a signed-in user runs them from MainFragmentActivity. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = LevelTestSupport.ShadowLevelDevice.class)
public class LevelMenuTest {
    private MainFragmentActivity activity;

    @Before
    public void setUp() throws Exception {
        StartTest.resetSingletons();
        LevelTestSupport.resetSingletons();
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
    private void start(boolean scalesUser) throws Exception {
        String uid = FirebaseAuth.getInstance().signIn("waage@example.org").getUid();
        DbRefs.projectPropertiesRef().setValue(new ProjectPropertiesItem());
        activity = Robolectric.buildActivity(MainFragmentActivity.class).setup().get();
        LevelTestSupport.idle();
        if (scalesUser) {
            UserItemPart user = new UserItemPart();
            user.setUserAlias("Waage");
            DbRefs.usersDataRef().child("users").child(uid).setValue(user);
            DbRefs.clubsListRef().child("k1").setValue(new ClubsItem("de", "MSC", "Deutschland", uid, true));
            MainViewModel main = new ViewModelProvider(activity).get(MainViewModel.class);
            main.setProjectKey("k1");
            ClubMemberItem member = new ClubMemberItem();
            member.setClubKey("k1");
            member.setUserKey(uid);
            member.setMemberLevel("levelScales");
            DbRefs.clubMembersRef("k1").child("m1").setValue(member);
            idleUntil(() -> main.getUserRights().canControlLevel());
            assertTrue(main.getUserRights().canControlLevel());
        }
    }

    private AldaVanViewModel level() {
        return new ViewModelProvider(activity).get(AldaVanViewModel.class);
    }

    private Menu menu() {
        activity.invalidateOptionsMenu();
        shadowOf(getMainLooper()).idle();
        return ((Toolbar) activity.findViewById(androidx.appcompat.R.id.action_bar)).getMenu();
    }

    private int screen() {
        return Navigation.findNavController(activity, R.id.firstFragmentContainer).getCurrentDestination().getId();
    }

    private String toast() {
        return ShadowToast.getTextOfLatestToast();
    }

    /** Menu "connect", the device list, the chosen level back to the activity. */
    private void connectThroughMenu() throws Exception {
        menu().performIdentifierAction(R.id.menu_aldaVan_connect, 0);
        Intent pick = shadowOf(activity).getNextStartedActivityForResult().intent;
        DeviceListActivity list = Robolectric.buildActivity(DeviceListActivity.class, pick).setup().get();
        ListView view = list.getListView();
        view.performItemClick(view.getChildAt(0), 0, 0);
        shadowOf(activity).receiveResult(pick, Activity.RESULT_OK, shadowOf(list).getResultIntent());
        idleUntil(() -> Integer.valueOf(1).equals(level().getConnectionState().getValue()));
        assertEquals(Integer.valueOf(1), level().getConnectionState().getValue());
    }

    @Test
    public void connectTareAndDisconnectThroughTheMenu() throws Exception {
        start(true);
        connectThroughMenu();
        assertTrue(menu().findItem(R.id.menu_group_aldavan_connected).isEnabled());

        menu().performIdentifierAction(R.id.menu_aldavan_level_tara, 0);
        assertTrue(levelReceives("@007eCWT\r").contains("@007eCWT\r"));

        menu().performIdentifierAction(R.id.menu_aldaVan_connect, 0);
        idleUntil(() -> Integer.valueOf(0).equals(level().getConnectionState().getValue()));
        assertEquals(Integer.valueOf(0), level().getConnectionState().getValue());
    }

    @Test
    public void levelScreensOpenFromTheMenuAndTheSetupScreen() throws Exception {
        start(true);
        connectThroughMenu();
        menu().performIdentifierAction(R.id.menu_aldavan_level_control, 0);
        LevelTestSupport.idle();
        assertEquals(R.id.aldaVanLevelControlFragment, screen());

        menu().performIdentifierAction(R.id.menu_aldavan_level_setup, 0);
        LevelTestSupport.idle();
        assertEquals(R.id.aldaVanLevelSetupFragment, screen());
        activity.findViewById(R.id.buttonPortConfig).performClick();
        LevelTestSupport.idle();
        assertEquals(R.id.aldaVanPortConfigFragment, screen());
        assertTrue(levelReceives("?007eOC\r").contains("?007eOC\r"));

        Navigation.findNavController(activity, R.id.firstFragmentContainer).popBackStack();
        LevelTestSupport.idle();
        activity.findViewById(R.id.buttonFwManagement).performClick();
        LevelTestSupport.idle();
        assertEquals(R.id.aldaVanFirmwareFragment, screen());
    }

    @Test
    public void levelJobsAreRefusedWithoutConnectionOrRight() throws Exception {
        start(false);
        int startScreen = screen();
        menu().performIdentifierAction(R.id.menu_aldavan_level_tara, 0);
        assertEquals(activity.getString(R.string.error_no_connection_to_level), toast());
        menu().performIdentifierAction(R.id.menu_aldavan_level_control, 0);
        assertEquals(activity.getString(R.string.error_no_connection_to_level), toast());

        connectThroughMenu();
        menu().performIdentifierAction(R.id.menu_aldavan_level_tara, 0);
        assertEquals(activity.getString(R.string.noRightToControlLevel), toast());
        menu().performIdentifierAction(R.id.menu_aldavan_level_control, 0);
        assertEquals(activity.getString(R.string.noRightToControlLevel), toast());
        menu().performIdentifierAction(R.id.menu_aldavan_level_setup, 0);
        assertEquals(activity.getString(R.string.errorNoRightToExecuteThisFunction), toast());
        assertEquals(startScreen, screen());
    }

    @Test
    public void withoutBluetoothTheConnectItemSaysSo() throws Exception {
        ShadowBluetoothAdapter.setIsBluetoothSupported(false);
        start(false);
        menu().performIdentifierAction(R.id.menu_aldaVan_connect, 0);
        assertEquals(activity.getString(R.string.error_no_bluetooth_available), toast());
    }
}
