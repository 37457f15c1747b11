/*
 * Runs a small HTTP/1.0 server as an Android foreground service. A background thread accepts
 * connections on port 54321 one at a time and serves files from the app's assets, plus an
 * eventData.xml built on request from three XML buffers. LiveData observers on the shared view
 * model refill those buffers: the event key observer calls setEventId, which moves the event, car
 * and freight sum observers to the LiveData for the new key. Start intents go through
 * startForegroundService, observeViewModel and startServer. Stopping closes the socket, detaches
 * observers and withdraws the DNS-SD advertisement made once the socket is bound.
 */
package de.caldetix.android.webService;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.res.AssetManager;
import android.net.nsd.NsdManager;
import android.net.nsd.NsdServiceInfo;
import android.os.Build;
import android.os.IBinder;
import android.text.TextUtils;
import android.util.Log;
import android.widget.Toast;

import androidx.core.app.NotificationCompat;
import androidx.lifecycle.LifecycleService;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.Observer;

import de.caldetix.android.freightweight.R;

import java.io.BufferedReader;
import java.io.ByteArrayOutputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.PrintStream;
import java.net.BindException;
import java.net.ServerSocket;
import java.net.Socket;
import java.net.SocketException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

import app.viewmodel.AppManager;
import app.viewmodel.MainViewModel;

import app.data.FreightTypeWeightSum;
import app.data.Event2;
import app.data.CarAttendance;

public class SimpleWebServerService extends LifecycleService implements Runnable {

    private Application application;

    /**
     * Set by startServer before the server thread starts and cleared by stop or a bind failure.
     * The accept loop in run checks it after each request, and startServer checks it to avoid a
     * second thread.
     */
    private boolean running;

    /**
     * Key of the event whose data is served. It stays null until the event key LiveData delivers
     * one, and while it is null the car and freight observers produce empty buffers.
     */
    private String eventId;

    private MainViewModel mainViewModel;

    private AssetManager assetManager;
    private ServerSocket serverSocket;
    private int port;
    private final int statusNotFound = 404;
    private final int statusBadRequest = 400;

    /**
     * XML fragments for the selected event. Observers write them on the main thread and
     * buildEventXml reads them on the server thread. Each handler clears its buffer and rebuilds
     * it on every change.
     */
    private StringBuffer carBuffer = new StringBuffer();
    private StringBuffer eventBuffer = new StringBuffer();
    private StringBuffer freightTypeBuffer = new StringBuffer();

    //get a notification manager
    private NotificationManager notificationManager;
    private Notification notification;
    private NotificationCompat.Builder notificationBuilder;
    private PendingIntent contentIntent;
    /**
     * Created once in observeViewModel and kept, so removeObservers detaches the same instances
     * that observeEventId attached.
     */
    private Observer<List<CarAttendance>> carsObserver;
    private Observer<List<FreightTypeWeightSum>> freightTypesObserver;
    private Observer<Event2> eventObserver;
    private Observer<String> eventIdObserver;
    /**
     * The LiveData obtained for the current eventId, kept so the observers can be removed from
     * exactly these objects when the id changes.
     */
    private LiveData<Event2> eventData;
    private LiveData<List<CarAttendance>> carsData;
    private LiveData<List<FreightTypeWeightSum>> freightTypesData;

    private NsdManager.RegistrationListener registrationListener;
    private NsdManager nsdManager;
    private String serviceName;
    private String hostName = "";

    public SimpleWebServerService()
    {
        running = false;
    }

    /**
     * Binding is not supported: any bind request ends in UnsupportedOperationException, so the
     * service is only driven through start intents.
     */
    @Override
    public IBinder onBind(Intent intent)
    {
        super.onBind(intent);

        throw new UnsupportedOperationException("Not yet implemented");
    }

    @Override
    public void onCreate()
    {
        // Only prepares state here; nothing is observed and no socket is opened until a start
        // intent arrives in onStartCommand.
        super.onCreate();

        application = super.getApplication();
        if (application == null) {
            Log.e("SimpleWebServerService","Application in Service == null");
        }
    	
        // The same port is used for the ServerSocket in run, the NSD registration and the
        // notification text.
        port = 54321;
        
        mainViewModel = MainViewModel.getInstance();
        notificationManager = (NotificationManager) application.getSystemService(Context.NOTIFICATION_SERVICE);
        // The channel id must match the one created in createNotificationChannel2, or the
        // notification is not shown on API 26 and above.
        notificationBuilder = new NotificationCompat.Builder(this, "webServiceChannel");
        createNotificationChannel2();

        assetManager = getResources().getAssets();
    }
    
