/*
 * Labels the contents of an image file with ML Kit's default image labeler and reports the outcome
 * through a callback. A caller constructs it with a Context, registers an ImageAnalysisListener
 * with setListener, then calls analyze with a Uri. Results arrive later on the Task callbacks,
 * either as onLabelsReady or as onError. The listener field is the only state the call and its
 * asynchronous callbacks share.
 */
package de.caldetix.android.freightweight;

import android.app.Activity;
import android.content.Context;
import android.net.Uri;
import android.util.Log;
import android.util.SparseIntArray;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.gms.tasks.Task;
import com.google.mlkit.vision.common.InputImage;
import com.google.mlkit.vision.label.ImageLabel;
import com.google.mlkit.vision.label.ImageLabeler;
import com.google.mlkit.vision.label.ImageLabeling;
import com.google.mlkit.vision.label.defaults.ImageLabelerOptions;

import java.util.List;

public class ImageAnalyzer {
    /* Interface definition for a callback to be invoked when the image analysis has finished.
     */
    public interface ImageAnalysisListener {
        /* Invoked when image analysis succeeded
         */
        public void onLabelsReady(List<ImageLabel> labels);
        /* Invoked when image analysis failed
         */
        public void onError(Exception exception);
    }

    private static final SparseIntArray rotations = new SparseIntArray();

    static {
        rotations.append(0, 90);

        rotations.append(1, 0);

        rotations.append(2, 270);

        rotations.append(3, 180);
    }

    private final String tag = "ImageAnalyzer";

    private Activity activity;
    private Context context;

    private ImageAnalysisListener listener;

    /**
     * The context is used to open the image file in analyze.
     */
    public ImageAnalyzer(Activity activity, Context context) {
        this.activity = activity;
        this.context = context;
    }

    /**
     * Returns before labeling finishes; without a listener or with a null uri it only logs, and no
     * callback fires.
     */
    public void analyze(Uri uri) {
        if(listener==null) {
            Log.e(tag, "Listener not set. Image processing aborted");
            return;
        }
        if(uri==null) {
            Log.e(tag, "uri not given, abborting");
            return;
        }

            InputImage image;
            try {
                // A load failure, such as an unreadable uri, goes to onError and ends the call
                // before any labeler is created.
                image = InputImage.fromFilePath(context, uri);
            } catch (Exception ex) {
                ex.printStackTrace();
                listener.onError(ex);
                return;
            }

        // A new labeler is made per call and closed in the complete listener, which runs after
        // either success or failure, so each call releases its own labeler.
        final ImageLabeler labeler = ImageLabeling.getClient(ImageLabelerOptions.DEFAULT_OPTIONS);
        labeler.process(image)
                .addOnSuccessListener(

                        new OnSuccessListener<List<ImageLabel>>() {

                            @Override
                            public void onSuccess(List<ImageLabel> labels) {
                                // The listener is read again when the result arrives, so a
                                // setListener call made in between decides who gets the labels,
                                // and setting null drops them.
                                if(listener != null) {
                                    listener.onLabelsReady(labels);
                                }
                            }
                        })
                .addOnFailureListener(
                        new OnFailureListener() {
                            @Override
                            public void onFailure(Exception e) {
                                Log.e(tag,"Image Labeling failed, exception "+e.getMessage());
                                if(listener != null) {
                                    listener.onError(e);
                                }
                            }
                        })
                .addOnCompleteListener(
                        new OnCompleteListener<List<ImageLabel>>() {
                            @Override
                            public void onComplete(Task<List<ImageLabel>> task) {
                                labeler.close();
                            }
                        });
    }

    /**
     * Sets the listener for retrieving the results of the analysis
     */
    public void setListener(ImageAnalysisListener listener) {
        // Must be called before analyze, which otherwise aborts; it can also be changed while a
        // labeling task is still running.
        this.listener = listener;
    }
}
