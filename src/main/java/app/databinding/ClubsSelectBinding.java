/*
 * Holds typed references to the RecyclerView and TextView of the fragment_clubs_select layout.
 * inflate creates the view tree and passes it to bind. bind looks up clubsListView and then
 * textView18, and either returns an instance or throws an exception naming the view that is
 * missing.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import de.caldetix.android.freightweight.R;
import androidx.viewbinding.ViewBindings;

public final class ClubsSelectBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView clubsListView;

  @NonNull
  public final TextView textView18;

  /**
   * Reached only from bind, which supplies views it has already checked against null.
   */
  private ClubsSelectBinding(@NonNull final LinearLayout rootView,
      @NonNull final RecyclerView clubsListView, @NonNull final TextView textView18) {
    this.rootView = rootView;
    this.clubsListView = clubsListView;
    this.textView18 = textView18;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ClubsSelectBinding inflate(@NonNull final LayoutInflater inflater,
      @Nullable final ViewGroup parent, final boolean attachToParent) {
    // parent only shapes the layout params here; attachToParent true with a null parent fails at
    // addView.
    final View root = inflater.inflate(R.layout.fragment_clubs_select, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ClubsSelectBinding bind(@NonNull final View rootView) {
    // id holds the view being looked up, so a missing one can be named.
    int id;
    // If clubsListView is missing, the break happens before id becomes textView18. The error
    // therefore reports clubsListView even when textView18 is also absent.
    missingId: {
      id = R.id.clubsListView;
      final RecyclerView clubsListView =
          (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (clubsListView == null) {
        break missingId;
      }

      id = R.id.textView18;
      final TextView textView18 =
          (TextView) ViewBindings.findChildViewById(rootView, id);
      if (textView18 == null) {
        break missingId;
      }

      // Throws ClassCastException if the root of the layout is not a LinearLayout.
      return new ClubsSelectBinding((LinearLayout) rootView, clubsListView,
          textView18);
    }
    final String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
