/*
 * Shows messages with sender, send time, title, text and a read or unread icon, and keeps one row
 * highlighted. Row views come from the generated ItemMessageListBinding, whose fields give the
 * holder direct access to its child views. ListAdapter diffs new lists with DIFF_CALLBACK, keyed
 * on messageId. Each holder sends row clicks, long clicks and overflow popup menu choices to the
 * single MessageListener with the message at its current adapter position. A row click also moves
 * selectedPosition and rebinds the old and new rows, which onBindViewHolder paints green or light
 * gray.
 */
package app.adapter;

import android.annotation.SuppressLint;
import android.graphics.Color;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.PopupMenu;
import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.ListAdapter;
import androidx.recyclerview.widget.RecyclerView;

import de.caldetix.android.freightweight.R;

import java.text.SimpleDateFormat;
import java.util.Objects;

import app.databinding.ItemMessageListBinding;

import app.data.Message;

public class MessageAdapter extends ListAdapter<Message, MessageAdapter.MessageHolder> {

    private static final DiffUtil.ItemCallback<Message> DIFF_CALLBACK =
            new DiffUtil.ItemCallback<Message>() {
                @Override
                public boolean areContentsTheSame(Message oldItem, Message newItem) {
                    // Sender alias and names are not compared, so changes to them alone do not
                    // rebind the row. sendTime is compared by value.
                    return oldItem.messageId.equals(newItem.messageId)
                            && oldItem.receiverId.equals(newItem.receiverId)
                            && oldItem.senderId.equals(newItem.senderId)
                            && oldItem.sendTime == newItem.sendTime
                            && Objects.equals(oldItem.status, newItem.status)
                            && Objects.equals(oldItem.text, newItem.text)
                            && Objects.equals(oldItem.title, newItem.title);
                }

                @Override
                public boolean areItemsTheSame(Message oldItem, Message newItem) {
                    // Rows match by messageId, and Objects.equals also matches two null ids.
                    return Objects.equals(oldItem.messageId, newItem.messageId);
                }
            };

    /**
     * Callbacks for the row gestures, each given the message at the holder's adapter position when
     * the gesture is handled.
     */
    public interface MessageListener {
        boolean onMenuItemAction(MenuItem item, Message message);
        void onItemClick(Message message);
        void onItemLongClick(Message message);
    }

    private MessageListener listener;
    /**
     * Index into the current list, or -1 when no row is highlighted.
     */
    private int selectedPosition = -1;   // no selection by default

    public MessageAdapter() {
        super(DIFF_CALLBACK);
    }

    public Message getItemAt(int index) {
        return getItem(index);
    }

    @Override
    public void onBindViewHolder(@NonNull MessageHolder holder, int position) {
        Message item = getItem(position);
        holder.bind(item, position);

        // Runs after bind, so a recycled holder never keeps the highlight of the row it showed
        // before.
        holder.setSelected(selectedPosition == position);
    }

    @NonNull
    @Override
    public MessageHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        View itemView = LayoutInflater
                .from(parent.getContext())
                .inflate(R.layout.item_message_list, parent, false);

        // The binding's root becomes the holder's itemView, and the holder keeps the binding so
        // bind can reach the child views.
        ItemMessageListBinding binding = ItemMessageListBinding.inflate(LayoutInflater.from(parent.getContext()), parent,false);
        return new MessageHolder(binding);
    }

    public void setListener(MessageAdapter.MessageListener listener) {
        this.listener = listener;
    }

    public class MessageHolder extends RecyclerView.ViewHolder {

        ItemMessageListBinding binding;

        public MessageHolder(ItemMessageListBinding binding) {
            super(binding.getRoot());
            this.binding = binding;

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
                    // Returning true consumes the long press, so no ordinary click and no
                    // selection change follow it.
                    return true;
                }
            });

            binding.imageButtonMore.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    int adapterPosition = getAdapterPosition();

                    if (listener != null && adapterPosition != RecyclerView.NO_POSITION) {

                        // The popup is anchored to the tapped button and opens only when a
                        // listener is set and the row has a position.
                        PopupMenu popup = new PopupMenu(binding.imageButtonMore.getContext(), view);

                        popup.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
                            @Override
                            public boolean onMenuItemClick(MenuItem menuItem) {
                                // The position is read again when an entry is chosen, since the
                                // list may change while the popup is open. False reports the entry
                                // as unhandled if the row has no position then.
                                int adapterPosition = getAdapterPosition();

                                if (listener != null && adapterPosition != RecyclerView.NO_POSITION) {
                                    return listener.onMenuItemAction(menuItem, getItemAt(adapterPosition));
                                }
                                return false;
                            }
                        });

                        popup.inflate(R.menu.popup_rv_message_actions);
                        popup.setGravity(Gravity.RIGHT);
                        popup.show();
                    }
                }
            });

        }

        @SuppressLint("SetTextI18n")
        public void bind(Message messageItem, int position) {

            // A null item is logged, and bind returns without changing any view or the row tag.
            if(messageItem == null) {
                Log.e("MessageViewAdapter", "bind messageItem = null");
                return;
            }

            // The sender line depends on senderId but shows the alias and names. With a key
            // present, each null name part appears as "null".
            if (messageItem.senderId != null) {
                binding.textViewMessageSender.setText(messageItem.userAlias + " (" + messageItem.userFirstName + ", " + messageItem.userLastName + ")");
            }  else {
                binding.textViewMessageSender.setText("null");
            }

            // sendTime is read as milliseconds since the epoch. It is shown as day.month.year -
            // hours:minutes:seconds on a 24-hour clock, in the default time zone. Zero or negative
            // values show "null". A new formatter is made on each bind, so no instance is shared.
            if (messageItem.sendTime > 0) {
                final SimpleDateFormat sdf = new SimpleDateFormat("dd.MM.yyyy - HH:mm:ss");
                String date = sdf.format(messageItem.sendTime);
                binding.textViewMessageDate.setText(date);
            } else {
                binding.textViewMessageDate.setText("null");
            }

            // A null title and a null text each show the literal text "null".
            if(messageItem.title != null) {
                binding.textViewMessageTitle.setText(messageItem.title);
            } else {
                binding.textViewMessageTitle.setText("null");
            }

            if (messageItem.text != null) {
                binding.textViewMessageText.setText(messageItem.text);
            }  else {
                binding.textViewMessageText.setText("null");
            }

            // Only the exact status "unread" gets the unread icon. A null status or any other
            // value, such as "read" or "Unread", shows the read icon.
            if (messageItem.status != null && messageItem.status.equals("unread")) {
                binding.imageViewMessageStatus.setImageResource(R.drawable.ic_message_unread);
            } else {
                binding.imageViewMessageStatus.setImageResource(R.drawable.ic_message_read);
            }

            // The bound position is stored as the row view's tag.
            itemView.setTag(position);
        }

        public void setSelected(boolean isSelected) {

            // Green marks the selected card and light gray every other card.
            binding.cardView.setCardBackgroundColor(isSelected ? Color.GREEN : Color.LTGRAY);
        }
    }
}
