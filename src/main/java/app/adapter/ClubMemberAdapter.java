/*
 * Shows club members in a RecyclerView list with a display name, an access label and a membership
 * label, and keeps one row highlighted. ListAdapter keeps the list and uses DIFF_CALLBACK, which
 * matches rows by clubMemberKey, to pick the rows to rebind. Each holder sends row clicks, long
 * clicks and overflow popup menu choices to the single ClubMemberListener, passing the member at
 * the holder's current adapter position. A row click moves selectedPosition and rebinds the old
 * and new rows. onBindViewHolder then colours each card green when its index is selected and light
 * gray otherwise.
 */
package app.adapter;

import android.graphics.Color;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.PopupMenu;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.ListAdapter;
import androidx.recyclerview.widget.RecyclerView;

import java.util.Objects;

import app.data.ClubMember;

import de.caldetix.android.freightweight.R;

import app.freight.UserLevels;

public class ClubMemberAdapter extends ListAdapter<ClubMember, ClubMemberAdapter.ClubMemberHolder> {

    private static final DiffUtil.ItemCallback<ClubMember> DIFF_CALLBACK =
            new DiffUtil.ItemCallback<ClubMember>() {
                @Override
                public boolean areContentsTheSame(ClubMember oldItem, ClubMember newItem) {

                    // userAlias is compared too, so a change to the alias alone rebinds the row,
                    // since bind shows it.
                    return oldItem.clubKey.equals(newItem.clubKey)
                            && Objects.equals(oldItem.userAlias, newItem.userAlias)
                            && oldItem.clubMemberKey.equals(newItem.clubMemberKey)
                            && oldItem.userKey.equals(newItem.userKey)
                            && oldItem.memberLevel.equals(newItem.memberLevel)
                            && oldItem.userLastName.equals(newItem.userLastName)
                            && oldItem.userFirstName.equals(newItem.userFirstName);
                }

                @Override
                public boolean areItemsTheSame(ClubMember oldItem, ClubMember newItem) {

                    // Two items are the same member when their clubMemberKey matches, even if
                    // level or names differ. Such differences then count as a content change of
                    // that row.
                    return oldItem.clubMemberKey.equals(newItem.clubMemberKey);
                }
            };

    /**
     * Callbacks for the row gestures, each given the member at the holder's adapter position when
     * the gesture is handled.
     */
    public interface ClubMemberListener {
        boolean onMenuItemAction(MenuItem item, ClubMember clubMember);
        void onItemClick(ClubMember clubMember);
        void onItemLongClick(ClubMember clubMember);
    }

    private ClubMemberListener listener;
    /**
     * Index into the current list, or -1 when nothing is highlighted.
     */
    private int selectedPosition = -1;   // no selection by default

    public ClubMemberAdapter() {
        super(DIFF_CALLBACK);
    }

    public ClubMember getItemAt(int index) {
        return getItem(index);
    }

    @Override
    public void onBindViewHolder(@NonNull ClubMemberHolder holder, int position) {
        ClubMember item = getItem(position);
        holder.bind(item, position);

        // Runs after bind, so the card colour follows selectedPosition even for a recycled holder
        // that showed a different row before.
        holder.setSelected(selectedPosition == position);
    }

    @NonNull
    @Override
    public ClubMemberHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        View itemView = LayoutInflater
                .from(parent.getContext())
                .inflate(R.layout.item_club_member, parent, false);

