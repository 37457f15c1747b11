/*
 * Binds one EventItem into a list row: the event name, a status icon with a matching background
 * color, and a line with date, times and location. The constructor looks up the views once and
 * tags the row with an empty key. bind fills the views from the item, then stores the caller's key
 * in both the field and the view tag, which is what getItemKey returns. Until bind runs, the key
 * is the empty string.
 */
package de.caldetix.android.holders;

import android.graphics.Color;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import de.caldetix.android.dbHelpers.EventItem;
import de.caldetix.android.freightweight.R;

public class EventItemHolder extends RecyclerView.ViewHolder {
    private final String LOG_TAG = "EventItemHolder";
    private final TextView text1;
    private final ImageView imageButton;
    private final TextView text2;
    /**
     * Row key reported by getItemKey; it is empty until bind stores the caller's key.
     */
    private String itemKey;

    public EventItemHolder(View itemView) {
        super(itemView);
        text1 = (TextView) itemView.findViewById(R.id.eventName);
        imageButton = (ImageView) itemView.findViewById(R.id.imageEventStatus);
        text2 = (TextView) itemView.findViewById(androidx.room.R.id.text2);
        // data is specific for row - save key in tag
        itemKey = "";
        itemView.setTag(itemKey);
    }

    public void bind(EventItem eventItem, String key) {
        String eventName = eventItem.getName();
        String eventStartDate = eventItem.getStartDate();
        String endTime = eventItem.getEndTime();
        String startTime = eventItem.getStartTime();

        String locationID = eventItem.getLocationID();
        boolean isOpenForWeightData = eventItem.isEventOpenForWeightData();
        boolean isCanceled = eventItem.isCanceled();

        // itemKey still holds the previous bind's key at this point, because it is reassigned only
        // at the end of bind.
        Log.d(LOG_TAG, "populate Event List club eventKey " + itemKey + ", location=" + locationID +
                ", StartTime=" + startTime);

        TextView text1 = (TextView) itemView.findViewById(R.id.eventName);
        text1.setText(eventName);
        itemView.setTag(itemKey);

        // Canceled takes precedence over open: a canceled event that is also open still shows red
        // with the launcher icon. An open event shows green with the unlocked padlock, and any
        // other event shows light gray with the locked padlock.
        if (isCanceled) {
            imageButton.setImageResource(R.drawable.ic_launcher);
            itemView.setBackgroundColor(Color.RED);
        } else if (isOpenForWeightData) {
            imageButton.setImageResource(R.drawable.unlocked_padlock_filled_shape);
            itemView.setBackgroundColor(Color.GREEN);
        } else {
            imageButton.setImageResource(R.drawable.lock_square_locked_filled_padlock);
            itemView.setBackgroundColor(Color.LTGRAY);
        }

        // Values are joined as given with no reformatting. For example, date D, times 10:00 and
        // 12:00 and location Hall give "D, 10:00 bis 12:00, Hall".
        text2.setText(eventStartDate + ", "+startTime+" bis "+ endTime + ", " + eventItem.getLocationName());
        // The key is set last, so the field and the view tag both end with the new key.
        itemKey = key;
        itemView.setTag(itemKey);
    }

    public String getItemKey() {
        return itemKey;
    }
}
