/*
 * Binds the fragment_find_user_list layout: an EditText, two ImageButtons, two TextViews and a
 * RecyclerView under a LinearLayout root. inflate creates the tree and hands it to bind. bind
 * resolves the six children one after another and builds the object only when every lookup
 * succeeds; the first failure ends the search and is reported by resource name. The fields are
 * final and public, so callers read the views directly and cannot replace them.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import de.caldetix.android.freightweight.R;
import androidx.viewbinding.ViewBindings;

public final class FindUserListBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditText editTextOwner;

  @NonNull
  public final ImageButton imageButtonFindNow;

  @NonNull
  public final ImageButton imageButtonSelectUser;

  @NonNull
  public final TextView labelOwner;

  @NonNull
  public final TextView labelTitel;

  @NonNull
  public final RecyclerView listViewSearchResults;

  /**
   * Parameters come in the alphabetical order of their ids, the same order bind uses. The two
   * ImageButtons and the two TextViews sit next to each other with the same type, so swapping a
   * pair would still compile but would wire the wrong view to a field.
   */
  private FindUserListBinding(@NonNull final LinearLayout rootView,
      @NonNull final EditText editTextOwner, @NonNull final ImageButton imageButtonFindNow,
      @NonNull final ImageButton imageButtonSelectUser, @NonNull final TextView labelOwner,
      @NonNull final TextView labelTitel,
      @NonNull final RecyclerView listViewSearchResults) {
    this.rootView = rootView;
    this.editTextOwner = editTextOwner;
    this.imageButtonFindNow = imageButtonFindNow;
    this.imageButtonSelectUser = imageButtonSelectUser;
    this.labelOwner = labelOwner;
    this.labelTitel = labelTitel;
    this.listViewSearchResults = listViewSearchResults;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FindUserListBinding inflate(@NonNull final LayoutInflater inflater,
      @Nullable final ViewGroup parent, final boolean attachToParent) {
    // parent is used for layout params even when not attaching; a null parent with attachToParent
    // true throws at addView.
    final View root = inflater.inflate(R.layout.fragment_find_user_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FindUserListBinding bind(@NonNull final View rootView) {
    // id holds the view being looked up, so a missing one can be named.
    int id;
    // Six lookups, each guarded the same way. If only listViewSearchResults is missing, the first
    // five succeed and the block is left with id set to R.id.listViewSearchResults, which then
    // appears in the message.
    missingId: {
      id = R.id.editTextOwner;
      final EditText editTextOwner = (EditText) ViewBindings.findChildViewById(rootView, id);
      if (editTextOwner == null) {
        break missingId;
      }

      id = R.id.imageButtonFindNow;
      // Looked up as an ImageButton; if the view with this id is of another class, the cast throws
      // ClassCastException instead of reporting a missing view.
      final ImageButton imageButtonFindNow =
          (ImageButton) ViewBindings.findChildViewById(rootView, id);
      if (imageButtonFindNow == null) {
        break missingId;
      }

      id = R.id.imageButtonSelectUser;
      // Same type as imageButtonFindNow, so the two are told apart only by id.
      final ImageButton imageButtonSelectUser =
          (ImageButton) ViewBindings.findChildViewById(rootView, id);
      if (imageButtonSelectUser == null) {
        break missingId;
      }

      id = R.id.labelOwner;
      final TextView labelOwner = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (labelOwner == null) {
        break missingId;
      }

      id = R.id.labelTitel;
      final TextView labelTitel = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (labelTitel == null) {
        break missingId;
      }

      id = R.id.listViewSearchResults;
      final RecyclerView listViewSearchResults =
          (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (listViewSearchResults == null) {
        break missingId;
      }

      // The root cast throws ClassCastException if the layout root is not a LinearLayout; the
      // argument order must match the constructor, as noted there.
      return new FindUserListBinding((LinearLayout) rootView, editTextOwner, imageButtonFindNow,
          imageButtonSelectUser, labelOwner, labelTitel, listViewSearchResults);
    }
    // id still holds the lookup that failed, because every assignment comes before its check.
    final String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
