/*
 * Drives AldaVanViewModel end to end against a simulated Bluetooth level. setUp clears cached
 * singletons, bonds one device and makes bindService return a freshly created AldaVanService's
 * binder, and each test then connects through the device-list picker via LevelTestSupport.connect.
 * Frames are pushed into the socket's input feeder, and the tests poll the main looper until the
 * view model's LiveData reflects them. Outgoing bytes are read back from the socket's output sink.
 * tearDown disconnects and then idles, so work posted by the closing connection runs inside the
 * same test.
 */
package app.aldavan;

import static app.aldavan.LevelTestSupport.idleUntil;
import static app.aldavan.LevelTestSupport.levelReceives;
import static app.aldavan.LevelTestSupport.levelSends;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import de.caldetix.android.freightweight.MainFragmentActivity;
import de.caldetix.android.freightweight.NotificationsActivity;
import de.caldetix.android.freightweight.R;


/**
 * The custom device shadow is needed because the link opens the insecure RFCOMM socket. The plain
 * Application makes Robolectric use android.app.Application instead of the app's own application
 * class.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = LevelTestSupport.ShadowLevelDevice.class, application = Application.class)
public class AldaVanViewModelTest {
    private AldaVanViewModel viewModel;

    /**
     * The view model is built last, after the previous test's singletons are dropped and the level
     * is bonded and bindable, so anything it looks up finds this test's state.
     */
    @Before
    public void setUp() throws Exception {
        LevelTestSupport.resetSingletons();
        LevelTestSupport.setUpLevel();
        viewModel = new AldaVanViewModel(RuntimeEnvironment.getApplication());
    }

    @After
    public void tearDown() throws Exception {
        viewModel.disconnect();
        LevelTestSupport.idle();
    }

    @Test
    public void weightFrameOnTheSocketShowsInTheViewModel() throws Exception {
        LevelTestSupport.connect(viewModel);
        // analog id 3 is the weight, 0x30d4 thousandths
        levelSends("@7e01A0003000030d4\r");
        // idleUntil gives up silently after 15 seconds, so the assertEquals below is what fails
        // when the frame is never parsed. 0x30d4 is 12500, and 12500 thousandths gives the
        // expected 12.5.
        idleUntil(() -> viewModel.getWeight().getValue() == 12.5f);
        assertEquals(12.5f, viewModel.getWeight().getValue(), 0.0001f);
    }

    @Test
    public void framesWithBadStartOrForeignAddressAreIgnored() throws Exception {
        LevelTestSupport.connect(viewModel);
        levelSends("#7e01A000300000063\r");   // no start character
        levelSends("@5501A000300000063\r");   // for receiver 0x55, not us (0x7e) or broadcast (0)
        levelSends("@7e01A000104b0\r");   // battery 12.00 V, handled after the two above
        // The battery frame is queued last, so once its voltage shows up the two rejected frames
        // have been read as well. A weight still at 0 then shows they were dropped rather than
        // still pending.
        idleUntil(() -> viewModel.getBatteryVoltage().getValue() == 12.0f);
        assertEquals(12.0f, viewModel.getBatteryVoltage().getValue(), 0.0001f);
        assertEquals(0f, viewModel.getWeight().getValue(), 0.0001f);
    }

    @Test
    public void authRequestIsAnsweredWithThePin() throws Exception {
        LevelTestSupport.connect(viewModel);
        levelSends("@0001AUTH\r");
        // levelReceives returns everything read until the reply appears or 15 seconds pass. The
        // contains check therefore fails only if the PIN answer never arrives within that window.
        assertTrue(levelReceives("@007ePIN1234\r").contains("@007ePIN1234\r"));
    }

    @Test
    public void notificationShowsTheConnectionAndBringsTheAppToTheFront() throws Exception {
        LevelTestSupport.connect(viewModel);
        Application app = RuntimeEnvironment.getApplication();
        // No battery frame has been sent, so the first posted notification is expected to carry 0
        // as its battery value after the connected text.
        Notification notification = shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE))
                .getAllNotifications().get(0);
        assertEquals(app.getString(R.string.tcbServiceNotificationConnected) + ", "
                + String.format(app.getString(R.string.tcbServiceNotificationBattery), 0f),
                shadowOf(notification).getContentText());
        // The saved intent is the one the notification's pending intent launches on tap.
        Intent tap = shadowOf(notification.contentIntent).getSavedIntent();
        assertEquals(NotificationsActivity.class.getName(), tap.getComponent().getClassName());

        // NotificationsActivity is expected to relay the tap: on create it starts
        // MainFragmentActivity with FLAG_ACTIVITY_NEW_TASK and finishes itself.
        NotificationsActivity activity = Robolectric.buildActivity(NotificationsActivity.class, tap).create().get();
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(MainFragmentActivity.class.getName(), started.getComponent().getClassName());
        assertTrue((started.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) != 0);
        assertTrue(activity.isFinishing());
    }
}
