/*
 * Lazily creates one Firebase Storage instance and its root reference, and builds image paths
 * below it under images.
 */
package app.freight;

import com.google.firebase.storage.FirebaseStorage;
import com.google.firebase.storage.StorageReference;

public class StorageRefs {
    private static FirebaseStorage storage;
    private static StorageReference storageRoot;

    public static StorageReference newCarImageRef() {
        return imagesRef().child("newCarImage");
    }

    public static StorageReference imagesRef() {
        // storageRoot is set only inside getStorage, so that call must run first or the line below
        // would have no root to build on.
        if (storage == null)
            getStorage();
        return storageRoot.child("images");
    }

    public static FirebaseStorage getStorage() {
        if (storage == null) {
            storage = FirebaseStorage.getInstance();
            storageRoot = storage.getReferenceFromUrl("gs://YOUR_PROJECT_ID.appspot.com");

        }
        return storage;
    }
}
