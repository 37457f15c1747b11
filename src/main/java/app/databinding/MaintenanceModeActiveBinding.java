/*
 * Binds the fragment_maintenance_mode_active layout, which has two required TextViews under a
 * LinearLayout root. inflate builds the tree and calls bind. bind checks textView10 and then
 * textView9, and throws naming the first one that is absent.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import de.caldetix.android.freightweight.R;
import androidx.viewbinding.ViewBindings;

public final class MaintenanceModeActiveBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView textView10;

  @NonNull
  public final TextView textView9;

  /**
   * Both view arguments are TextViews, so their order here must match the call in bind, or the
   * fields would be swapped without any compile error.
   */
  private MaintenanceModeActiveBinding(@NonNull final LinearLayout rootView,
      @NonNull final TextView textView10, @NonNull final TextView textView9) {
    this.rootView = rootView;
    this.textView10 = textView10;
    this.textView9 = textView9;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MaintenanceModeActiveBinding inflate(@NonNull final LayoutInflater inflater,
      @Nullable final ViewGroup parent, final boolean attachToParent) {
    // Detached inflation followed by an optional manual addView; parent must be non-null if
    // attachToParent is true.
    final View root = inflater.inflate(R.layout.fragment_maintenance_mode_active, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MaintenanceModeActiveBinding bind(@NonNull final View rootView) {
    // id holds the view being looked up, so a missing one can be named.
    int id;
    // textView10 is checked first, so if both are missing only textView10 is named.
    missingId: {
      id = R.id.textView10;
      final TextView textView10 = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (textView10 == null) {
        break missingId;
      }

      id = R.id.textView9;
      final TextView textView9 = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (textView9 == null) {
        break missingId;
      }

      // Throws ClassCastException if the layout root is not a LinearLayout.
      return new MaintenanceModeActiveBinding((LinearLayout) rootView, textView10, textView9);
    }
    // Turns the failing id into its resource name for the exception message.
    final String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
