/*
 * Binds the fragment_data_security_notes layout, which needs a single child,
 * webViewDataProtection. inflate builds the tree and calls bind. With only one view to find, bind
 * skips the labelled-block pattern and throws as soon as the lookup comes back null.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import de.caldetix.android.freightweight.R;
import androidx.viewbinding.ViewBindings;

public final class DataSecurityNotesBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final WebView webViewDataProtection;

  private DataSecurityNotesBinding(@NonNull final LinearLayout rootView,
      @NonNull final WebView webViewDataProtection) {
    this.rootView = rootView;
    this.webViewDataProtection = webViewDataProtection;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DataSecurityNotesBinding inflate(@NonNull final LayoutInflater inflater,
      @Nullable final ViewGroup parent, final boolean attachToParent) {
    // parent supplies layout params only; it must be non-null if attachToParent is true, since
    // addView is called on it.
    final View root = inflater.inflate(R.layout.fragment_data_security_notes, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DataSecurityNotesBinding bind(@NonNull final View rootView) {
    final WebView webViewDataProtection =
        (WebView) ViewBindings.findChildViewById(rootView, R.id.webViewDataProtection);
    // Resolving the id to its resource name keeps the message in the same form as the bindings
    // that use a labelled block.
    if (webViewDataProtection == null) {
      final String missingId = rootView.getResources().getResourceName(R.id.webViewDataProtection);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
    // The root must be a LinearLayout, or the cast throws ClassCastException.
    return new DataSecurityNotesBinding((LinearLayout) rootView, webViewDataProtection);
  }
}
