/*
 * Manages one Bluetooth SPP connection on a background thread that creates the RFCOMM socket,
 * connects, and then reads until the stream ends or fails. The thread field marks the current
 * attempt: stop() clears it, and a thread that finds itself replaced returns without touching the
 * newer socket or state, so a new connect can start while an old thread winds down. write goes
 * straight to the current output stream from the caller's thread. State changes reach the listener
 * on whichever thread causes them.
 */
package app.task;

import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothSocket;
import android.util.Log;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.UUID;

/**
 * Serial port profile (SPP) link to the level over an RFCOMM BluetoothSocket. A thread connects
 * and then reads; received bytes go to the listener as text. States: 0 none, 2 connecting,
 * 3 connected.
 */
public class SspLink {
    public static final int STATE_NONE = 0;
    public static final int STATE_CONNECTING = 2;
    public static final int STATE_CONNECTED = 3;
    /**
     * This is the standard Serial Port Profile service UUID.
     */
    public static final UUID SPP_UUID = UUID.fromString("00001101-0000-1000-8000-00805F9B34FB");
    private static final String TAG = "SspLink";

    /** Called on the link's thread. */
    public interface Listener {
        void onStateChanged(int state);
        void onDataReceived(String data);
    }

    private final Listener listener;
    /**
     * volatile so that getState and isConnected see updates made on the link thread.
     */
    private volatile int state = STATE_NONE;
    private BluetoothSocket socket;
    private OutputStream outputStream;
    private Thread thread;

    public SspLink(Listener listener) {
        this.listener = listener;
    }

    public int getState() {
        return state;
    }

    public boolean isConnected() {
        return state == STATE_CONNECTED;
    }

    private void setState(int newState) {
        state = newState;
        listener.onStateChanged(newState);
    }

    /** Drops any earlier connection, then connects to the device on a new thread. */
    public synchronized void connect(final BluetoothDevice device, final boolean secure) {
        // stop closes any old socket and clears thread, so an old reader sees that it has been
        // replaced.
        stop();
        setState(STATE_CONNECTING);
        thread = new Thread("SspLink") {
            @Override
            public void run() {
                runLink(this, device, secure);
            }
        };
        // A daemon thread, so an open link does not keep the process alive.
        thread.setDaemon(true);
        thread.start();
    }

    private void runLink(Thread self, BluetoothDevice device, boolean secure) {
        try {
            BluetoothSocket s = secure ? device.createRfcommSocketToServiceRecord(SPP_UUID)
                    : device.createInsecureRfcommSocketToServiceRecord(SPP_UUID);
            synchronized (this) {
                // Checked under the lock: if stop or a newer connect ran meanwhile, this thread
                // returns before storing its socket.
                if (thread != self) return;
                socket = s;
            }
            // connect blocks outside the lock, so stop can close the stored socket from another
            // thread; the abort shows up here as an IOException.
            s.connect();
            InputStream in = s.getInputStream();
            synchronized (this) {
                if (thread != self) return;
                // The output stream is published only after the replacement check, in the same
                // locked step that reports connected.
                outputStream = s.getOutputStream();
                setState(STATE_CONNECTED);
            }
            byte[] buffer = new byte[1024];
            int bytes;
            // read returns -1 at end of stream. The loop also ends once this thread is no longer
            // current, which is noticed after the next read returns.
            while ((bytes = in.read(buffer)) > 0 && thread == self) {
                // ISO-8859-1 maps each byte to exactly one char, so a chunk cut at any byte still
                // decodes one to one.
                listener.onDataReceived(new String(buffer, 0, bytes, "ISO-8859-1"));
            }
        } catch (IOException e) {
            Log.w(TAG, "link lost: " + e.getMessage());
        }
        synchronized (this) {
            if (thread == self) {
                // Only the current thread tears the link down; a replaced thread leaves the newer
                // link alone.
                stop();
            }
        }
    }

    public void write(byte[] buffer) {
        // The field is read once into a local, so a concurrent stop cannot null it between the
        // check and the write.
        OutputStream out = outputStream;
        // Writing while not connected does nothing.
        if (out == null) return;
        try {
            out.write(buffer);
            out.flush();
        } catch (IOException e) {
            Log.e(TAG, "write failed", e);
        }
    }

    /** Closes the socket; the state goes to none. */
    public synchronized void stop() {
        thread = null;
        outputStream = null;
        if (socket != null) {
            try {
                socket.close();
            } catch (IOException e) {
                Log.w(TAG, "close failed", e);
            }
            socket = null;
        }
        // The callback is skipped when the state is already none, so repeated stop calls report
        // the change only once.
        if (state != STATE_NONE) {
            setState(STATE_NONE);
        }
    }
}
