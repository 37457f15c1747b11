/*
 * Hands out Firebase Storage references below the images folder of one fixed bucket. The storage
 * instance and the bucket root reference are created together on first use.
 */
package de.caldetix.android.helpers;

import com.google.firebase.storage.FirebaseStorage;
import com.google.firebase.storage.StorageReference;

public class MyStorageUtil {

    private static FirebaseStorage mDatabase;
    final private static String storageUrl = "gs://storage-bucket.example";
    private static StorageReference rootRef;

    static public FirebaseStorage getStorage() {
        if (mDatabase == null) {
            mDatabase = FirebaseStorage.getInstance();
            rootRef = mDatabase.getReferenceFromUrl(storageUrl);
        }
        return mDatabase;
    }

    /**
     * Calls getStorage first when needed, so rootRef is set before it is used. Every folder getter
     * below builds on this images reference.
     */
    static public StorageReference getRootReference() {
        if (mDatabase == null) {
            getStorage();
        }
        return rootRef.child("images");
    }

    static public StorageReference getCarImageThumbBase() {
        return getRootReference().child("carThumbImage");
    }

    static public StorageReference getCarImageBase() {
        return getRootReference().child("carImage");
    }

    static public StorageReference getNewCarImageBase() {
        return getRootReference().child("newCarImage");
    }

}
