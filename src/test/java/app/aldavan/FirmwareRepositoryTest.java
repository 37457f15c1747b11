/*
 * Checks that downloadFirmwareList sends no request for a device id that is not four characters
 * long, nor for null. The local server counts every request, and stopping it in finally frees its
 * port even when the assertion fails.
 */
package app.aldavan;

import static org.junit.Assert.assertEquals;

import android.app.Application;

import com.sun.net.httpserver.HttpServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class FirmwareRepositoryTest {
    @Test
    public void deviceIdMustHaveFourCharacters() throws Exception {
        LevelTestSupport.resetSingletons();
        HttpServer server = LevelTestSupport.startFirmwareServer();
        try {
            AldaVanViewModel viewModel = new AldaVanViewModel(RuntimeEnvironment.getApplication());
            viewModel.downloadFirmwareList("108");
            viewModel.downloadFirmwareList(null);
            // Idling first lets any asynchronous request reach the server and be counted before
            // the check.
            LevelTestSupport.idle();
            assertEquals(0, LevelTestSupport.firmwareRequests.get());
        } finally {
            server.stop(0);
        }
    }
}
