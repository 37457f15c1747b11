/*
 * Binds the fragment_event_select layout: two TextViews and a RecyclerView under a RelativeLayout
 * root. inflate creates the views and defers to bind. bind looks up clubNameText, clubsEventList
 * and eventListLabelText in that order and returns an instance only when all three exist.
 * Otherwise it throws with the resource name of the first one absent.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import de.caldetix.android.freightweight.R;
import androidx.viewbinding.ViewBindings;

public final class EventSelectBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView clubNameText;

  @NonNull
  public final RecyclerView clubsEventList;

  @NonNull
  public final TextView eventListLabelText;

  /**
   * Private; bind is the sole caller and passes only non-null views.
   */
  private EventSelectBinding(@NonNull final RelativeLayout rootView,
      @NonNull final TextView clubNameText, @NonNull final RecyclerView clubsEventList,
      @NonNull final TextView eventListLabelText) {
    this.rootView = rootView;
    this.clubNameText = clubNameText;
    this.clubsEventList = clubsEventList;
    this.eventListLabelText = eventListLabelText;
  }

  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EventSelectBinding inflate(@NonNull final LayoutInflater inflater,
      @Nullable final ViewGroup parent, final boolean attachToParent) {
    // Inflates without attaching so the manual addView below controls attachment; parent must be
    // non-null when attachToParent is true.
    final View root = inflater.inflate(R.layout.fragment_event_select, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EventSelectBinding bind(@NonNull final View rootView) {
    // id holds the view being looked up, so a missing one can be named.
    int id;
    // Order decides which missing view is reported. If clubNameText exists but clubsEventList does
    // not, id holds R.id.clubsEventList at the break and eventListLabelText is never looked up.
    missingId: {
      id = R.id.clubNameText;
      final TextView clubNameText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (clubNameText == null) {
        break missingId;
      }

      id = R.id.clubsEventList;
      final RecyclerView clubsEventList = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (clubsEventList == null) {
        break missingId;
      }

      id = R.id.eventListLabelText;
      final TextView eventListLabelText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (eventListLabelText == null) {
        break missingId;
      }

      // Throws ClassCastException unless the layout root is a RelativeLayout.
      return new EventSelectBinding((RelativeLayout) rootView, clubNameText, clubsEventList,
          eventListLabelText);
    }
    // Only a break reaches here, so id names the first view not found.
    final String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
