/*
 * Binds the fragment_aldavan_port_config layout: the root LinearLayout plus thirty-three child
 * views. These are a barrier, eight buttons, three check boxes, three constraint containers, two
 * guidelines, twelve text views, two progress bars and two spinners. inflate turns the layout into
 * a view tree and passes its root to bind. bind resolves the ids in a fixed order and builds the
 * holder only if every one is found. A caller either inflates through this class or hands bind a
 * root inflated elsewhere, then works through the public fields and getRoot.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBindings;

import de.caldetix.android.freightweight.R;

/**
 * Holds typed references to every view that bind requires from fragment_aldavan_port_config. Only
 * bind creates instances, so every field is non-null for the object's whole life and no later
 * lookup is needed.
 */
public final class AldaVanPortConfigBinding {
  /**
   * Kept private and returned by getRoot; it is the same object bind received, given its
   * LinearLayout type by the cast there.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Barrier and the two Guideline fields are ConstraintLayout helper views, but they are bound
   * like any other view. The layout must keep them under these ids or bind fails.
   */
  @NonNull
  public final Barrier barrierLeftLabels;

  /**
   * The buttons come in minus/plus pairs for max value, min value and output number, plus two
   * single buttons. The binding sets no listener on any of them; click handling is left to whoever
   * owns it.
   */
  @NonNull
  public final Button buttonOutputMaxValueMinus;

  @NonNull
  public final Button buttonOutputMaxValuePlus;

  @NonNull
  public final Button buttonOutputMinValueMinus;

  @NonNull
  public final Button buttonOutputMinValuePlus;

  @NonNull
  public final Button buttonOutputNrMinus;

  @NonNull
  public final Button buttonOutputNrPlus;

  @NonNull
  public final Button buttonRequestOutputCnt;

  @NonNull
  public final Button buttonSaveAll;

  @NonNull
  public final CheckBox checkBoxFailsaveActive;

  @NonNull
  public final CheckBox checkBoxOutputReverse;

  @NonNull
  public final CheckBox checkBoxParkModeActive;

  /**
   * These containers are required just like the leaf views: removing one from the layout makes
   * bind throw for its id, even if the views it held are kept elsewhere.
   */
  @NonNull
  public final ConstraintLayout constraintLayoutOutputMaxValue;

  @NonNull
  public final ConstraintLayout constraintLayoutOutputMinValue;

  @NonNull
  public final ConstraintLayout constraintLayoutOutputNr;

  @NonNull
  public final Guideline guidelineLeft;

  @NonNull
  public final Guideline guidelineRight;

  @NonNull
  public final TextView labelFaileSave;

  @NonNull
  public final TextView labelOutputFunction;

  @NonNull
  public final TextView labelOutputMinValue;

  @NonNull
  public final TextView labelOutputNr;

  @NonNull
  public final TextView labelOutputReverse;

  @NonNull
  public final TextView labelOutputType;

  @NonNull
  public final TextView labelParkMode;

  @NonNull
  public final TextView labelRxMac;

  @NonNull
  public final TextView labelTitelOutputConfig;

  /**
   * The binding sets neither progress nor visibility on these bars, so their starting state is
   * whatever the layout declares.
   */
  @NonNull
  public final ProgressBar progressBarOutputMaxValue;

  @NonNull
  public final ProgressBar progressBarOutputMinValue;

  /**
   * No adapter is assigned to either spinner here; supplying one is left to the code that uses the
   * binding.
   */
  @NonNull
  public final Spinner spinnerOutputFunction;

  @NonNull
  public final Spinner spinnerOutputType;

  @NonNull
  public final TextView textView36;

  @NonNull
  public final TextView textViewOutputNr;

  @NonNull
  public final TextView textViewRxMac;

