package com.google.mlkit.vision.common;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * Stand-in for ML Kit's InputImage (see com.google.mlkit.vision.label.ImageLabeling): the decoded
 * bitmap, null when the file is no JPEG, PNG, GIF, WebP or BMP image or does not decode.
 */
public class InputImage {
    private final Bitmap bitmap;

    private InputImage(Bitmap bitmap) {
        this.bitmap = bitmap;
    }

    /** Throws IOException when the file can't be opened. */
    public static InputImage fromFilePath(Context context, Uri uri) throws IOException {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        try (InputStream in = context.getContentResolver().openInputStream(uri)) {
            if (in == null) throw new IOException("Can't open " + uri);
            byte[] buffer = new byte[8192];
            for (int n; (n = in.read(buffer)) > 0; ) bytes.write(buffer, 0, n);
        }
        byte[] b = bytes.toByteArray();
        String head = new String(b, 0, Math.min(b.length, 12), "ISO-8859-1");
        boolean image = head.startsWith("\u00ff\u00d8\u00ff") || head.startsWith("\u0089PNG") || head.startsWith("GIF8")
                || head.startsWith("BM") || head.startsWith("RIFF") && head.endsWith("WEBP");
        return new InputImage(image ? BitmapFactory.decodeByteArray(b, 0, b.length) : null);
    }

    public Bitmap getBitmapInternal() {
        return bitmap;
    }
}
