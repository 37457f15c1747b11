/*
 * A bound service that creates one SspLink and one AldaVanService2 in onCreate and exposes them to
 * same-process clients through LocalBinder. Link callbacks arrive on the link's background thread
 * and are reposted to the main looper, so the protocol handles state changes and data in arrival
 * order on the main thread.
 */
package de.caldetix.aldaVan.aldaVanService;

import android.app.Service;
import android.bluetooth.BluetoothAdapter;
import android.content.Intent;
import android.os.Binder;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;

import app.task.AldaVanService2;
import app.task.SspLink;

/**
 * Service that owns the Bluetooth link to the level and its protocol (AldaVanService2). The
 * link's state changes and received data are handed to the protocol on the main thread.
 */
public class AldaVanService extends Service implements SspLink.Listener {
    private final IBinder binder = new LocalBinder();
    private final Handler handler = new Handler(Looper.getMainLooper());
    private SspLink link;
    private AldaVanService2 connection;

    public class LocalBinder extends Binder {
        public AldaVanService getService() {
            return AldaVanService.this;
        }

        public void connectDevice(String macAddress, boolean secure) {
            // getRemoteDevice throws for a malformed MAC address. Otherwise the call returns at
            // once, because connecting runs on the link's own thread.
            link.connect(BluetoothAdapter.getDefaultAdapter().getRemoteDevice(macAddress), secure);
        }

        public boolean isConnected() {
            return link.isConnected();
        }

        public void stopConnection() {
            link.stop();
        }
    }

    @Override
    public void onCreate() {
        super.onCreate();
        link = new SspLink(this);
        connection = new AldaVanService2(this, link);
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // The system does not restart the service after killing it.
        return START_NOT_STICKY;
    }

    @Override
    public IBinder onBind(Intent intent) {
        return binder;
    }

    @Override
    public void onDestroy() {
        // The socket is closed before the protocol's notifications are cancelled.
        link.stop();
        connection.cancelAllNotifications();
        super.onDestroy();
    }

    public AldaVanService2 getConnection() {
        return connection;
    }

    @Override
    public void onStateChanged(final int state) {
        // Posting through the same handler as data keeps state changes and received data in order.
        handler.post(new Runnable() {
            @Override
            public void run() {
                connection.setConnectionState2(state);
            }
        });
    }

    @Override
    public void onDataReceived(final String data) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                connection.processRxData(data);
            }
        });
    }
}
