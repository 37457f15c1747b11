/*
 * Shows clubs from ClubsView rows with name, country, a flag looked up by file name and a fixed
 * logo. ListAdapter diffs incoming lists with DIFF_CALLBACK, keyed on clubKey. A row click moves
 * selectedPosition, rebinds the old and new rows and passes the club to the single
 * ClubSelectListener. A long click passes the club on without changing the selection.
 * onCurrentListChanged carries the selection across list updates by clubKey, and onBindViewHolder
 * turns it into a green or light gray card.
 */
package app.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.ListAdapter;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;
import java.util.Objects;

import de.caldetix.android.roomPart.ClubsView;

import de.caldetix.android.freightweight.R;

/**
 * List of ClubsView rows (club, country, flag) with one highlighted row. Unlike the other lists, it has no popup
 * menu.
 */
public class ClubSelectAdapter extends ListAdapter<ClubsView, ClubSelectAdapter.ClubSelectHolder> {

    private static final DiffUtil.ItemCallback<ClubsView> DIFF_CALLBACK =
            new DiffUtil.ItemCallback<ClubsView>() {
                @Override
                public boolean areContentsTheSame(ClubsView oldItem, ClubsView newItem) {
                    // clubKey and clubName must be non-null here, since equals is called on the
                    // old values. countryName and flagFileName may be null.
                    return oldItem.clubKey.equals(newItem.clubKey)
                            && oldItem.clubName.equals(newItem.clubName)
                            && Objects.equals(oldItem.countryName, newItem.countryName)
                            && Objects.equals(oldItem.flagFileName, newItem.flagFileName);
                }

                @Override
                public boolean areItemsTheSame(ClubsView oldItem, ClubsView newItem) {
                    // Rows match by clubKey alone.
                    return oldItem.clubKey.equals(newItem.clubKey);
                }
            };

    public interface ClubSelectListener {
        void onItemLongClick(ClubsView club);
        void onItemClick(ClubsView club);
    }

    private ClubSelectListener listener;
    /**
     * Index into the current list, or -1 for none. onCurrentListChanged keeps it pointing at the
     * same club when the list is replaced.
     */
    private int selectedPosition = -1;   // no selection by default

    public ClubSelectAdapter() {
        super(DIFF_CALLBACK);
    }

    public ClubsView getItemAt(int index) {
        return getItem(index);
    }

    @Override
    public void onCurrentListChanged(@NonNull List<ClubsView> previousList, @NonNull List<ClubsView> currentList) {
        // With no selection, or an index outside the previous list, selectedPosition is left as it
        // is.
        if (selectedPosition < 0 || selectedPosition >= previousList.size()) {
            return;
        }
        Object selectedKey = previousList.get(selectedPosition).clubKey;
        // Cleared before the search so that it stays -1 when the key is not found.
        selectedPosition = -1;
        for (int i = 0; i < currentList.size(); i++) {
            if (Objects.equals(currentList.get(i).clubKey, selectedKey)) {
                selectedPosition = i;
                break;
            }
        }
    }

    @Override
    public void onBindViewHolder(@NonNull ClubSelectHolder holder, int position) {
        ClubsView item = getItem(position);
        holder.bind(item, position);

        // Applied after bind, so a recycled holder does not keep the highlight of the row it
        // showed before.
        holder.setSelected(selectedPosition == position);
    }

    @NonNull
    @Override
    public ClubSelectHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        View itemView = LayoutInflater
                .from(parent.getContext())
                .inflate(R.layout.item_club_select, parent, false);

        return new ClubSelectHolder(itemView);
    }

    public void setListener(ClubSelectAdapter.ClubSelectListener listener) {
        this.listener = listener;
    }

    public class ClubSelectHolder extends RecyclerView.ViewHolder {

        private final String viewTag = "ClubsViewHolder";
        private final TextView nameView;
        private final ImageView logoView;
        private final TextView countryView;
        private final ImageView flagView;
        private final CardView cardView;

        public ClubSelectHolder(@NonNull View itemView) {
            super(itemView);

            nameView = itemView.findViewById(R.id.textClubName);
            logoView = itemView.findViewById(R.id.imageViewClubLogo);
            countryView = itemView.findViewById(R.id.textCountryName);
            flagView = itemView.findViewById(R.id.imageViewFlag);
            cardView = itemView.findViewById(R.id.cardView);

            // listen for a click anywhere on item view
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    int adapterPosition = getAdapterPosition();
                    if(adapterPosition == RecyclerView.NO_POSITION) {
                        return;
                    }

                    // The old row is rebound first to drop its highlight, and then the clicked row
                    // is rebound to show it.
                    notifyItemChanged(selectedPosition);
                    selectedPosition = adapterPosition;
                    notifyItemChanged(selectedPosition);

                    if (listener != null && adapterPosition != RecyclerView.NO_POSITION) {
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
                    // Consuming the long press keeps an ordinary click, and with it a selection
                    // change, from following.
                    return true;
                }
            });
        }

        public void bind(ClubsView item, int position) {

            String clubName = item.clubName;
            String countryName = item.countryName;

            nameView.setText(clubName);
            countryView.setText(countryName);

            // flag image is looked up as drawable resource by its name
            Context context = itemView.getContext();
            // getIdentifier returns 0 when no drawable of that name exists in this package.
            int flagResId = context.getResources().getIdentifier(item.flagFileName, "drawable", context.getPackageName());
            // The flag shows the drawable found by name, and every row gets the same logo
            // drawable.
            flagView.setImageResource(flagResId);
            logoView.setImageResource(R.drawable.freightweight_logo);

            itemView.setTag(position);
        }

        /**
         * Green marks the selected card and light gray every other card.
         */
        public void setSelected(boolean isSelected) {

            cardView.setCardBackgroundColor(isSelected ? Color.GREEN : Color.LTGRAY);
        }
    }
}