  /**
   * The parameters mirror the fields one-to-one, in the same order as the call in bind. Adding or
   * removing a view means changing the field, this list, the assignments and bind together.
   */
  private AldaVanPortConfigBinding(@NonNull LinearLayout rootView,
      @NonNull Barrier barrierLeftLabels, @NonNull Button buttonOutputMaxValueMinus,
      @NonNull Button buttonOutputMaxValuePlus, @NonNull Button buttonOutputMinValueMinus,
      @NonNull Button buttonOutputMinValuePlus, @NonNull Button buttonOutputNrMinus,
      @NonNull Button buttonOutputNrPlus, @NonNull Button buttonRequestOutputCnt,
      @NonNull Button buttonSaveAll, @NonNull CheckBox checkBoxFailsaveActive,
      @NonNull CheckBox checkBoxOutputReverse, @NonNull CheckBox checkBoxParkModeActive,
      @NonNull ConstraintLayout constraintLayoutOutputMaxValue,
      @NonNull ConstraintLayout constraintLayoutOutputMinValue,
      @NonNull ConstraintLayout constraintLayoutOutputNr, @NonNull Guideline guidelineLeft,
      @NonNull Guideline guidelineRight, @NonNull TextView labelFaileSave,
      @NonNull TextView labelOutputFunction, @NonNull TextView labelOutputMinValue,
      @NonNull TextView labelOutputNr, @NonNull TextView labelOutputReverse,
      @NonNull TextView labelOutputType, @NonNull TextView labelParkMode,
      @NonNull TextView labelRxMac, @NonNull TextView labelTitelOutputConfig,
      @NonNull ProgressBar progressBarOutputMaxValue, @NonNull ProgressBar progressBarOutputMinValue,
      @NonNull Spinner spinnerOutputFunction, @NonNull Spinner spinnerOutputType,
      @NonNull TextView textView36, @NonNull TextView textViewOutputNr,
      @NonNull TextView textViewRxMac) {
    // Only references are stored; no view is modified, so all widget state comes from the layout
    // or from later callers.
    this.rootView = rootView;
    this.barrierLeftLabels = barrierLeftLabels;
    this.buttonOutputMaxValueMinus = buttonOutputMaxValueMinus;
    this.buttonOutputMaxValuePlus = buttonOutputMaxValuePlus;
    this.buttonOutputMinValueMinus = buttonOutputMinValueMinus;
    this.buttonOutputMinValuePlus = buttonOutputMinValuePlus;
    this.buttonOutputNrMinus = buttonOutputNrMinus;
    this.buttonOutputNrPlus = buttonOutputNrPlus;
    this.buttonRequestOutputCnt = buttonRequestOutputCnt;
    this.buttonSaveAll = buttonSaveAll;
    this.checkBoxFailsaveActive = checkBoxFailsaveActive;
    this.checkBoxOutputReverse = checkBoxOutputReverse;
    this.checkBoxParkModeActive = checkBoxParkModeActive;
    this.constraintLayoutOutputMaxValue = constraintLayoutOutputMaxValue;
    this.constraintLayoutOutputMinValue = constraintLayoutOutputMinValue;
    this.constraintLayoutOutputNr = constraintLayoutOutputNr;
    this.guidelineLeft = guidelineLeft;
    this.guidelineRight = guidelineRight;
    this.labelFaileSave = labelFaileSave;
    this.labelOutputFunction = labelOutputFunction;
    this.labelOutputMinValue = labelOutputMinValue;
    this.labelOutputNr = labelOutputNr;
    this.labelOutputReverse = labelOutputReverse;
    this.labelOutputType = labelOutputType;
    this.labelParkMode = labelParkMode;
    this.labelRxMac = labelRxMac;
    this.labelTitelOutputConfig = labelTitelOutputConfig;
    this.progressBarOutputMaxValue = progressBarOutputMaxValue;
    this.progressBarOutputMinValue = progressBarOutputMinValue;
    this.spinnerOutputFunction = spinnerOutputFunction;
    this.spinnerOutputType = spinnerOutputType;
    this.textView36 = textView36;
    this.textViewOutputNr = textViewOutputNr;
    this.textViewRxMac = textViewRxMac;
  }

