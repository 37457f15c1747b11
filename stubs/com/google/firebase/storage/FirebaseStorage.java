package com.google.firebase.storage;

import com.google.firebase.FirebaseApp;

import java.io.File;

/**
 * Stand-in for Firebase Storage, which is not served here: a reference "gs://bucket/a/b" is the file
 * files/firebase_storage/bucket/a/b of the app, putBytes writes it, and its download URL is that
 * file's file:// URI (so Glide shows it).
 */
public class FirebaseStorage {
    private final File root;

    private FirebaseStorage(File root) {
        this.root = root;
    }

    public static FirebaseStorage getInstance() {
        return new FirebaseStorage(new File(FirebaseApp.getInstance().getApplicationContext().getFilesDir(), "firebase_storage"));
    }

    /** url: gs://bucket/path (or any scheme://bucket/path). */
    public StorageReference getReferenceFromUrl(String url) {
        return new StorageReference(new File(root, url.replaceFirst("^[a-z]+://", "")));
    }
}
