/*
 * Lists clubs for selection, each row showing the club name, the country name, a country flag and
 * a fixed logo. Submitted lists are diffed by clubKey through DIFF_CALLBACK, and the holder's
 * bindTo fills each row, looking up the flag image at run time from flagFileName. Taps and long
 * presses on a row go, with that row's current item, to the single IOnItemClickListener set
 * through setOnItemClickListener.
 */
package de.caldetix.android.holders;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.ListAdapter;
import androidx.recyclerview.widget.RecyclerView;

import de.caldetix.android.freightweight.R;
import de.caldetix.android.roomPart.ClubsView;

import java.util.Objects;

public class ClubsViewAdapter extends ListAdapter<ClubsView, ClubsViewAdapter.ClubsViewHolder> {
    private static final String LOG_TAG = "ClubsViewAdapter";

    // implementation of the DiffUtil
    private static final DiffUtil.ItemCallback<ClubsView> DIFF_CALLBACK =
            new DiffUtil.ItemCallback<ClubsView>() {
                @Override
                public boolean areItemsTheSame(ClubsView oldItem, ClubsView newItem) {
                    // Rows are matched by clubKey alone. Objects.equals treats two null keys as
                    // the same item.
                    return Objects.equals(oldItem.clubKey, newItem.clubKey);
                }
                @Override
                public boolean areContentsTheSame(ClubsView oldItem, ClubsView newItem) {
                    // A change in countryName or flagFileName counts as a content change, so the
                    // row is rebound and its flag looked up again.
                    return  oldItem.clubName.equals(newItem.clubName) &&
                            oldItem.clubKey.equals(newItem.clubKey) &&
                            oldItem.countryKey.equals(newItem.countryKey) &&
                            oldItem.countryName.equals(newItem.countryName) &&
                            oldItem.flagFileName.equals(newItem.flagFileName);

                }
            };

    /**
     * It stays null until setOnItemClickListener is called, and both row handlers check it before
     * forwarding.
     */
    private IOnItemClickListener listener;
    public interface IOnItemClickListener {
        void onItemClick(ClubsView clubsView);
        void onItemLongClick(ClubsView clubsView);
    }


    public ClubsViewAdapter() {
        super(DIFF_CALLBACK);
    }

    @Override
    public ClubsViewAdapter.ClubsViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_club_select, parent, false);
        ClubsViewAdapter.ClubsViewHolder cvh = new ClubsViewAdapter.ClubsViewHolder(v);
        return cvh;
    }

    @Override
    public void onBindViewHolder(ClubsViewHolder holder, int position) {
        ClubsView cv = getItem(position);
        ClubsViewAdapter.ClubsViewHolder cvh = (ClubsViewHolder) holder;
        cvh.bindTo(cv, position);
    }


    /**
     * Wraps ListAdapter's protected getItem for the holder's click handlers and outside callers.
     * An out-of-range position throws from the underlying list.
     */
    public ClubsView getItemAtPosition(int position) {
        ClubsView cv = getItem(position);
        return cv;
    }

    public class ClubsViewHolder extends RecyclerView.ViewHolder {
        private final String LOG_TAG = "ClubsViewHolder";

        private final ImageView imageClubLogo;
        private final TextView textClubName;
        private final ImageView imageViewFlag;
        private final TextView textCountryName;

        /**
         * The four row views are looked up once and reused on every rebind of this recycled
         * holder.
         */
        public ClubsViewHolder(View itemView) {
            super(itemView);
            textClubName = itemView.findViewById(R.id.textClubName);
            imageClubLogo = itemView.findViewById(R.id.imageViewClubLogo);
            textCountryName= itemView.findViewById(R.id.textCountryName);
            imageViewFlag = itemView.findViewById(R.id.imageViewFlag);

            itemView.setOnClickListener( new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The position is read at click time, so a row moved by a list update reports
                    // its current club. NO_POSITION drops the click.
                    int position = getAdapterPosition();
                    if (listener != null && position != RecyclerView.NO_POSITION) {
                        listener.onItemClick(getItemAtPosition(position) );
                    }
                }
            });
            itemView.setOnLongClickListener( new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View view) {
                    int position = getAdapterPosition();
                    if (listener != null && position != RecyclerView.NO_POSITION) {
                        listener.onItemLongClick(getItemAtPosition(position) );
                    }

                    // Returning true consumes the long press, so no ordinary click follows it.
                    return true;
                }
            });
        }

        public void bindTo(ClubsView clubsView, int position) {
            String clubName = clubsView.clubName;
            String clubKey = clubsView.clubKey;
            String countryName = clubsView.countryName;
            Log.d(LOG_TAG,  "populate ClubsView List club eventKey " + clubKey + ", clubName " + clubName);

            textClubName.setText(clubName);
            textCountryName.setText(countryName);

            // flag drawable is looked up by its file name
            Context context = this.itemView.getContext();
            // getIdentifier searches the app's own package for a drawable whose resource name
            // equals flagFileName, with no extension. It returns 0 when no drawable has that name.
            int flagId = context.getResources().getIdentifier(clubsView.flagFileName,"drawable",context.getPackageName());
            imageViewFlag.setImageResource(flagId);

            // Every row shows the same app logo; nothing in the item selects it.
            imageClubLogo.setImageResource(R.drawable.freightweight_logo);

            // The tag records the position as of this bind only. The click handlers use
            // getAdapterPosition instead.
            this.itemView.setTag(position);
            
            
        }

        /**
         * Empties both texts but resets both image views to the europeanunion drawable instead of
         * clearing them.
         */
        public void clear() {
            textClubName.setText("");
            textCountryName .setText("");
            imageViewFlag.setImageResource(R.drawable.europeanunion);
            imageClubLogo.setImageResource(R.drawable.europeanunion);
            
            
        }

    }


    /**
     * Replaces any earlier listener. Passing null stops click forwarding.
     */
    public void setOnItemClickListener(IOnItemClickListener listener) {
        this.listener = listener;
    }



}
