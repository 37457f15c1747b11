/*
 * Binds the fragment_message_list layout: a Barrier, two Buttons, a TextView and a RecyclerView
 * under a ConstraintLayout root. inflate creates the views and passes the root to bind. bind
 * resolves the five children in a fixed order and stops at the first that is missing, turning its
 * id into a readable name for the exception. Every field of a returned instance is non-null and
 * never reassigned.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import de.caldetix.android.freightweight.R;
import androidx.viewbinding.ViewBindings;

public final class MessageListBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Barrier barrier;

  @NonNull
  public final Button imageButtonDeleteAllMessages;

  @NonNull
  public final Button imageButtonMarkAllRead;

  @NonNull
  public final TextView labelTitle;

  @NonNull
  public final RecyclerView listViewMessageList;

  /**
   * The two Button parameters are adjacent and share a type, so their order must match bind's call
   * exactly; a swap would compile and give each field the other's view.
   */
  private MessageListBinding(@NonNull final ConstraintLayout rootView,
      @NonNull final Barrier barrier, @NonNull final Button imageButtonDeleteAllMessages,
      @NonNull final Button imageButtonMarkAllRead, @NonNull final TextView labelTitle,
      @NonNull final RecyclerView listViewMessageList) {
    this.rootView = rootView;
    this.barrier = barrier;
    this.imageButtonDeleteAllMessages = imageButtonDeleteAllMessages;
    this.imageButtonMarkAllRead = imageButtonMarkAllRead;
    this.labelTitle = labelTitle;
    this.listViewMessageList = listViewMessageList;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MessageListBinding inflate(@NonNull final LayoutInflater inflater,
      @Nullable final ViewGroup parent, final boolean attachToParent) {
    // parent only shapes the layout params unless attachToParent is true, in which case it must be
    // non-null.
    final View root = inflater.inflate(R.layout.fragment_message_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MessageListBinding bind(@NonNull final View rootView) {
    // id holds the view being looked up, so a missing one can be named.
    int id;
    // The Barrier is looked up and required like any other view, so removing it from the layout
    // makes bind throw even though the code here never reads it beyond storing it.
    missingId: {
      id = R.id.barrier;
      final Barrier barrier = (Barrier) ViewBindings.findChildViewById(rootView, id);
      if (barrier == null) {
        break missingId;
      }

      // Looked up as a Button; a view of another class under this id makes the cast throw
      // ClassCastException, not the missing-view exception.
      id = R.id.imageButtonDeleteAllMessages;
      final Button imageButtonDeleteAllMessages = (Button) ViewBindings.findChildViewById(rootView, id);
      if (imageButtonDeleteAllMessages == null) {
        break missingId;
      }

      // Shares its type with imageButtonDeleteAllMessages; only the id separates them.
      id = R.id.imageButtonMarkAllRead;
      final Button imageButtonMarkAllRead = (Button) ViewBindings.findChildViewById(rootView, id);
      if (imageButtonMarkAllRead == null) {
        break missingId;
      }

      id = R.id.labelTitle;
      final TextView labelTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (labelTitle == null) {
        break missingId;
      }

      // Last lookup: if it fails, id is R.id.listViewMessageList and the other four were already
      // found.
      id = R.id.listViewMessageList;
      final RecyclerView listViewMessageList = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (listViewMessageList == null) {
        break missingId;
      }

      // Throws ClassCastException unless the layout root is a ConstraintLayout.
      return new MessageListBinding((ConstraintLayout) rootView, barrier,
          imageButtonDeleteAllMessages, imageButtonMarkAllRead, labelTitle, listViewMessageList);
    }
    // Reached only by a break, so id is the first view bind could not find.
    final String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
