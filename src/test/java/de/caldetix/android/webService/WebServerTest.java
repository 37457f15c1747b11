/*
 * Runs the app's web server service and fetches its pages over a real socket on 127.0.0.1. Each
 * test seeds a club, location and event, with or without two attending cars, and signs in a
 * member. The member opens the event through the UI, and the test then starts the server through
 * MainViewModel. As with the menu test, the test builds the requested service itself and sets the
 * running list. The XML is polled until the expected text appears, because observers fill it as
 * the database answers. The tests cover the served event data, switching events, path and method
 * rules, and connections that reset or stay silent.
 */
package de.caldetix.android.webService;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityManager;
import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.os.Looper;

import androidx.lifecycle.ViewModelProvider;

import com.google.firebase.auth.FirebaseAuth;

import de.caldetix.android.dbHelpers.CarAttendingEventItem;
import de.caldetix.android.freightweight.MainFragmentActivity;
import de.caldetix.android.freightweight.R;
import de.caldetix.android.freightweight.StartTest;
import de.caldetix.android.freightweight.Ui;
import de.caldetix.android.dbHelpers.CarsDbItem;
import de.caldetix.android.dbHelpers.ClubLocationItem;
import de.caldetix.android.dbHelpers.ClubMemberItem;
import de.caldetix.android.dbHelpers.ClubsItem;
import de.caldetix.android.dbHelpers.EventItem;
import de.caldetix.android.dbHelpers.FreightTypeItem;
import de.caldetix.android.dbHelpers.UserItemPart;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowActivityManager;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.Socket;
import java.util.Collections;

import app.data.DbRepository;
import app.freight.DbRefs;
import app.viewmodel.MainViewModel;

/**
 * The web server through the calls the menu item makes (MainViewModel.startWebServer/stopWebServer,
 * isWebServerRunning) once the user has opened the event, pages fetched over a real socket
 * on 127.0.0.1 at the service's port. Robolectric runs no services by itself, so the test plays the
 * system's part: it creates the service the app asked for, lists it as running for ActivityManager,
 * and destroys it when the app stops it.
 */
@RunWith(RobolectricTestRunner.class)
public class WebServerTest {
    /**
     * Every socket in this test connects to this port, the one the service listens on.
     */
    private static final int PORT = 54321;
    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * Kept so tearDown can destroy a service a failing test left running.
     */
    private ServiceController<SimpleWebServerService> service;
    private MainFragmentActivity activity;

    @Before
    public void setUp() throws Exception {
        reset();
    }

    @After
    public void tearDown() throws Exception {
        if (service != null) service.destroy();
        reset();
    }

