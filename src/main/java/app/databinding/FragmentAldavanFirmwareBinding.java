/*
 * Builds one object holding the root LinearLayout of the fragment_aldavan_firmware layout and
 * twenty typed views inside it, so callers reach them through fields rather than repeated id
 * lookups. inflate creates the view tree from the layout resource, optionally adds it to a parent,
 * and passes it to bind. bind may also be called on a tree that was inflated elsewhere. bind
 * searches for the views one at a time in a fixed order and throws at the first id it cannot find,
 * so the private constructor is reached only with a complete set.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Barrier;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;

import de.caldetix.android.freightweight.R;

/**
 * Holds typed references to the views with ids in fragment_aldavan_firmware. All fields are final
 * and non-null, so a binding exists only if every listed view was found.
 */
public final class FragmentAldavanFirmwareBinding {
  /**
   * Set from the view given to bind and exposed only through getRoot; because bind casts it to
   * LinearLayout, a layout whose top element has another type fails there with a
   * ClassCastException.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Barrier barrierTop;

  @NonNull
  public final Barrier barrierBottom;

  @NonNull
  public final Barrier barrierLeft;

  @NonNull
  public final Barrier barrierMiddle;

  @NonNull
  public final Button buttonFWDownload;

  @NonNull
  public final Button buttonFWUpdate;

  @NonNull
  public final Button buttonFactoryReset;

  @NonNull
  public final Button buttonReboot;

  @NonNull
  public final Button buttonAldaVanLoadEEPROM;

  @NonNull
  public final Button buttonAldaVanSaveEEPROM;

  @NonNull
  public final Button buttonUpdateFwList;

  @NonNull
  public final TextView labelFwListView;

  @NonNull
  public final RecyclerView listViewFwList;

  @NonNull
  public final TextView textView19;

  @NonNull
  public final TextView textViewBattLabel;

  @NonNull
  public final TextView textViewBattVoltage;

  @NonNull
  public final TextView textViewDeviceType;

  @NonNull
  public final TextView textViewFwVersion;

  @NonNull
  public final TextView textViewFwVersionLabel;

  @NonNull
  public final TextView textViewReceiverType;

  /**
   * Called only from bind, after all twenty lookups returned non-null, so each field is assigned
   * exactly once and is never null.
   */
  private FragmentAldavanFirmwareBinding(@NonNull LinearLayout rootView,
      @NonNull Barrier barrierTop, @NonNull Barrier barrierBottom, @NonNull Barrier barrierLeft,
      @NonNull Barrier barrierMiddle, @NonNull Button buttonFWDownload,
      @NonNull Button buttonFWUpdate, @NonNull Button buttonFactoryReset,
      @NonNull Button buttonReboot, @NonNull Button buttonAldaVanLoadEEPROM,
      @NonNull Button buttonAldaVanSaveEEPROM, @NonNull Button buttonUpdateFwList,
      @NonNull TextView labelFwListView, @NonNull RecyclerView listViewFwList,
      @NonNull TextView textView19, @NonNull TextView textViewBattLabel,
      @NonNull TextView textViewBattVoltage, @NonNull TextView textViewDeviceType,
      @NonNull TextView textViewFwVersion, @NonNull TextView textViewFwVersionLabel,
      @NonNull TextView textViewReceiverType) {
    this.rootView = rootView;
    this.barrierTop = barrierTop;
    this.barrierBottom = barrierBottom;
    this.barrierLeft = barrierLeft;
    this.barrierMiddle = barrierMiddle;
    this.buttonFWDownload = buttonFWDownload;
    this.buttonFWUpdate = buttonFWUpdate;
    this.buttonFactoryReset = buttonFactoryReset;
    this.buttonReboot = buttonReboot;
    this.buttonAldaVanLoadEEPROM = buttonAldaVanLoadEEPROM;
    this.buttonAldaVanSaveEEPROM = buttonAldaVanSaveEEPROM;
    this.buttonUpdateFwList = buttonUpdateFwList;
    this.labelFwListView = labelFwListView;
    this.listViewFwList = listViewFwList;
    this.textView19 = textView19;
    this.textViewBattLabel = textViewBattLabel;
    this.textViewBattVoltage = textViewBattVoltage;
    this.textViewDeviceType = textViewDeviceType;
    this.textViewFwVersion = textViewFwVersion;
    this.textViewFwVersionLabel = textViewFwVersionLabel;
    this.textViewReceiverType = textViewReceiverType;
  }