    /**
     * Last values delivered by the event observer. updateNotification also reads eventName, which
     * stays null until the first event arrives and is then shown as no event selected.
     */
    boolean eventIsCanceled;
    boolean eventIsOpenForWeightData;
    String eventName;
    String eventDate;
    String eventStartTime;
    String eventEndTime;
    String eventLocation;

    /**
     * Creates the four observers on the first call and reuses them later, attaches only the event
     * key observer (which attaches the others through setEventId), then starts the server thread.
     * It runs on every start intent.
     */
    private void observeViewModel() {

        if (carsObserver == null) {
            carsObserver = new Observer<List<CarAttendance>>() {
                @Override
                public void onChanged(List<CarAttendance> carsData) {
                    carsChanged(carsData);
                }
            };
        }

        if (freightTypesObserver == null) {
            freightTypesObserver = new Observer<List<FreightTypeWeightSum>>() {
                @Override
                public void onChanged(List<FreightTypeWeightSum> freightTypeSumRecords) {
                    freightTypesChanged(freightTypeSumRecords);
                }
            };
        }

        if (eventObserver == null) {
            eventObserver = new Observer<Event2>() {
                @Override
                public void onChanged(Event2 eventData2) {

                    // A null event still sets every field, to placeholders, so the EventInfo
                    // element always has the same eight children.
                    if (eventData2 != null) {
                        eventIsCanceled = Boolean.TRUE.equals(eventData2.canceled);
                        eventIsOpenForWeightData = Boolean.TRUE.equals(eventData2.openForWeightData);
                        eventName = eventData2.eventName;
                        eventDate = eventData2.startDate;
                        eventStartTime = eventData2.startTime;
                        eventEndTime = eventData2.endTime;
                        eventLocation = eventData2.locationName;
                    } else {
                        eventIsCanceled = false;
                        eventIsOpenForWeightData = false;
                        eventName = "Null Event";
                        eventDate = "??.??.????";
                        eventStartTime = "??:??";
                        eventEndTime = "??:??";
                        eventLocation = "???????";
                    }
                    // delete buffer content
                    eventBuffer.setLength(0);

                    // Only name and location pass through escapeXml. Date, times and the id are
                    // inserted as they are.
                    String nameElement = xmlElement("eventName", escapeXml(eventName));
                    String dateElement = xmlElement("eventDate", eventDate);
                    String startTimeElement = xmlElement("eventStartTime", eventStartTime);
                    String endTimeElement = xmlElement("eventEndTime", eventEndTime);
                    String locationElement = xmlElement("eventLocation", escapeXml(eventLocation));
                    String canceledElement = xmlElement("eventIsCanceled", "" + eventIsCanceled);
                    String openForWeightDataElement = xmlElement("eventIsOpenForWeightData", "" + eventIsOpenForWeightData);
                    String idStr = xmlElement("eventID", eventId);

                    String data = xmlElement("EventInfo",
                            nameElement +
                                    dateElement +
                                    startTimeElement +
                                    endTimeElement +
                                    locationElement +
                                    canceledElement +
                                    openForWeightDataElement +
                                    idStr);

                    eventBuffer.append(data);

                    // Reposts the notification so it shows the new event name.
                    updateNotification();
                }
            };
        }

        if (eventIdObserver == null) {
            eventIdObserver = new Observer<String>() {
                @Override
                public void onChanged(String id) {
                    setEventId(id);
                }
            };
        }

        // The service is the LifecycleOwner here, so LiveData delivers only while the service is
        // started and drops the observer when the service is destroyed.
        if (mainViewModel != null)
            mainViewModel.getEventKeyData().observe(this,eventIdObserver);
        else
            Log.e("SimpleWebServerService", "ERROR: MainViewModel == null");

        // The server starts even when the view model is missing. Requests then get assets and an
        // eventData.xml whose buffers are empty.
        startServer();
    }

