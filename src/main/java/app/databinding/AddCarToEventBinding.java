/*
 * Wraps the view tree of the fragment_add_car_to_event layout in an object that holds typed
 * references to its root LinearLayout and six views inside it. inflate builds the tree from the
 * layout and hands its root to bind. bind looks up each child by id in a fixed order and builds
 * the object only when all six are found; otherwise it throws. Callers either go through inflate
 * or pass an already inflated root to bind, then read the public fields and getRoot.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;

import de.caldetix.android.freightweight.R;

public final class AddCarToEventBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button buttonAddCarToEvent;

  @NonNull
  public final Button buttonSearchOwner;

  @NonNull
  public final TextView labelNewCarOwnerID;

  @NonNull
  public final RecyclerView listviewCarSelectToAddToEvent;

  @NonNull
  public final TextView textView34;

  @NonNull
  public final TextView textViewOwnerAlias;

  private AddCarToEventBinding(@NonNull LinearLayout rootView,
      @NonNull Button buttonAddCarToEvent, @NonNull Button buttonSearchOwner,
      @NonNull TextView labelNewCarOwnerID,
      @NonNull RecyclerView listviewCarSelectToAddToEvent, @NonNull TextView textView34,
      @NonNull TextView textViewOwnerAlias) {
    this.rootView = rootView;
    this.buttonAddCarToEvent = buttonAddCarToEvent;
    this.buttonSearchOwner = buttonSearchOwner;
    this.labelNewCarOwnerID = labelNewCarOwnerID;
    this.listviewCarSelectToAddToEvent = listviewCarSelectToAddToEvent;
    this.textView34 = textView34;
    this.textViewOwnerAlias = textViewOwnerAlias;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AddCarToEventBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false keeps the returned view as the layout's own root rather
    // than the parent, while parent still supplies layout parameters; any attaching is then done
    // by hand below.
    View root = inflater.inflate(R.layout.fragment_add_car_to_event, parent, false);
    if (attachToParent) {
      // When attachToParent is true, parent must be non-null, since addView is called on it
      // directly before bind runs.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AddCarToEventBinding bind(@NonNull View rootView) {
    // Lookups stop at the first missing view; id then names it in the exception.
    int id;
    missingId: {
      id = R.id.buttonAddCarToEvent;
      Button buttonAddCarToEvent = ViewBindings.findChildViewById(rootView, id);
      if (buttonAddCarToEvent == null) {
        break missingId;
      }

      id = R.id.buttonSearchOwner;
      Button buttonSearchOwner = ViewBindings.findChildViewById(rootView, id);
      if (buttonSearchOwner == null) {
        break missingId;
      }

      id = R.id.labelNewCarOwnerID;
      TextView labelNewCarOwnerID = ViewBindings.findChildViewById(rootView, id);
      if (labelNewCarOwnerID == null) {
        break missingId;
      }

      id = R.id.listviewCarSelectToAddToEvent;
      RecyclerView listviewCarSelectToAddToEvent = ViewBindings.findChildViewById(rootView, id);
      if (listviewCarSelectToAddToEvent == null) {
        break missingId;
      }

      id = R.id.textView34;
      TextView textView34 = ViewBindings.findChildViewById(rootView, id);
      if (textView34 == null) {
        break missingId;
      }

      id = R.id.textViewOwnerAlias;
      TextView textViewOwnerAlias = ViewBindings.findChildViewById(rootView, id);
      if (textViewOwnerAlias == null) {
        break missingId;
      }

      // The cast to LinearLayout happens only after every lookup has succeeded, so a root of
      // another type throws ClassCastException rather than the missing-view exception.
      return new AddCarToEventBinding((LinearLayout) rootView, buttonAddCarToEvent,
          buttonSearchOwner, labelNewCarOwnerID, listviewCarSelectToAddToEvent, textView34,
          textViewOwnerAlias);
    }
    // getResourceName returns a string of the form package:id/entry, so a missing textView34
    // produces a message ending in :id/textView34.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
