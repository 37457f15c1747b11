package app.freight;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.util.Log;
import android.widget.Toast;

import com.google.firebase.perf.network.FirebasePerfUrlConnection;

import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.net.MalformedURLException;
import java.net.URL;

public class BitmapHelper {
    private static String TAG = "BitmapHelpers";

    /**
     * Returns the power-of-two divisor for BitmapFactory; options must already carry outWidth and
     * outHeight from a bounds-only decode.
     */
    public static int calculateInSampleSize(
        BitmapFactory.Options options, int reqWidth, int reqHeight) {
        // Raw height and width of image
        final int height = options.outHeight;
        final int width = options.outWidth;
        int inSampleSize = 1;

        if (reqWidth == 0   || reqHeight == 0)
            // then the image is not to be scaled down -- just return to load it untouched by the call to decodeStream
            // and as a precondition reqWidth and reqHeight have to be != 0 in the following loop
            return inSampleSize;

        // An image already within the requested size keeps factor 1 and is never scaled up.
        if (height > reqHeight || width > reqWidth) {

            final int halfHeight = height / 2;
            final int halfWidth = width / 2;

            // Calculate the largest inSampleSize value that is a power of 2 and keeps both
            // height and width larger than the requested height and width.
            while ((halfHeight / inSampleSize) >= reqHeight
                    && (halfWidth / inSampleSize) >= reqWidth) {
                // Example: a 4000x3000 image with 1000x750 requested gives 2 and then 4, stops
                // because 375 < 750, and decodes as 1000x750.
                inSampleSize *= 2;
            }
        }
        return inSampleSize;
    }

    /*
       retrieves a bitmap from image media at the specified uri, with size scaled down to reqWidth and reqHeight
       * if reqWidth and reqHeight is == 0, the image is returned unscaled under any circumstances
         * if only one of them is ==0 the factor is 1
     */
    public static Bitmap decodeSampledBitmapFromUri2(Activity act, Uri uri, int reqWidth, int reqHeight) {
        // The URI is opened twice because the bounds pass consumes the first stream. When the
        // content resolver cannot open it, the URI is retried as a network URL. Any open failure
        // shows a toast and returns null.
        InputStream in;
        String error = null;
        try {
            in = act.getContentResolver().openInputStream(uri);
        } catch (FileNotFoundException e) {
            try {
                in = FirebasePerfUrlConnection.openStream(new URL(uri.toString()));
            } catch (FileNotFoundException f) {
                f.printStackTrace();
                error = "file not found";
                in = null;
            } catch (MalformedURLException f) {
                f.printStackTrace();
                error = "Malformed URL";
                in = null;
            } catch (IOException f) {
                f.printStackTrace();
                error = "IO Exception loading file";
                in = null;
            }
        }
        if (error != null) {
            Toast.makeText(act, error, Toast.LENGTH_SHORT).show();
            return null;
        }
        // First decode with inJustDecodeBounds=true to check dimensions
        final BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        // With inJustDecodeBounds set, this call allocates no pixels and only fills outWidth and
        // outHeight.
        BitmapFactory.decodeStream(in, null, options);
        try {
            in.close();
        } catch (IOException e) {
            e.printStackTrace();
        }

        try {
            in = act.getContentResolver().openInputStream(uri);
        } catch (FileNotFoundException e) {
            try {
                in = FirebasePerfUrlConnection.openStream(new URL(uri.toString()));
            } catch (FileNotFoundException f) {
                f.printStackTrace();
                error = "file not found for thumb image";
                in = null;
            } catch (MalformedURLException f) {
                f.printStackTrace();
                error = "Malformed URL for thumb image";
                in = null;
            } catch (IOException f) {
                f.printStackTrace();
                error = "IO Exception loading file for thumb image ";
                in = null;
            }
        }
        if (error != null) {
            Toast.makeText(act, error, Toast.LENGTH_SHORT).show();
            return null;
        }

        // Calculate inSampleSize - image is scaled by this factor
            if (reqWidth == 0 || reqHeight == 0) {
                reqWidth = options.outWidth;
                reqHeight = options.outHeight;
            }
        options.inSampleSize = calculateInSampleSize(options, reqWidth, reqHeight);
        // Decode bitmap with inSampleSize set
        options.inJustDecodeBounds = false;
        Bitmap bitmap = BitmapFactory.decodeStream(in, null, options);
        try {
            in.close();
        } catch (IOException e) {
            e.printStackTrace();
        }

        // A stream that opens but does not decode still returns null, after the toast and the log
        // entry.
        if (bitmap == null) {
            Toast.makeText(act, "Could not decode file\r\n" + uri.toString() + "\r\nplease try another file from Camera!",
                Toast.LENGTH_SHORT).show();
            Log.e(TAG, "decodeSampledBitmapFromUri(), Could not decode file " + uri.toString());
        }

        return bitmap;
    }
}
