/*
 * Gathers the root LinearLayout of the fragment_request_new_club layout and twenty-one typed views
 * below it into one object whose fields are final. inflate produces the tree from the layout
 * resource, attaches it to a parent on request and passes it to bind, which can also bind a tree
 * created by other code. bind looks up each id in a fixed sequence and throws at the first one it
 * cannot find, naming it, so the private constructor only receives non-null views. The fields
 * cover one button, three check boxes, three text inputs, a ConstraintLayout guideline and
 * thirteen TextViews.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBindings;

import de.caldetix.android.freightweight.R;

public final class FragmentRequestNewClubBinding {
  /**
   * Holds the view passed to bind and is only reachable through getRoot; bind's cast means a top
   * element other than a LinearLayout throws ClassCastException.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button buttonSendRequestClubNow;

  @NonNull
  public final CheckBox checkBoxAgreeToBeOffAge;

  @NonNull
  public final CheckBox checkBoxNewCLubRequesterAgreeToReceiveMail;

  @NonNull
  public final CheckBox checkBoxYesIhaveRightsToUseTheName;

  @NonNull
  public final EditText editTextNewClubLink;

  @NonNull
  public final EditText editTextNewClubName;

  @NonNull
  public final EditText editTextNewClubOtherNotes;

  /**
   * A Guideline is a ConstraintLayout positioning helper, yet bind still requires it, so removing
   * it from the layout makes every bind call throw for R.id.guideline4.
   */
  @NonNull
  public final Guideline guideline4;

  @NonNull
  public final TextView labelClubRequesterAlias;

  @NonNull
  public final TextView labelClubRequesterEMail;

  @NonNull
  public final TextView labelClubRequesterFirstName;

  @NonNull
  public final TextView labelClubRequesterLastName;

  /**
   * Each labelClubRequester field has a textViewClubRequester counterpart; both are separate
   * required views, so removing either one from the layout makes bind throw.
   */
  @NonNull
  public final TextView textViewClubRequesterAlias;

  @NonNull
  public final TextView textViewClubRequesterEMail;

  @NonNull
  public final TextView textViewClubRequesterFirstName;

  @NonNull
  public final TextView textViewClubRequesterLastName;

  @NonNull
  public final TextView textViewDescribeHowItWorksNewClub;

  @NonNull
  public final TextView textViewNewClubLink;

  @NonNull
  public final TextView textViewNewClubName;

  @NonNull
  public final TextView textViewNewClubNextSteps;

  @NonNull
  public final TextView textViewNewClubOtherNotes;

  /**
   * Private and called from bind alone, once every one of the twenty-one lookups returned a view,
   * so every field holds a non-null reference for the binding's lifetime.
   */
  private FragmentRequestNewClubBinding(@NonNull LinearLayout rootView,
      @NonNull Button buttonSendRequestClubNow, @NonNull CheckBox checkBoxAgreeToBeOffAge,
      @NonNull CheckBox checkBoxNewCLubRequesterAgreeToReceiveMail,
      @NonNull CheckBox checkBoxYesIhaveRightsToUseTheName, @NonNull EditText editTextNewClubLink,
      @NonNull EditText editTextNewClubName, @NonNull EditText editTextNewClubOtherNotes,
      @NonNull Guideline guideline4, @NonNull TextView labelClubRequesterAlias,
      @NonNull TextView labelClubRequesterEMail, @NonNull TextView labelClubRequesterFirstName,
      @NonNull TextView labelClubRequesterLastName, @NonNull TextView textViewClubRequesterAlias,
      @NonNull TextView textViewClubRequesterEMail,
      @NonNull TextView textViewClubRequesterFirstName, @NonNull TextView textViewClubRequesterLastName,
      @NonNull TextView textViewDescribeHowItWorksNewClub, @NonNull TextView textViewNewClubLink,
      @NonNull TextView textViewNewClubName, @NonNull TextView textViewNewClubNextSteps,
      @NonNull TextView textViewNewClubOtherNotes) {
    this.rootView = rootView;
    this.buttonSendRequestClubNow = buttonSendRequestClubNow;
    this.checkBoxAgreeToBeOffAge = checkBoxAgreeToBeOffAge;
    this.checkBoxNewCLubRequesterAgreeToReceiveMail = checkBoxNewCLubRequesterAgreeToReceiveMail;
    this.checkBoxYesIhaveRightsToUseTheName = checkBoxYesIhaveRightsToUseTheName;
    this.editTextNewClubLink = editTextNewClubLink;
    this.editTextNewClubName = editTextNewClubName;
    this.editTextNewClubOtherNotes = editTextNewClubOtherNotes;
    this.guideline4 = guideline4;
    this.labelClubRequesterAlias = labelClubRequesterAlias;
    this.labelClubRequesterEMail = labelClubRequesterEMail;
    this.labelClubRequesterFirstName = labelClubRequesterFirstName;
    this.labelClubRequesterLastName = labelClubRequesterLastName;
    this.textViewClubRequesterAlias = textViewClubRequesterAlias;
    this.textViewClubRequesterEMail = textViewClubRequesterEMail;
    this.textViewClubRequesterFirstName = textViewClubRequesterFirstName;
    this.textViewClubRequesterLastName = textViewClubRequesterLastName;
    this.textViewDescribeHowItWorksNewClub = textViewDescribeHowItWorksNewClub;
    this.textViewNewClubLink = textViewNewClubLink;
    this.textViewNewClubName = textViewNewClubName;
    this.textViewNewClubNextSteps = textViewNewClubNextSteps;
    this.textViewNewClubOtherNotes = textViewNewClubOtherNotes;
  }

  /**
   * Returns the LinearLayout given to bind, the same object each time, which is the top of the
   * tree a caller puts on screen.
   */
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * If attachToParent is true, parent must not be null because parent.addView is called on it;
   * with false, null is accepted.
   */
  @NonNull
  public static FragmentRequestNewClubBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so LayoutInflater returns the inflated root rather than parent, while
    // parent, when given, still supplies matching layout parameters.
    View root = inflater.inflate(R.layout.fragment_request_new_club, parent, false);
    // Attaching precedes bind, so a missing-view exception from bind leaves the inflated tree
    // already inside parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Example: if R.id.guideline4 is absent, the seven views before it are found, the break leaves
   * id at R.id.guideline4, the thirteen later views are never searched, and the exception names
   * guideline4's resource.
   */
  @NonNull
  public static FragmentRequestNewClubBinding bind(@NonNull View rootView) {
    // id holds the first view id that could not be found, for the error message.
    int id;
    // A break from any null check leaves this labeled block and falls through to the throw, so the
    // return at the block's end needs all twenty-one lookups to succeed.
    missingId: {
      // findChildViewById searches below rootView for the id; a view that exists with the wrong
      // type makes the cast throw ClassCastException instead of taking the missing-view path.
      id = R.id.buttonSendRequestClubNow;
      Button buttonSendRequestClubNow = (Button) ViewBindings.findChildViewById(rootView, id);
      if (buttonSendRequestClubNow == null) {
        break missingId;
      }

      id = R.id.checkBoxAgreeToBeOffAge;
      CheckBox checkBoxAgreeToBeOffAge = (CheckBox) ViewBindings.findChildViewById(rootView, id);
      if (checkBoxAgreeToBeOffAge == null) {
        break missingId;
      }

      // The id is used exactly as spelled, with the capital L in NewCLub, matching the field name.
      id = R.id.checkBoxNewCLubRequesterAgreeToReceiveMail;
      CheckBox checkBoxNewCLubRequesterAgreeToReceiveMail = (CheckBox) ViewBindings.findChildViewById(rootView, id);
      if (checkBoxNewCLubRequesterAgreeToReceiveMail == null) {
        break missingId;
      }

      id = R.id.checkBoxYesIhaveRightsToUseTheName;
      CheckBox checkBoxYesIhaveRightsToUseTheName = (CheckBox) ViewBindings.findChildViewById(rootView, id);
      if (checkBoxYesIhaveRightsToUseTheName == null) {
        break missingId;
      }

      id = R.id.editTextNewClubLink;
      EditText editTextNewClubLink = (EditText) ViewBindings.findChildViewById(rootView, id);
      if (editTextNewClubLink == null) {
        break missingId;
      }

      id = R.id.editTextNewClubName;
      EditText editTextNewClubName = (EditText) ViewBindings.findChildViewById(rootView, id);
      if (editTextNewClubName == null) {
        break missingId;
      }

      id = R.id.editTextNewClubOtherNotes;
      EditText editTextNewClubOtherNotes = (EditText) ViewBindings.findChildViewById(rootView, id);
      if (editTextNewClubOtherNotes == null) {
        break missingId;
      }

      id = R.id.guideline4;
      Guideline guideline4 = (Guideline) ViewBindings.findChildViewById(rootView, id);
      if (guideline4 == null) {
        break missingId;
      }

      id = R.id.labelClubRequesterAlias;
      TextView labelClubRequesterAlias = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (labelClubRequesterAlias == null) {
        break missingId;
      }

      id = R.id.labelClubRequesterEMail;
      TextView labelClubRequesterEMail = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (labelClubRequesterEMail == null) {
        break missingId;
      }

      id = R.id.labelClubRequesterFirstName;
      TextView labelClubRequesterFirstName = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (labelClubRequesterFirstName == null) {
        break missingId;
      }

      id = R.id.labelClubRequesterLastName;
      TextView labelClubRequesterLastName = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (labelClubRequesterLastName == null) {
        break missingId;
      }

      id = R.id.textViewClubRequesterAlias;
      TextView textViewClubRequesterAlias = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (textViewClubRequesterAlias == null) {
        break missingId;
      }

      id = R.id.textViewClubRequesterEMail;
      TextView textViewClubRequesterEMail = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (textViewClubRequesterEMail == null) {
        break missingId;
      }

      id = R.id.textViewClubRequesterFirstName;
      TextView textViewClubRequesterFirstName = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (textViewClubRequesterFirstName == null) {
        break missingId;
      }

      id = R.id.textViewClubRequesterLastName;
      TextView textViewClubRequesterLastName = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (textViewClubRequesterLastName == null) {
        break missingId;
      }

      id = R.id.textViewDescribeHowItWorksNewClub;
      TextView textViewDescribeHowItWorksNewClub = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (textViewDescribeHowItWorksNewClub == null) {
        break missingId;
      }

      id = R.id.textViewNewClubLink;
      TextView textViewNewClubLink = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (textViewNewClubLink == null) {
        break missingId;
      }

      id = R.id.textViewNewClubName;
      TextView textViewNewClubName = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (textViewNewClubName == null) {
        break missingId;
      }

      id = R.id.textViewNewClubNextSteps;
      TextView textViewNewClubNextSteps = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (textViewNewClubNextSteps == null) {
        break missingId;
      }

      id = R.id.textViewNewClubOtherNotes;
      TextView textViewNewClubOtherNotes = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (textViewNewClubOtherNotes == null) {
        break missingId;
      }

      // The root is cast to LinearLayout here, after all lookups, so a wrongly typed root is only
      // detected once every child view was found.
      return new FragmentRequestNewClubBinding((LinearLayout) rootView, buttonSendRequestClubNow,
          checkBoxAgreeToBeOffAge, checkBoxNewCLubRequesterAgreeToReceiveMail,
          checkBoxYesIhaveRightsToUseTheName, editTextNewClubLink, editTextNewClubName,
          editTextNewClubOtherNotes, guideline4, labelClubRequesterAlias, labelClubRequesterEMail,
          labelClubRequesterFirstName, labelClubRequesterLastName, textViewClubRequesterAlias,
          textViewClubRequesterEMail, textViewClubRequesterFirstName, textViewClubRequesterLastName,
          textViewDescribeHowItWorksNewClub, textViewNewClubLink, textViewNewClubName,
          textViewNewClubNextSteps, textViewNewClubOtherNotes);
    }
    // getResourceName converts the numeric id into a readable name of the form package:type/entry
    // for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    // The missing view is reported as a NullPointerException whose message is the fixed prefix
    // plus that name; nothing is returned.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
