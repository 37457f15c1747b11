/*
 * Binds the two text views of the fragment_app_outdated layout to fields on a LinearLayout root.
 * inflate builds the tree under an optional parent and passes it to bind. bind looks up
 * labelLogDate and then textView11, and it either returns a binding or throws with the name of the
 * first id it could not find.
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

public final class FragmentAppOutdatedBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView labelLogDate;

  @NonNull
  public final TextView textView11;

  private FragmentAppOutdatedBinding(@NonNull LinearLayout rootView,
      @NonNull TextView labelLogDate, @NonNull TextView textView11) {
    this.rootView = rootView;
    this.labelLogDate = labelLogDate;
    this.textView11 = textView11;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentAppOutdatedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With false, inflate returns the new view itself, which is what bind needs; any attaching to
    // parent is done afterwards by hand.
    View root = inflater.inflate(R.layout.fragment_app_outdated, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAppOutdatedBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.labelLogDate;
      TextView labelLogDate = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (labelLogDate == null) {
        break missingId;
      }

      id = R.id.textView11;
      TextView textView11 = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (textView11 == null) {
        break missingId;
      }

      return new FragmentAppOutdatedBinding((LinearLayout) rootView, labelLogDate, textView11);
    }
    // If labelLogDate is absent, id still equals R.id.labelLogDate here, because the break comes
    // before id is reassigned.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
