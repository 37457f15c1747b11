/*
 * Binds the fragment_dashboard layout: a Button, a CheckBox and a WebView under a ConstraintLayout
 * root. inflate builds the tree and calls bind. bind resolves the three children in the order
 * buttonContinue, checkBoxAgree, webViewAgb and stops at the first one missing, turning its id
 * into a readable name for the exception. On success every field is non-null and fixed for the
 * life of the object.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.CheckBox;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import de.caldetix.android.freightweight.R;
import androidx.viewbinding.ViewBindings;

public final class DashboardBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button buttonContinue;

  @NonNull
  public final CheckBox checkBoxAgree;

  @NonNull
  public final WebView webViewAgb;

  /**
   * Only bind calls this, after all three lookups have returned non-null views.
   */
  private DashboardBinding(@NonNull final ConstraintLayout rootView,
      @NonNull final Button buttonContinue, @NonNull final CheckBox checkBoxAgree,
      @NonNull final WebView webViewAgb) {
    this.rootView = rootView;
    this.buttonContinue = buttonContinue;
    this.checkBoxAgree = checkBoxAgree;
    this.webViewAgb = webViewAgb;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DashboardBinding inflate(@NonNull final LayoutInflater inflater,
      @Nullable final ViewGroup parent, final boolean attachToParent) {
    // Inflates detached and attaches afterwards, so a null parent is allowed only when
    // attachToParent is false.
    final View root = inflater.inflate(R.layout.fragment_dashboard, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DashboardBinding bind(@NonNull final View rootView) {
    // id holds the view being looked up, so a missing one can be named.
    int id;
    // Lookups run in a fixed order. With checkBoxAgree and webViewAgb both absent, id is
    // R.id.checkBoxAgree when the block is left, so only that one is named.
    missingId: {
      id = R.id.buttonContinue;
      final Button buttonContinue = (Button) ViewBindings.findChildViewById(rootView, id);
      if (buttonContinue == null) {
        break missingId;
      }

      id = R.id.checkBoxAgree;
      final CheckBox checkBoxAgree = (CheckBox) ViewBindings.findChildViewById(rootView, id);
      if (checkBoxAgree == null) {
        break missingId;
      }

      id = R.id.webViewAgb;
      final WebView webViewAgb = (WebView) ViewBindings.findChildViewById(rootView, id);
      if (webViewAgb == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout, or this cast throws ClassCastException.
      return new DashboardBinding((ConstraintLayout) rootView, buttonContinue, checkBoxAgree,
          webViewAgb);
    }
    // Reached only through a break, so id is the view that was not found.
    final String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
