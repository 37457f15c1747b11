/*
 * Binds a MessageItem into a list row showing sender, send time, title and text. A null field
 * clears its view. The row's key is kept in a field and in the view tag so that getItemKey and the
 * tag agree after bind.
 */
package de.caldetix.android.holders;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import de.caldetix.android.dbHelpers.MessageItem;
import de.caldetix.android.freightweight.R;

import java.text.SimpleDateFormat;

public class MessageItemHolder extends RecyclerView.ViewHolder {
    private final TextView textViewMessageSender;
    private final TextView textViewMessageDate;
    private final TextView textViewMessageTitle;
    private final TextView textViewMessageText;
    /**
     * Empty until bind runs, then the key passed to the latest bind.
     */
    private String itemKey;

    public MessageItemHolder(View itemView) {
        super(itemView);
        textViewMessageSender = (TextView) itemView.findViewById(R.id.textViewMessageSender);
        textViewMessageDate = (TextView) itemView.findViewById(R.id.textViewMessageDate);
        textViewMessageTitle = (TextView) itemView.findViewById(R.id.textViewMessageTitle);
        textViewMessageText = (TextView) itemView.findViewById(R.id.textViewMessageText);
        // data is specific for row - save key in tag
        itemKey = "";
        itemView.setTag(itemKey);
    }

    public void bind(MessageItem messageItem, String key) {
        // A null field clears its view, so a recycled row does not keep the previous message's
        // value for that field.
        if(messageItem.getSenderId() != null) {
            textViewMessageSender.setText(messageItem.getSenderId());
        } else {
            textViewMessageSender.setText("");
        }
        if(messageItem.getSendTime() != null) {
            // Pattern is day.month.year, a dash, then 24-hour time with seconds. A new formatter
            // is created on every bind and uses the default locale and time zone.
            SimpleDateFormat sdf = new SimpleDateFormat("dd.MM.yyyy - HH:mm:ss");
            String dateAsString = sdf.format(messageItem.getSendTime());
            textViewMessageDate.setText(dateAsString);
        } else {
            textViewMessageDate.setText("");
        }
        if(messageItem.getTitle() != null) {
            textViewMessageTitle.setText(messageItem.getTitle());
        } else {
            textViewMessageTitle.setText("");
        }
        if(messageItem.getText() != null) {
            textViewMessageText.setText(messageItem.getText());
        } else {
            textViewMessageText.setText("");
        }
        // The key is stored after the views are filled, replacing the empty key set in the
        // constructor.
        itemKey = key;
        itemView.setTag(itemKey);
    }

    public String getItemKey() {
        return itemKey;
    }
}
