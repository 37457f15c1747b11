package com.google.firebase.database;

import java.util.Collections;

/**
 * Stand-in for the Firebase Realtime Database client (com.google.firebase.database), which is not
 * served here. It is the app's server: one JSON-like tree kept in memory per process (package class
 * Repo), written by setValue/removeValue and read by the listeners, which are called on the main
 * looper as Firebase does. ".info/connected" reads true. Nothing is persisted.
 * Tests: call {@link #resetForTests()} before/after each test; it empties the tree and drops every
 * listener. Post data with getInstance().getReference().child(..).setValue(..), then idle the main
 * looper (shadowOf(getMainLooper()).idle()) to have the listeners called.
 */
public class FirebaseDatabase {
    private static final FirebaseDatabase INSTANCE = new FirebaseDatabase();

    public static FirebaseDatabase getInstance() {
        return INSTANCE;
    }

    public DatabaseReference getReference() {
        return new DatabaseReference(Collections.<String>emptyList());
    }

    /** Accepted; the tree lives in memory only. */
    public void setPersistenceEnabled(boolean enabled) {
    }

    /** As in Firebase: ".info/connected" turns false until goOnline. */
    public void goOffline() {
        Repo.setConnected(false);
    }

    public void goOnline() {
        Repo.setConnected(true);
    }

    /** Empties the tree and drops all listeners, also events still waiting on the main looper. */
    public static void resetForTests() {
        Repo.reset();
    }
}
