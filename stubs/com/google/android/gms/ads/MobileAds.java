package com.google.android.gms.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import adsinit.InitializationListener;
import adsinit.InitializationResult;

/** Stand-in for the Google Mobile Ads SDK, which is not served here: initialize only reports completion (on the main looper); no ad is served. */
public class MobileAds {
    public static void initialize(Context context, final InitializationListener listener) {
        new Handler(Looper.getMainLooper()).post(() -> listener.onComplete(new InitializationResult()));
    }
}