    /**
     * Attaches the three data observers to LiveData obtained for eventId. With a null id nothing
     * is attached and the buffers keep whatever they last held.
     */
    private void observeEventId() {

        if (eventId != null) {
            eventData = mainViewModel.getEvent(eventId);
            eventData.observe(this, eventObserver);
            carsData = mainViewModel.getAttendingCars(eventId);
            carsData.observe(this, carsObserver);
            freightTypesData = mainViewModel.getFreightTypeSums(eventId);
            freightTypesData.observe(this, freightTypesObserver);
        }
    }

    /**
     * Wires the observers and the server thread, builds the notification, then promotes the
     * service to the foreground. It uses notification id 1, the id updateNotification reposts
     * under, so later updates replace this notification.
     */
    private void startForegroundService()
    {

        Toast.makeText(getApplicationContext(), "Foreground service is started.",
                Toast.LENGTH_LONG).show();

        // A mutability flag is required for PendingIntents from API 31, and FLAG_IMMUTABLE
        // satisfies it.
        contentIntent = PendingIntent.getActivity(this, 0, new Intent(), PendingIntent.FLAG_IMMUTABLE);

        observeViewModel();

        // Must run before startForeground, because it assigns the notification field that
        // startForeground posts.
        updateNotification();

        startForeground(1, notification);
    }

    /**
     * Detaches the data observers, closes the server socket and removes the event key observer.
     * Nulling eventIdObserver makes the next observeViewModel create a fresh one.
     */
    private void tearDown() {
        removeObservers();
        stop();

        // unsubscribe observers.
        if (eventIdObserver != null)
            mainViewModel.getEventKeyData().removeObserver(eventIdObserver);

        eventIdObserver = null;
    }

    /**
     * Detaches from the LiveData that observeEventId attached to (the view model hands out a new
     * one on each call, and looking one up selects its id again).
     */
    private void removeObservers() {
        // A non-null eventId means observeEventId ran for it, so all three LiveData fields are
        // set.
        if (eventId != null) {
            eventData.removeObserver(eventObserver);
            carsData.removeObserver(carsObserver);
            freightTypesData.removeObserver(freightTypesObserver);
        }
    }

    private void stopForegroundService()
    {
        Toast.makeText(getApplicationContext(), "Foreground service is stopped.",
                Toast.LENGTH_LONG).show();

        // stop may run more than once: after the first close serverSocket is null, so tearDown's
        // call only clears running again.
        stop();
        tearDown();

        unregisterNsdService();

        // true removes the ongoing notification together with the foreground state.
        stopForeground(true);

        // stopSelf leads to onDestroy, which calls stop and unregisterNsdService again. Both
        // tolerate a repeat, since the socket and listener fields are already null.
        stopSelf();
    }

    @Override
    public void onDestroy() {
        // stopService ends here: close the socket and drop the NSD registration (the observers
        // go with the lifecycle).
        stop();
        unregisterNsdService();
        super.onDestroy();
    }

    /**
     * The listener is nulled after unregistering, so a second call only resets hostName.
     */
    private void unregisterNsdService() {
        hostName = "";

        if (registrationListener != null) {
            nsdManager.unregisterService(registrationListener);
            registrationListener = null;
        }
    }

    /**
     * Rebuilds the text from eventName, port and hostName and reposts it under id 1. Observers
     * call it on the main thread, and run calls it on the server thread once the socket is bound.
     */
    private void updateNotification() {

        String event = eventName;

        if (event == null)
            event = "keiner ausgewählt";

        String message = "Event: " + event +
                "\r\nPort: " + getPort() +
                "\r\nHost: " + hostName;

        notificationBuilder
                .setContentTitle(getString(R.string.app_name) +  " WebService")
                .setContentText(message)
                .setStyle(new NotificationCompat.BigTextStyle().bigText(message))
                .setSmallIcon(R.drawable.ic_launcher)
                .setContentIntent(contentIntent)
                .setOngoing(true).build();

        notification = notificationBuilder.build();

        notificationManager.notify(1, notification);
    }

