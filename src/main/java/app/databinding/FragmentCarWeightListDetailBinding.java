/*
 * Binds the ten children of the fragment_car_weight_list_detail layout to fields on a LinearLayout
 * root. Among them are an image, a card, a RecyclerView and seven text views. A tree reaches bind
 * either from inflate or from the caller. bind checks each id in a fixed order and passes all ten
 * views to the private constructor only after every one is found. On the first id it does not
 * find, bind throws a NullPointerException carrying that id's resource name.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import de.caldetix.android.freightweight.R;
import androidx.viewbinding.ViewBindings;

public final class FragmentCarWeightListDetailBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView imageCar;

  /**
   * It is bound as a CardView here, while ItemMessageListBinding reads the same id as a
   * ConstraintLayout, so the type depends on the layout it is found in.
   */
  @NonNull
  public final CardView itemLocationCardView;

  @NonNull
  public final TextView labelCarEmptyWeight;

  @NonNull
  public final TextView labelCarLoadType;

  @NonNull
  public final TextView labelCarWeightListTitle;

  /**
   * Only the reference is held; this class does not set an adapter on the list.
   */
  @NonNull
  public final RecyclerView listviewCarWeightList;

  @NonNull
  public final TextView textView5;

  @NonNull
  public final TextView textViewAliasName;

  @NonNull
  public final TextView textViewCarDescription;

  @NonNull
  public final TextView textViewEmptyWeight;

  private FragmentCarWeightListDetailBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView imageCar, @NonNull CardView itemLocationCardView,
      @NonNull TextView labelCarEmptyWeight, @NonNull TextView labelCarLoadType,
      @NonNull TextView labelCarWeightListTitle, @NonNull RecyclerView listviewCarWeightList,
      @NonNull TextView textView5, @NonNull TextView textViewAliasName,
      @NonNull TextView textViewCarDescription, @NonNull TextView textViewEmptyWeight) {
    this.rootView = rootView;
    this.imageCar = imageCar;
    this.itemLocationCardView = itemLocationCardView;
    this.labelCarEmptyWeight = labelCarEmptyWeight;
    this.labelCarLoadType = labelCarLoadType;
    this.labelCarWeightListTitle = labelCarWeightListTitle;
    this.listviewCarWeightList = listviewCarWeightList;
    this.textView5 = textView5;
    this.textViewAliasName = textViewAliasName;
    this.textViewCarDescription = textViewCarDescription;
    this.textViewEmptyWeight = textViewEmptyWeight;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCarWeightListDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the returned view as the new root instead of parent; the optional attach follows
    // separately.
    View root = inflater.inflate(R.layout.fragment_car_weight_list_detail, parent, false);
    if (attachToParent) {
      // Needs a non-null parent when attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCarWeightListDetailBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The lookups run in the same order as the fields. The first null ends the block, and none
      // of the later views are looked up.
      id = R.id.imageCar;
      ImageView imageCar = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (imageCar == null) {
        break missingId;
      }

      id = R.id.itemLocationCardView;
      CardView itemLocationCardView = (CardView) ViewBindings.findChildViewById(rootView, id);
      if (itemLocationCardView == null) {
        break missingId;
      }

      id = R.id.labelCarEmptyWeight;
      TextView labelCarEmptyWeight = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (labelCarEmptyWeight == null) {
        break missingId;
      }

      id = R.id.labelCarLoadType;
      TextView labelCarLoadType = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (labelCarLoadType == null) {
        break missingId;
      }

      id = R.id.labelCarWeightListTitle;
      TextView labelCarWeightListTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (labelCarWeightListTitle == null) {
        break missingId;
      }

      id = R.id.listviewCarWeightList;
      // A view under this id that is not a RecyclerView throws ClassCastException here instead of
      // going to the missing-view path.
      RecyclerView listviewCarWeightList =
          (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (listviewCarWeightList == null) {
        break missingId;
      }

      id = R.id.textView5;
      TextView textView5 = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (textView5 == null) {
        break missingId;
      }

      id = R.id.textViewAliasName;
      TextView textViewAliasName = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (textViewAliasName == null) {
        break missingId;
      }

      id = R.id.textViewCarDescription;
      TextView textViewCarDescription = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (textViewCarDescription == null) {
        break missingId;
      }

      id = R.id.textViewEmptyWeight;
      TextView textViewEmptyWeight = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (textViewEmptyWeight == null) {
        break missingId;
      }

      // The root must be a LinearLayout for this cast to work, and the ten views must follow the
      // constructor's parameter order. Most of them are TextViews, so a swap would compile but
      // would bind the wrong views.
      return new FragmentCarWeightListDetailBinding((LinearLayout) rootView, imageCar,
          itemLocationCardView, labelCarEmptyWeight, labelCarLoadType, labelCarWeightListTitle,
          listviewCarWeightList, textView5, textViewAliasName, textViewCarDescription,
          textViewEmptyWeight);
    }
    // For example, if only textView5 is absent, the seven lookups before it succeed and the
    // message ends with id/textView5.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
