/*
 * Simulates, inside Robolectric, the hardware and back end that the aldaVan tests use. One bonded
 * device at MAC is exposed through shadows. levelSocket fetches the socket shadow for MAC and
 * SPP_UUID, which levelSends feeds bytes into and levelReceives drains. A local HTTP server
 * answers firmware requests and is wired in through remote config. resetSingletons clears static
 * instances that would otherwise carry one test's context into the next. connect picks the first
 * listed bonded device, so setUpLevel has to run before it.
 */
package app.aldavan;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothSocket;
import android.content.ComponentName;
import android.os.Looper;
import android.widget.ListView;

import androidx.lifecycle.ViewModelProvider;

import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.lang.reflect.Field;
import java.net.InetSocketAddress;
import java.util.Collections;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.Callable;
import java.util.concurrent.atomic.AtomicInteger;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowBluetoothDevice;
import org.robolectric.shadows.ShadowBluetoothSocket;

import app.freight.ConfigKey;
import app.task.SspLink;
import de.caldetix.aldaVan.AldaVanParts.AldaVanDatabase;
import de.caldetix.aldaVan.aldaVanService.AldaVanService;
import de.caldetix.aldaVan.aldaVanService.DeviceListActivity;

/** The level as Robolectric's Bluetooth shadows give it: one bonded device and its socket. */
public final class LevelTestSupport {
    /**
     * The only bonded address: connect asserts that the picker returns it, and levelSocket opens
     * its socket on it.
     */
    public static final String MAC = "00:11:22:33:44:55";

    /** Robolectric shadows only the secure RFCOMM socket; the link asks for the insecure one. */
    @Implements(BluetoothDevice.class)
    public static class ShadowLevelDevice extends ShadowBluetoothDevice {
        @Implementation
        protected BluetoothSocket createInsecureRfcommSocketToServiceRecord(UUID uuid) throws IOException {
            // Delegating to the secure variant gives the link a socket from the same factory that
            // levelSocket uses.
            return createRfcommSocketToServiceRecord(uuid);
        }
    }

    private LevelTestSupport() {
    }

    /** Bonds the level, and lets bindService hand out a created AldaVanService's binder. */
    public static AldaVanService setUpLevel() {
        Application app = RuntimeEnvironment.getApplication();
        // BLUETOOTH_CONNECT is granted so that code checking this permission before it touches
        // bonded devices or sockets goes on.
        shadowOf(app).grantPermissions(Manifest.permission.BLUETOOTH_CONNECT);
        BluetoothDevice device = ShadowBluetoothDevice.newInstance(MAC);
        shadowOf(device).setName("aldaVan Waage");
        shadowOf(BluetoothAdapter.getDefaultAdapter()).setBondedDevices(Collections.singleton(device));
        // Robolectric creates the service directly. Any bindService for this component then
        // receives the binder returned by onBind.
        AldaVanService service = Robolectric.buildService(AldaVanService.class).create().get();
        shadowOf(app).setComponentNameAndServiceForBindService(new ComponentName(app, AldaVanService.class),
                service.onBind(null));
        return service;
    }

    /** Picks the level in the device list and connects the view model to it, as the menu does. */
    public static void connect(AldaVanViewModel viewModel) throws Exception {
        ActivityController<DeviceListActivity> picker = Robolectric.buildActivity(DeviceListActivity.class).setup();
        ListView list = picker.get().getListView();
        // Position 0 is the only bonded device, so the click selects MAC. The picker is expected
        // to finish with RESULT_OK and the address as an extra.
        list.performItemClick(list.getChildAt(0), 0, 0);
        assertEquals(Activity.RESULT_OK, shadowOf(picker.get()).getResultCode());
        String mac = shadowOf(picker.get()).getResultIntent().getStringExtra(DeviceListActivity.EXTRA_DEVICE_ADDRESS);
        assertEquals(MAC, mac);

        // These three calls come in the order the menu uses. The wait ends when the connection
        // state is 1, and the assertEquals fails if that is not reached within 15 seconds.
        viewModel.prepareConnect();
        viewModel.setMacAddress(mac);
        viewModel.connect();
        idleUntil(() -> Integer.valueOf(1).equals(viewModel.getConnectionState().getValue()));
        assertEquals(Integer.valueOf(1), viewModel.getConnectionState().getValue());
    }

    public static ShadowBluetoothSocket levelSocket() throws IOException {
        BluetoothSocket socket = BluetoothAdapter.getDefaultAdapter().getRemoteDevice(MAC)
                .createRfcommSocketToServiceRecord(SspLink.SPP_UUID);
        return Shadow.extract(socket);
    }

    /** The level sends a frame. */
    public static void levelSends(String frame) throws IOException {
        // ISO-8859-1 maps each char below 256 to exactly one byte, so the frame arrives byte for
        // byte, including the trailing carriage return.
        levelSocket().getInputStreamFeeder().write(frame.getBytes("ISO-8859-1"));
        levelSocket().getInputStreamFeeder().flush();
    }

