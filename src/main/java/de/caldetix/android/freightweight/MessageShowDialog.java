package de.caldetix.android.freightweight;

import androidx.fragment.app.DialogFragment;

/**
 * An {@link DialogFragment} subclass.
 */
public class MessageShowDialog extends DialogFragment {
}