    /**
     * Writes only a status line and an empty line, with no headers or body. Any code other than
     * 404 or 400 becomes 500; for example, statusNotFound gives "HTTP/1.0 404 file not found".
     */
    private void writeErrorResponse(PrintStream os, int statusCode ) {

        String statusCodeText = "500 Internal Server Error"; //default

        if ( statusCode == statusNotFound ) {
            statusCodeText = "404 file not found";
        }
        else if ( statusCode == statusBadRequest ) {
            statusCodeText = "400 bad request";
        }

        os.println( "HTTP/1.0 " + statusCodeText);
        os.println();
        os.flush();
    }

    /**
     * Shares the service's monitor with buildEventXml, so a request never reads carBuffer while it
     * is being rebuilt.
     */
    private synchronized void carsChanged(List<CarAttendance> carData) {
        try {
            // delete buffer content
            carBuffer.setLength(0);

            // The buffer is cleared before this check, so with no event selected the CarAttending
            // element is served empty.
            if (eventId == null) {
                return;
            }

            // delete buffer content
            carBuffer.setLength(0);

            // Null entries are skipped. A null list throws, and the outer catch swallows it with
            // the buffer left empty.
            for (int i = 0; i<carData.size(); i++) {
                CarAttendance carAttending = carData.get(i);

                if (carAttending == null)
                    continue;

                // Description, owner and thumbnail are escaped. The key goes in as it is.
                String data = xmlElement("CarData",
                        xmlElement("description", escapeXml(String.valueOf(carAttending.carDescription))) +
                        xmlElement("carOwner", escapeXml(String.valueOf(carAttending.userAlias))) +
                        xmlElement("carKey", carAttending.carKey) +
                        xmlElement("carThumbImage", carAttending.pictureThumbUrl == null ? "" : escapeXml(carAttending.pictureThumbUrl)) +
                        xmlElement("carEmptyWeight", String.format("%.2f", carAttending.carEmptyWeight) + " kg") +
                        xmlElement("carLoadCnt", String.format("%d",carAttending.carLoadCnt)) +
                        xmlElement("carLoadSummary", String.format("%.2f", carAttending.carLoadSummary) + " kg") +
                        xmlElement("carLoadTotal", String.format("%.2f", carAttending.carLoadTotal) + " kg"));

                if (data != null) {
                    try {
                        carBuffer.append(data);
                    } catch (Exception e) {
                        Log.e("SimpleWebServerService", "Exception writing xml data, " + e.toString());
                    }
                }
                else { //(data == null)
                    Log.e("SimpleWebServerService", "Error writing xml data to stream, data == null");
                }
            } // end for()
        } catch (Exception e)
        {
            // ignored, the car data stays as far as it was built
        }
    }

