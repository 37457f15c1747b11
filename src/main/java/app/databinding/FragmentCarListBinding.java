/*
 * Wraps the fragment_car_list layout so a caller can reach its title label and its RecyclerView
 * through fields. A tree from inflate or from the caller goes to bind. bind requires both children
 * and a LinearLayout root, and it returns the binding or throws with the name of the absent id.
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

public final class FragmentCarListBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView labelCarViewTitle;

  /**
   * Only the widget is held here; this class sets neither an adapter nor a layout manager on it.
   */
  @NonNull
  public final RecyclerView listviewCarList;

  private FragmentCarListBinding(@NonNull LinearLayout rootView,
      @NonNull TextView labelCarViewTitle, @NonNull RecyclerView listviewCarList) {
    this.rootView = rootView;
    this.labelCarViewTitle = labelCarViewTitle;
    this.listviewCarList = listviewCarList;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCarListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_car_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCarListBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.labelCarViewTitle;
      TextView labelCarViewTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (labelCarViewTitle == null) {
        break missingId;
      }

      id = R.id.listviewCarList;
      // If this id belongs to a view that is not a RecyclerView, the cast throws
      // ClassCastException instead of reaching the missing-view error.
      RecyclerView listviewCarList = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (listviewCarList == null) {
        break missingId;
      }

      return new FragmentCarListBinding((LinearLayout) rootView, labelCarViewTitle,
          listviewCarList);
    }
    // id is whichever of the two lookups failed first; labelCarViewTitle is reported even when
    // both are missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
