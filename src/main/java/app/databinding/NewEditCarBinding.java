/*
 * Binds the fragment_new_edit_car layout, which has twenty-six required views under a ScrollView
 * root: Barriers, Buttons, EditTexts, TextViews, an ImageView, a ProgressBar, a Spinner and a
 * nested ConstraintLayout. inflate builds the tree and hands it to bind. bind resolves the views
 * one at a time in the alphabetical order of their ids and leaves at the first lookup that returns
 * null, so a failure names exactly one view. Only when all twenty-six are found does bind call the
 * private constructor, which copies each reference into a final public field.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.ScrollView;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;

import de.caldetix.android.freightweight.R;
import androidx.viewbinding.ViewBindings;

public final class NewEditCarBinding {
  /**
   * The root is a ScrollView, unlike the nested ConstraintLayout held in groupLearnCarID.
   */
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final Barrier barrier;

  @NonNull
  public final Barrier barrierCarPicture;

  @NonNull
  public final Button buttonAbbortLearnCarID;

  @NonNull
  public final Button buttonLearnCarID;

  @NonNull
  public final Button buttonLearnWeigthFromLevel;

  @NonNull
  public final Button buttonNewCarCreate;

  @NonNull
  public final Button buttonNewCarMakePicture;

  @NonNull
  public final Button buttonNewCarSelectImage;

  @NonNull
  public final Button buttonSearchOwner;

  /**
   * Bound as a TextView, despite the edit prefix, so only TextView members are reachable through
   * this field.
   */
  @NonNull
  public final TextView editCarTagId;

  @NonNull
  public final EditText editNewCarDescription;

  @NonNull
  public final EditText editNewCarEmptyWeight;

  /**
   * A ConstraintLayout inside the root; it is held as one view, and its children that have fields
   * here are bound separately by their own ids.
   */
  @NonNull
  public final ConstraintLayout groupLearnCarID;

  @NonNull
  public final ImageView imageViewNewCarPicture;

  @NonNull
  public final TextView labelCarDescription;

  @NonNull
  public final TextView labelCarImage;

  @NonNull
  public final TextView labelCarTagId;

  @NonNull
  public final TextView labelFrightType;

  @NonNull
  public final TextView labelNewCarEmptyWeight;

  @NonNull
  public final TextView labelNewCarOwnerID;

  @NonNull
  public final ProgressBar progressBar2;

  @NonNull
  public final Spinner spinnerFreightType;

  @NonNull
  public final TextView textView3;

  @NonNull
  public final TextView textView34;

  @NonNull
  public final TextView textViewConsentCarRights;

  @NonNull
  public final TextView textViewOwnerAlias;

  /**
   * Takes the root plus twenty-six views in the alphabetical order of their ids, matching bind.
   * Eleven parameters are TextViews and seven are Buttons, so two neighbours of the same type
   * swapped in bind's call would still compile and would quietly bind the wrong view.
   */
  private NewEditCarBinding(@NonNull final ScrollView rootView, @NonNull final Barrier barrier,
      @NonNull final Barrier barrierCarPicture,
      @NonNull final Button buttonAbbortLearnCarID, @NonNull final Button buttonLearnCarID,
      @NonNull final Button buttonLearnWeigthFromLevel, @NonNull final Button buttonNewCarCreate,
      @NonNull final Button buttonNewCarMakePicture, @NonNull final Button buttonNewCarSelectImage,
      @NonNull final Button buttonSearchOwner, @NonNull final TextView editCarTagId,
      @NonNull final EditText editNewCarDescription, @NonNull final EditText editNewCarEmptyWeight,
      @NonNull final ConstraintLayout groupLearnCarID,
      @NonNull final ImageView imageViewNewCarPicture,
      @NonNull final TextView labelCarDescription, @NonNull final TextView labelCarImage,
      @NonNull final TextView labelCarTagId, @NonNull final TextView labelFrightType,
      @NonNull final TextView labelNewCarEmptyWeight, @NonNull final TextView labelNewCarOwnerID,
      @NonNull final ProgressBar progressBar2, @NonNull final Spinner spinnerFreightType,
      @NonNull final TextView textView3, @NonNull final TextView textView34,
      @NonNull final TextView textViewConsentCarRights,
      @NonNull final TextView textViewOwnerAlias) {
    this.rootView = rootView;
    this.barrier = barrier;
    this.barrierCarPicture = barrierCarPicture;
    this.buttonAbbortLearnCarID = buttonAbbortLearnCarID;
    this.buttonLearnCarID = buttonLearnCarID;
    this.buttonLearnWeigthFromLevel = buttonLearnWeigthFromLevel;
    this.buttonNewCarCreate = buttonNewCarCreate;
    this.buttonNewCarMakePicture = buttonNewCarMakePicture;
    this.buttonNewCarSelectImage = buttonNewCarSelectImage;
    this.buttonSearchOwner = buttonSearchOwner;
    this.editCarTagId = editCarTagId;
    this.editNewCarDescription = editNewCarDescription;
    this.editNewCarEmptyWeight = editNewCarEmptyWeight;
    this.groupLearnCarID = groupLearnCarID;
    this.imageViewNewCarPicture = imageViewNewCarPicture;
    this.labelCarDescription = labelCarDescription;
    this.labelCarImage = labelCarImage;
    this.labelCarTagId = labelCarTagId;
    this.labelFrightType = labelFrightType;
    this.labelNewCarEmptyWeight = labelNewCarEmptyWeight;
    this.labelNewCarOwnerID = labelNewCarOwnerID;
    this.progressBar2 = progressBar2;
    this.spinnerFreightType = spinnerFreightType;
    this.textView3 = textView3;
    this.textView34 = textView34;
    this.textViewConsentCarRights = textViewConsentCarRights;
    this.textViewOwnerAlias = textViewOwnerAlias;
  }

  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static NewEditCarBinding inflate(@NonNull final LayoutInflater inflater,
      @Nullable final ViewGroup parent, final boolean attachToParent) {
    // parent is used for layout params; passing null with attachToParent true throws at addView.
    final View root = inflater.inflate(R.layout.fragment_new_edit_car, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NewEditCarBinding bind(@NonNull final View rootView) {
    // id holds the view being looked up, so a missing one can be named.
    int id;
    // bind only captures references; text, listeners, visibility and adapters stay as the layout
    // defines them. Each lookup sets id before its check, so the first null wins. For example, if
    // labelCarImage (16th) and textView34 (24th) are both missing, the block is left at
    // labelCarImage and textView34 is never looked up.
    missingId: {
      // Barriers are required here like ordinary views; a layout without this id makes bind throw.
      id = R.id.barrier;
      final Barrier barrier = (Barrier) ViewBindings.findChildViewById(rootView, id);
      if (barrier == null) {
        break missingId;
      }

      id = R.id.barrierCarPicture;
      final Barrier barrierCarPicture = (Barrier) ViewBindings.findChildViewById(rootView, id);
      if (barrierCarPicture == null) {
        break missingId;
      }

      // First of seven Button lookups; each is cast to Button, so a view of another class under
      // one of these ids throws ClassCastException instead of being reported as missing.
      id = R.id.buttonAbbortLearnCarID;
      final Button buttonAbbortLearnCarID = (Button) ViewBindings.findChildViewById(rootView, id);
      if (buttonAbbortLearnCarID == null) {
        break missingId;
      }

      id = R.id.buttonLearnCarID;
      final Button buttonLearnCarID = (Button) ViewBindings.findChildViewById(rootView, id);
      if (buttonLearnCarID == null) {
        break missingId;
      }

      id = R.id.buttonLearnWeigthFromLevel;
      final Button buttonLearnWeigthFromLevel = (Button) ViewBindings.findChildViewById(rootView, id);
      if (buttonLearnWeigthFromLevel == null) {
        break missingId;
      }

      id = R.id.buttonNewCarCreate;
      final Button buttonNewCarCreate = (Button) ViewBindings.findChildViewById(rootView, id);
      if (buttonNewCarCreate == null) {
        break missingId;
      }

      id = R.id.buttonNewCarMakePicture;
      final Button buttonNewCarMakePicture = (Button) ViewBindings.findChildViewById(rootView, id);
      if (buttonNewCarMakePicture == null) {
        break missingId;
      }

      id = R.id.buttonNewCarSelectImage;
      final Button buttonNewCarSelectImage = (Button) ViewBindings.findChildViewById(rootView, id);
      if (buttonNewCarSelectImage == null) {
        break missingId;
      }

      id = R.id.buttonSearchOwner;
      final Button buttonSearchOwner = (Button) ViewBindings.findChildViewById(rootView, id);
      if (buttonSearchOwner == null) {
        break missingId;
      }

      // Cast to TextView to match the field type; an EditText under this id would also pass, since
      // EditText extends TextView.
      id = R.id.editCarTagId;
      final TextView editCarTagId = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (editCarTagId == null) {
        break missingId;
      }

      // These two lookups are cast to EditText, so plain TextViews under these ids fail with
      // ClassCastException.
      id = R.id.editNewCarDescription;
      final EditText editNewCarDescription = (EditText) ViewBindings.findChildViewById(rootView, id);
      if (editNewCarDescription == null) {
        break missingId;
      }

      id = R.id.editNewCarEmptyWeight;
      final EditText editNewCarEmptyWeight = (EditText) ViewBindings.findChildViewById(rootView, id);
      if (editNewCarEmptyWeight == null) {
        break missingId;
      }

      // The nested layout is looked up from rootView like the leaf views, and a missing one stops
      // bind at this step.
      id = R.id.groupLearnCarID;
      final ConstraintLayout groupLearnCarID = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (groupLearnCarID == null) {
        break missingId;
      }

      id = R.id.imageViewNewCarPicture;
      final ImageView imageViewNewCarPicture = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (imageViewNewCarPicture == null) {
        break missingId;
      }

      // Six label TextViews follow in order; with any of them missing, the views after it are not
      // looked up.
      id = R.id.labelCarDescription;
      final TextView labelCarDescription = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (labelCarDescription == null) {
        break missingId;
      }

      id = R.id.labelCarImage;
      final TextView labelCarImage = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (labelCarImage == null) {
        break missingId;
      }

      id = R.id.labelCarTagId;
      final TextView labelCarTagId = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (labelCarTagId == null) {
        break missingId;
      }

      id = R.id.labelFrightType;
      final TextView labelFrightType = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (labelFrightType == null) {
        break missingId;
      }

      id = R.id.labelNewCarEmptyWeight;
      final TextView labelNewCarEmptyWeight = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (labelNewCarEmptyWeight == null) {
        break missingId;
      }

      id = R.id.labelNewCarOwnerID;
      final TextView labelNewCarOwnerID = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (labelNewCarOwnerID == null) {
        break missingId;
      }

      // Only the reference is stored; progress and visibility come from the layout.
      id = R.id.progressBar2;
      final ProgressBar progressBar2 = (ProgressBar) ViewBindings.findChildViewById(rootView, id);
      if (progressBar2 == null) {
        break missingId;
      }

      // The Spinner gets no adapter or selection here, so it shows whatever the layout alone
      // provides until other code sets it up.
      id = R.id.spinnerFreightType;
      final Spinner spinnerFreightType = (Spinner) ViewBindings.findChildViewById(rootView, id);
      if (spinnerFreightType == null) {
        break missingId;
      }

      id = R.id.textView3;
      final TextView textView3 = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (textView3 == null) {
        break missingId;
      }

      id = R.id.textView34;
      final TextView textView34 = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (textView34 == null) {
        break missingId;
      }

      id = R.id.textViewConsentCarRights;
      final TextView textViewConsentCarRights = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (textViewConsentCarRights == null) {
        break missingId;
      }

      // Last of the twenty-six lookups; passing it means every field can be set.
      id = R.id.textViewOwnerAlias;
      final TextView textViewOwnerAlias = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (textViewOwnerAlias == null) {
        break missingId;
      }

      // The arguments must stay in constructor order, and the root cast throws ClassCastException
      // if the layout root is not a ScrollView.
      return new NewEditCarBinding((ScrollView) rootView, barrier, barrierCarPicture,
          buttonAbbortLearnCarID, buttonLearnCarID, buttonLearnWeigthFromLevel, buttonNewCarCreate,
          buttonNewCarMakePicture, buttonNewCarSelectImage, buttonSearchOwner, editCarTagId,
          editNewCarDescription, editNewCarEmptyWeight, groupLearnCarID, imageViewNewCarPicture,
          labelCarDescription, labelCarImage, labelCarTagId, labelFrightType,
          labelNewCarEmptyWeight, labelNewCarOwnerID, progressBar2, spinnerFreightType, textView3,
          textView34, textViewConsentCarRights, textViewOwnerAlias);
    }
    // id holds the first view not found; getResourceName throws Resources.NotFoundException if the
    // id cannot be resolved.
    final String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
