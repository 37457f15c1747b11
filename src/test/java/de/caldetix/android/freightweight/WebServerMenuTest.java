/*
 * Drives the start menu's web server item through one full cycle: off, started, shown checked,
 * stopped, shown unchecked. The menu item only asks for the service to be started or stopped, so
 * the test acts as the system. It takes the start intent the app sent, builds the service with it
 * and reports it as running through the ActivityManager shadow. On stop it destroys the service
 * and reports it gone. The state is checked two ways: the port is probed over a real socket and
 * the menu is rebuilt.
 */
package de.caldetix.android.freightweight;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityManager;
import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.view.MenuItem;

import androidx.appcompat.widget.Toolbar;

import app.freight.DbRefs;
import de.caldetix.android.dbHelpers.ProjectPropertiesItem;
import de.caldetix.android.webService.SimpleWebServerService;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;

import java.io.IOException;
import java.net.Socket;
import java.util.Collections;

/**
 * The start menu's web server item (the serving itself: webService.WebServerTest). The test plays
 * the system's part: it creates the service the app asked for, lists it as running, destroys it.
 */
@RunWith(RobolectricTestRunner.class)
public class WebServerMenuTest {
    private final Application app = RuntimeEnvironment.getApplication();
    private MainFragmentActivity activity;
    /**
     * Holds the service the test built, so tearDown can destroy it and free the port even when an
     * assertion fails before the test stops it.
     */
    private ServiceController<SimpleWebServerService> service;

    @Before
    public void setUp() throws Exception {
        StartTest.resetSingletons();
    }

    @After
    public void tearDown() throws Exception {
        // Destroying first and then clearing the running list leaves the next test with a free
        // port and no service reported.
        if (service != null) service.destroy();
        running(false);
        StartTest.resetSingletons();
    }

    /**
     * Replaces the whole list that ActivityManager reports as running: either just the web server
     * service or nothing.
     */
    private void running(boolean on) {
        ActivityManager.RunningServiceInfo info = new ActivityManager.RunningServiceInfo();
        info.service = new ComponentName(app, SimpleWebServerService.class);
        shadowOf(app.getSystemService(ActivityManager.class)).setServices(
                on ? Collections.singletonList(info) : Collections.<ActivityManager.RunningServiceInfo>emptyList());
    }

    private MenuItem webServerItem() {
        // Invalidating and then idling the main looper makes the activity rebuild its menu, so the
        // checked state is read fresh rather than kept from the last build.
        activity.invalidateOptionsMenu();
        shadowOf(getMainLooper()).idle();
        Toolbar bar = activity.findViewById(androidx.appcompat.R.id.action_bar);
        return bar.getMenu().findItem(R.id.menu_item_startStopWebservice);
    }

    private static boolean answers() throws InterruptedException {
        for (int i = 0; i < 100; i++) {
            // Retries every 20 ms, up to 100 times (about 2 s), because the service opens its
            // listening socket off the main thread.
            try (Socket s = new Socket("127.0.0.1", 54321)) {
                return true;
            } catch (IOException notYet) {
                Thread.sleep(20);
            }
        }
        return false;
    }

    /** A socket blocked in accept is let go a moment after its close. */
    private static boolean refused() throws InterruptedException {
        for (int i = 0; i < 100; i++) {
            // While a connection still succeeds, the loop waits 20 ms and tries again; the first
            // refused connection counts as stopped.
            try (Socket s = new Socket("127.0.0.1", 54321)) {
                Thread.sleep(20);
            } catch (IOException closed) {
                return true;
            }
        }
        return false;
    }

    @Test
    public void menuItemStartsTheServerShowsItCheckedAndStopsIt() throws Exception {
        DbRefs.projectPropertiesRef().setValue(new ProjectPropertiesItem()); // the project node the server holds
        activity = Robolectric.buildActivity(MainFragmentActivity.class).setup().get();
        assertFalse(webServerItem().isChecked());

        activity.onOptionsItemSelected(webServerItem());
        Intent started = shadowOf(app).getNextStartedService();
        assertEquals(SimpleWebServerService.class.getName(), started.getComponent().getClassName());
        // The intent the app sent is handed to the service exactly as it came; startCommand uses
        // flags 0 and start id 1.
        service = Robolectric.buildService(SimpleWebServerService.class, started).create().startCommand(0, 1);
        // Reported as running only after creation, matching what the system would report once the
        // service is up.
        running(true);
        assertTrue(answers());
        assertTrue(webServerItem().isChecked());

        activity.onOptionsItemSelected(webServerItem());
        assertEquals(SimpleWebServerService.class.getName(), shadowOf(app).getNextStoppedService().getComponent().getClassName());
        service.destroy();
        // Cleared so tearDown does not destroy the service a second time.
        service = null;
        running(false);
        assertTrue("the port still answers", refused());
        assertFalse(webServerItem().isChecked());
    }
}
