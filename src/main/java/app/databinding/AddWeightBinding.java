/*
 * Gives typed access to the root LinearLayout of fragment_add_weight and seventeen views inside
 * it: three buttons (one of them a toggle), an edit field, four constraint containers, five text
 * views, a list, two progress bars and a spinner. inflate creates the tree from the layout and
 * passes its root to bind. bind resolves every id in a fixed sequence and constructs the holder
 * only if all of them are present. Every reference is final, so the same view instances stay bound
 * for as long as the holder lives.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.ToggleButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;

import de.caldetix.android.freightweight.R;

/**
 * Instances come only from bind through the private constructor, which takes every view as an
 * argument, so no field can be left unassigned.
 */
public final class AddWeightBinding {
  /**
   * Exposed through getRoot; its LinearLayout type depends on the cast that bind performs.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button buttonAbbortLearnCarID;

  @NonNull
  public final ToggleButton buttonFilterOnOff;

  @NonNull
  public final Button buttonWeightAdd;

  @NonNull
  public final EditText editWeight;

  /**
   * The four ConstraintLayout fields are containers found by id like the other views; bind
   * requires each of them, so deleting any one from the layout makes bind throw even if its
   * children remain.
   */
  @NonNull
  public final ConstraintLayout groupFreightType;

  @NonNull
  public final ConstraintLayout groupLearnCarID;

  @NonNull
  public final ConstraintLayout groupLevelWeight;

  @NonNull
  public final ConstraintLayout groupManualWeight;

  @NonNull
  public final TextView labelFrightType;

  @NonNull
  public final TextView labelLevelWeight;

  @NonNull
  public final TextView labelWeight;

  /**
   * Only the RecyclerView reference is held here; the binding sets no adapter or layout manager,
   * so whoever uses it must attach those.
   */
  @NonNull
  public final RecyclerView listviewCarSelect;

  @NonNull
  public final ProgressBar progressBarAutomaticLogging;

  @NonNull
  public final ProgressBar progressBarLearnCarId;

  @NonNull
  public final Spinner spinnerFreightType;

  @NonNull
  public final TextView textLevelWeight;

  @NonNull
  public final TextView textViewLearnCarId;

