/*
 * Holds a picture's URI string with its pixel width and height, plus a thumbnail URI and size.
 * setPictureFromUri fills the main fields by reading only the image header of a local file, and
 * setPictureThumbFromUri records just the thumbnail URI. The thumbnail sizes change only through
 * their own setters.
 */
package de.caldetix.android.dbHelpers;

import android.graphics.BitmapFactory;
import android.net.Uri;

import androidx.annotation.Keep;

import java.io.File;

@Keep
public class ImageItem {
    static final String LOG_TAG = "ImageItem";
    String pictureUri;
    int pictureHeight;
    int pictureWidth;

    String pictureThumbUri;
    int pictureThumbHeight;
    int pictureThumbWidth;

    /**
     * Starts with an empty URI and zero size, so a fresh item has no null picture URI; the
     * thumbnail fields remain null and 0.
     */
    public ImageItem() {
        setPictureHeight(0);
        setPictureWidth(0);
        setPictureUri("");
    }

    public ImageItem(final String pictureUri, final int pictureWidth, final int pictureHeight) {
        this.pictureUri = pictureUri;
        this.pictureWidth = pictureWidth;
        this.pictureHeight = pictureHeight;
    }

    public int getPictureHeight() {
        return pictureHeight;
    }

    public int getPictureThumbHeight() {
        return pictureThumbHeight;
    }

    public String getPictureThumbUri() {
        return pictureThumbUri;
    }

    public int getPictureThumbWidth() {
        return pictureThumbWidth;
    }

    public String getPictureUri() {
        return pictureUri;
    }

    public int getPictureWidth() {
        return pictureWidth;
    }

    /**
     * Takes two URIs: the first is only stored as text, and the second must be a file URI whose
     * path names a readable local image.
     */
    public void setPictureFromUri(Uri inPictureUri, Uri inPictureFileUri) {
        // Get the dimensions of the bitmap
        File file = new File(inPictureFileUri.getPath());
        String path = file.getAbsolutePath();

        BitmapFactory.Options bmOptions = new BitmapFactory.Options();
        // Decodes bounds only, so no pixel memory is allocated and only outWidth and outHeight are
        // filled. If decoding fails, both come back as -1 and are stored that way.
        bmOptions.inJustDecodeBounds = true;

        BitmapFactory.decodeFile(path, bmOptions);
        setPictureHeight(bmOptions.outHeight);
        setPictureWidth(bmOptions.outWidth);
        setPictureUri(inPictureUri.toString());
    }

    public void setPictureHeight(int pictureHeight) {
        this.pictureHeight = pictureHeight;
    }

    public void setPictureThumbFromUri(Uri inPictureThumbUri, Uri inPictureThumbFileUri) {
        setPictureThumbUri(inPictureThumbUri.toString());
    }

    public void setPictureThumbHeight(int pictureThumbHeight) {
        this.pictureThumbHeight = pictureThumbHeight;
    }

    public void setPictureThumbUri(String pictureThumbUri) {
        this.pictureThumbUri = pictureThumbUri;
    }

    public void setPictureThumbWidth(int pictureThumbWidth) {
        this.pictureThumbWidth = pictureThumbWidth;
    }

    public void setPictureUri(String pictureUri) {
        this.pictureUri = pictureUri;
    }

    public void setPictureWidth(int pictureWidth) {
        this.pictureWidth = pictureWidth;
    }
}
