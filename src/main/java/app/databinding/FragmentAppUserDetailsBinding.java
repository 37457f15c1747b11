/*
 * Exposes the eleven children of the fragment_app_user_details layout as typed fields on a
 * LinearLayout root: one barrier, one button, four edit fields and five text labels. inflate
 * builds the tree, can add it to a parent, and hands it to bind. bind fetches the children one at
 * a time in a fixed order, stops at the first one that is missing and throws with its resource
 * name. Otherwise it passes all eleven, in that same order, to the private constructor. The fields
 * are final and there are no setters, so each binding stays tied to the tree it was built from.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Barrier;

import de.caldetix.android.freightweight.R;
import androidx.viewbinding.ViewBindings;

public final class FragmentAppUserDetailsBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * The Barrier only helps with positioning and shows no content, yet bind still requires it: if
   * it is removed from the layout, every call to bind fails.
   */
  @NonNull
  public final Barrier barrierLabels;

  /**
   * Only the reference is held; this class attaches no click handling to the button.
   */
  @NonNull
  public final Button buttonUserDetailApply;

  @NonNull
  public final EditText editUserDetailAlias;

  @NonNull
  public final EditText editUserDetailFirstName;

  @NonNull
  public final EditText editUserDetailLastName;

  @NonNull
  public final EditText editUserEMail;

  @NonNull
  public final TextView labelUserDetailDescription;

  @NonNull
  public final TextView labelUserDetailFirstName;

  @NonNull
  public final TextView labelUserDetailLastName;

  @NonNull
  public final TextView labelUserDetailsAlias;

  @NonNull
  public final TextView labelUserEMail;

  private FragmentAppUserDetailsBinding(@NonNull LinearLayout rootView,
      @NonNull Barrier barrierLabels, @NonNull Button buttonUserDetailApply,
      @NonNull EditText editUserDetailAlias, @NonNull EditText editUserDetailFirstName,
      @NonNull EditText editUserDetailLastName, @NonNull EditText editUserEMail,
      @NonNull TextView labelUserDetailDescription, @NonNull TextView labelUserDetailFirstName,
      @NonNull TextView labelUserDetailLastName, @NonNull TextView labelUserDetailsAlias,
      @NonNull TextView labelUserEMail) {
    this.rootView = rootView;
    this.barrierLabels = barrierLabels;
    this.buttonUserDetailApply = buttonUserDetailApply;
    this.editUserDetailAlias = editUserDetailAlias;
    this.editUserDetailFirstName = editUserDetailFirstName;
    this.editUserDetailLastName = editUserDetailLastName;
    this.editUserEMail = editUserEMail;
    this.labelUserDetailDescription = labelUserDetailDescription;
    this.labelUserDetailFirstName = labelUserDetailFirstName;
    this.labelUserDetailLastName = labelUserDetailLastName;
    this.labelUserDetailsAlias = labelUserDetailsAlias;
    this.labelUserEMail = labelUserEMail;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentAppUserDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // inflate returns the new root rather than parent because false is passed, so bind always
    // searches the freshly inflated tree.
    View root = inflater.inflate(R.layout.fragment_app_user_details, parent, false);
    // With a null parent and attachToParent true, this line throws a NullPointerException before
    // any view is bound.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAppUserDetailsBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // When several views are missing, the error names only the earliest one checked; for
      // example, barrierLabels is reported ahead of buttonUserDetailApply.
      id = R.id.barrierLabels;
      Barrier barrierLabels = (Barrier) ViewBindings.findChildViewById(rootView, id);
      if (barrierLabels == null) {
        break missingId;
      }

      id = R.id.buttonUserDetailApply;
      Button buttonUserDetailApply = (Button) ViewBindings.findChildViewById(rootView, id);
      if (buttonUserDetailApply == null) {
        break missingId;
      }

      id = R.id.editUserDetailAlias;
      EditText editUserDetailAlias = (EditText) ViewBindings.findChildViewById(rootView, id);
      if (editUserDetailAlias == null) {
        break missingId;
      }

      id = R.id.editUserDetailFirstName;
      EditText editUserDetailFirstName = (EditText) ViewBindings.findChildViewById(rootView, id);
      if (editUserDetailFirstName == null) {
        break missingId;
      }

      id = R.id.editUserDetailLastName;
      EditText editUserDetailLastName = (EditText) ViewBindings.findChildViewById(rootView, id);
      if (editUserDetailLastName == null) {
        break missingId;
      }

      id = R.id.editUserEMail;
      // If this id sits on a view that is not an EditText, the cast throws ClassCastException
      // rather than producing the missing-view message.
      EditText editUserEMail = (EditText) ViewBindings.findChildViewById(rootView, id);
      if (editUserEMail == null) {
        break missingId;
      }

      id = R.id.labelUserDetailDescription;
      TextView labelUserDetailDescription = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (labelUserDetailDescription == null) {
        break missingId;
      }

      id = R.id.labelUserDetailFirstName;
      TextView labelUserDetailFirstName = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (labelUserDetailFirstName == null) {
        break missingId;
      }

      id = R.id.labelUserDetailLastName;
      TextView labelUserDetailLastName = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (labelUserDetailLastName == null) {
        break missingId;
      }

      id = R.id.labelUserDetailsAlias;
      TextView labelUserDetailsAlias = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (labelUserDetailsAlias == null) {
        break missingId;
      }

      id = R.id.labelUserEMail;
      TextView labelUserEMail = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (labelUserEMail == null) {
        break missingId;
      }

      // The arguments must follow the constructor's parameter order. Many of them share a type, so
      // swapping two labels or two edit fields would still compile but would bind them to the
      // wrong fields.
      return new FragmentAppUserDetailsBinding((LinearLayout) rootView, barrierLabels,
          buttonUserDetailApply, editUserDetailAlias, editUserDetailFirstName,
          editUserDetailLastName, editUserEMail, labelUserDetailDescription,
          labelUserDetailFirstName, labelUserDetailLastName, labelUserDetailsAlias, labelUserEMail);
    }
    // Only reached through a break, so id is the one lookup that returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
