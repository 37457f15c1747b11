/*
 * Binds a CardView-rooted item_message_list layout to fields for its message status image, its
 * more button and its title, text, sender and date views with their labels. inflate creates one
 * card under an optional parent and passes it to bind. bind takes the card from the root by a
 * cast, then looks up twelve children by id in a fixed order. It throws with the resource name of
 * the first child it does not find. The public cardView field and the private root are the same
 * object.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;

import de.caldetix.android.freightweight.R;
import androidx.viewbinding.ViewBindings;

public final class ItemMessageListBinding {
  /**
   * The same card object as cardView, returned by getRoot.
   */
  @NonNull
  private final CardView rootView;

  /**
   * Not looked up by id: bind passes the root itself here, so cardView == getRoot() always holds.
   */
  @NonNull
  public final CardView cardView;

  /**
   * Filled from R.id.guideline2; there is no lookup of an id named guideline.
   */
  @NonNull
  public final Guideline guideline;

  @NonNull
  public final ImageButton imageButtonMore;

  @NonNull
  public final ImageView imageViewMessageStatus;

  /**
   * Bound as a ConstraintLayout here, while FragmentCarWeightListDetailBinding reads the same id
   * as a CardView.
   */
  @NonNull
  public final ConstraintLayout itemLocationCardView;

  @NonNull
  public final TextView labelMessageDate;

  @NonNull
  public final TextView labelMessageSender;

  @NonNull
  public final TextView labelMessageText;

  @NonNull
  public final TextView labelMessageTitle;

  @NonNull
  public final TextView textViewMessageDate;

  @NonNull
  public final TextView textViewMessageSender;

  @NonNull
  public final TextView textViewMessageText;

  @NonNull
  public final TextView textViewMessageTitle;

  private ItemMessageListBinding(@NonNull CardView rootView, @NonNull CardView cardView,
      @NonNull Guideline guideline, @NonNull ImageButton imageButtonMore,
      @NonNull ImageView imageViewMessageStatus, @NonNull ConstraintLayout itemLocationCardView,
      @NonNull TextView labelMessageDate, @NonNull TextView labelMessageSender,
      @NonNull TextView labelMessageText, @NonNull TextView labelMessageTitle,
      @NonNull TextView textViewMessageDate, @NonNull TextView textViewMessageSender,
      @NonNull TextView textViewMessageText, @NonNull TextView textViewMessageTitle) {
    this.rootView = rootView;
    this.cardView = cardView;
    this.guideline = guideline;
    this.imageButtonMore = imageButtonMore;
    this.imageViewMessageStatus = imageViewMessageStatus;
    this.itemLocationCardView = itemLocationCardView;
    this.labelMessageDate = labelMessageDate;
    this.labelMessageSender = labelMessageSender;
    this.labelMessageText = labelMessageText;
    this.labelMessageTitle = labelMessageTitle;
    this.textViewMessageDate = textViewMessageDate;
    this.textViewMessageSender = textViewMessageSender;
    this.textViewMessageText = textViewMessageText;
    this.textViewMessageTitle = textViewMessageTitle;
  }

  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMessageListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false makes inflate return the card itself rather than parent; the attaching, if asked for,
    // is done by hand and only then is bind called.
    View root = inflater.inflate(R.layout.item_message_list, parent, false);
    if (attachToParent) {
      // A null parent with attachToParent true throws a NullPointerException here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMessageListBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The root is cast, not searched for, because findChildViewById looks only below the root
      // and could never return the card itself. A root that is not a CardView throws
      // ClassCastException here, before any child is checked.
      CardView cardView = (CardView) rootView;

      // The id name differs from the field name; renaming the id in the layout means changing this
      // reference, or bind reports guideline2 as missing.
      id = R.id.guideline2;
      Guideline guideline = (Guideline) ViewBindings.findChildViewById(rootView, id);
      if (guideline == null) {
        break missingId;
      }

      id = R.id.imageButtonMore;
      ImageButton imageButtonMore = (ImageButton) ViewBindings.findChildViewById(rootView, id);
      if (imageButtonMore == null) {
        break missingId;
      }

      id = R.id.imageViewMessageStatus;
      ImageView imageViewMessageStatus = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (imageViewMessageStatus == null) {
        break missingId;
      }

      // A view under this id that is not a ConstraintLayout throws ClassCastException here instead
      // of the missing-view error.
      id = R.id.itemLocationCardView;
      ConstraintLayout itemLocationCardView =
          (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (itemLocationCardView == null) {
        break missingId;
      }

      id = R.id.labelMessageDate;
      TextView labelMessageDate = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (labelMessageDate == null) {
        break missingId;
      }

      id = R.id.labelMessageSender;
      TextView labelMessageSender = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (labelMessageSender == null) {
        break missingId;
      }

      id = R.id.labelMessageText;
      TextView labelMessageText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (labelMessageText == null) {
        break missingId;
      }

      id = R.id.labelMessageTitle;
      TextView labelMessageTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (labelMessageTitle == null) {
        break missingId;
      }

      id = R.id.textViewMessageDate;
      TextView textViewMessageDate = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (textViewMessageDate == null) {
        break missingId;
      }

      id = R.id.textViewMessageSender;
      TextView textViewMessageSender = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (textViewMessageSender == null) {
        break missingId;
      }

      id = R.id.textViewMessageText;
      TextView textViewMessageText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (textViewMessageText == null) {
        break missingId;
      }

      id = R.id.textViewMessageTitle;
      TextView textViewMessageTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (textViewMessageTitle == null) {
        break missingId;
      }

      // cardView is passed twice, once as the root and once as the public field, so both refer to
      // one view. The remaining twelve must follow the constructor's order, and the eight
      // TextViews can be swapped without a compile error.
      return new ItemMessageListBinding(cardView, cardView, guideline, imageButtonMore,
          imageViewMessageStatus, itemLocationCardView, labelMessageDate, labelMessageSender,
          labelMessageText, labelMessageTitle, textViewMessageDate, textViewMessageSender,
          textViewMessageText, textViewMessageTitle);
    }
    // id names the first of the twelve lookups that failed; for example, it names guideline2 when
    // the guideline is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
