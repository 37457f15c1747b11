/*
 * Application subclass that builds an AppManager from the application context when the process
 * starts, before any activity runs; its dialog-cancel callback does nothing.
 */
package de.caldetix.android.freightweight;

import android.app.Application;
import android.content.DialogInterface;

import app.viewmodel.AppManager;

/**
 * Application class, creates the app manager on start.
 */
public class FreightWeightApp extends Application implements DialogInterface.OnCancelListener {
    private AppManager appManager;

    // Tag for logging
    private String tag = "FreightWeightApp";
    public static int requestCode = 1001;

    @Override
    public void onCancel(DialogInterface dialog) {
    }

    @Override
    public void onCreate() {
        super.onCreate();

        appManager = new AppManager(getApplicationContext());
    }
}
