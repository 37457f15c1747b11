/*
 * Wraps the views of the fragment_club_member_list layout in one object, so callers reach its
 * RecyclerView, Button and TextView through typed fields instead of repeated lookups. inflate
 * builds the view tree and hands it to bind. bind finds each required child by id in a fixed
 * order, then either returns a filled instance or throws an exception naming the first view it
 * could not find. The instance holds nothing but these final references.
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

import de.caldetix.android.freightweight.R;
import androidx.viewbinding.ViewBindings;

public final class ClubMemberListBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView clubMemberListView;

  @NonNull
  public final Button floatingAddClubMember;

  @NonNull
  public final TextView textView18;

  private ClubMemberListBinding(@NonNull final LinearLayout rootView,
      @NonNull final RecyclerView clubMemberListView, @NonNull final Button floatingAddClubMember,
      @NonNull final TextView textView18) {
    this.rootView = rootView;
    this.clubMemberListView = clubMemberListView;
    this.floatingAddClubMember = floatingAddClubMember;
    this.textView18 = textView18;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ClubMemberListBinding inflate(@NonNull final LayoutInflater inflater,
      @Nullable final ViewGroup parent, final boolean attachToParent) {
    // Passing parent with attachToRoot false still lets the inflater build layout params that fit
    // parent. Attaching is then done by hand, so parent must be non-null whenever attachToParent
    // is true, or addView throws a NullPointerException.
    final View root = inflater.inflate(R.layout.fragment_club_member_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ClubMemberListBinding bind(@NonNull final View rootView) {
    // id holds the view being looked up, so a missing one can be named.
    int id;
    // Each failed lookup breaks out of this block with id still set to the view it was seeking.
    // For example, if clubMemberListView is found but floatingAddClubMember is absent, the message
    // names floatingAddClubMember and the textView18 lookup never runs.
    missingId: {
      id = R.id.clubMemberListView;
      final RecyclerView clubMemberListView =
          (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (clubMemberListView == null) {
        break missingId;
      }

      id = R.id.floatingAddClubMember;
      final Button floatingAddClubMember =
          (Button) ViewBindings.findChildViewById(rootView, id);
      if (floatingAddClubMember == null) {
        break missingId;
      }

      id = R.id.textView18;
      final TextView textView18 =
          (TextView) ViewBindings.findChildViewById(rootView, id);
      if (textView18 == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the layout's root is not a LinearLayout.
      return new ClubMemberListBinding(
          (LinearLayout) rootView,
          clubMemberListView,
          floatingAddClubMember,
          textView18);
    }
    // getResourceName turns the numeric id into its package:type/entry name for the message, and
    // throws Resources.NotFoundException if rootView's resources do not know the id.
    final String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
