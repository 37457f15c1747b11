package com.google.firebase.database;

/** Stand-in for Firebase's DatabaseException: thrown when a value can't be converted (see FirebaseDatabase). */
public class DatabaseException extends RuntimeException {
    public DatabaseException(String message) {
        super(message);
    }
}
