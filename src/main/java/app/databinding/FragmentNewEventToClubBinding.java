/*
 * Collects the root LinearLayout of the fragment_new_event_to_club layout and nineteen typed views
 * under it into one object with final fields. inflate builds the tree from that resource, adds it
 * to a parent when asked, and then calls bind, which is also usable on a tree inflated by other
 * code. bind looks the views up in the order of its statements and throws naming the first id not
 * found, so a binding instance always carries all nineteen views. The field types mix framework
 * widgets, ConstraintLayout barriers, a RecyclerView and a Material Components floating action
 * button, and each lookup is cast to its field's type.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Barrier;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

import de.caldetix.android.freightweight.R;

public final class FragmentNewEventToClubBinding {
  /**
   * The view handed to bind, returned unchanged by getRoot; bind casts it to LinearLayout, so a
   * different top element type throws a ClassCastException.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Barrier barrierBottom;

  @NonNull
  public final Barrier barrierLabels;

  @NonNull
  public final Barrier barrierSearchBtn;

  @NonNull
  public final Barrier barrierTop;

  @NonNull
  public final Button buttonNewEventCreate;

  /**
   * Declared as ImageButton, unlike buttonNewEventCreate, so the layout element behind this id
   * must be an ImageButton or a subclass for the cast in bind to pass; the two fields after it
   * follow the same rule.
   */
  @NonNull
  public final ImageButton buttonSearchEndTime;

  @NonNull
  public final ImageButton buttonSearchStartDate;

  @NonNull
  public final ImageButton buttonSearchStartTime;

  @NonNull
  public final EditText editTextNewEventToClubDescription;

  /**
   * The cast in bind requires the element with this id to be a Material Components
   * FloatingActionButton; a plain ImageButton with this id would throw ClassCastException.
   */
  @NonNull
  public final FloatingActionButton floatingActionButtonAddClubLocation;

  @NonNull
  public final RecyclerView listViewNewEventLocationList;

  @NonNull
  public final TextView textViewNewEventToClubDescriptionLabel;

  @NonNull
  public final TextView textViewNewEventToClubEndTime;

  @NonNull
  public final TextView textViewNewEventToClubEndTimeLabel;

  @NonNull
  public final TextView textViewNewEventToClubLocation;

  @NonNull
  public final TextView textViewNewEventToClubStartDate;

  @NonNull
  public final TextView textViewNewEventToClubStartDateLabel;

  @NonNull
  public final TextView textViewNewEventToClubStartTime;

  @NonNull
  public final TextView textViewNewEventToClubStartTimeLabel;

  /**
   * Only bind calls this private constructor, and only after all nineteen lookups have returned
   * non-null views, so no field is ever null.
   */
  private FragmentNewEventToClubBinding(@NonNull LinearLayout rootView,
      @NonNull Barrier barrierBottom, @NonNull Barrier barrierLabels,
      @NonNull Barrier barrierSearchBtn, @NonNull Barrier barrierTop,
      @NonNull Button buttonNewEventCreate, @NonNull ImageButton buttonSearchEndTime,
      @NonNull ImageButton buttonSearchStartDate, @NonNull ImageButton buttonSearchStartTime,
      @NonNull EditText editTextNewEventToClubDescription,
      @NonNull FloatingActionButton floatingActionButtonAddClubLocation,
      @NonNull RecyclerView listViewNewEventLocationList,
      @NonNull TextView textViewNewEventToClubDescriptionLabel,
      @NonNull TextView textViewNewEventToClubEndTime,
      @NonNull TextView textViewNewEventToClubEndTimeLabel,
      @NonNull TextView textViewNewEventToClubLocation,
      @NonNull TextView textViewNewEventToClubStartDate,
      @NonNull TextView textViewNewEventToClubStartDateLabel,
      @NonNull TextView textViewNewEventToClubStartTime,
      @NonNull TextView textViewNewEventToClubStartTimeLabel) {
    this.rootView = rootView;
    this.barrierBottom = barrierBottom;
    this.barrierLabels = barrierLabels;
    this.barrierSearchBtn = barrierSearchBtn;
    this.barrierTop = barrierTop;
    this.buttonNewEventCreate = buttonNewEventCreate;
    this.buttonSearchEndTime = buttonSearchEndTime;
    this.buttonSearchStartDate = buttonSearchStartDate;
    this.buttonSearchStartTime = buttonSearchStartTime;
    this.editTextNewEventToClubDescription = editTextNewEventToClubDescription;
    this.floatingActionButtonAddClubLocation = floatingActionButtonAddClubLocation;
    this.listViewNewEventLocationList = listViewNewEventLocationList;
    this.textViewNewEventToClubDescriptionLabel = textViewNewEventToClubDescriptionLabel;
    this.textViewNewEventToClubEndTime = textViewNewEventToClubEndTime;
    this.textViewNewEventToClubEndTimeLabel = textViewNewEventToClubEndTimeLabel;
    this.textViewNewEventToClubLocation = textViewNewEventToClubLocation;
    this.textViewNewEventToClubStartDate = textViewNewEventToClubStartDate;
    this.textViewNewEventToClubStartDateLabel = textViewNewEventToClubStartDateLabel;
    this.textViewNewEventToClubStartTime = textViewNewEventToClubStartTime;
    this.textViewNewEventToClubStartTimeLabel = textViewNewEventToClubStartTimeLabel;
  }

  /**
   * Gives back the same LinearLayout on every call; it is the top of the bound tree and the view a
   * caller adds to the screen.
   */
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Precondition: attachToParent true needs a non-null parent, because parent.addView is then
   * called; with false, a null parent is allowed.
   */
  @NonNull
  public static FragmentNewEventToClubBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false, LayoutInflater uses parent only to create suitable layout
    // parameters and returns the inflated root itself, which is what bind expects to receive.
    View root = inflater.inflate(R.layout.fragment_new_event_to_club, parent, false);
    // Adding the root happens before bind, so the tree remains in parent even if bind then throws
    // for a missing view.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Example: if R.id.editTextNewEventToClubDescription is missing, the eight views before it are
   * found, the break leaves id at that value, the ten views after it are never searched, and the
   * exception carries its resource name.
   */
  @NonNull
  public static FragmentNewEventToClubBinding bind(@NonNull View rootView) {
    // id holds the first view id that could not be found, for the error message.
    int id;
    // Every null check breaks out of this labeled block to the throw below it, so the return at
    // its end runs only after all nineteen views were found.
    missingId: {
      // Lookups run in statement order, which decides which id is reported when several are
      // missing: only the first missing one appears in the message.
      id = R.id.barrierBottom;
      Barrier barrierBottom = (Barrier) ViewBindings.findChildViewById(rootView, id);
      if (barrierBottom == null) {
        break missingId;
      }

      id = R.id.barrierLabels;
      Barrier barrierLabels = (Barrier) ViewBindings.findChildViewById(rootView, id);
      if (barrierLabels == null) {
        break missingId;
      }

      id = R.id.barrierSearchBtn;
      Barrier barrierSearchBtn = (Barrier) ViewBindings.findChildViewById(rootView, id);
      if (barrierSearchBtn == null) {
        break missingId;
      }

      id = R.id.barrierTop;
      Barrier barrierTop = (Barrier) ViewBindings.findChildViewById(rootView, id);
      if (barrierTop == null) {
        break missingId;
      }

      id = R.id.buttonNewEventCreate;
      Button buttonNewEventCreate = (Button) ViewBindings.findChildViewById(rootView, id);
      if (buttonNewEventCreate == null) {
        break missingId;
      }

      id = R.id.buttonSearchEndTime;
      // findChildViewById searches below rootView; if a view with this id is found but is not an
      // ImageButton, the cast throws ClassCastException rather than breaking to the missing-view
      // message.
      ImageButton buttonSearchEndTime = (ImageButton) ViewBindings.findChildViewById(rootView, id);
      if (buttonSearchEndTime == null) {
        break missingId;
      }

      id = R.id.buttonSearchStartDate;
      ImageButton buttonSearchStartDate = (ImageButton) ViewBindings.findChildViewById(rootView, id);
      if (buttonSearchStartDate == null) {
        break missingId;
      }

      id = R.id.buttonSearchStartTime;
      ImageButton buttonSearchStartTime = (ImageButton) ViewBindings.findChildViewById(rootView, id);
      if (buttonSearchStartTime == null) {
        break missingId;
      }

      id = R.id.editTextNewEventToClubDescription;
      EditText editTextNewEventToClubDescription = (EditText) ViewBindings.findChildViewById(rootView, id);
      if (editTextNewEventToClubDescription == null) {
        break missingId;
      }

      id = R.id.floatingActionButtonAddClubLocation;
      FloatingActionButton floatingActionButtonAddClubLocation = (FloatingActionButton) ViewBindings.findChildViewById(rootView, id);
      if (floatingActionButtonAddClubLocation == null) {
        break missingId;
      }

      id = R.id.listViewNewEventLocationList;
      RecyclerView listViewNewEventLocationList = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (listViewNewEventLocationList == null) {
        break missingId;
      }

      id = R.id.textViewNewEventToClubDescriptionLabel;
      TextView textViewNewEventToClubDescriptionLabel = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (textViewNewEventToClubDescriptionLabel == null) {
        break missingId;
      }

      id = R.id.textViewNewEventToClubEndTime;
      TextView textViewNewEventToClubEndTime = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (textViewNewEventToClubEndTime == null) {
        break missingId;
      }

      id = R.id.textViewNewEventToClubEndTimeLabel;
      TextView textViewNewEventToClubEndTimeLabel = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (textViewNewEventToClubEndTimeLabel == null) {
        break missingId;
      }

      id = R.id.textViewNewEventToClubLocation;
      TextView textViewNewEventToClubLocation = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (textViewNewEventToClubLocation == null) {
        break missingId;
      }

      id = R.id.textViewNewEventToClubStartDate;
      TextView textViewNewEventToClubStartDate = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (textViewNewEventToClubStartDate == null) {
        break missingId;
      }

      id = R.id.textViewNewEventToClubStartDateLabel;
      TextView textViewNewEventToClubStartDateLabel = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (textViewNewEventToClubStartDateLabel == null) {
        break missingId;
      }

      id = R.id.textViewNewEventToClubStartTime;
      TextView textViewNewEventToClubStartTime = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (textViewNewEventToClubStartTime == null) {
        break missingId;
      }

      id = R.id.textViewNewEventToClubStartTimeLabel;
      TextView textViewNewEventToClubStartTimeLabel = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (textViewNewEventToClubStartTimeLabel == null) {
        break missingId;
      }

      // The root is cast to LinearLayout only here, after the lookups, so a root of another type
      // is reported only once all child views were located.
      return new FragmentNewEventToClubBinding((LinearLayout) rootView, barrierBottom, barrierLabels,
          barrierSearchBtn, barrierTop, buttonNewEventCreate, buttonSearchEndTime,
          buttonSearchStartDate, buttonSearchStartTime, editTextNewEventToClubDescription,
          floatingActionButtonAddClubLocation, listViewNewEventLocationList,
          textViewNewEventToClubDescriptionLabel, textViewNewEventToClubEndTime,
          textViewNewEventToClubEndTimeLabel, textViewNewEventToClubLocation,
          textViewNewEventToClubStartDate, textViewNewEventToClubStartDateLabel,
          textViewNewEventToClubStartTime, textViewNewEventToClubStartTimeLabel);
    }
    // getResourceName converts the numeric id into a readable name of the form package:type/entry
    // for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // Missing views surface as a NullPointerException with the fixed prefix followed by that name,
    // and no binding object is created.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
