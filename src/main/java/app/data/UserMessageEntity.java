/*
 * Room table row for one message, keyed by messageId. The constructor takes the key separately and
 * copies receiver, sender, status, text, title and send time from a message item.
 */
package app.data;

import androidx.annotation.NonNull;
import androidx.room.Entity;
import androidx.room.PrimaryKey;

import de.caldetix.android.dbHelpers.MessageItem;

@Entity
public class UserMessageEntity {
    public UserMessageEntity(@NonNull String mid, @NonNull MessageItem messageItem)
    {
        super();
        messageId = mid;

        receiverId = messageItem.getReceiverId();
        senderId = messageItem.getSenderId();
        status = messageItem.getStatus();
        text = messageItem.getText();
        title = messageItem.getTitle();
        sendTime = messageItem.getSendTime();
    }

    @NonNull
    @PrimaryKey
    public String messageId;

    public String receiverId;
    public String senderId;
    /**
     * Boxed so the time may be absent, in which case the writer stores NULL.
     */
    public Long sendTime;
    public String status;
    public String text;
    public String title;


}
