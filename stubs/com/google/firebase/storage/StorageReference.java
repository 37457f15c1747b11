package com.google.firebase.storage;

import android.net.Uri;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.io.File;

/** Stand-in for Firebase Storage's StorageReference: a file of the app (see FirebaseStorage). */
public class StorageReference {
    private final File file;

    StorageReference(File file) {
        this.file = file;
    }

    public StorageReference child(String path) {
        return new StorageReference(new File(file, path));
    }

    /** Writes the bytes to the file; progress and then success (or the failure) go to the task's listeners. */
    public UploadTask putBytes(byte[] bytes) {
        return new UploadTask(file, bytes);
    }

    public Task<Uri> getDownloadUrl() {
        return Tasks.forResult(Uri.fromFile(file));
    }
}
