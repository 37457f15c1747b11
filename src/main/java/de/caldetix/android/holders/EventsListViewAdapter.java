/*
 * Shows a list of EventView rows in a RecyclerView through ListAdapter, which diffs each submitted
 * list with DIFF_CALLBACK and rebinds only the rows that changed. onCreateViewHolder inflates
 * item_event_select into an EventsViewHolder, and onBindViewHolder looks up the item at the
 * position and calls bindTo. Each holder attaches its click handlers once. When a tap happens, the
 * handler reads the holder's current position and the adapter's single listener field, so a
 * listener set after the rows exist still receives taps. Each row shows the name, a localized date
 * and time line, and a status icon with a background color.
 */
package de.caldetix.android.holders;

import android.content.Context;
import android.graphics.Color;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.ListAdapter;
import androidx.recyclerview.widget.RecyclerView;

import java.util.Objects;

import de.caldetix.android.freightweight.R;
import de.caldetix.android.helpers.DateCollection;
import de.caldetix.android.helpers.TimeCollection;
import de.caldetix.android.roomPart.EventView;

public class EventsListViewAdapter extends ListAdapter<EventView, EventsListViewAdapter.EventsViewHolder> {
    private static final String LOG_TAG = "EventsListViewAdapter";

    private static final DiffUtil.ItemCallback<EventView> DIFF_CALLBACK = new DiffUtil.ItemCallback<EventView>() {
        @Override
        public boolean areItemsTheSame(@NonNull EventView oldItem, @NonNull EventView newItem) {
            // Row identity is the event key alone, and Objects.equals lets two null keys match.
            return Objects.equals(oldItem.eventKey, newItem.eventKey);
        }

        @Override
        public boolean areContentsTheSame(@NonNull EventView oldItem, @NonNull EventView newItem) {
            // A difference in any of these ten fields rebinds the row. A change only in fields not
            // listed here does not cause a rebind.
            return oldItem.clubName.equals(newItem.clubName) &&
                    oldItem.clubKey.equals(newItem.clubKey) &&
                    oldItem.eventKey.equals(newItem.eventKey) &&
                    oldItem.canceled.equals(newItem.canceled) &&
                    oldItem.openForWeightData.equals(newItem.openForWeightData) &&
                    oldItem.startDate.equals(newItem.startDate) &&
                    oldItem.endTime.equals(newItem.endTime) &&
                    oldItem.flagFileName.equals(newItem.flagFileName) &&
                    oldItem.startTime.equals(newItem.startTime) &&
                    oldItem.eventName.equals(newItem.eventName);
        }
    };
    /**
     * One listener shared by all holders. While it is null, taps and long presses are ignored.
     */
    private IOnItemClickListener listener;

    public EventsListViewAdapter() {
        super(DIFF_CALLBACK);
    }

    @NonNull
    @Override
    public EventsViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_event_select, parent, false);
        EventsViewHolder holder = new EventsViewHolder(itemView);
        return holder;
    }

    @Override
    public void onBindViewHolder(@NonNull EventsViewHolder holder, int position) {
        EventView currentItem = getItemAtPosition(position);
        holder.bindTo(currentItem, position);
    }

    /**
     * Public wrapper around ListAdapter's protected getItem. The click handlers use it to turn a
     * position into the current item.
     */
    public EventView getItemAtPosition(int position) {
        return getItem(position);
    }

    public void setOnItemClickListener(IOnItemClickListener listener) {
        this.listener = listener;
    }

    /**
     * Receives the EventView the adapter holds at the tapped row's position at the moment of the
     * tap.
     */
    public interface IOnItemClickListener {
        void onItemClick(EventView eventEntity);

        void onItemLongClick(EventView eventEntity);
    }

    public class EventsViewHolder extends RecyclerView.ViewHolder {
        private final String LOG_TAG = "EventsViewHolder";
        private final TextView eventName;
        private final ImageView imageEventStatus;
        private final TextView eventDateTime;

        public EventsViewHolder(@NonNull View itemView) {
            super(itemView);
            eventName = itemView.findViewById(R.id.eventName);
            imageEventStatus = itemView.findViewById(R.id.imageEventStatus);
            eventDateTime = itemView.findViewById(R.id.eventDateTime);

            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The position is read at tap time rather than captured at bind, so the
                    // reported item matches the current list after inserts or removals.
                    // NO_POSITION occurs while a row is being removed or a layout is pending, and
                    // such taps are dropped.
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
                    // Returns true even when there is no listener, so the long press is always
                    // consumed and no ordinary click follows it.
                    return true;
                }
            });
        }

        public void bindTo(EventView currentItem, int position) {
            String userName = currentItem.eventName;
            String userKey = currentItem.eventKey;

            Log.d(LOG_TAG, "populate EventView List event eventKey " + userKey +
                    ", eventName " + userName);

            Context context = itemView.getContext();

            // This tag holds the bind-time position as an Integer, whereas the holder classes tag
            // rows with string keys.
            itemView.setTag(position);

            eventName.setText(userName);
            String startDate = new DateCollection().fromDBDate(currentItem.startDate).toLocalizedString();
            String startTime = new TimeCollection().setFromDBTime(currentItem.startTime).toString();
            String endTime = new TimeCollection().setFromDBTime(currentItem.endTime).toString();

            // The three values fill the placeholders of eventDateTimeString in this order: start
            // date, start time, end time.
            String eventDateTimeText = context.getString(R.string.eventDateTimeString, startDate, startTime, endTime);

            eventDateTime.setText(eventDateTimeText);

            // Same precedence as elsewhere: canceled means red, open means green, and anything
            // else means light gray with the locked padlock.
            if (currentItem.canceled) {
                imageEventStatus.setImageResource(R.drawable.ic_launcher);
                itemView.setBackgroundColor(Color.RED);
            } else {
                if (currentItem.openForWeightData) {
                    imageEventStatus.setImageResource(R.drawable.unlocked_padlock_filled_shape);
                    itemView.setBackgroundColor(Color.GREEN);
                } else {
                    imageEventStatus.setImageResource(R.drawable.lock_square_locked_filled_padlock);
                    itemView.setBackgroundColor(Color.LTGRAY);
                }
            }
        }

        /**
         * Blanks both texts and returns to the locked, light-gray look, which is the same look a
         * bound event gets when it is neither canceled nor open.
         */
        public void clear() {
            eventName.setText("");
            eventDateTime.setText("");
            imageEventStatus.setImageResource(R.drawable.lock_square_locked_filled_padlock);
            itemView.setBackgroundColor(Color.LTGRAY);
        }
    }
}
