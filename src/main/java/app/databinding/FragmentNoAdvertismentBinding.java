/*
 * Wraps the root LinearLayout of the fragment_no_advertisment layout; with no child views to look
 * up, bind only checks and casts the root.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import de.caldetix.android.freightweight.R;

public final class FragmentNoAdvertismentBinding {
  @NonNull
  private final LinearLayout rootView;

  private FragmentNoAdvertismentBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentNoAdvertismentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_no_advertisment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentNoAdvertismentBinding bind(@NonNull View rootView) {
    // @NonNull is not enforced at runtime, so this check makes a null argument fail with the
    // message rootView instead of yielding a binding whose getRoot returns null.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The cast throws ClassCastException if the layout's top element is not a LinearLayout.
    return new FragmentNoAdvertismentBinding((LinearLayout) rootView);
  }
}
