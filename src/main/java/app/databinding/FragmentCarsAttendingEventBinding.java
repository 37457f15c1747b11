/*
 * Binds the eight children of the fragment_cars_attending_event layout to fields on a
 * ConstraintLayout root. The children are two buttons, two image buttons, two nested
 * ConstraintLayouts, a text view and a RecyclerView. inflate creates the tree and hands it to
 * bind. bind requires every id in a fixed order and either returns a binding or throws naming the
 * first id it does not find.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.TextView;
import android.widget.ToggleButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import de.caldetix.android.freightweight.R;
import androidx.viewbinding.ViewBindings;

public final class FragmentCarsAttendingEventBinding {
  /**
   * Unlike most bindings in this package, the root here is a ConstraintLayout, and getRoot returns
   * that type.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button buttonEventAddWeightItem;

  /**
   * The checked state lives in the widget itself; this binding stores only the reference.
   */
  @NonNull
  public final ToggleButton buttonLoggingOnOff;

  @NonNull
  public final ConstraintLayout clBottomMenu;

  @NonNull
  public final ConstraintLayout clEventTitle;

  @NonNull
  public final TextView eventNameTextView;

  @NonNull
  public final RecyclerView eventWeigthDetailList;

  @NonNull
  public final ImageButton imageButtonEventLocked;

  @NonNull
  public final ImageButton imageButtonMore;

  private FragmentCarsAttendingEventBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button buttonEventAddWeightItem, @NonNull ToggleButton buttonLoggingOnOff,
      @NonNull ConstraintLayout clBottomMenu, @NonNull ConstraintLayout clEventTitle,
      @NonNull TextView eventNameTextView, @NonNull RecyclerView eventWeigthDetailList,
      @NonNull ImageButton imageButtonEventLocked, @NonNull ImageButton imageButtonMore) {
    this.rootView = rootView;
    this.buttonEventAddWeightItem = buttonEventAddWeightItem;
    this.buttonLoggingOnOff = buttonLoggingOnOff;
    this.clBottomMenu = clBottomMenu;
    this.clEventTitle = clEventTitle;
    this.eventNameTextView = eventNameTextView;
    this.eventWeigthDetailList = eventWeigthDetailList;
    this.imageButtonEventLocked = imageButtonEventLocked;
    this.imageButtonMore = imageButtonMore;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCarsAttendingEventBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With false, inflate returns the inflated ConstraintLayout itself, which bind then casts;
    // attaching, when asked for, happens on the next line.
    View root = inflater.inflate(R.layout.fragment_cars_attending_event, parent, false);
    if (attachToParent) {
      // Throws a NullPointerException if parent is null while attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCarsAttendingEventBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.buttonEventAddWeightItem;
      Button buttonEventAddWeightItem = (Button) ViewBindings.findChildViewById(rootView, id);
      if (buttonEventAddWeightItem == null) {
        break missingId;
      }

      id = R.id.buttonLoggingOnOff;
      ToggleButton buttonLoggingOnOff = (ToggleButton) ViewBindings.findChildViewById(rootView, id);
      if (buttonLoggingOnOff == null) {
        break missingId;
      }

      // findChildViewById searches each direct child's subtree, so views nested inside
      // clBottomMenu or clEventTitle are found as well. Both containers are themselves required.
      id = R.id.clBottomMenu;
      ConstraintLayout clBottomMenu = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (clBottomMenu == null) {
        break missingId;
      }

      id = R.id.clEventTitle;
      ConstraintLayout clEventTitle = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (clEventTitle == null) {
        break missingId;
      }

      id = R.id.eventNameTextView;
      TextView eventNameTextView = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (eventNameTextView == null) {
        break missingId;
      }

      id = R.id.eventWeigthDetailList;
      RecyclerView eventWeigthDetailList =
          (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (eventWeigthDetailList == null) {
        break missingId;
      }

      // A view under this id that is not an ImageButton throws ClassCastException here instead of
      // reaching the missing-view error below.
      id = R.id.imageButtonEventLocked;
      ImageButton imageButtonEventLocked =
          (ImageButton) ViewBindings.findChildViewById(rootView, id);
      if (imageButtonEventLocked == null) {
        break missingId;
      }

      id = R.id.imageButtonMore;
      ImageButton imageButtonMore = (ImageButton) ViewBindings.findChildViewById(rootView, id);
      if (imageButtonMore == null) {
        break missingId;
      }

      // This cast fails with ClassCastException if the tree passed to bind has a root other than a
      // ConstraintLayout, even though all eight children were found.
      return new FragmentCarsAttendingEventBinding((ConstraintLayout) rootView,
          buttonEventAddWeightItem, buttonLoggingOnOff, clBottomMenu, clEventTitle,
          eventNameTextView, eventWeigthDetailList, imageButtonEventLocked, imageButtonMore);
    }
    // id holds the first failed lookup; for example, a missing imageButtonMore is named only if
    // the seven lookups before it succeeded.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
