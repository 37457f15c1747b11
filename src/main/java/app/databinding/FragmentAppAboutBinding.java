/*
 * Binds the eight children of the fragment_app_about layout to typed final fields on a
 * LinearLayout root, so callers can reach them without repeated lookups. A caller either gets a
 * new tree from inflate, which passes it on to bind, or passes an already inflated tree straight
 * to bind. bind resolves each child by id in a fixed order and builds an instance only once all of
 * them are found. The first absent id ends the lookup with a NullPointerException that names it.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Guideline;

import de.caldetix.android.freightweight.R;
import androidx.viewbinding.ViewBindings;

public final class FragmentAppAboutBinding {
  /**
   * This is the same object bind received, cast to LinearLayout, and it is exposed only through
   * getRoot.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView TitleAboutApp;

  @NonNull
  public final Guideline guidelineLabels;

  @NonNull
  public final TextView labelAppHistory;

  @NonNull
  public final TextView labelAppName;

  @NonNull
  public final TextView labelAppVersion;

  @NonNull
  public final TextView textViewAppName;

  @NonNull
  public final TextView textViewAppVersion;

  @NonNull
  public final WebView webViewAppHistory;

  private FragmentAppAboutBinding(@NonNull LinearLayout rootView, @NonNull TextView TitleAboutApp,
      @NonNull Guideline guidelineLabels, @NonNull TextView labelAppHistory,
      @NonNull TextView labelAppName, @NonNull TextView labelAppVersion,
      @NonNull TextView textViewAppName, @NonNull TextView textViewAppVersion,
      @NonNull WebView webViewAppHistory) {
    this.rootView = rootView;
    this.TitleAboutApp = TitleAboutApp;
    this.guidelineLabels = guidelineLabels;
    this.labelAppHistory = labelAppHistory;
    this.labelAppName = labelAppName;
    this.labelAppVersion = labelAppVersion;
    this.textViewAppName = textViewAppName;
    this.textViewAppVersion = textViewAppVersion;
    this.webViewAppHistory = webViewAppHistory;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentAppAboutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false makes inflate return the new view rather than parent, and bind needs that
    // view; parent still supplies layout parameters, and the attaching is done by hand below.
    View root = inflater.inflate(R.layout.fragment_app_about, parent, false);
    // If attachToParent is true, parent must be non-null, because addView is called on it with no
    // check.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAppAboutBinding bind(@NonNull View rootView) {
    int id;
    // A break from this labeled block skips the return and leaves id holding the id that failed,
    // so the error path below can name that view.
    missingId: {
      id = R.id.TitleAboutApp;
      // The cast expects the layout to declare this id on a TextView; a view of another type under
      // this id throws ClassCastException here instead of the missing-view error.
      TextView TitleAboutApp = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (TitleAboutApp == null) {
        break missingId;
      }

      id = R.id.guidelineLabels;
      Guideline guidelineLabels = (Guideline) ViewBindings.findChildViewById(rootView, id);
      if (guidelineLabels == null) {
        break missingId;
      }

      id = R.id.labelAppHistory;
      TextView labelAppHistory = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (labelAppHistory == null) {
        break missingId;
      }

      id = R.id.labelAppName;
      TextView labelAppName = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (labelAppName == null) {
        break missingId;
      }

      id = R.id.labelAppVersion;
      TextView labelAppVersion = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (labelAppVersion == null) {
        break missingId;
      }

      id = R.id.textViewAppName;
      TextView textViewAppName = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (textViewAppName == null) {
        break missingId;
      }

      id = R.id.textViewAppVersion;
      TextView textViewAppVersion = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (textViewAppVersion == null) {
        break missingId;
      }

      id = R.id.webViewAppHistory;
      WebView webViewAppHistory = (WebView) ViewBindings.findChildViewById(rootView, id);
      if (webViewAppHistory == null) {
        break missingId;
      }

      // The root of the tree passed in must be a LinearLayout, or this cast throws after every
      // child has already been found.
      return new FragmentAppAboutBinding((LinearLayout) rootView, TitleAboutApp, guidelineLabels,
          labelAppHistory, labelAppName, labelAppVersion, textViewAppName, textViewAppVersion,
          webViewAppHistory);
    }
    // getResourceName gives the full name in the form package:id/entry, so a missing
    // webViewAppHistory is reported by that name and not by a number. Since the lookups stop at
    // the first failure, only one missing view is reported even when several are absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
