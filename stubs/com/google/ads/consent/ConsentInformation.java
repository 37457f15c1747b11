package com.google.ads.consent;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Looper;

/**
 * Stand-in for the Google consent SDK (com.google.ads.consent), which is not served here. The status
 * is UNKNOWN until the ConsentForm stand-in is answered, then kept in the app's private preferences
 * "mobileads_consent"; requestConsentInfoUpdate reports it on the main looper.
 */
public class ConsentInformation {
    private final SharedPreferences prefs;

    private ConsentInformation(Context context) {
        prefs = context.getApplicationContext().getSharedPreferences("mobileads_consent", Context.MODE_PRIVATE);
    }

    public static ConsentInformation getInstance(Context context) {
        return new ConsentInformation(context);
    }

    public void requestConsentInfoUpdate(String[] publisherIds, final ConsentInfoUpdateListener listener) {
        final ConsentStatus status = getConsentStatus();
        new Handler(Looper.getMainLooper()).post(() -> listener.onConsentInfoUpdated(status));
    }

    ConsentStatus getConsentStatus() {
        return ConsentStatus.valueOf(prefs.getString("status", ConsentStatus.UNKNOWN.name()));
    }

    void setConsentStatus(ConsentStatus status) {
        prefs.edit().putString("status", status.name()).apply();
    }
}