    /** Reads what the app wrote to the level until the text shows up (or 15 s pass). */
    public static String levelReceives(String expected) throws Exception {
        InputStream sink = levelSocket().getOutputStreamSink();
        StringBuilder got = new StringBuilder();
        long end = System.currentTimeMillis() + 15000;
        // Each byte becomes one char, matching the single-byte encoding used for sending. On
        // timeout the partial text is returned, and the caller's contains check fails.
        while (got.indexOf(expected) < 0 && System.currentTimeMillis() < end) {
            while (sink.available() > 0) {
                got.append((char) sink.read());
            }
            // Idling between reads lets main-looper work that writes the reply run.
            idle();
        }
        return got.toString();
    }

    public static void idle() throws InterruptedException {
        shadowOf(Looper.getMainLooper()).idle();
        // The short sleep gives background threads time to post to the main looper before the next
        // idle.
        Thread.sleep(10);
    }

    public static <T> void idleUntil(Callable<Boolean> condition) throws Exception {
        long end = System.currentTimeMillis() + 15000;
        // The condition is checked before each idle. After 15 seconds the loop returns without
        // failing, leaving the caller's assertion to report it.
        while (!condition.call() && System.currentTimeMillis() < end) {
            idle();
        }
    }

    /**
     * Two entries for device 1008. The server has a file only for the later one, 1.5.0.
     */
    public static final String FW_LIST = "{\"fw\":["
            + "{\"key\":1,\"versionNr\":\"1.4.0\",\"deviceID\":\"1008\",\"releaseDate\":\"2024-03-01\",\"releaseTitle\":\"Alt\",\"releaseNote\":\"n1\",\"fileName\":\"FW_1008_140.bin\"},"
            + "{\"key\":2,\"versionNr\":\"1.5.0\",\"deviceID\":\"1008\",\"releaseDate\":\"2025-01-15\",\"releaseTitle\":\"Neu\",\"releaseNote\":\"n2\",\"fileName\":\"FW_1008_150.bin\"}]}";
    /**
     * Counts every request under /fw/, including those answered 404. startFirmwareServer sets it
     * back to 0.
     */
    public static final AtomicInteger firmwareRequests = new AtomicInteger();

    /** The firmware server on this machine, with the list for device 1008 and one firmware file;
     * remote config points the download URL at it. */
    @SuppressWarnings("unchecked")
    public static HttpServer startFirmwareServer() throws Exception {
        firmwareRequests.set(0);
        // Port 0 lets the system pick a free port, which getAddress reads back when the URL is
        // built.
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/fw/", exchange -> {
            firmwareRequests.incrementAndGet();
            String path = exchange.getRequestURI().getPath();
            // Only the 1008 list and FW_1008_150.bin exist. Any other path gets a null body and a
            // 404.
            byte[] body = path.equals("/fw/AldaVanFwList_1008.json") ? FW_LIST.getBytes("UTF-8")
                    : path.equals("/fw/FW_1008_150.bin") ? new byte[]{1, 2, 3, 4} : null;
            // A length of -1 sends the 404 with no response body.
            exchange.sendResponseHeaders(body != null ? 200 : 404, body != null ? body.length : -1);
            if (body != null) {
                try (OutputStream out = exchange.getResponseBody()) {
                    out.write(body);
                }
            }
            exchange.close();
        });
        server.start();
        // the stand-in has no setter for a remote value: put it into its value map
        Field values = FirebaseRemoteConfig.class.getDeclaredField("values");
        // The download URL is written under ConfigKey.aldaVanFirmwareDownloadUrl, so firmware code
        // reading that key fetches from this server's /fw/ path.
        values.setAccessible(true);
        ((Map<String, String>) values.get(FirebaseRemoteConfig.getInstance())).put(
                ConfigKey.aldaVanFirmwareDownloadUrl.getKey(), "http://127.0.0.1:" + server.getAddress().getPort() + "/fw/");
        return server;
    }

    /** The firmware repository and database keep the first test's context: drop them. */
    public static void resetSingletons() throws Exception {
        // FirmwareRepository and AldaVanDatabase keep their singleton in a field named instance,
        // and the AndroidX view-model factory keeps its own in sInstance. Clearing all three makes
        // the next lookup build fresh ones with the current application.
        for (Class<?> c : new Class<?>[]{FirmwareRepository.class, AldaVanDatabase.class, ViewModelProvider.AndroidViewModelFactory.class}) {
            Field field = c.getDeclaredField(c == AldaVanDatabase.class || c == FirmwareRepository.class ? "instance" : "sInstance");
            field.setAccessible(true);
            Object old = field.get(null);
            // The database is closed before its reference is dropped, so its connection does not
            // stay open into the next test.
            if (old instanceof AldaVanDatabase) {
                ((AldaVanDatabase) old).close();
            }
            field.set(null, null);
        }
    }
}