  private AddWeightBinding(@NonNull LinearLayout rootView,
      @NonNull Button buttonAbbortLearnCarID, @NonNull ToggleButton buttonFilterOnOff,
      @NonNull Button buttonWeightAdd, @NonNull EditText editWeight,
      @NonNull ConstraintLayout groupFreightType, @NonNull ConstraintLayout groupLearnCarID,
      @NonNull ConstraintLayout groupLevelWeight, @NonNull ConstraintLayout groupManualWeight,
      @NonNull TextView labelFrightType, @NonNull TextView labelLevelWeight,
      @NonNull TextView labelWeight, @NonNull RecyclerView listviewCarSelect,
      @NonNull ProgressBar progressBarAutomaticLogging, @NonNull ProgressBar progressBarLearnCarId,
      @NonNull Spinner spinnerFreightType, @NonNull TextView textLevelWeight,
      @NonNull TextView textViewLearnCarId) {
    this.rootView = rootView;
    this.buttonAbbortLearnCarID = buttonAbbortLearnCarID;
    this.buttonFilterOnOff = buttonFilterOnOff;
    this.buttonWeightAdd = buttonWeightAdd;
    this.editWeight = editWeight;
    this.groupFreightType = groupFreightType;
    this.groupLearnCarID = groupLearnCarID;
    this.groupLevelWeight = groupLevelWeight;
    this.groupManualWeight = groupManualWeight;
    this.labelFrightType = labelFrightType;
    this.labelLevelWeight = labelLevelWeight;
    this.labelWeight = labelWeight;
    this.listviewCarSelect = listviewCarSelect;
    this.progressBarAutomaticLogging = progressBarAutomaticLogging;
    this.progressBarLearnCarId = progressBarLearnCarId;
    this.spinnerFreightType = spinnerFreightType;
    this.textLevelWeight = textLevelWeight;
    this.textViewLearnCarId = textViewLearnCarId;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AddWeightBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Each call produces a fresh view tree and a fresh binding. Passing false keeps root as the
    // inflated layout itself even when parent is given.
    View root = inflater.inflate(R.layout.fragment_add_weight, parent, false);
    if (attachToParent) {
      // Attaching is manual here, so a true attachToParent with a null parent ends in a
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AddWeightBinding bind(@NonNull View rootView) {
    // Lookups stop at the first missing view; id then names it in the exception.
    int id;
    missingId: {
      // The order of these lookups decides which id is reported. For example, if both editWeight
      // and spinnerFreightType are absent, the message names editWeight because its check runs
      // first.
      id = R.id.buttonAbbortLearnCarID;
      Button buttonAbbortLearnCarID = ViewBindings.findChildViewById(rootView, id);
      if (buttonAbbortLearnCarID == null) {
        break missingId;
      }

      id = R.id.buttonFilterOnOff;
      // The generic lookup casts to the local variable's type at this assignment. A view with this
      // id that is not a ToggleButton therefore fails with ClassCastException instead of reaching
      // the null check.
      ToggleButton buttonFilterOnOff = ViewBindings.findChildViewById(rootView, id);
      if (buttonFilterOnOff == null) {
        break missingId;
      }

      id = R.id.buttonWeightAdd;
      Button buttonWeightAdd = ViewBindings.findChildViewById(rootView, id);
      if (buttonWeightAdd == null) {
        break missingId;
      }

      id = R.id.editWeight;
      EditText editWeight = ViewBindings.findChildViewById(rootView, id);
      if (editWeight == null) {
        break missingId;
      }

      id = R.id.groupFreightType;
      ConstraintLayout groupFreightType = ViewBindings.findChildViewById(rootView, id);
      if (groupFreightType == null) {
        break missingId;
      }

      id = R.id.groupLearnCarID;
      ConstraintLayout groupLearnCarID = ViewBindings.findChildViewById(rootView, id);
      if (groupLearnCarID == null) {
        break missingId;
      }

      id = R.id.groupLevelWeight;
      ConstraintLayout groupLevelWeight = ViewBindings.findChildViewById(rootView, id);
      if (groupLevelWeight == null) {
        break missingId;
      }

      id = R.id.groupManualWeight;
      ConstraintLayout groupManualWeight = ViewBindings.findChildViewById(rootView, id);
      if (groupManualWeight == null) {
        break missingId;
      }

      id = R.id.labelFrightType;
      TextView labelFrightType = ViewBindings.findChildViewById(rootView, id);
      if (labelFrightType == null) {
        break missingId;
      }

      id = R.id.labelLevelWeight;
      TextView labelLevelWeight = ViewBindings.findChildViewById(rootView, id);
      if (labelLevelWeight == null) {
        break missingId;
      }

      id = R.id.labelWeight;
      TextView labelWeight = ViewBindings.findChildViewById(rootView, id);
      if (labelWeight == null) {
        break missingId;
      }

      id = R.id.listviewCarSelect;
      RecyclerView listviewCarSelect = ViewBindings.findChildViewById(rootView, id);
      if (listviewCarSelect == null) {
        break missingId;
      }

      id = R.id.progressBarAutomaticLogging;
      ProgressBar progressBarAutomaticLogging = ViewBindings.findChildViewById(rootView, id);
      if (progressBarAutomaticLogging == null) {
        break missingId;
      }

      id = R.id.progressBarLearnCarId;
      ProgressBar progressBarLearnCarId = ViewBindings.findChildViewById(rootView, id);
      if (progressBarLearnCarId == null) {
        break missingId;
      }

      id = R.id.spinnerFreightType;
      Spinner spinnerFreightType = ViewBindings.findChildViewById(rootView, id);
      if (spinnerFreightType == null) {
        break missingId;
      }

      id = R.id.textLevelWeight;
      TextView textLevelWeight = ViewBindings.findChildViewById(rootView, id);
      if (textLevelWeight == null) {
        break missingId;
      }

      id = R.id.textViewLearnCarId;
      TextView textViewLearnCarId = ViewBindings.findChildViewById(rootView, id);
      if (textViewLearnCarId == null) {
        break missingId;
      }

      // Reached only after all seventeen checks pass. A root that is not a LinearLayout throws
      // ClassCastException here, after the lookups have already run.
      return new AddWeightBinding((LinearLayout) rootView, buttonAbbortLearnCarID,
          buttonFilterOnOff, buttonWeightAdd, editWeight, groupFreightType, groupLearnCarID,
          groupLevelWeight, groupManualWeight, labelFrightType, labelLevelWeight, labelWeight,
          listviewCarSelect, progressBarAutomaticLogging, progressBarLearnCarId, spinnerFreightType,
          textLevelWeight, textViewLearnCarId);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // A missing view surfaces as a NullPointerException, so code that wants to recover from a
    // mismatched layout must catch that type.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