    /**
     * Channels exist only from API 26 (O). The id registered here is the one the builder in
     * onCreate refers to.
     */
    private void createNotificationChannel2() {
        // Create the NotificationChannel, only on API 26+
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            CharSequence name = "Freight Weight Web Service Channel";
            int importance = NotificationManager.IMPORTANCE_DEFAULT;
            NotificationChannel channel = new NotificationChannel("webServiceChannel", name, importance);
            // Register the channel with the system
            NotificationManager notificationManager = getSystemService(NotificationManager.class);
            notificationManager.createNotificationChannel(channel);
        }
    }

    /**
     * Picks the Content-Type from the file suffix; for example, eventData.xml gets application/xml
     * and a .png falls to application/octet-stream. handleRequest never passes an empty route,
     * since it maps it to indexfile.html first.
     */
    private String getMimeType(String fileUrl) {
        if (TextUtils.isEmpty(fileUrl)) {
            return null;
        }
        else if (fileUrl.endsWith(".html")) {
            return "text/html";
        }
        else if (fileUrl.endsWith(".js")) {
            return "application/javascript";
        }
        else if (fileUrl.endsWith(".css")) {
            return "text/css";
        }
        else if (fileUrl.endsWith(".xml")) {
            return "application/xml";
        }
        else {
            return "application/octet-stream";
        }
    }

    /**
     * & must be replaced first; otherwise the & in an already produced &lt; would become &amp;lt;.
     * Quotes are left as they are. A null argument throws NullPointerException.
     */
    private String escapeXml (String xmlStr) {

        String s = xmlStr;

        s = s.replace("&", "&amp;");
        s = s.replace("<", "&lt;");
        s = s.replace(">", "&gt;");

        return s;
    }

    /**
     * Rebuilds freightTypeBuffer from the per-freight-type sums of the selected event. Its errors
     * are logged by the outer catch, leaving only the rows appended so far.
     */
    private void freightTypesChanged(List<FreightTypeWeightSum> freightTypeSumRecords) {

        try {
            // delete buffer content
            freightTypeBuffer.setLength(0);

            if (eventId == null) {
                return;
            }

            // Null rows are skipped. A null freightTypeName makes escapeXml throw, which ends the
            // loop in the outer catch.
            for (int i = 0; i<freightTypeSumRecords.size(); i++) {


                FreightTypeWeightSum freightType = freightTypeSumRecords.get(i);

                if (freightType == null)
                    continue;

                String data = xmlElement("FreightTypeSummaryData",
                        xmlElement("freightTypeKey",freightType.freightTypeKey) +
                                xmlElement("freightTypeName", escapeXml(freightType.freightTypeName)) +
                                xmlElement("sumLoadTotal", String.format("%.2f", freightType.sumLoadTotal) + " kg") +
                                xmlElement("sumCount", String.format("%d", freightType.sumCount)) );

                if (data != null) {
                    try {
                        freightTypeBuffer.append(data);
                    } catch (Exception e) {
                        Log.e("SimpleWebServerService", "Exception writing xml data, " + e.toString());
                    }
                }
                else { //(data == null)
                    Log.e("SimpleWebServerService", "Error writing xml data to stream, data == null");
                }
            } // end for()

            // An empty list yields one placeholder row with key "---" and zero totals.
            if (freightTypeSumRecords.size() == 0) {
                String data = xmlElement("FreightTypeSummaryData",
                        xmlElement("freightTypeKey","---") +
                                xmlElement("freightTypeName", escapeXml("---")) +
                                xmlElement("sumLoadTotal", String.format("%.2f", 0.0f) + " kg") +
                                xmlElement("sumCount", String.format("%d", 0)) );

                if (data != null) {
                    try {
                        freightTypeBuffer.append(data);
                    } catch (Exception e) {
                        Log.e("SimpleWebServerService", "Exception writing xml data, " + e.toString());
                    }
                }
                else { //(data == null)
                    Log.e("SimpleWebServerService", "Error writing xml data to stream, data == null");
                }
            }
        }
        catch (Exception e) {
            Log.e("SimpleWebServerService", "freightTypeSummaryChanged() exception " + e.getMessage());
            e.printStackTrace();
        }
    }

    /**
     * Runs on the server thread for each eventData.xml request. The result nests Internal,
     * EventInfo, FreightTypeSummary and CarAttending inside FreightWeight. EventInfo is absent
     * until the event observer has fired once, because eventBuffer is still empty.
     */
    private synchronized String buildEventXml() {

        String freightWeightData =
                buildInternalXml() +
                        eventBuffer.toString() +
                        xmlElement("FreightTypeSummary", freightTypeBuffer.toString()) +
                        xmlElement("CarAttending", carBuffer.toString());

        String returnXml = xmlElement("FreightWeight", freightWeightData);

        return returnXml;
    }

    /**
     * Adds a fixed poll interval of 10000 and the current device time in the pattern dd-MM-yyyy
     * HH:mm:ss, formatted in the default time zone.
     */
    private String buildInternalXml() {
        String pollInterval = "10000";

        SimpleDateFormat df = new SimpleDateFormat("dd-MM-yyyy HH:mm:ss");

        String dateStr = df.format(new Date());

        String returnXml = xmlElement("Internal",
                xmlElement("pollInterval",pollInterval) + xmlElement("updateTime", dateStr));


        return returnXml;
    }

    /**
     * Wraps dataStr in start and end tags and ends with CRLF, escaping neither argument; for
     * example, ("sumCount", "3") gives "<sumCount>3</sumCount>\r\n". A null dataStr is appended as
     * the text "null".
     */
    private String xmlElement(String elemStr, String dataStr) {

        StringBuilder xmlElement = new StringBuilder();

        xmlElement.append("<");
        xmlElement.append(elemStr);
        xmlElement.append(">");
        xmlElement.append(dataStr);
        xmlElement.append("</");
        xmlElement.append(elemStr);
        xmlElement.append(">");
        xmlElement.append("\r\n");

        String returnXml = new String(xmlElement);

        return returnXml;
    }
    
    /**
     * Reads request lines until an empty line or the first GET line, answers with one resource,
     * then closes both streams. Any request without a GET line, such as POST, gets 400. Headers
     * after the GET line are never read.
     */
    private void handleRequest(Socket socket) throws IOException {
        BufferedReader is = null;
        PrintStream os = null;

        String req = null;
        
        try {
            is = new BufferedReader(new InputStreamReader(socket.getInputStream()));
            
            String route = null;

            // Read HTTP request lines up to the first GET line for the route.
            while (true) {
                req = is.readLine();
                // Covers both the end of the stream (null, the client closed) and the empty line
                // that ends the request headers.
                if (TextUtils.isEmpty(req)) {
                    break;
                }

                if (req.startsWith("GET /")) {
                    // For "GET /css/site.css HTTP/1.1", routeStart is 5 and routeEnd is 17, giving
                    // "css/site.css". A line without a protocol part runs to the end of the line.
                    int routeStart = req.indexOf('/') + 1;
                    int routeEnd = req.indexOf(' ', routeStart);
                    route = req.substring(routeStart, routeEnd < 0 ? req.length() : routeEnd);
                    break;
                }
            }
            
            os = new PrintStream(socket.getOutputStream());

            if ( route != null ) {
                if ( route.length() == 0 ) {
                    // A request for "/" serves indexfile.html from the assets.
                    route = new String("indexfile.html");
                }

                // null covers a missing asset as well as a route refused by staysInAssetFolder;
                // both answer 404.
                byte[] data = readFileBytes(route);

                if ( data == null ) {
                    writeErrorResponse(os, statusNotFound);
                    return;
                }

                String type = getMimeType(route);

                os.println("HTTP/1.0 200 OK");
                os.println("Content-Type: " + type);
                // Content-Length is the byte count of data, which for eventData.xml is its encoded
                // length, not its character count.
                os.println("Content-Length: " + data.length);
                os.println();
                os.write(data);
                os.flush();
            }
            else {
                writeErrorResponse(os, statusBadRequest);
            }
        } finally {
            // Closing a socket's stream also closes the socket, so the socket.close in run
            // afterwards has no further effect.
            if (os != null) {
                os.close();
            }

            if (is != null) {
                is.close();
            }
        }
    }

    private void createRegistrationListener() {
        // onServiceRegistered stores the name actually registered, which unregister logging then
        // reports. The failure callbacks do nothing, so a failed registration leaves the server
        // running without being advertised.
        registrationListener = new NsdManager.RegistrationListener() {

            @Override
            public void onServiceRegistered(NsdServiceInfo NsdServiceInfo) {
                // Save the service name; Android may have changed it to resolve a conflict.
                serviceName = NsdServiceInfo.getServiceName();
                Log.i("SimpleWebServerService", "NSD service registered as <" + serviceName + ">");
            }

            @Override
            public void onRegistrationFailed(NsdServiceInfo serviceInfo, int errorCode) {
            }

            @Override
            public void onServiceUnregistered(NsdServiceInfo serviceInfo) {
                // Service has been unregistered with this listener.
                Log.i("SimpleWebServerService", "NSD service unregistered <" + serviceName + ">");
            }

            @Override
            public void onUnregistrationFailed(NsdServiceInfo serviceInfo, int errorCode) {

            }
        };
    }

    /**
     * eventData.xml is generated on every request and never read from the assets. Any other route
     * is read whole from the asset folder in 1 KB chunks. IOExceptions other than a missing file
     * propagate to run's per-request catch.
     */
    private byte[] readFileBytes(String route) throws IOException {
        byte[] data = null;
        InputStream source = null;

        if (route.compareTo("eventData.xml") == 0) {
            // getBytes uses the platform default charset, which is UTF-8 on Android.
            return buildEventXml().getBytes();
        }

        // Checked before assetManager.open, so routes such as "../x" or "a\..\b" are refused with
        // 404.
        if (!staysInAssetFolder(route)) {
            return null;
        }

        try {
            // Copy asset into a byte buffer.
            ByteArrayOutputStream buffer = new ByteArrayOutputStream();
            source = assetManager.open(route);

            byte[] b = new byte[1024];
            for (int n; (n = source.read(b)) != -1;) {
                buffer.write(b, 0, n);
            }

            buffer.flush();

            // Serve the file.
            data = buffer.toByteArray();
        } catch (FileNotFoundException e) {
            // Not found.
            return null;
        } finally {
            if (source != null) {
                source.close();
            }
        }

        return data;
    }

    private boolean staysInAssetFolder(String route) {
        // Splits on both slash and backslash and rejects a segment only when it is exactly "..".
        // For example, "img/../x" gives false, while "a..b/c" gives true because ".." is only part
        // of a segment.
        for (String segment : route.split("[/\\\\]")) {
            if (segment.equals("..")) {
                return false;
            }
        }
        return true;
    }

    private void registerNsdService() {
        // Advertises the port as an HTTP service over DNS-SD. run calls it only after the
        // ServerSocket is bound, so the advertised port is already listening.
        NsdServiceInfo serviceInfo = new NsdServiceInfo();

        // The name will get changed as necessary to avoid conflicts on the network.
        serviceName = "FreightWeight";
        serviceInfo.setServiceName(serviceName);
        serviceInfo.setServiceType("_http._tcp.");

        serviceInfo.setPort(port);
        createRegistrationListener();

        nsdManager = (NsdManager) AppManager.getInstance().getContext().getSystemService(Context.NSD_SERVICE);
        nsdManager.registerService(serviceInfo, NsdManager.PROTOCOL_DNS_SD, registrationListener);
    }

    /**
     * Order matters: removeObservers needs the old eventId to know the old LiveData fields are
     * set, and observeEventId needs the new one. It runs for every value the event key LiveData
     * emits, including null.
     */
    public void setEventId(String id) {
        removeObservers();
        eventId = id;
        observeEventId();
    }

    public void startServer() {
        // Guards against a second server thread on repeated start intents. After stop or a bind
        // failure clears running, the next start intent can start a new thread.
        if (!running) {
            running = true;
            new Thread(this).start();

        }
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId)
    {
        if (intent != null)
        {
            String action = intent.getAction();

            // A missing action counts as a start request, and unknown actions are ignored. A null
            // intent does nothing here.
            if (action == null || action.equals("ACTION_START_FOREGROUND_SERVICE"))
            {
                startForegroundService();
            }
            else if (action.equals("ACTION_STOP_FOREGROUND_SERVICE"))
            {
                stopForegroundService();
            }
        }

        return super.onStartCommand(intent, flags, startId);
    }

    @Override
    public void run() {
        // Serves one connection at a time on this thread, so a slow client delays the next one by
        // up to the read timeout.
        Socket socket = null;

        try{
            // try to open a server socket on the given port
            // note that we can't choose a port less than 1024 if we are not
            // privileged users (root)
            serverSocket = new ServerSocket(port);

            registerNsdService();
            updateNotification();

            // stop closes serverSocket, so a blocked accept throws SocketException and run leaves
            // through that catch, skipping the unregister after the loop. Callers of stop that
            // unregister do it themselves.
            while (running) {
                socket = serverSocket.accept();
                // A client that sends nothing is let go after a while, so the next one is served.
                socket.setSoTimeout(5000);
                try {
                    handleRequest(socket);
                } catch (IOException e) {
                    // A broken or silent connection ends its own request, not the server.
                    Log.w("SimpleWebServerService", "Request failed.", e);
                }
                socket.close();
            }

            unregisterNsdService();
        } catch (BindException e) {
            Log.e("SimpleWebServerService", "Could not bind the server socket.", e);
            running = false;
        } catch (SocketException e) {
            // The server was stopped; ignore.
        } catch (IOException e) {
            Log.e("SimpleWebServerService", "Web server error.", e);
        }
    }

    /**
     * Clearing running alone would not end a thread blocked in accept; closing the socket wakes it
     * with SocketException. With serverSocket nulled, later calls only clear running.
     */
    public void stop() {
        try {
            running = false;
            if (serverSocket != null) {
                serverSocket.close();
                serverSocket = null;
            }
        } catch (IOException e) {
            Log.e("SimpleWebServerService", "Error closing the server socket.", e);
        }
    }

    public int getPort() {
	return port;
    }    
}
