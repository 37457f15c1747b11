/*
 * Provides typed references to the root LinearLayout of the item_car_select layout and twelve
 * views inside it: two barriers, two image buttons, an image view, a card view and six text views.
 * inflate creates the tree and delegates to bind. bind finds each id in a fixed order and builds
 * the holder only when none is missing; otherwise it throws with the missing id's name. Callers
 * then read the public fields to fill in or wire up the item.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.Barrier;
import androidx.viewbinding.ViewBindings;

import de.caldetix.android.freightweight.R;

/**
 * Only bind creates instances, so every public field is non-null from construction on, and the
 * views are never looked up again.
 */
public final class CarSelectItemBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * The two Barrier fields are ConstraintLayout helper views. bind still demands them, so they
   * cannot be dropped from the layout without making bind throw.
   */
  @NonNull
  public final Barrier barrierLabels;

  @NonNull
  public final Barrier barrierMenu;

  @NonNull
  public final ImageButton imageButtonMore;

  @NonNull
  public final ImageButton imageButtonSupportNfc;

  @NonNull
  public final ImageView imageCarIcon;

  /**
   * findChildViewById searches below the root and skips the root itself, so this card must be a
   * descendant. The root stays the outer LinearLayout returned by getRoot, which bind's cast
   * requires.
   */
  @NonNull
  public final CardView itemCarSelectCardView;

  @NonNull
  public final TextView labelCarDescription;

  @NonNull
  public final TextView labelCarEmptyWeight;

  @NonNull
  public final TextView labelCarOwner;

  @NonNull
  public final TextView textViewCarDescription;

  @NonNull
  public final TextView textViewEmptyWeight;

  @NonNull
  public final TextView textViewOwnerAlias;

  private CarSelectItemBinding(@NonNull LinearLayout rootView, @NonNull Barrier barrierLabels,
      @NonNull Barrier barrierMenu, @NonNull ImageButton imageButtonMore,
      @NonNull ImageButton imageButtonSupportNfc, @NonNull ImageView imageCarIcon,
      @NonNull CardView itemCarSelectCardView, @NonNull TextView labelCarDescription,
      @NonNull TextView labelCarEmptyWeight, @NonNull TextView labelCarOwner,
      @NonNull TextView textViewCarDescription, @NonNull TextView textViewEmptyWeight,
      @NonNull TextView textViewOwnerAlias) {
    this.rootView = rootView;
    this.barrierLabels = barrierLabels;
    this.barrierMenu = barrierMenu;
    this.imageButtonMore = imageButtonMore;
    this.imageButtonSupportNfc = imageButtonSupportNfc;
    this.imageCarIcon = imageCarIcon;
    this.itemCarSelectCardView = itemCarSelectCardView;
    this.labelCarDescription = labelCarDescription;
    this.labelCarEmptyWeight = labelCarEmptyWeight;
    this.labelCarOwner = labelCarOwner;
    this.textViewCarDescription = textViewCarDescription;
    this.textViewEmptyWeight = textViewEmptyWeight;
    this.textViewOwnerAlias = textViewOwnerAlias;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CarSelectItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false, parent only lends layout parameters. Leaving attachToParent false
    // suits callers that add the returned view to a container themselves.
    View root = inflater.inflate(R.layout.item_car_select, parent, false);
    if (attachToParent) {
      // A true attachToParent needs a non-null parent; otherwise this call throws a
      // NullPointerException before bind runs.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CarSelectItemBinding bind(@NonNull View rootView) {
    // Lookups stop at the first missing view; id then names it in the exception.
    int id;
    missingId: {
      id = R.id.barrierLabels;
      Barrier barrierLabels = ViewBindings.findChildViewById(rootView, id);
      if (barrierLabels == null) {
        break missingId;
      }

      id = R.id.barrierMenu;
      Barrier barrierMenu = ViewBindings.findChildViewById(rootView, id);
      if (barrierMenu == null) {
        break missingId;
      }

      id = R.id.imageButtonMore;
      // The lookup's result is cast to ImageButton at this assignment, so a view with this id of
      // another class fails with ClassCastException, not the missing-view message.
      ImageButton imageButtonMore = ViewBindings.findChildViewById(rootView, id);
      if (imageButtonMore == null) {
        break missingId;
      }

      id = R.id.imageButtonSupportNfc;
      ImageButton imageButtonSupportNfc = ViewBindings.findChildViewById(rootView, id);
      if (imageButtonSupportNfc == null) {
        break missingId;
      }

      id = R.id.imageCarIcon;
      ImageView imageCarIcon = ViewBindings.findChildViewById(rootView, id);
      if (imageCarIcon == null) {
        break missingId;
      }

      id = R.id.itemCarSelectCardView;
      CardView itemCarSelectCardView = ViewBindings.findChildViewById(rootView, id);
      if (itemCarSelectCardView == null) {
        break missingId;
      }

      id = R.id.labelCarDescription;
      TextView labelCarDescription = ViewBindings.findChildViewById(rootView, id);
      if (labelCarDescription == null) {
        break missingId;
      }

      id = R.id.labelCarEmptyWeight;
      TextView labelCarEmptyWeight = ViewBindings.findChildViewById(rootView, id);
      if (labelCarEmptyWeight == null) {
        break missingId;
      }

      id = R.id.labelCarOwner;
      TextView labelCarOwner = ViewBindings.findChildViewById(rootView, id);
      if (labelCarOwner == null) {
        break missingId;
      }

      id = R.id.textViewCarDescription;
      TextView textViewCarDescription = ViewBindings.findChildViewById(rootView, id);
      if (textViewCarDescription == null) {
        break missingId;
      }

      id = R.id.textViewEmptyWeight;
      TextView textViewEmptyWeight = ViewBindings.findChildViewById(rootView, id);
      if (textViewEmptyWeight == null) {
        break missingId;
      }

      id = R.id.textViewOwnerAlias;
      TextView textViewOwnerAlias = ViewBindings.findChildViewById(rootView, id);
      if (textViewOwnerAlias == null) {
        break missingId;
      }

      // Runs only after all twelve lookups have passed. The cast means a root that is not a
      // LinearLayout throws ClassCastException at this point.
      return new CarSelectItemBinding((LinearLayout) rootView, barrierLabels, barrierMenu,
          imageButtonMore, imageButtonSupportNfc, imageCarIcon, itemCarSelectCardView,
          labelCarDescription, labelCarEmptyWeight, labelCarOwner, textViewCarDescription,
          textViewEmptyWeight, textViewOwnerAlias);
    }
    // getResourceName gives package:id/entry. For example, a layout missing both imageCarIcon and
    // labelCarOwner reports only imageCarIcon, because its lookup comes earlier.
    String missingId = rootView.getResources().getResourceName(id);
    // The failure is raised as a NullPointerException carrying the resource name, so the message
    // rather than the type identifies which view is absent.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
