package com.google.firebase;

import android.content.Context;

/**
 * Stand-in for Firebase's FirebaseApp: holds the application context for the other stand-ins
 * (auth, storage, remote config, sign-in). FirebaseInitProvider (declared in the manifest) calls
 * initializeApp at start, as in Firebase; where providers are not started (Robolectric) getInstance
 * takes the process's current application, so each test's application gets fresh stand-ins.
 */
public class FirebaseApp {
    private static FirebaseApp instance;
    private final Context context;

    private FirebaseApp(Context context) {
        this.context = context.getApplicationContext();
    }

    public static synchronized FirebaseApp initializeApp(Context context) {
        instance = new FirebaseApp(context);
        return instance;
    }

    public static synchronized FirebaseApp getInstance() {
        Context current = null;
        try {
            current = (Context) Class.forName("android.app.ActivityThread").getMethod("currentApplication").invoke(null);
        } catch (ReflectiveOperationException | RuntimeException e) {
            // not readable here: the provider's context stays
        }
        if (current != null && (instance == null || instance.context != current))
            instance = new FirebaseApp(current);
        if (instance == null)
            throw new IllegalStateException("Default FirebaseApp is not initialized in this process.");
        return instance;
    }

    public Context getApplicationContext() {
        return context;
    }
}