    /**
     * Used both before and after each test, so singletons and the reported service list start
     * empty every time.
     */
    private void reset() throws Exception {
        StartTest.resetSingletons();
        running(false);
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** What ActivityManager.getRunningServices reports, as the system would after start/stop. */
    private void running(boolean on) {
        ActivityManager.RunningServiceInfo info = new ActivityManager.RunningServiceInfo();
        info.service = new ComponentName(app, SimpleWebServerService.class);
        ShadowActivityManager am = shadowOf((ActivityManager) app.getSystemService(ActivityManager.class));
        am.setServices(on ? Collections.singletonList(info) : Collections.emptyList());
    }

    /** The system's part of startService: create the service and hand it the intent. */
    private void systemStartsService() {
        Intent started = shadowOf(app).getNextStartedService();
        assertNotNull("the app asked for no service", started);
        assertEquals(SimpleWebServerService.class.getName(), started.getComponent().getClassName());
        // The intent the app sent is passed on unchanged; startCommand uses flags 0 and start id
        // 1.
        service = Robolectric.buildService(SimpleWebServerService.class, started).create().startCommand(0, 1);
        running(true);
        // Idling lets main-thread work queued by the service's start run before the first request.
        idle();
    }

    private static String request(String lines) throws IOException {
        try (Socket s = new Socket("127.0.0.1", PORT)) {
            // The 30 s read timeout stops a hanging server from blocking the test forever.
            s.setSoTimeout(30000);
            s.getOutputStream().write(lines.getBytes());
            s.getOutputStream().flush();
            ByteArrayOutputStream reply = new ByteArrayOutputStream();
            InputStream in = s.getInputStream();
            byte[] buf = new byte[4096];
            // Reads until the server closes the connection, so each reply is a complete HTTP/1.0
            // response.
            for (int n; (n = in.read(buf)) != -1; ) reply.write(buf, 0, n);
            return reply.toString("UTF-8");
        }
    }

    private static String get(String path) throws IOException {
        // Sends a minimal request: request line, Host header and the blank line that ends the
        // headers.
        return request("GET " + path + " HTTP/1.1\r\nHost: 127.0.0.1\r\n\r\n");
    }

    /** A socket blocked in accept is let go a moment after its close. */
    private static boolean refused() throws InterruptedException {
        // Tries up to 100 times, 20 ms apart; while connections still succeed the port is taken as
        // open.
        for (int i = 0; i < 100; i++) {
            try (Socket s = new Socket("127.0.0.1", PORT)) {
                Thread.sleep(20);
            } catch (IOException closed) {
                return true;
            }
        }
        return false;
    }

    /** Fetches until the reply holds every text (the observers fill the XML as Room answers). */
    private static String getUntil(String path, String... texts) throws Exception {
        String reply = "";
        // Up to 300 tries about 20 ms apart, each after idling the main looper so observers can
        // update the XML.
        for (int i = 0; i < 300; i++) {
            idle();
            try {
                reply = get(path);
            } catch (IOException notYetListening) {
                // A failed connection's message is kept as the reply, so the final assertion shows
                // why nothing was served.
                reply = notYetListening.toString();
            }
            boolean all = true;
            // The reply must contain every text at once; one missing text means another fetch.
            for (String t : texts) all &= reply.contains(t);
            if (all) return reply;
            Thread.sleep(20);
        }
        throw new AssertionError("not served: " + reply);
    }


    /** A club with a location and an event; with cars, two cars attending it (the second without thumbnail). */
    private static void putEvent(boolean withCars) {
        Ui.country("de", "Deutschland");
        DbRefs.clubsListRef().child("k1").setValue(new ClubsItem("de", "MSC", "Deutschland", "u1", true));
        ClubLocationItem location = new ClubLocationItem();
        location.setName("Festplatz");
        location.setClubKey("k1");
        DbRefs.clubLocationRef("k1").child("l1").setValue(location);
        EventItem event = new EventItem();
        event.setName("Sommerfest");
        event.setClubKey("k1");
        event.setLocationID("l1");
        event.setStartDate("2026-07-01");
        event.setStartTime("10:00");
        event.setEndTime("18:00");
        DbRefs.eventsListRef().child("e1").setValue(event);
        // Without cars only the club, location and event exist, which the no-weighings test relies
        // on.
        if (!withCars) return;
        UserItemPart user = new UserItemPart();
        user.setUserAlias("Hans");
        user.setUserFirstName("Hans");
        user.setUserLastName("Meier");
        DbRefs.usersDataRef().child("users").child("u1").setValue(user);
        CarsDbItem car = new CarsDbItem();
        car.setDescription("Trecker");
        car.setUserKey("u1");
        car.setEmptyWeight(3.5f);
        // Only the first car gets a thumbnail path; the second is served with an empty thumbnail
        // element.
        car.setPictureThumbUri("thumbs/c1.jpg");
        DbRefs.allCarsRef().child("c1").setValue(car);
        FreightTypeItem sand = new FreightTypeItem();
        sand.setName("Sand");
        sand.setActive(true);
        DbRefs.freightTypesRef().child("f1").setValue(sand);
        CarAttendingEventItem attending = new CarAttendingEventItem();
        attending.setEventKey("e1");
        attending.setCarDbItemKey("c1");
        // These counters are stored on the attendance, and the XML's car load total is expected to
        // read 16.00 kg.
        attending.setCarLoadCnt(1);
        attending.setCarLoadSummary(12.5f);
        attending.setCarLoadTotal(16f);
        DbRefs.eventAttendingCarsRef("e1").child("a1").setValue(attending);
        CarsDbItem noThumb = new CarsDbItem();
        noThumb.setDescription("Kipper & Anhaenger");
        noThumb.setUserKey("u1");
        noThumb.setEmptyWeight(2f);
        DbRefs.allCarsRef().child("c2").setValue(noThumb);
        CarAttendingEventItem second = new CarAttendingEventItem();
        second.setEventKey("e1");
        second.setCarDbItemKey("c2");
        DbRefs.eventAttendingCarsRef("e1").child("a2").setValue(second);
    }

    /** The app's view model, Hans logged in as a member of club k1, who opened event e1 through the club and event lists. */
    private MainViewModel startWithEventSelected() throws Exception {
        String uid = FirebaseAuth.getInstance().signIn("hans@example.org").getUid();
        UserItemPart hans = new UserItemPart();
        hans.setUserAlias("Hansi");
        DbRefs.usersDataRef().child("users").child(uid).setValue(hans);
        ClubMemberItem member = new ClubMemberItem();
        member.setClubKey("k1");
        member.setUserKey(uid);
        member.setMemberLevel("levelClubMember");
        DbRefs.clubMembersRef("k1").child("m1").setValue(member);
        activity = Ui.start(null);
        // The event is selected by tapping through the club and event lists, which is what sets
        // the view model's event.
        Ui.openEventDetail(activity, "levelClubMember");
        return new ViewModelProvider(activity).get(MainViewModel.class);
    }

    @Test
    public void startedServerServesTheSelectedEventAndStopsForGood() throws Exception {
        putEvent(true);
        MainViewModel vm = startWithEventSelected();
        // One weighing of 16 with an empty weight of 3.5; the expected sum 12.50 kg equals 16
        // minus 3.5.
        DbRepository.getInstance(app).addWeightRecord("u1", "e1", "c1", "f1", 16f, 3.5f);
        idle();

        vm.startWebServer();
        systemStartsService();

        String xml = getUntil("/eventData.xml", "Sommerfest", "<sumLoadTotal>12.50 kg</sumLoadTotal>", "Trecker", "Kipper");
        assertTrue(xml.contains("<carThumbImage></carThumbImage>"));
        // The ampersand in the description is escaped in the XML.
        assertTrue(xml.contains("<description>Kipper &amp; Anhaenger</description>"));
        assertTrue(xml.startsWith("HTTP/1.0 200 OK") && xml.contains("Content-Type: application/xml"));
        assertTrue(xml.contains("<freightTypeName>Sand</freightTypeName>"));
        assertTrue(xml.contains("<carOwner>Hans</carOwner>"));
        assertTrue(xml.contains("<carLoadTotal>16.00 kg</carLoadTotal>"));
        assertTrue(xml.contains("<eventLocation>Festplatz</eventLocation>"));
        String page = get("/");
        assertTrue(page.startsWith("HTTP/1.0 200 OK") && page.contains("Content-Type: text/html"));
        assertTrue(page.contains("eventData.xml"));
        // A path that climbs above the root is refused with 404.
        assertTrue(get("/../x").startsWith("HTTP/1.0 404"));

        assertTrue(vm.isWebServerRunning());
        vm.stopWebServer();
        // The view model must have asked for the service to stop; the test then destroys it as the
        // system would.
        assertNotNull("the app did not stop the service", shadowOf(app).getNextStoppedService());
        service.destroy();
        service = null;
        running(false);
        // Only after the port refuses connections is the running check asserted false.
        assertTrue("the port still answers", refused());
        assertFalse(vm.isWebServerRunning());
    }

    @Test
    public void switchingTheEventWhileRunningLeavesTheOldEventBehind() throws Exception {
        putEvent(false);
        MainViewModel vm = startWithEventSelected();
        vm.startWebServer();
        systemStartsService();
        getUntil("/eventData.xml", "Sommerfest");

        EventItem other = new EventItem();
        other.setName("Herbstfest");
        other.setClubKey("k1");
        other.setLocationID("l1");
        DbRefs.eventsListRef().child("e2").setValue(other);
        // Back returns to the club's event list, where the new event row can be tapped.
        activity.getOnBackPressedDispatcher().onBackPressed();
        idle();
        Ui.tapRow(activity, R.id.clubsEventList, R.id.eventName, "Herbstfest");
        // The served XML switches to e2 while the server keeps running.
        getUntil("/eventData.xml", "<eventName>Herbstfest</eventName>", "<eventID>e2</eventID>");
        assertEquals("e2", vm.getEventKey());

        // Changing the old event after the switch must not bring its data back into the served
        // XML.
        DbRefs.eventsListRef().child("e1").child("name").setValue("Sommerfest spaet");
        // About 20 idle and sleep rounds give a stale listener time to act.
        for (int i = 0; i < 20; i++) {
            idle();
            Thread.sleep(20);
        }
        assertTrue(get("/eventData.xml").contains("<eventName>Herbstfest</eventName>"));
    }

    @Test
    public void requestRulesAndAnEventWithoutWeighings() throws Exception {
        putEvent(false);
        MainViewModel vm = startWithEventSelected();
        vm.startWebServer();
        systemStartsService();

        // With no weighings the freight summary holds one entry with the key "---".
        String xml = getUntil("/eventData.xml", "Sommerfest", "<freightTypeKey>---</freightTypeKey>");
        assertTrue(xml.contains("<FreightTypeSummary><FreightTypeSummaryData><freightTypeKey>---</freightTypeKey>"));
        assertTrue(xml.contains("<CarAttending></CarAttending>"));
        assertTrue(get("/indexfile.html").contains("Content-Type: text/html"));
        assertTrue(get("/missing.js").startsWith("HTTP/1.0 404"));
        // A path leaving the css folder is refused, even though the file it names exists.
        assertTrue(get("/css/../indexfile.html").startsWith("HTTP/1.0 404"));
        // Methods other than GET are refused with 400.
        assertTrue(request("POST / HTTP/1.1\r\n\r\n").startsWith("HTTP/1.0 400"));

        try (Socket reset = new Socket("127.0.0.1", PORT)) {
            reset.getOutputStream().write("GET /indexfile".getBytes());
            Thread.sleep(200);
            // A zero linger makes close reset the connection after a partial request line.
            reset.setSoLinger(true, 0);
        }
        assertTrue("a reset connection ended the server", get("/indexfile.html").startsWith("HTTP/1.0 200"));
        // A client that connects and sends nothing stays open while another request is served.
        try (Socket silent = new Socket("127.0.0.1", PORT)) {
            assertTrue("a silent connection holds up the next client", get("/indexfile.html").startsWith("HTTP/1.0 200"));
        }
    }
}
