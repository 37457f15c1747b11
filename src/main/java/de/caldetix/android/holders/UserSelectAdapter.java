/*
 * Shows a list of UserEntity rows in a RecyclerView through ListAdapter, which diffs each
 * submitted list with DIFF_CALLBACK and rebinds only the rows that changed. onCreateViewHolder
 * inflates item_user_select into a UserEntityHolder, and onBindViewHolder passes the item at the
 * position to bindTo, which fills alias, first name and last name. Each holder installs its click
 * handlers once. When a tap happens, the handler looks up the row's current position and forwards
 * that item to the adapter's single listener, if one is set.
 */
package de.caldetix.android.holders;

import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.ListAdapter;
import androidx.recyclerview.widget.RecyclerView;

import java.util.Objects;

import de.caldetix.android.freightweight.R;
import app.data.UserEntity;

public class UserSelectAdapter extends ListAdapter<UserEntity, UserSelectAdapter.UserEntityHolder> {
    private static final String LOG_TAG = "UserSelectAdapter";
    private static final DiffUtil.ItemCallback<UserEntity> DIFF_CALLBACK = new DiffUtil.ItemCallback<UserEntity>() {
        @Override
        public boolean areItemsTheSame(@NonNull UserEntity oldItem, @NonNull UserEntity newItem) {
            // Rows are matched by userKey alone. Objects.equals makes two null keys equal, so two
            // such rows count as the same item.
            return Objects.equals(oldItem.userKey, newItem.userKey);
        }

        @Override
        public boolean areContentsTheSame(@NonNull UserEntity oldItem, @NonNull UserEntity newItem) {
            // All four fields are compared with Objects.equals, so null values are allowed.
            // Any difference rebinds the row.
            return Objects.equals(oldItem.userAlias, newItem.userAlias) &&
                    Objects.equals(oldItem.userLastName, newItem.userLastName) &&
                    Objects.equals(oldItem.userFirstName, newItem.userFirstName) &&
                    Objects.equals(oldItem.userKey, newItem.userKey);
        }
    };
    /**
     * One listener shared by every holder. While it is null, taps and long presses do nothing.
     */
    private IOnItemClickListener listener;

    public UserSelectAdapter() {
        super(DIFF_CALLBACK);
    }

    @NonNull
    @Override
    public UserEntityHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_user_select, parent, false);
        UserEntityHolder holder = new UserEntityHolder(itemView);
        return holder;
    }

    @Override
    public void onBindViewHolder(@NonNull UserEntityHolder holder, int position) {
        // Reads the item directly through ListAdapter's getItem. The click handlers use the public
        // getItemAtPosition wrapper instead.
        UserEntity currentItem = getItem(position);
        holder.bindTo(currentItem, position);
    }

    /**
     * Public wrapper around ListAdapter's protected getItem. It turns a tapped position into the
     * current UserEntity.
     */
    public UserEntity getItemAtPosition(int position) {
        return getItem(position);
    }

    public void setOnItemClickListener(UserSelectAdapter.IOnItemClickListener listener) {
        this.listener = listener;
    }

    /**
     * Receives the UserEntity the adapter holds at the tapped row's position at the moment of the
     * tap.
     */
    public interface IOnItemClickListener {
        void onItemClick(UserEntity userEntity);

        void onItemLongClick(UserEntity userEntity);
    }

    public class UserEntityHolder extends RecyclerView.ViewHolder {
        private final String LOG_TAG = "UserEntityHolder";
        private final TextView textViewItemNewUserAlias;
        private final TextView textViewItemNewUserFirstName;
        private final TextView textViewItemNewUserLastName;

        public UserEntityHolder(@NonNull View itemView) {
            super(itemView);
            textViewItemNewUserAlias = itemView.findViewById(R.id.textViewItemNewUserAlias);
            textViewItemNewUserFirstName = itemView.findViewById(R.id.textViewItemNewUserFirstName);
            textViewItemNewUserLastName = itemView.findViewById(R.id.textViewItemNewUserLastName);

            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The position is read at tap time, not at bind, so it follows inserts and
                    // removals. Taps during removal or before layout yield NO_POSITION and are
                    // dropped.
                    int position = getAdapterPosition();
                    if ((listener != null) && (position != RecyclerView.NO_POSITION)) {
                        listener.onItemClick(getItemAtPosition(position));
                    }
                }
            });

            itemView.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    int position = getAdapterPosition();
                    if ((listener != null) && (position != RecyclerView.NO_POSITION)) {
                        listener.onItemLongClick(getItemAtPosition(position));
                    }
                    // Always consumes the long press, even with no listener, so no ordinary click
                    // follows it.
                    return true;
                }
            });
        }

        /**
         * The position argument is not used here, and the row's tag is left unchanged.
         */
        public void bindTo(UserEntity currentItem, int position) {
            textViewItemNewUserAlias.setText(currentItem.userAlias);
            textViewItemNewUserFirstName.setText(currentItem.userFirstName);
            textViewItemNewUserLastName.setText(currentItem.userLastName);

            String userKey = currentItem.userKey;
            String aliasName = currentItem.userAlias;
            String firstName = currentItem.userFirstName;
            String lastName = currentItem.userLastName;

            Log.d(LOG_TAG, "populate UserEntity List user userKey " + userKey +
                    ", alias name " + aliasName +
                    ", first name " + firstName +
                    ", last name " + lastName);

            itemView.getContext();
        }

        /**
         * Blanks all three name fields. The click handlers stay attached.
         */
        public void clear() {
            textViewItemNewUserAlias.setText("");
            textViewItemNewUserFirstName.setText("");
            textViewItemNewUserLastName.setText("");
        }

    }
}
