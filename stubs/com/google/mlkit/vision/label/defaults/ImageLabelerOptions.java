package com.google.mlkit.vision.label.defaults;

/** Stand-in for ML Kit's ImageLabelerOptions (see com.google.mlkit.vision.label.ImageLabeling). */
public class ImageLabelerOptions {
    public static final ImageLabelerOptions DEFAULT_OPTIONS = new ImageLabelerOptions();

    private ImageLabelerOptions() {
    }
}
