/*
 * Shows ClubLocation rows (name and link) in a RecyclerView list and keeps one row highlighted.
 * ListAdapter holds the list and uses DIFF_CALLBACK to decide which rows to rebind when a new list
 * arrives. Each holder sends row clicks, long clicks and overflow popup menu choices to the single
 * ClubLocationListener set through setListener. It passes the item at the holder's current adapter
 * position. Row clicks and selectLocation both move selectedPosition and rebind the old and new
 * rows, and bind reads selectedPosition to set the card's selected state.
 */
package app.adapter;

import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.Objects;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.PopupMenu;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.ListAdapter;
import androidx.recyclerview.widget.RecyclerView;

import app.data.ClubLocation;

import de.caldetix.android.freightweight.R;

public class ClubLocationAdapter extends ListAdapter<ClubLocation, ClubLocationAdapter.ClubLocationHolder> {


    /**
     * Rows are matched by key, and their contents are compared on key, name and link.
     */
    private static final DiffUtil.ItemCallback<ClubLocation> DIFF_CALLBACK =
            new DiffUtil.ItemCallback<ClubLocation>() {
                @Override
                public boolean areContentsTheSame(ClubLocation oldItem, ClubLocation newItem) {
                    return oldItem.link != null
                            && newItem.link != null
                            && oldItem.key != null
                            && newItem.key != null
                            && oldItem.name != null
                            && newItem.name != null
                            && oldItem.key.equals(newItem.key)
                            && oldItem.name.equals(newItem.name)
                            && oldItem.link.equals(newItem.link);
                }

                @Override
                public boolean areItemsTheSame(ClubLocation oldItem,
                                 ClubLocation newItem) {
                    // Objects.equals also treats two null keys as the same item.
                    return Objects.equals(oldItem.key, newItem.key);
                }
            };

    /**
     * Callbacks for the row gestures. The item passed is the one at the holder's adapter position
     * at the moment the gesture is handled.
     */
    public interface ClubLocationListener {
        boolean onMenuItemAction(MenuItem item, ClubLocation clubLocationItem);
        void onItemClick(ClubLocation clubLocationItem);
        void onItemLongClick(ClubLocation clubLocationItem);
    }

    private ClubLocationListener listener;
    /**
     * Index into the current list, or -1 when no row is highlighted.
     */
    private int selectedPosition = -1;   // no selection by default
    private com.bumptech.glide.RequestManager glideManager = null;

    public ClubLocationAdapter() {
        super(DIFF_CALLBACK);
    }

    public ClubLocation getItemAt(int index) {
        return getItem(index);
    }

    /**
     * Scans the list in order for the first item whose key equals the argument. On a match it
     * rebinds the previously selected row, stores the new index, rebinds that row and returns the
     * item. With no match it rebinds the old row, clears the selection to -1 and returns null.
     * Example: with keys A, B, C and B selected at index 1, selectLocation("C") rebinds rows 1 and
     * 2 and returns C, while selectLocation("X") rebinds row 1 and returns null.
     */
    public ClubLocation selectLocation(String key) {

        for(int i = 0; i < getItemCount(); i++) {
            ClubLocation item = getItem(i);
            if(item.key.equals(key)) {
                notifyItemChanged(selectedPosition);
                selectedPosition = i;
                notifyItemChanged(selectedPosition);
                return item;
            }
        }

        notifyItemChanged(selectedPosition);
        selectedPosition = -1;
        return null;
    }

    /**
     * bind sets both the texts and the selected state, the latter from selectedPosition.
     */
    @Override
    public void onBindViewHolder(@NonNull ClubLocationHolder holder, int position) {
        ClubLocation item = getItem(position);
        holder.bind(item, position);
    }

    @NonNull
    @Override
    public ClubLocationHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        // The row layout is inflated without attaching it to the parent, because RecyclerView
        // attaches rows itself.
        View itemView = LayoutInflater
                .from(parent.getContext())
                .inflate(R.layout.item_club_location, parent, false);

