/*
 * Shows a club's members in a RecyclerView, one row per ClubMemberView with the alias and member
 * level, plus a more button that opens a popup menu. Submitted lists are diffed by DIFF_CALLBACK,
 * and rows are filled through the holder's bindTo. Taps, long presses and popup menu choices are
 * each forwarded with the row's current item to the single IOnItemClickListener. The listener's
 * return value for a popup choice becomes the menu's result, so the listener decides whether the
 * choice counts as handled.
 */
package de.caldetix.android.holders;

import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.appcompat.widget.PopupMenu;
import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.ListAdapter;
import androidx.recyclerview.widget.RecyclerView;

import de.caldetix.android.freightweight.R;
import de.caldetix.android.roomPart.ClubMemberView;

import java.util.Objects;

public class ClubMemberAdapter extends ListAdapter<ClubMemberView, ClubMemberAdapter.ClubMemberViewHolder> {
    private static final String LOG_TAG = "ClubMemberViewAdapter";

    // implementation of the DiffUtil
    private static final DiffUtil.ItemCallback<ClubMemberView> DIFF_CALLBACK =
            new DiffUtil.ItemCallback<ClubMemberView>() {
                // As a result, the same user listed under two clubs is tracked as two separate
                // rows.
                @Override
                public boolean areItemsTheSame(ClubMemberView oldItem, ClubMemberView newItem) {
                    // Items count as the same when both clubKey and userKey match.
                    return Objects.equals(oldItem.clubKey, newItem.clubKey) &&
                            Objects.equals(oldItem.userKey, newItem.userKey);
                }
                @Override
                public boolean areContentsTheSame(ClubMemberView oldItem, ClubMemberView newItem) {
                    // userAlias is shown by bindTo and is part of this comparison.
                    return  oldItem.clubName.equals(newItem.clubName) &&
                            Objects.equals(oldItem.userAlias, newItem.userAlias) &&
                            oldItem.clubKey.equals(newItem.clubKey) &&
                            oldItem.userKey.equals(newItem.userKey) &&
                            oldItem.memberLevel.equals(newItem.memberLevel) &&
                            oldItem.userFirstName.equals(newItem.userFirstName) &&
                            oldItem.userLastName.equals(newItem.userLastName);

                }
            };

    /**
     * It stays null until setOnItemClickListener is called. Every handler, including the more
     * button and its popup, checks it first.
     */
    private IOnItemClickListener listener;
    public interface IOnItemClickListener {
        void onItemClick(ClubMemberView clubMemberView);
        void onItemLongClick(ClubMemberView clubMemberView);
        /**
         * Returning true marks the menu choice as consumed. The value is passed straight back from
         * the popup's click listener.
         */
        boolean onPopupMenuClicked(MenuItem item, ClubMemberView clubMemberView);
    }


    public ClubMemberAdapter() {
        super(DIFF_CALLBACK);
    }

    @Override
    public ClubMemberAdapter.ClubMemberViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_club_member, parent, false);
        ClubMemberAdapter.ClubMemberViewHolder cvh = new ClubMemberAdapter.ClubMemberViewHolder(v);
        return cvh;
    }

    @Override
    public void onBindViewHolder(ClubMemberViewHolder holder, int position) {
        ClubMemberView cv = getItem(position);
        ClubMemberAdapter.ClubMemberViewHolder cvh = (ClubMemberViewHolder) holder;
        cvh.bindTo(cv, position);
    }

    /**
     * Wraps ListAdapter's protected getItem so the holder's handlers and outside callers can read
     * an item by position. An out-of-range position throws from the underlying list.
     */
    public ClubMemberView getItemAtPosition(int position) {
        ClubMemberView cv = getItem(position);
        return cv;
    }

    /**
     * Replaces any earlier listener. With null, clicks are dropped and the more button opens no
     * popup.
     */
    public void setOnItemClickListener(IOnItemClickListener listener) {
        this.listener = listener;
    }





    public class ClubMemberViewHolder extends RecyclerView.ViewHolder {
        /**
         * Shadows the adapter's LOG_TAG for log lines written from bindTo.
         */
        private final String LOG_TAG = "ClubMemberViewHolder";
        private final TextView textViewAliasName;
        private final TextView textViewIsClubMember;
        private final TextView textViewAccessRights;
        private final ImageButton imageButtonMore;

        public ClubMemberViewHolder(View itemView) {

            super(itemView);
            textViewAliasName = itemView.findViewById(R.id.textViewAliasName);
            textViewIsClubMember = itemView.findViewById(R.id.textViewIsClubMember);
            textViewAccessRights = itemView.findViewById(R.id.textViewAccessRights);
            imageButtonMore = itemView.findViewById(R.id.imageButtonMore);


            itemView.setOnClickListener( new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The position is read at click time so a row shifted by a list update yields
                    // its current item. NO_POSITION drops the click.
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

                    // Consuming the long press keeps an ordinary click from firing after it.
                    return true;
                }
            });

            // A new popup is built on each press, anchored to the pressed button. It is only
            // created when a listener is set and the row still has a valid position.
            imageButtonMore.setOnClickListener( new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    int position = getAdapterPosition();
                    if (listener != null && position != RecyclerView.NO_POSITION) {
                        PopupMenu popup = new PopupMenu(imageButtonMore.getContext(), view);
                        popup.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
                            @Override
                            public boolean onMenuItemClick(MenuItem item) {
                                // The position is read again when the item is chosen, since the
                                // list may have changed while the popup was open. If the row is
                                // gone, false is returned and the choice is left unhandled.
                                int position = getAdapterPosition();
                                if (listener != null && position != RecyclerView.NO_POSITION) {
                                    return listener.onPopupMenuClicked(item, getItemAtPosition(position));
                                }
                                return false;

                            }
                        });
                        // The entries come from the popup_rv_club_user menu resource. The popup is
                        // aligned to the right edge of its anchor.
                        popup.inflate(R.menu.popup_rv_club_user);
                        popup.setGravity(Gravity.RIGHT);
                        popup.show();

                    }

                }

            });
        }

        /**
         * The alias goes to the alias view, and memberLevel is written to both the access-rights
         * view and the club-member view. The position is stored as the row's tag.
         */
        public void bindTo(ClubMemberView clubMemberView, int position) {
            String userAliasName = clubMemberView.userAlias;
            String memberLevel = clubMemberView.memberLevel;



            String userLevel = clubMemberView.memberLevel;

            Log.d(LOG_TAG,  "populate ClubMemberView List userKey " + clubMemberView.userKey +
                    ", userAliasName " + userAliasName + "userLevel " + userLevel);

            textViewAccessRights.setText(userLevel);
            textViewAliasName.setText(userAliasName);
            textViewIsClubMember.setText(userLevel);

            // The tag holds the position as of this bind only. The click handlers use
            // getAdapterPosition instead.
            this.itemView.setTag(position);
        }

        /**
         * Resets the same three text views that bindTo fills. The more button is left as it is.
         */
        public void clear() {
            textViewAccessRights.setText("");
            textViewAliasName .setText("");
            textViewIsClubMember .setText("");
        }

    }
}