        return new ClubMemberHolder(itemView);
    }

    public void setListener(ClubMemberAdapter.ClubMemberListener listener) {
        this.listener = listener;
    }

    /**
     * An inner class, so its click handlers can update selectedPosition and call notifyItemChanged
     * on the adapter.
     */
    public class ClubMemberHolder extends RecyclerView.ViewHolder {

        private final String viewTag = "ClubMemberViewHolder";
        private final TextView nameView;
        private final TextView isMemberView;
        private final TextView accessView;
        private final ImageButton moreButton;
        private final CardView cardView;

        public ClubMemberHolder(@NonNull View itemView) {
            super(itemView);

            nameView = itemView.findViewById(R.id.textViewAliasName);
            isMemberView = itemView.findViewById(R.id.textViewIsClubMember);
            accessView = itemView.findViewById(R.id.textViewAccessRights);
            moreButton = itemView.findViewById(R.id.imageButtonMore);
            cardView = itemView.findViewById(R.id.itemLocationCardView);

            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Clicks are ignored while the holder has no list position.
                    int adapterPosition = getAdapterPosition();
                    if(adapterPosition == RecyclerView.NO_POSITION) {
                        return;
                    }

                    // Rebinding the old index first clears its highlight, and the second call
                    // highlights the clicked row.
                    notifyItemChanged(selectedPosition);
                    selectedPosition = adapterPosition;
                    notifyItemChanged(selectedPosition);

                    if (listener != null && adapterPosition != RecyclerView.NO_POSITION) {

                        ClubMember internalItem = getItemAt(adapterPosition);
                        listener.onItemClick(internalItem);
                    }
                }
            });

            itemView.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View view) {
                    int adapterPosition = getAdapterPosition();
                    if (listener != null && adapterPosition != RecyclerView.NO_POSITION) {
                        ClubMember internalItem = getItemAt(adapterPosition);
                        listener.onItemLongClick(internalItem);
                    }
                    // Returning true consumes the long press, so no ordinary click and no
                    // selection change follow it.
                    return true;
                }
            });

            moreButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    int adapterPosition = getAdapterPosition();
                    if (listener != null && adapterPosition != RecyclerView.NO_POSITION) {

                        // The popup is anchored to the tapped button and only opens when a
                        // listener is set and the row has a position.
                        PopupMenu popup = new PopupMenu(moreButton.getContext(), view);

                        popup.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
                            @Override
                            public boolean onMenuItemClick(MenuItem menuItem) {
                                // The position is read again when an entry is chosen, since the
                                // list may change while the popup is open. False leaves the entry
                                // unhandled when the row has no position then.
                                int adapterPosition = getAdapterPosition();

                                if (listener != null && adapterPosition != RecyclerView.NO_POSITION) {
                                    return listener.onMenuItemAction(menuItem, getItemAt(adapterPosition));
                                }
                                return false;
                            }
                        });

                        popup.inflate(R.menu.popup_rv_club_user);
                        popup.setGravity(Gravity.RIGHT);
                        popup.show();

                    }
                }
            });
        }

        public void bind(ClubMember item, int position) {

            // Builds "alias (first, last)" by string concatenation, so each null part appears as
            // the text "null". For example, alias "rider1", first name "A" and a null last name
            // give "rider1 (A, null)".
            String aliasName = item.userAlias + " (" + item.userFirstName + ", " + item.userLastName + ")";
            String memberLevel = item.memberLevel;

            nameView.setText(aliasName);

            // memberLevel must be non-null, since equals is called on it. Three known levels map
            // to fixed access labels, and any other level, including levelGuest, falls through to
            // the last branch.
            if(memberLevel.equals(UserLevels.levelClubAdmin)) {
                accessView.setText("Club Admin");
            } else if(memberLevel.equals(UserLevels.levelUser)) {
                accessView.setText("Club Mitglied");
            } else if(memberLevel.equals(UserLevels.levelWaage)) {
                accessView.setText("Waage");
            } else {
                accessView.setText("Gast");
            }

            // levelClubAdmin and levelUser both get the member label, and levelGuest and
            // levelWaage each get their own label. Any other level shows the prefix followed by
            // the raw value, so a level "x" gives "Unbekannt x" in this row and "Gast" in the
            // access row.
            if(memberLevel.equals(UserLevels.levelClubAdmin) || memberLevel.equals(UserLevels.levelUser)) {
                isMemberView.setText("Mitglied");
            } else if(memberLevel.equals(UserLevels.levelGuest)) {
                isMemberView.setText("Regelm\u00e4\u00dfiger Gastfahrer");
            } else if(memberLevel.equals((UserLevels.levelWaage))) {
                isMemberView.setText("Waagen Bediener");
            } else {
                isMemberView.setText("Unbekannt " + memberLevel);
            }

            // The bound position is stored as the row view's tag.
            itemView.setTag(position);
        }

        public void setSelected(boolean isSelected) {

            // Green marks the selected row and light gray every other row.
            cardView.setCardBackgroundColor(isSelected ? Color.GREEN : Color.LTGRAY);
        }
    }
}