        return new ClubLocationHolder(itemView);
    }

    public void setListener(ClubLocationAdapter.ClubLocationListener listener) {
        this.listener = listener;
    }

    /**
     * An inner, non-static class, so its listeners can read and change the adapter's
     * selectedPosition and listener and can call notifyItemChanged.
     */
    public class ClubLocationHolder extends RecyclerView.ViewHolder {

        private final String viewTag = "AldaVanFwItemItemHolder";
        private final TextView nameView;
        private final TextView linkView;
        private final ImageView moreButton;
        private final CardView cardView;


        public ClubLocationHolder(@NonNull View itemView) {
            super(itemView);


            nameView = itemView.findViewById(R.id.textViewLocationName);
            linkView = itemView.findViewById(R.id.textViewLocationLink);
            moreButton = itemView.findViewById(R.id.imageButtonMore);
            cardView = itemView.findViewById(R.id.itemLocationCardView);

            // listen for a click anywhere on item view
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    // NO_POSITION means the holder is not tied to a list position right now, so
                    // the click is ignored.
                    int adapterPosition = getAdapterPosition();
                    if(adapterPosition == RecyclerView.NO_POSITION) {
                        return;
                    }

                    // Notifying the old index before overwriting it lets that row redraw without
                    // the highlight. The second call then redraws the clicked row with it.
                    notifyItemChanged(selectedPosition);
                    selectedPosition = adapterPosition;
                    notifyItemChanged(selectedPosition);

                    // return selected data item
                    if(listener != null && adapterPosition != RecyclerView.NO_POSITION) {
                        listener.onItemClick(getItemAt(adapterPosition));
                    }
                }
            });

            itemView.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View view) {
                    int adapterPosition = getAdapterPosition();
                    if (listener != null && adapterPosition != RecyclerView.NO_POSITION) {
                        listener.onItemLongClick(getItemAt(adapterPosition));
                    }
                    // Returning true consumes the long press even when no listener is set, so no
                    // ordinary click and no selection change follow it.
                    return true;
                }
            });

            moreButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    int adapterPosition = getAdapterPosition();
                    if (listener != null && adapterPosition != RecyclerView.NO_POSITION) {

                        // The popup is anchored to the tapped button and opens only when a
                        // listener is set and the row has a position.
                        PopupMenu popup = new PopupMenu(moreButton.getContext(), view);

                        popup.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
                            @Override
                            public boolean onMenuItemClick(MenuItem menuItem) {
                                // The position is read again when an entry is chosen, since the
                                // list may change while the popup is open. If the row has no
                                // position by then, false reports the entry as not handled.
                                int adapterPosition = getAdapterPosition();

                                if (listener != null && adapterPosition != RecyclerView.NO_POSITION) {
                                    return listener.onMenuItemAction(menuItem, getItemAt(adapterPosition));
                                }
                                return false;
                            }
                        });

                        popup.inflate(R.menu.popup_rv_club_location_actions);
                        popup.setGravity(Gravity.RIGHT);
                        popup.show();

                    }
                }
            });
        }

        /**
         * A null link shows the string resource for a missing link, while the name is passed to
         * setText as it is. The bound position is stored as the row view's tag.
         */
        public void bind(ClubLocation item, int position) {

            String name = item.name;
            String link = item.link;

            if(nameView != null) {
                nameView.setText(name);
            }

            if(linkView != null) {
                if(link != null) {
                    linkView.setText(link);
                } else {
                    linkView.setText(R.string.textNoClubLocationLinkProvided);
                }
            }

            setSelected(position == selectedPosition);

            itemView.setTag(position);
        }

        /**
         * Sets the card's view selected state rather than a fixed colour.
         */
        public void setSelected(boolean isSelected) {

            cardView.setSelected(isSelected);
        }
    }
}
