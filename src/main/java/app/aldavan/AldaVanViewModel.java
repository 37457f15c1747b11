/*
 * Exposes device readings to the UI as LiveData and drives a background service that connects to
 * the device. The constructor registers a receiver for the service's broadcast actions, and each
 * broadcast posts its extra into the matching LiveData; connection state comes only from CONNECTED
 * and DISCONNECTED broadcasts that carry no extras. connect() starts and binds the service, then
 * calls connectNow() at once, or after a 2-second timer if the binder has not arrived yet. The
 * binder and service fields are set only in the ServiceConnection callback. onCleared()
 * unregisters the receiver and unbinds and stops the service, and the firmware list calls pass
 * straight through to the singleton FirmwareRepository.
 */
package app.aldavan;

import android.app.Application;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.ServiceConnection;
import android.os.Build;
import android.os.Bundle;
import android.os.IBinder;
import android.util.Log;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.MutableLiveData;

import com.google.firebase.analytics.FirebaseAnalytics;

import app.task.RxOutputConfig;
import app.task.AldaVanService2;

import de.caldetix.aldaVan.aldaVanService.AldaVanService;

import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

/**
 * Holds device readings as LiveData fed by service broadcasts, and starts, binds and drives the
 * aldaVan service.
 */
public class AldaVanViewModel extends AndroidViewModel {
    /**
     * Shared singleton from FirmwareRepository.getInstance, used both to start a firmware list
     * download and to observe the stored list.
     */
    private FirmwareRepository repository;
    private String tag = "AldaVanViewModel";
    private FirebaseAnalytics analytics;
    /**
     * Sent through the service's setPin before every connection attempt in connectNow().
     */
    private int connectPin = 0x1234;

