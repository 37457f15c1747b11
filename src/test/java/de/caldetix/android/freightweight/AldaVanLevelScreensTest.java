package de.caldetix.android.freightweight;

import static app.aldavan.LevelTestSupport.idleUntil;
import static app.aldavan.LevelTestSupport.levelReceives;
import static app.aldavan.LevelTestSupport.levelSends;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Environment;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.RecyclerView;

import com.sun.net.httpserver.HttpServer;

import java.io.File;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

import app.aldavan.AldaVanViewModel;
import app.aldavan.LevelTestSupport;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = LevelTestSupport.ShadowLevelDevice.class, application = Application.class)
public class AldaVanLevelScreensTest {
    private FragmentActivity activity;
    private AldaVanViewModel viewModel;

    @Before
    public void setUp() throws Exception {
        LevelTestSupport.resetSingletons();
        LevelTestSupport.setUpLevel();
        activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        viewModel = new ViewModelProvider(activity).get(AldaVanViewModel.class);
    }

    @After
    public void tearDown() throws Exception {
        viewModel.disconnect();
        LevelTestSupport.idle();
    }

    private View show(Fragment fragment) {
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        return fragment.getView();
    }

    private void click(View screen, int id) {
        screen.findViewById(id).performClick();
    }

    private void assertLevelReceives(String frame) throws Exception {
        assertTrue(frame, levelReceives(frame).contains(frame));
    }

    @Test
    public void levelSetupButtonsSendTheirCommands() throws Exception {
        LevelTestSupport.connect(viewModel);
        View screen = show(new AldaVanLevelSetupFragment());

        click(screen, R.id.buttonLevelTara);
        assertLevelReceives("@007eCWT\r");

        ((EditText) screen.findViewById(R.id.editAldaVanDisplayText)).setText("Hallo");
        click(screen, R.id.buttonAldaVanUpdateDisplayText);
        assertLevelReceives("@007eCWWHallo\r");

        SeekBar brightness = screen.findViewById(R.id.seekBarWeightDisplayBrighness);
        shadowOf(brightness).getOnSeekBarChangeListener().onProgressChanged(brightness, 7, true);
        assertLevelReceives("@007eCWB07\r");

        ((EditText) screen.findViewById(R.id.textLowBattVoltageValue)).setText("11.0");
        click(screen, R.id.buttonLowBattVoltagePlus);
        assertLevelReceives("@007eCV0456\r");   // 11.1 V in hundredths

        levelSends("@7e01A0003000030d4\r");
        idleUntil(() -> viewModel.getWeight().getValue() == 12.5f);
        click(screen, R.id.buttonLevelCalibrate);
        assertLevelReceives("@007eCWC000030d4\r");

        click(screen, R.id.buttonSaveRxSettings);
        assertLevelReceives("@007eCS\r");
    }

    @Test
    public void withoutConnectionTheSetupOnlyTellsTheUser() {
        View screen = show(new AldaVanLevelSetupFragment());
        click(screen, R.id.buttonLevelTara);
        assertEquals(activity.getString(R.string.error_no_connection_to_level), ShadowToast.getTextOfLatestToast());
        ShadowToast.reset();
        click(screen, R.id.buttonPortConfig);   // stays here: the port config needs the level
        assertEquals(activity.getString(R.string.error_no_connection_to_level), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void levelControlShowsTheReadings() throws Exception {
        LevelTestSupport.connect(viewModel);
        View screen = show(new AldaVanLevelControlFragment());
        levelSends("@7e01A0003000030d4\r@7e01WI123456789\r");
        TextView weight = screen.findViewById(R.id.textLevelControlWeight);
        TextView carId = screen.findViewById(R.id.textLevelControlCarId);
        idleUntil(() -> carId.getText().toString().equals("123456789"));
        assertEquals("123456789", carId.getText().toString());
        assertTrue(weight.getText().toString(), weight.getText().toString().startsWith("12.5"));
    }

    @Test
    public void firmwareListIsDownloadedIntoRoomAndAReleaseTransferred() throws Exception {
        HttpServer server = LevelTestSupport.startFirmwareServer();
        try {
            LevelTestSupport.connect(viewModel);
            levelSends("@7e01T1008\r");   // device id 0x1008
            idleUntil(() -> Integer.valueOf(0x1008).equals(viewModel.getDeviceId().getValue()));
            View screen = show(new AldaVanFirmwareFragment());
            assertEquals("1008", ((TextView) screen.findViewById(R.id.textViewDeviceType)).getText().toString());

            click(screen, R.id.buttonUpdateFwList);
            RecyclerView list = screen.findViewById(R.id.listViewFwList);
            idleUntil(() -> list.getAdapter().getItemCount() == 2);
            list.measure(0, 0);
            list.layout(0, 0, 480, 800);
            // Room holds both releases, newest first
            TextView newest = (TextView) list.getChildAt(0);
            assertTrue(newest.getText().toString(), newest.getText().toString().startsWith("1.5.0"));
            assertEquals(2, list.getChildCount());

            newest.performClick();
            click(screen, R.id.buttonFWDownload);
            File file = new File(activity.getExternalFilesDir(null), "FW_1008_150.bin");
            idleUntil(() -> file.length() == 4);
            assertEquals(4, file.length());

            ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
            click(screen, R.id.buttonFWUpdate);
            assertLevelReceives("@007eBT\r");
            // the bootloader asks for 4-byte blocks: one block with its CRC16, then the reset
            levelSends("@7e01BT0004\r");
            assertLevelReceives("@007eBL0004010203040d03\r");
            levelSends("@7e01BLA\r");
            assertLevelReceives("@007eRT\r");
        } finally {
            server.stop(0);
        }
    }

    @Test
    public void portConfigStepsThroughOutputsAndShowsTheirConfig() throws Exception {
        LevelTestSupport.connect(viewModel);
        View screen = show(new AldaVanPortConfigFragment());
        assertLevelReceives("?007eOC\r");
        levelSends("@7e01OC0004\r");
        TextView outputNr = screen.findViewById(R.id.textViewOutputNr);
        idleUntil(() -> outputNr.getText().toString().equals("1 von 4"));
        assertEquals("1 von 4", outputNr.getText().toString());

        click(screen, R.id.buttonOutputNrPlus);
        assertEquals("2 von 4", outputNr.getText().toString());
        assertLevelReceives("?007eOP0001\r");   // park mode of output 2 (index 1) is read back

        // a reply for another output is ignored; the fail-safe reply for output index 1 shows
        levelSends("@7e01OP00020001\r@7e01OF00010001\r");
        CheckBox failSafe = screen.findViewById(R.id.checkBoxFailsaveActive);
        idleUntil(failSafe::isChecked);
        assertTrue(failSafe.isChecked());
        assertFalse(((CheckBox) screen.findViewById(R.id.checkBoxParkModeActive)).isChecked());
    }
}
