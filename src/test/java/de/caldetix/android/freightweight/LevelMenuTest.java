/*
 * Tests of the level's menu items, run through LevelAppTestBase. A scales user connects, tares and
 * disconnects. A user without the scales level is first refused for having no connection, then,
 * once connected, for missing rights. Without Bluetooth support, the connect item reports that and
 * does nothing else.
 */
package de.caldetix.android.freightweight;

import static app.aldavan.LevelTestSupport.idleUntil;
import static app.aldavan.LevelTestSupport.levelReceives;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import androidx.navigation.Navigation;

import org.junit.Test;
import org.robolectric.shadows.ShadowBluetoothAdapter;

import app.aldavan.LevelTestSupport;

/** The level's menu jobs as a signed-in user runs them from MainFragmentActivity. */
public class LevelMenuTest extends LevelAppTestBase {
    @Test
    public void connectTareAndDisconnectThroughTheMenu() throws Exception {
        start(true);
        connectThroughMenu();
        // The connected group of the menu is enabled only after the connection.
        assertTrue(menu().findItem(R.id.menu_group_aldavan_connected).isEnabled());

        menu().performIdentifierAction(R.id.menu_aldavan_level_tara, 0);
        // Tara sends this command to the level; levelReceives reports what actually arrived.
        assertTrue(levelReceives("@007eCWT\r").contains("@007eCWT\r"));

        // The connect item, pressed while connected, disconnects, and the state goes back to 0.
        menu().performIdentifierAction(R.id.menu_aldaVan_connect, 0);
        idleUntil(() -> Integer.valueOf(0).equals(level().getConnectionState().getValue()));
        assertEquals(Integer.valueOf(0), level().getConnectionState().getValue());
    }

    @Test
    public void levelJobsAreRefusedWithoutConnectionOrRight() throws Exception {
        start(false);
        // Kept to prove that none of the refused items navigated away.
        int startScreen = screen();
        menu().performIdentifierAction(R.id.menu_aldavan_level_tara, 0);
        assertEquals(activity.getString(R.string.error_no_connection_to_level), toast());
        menu().performIdentifierAction(R.id.menu_aldavan_level_control, 0);
        assertEquals(activity.getString(R.string.error_no_connection_to_level), toast());

        // Once connected, the refusal reason changes from no connection to missing rights.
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
        // Set before start, so the activity already sees no Bluetooth support.
        ShadowBluetoothAdapter.setIsBluetoothSupported(false);
        start(false);
        menu().performIdentifierAction(R.id.menu_aldaVan_connect, 0);
        assertEquals(activity.getString(R.string.error_no_bluetooth_available), toast());
    }
}