  /**
   * Returns the same view object bind received, which is the top of the bound tree and what a
   * caller places on screen.
   */
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * When attachToParent is true, parent must be non-null, since parent.addView is called on it;
   * when false, parent may be null and only influences inflation.
   */
  @NonNull
  public static FragmentAldavanFirmwareBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets LayoutInflater give the root layout parameters
    // suited to that parent while still returning the inflated LinearLayout itself, whereas true
    // would make it return the parent instead.
    View root = inflater.inflate(R.layout.fragment_aldavan_firmware, parent, false);
    // The tree is added before bind runs, so if bind then throws for a missing view the inflated
    // views stay attached to parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Example: if R.id.buttonReboot is absent, the four barriers and three buttons before it are
   * found, the break leaves id set to R.id.buttonReboot, the twelve views after it are never
   * searched, and the exception names that id.
   */
  @NonNull
  public static FragmentAldavanFirmwareBinding bind(@NonNull View rootView) {
    // id holds the first view id that could not be found, for the error message.
    int id;
    // Any break jumps past the whole block to the code that throws, so the return inside is
    // reached only when every lookup succeeded.
    missingId: {
      // findChildViewById searches below rootView for this id; the cast throws a
      // ClassCastException if a view with the id exists but is not of the expected type.
      id = R.id.barrierTop;
      Barrier barrierTop = (Barrier) ViewBindings.findChildViewById(rootView, id);
      if (barrierTop == null) {
        break missingId;
      }

      // This lookup and the next two use the lower-case ids barrierbottom, barrierleft and
      // barriermiddle while the fields use camel case; renaming a field does not change which id
      // is searched.
      id = R.id.barrierbottom;
      Barrier barrierBottom = (Barrier) ViewBindings.findChildViewById(rootView, id);
      if (barrierBottom == null) {
        break missingId;
      }

      id = R.id.barrierleft;
      Barrier barrierLeft = (Barrier) ViewBindings.findChildViewById(rootView, id);
      if (barrierLeft == null) {
        break missingId;
      }

      id = R.id.barriermiddle;
      Barrier barrierMiddle = (Barrier) ViewBindings.findChildViewById(rootView, id);
      if (barrierMiddle == null) {
        break missingId;
      }

      id = R.id.buttonFWDownload;
      Button buttonFWDownload = (Button) ViewBindings.findChildViewById(rootView, id);
      if (buttonFWDownload == null) {
        break missingId;
      }

      id = R.id.buttonFWUpdate;
      Button buttonFWUpdate = (Button) ViewBindings.findChildViewById(rootView, id);
      if (buttonFWUpdate == null) {
        break missingId;
      }

      id = R.id.buttonFactoryReset;
      Button buttonFactoryReset = (Button) ViewBindings.findChildViewById(rootView, id);
      if (buttonFactoryReset == null) {
        break missingId;
      }

      id = R.id.buttonReboot;
      Button buttonReboot = (Button) ViewBindings.findChildViewById(rootView, id);
      if (buttonReboot == null) {
        break missingId;
      }

      id = R.id.buttonAldaVanLoadEEPROM;
      Button buttonAldaVanLoadEEPROM = (Button) ViewBindings.findChildViewById(rootView, id);
      if (buttonAldaVanLoadEEPROM == null) {
        break missingId;
      }

      id = R.id.buttonAldaVanSaveEEPROM;
      Button buttonAldaVanSaveEEPROM = (Button) ViewBindings.findChildViewById(rootView, id);
      if (buttonAldaVanSaveEEPROM == null) {
        break missingId;
      }

      id = R.id.buttonUpdateFwList;
      Button buttonUpdateFwList = (Button) ViewBindings.findChildViewById(rootView, id);
      if (buttonUpdateFwList == null) {
        break missingId;
      }

      id = R.id.labelFwListView;
      TextView labelFwListView = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (labelFwListView == null) {
        break missingId;
      }

      id = R.id.listViewFwList;
      RecyclerView listViewFwList = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (listViewFwList == null) {
        break missingId;
      }

      id = R.id.textView19;
      TextView textView19 = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (textView19 == null) {
        break missingId;
      }

      id = R.id.textViewBattLabel;
      TextView textViewBattLabel = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (textViewBattLabel == null) {
        break missingId;
      }

      id = R.id.textViewBattVoltage;
      TextView textViewBattVoltage = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (textViewBattVoltage == null) {
        break missingId;
      }

      id = R.id.textViewDeviceType;
      TextView textViewDeviceType = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (textViewDeviceType == null) {
        break missingId;
      }

      id = R.id.textViewFwVersion;
      TextView textViewFwVersion = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (textViewFwVersion == null) {
        break missingId;
      }

      id = R.id.textViewFwVersionLabel;
      TextView textViewFwVersionLabel = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (textViewFwVersionLabel == null) {
        break missingId;
      }

      id = R.id.textViewReceiverType;
      TextView textViewReceiverType = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (textViewReceiverType == null) {
        break missingId;
      }

      // Reached only when all twenty locals are non-null; the root cast is done here, after the
      // lookups, so a wrongly typed root surfaces only once every child view was found.
      return new FragmentAldavanFirmwareBinding((LinearLayout) rootView, barrierTop, barrierBottom,
          barrierLeft, barrierMiddle, buttonFWDownload, buttonFWUpdate, buttonFactoryReset,
          buttonReboot, buttonAldaVanLoadEEPROM, buttonAldaVanSaveEEPROM, buttonUpdateFwList,
          labelFwListView, listViewFwList, textView19, textViewBattLabel, textViewBattVoltage,
          textViewDeviceType, textViewFwVersion, textViewFwVersionLabel, textViewReceiverType);
    }
    // getResourceName turns the numeric id into a readable resource name of the form
    // package:type/entry, so the message identifies the layout id rather than a raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    // The failure is reported as a NullPointerException carrying that name, and no partial binding
    // is returned.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
