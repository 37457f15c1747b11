package com.google.firebase.storage;

import android.os.Handler;
import android.os.Looper;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Stand-in for Firebase Storage's UploadTask (see FirebaseStorage): writes the bytes to the file, then
 * on the main looper reports progress (all bytes) and completes with success, or fails with the
 * IOException.
 */
public class UploadTask extends StorageTask<UploadTask.TaskSnapshot> {
    public class TaskSnapshot {
        private TaskSnapshot() {
        }
    }

    UploadTask(File file, byte[] bytes) {
        IOException error = null;
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(bytes);
        } catch (IOException e) {
            error = e;
        }
        final IOException failure = error;
        new Handler(Looper.getMainLooper()).post(() -> {
            if (failure != null) {
                source.setException(failure);
                return;
            }
            TaskSnapshot snapshot = new TaskSnapshot();
            for (OnProgressListener<? super TaskSnapshot> l : progressListeners) l.onProgress(snapshot);
            source.setResult(snapshot);
        });
    }
}
