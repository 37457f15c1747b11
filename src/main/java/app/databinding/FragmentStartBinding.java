/*
 * Binds the fragment_start layout, whose root is a ScrollView, to two buttons, an image button and
 * a text view. inflate builds the tree and calls bind, which looks the four views up in order and
 * throws naming the first id not found.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import androidx.viewbinding.ViewBindings;

import de.caldetix.android.freightweight.R;

public final class FragmentStartBinding {
  /**
   * bind casts the root to ScrollView, so the layout's top element must be a ScrollView or the
   * cast throws ClassCastException.
   */
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final Button buttonContinueStartApp;

  @NonNull
  public final Button buttonDataSecurityNotes;

  @NonNull
  public final ImageButton logoButton;

  /**
   * Filled from the view with id R.id.textView, so the field name and the layout id differ;
   * renaming the field does not affect the lookup.
   */
  @NonNull
  public final TextView bodyTextView;

  private FragmentStartBinding(@NonNull ScrollView rootView,
      @NonNull Button buttonContinueStartApp, @NonNull Button buttonDataSecurityNotes,
      @NonNull ImageButton logoButton, @NonNull TextView bodyTextView) {
    this.rootView = rootView;
    this.buttonContinueStartApp = buttonContinueStartApp;
    this.buttonDataSecurityNotes = buttonDataSecurityNotes;
    this.logoButton = logoButton;
    this.bodyTextView = bodyTextView;
  }

  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentStartBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false makes LayoutInflater return the ScrollView itself rather than parent;
    // attaching, if requested, happens next and requires a non-null parent.
    View root = inflater.inflate(R.layout.fragment_start, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentStartBinding bind(@NonNull View rootView) {
    // id holds the first view id that could not be found, for the error message.
    int id;
    // A break from any check jumps to the throw after this block; for example, if R.id.logoButton
    // is missing, both buttons are found, id stays at R.id.logoButton, and R.id.textView is never
    // searched.
    missingId: {
      id = R.id.buttonContinueStartApp;
      Button buttonContinueStartApp = (Button) ViewBindings.findChildViewById(rootView, id);
      if (buttonContinueStartApp == null) {
        break missingId;
      }

      id = R.id.buttonDataSecurityNotes;
      Button buttonDataSecurityNotes = (Button) ViewBindings.findChildViewById(rootView, id);
      if (buttonDataSecurityNotes == null) {
        break missingId;
      }

      id = R.id.logoButton;
      ImageButton logoButton = (ImageButton) ViewBindings.findChildViewById(rootView, id);
      if (logoButton == null) {
        break missingId;
      }

      id = R.id.textView;
      TextView bodyTextView = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (bodyTextView == null) {
        break missingId;
      }

      return new FragmentStartBinding((ScrollView) rootView, buttonContinueStartApp,
          buttonDataSecurityNotes, logoButton, bodyTextView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
