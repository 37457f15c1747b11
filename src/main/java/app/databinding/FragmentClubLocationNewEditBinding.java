/*
 * Binds the eight children of the fragment_club_location_new_edit layout to fields on a
 * LinearLayout root. The children are two buttons, two edit fields, three text views and a
 * RecyclerView. A tree from inflate or from the caller goes to bind, which looks each one up in a
 * fixed order. bind hands all eight to the private constructor only if none is missing; otherwise
 * it throws a NullPointerException naming the first absent id.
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
import androidx.recyclerview.widget.RecyclerView;

import de.caldetix.android.freightweight.R;
import androidx.viewbinding.ViewBindings;

public final class FragmentClubLocationNewEditBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * The two buttons are held separately; this class links neither of them to the edit fields or to
   * the list.
   */
  @NonNull
  public final Button buttonClubLocationSave;

  @NonNull
  public final Button buttonClubLocationSaveAsNew;

  @NonNull
  public final EditText editTextClubLocationLinkEdit;

  @NonNull
  public final EditText editTextClubLocationNameEdit;

  @NonNull
  public final TextView labelClubLocationLinkEdit;

  @NonNull
  public final TextView labelClubLocationNameEdit;

  /**
   * Only the reference is held; no adapter is set on the list here.
   */
  @NonNull
  public final RecyclerView listViewNewEventLocationList;

  @NonNull
  public final TextView textViewNewClubLocationDescription;

  private FragmentClubLocationNewEditBinding(@NonNull LinearLayout rootView,
      @NonNull Button buttonClubLocationSave, @NonNull Button buttonClubLocationSaveAsNew,
      @NonNull EditText editTextClubLocationLinkEdit, @NonNull EditText editTextClubLocationNameEdit,
      @NonNull TextView labelClubLocationLinkEdit, @NonNull TextView labelClubLocationNameEdit,
      @NonNull RecyclerView listViewNewEventLocationList,
      @NonNull TextView textViewNewClubLocationDescription) {
    this.rootView = rootView;
    this.buttonClubLocationSave = buttonClubLocationSave;
    this.buttonClubLocationSaveAsNew = buttonClubLocationSaveAsNew;
    this.editTextClubLocationLinkEdit = editTextClubLocationLinkEdit;
    this.editTextClubLocationNameEdit = editTextClubLocationNameEdit;
    this.labelClubLocationLinkEdit = labelClubLocationLinkEdit;
    this.labelClubLocationNameEdit = labelClubLocationNameEdit;
    this.listViewNewEventLocationList = listViewNewEventLocationList;
    this.textViewNewClubLocationDescription = textViewNewClubLocationDescription;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentClubLocationNewEditBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false makes inflate return the new LinearLayout rather than parent, so bind receives
    // the right tree.
    View root = inflater.inflate(R.layout.fragment_club_location_new_edit, parent, false);
    if (attachToParent) {
      // Requires a non-null parent when attachToParent is true; bind runs only after the view has
      // been added.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentClubLocationNewEditBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The lookup order decides which id the error names: buttonClubLocationSave is reported
      // first if it and any later view are both missing.
      id = R.id.buttonClubLocationSave;
      Button buttonClubLocationSave = (Button) ViewBindings.findChildViewById(rootView, id);
      if (buttonClubLocationSave == null) {
        break missingId;
      }

      id = R.id.buttonClubLocationSaveAsNew;
      Button buttonClubLocationSaveAsNew = (Button) ViewBindings.findChildViewById(rootView, id);
      if (buttonClubLocationSaveAsNew == null) {
        break missingId;
      }

      id = R.id.editTextClubLocationLinkEdit;
      // An EditText is expected under this id; a plain TextView there throws ClassCastException,
      // not the missing-view error.
      EditText editTextClubLocationLinkEdit =
          (EditText) ViewBindings.findChildViewById(rootView, id);
      if (editTextClubLocationLinkEdit == null) {
        break missingId;
      }

      id = R.id.editTextClubLocationNameEdit;
      EditText editTextClubLocationNameEdit =
          (EditText) ViewBindings.findChildViewById(rootView, id);
      if (editTextClubLocationNameEdit == null) {
        break missingId;
      }

      id = R.id.labelClubLocationLinkEdit;
      TextView labelClubLocationLinkEdit = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (labelClubLocationLinkEdit == null) {
        break missingId;
      }

      id = R.id.labelClubLocationNameEdit;
      TextView labelClubLocationNameEdit = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (labelClubLocationNameEdit == null) {
        break missingId;
      }

      id = R.id.listViewNewEventLocationList;
      RecyclerView listViewNewEventLocationList =
          (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (listViewNewEventLocationList == null) {
        break missingId;
      }

      // This is the last lookup, so reaching the return below proves that all eight views exist
      // with the expected types.
      id = R.id.textViewNewClubLocationDescription;
      TextView textViewNewClubLocationDescription =
          (TextView) ViewBindings.findChildViewById(rootView, id);
      if (textViewNewClubLocationDescription == null) {
        break missingId;
      }

      // The arguments must match the constructor order. The two Buttons, the two EditTexts and the
      // TextViews each share a type, so a swap within a pair would compile and bind the wrong
      // view.
      return new FragmentClubLocationNewEditBinding((LinearLayout) rootView,
          buttonClubLocationSave, buttonClubLocationSaveAsNew, editTextClubLocationLinkEdit,
          editTextClubLocationNameEdit, labelClubLocationLinkEdit, labelClubLocationNameEdit,
          listViewNewEventLocationList, textViewNewClubLocationDescription);
    }
    // Resolves id to a full resource name of the form package:id/entry for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