  /**
   * Returns the root that bind was given, the same instance on every call, which contains every
   * view held in the fields.
   */
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AldaVanPortConfigBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Each call inflates a new tree and yields a new binding. attachToRoot is false so that the
    // returned view is the layout root, with parent used only for layout parameters.
    View root = inflater.inflate(R.layout.fragment_aldavan_port_config, parent, false);
    if (attachToParent) {
      // When attachToParent is true, a null parent causes a NullPointerException here, before any
      // lookup runs.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AldaVanPortConfigBinding bind(@NonNull View rootView) {
    // Lookups stop at the first missing view; id then names it in the exception.
    int id;
    // A failed check breaks out of this labeled block. That skips every later lookup and the
    // return, and leaves id set to the failing resource for the code after the block.
    missingId: {
      id = R.id.barrierLeftLabels;
      // findChildViewById is generic and its result is cast at this assignment. A view carrying
      // this id but of another class throws ClassCastException rather than being treated as
      // missing.
      Barrier barrierLeftLabels = ViewBindings.findChildViewById(rootView, id);
      if (barrierLeftLabels == null) {
        break missingId;
      }

      id = R.id.buttonOutputMaxValueMinus;
      Button buttonOutputMaxValueMinus = ViewBindings.findChildViewById(rootView, id);
      if (buttonOutputMaxValueMinus == null) {
        break missingId;
      }

      id = R.id.buttonOutputMaxValuePlus;
      Button buttonOutputMaxValuePlus = ViewBindings.findChildViewById(rootView, id);
      if (buttonOutputMaxValuePlus == null) {
        break missingId;
      }

      id = R.id.buttonOutputMinValueMinus;
      Button buttonOutputMinValueMinus = ViewBindings.findChildViewById(rootView, id);
      if (buttonOutputMinValueMinus == null) {
        break missingId;
      }

      id = R.id.buttonOutputMinValuePlus;
      Button buttonOutputMinValuePlus = ViewBindings.findChildViewById(rootView, id);
      if (buttonOutputMinValuePlus == null) {
        break missingId;
      }

      id = R.id.buttonOutputNrMinus;
      Button buttonOutputNrMinus = ViewBindings.findChildViewById(rootView, id);
      if (buttonOutputNrMinus == null) {
        break missingId;
      }

      id = R.id.buttonOutputNrPlus;
      Button buttonOutputNrPlus = ViewBindings.findChildViewById(rootView, id);
      if (buttonOutputNrPlus == null) {
        break missingId;
      }

      id = R.id.buttonRequestOutputCnt;
      Button buttonRequestOutputCnt = ViewBindings.findChildViewById(rootView, id);
      if (buttonRequestOutputCnt == null) {
        break missingId;
      }

      id = R.id.buttonSaveAll;
      Button buttonSaveAll = ViewBindings.findChildViewById(rootView, id);
      if (buttonSaveAll == null) {
        break missingId;
      }

      id = R.id.checkBoxFailsaveActive;
      CheckBox checkBoxFailsaveActive = ViewBindings.findChildViewById(rootView, id);
      if (checkBoxFailsaveActive == null) {
        break missingId;
      }

      id = R.id.checkBoxOutputReverse;
      CheckBox checkBoxOutputReverse = ViewBindings.findChildViewById(rootView, id);
      if (checkBoxOutputReverse == null) {
        break missingId;
      }

      id = R.id.checkBoxParkModeActive;
      CheckBox checkBoxParkModeActive = ViewBindings.findChildViewById(rootView, id);
      if (checkBoxParkModeActive == null) {
        break missingId;
      }

      id = R.id.constraintLayoutOutputMaxValue;
      ConstraintLayout constraintLayoutOutputMaxValue = ViewBindings.findChildViewById(rootView, id);
      if (constraintLayoutOutputMaxValue == null) {
        break missingId;
      }

      id = R.id.constraintLayoutOutputMinValue;
      ConstraintLayout constraintLayoutOutputMinValue = ViewBindings.findChildViewById(rootView, id);
      if (constraintLayoutOutputMinValue == null) {
        break missingId;
      }

      id = R.id.constraintLayoutOutputNr;
      ConstraintLayout constraintLayoutOutputNr = ViewBindings.findChildViewById(rootView, id);
      if (constraintLayoutOutputNr == null) {
        break missingId;
      }

      id = R.id.guidelineLeft;
      Guideline guidelineLeft = ViewBindings.findChildViewById(rootView, id);
      if (guidelineLeft == null) {
        break missingId;
      }

      id = R.id.guidelineRight;
      Guideline guidelineRight = ViewBindings.findChildViewById(rootView, id);
      if (guidelineRight == null) {
        break missingId;
      }

      id = R.id.labelFaileSave;
      TextView labelFaileSave = ViewBindings.findChildViewById(rootView, id);
      if (labelFaileSave == null) {
        break missingId;
      }

      id = R.id.labelOutputFunction;
      TextView labelOutputFunction = ViewBindings.findChildViewById(rootView, id);
      if (labelOutputFunction == null) {
        break missingId;
      }

      id = R.id.labelOutputMinValue;
      TextView labelOutputMinValue = ViewBindings.findChildViewById(rootView, id);
      if (labelOutputMinValue == null) {
        break missingId;
      }

      id = R.id.labelOutputNr;
      TextView labelOutputNr = ViewBindings.findChildViewById(rootView, id);
      if (labelOutputNr == null) {
        break missingId;
      }

      id = R.id.labelOutputReverse;
      TextView labelOutputReverse = ViewBindings.findChildViewById(rootView, id);
      if (labelOutputReverse == null) {
        break missingId;
      }

      id = R.id.labelOutputType;
      TextView labelOutputType = ViewBindings.findChildViewById(rootView, id);
      if (labelOutputType == null) {
        break missingId;
      }

      id = R.id.labelParkMode;
      TextView labelParkMode = ViewBindings.findChildViewById(rootView, id);
      if (labelParkMode == null) {
        break missingId;
      }

      id = R.id.labelRxMac;
      TextView labelRxMac = ViewBindings.findChildViewById(rootView, id);
      if (labelRxMac == null) {
        break missingId;
      }

      id = R.id.labelTitelOutputConfig;
      TextView labelTitelOutputConfig = ViewBindings.findChildViewById(rootView, id);
      if (labelTitelOutputConfig == null) {
        break missingId;
      }

      id = R.id.progressBarOutputMaxValue;
      ProgressBar progressBarOutputMaxValue = ViewBindings.findChildViewById(rootView, id);
      if (progressBarOutputMaxValue == null) {
        break missingId;
      }

      id = R.id.progressBarOutputMinValue;
      ProgressBar progressBarOutputMinValue = ViewBindings.findChildViewById(rootView, id);
      if (progressBarOutputMinValue == null) {
        break missingId;
      }

      id = R.id.spinnerOutputFunction;
      Spinner spinnerOutputFunction = ViewBindings.findChildViewById(rootView, id);
      if (spinnerOutputFunction == null) {
        break missingId;
      }

      id = R.id.spinnerOutputType;
      Spinner spinnerOutputType = ViewBindings.findChildViewById(rootView, id);
      if (spinnerOutputType == null) {
        break missingId;
      }

      id = R.id.textView36;
      TextView textView36 = ViewBindings.findChildViewById(rootView, id);
      if (textView36 == null) {
        break missingId;
      }

      id = R.id.textViewOutputNr;
      TextView textViewOutputNr = ViewBindings.findChildViewById(rootView, id);
      if (textViewOutputNr == null) {
        break missingId;
      }

      id = R.id.textViewRxMac;
      TextView textViewRxMac = ViewBindings.findChildViewById(rootView, id);
      if (textViewRxMac == null) {
        break missingId;
      }

      // Reached only when all thirty-three lookups have succeeded. The LinearLayout cast comes
      // last, so a root of the wrong type fails with ClassCastException after the searches.
      return new AldaVanPortConfigBinding((LinearLayout) rootView, barrierLeftLabels,
          buttonOutputMaxValueMinus, buttonOutputMaxValuePlus, buttonOutputMinValueMinus,
          buttonOutputMinValuePlus, buttonOutputNrMinus, buttonOutputNrPlus,
          buttonRequestOutputCnt, buttonSaveAll, checkBoxFailsaveActive, checkBoxOutputReverse,
          checkBoxParkModeActive, constraintLayoutOutputMaxValue, constraintLayoutOutputMinValue,
          constraintLayoutOutputNr, guidelineLeft, guidelineRight, labelFaileSave,
          labelOutputFunction, labelOutputMinValue, labelOutputNr, labelOutputReverse,
          labelOutputType, labelParkMode, labelRxMac, labelTitelOutputConfig,
          progressBarOutputMaxValue, progressBarOutputMinValue, spinnerOutputFunction,
          spinnerOutputType, textView36, textViewOutputNr, textViewRxMac);
    }
    // The name comes back as package:id/entry. For example, a layout without guidelineRight
    // produces a message ending in :id/guidelineRight, because every earlier lookup succeeded and
    // this was the first one to fail.
    String missingId = rootView.getResources().getResourceName(id);
    // A missing view is reported as a NullPointerException, so callers cannot tell it from other
    // null failures by type alone; only the message carries the id.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
