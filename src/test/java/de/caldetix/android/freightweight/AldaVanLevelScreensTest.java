/*
 * Tests the level screens reached from the menu: button presses and seek bar changes must produce
 * exact command frames, and frames fed in as if from the level must update the screens. Each test
 * starts the app, usually connects through the menu, and then alternates actions,
 * LevelTestSupport.idle and assertLevelReceives. Frames from the level are pushed with levelSends,
 * and idleUntil waits until the screen or the level's live data shows them. Frames the app sends
 * start with "@007e" for commands or "?007e" for queries, frames from the level start with
 * "@7e01", and all end with a carriage return.
 */
package de.caldetix.android.freightweight;

import static app.aldavan.LevelTestSupport.idleUntil;
import static app.aldavan.LevelTestSupport.levelReceives;
import static app.aldavan.LevelTestSupport.levelSends;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Environment;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.sun.net.httpserver.HttpServer;

import java.io.File;

import org.junit.Test;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

import app.aldavan.LevelTestSupport;

/** The level screens opened from the menu by a scales user, their buttons and what the level answers. */
public class AldaVanLevelScreensTest extends LevelAppTestBase {

    /**
     * Clicks a view in the activity and then idles, so the work the click starts has run before
     * the next check.
     */
    private void click(int id) throws Exception {
        activity.findViewById(id).performClick();
        LevelTestSupport.idle();
    }

    /**
     * Opens setup through the options menu and fails at once if navigation lands elsewhere.
     */
    private void openSetup() throws Exception {
        menu().performIdentifierAction(R.id.menu_aldavan_level_setup, 0);
        LevelTestSupport.idle();
        assertEquals(R.id.aldaVanLevelSetupFragment, screen());
    }

    /**
     * Passes when the text levelReceives returns for this frame contains the frame; the frame also
     * serves as the failure message.
     */
    private void assertLevelReceives(String frame) throws Exception {
        assertTrue(frame, levelReceives(frame).contains(frame));
    }

    @Test
    public void levelSetupButtonsSendTheirCommands() throws Exception {
        start(true);
        connectThroughMenu();
        openSetup();

        click(R.id.buttonLevelTara);
        // Tara sends a fixed command that carries no data.
        assertLevelReceives("@007eCWT\r");

        ((EditText) activity.findViewById(R.id.editAldaVanDisplayText)).setText("Hallo");
        click(R.id.buttonAldaVanUpdateDisplayText);
        // The display text is sent exactly as typed, right after the command letters.
        assertLevelReceives("@007eCWWHallo\r");

        SeekBar brightness = activity.findViewById(R.id.seekBarWeightDisplayBrighness);
        // The listener is called directly with fromUser true, as a drag would call it; progress 7
        // goes out as "07".
        shadowOf(brightness).getOnSeekBarChangeListener().onProgressChanged(brightness, 7, true);
        assertLevelReceives("@007eCWB07\r");

        ((EditText) activity.findViewById(R.id.textLowBattVoltageValue)).setText("11.0");
        // The plus button raises the typed 11.0 before sending; 11.1 V is 1110 hundredths, written
        // as the four hex digits 0456.
        click(R.id.buttonLowBattVoltagePlus);
        assertLevelReceives("@007eCV0456\r");   // 11.1 V in hundredths

        levelSends("@7e01A0003000030d4\r");
        // Calibration needs a current reading, so the test waits until that frame has set the
        // weight to 12.5.
        idleUntil(() -> level().getWeight().getValue() == 12.5f);
        click(R.id.buttonLevelCalibrate);
        // The calibrate command carries the same eight digits, 000030d4, as the reading just
        // received.
        assertLevelReceives("@007eCWC000030d4\r");

        click(R.id.buttonSaveRxSettings);
        // Saving the settings is a bare command, like Tara.
        assertLevelReceives("@007eCS\r");
    }

    @Test
    public void withoutConnectionTheSetupOnlyTellsTheUser() throws Exception {
        // No connectThroughMenu here, so every action runs without a level.
        start(true);
        openSetup();
        click(R.id.buttonLevelTara);
        assertEquals(activity.getString(R.string.error_no_connection_to_level), toast());
        // Clearing the toasts makes the next assertion see the port config button's toast, not the
        // one left over from Tara.
        ShadowToast.reset();
        click(R.id.buttonPortConfig);   // stays here: the port config needs the level
        assertEquals(activity.getString(R.string.error_no_connection_to_level), toast());
        assertEquals(R.id.aldaVanLevelSetupFragment, screen());
    }

    @Test
    public void levelControlShowsTheReadings() throws Exception {
        start(true);
        connectThroughMenu();
        menu().performIdentifierAction(R.id.menu_aldavan_level_control, 0);
        LevelTestSupport.idle();
        // A weight reading and a car id go out in one send; the car id comes second, so the wait
        // is on it.
        levelSends("@7e01A0003000030d4\r@7e01WI123456789\r");
        TextView weight = activity.findViewById(R.id.textLevelControlWeight);
        TextView carId = activity.findViewById(R.id.textLevelControlCarId);
        idleUntil(() -> carId.getText().toString().equals("123456789"));
        assertEquals("123456789", carId.getText().toString());
        // startsWith allows for any further digits the display adds after 12.5.
        assertTrue(weight.getText().toString(), weight.getText().toString().startsWith("12.5"));
    }

