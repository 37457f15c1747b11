/*
 * Shows club events with name, location, a formatted date and time range and a status icon, and
 * keeps one row highlighted. ListAdapter diffs new lists with DIFF_CALLBACK, keyed on eventKey.
 * Each holder sends row clicks, long clicks and overflow popup menu choices to the single
 * EventSelectListener, along with the event at the holder's current adapter position. A row click
 * moves selectedPosition and rebinds the old and new rows. Two colours are set per row: bind
 * paints the row view by event status, and onBindViewHolder then paints the card green or light
 * gray by selection.
 */
package app.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.PopupMenu;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.ListAdapter;
import androidx.recyclerview.widget.RecyclerView;

import app.data.Event2;

import de.caldetix.android.freightweight.R;

import app.freight.DateValue;
import app.freight.TimeValue;

import java.util.Objects;

public class EventSelectAdapter extends ListAdapter<Event2, EventSelectAdapter.EventSelectHolder> {

    private static final DiffUtil.ItemCallback<Event2> DIFF_CALLBACK =
            new DiffUtil.ItemCallback<Event2>() {
                @Override
                public boolean areContentsTheSame(Event2 oldItem, Event2 newItem) {

                    // location is not compared, so a change to it alone does not rebind the row.
                    // The other fields may be null and are compared with Objects.equals.
                    return Objects.equals(oldItem.clubKey, newItem.clubKey)
                            && oldItem.eventKey.equals(newItem.eventKey)
                            && Objects.equals(oldItem.canceled, newItem.canceled)
                            && Objects.equals(oldItem.openForWeightData, newItem.openForWeightData)
                            && Objects.equals(oldItem.startDate, newItem.startDate)
                            && Objects.equals(oldItem.endTime, newItem.endTime)
                            && Objects.equals(oldItem.locationKey, newItem.locationKey)
                            && Objects.equals(oldItem.startTime, newItem.startTime)
                            && Objects.equals(oldItem.eventName, newItem.eventName);
                }

                @Override
                public boolean areItemsTheSame(Event2 oldItem, Event2 newItem) {

                    // Rows match by eventKey alone, so a change to any other field counts as a
                    // content change of the same row.
                    return oldItem.eventKey.equals(newItem.eventKey);
                }
            };

    /**
     * Callbacks for the row gestures, each given the event at the holder's adapter position when
     * the gesture is handled.
     */
    public interface EventSelectListener {
        boolean onMenuItemAction(MenuItem item, Event2 event);
        void onItemClick(Event2 event);
        void onItemLongClick(Event2 event);
    }

    private EventSelectListener listener;
    /**
     * Index into the current list, or -1 when no row is highlighted.
     */
    private int selectedPosition = -1;   // no selection by default

    public EventSelectAdapter() {
        super(DIFF_CALLBACK);
    }

    public Event2 getItemAt(int index) {
        return getItem(index);
    }

    @Override
    public void onBindViewHolder(@NonNull EventSelectHolder holder, int position) {
        Event2 item = getItemAt(position);
        holder.bind(item, position);

        // Runs after bind, so the card colour follows the selection whatever status colour bind
        // gave the row view.
        holder.setSelected(selectedPosition == position);
    }

    @NonNull
    @Override
    public EventSelectHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        View itemView = LayoutInflater
                .from(parent.getContext())
                .inflate(R.layout.item_event_select, parent, false);

        return new EventSelectHolder(itemView);
    }

    public void setListener(EventSelectAdapter.EventSelectListener listener) {
        this.listener = listener;
    }

    public class EventSelectHolder extends RecyclerView.ViewHolder {

        private final String viewTag = "EventsViewHolder";
        private final TextView nameView;
        private final ImageView statusView;
        private final TextView dateView;
        private final CardView cardView;
        private final ImageButton moreButton;
        private final TextView locationView;

        public EventSelectHolder(@NonNull View itemView) {
            super(itemView);

            nameView = itemView.findViewById(R.id.eventName);
            statusView = itemView.findViewById(R.id.imageEventStatus);
            dateView = itemView.findViewById(R.id.eventDateTime);
            cardView = itemView.findViewById(R.id.cardView);
            moreButton = itemView.findViewById(R.id.imageButtonMore);
            locationView = itemView.findViewById(R.id.textViewEventLocation);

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
                                // list may change while the popup is open. False reports the entry
                                // as unhandled if the row has no position then.
                                int adapterPosition = getAdapterPosition();

                                if (listener != null && adapterPosition != RecyclerView.NO_POSITION) {
                                    return listener.onMenuItemAction(menuItem, getItemAt(adapterPosition));
                                }
                                return false;
                            }
                        });

                        popup.inflate(R.menu.popup_rv_event_more_actions);
                        popup.setGravity(Gravity.RIGHT);
                        popup.show();
                    }
                }
            });

        }

        public void bind(Event2 item, int position) {

            String eventName = item.eventName;
            String format;
            String location = item.locationName;

            // A null locationName shows a fixed placeholder text instead.
            if(location == null) {
                location = "No location provided";
            }

            Context context = itemView.getContext();

            itemView.setTag(position);

            nameView.setText(eventName);
            locationView.setText(location);

            // The start date and both times are parsed and formatted by DateValue and TimeValue.
            // They are then placed into the eventDateTimeString resource in the order date, start
            // time, end time.
            String date = new DateValue().parseDate(item.startDate).toLocalizedString();
            String sTime = new TimeValue().parseTime(item.startTime).toString();
            String eTime = new TimeValue().parseTime(item.endTime).toString();

            String eventDate = context.getString(R.string.eventDateTimeString, date, sTime, eTime);

            format = eventDate;
            dateView.setText(format);

            // canceled is checked first, so a canceled event shows the cancel icon on red even
            // when it is also open for weight data. An open event gets the unlocked icon on green,
            // and any other event the locked icon on light gray.
            if(item.canceled) {
                statusView.setImageResource(R.drawable.ic_cancel);
                itemView.setBackgroundColor(Color.RED);
            } else if(item.openForWeightData) {
                statusView.setImageResource(R.drawable.unlocked_padlock_filled_shape);
                itemView.setBackgroundColor(Color.GREEN);
            } else {
                statusView.setImageResource(R.drawable.lock_square_locked_filled_padlock);
                itemView.setBackgroundColor(Color.LTGRAY);
            }
        }

        /**
         * Colours the card by selection, apart from the status colour on the row view, so a
         * selected canceled event has a green card on a red row.
         */
        public void setSelected(boolean isSelected) {

            cardView.setCardBackgroundColor(isSelected ? Color.GREEN : Color.LTGRAY);
        }
    }
}