    /**
     * Built in the constructor by the overridable createReceiver(). It is registered on the
     * Application context and unregistered only in onCleared().
     */
    protected BroadcastReceiver receiver;
    protected IntentFilter filter;
    /**
     * Set only through setMacAddress(). connectNow() and disconnect() pass it as it stands, null
     * included, to connectDevice and to the analytics events.
     */
    private String macAddress;
    /**
     * Null until the first onServiceConnected, so getService(), getCommands() and getConnection()
     * throw NullPointerException if called before the binding arrives.
     */
    AldaVanService service;
    AldaVanService.LocalBinder binder;
    /**
     * Becomes true only in onServiceConnected, and false after onServiceDisconnected or
     * unbindAndStop(). It gates both startAndBind() and unbindAndStop().
     */
    boolean bound = false;
    private AldaVanViewModel self;
    private Application application;
    private ServiceConnection serviceConnection = new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName name, IBinder binder) {
            // The cast requires the service to hand back its own LocalBinder, which only a binding
            // within the same process provides.
            AldaVanViewModel.this.binder = (AldaVanService.LocalBinder) binder;
            service = AldaVanViewModel.this.binder.getService();
            bound = true;
        }

        @Override
        public void onServiceDisconnected(ComponentName name) {
            // Only the flag is cleared here; binder and service keep their last values, so
            // getBinder() still returns non-null afterwards.
            bound = false;
        }
    };

    /**
     * Each action here needs a case in createReceiver(). An action without a case is logged as
     * unknown when it has extras, or as received without extras when it has none.
     */
    private void   createIntentFilter() {
        filter = new IntentFilter();
        filter.addAction("de.caldetix.android.aldaVan.BATTERY_VOLTAGE");
        filter.addAction("de.caldetix.android.aldaVan.WEIGHT_VALUE");
        filter.addAction("de.caldetix.android.aldaVan.CONNECTED");
        filter.addAction("de.caldetix.android.aldaVan.DISCONNECTED");
        filter.addAction("de.caldetix.android.aldaVan.PCRCOK");
        filter.addAction("de.caldetix.android.aldaVan.PCRCIS");
        filter.addAction("de.caldetix.android.aldaVan.PCRCSHOULD");
        filter.addAction("de.caldetix.android.aldaVan.CAR_ID");
        filter.addAction("de.caldetix.android.aldaVan.DEVICE_ID");
        filter.addAction("de.caldetix.android.aldaVan.LOW_BATT_VOLTAGE");
        filter.addAction("de.caldetix.android.aldaVan.DISPLAY_BRIGHTNESS");
        filter.addAction("de.caldetix.android.aldaVan.PROGRAM_VERSION");
        filter.addAction("de.caldetix.android.aldaVan.OUTPUT_CNT");
        filter.addAction("de.caldetix.android.aldaVan.RX_OUTPUT_CONFIG");

    }

    public AldaVanViewModel(final Application application) {
        super(application);
        analytics = FirebaseAnalytics.getInstance(application);
        this.self = this;
        this.application = application;
        repository = FirmwareRepository.getInstance(application);
        receiver = createReceiver();
        createIntentFilter();
        // From API 33 (TIRAMISU) the receiver is registered as not exported, so only broadcasts
        // from inside the app reach it; older APIs register without the flag.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            application.registerReceiver(receiver, filter, Context.RECEIVER_NOT_EXPORTED);
        } else {
            application.registerReceiver(receiver, filter);
        }
        // All ten LiveData fields are created here, but only five get a starting value. Because
        // postValue delivers on the main thread later, getValue() right after construction may
        // still return null. displayBrightness, lowBatteryVoltage, programVersion, deviceId and
        // rxOutputConfig stay empty until their first broadcast.
        weight = new MutableLiveData<>();
        batteryVoltage = new MutableLiveData<>();
        carId = new MutableLiveData<>();
        connectionState = new MutableLiveData<>();
        deviceId = new MutableLiveData<>();
        lowBatteryVoltage = new MutableLiveData<>();
        displayBrightness = new MutableLiveData<>();
        programVersion = new MutableLiveData<>();
        outputCount = new MutableLiveData<>();
        rxOutputConfig = new MutableLiveData<>();
        weight.postValue(0f);
        batteryVoltage.postValue(0f);
        carId.postValue("");
        connectionState.postValue(0);
        outputCount.postValue(0);
    }

    public LiveData<Integer> getOutputCount() {
        return outputCount;
    }

    public LiveData<RxOutputConfig> getRxOutputConfig() {
        return rxOutputConfig;
    }

    public LiveData<Integer> getDeviceId() {
        return deviceId;
    }

    public LiveData<List<FirmwareEntry>> getFirmwareList(final String deviceId) {
           return repository.getFirmwareList(deviceId);
    }

    /**
     * Delegates to the bound service's getConnection(), so it needs the binding to have completed.
     */
    public AldaVanService2 getService() {
        return service.getConnection();
    }

    /**
     * Has the same precondition as getService(): it throws while the service is still unbound.
     */
    public AldaVanService2.TcbCommands getCommands() {
        return getService().commands;
    }
    public LiveData<Float> getWeight() {
        return weight;
    }

    /** The protocol of the bound service, as getService(). */
    public AldaVanService2 getConnection() {
        return getService();
    }

    /** The car id (tag) the level reads. */
    public LiveData<String> getTagId() {
        return carId;
    }

    /** Starts and binds the service ahead of connect(), so the binding can arrive meanwhile. */
    public void prepareConnect() {
        startAndBind();
    }

    public FirebaseAnalytics getAnalytics() {
        return analytics;
    }

    public void setMacAddress(final String macAddress) {
        this.macAddress = macAddress;
    }

    /**
     * Dispatch depends first on whether the intent carries extras. A CONNECTED intent that arrives
     * with extras therefore falls to the first switch's default branch and leaves connectionState
     * unchanged.
     */
    protected BroadcastReceiver createReceiver() {
        return new BroadcastReceiver() {
            @Override
            public void onReceive(final Context context, final Intent intent) {
                final Bundle bundle = intent.getExtras();
                if (bundle != null) {
                    final String action = intent.getAction();
                    switch (action) {
                        case "de.caldetix.android.aldaVan.DEVICE_ID":
                            // A missing extra defaults to 0 for int and float readings. The string
                            // readings (CAR_ID, PROGRAM_VERSION) post null when their extra is
                            // absent.
                            final int devId = intent.getIntExtra("DATA_INT", 0);
                            deviceId.postValue(devId);
                            break;
                        case "de.caldetix.android.aldaVan.RX_OUTPUT_CONFIG":
                            // Posts null when the intent lacks a parcelable under this key.
                            final RxOutputConfig cfg =  intent.getParcelableExtra("DATA_RX_OUTPUT_CONFIG");
                            rxOutputConfig.postValue(cfg);
                            break;

                        case "de.caldetix.android.aldaVan.OUTPUT_CNT":
                            final int count = intent.getIntExtra("DATA_INT", 0);
                            outputCount.postValue(count);
                            break;
                        case "de.caldetix.android.aldaVan.DISPLAY_BRIGHTNESS":
                            final int brightness = intent.getIntExtra("DATA_INT", 0);
                            displayBrightness.postValue(brightness);
                            break;
                        case "de.caldetix.android.aldaVan.LOW_BATT_VOLTAGE":
                            final float lowBatVoltage = intent.getFloatExtra("DATA_FLOAT", 0);
                            lowBatteryVoltage.postValue(lowBatVoltage);
                            break;
                        case "de.caldetix.android.aldaVan.PROGRAM_VERSION":
                            final String version = intent.getStringExtra("DATA_STRING");
                            programVersion.postValue(version);
                            break;
                        case "de.caldetix.android.aldaVan.BATTERY_VOLTAGE":
                            final float voltage = intent.getFloatExtra("DATA_FLOAT", 0);
                            batteryVoltage.postValue(voltage);
                            break;
                        case "de.caldetix.android.aldaVan.CAR_ID":
                            final String id = intent.getStringExtra("DATA_STRING");
                            carId.postValue(id);
                            break;
                        case "de.caldetix.android.aldaVan.WEIGHT_VALUE":
                            final float weightValue = intent.getFloatExtra("DATA_FLOAT", 0);
                            weight.postValue(weightValue);
                            break;
                        case "de.caldetix.android.aldaVan.PCRCOK":
                            intent.getBooleanExtra("DATA_BOOLEAN", false);
                            break;
                        case "de.caldetix.android.aldaVan.PCRCSHOULD":
                        case "de.caldetix.android.aldaVan.PCRCIS":
                            intent.getIntExtra("DATA_INT", 0);
                            break;

                        default:
                            Log.e(tag, "Received unknown Intent Action " + intent.getAction() );
                            break;
                    }
                } else {
                    switch (intent.getAction()) {
                        case "de.caldetix.android.aldaVan.CONNECTED":
                            // connectionState uses 1 for connected and 0 for disconnected, and it
                            // starts at 0.
                            connectionState.postValue(1);
                            break;
                        case "de.caldetix.android.aldaVan.DISCONNECTED":
                            connectionState.postValue(0);
                            break;
                        default:
                            Log.e(tag,"Received Intent without Extras " + intent.getAction() );
                            break;
                    }
                }
            }
        };
    }

    /**
     * The service was both started and bound, so it keeps running until it is both unbound and
     * stopped; both calls are needed. Nothing happens while bound is false.
     */
    protected void unbindAndStop() {
        if (bound) {
            application.unbindService(serviceConnection);
            final Intent intent = new Intent(application, AldaVanService.class);
            application.stopService(intent);
            bound = false;
        }
    }

    public void downloadFirmwareList(final String deviceId) {
        repository.downloadFirmwareList(deviceId);
    }

    /**
     * Because unbindAndStop() checks and clears bound, running it here after onCleared() does
     * nothing further.
     */
    @Override
    protected void finalize() throws Throwable {
        unbindAndStop();
        super.finalize();
    }

    @Override
    protected void onCleared() {
        // The receiver was registered once in the constructor, so it is unregistered exactly once
        // here; a second unregister would throw IllegalArgumentException.
        application.unregisterReceiver(receiver);
        unbindAndStop();
        super.onCleared();
    }

    /**
     * startService comes first so the service outlives the binding. BIND_AUTO_CREATE creates the
     * service if it is not running yet.
     */
    protected void startAndBind() {
        if (!bound) {
            final Intent intent = new Intent(application, AldaVanService.class);
            application.startService(intent);
            application.bindService(intent, serviceConnection, Context.BIND_AUTO_CREATE);
        }
    }

    private MutableLiveData<Float> weight;
    private MutableLiveData<Float> batteryVoltage;
    private MutableLiveData<String> carId;
    private MutableLiveData<Integer> connectionState;
    private MutableLiveData<Integer> outputCount;

    private MutableLiveData<Float> lowBatteryVoltage;
    private MutableLiveData<Integer> displayBrightness;
    private MutableLiveData<String> programVersion;
    private MutableLiveData<Integer> deviceId;
    private MutableLiveData<RxOutputConfig> rxOutputConfig;

    /**
     * Only the car id is reset; the other readings keep their last posted values.
     */
    public void clearStatus() {
        carId.postValue("");
    }

    /**
     * If the binder is null at the start, exactly one attempt follows about 2000 ms later. That
     * attempt runs on the Timer's own thread, and connectNow() skips silently if the binder is
     * still null, so connect() must then be called again. The cancel in the finally block ends the
     * timer thread even if connectNow() throws.
     */
    public void connect() {
        startAndBind();
        if (getBinder() == null) {
            // the service binding completes asynchronously, so retry later
            final Timer timer = new Timer();
            timer.schedule(new TimerTask() {
                @Override
                public void run() {
                    try {
                        connectNow();
                    } finally {
                        timer.cancel();
                    }
                }
            }, 2000L);
        } else {
            connectNow();
        }
    }

    /**
     * Skips when unbound or already connected. Each attempt sends connectPin as the PIN and
     * logs the MAC address as a select_content analytics event.
     */
    private void connectNow() {
        if (getBinder() != null && !getBinder().isConnected()) {
            // The PIN is set on the protocol object before connectDevice starts the connection.
            getService().setPin(connectPin);
            getBinder().connectDevice(getMacAddress(), false);
            final Bundle bundle = new Bundle();
            bundle.putString(FirebaseAnalytics.Param.ITEM_ID, "ALDAVAN_MAC");
            bundle.putString(FirebaseAnalytics.Param.ITEM_NAME, "aldaVan MAC");
            bundle.putString(FirebaseAnalytics.Param.VALUE, getMacAddress());
            bundle.putString(FirebaseAnalytics.Param.CONTENT_TYPE, "ALDAVAN_CONNECT");
            getAnalytics().logEvent(FirebaseAnalytics.Event.SELECT_CONTENT, bundle);
        }
    }

    /**
     * Runs whenever a binder exists, whatever the connection state. It logs an ALDAVAN_DISCONNECT
     * event with the same item fields that connectNow() uses.
     */
    public void disconnect() {
        if (getBinder() != null) {
            getBinder().stopConnection();
            Bundle bundle = new Bundle();
            bundle.putString(FirebaseAnalytics.Param.ITEM_ID, "ALDAVAN_MAC");
            bundle.putString(FirebaseAnalytics.Param.ITEM_NAME, "aldaVan MAC");
            bundle.putString(FirebaseAnalytics.Param.VALUE, getMacAddress());
            bundle.putString(FirebaseAnalytics.Param.CONTENT_TYPE, "ALDAVAN_DISCONNECT");
            getAnalytics().logEvent(FirebaseAnalytics.Event.SELECT_CONTENT, bundle);
        }
    }

    public LiveData<Float> getBatteryVoltage() {
        return batteryVoltage;
    }

    /**
     * connect(), connectNow() and disconnect() treat a non-null binder as the sign that the
     * service is ready.
     */
    public AldaVanService.LocalBinder getBinder() {
        return binder;
    }

    public LiveData<String> getCarId() {
        return carId;
    }

    public LiveData<Integer> getDisplayBrightness() {
        return displayBrightness;
    }

    public LiveData<Float> getLowBatteryVoltage() {
        return lowBatteryVoltage;
    }

    public String getMacAddress() {
        return macAddress;
    }

    public LiveData<Integer> getConnectionState() {
        return connectionState;
    }

    public LiveData<String> getProgramVersion() {
        return programVersion;
    }
}
