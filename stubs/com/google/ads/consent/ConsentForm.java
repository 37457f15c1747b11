package com.google.ads.consent;

import android.app.AlertDialog;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.net.URL;

/**
 * Stand-in for the consent SDK's ConsentForm (see ConsentInformation): load reports loaded, show opens a
 * plain dialog with the privacy URL and the offered choices (personalised, non-personalised); the
 * choice is stored as the consent status and reported through onConsentFormClosed(status, false).
 */
public class ConsentForm {
    private final Builder b;

    private ConsentForm(Builder b) {
        this.b = b;
    }

    public void load() {
        new Handler(Looper.getMainLooper()).post(() -> b.listener.onConsentFormLoaded());
    }

    public void show() {
        AlertDialog.Builder d = new AlertDialog.Builder(b.context).setCancelable(false).setTitle("Werbung")
                .setMessage("Wie dürfen wir Werbung anzeigen? Datenschutz: " + b.privacyUrl);
        if (b.personalized) d.setPositiveButton("Personalisiert", (dialog, w) -> close(ConsentStatus.PERSONALIZED));
        if (b.nonPersonalized) d.setNegativeButton("Nicht personalisiert", (dialog, w) -> close(ConsentStatus.NON_PERSONALIZED));
        d.show();
        b.listener.onConsentFormOpened();
    }

    private void close(ConsentStatus status) {
        ConsentInformation.getInstance(b.context).setConsentStatus(status);
        // The ad-free flag is always false here.
        b.listener.onConsentFormClosed(status, false);
    }

    public static class Builder {
        private final Context context;
        private final URL privacyUrl;
        private ConsentFormListener listener = new ConsentFormListener() {
        };
        private boolean personalized, nonPersonalized;

        public Builder(Context context, URL privacyUrl) {
            this.context = context;
            this.privacyUrl = privacyUrl;
        }

        public Builder withListener(ConsentFormListener listener) {
            this.listener = listener;
            return this;
        }

        public Builder withPersonalizedAdsOption() {
            personalized = true;
            return this;
        }

        public Builder withNonPersonalizedAdsOption() {
            nonPersonalized = true;
            return this;
        }

        public ConsentForm build() {
            return new ConsentForm(this);
        }
    }
}
