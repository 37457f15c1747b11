package com.google.firebase.auth;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Looper;

import com.google.firebase.FirebaseApp;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.UUID;

/**
 * Stand-in for Firebase Auth, which is not served here; sign-in services are not rebuilt. A user is
 * only an e-mail: {@link #signIn(String)} (called by the stand-in sign-in screen authui.SignInActivity,
 * and by tests) signs it in with a uid derived from it, kept in the app's private preferences
 * "firebase_auth_standin" until signOut. Auth state listeners are called on the main looper: once when
 * added and after each sign-in or sign-out. One instance per application (a new Robolectric test's
 * application gets a fresh one, signed out, without listeners).
 */
public class FirebaseAuth {
    private static FirebaseAuth instance;
    private final SharedPreferences prefs;
    private final Context context;
    private final List<AuthStateListener> listeners = new ArrayList<>();
    private FirebaseUser user;

    public interface AuthStateListener {
        void onAuthStateChanged(FirebaseAuth auth);
    }

    private FirebaseAuth(Context context) {
        this.context = context;
        prefs = context.getSharedPreferences("firebase_auth_standin", Context.MODE_PRIVATE);
        String email = prefs.getString("email", null);
        user = email == null ? null : newUser(email);
    }

    public static synchronized FirebaseAuth getInstance() {
        Context c = FirebaseApp.getInstance().getApplicationContext();
        if (instance == null || instance.context != c)
            instance = new FirebaseAuth(c);
        return instance;
    }

    public synchronized FirebaseUser getCurrentUser() {
        return user;
    }

    public synchronized void addAuthStateListener(AuthStateListener listener) {
        listeners.add(listener);
        notify(listener);
    }

    /** Stand-in only: signs in the given e-mail; its uid is the same for the same e-mail. */
    public FirebaseUser signIn(String email) {
        FirebaseUser u = newUser(email);
        setUser(u);
        return u;
    }

    public void signOut() {
        setUser(null);
    }

    private static FirebaseUser newUser(String email) {
        String key = email.trim().toLowerCase(Locale.ROOT);
        return new FirebaseUser(UUID.nameUUIDFromBytes(key.getBytes()).toString().replace("-", ""), email.trim());
    }

    private synchronized void setUser(FirebaseUser u) {
        user = u;
        prefs.edit().putString("email", u == null ? null : u.getEmail()).apply();
        for (AuthStateListener l : listeners) notify(l);
    }

    private void notify(final AuthStateListener listener) {
        new Handler(Looper.getMainLooper()).post(() -> listener.onAuthStateChanged(this));
    }
}
