package com.google.mlkit.vision.label;

import com.google.android.gms.tasks.Tasks;
import com.google.mlkit.vision.label.defaults.ImageLabelerOptions;

import java.io.IOException;
import java.util.Collections;

/**
 * Stand-in for ML Kit image labelling, which is not served here. It can't tell a car from anything
 * else: every image that decodes gets the one label "Car", index 316 (the index the car-photo check
 * of the code looks for), confidence 0.9; an image that does not decode fails (IOException) through
 * the failure listener.
 */
public class ImageLabeling {
    public static ImageLabeler getClient(ImageLabelerOptions options) {
        return image -> image.getBitmapInternal() == null
                ? Tasks.forException(new IOException("Image can't be decoded"))
                : Tasks.forResult(Collections.singletonList(new ImageLabel("Car", 0.9f, 316)));
    }
}