    @Test
    public void firmwareListIsDownloadedIntoRoomAndAReleaseTransferred() throws Exception {
        start(true);   // the app loads the remote-config defaults; the test server's URL goes over them
        // The server is stopped in finally, so a failing step does not leave it running for later
        // tests.
        HttpServer server = LevelTestSupport.startFirmwareServer();
        try {
            connectThroughMenu();
            levelSends("@7e01T1008\r");   // device id 0x1008
            // The firmware screen works from the device id, so the test waits until the T frame
            // has set it to 0x1008.
            idleUntil(() -> Integer.valueOf(0x1008).equals(level().getDeviceId().getValue()));
            openSetup();
            click(R.id.buttonFwManagement);
            assertEquals(R.id.aldaVanFirmwareFragment, screen());
            // The device type is shown as its four hex digits, without a prefix.
            assertEquals("1008", ((TextView) activity.findViewById(R.id.textViewDeviceType)).getText().toString());

            click(R.id.buttonUpdateFwList);
            RecyclerView list = activity.findViewById(R.id.listViewFwList);
            // Waiting on the adapter count covers both the download and the write into Room before
            // the list is read.
            idleUntil(() -> list.getAdapter().getItemCount() == 2);
            // measure and layout give the RecyclerView a size so it creates row views; without
            // them getChildAt returns null.
            list.measure(0, 0);
            list.layout(0, 0, 480, 800);
            // Room holds both releases, newest first
            TextView newest = (TextView) list.getChildAt(0);
            assertTrue(newest.getText().toString(), newest.getText().toString().startsWith("1.5.0"));
            assertEquals(2, list.getChildCount());

            newest.performClick();
            click(R.id.buttonFWDownload);
            // The expected file name joins device type 1008 with release 1.5.0, its dots dropped.
            File file = new File(activity.getExternalFilesDir(null), "FW_1008_150.bin");
            // The download runs in the background, so the test waits until the 4-byte file is
            // complete.
            idleUntil(() -> file.length() == 4);
            assertEquals(4, file.length());

            // External storage is marked as mounted just before the update starts.
            ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
            click(R.id.buttonFWUpdate);
            assertLevelReceives("@007eBT\r");
            // the bootloader asks for 4-byte blocks: one block with its CRC16, then the reset
            levelSends("@7e01BT0004\r");
            // The 4-byte file fills the single requested block, so one BL frame goes out, and the
            // level's BLA reply then leads to the reset.
            assertLevelReceives("@007eBL0004010203040d03\r");
            levelSends("@7e01BLA\r");
            assertLevelReceives("@007eRT\r");
        } finally {
            server.stop(0);
        }
    }

    @Test
    public void portConfigStepsThroughOutputsAndShowsTheirConfig() throws Exception {
        start(true);
        connectThroughMenu();
        openSetup();
        click(R.id.buttonPortConfig);
        assertEquals(R.id.aldaVanPortConfigFragment, screen());
        // Opening the port config first asks the level how many outputs it has.
        assertLevelReceives("?007eOC\r");
        levelSends("@7e01OC0004\r");
        TextView outputNr = activity.findViewById(R.id.textViewOutputNr);
        idleUntil(() -> outputNr.getText().toString().equals("1 von 4"));
        // A count of 4 shows as "1 von 4", with the first output selected.
        assertEquals("1 von 4", outputNr.getText().toString());

        click(R.id.buttonOutputNrPlus);
        // Plus moves to the next output at once, without waiting for the level.
        assertEquals("2 von 4", outputNr.getText().toString());
        assertLevelReceives("?007eOP0001\r");   // park mode of output 2 (index 1) is read back

        // a reply for another output is ignored; the fail-safe reply for output index 1 shows
        levelSends("@7e01OP00020001\r@7e01OF00010001\r");
        CheckBox failSafe = activity.findViewById(R.id.checkBoxFailsaveActive);
        idleUntil(failSafe::isChecked);
        assertTrue(failSafe.isChecked());
        CheckBox park = activity.findViewById(R.id.checkBoxParkModeActive);
        // Park mode stays unchecked because no reply for output index 1 has set it.
        assertFalse(park.isChecked());

        // park mode turned on is written as the level reads it back
        click(R.id.checkBoxParkModeActive);
        assertLevelReceives("@007eOP0001ffff\r");
        levelSends("@7e01OP0001ffff\r");
        // The checkbox shows the new state only after the level echoes it, so the test sends the
        // echo and waits.
        idleUntil(park::isChecked);
        assertTrue(park.isChecked());
    }
}
