/*
 * Binds the activity_fragment_main_layout layout, whose only bound view is its ConstraintLayout
 * root; inflate builds the tree and optionally adds it to a parent, then bind wraps it.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;

import de.caldetix.android.freightweight.R;

import java.util.Objects;

public final class MainLayoutBinding {
    private final ConstraintLayout rootView;

    private MainLayoutBinding(ConstraintLayout constraintLayout) {
        this.rootView = constraintLayout;
    }

    public static MainLayoutBinding bind(View view) {
        // A null view fails here with the message rootView, and a root of another type fails on
        // the cast below.
        Objects.requireNonNull(view, "rootView");
        return new MainLayoutBinding((ConstraintLayout)view);
    }

    public static MainLayoutBinding inflate(LayoutInflater layoutInflater) {
        // With no parent, the inflated root gets no layout params from one and is left unattached.
        return MainLayoutBinding.inflate(layoutInflater, null, false);
    }

    public static MainLayoutBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean attachToParent) {
        View view = layoutInflater.inflate(R.layout.activity_fragment_main_layout, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(view);
        }
        return MainLayoutBinding.bind(view);
    }

    public ConstraintLayout getRootView() {
        return this.rootView;
    }
}
