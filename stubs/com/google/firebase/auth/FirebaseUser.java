package com.google.firebase.auth;

/** Stand-in for Firebase Auth's FirebaseUser (see FirebaseAuth): an e-mail and the uid derived from it. */
public class FirebaseUser {
    private final String uid, email;

    FirebaseUser(String uid, String email) {
        this.uid = uid;
        this.email = email;
    }

    public String getUid() {
        return uid;
    }

    public String getEmail() {
        return email;
    }
}
