package com.google.mlkit.vision.label;

import com.google.android.gms.tasks.Task;
import com.google.mlkit.vision.common.InputImage;

import java.util.List;

/** Stand-in for ML Kit's ImageLabeler (see ImageLabeling). */
public interface ImageLabeler {
    Task<List<ImageLabel>> process(InputImage image);

    /** Releases the labeler; the stand-in holds nothing to release. */
    default void close() {
    }
}
