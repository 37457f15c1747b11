/*
 * Observes the messages addressed to one receiver from the message view, oldest send time first.
 */
package app.data;

import androidx.lifecycle.LiveData;
import androidx.room.Dao;
import androidx.room.Query;

import java.util.List;

@Dao
public interface UserMessageViewDao {
    @Query("SELECT * FROM UserMessageView WHERE receiverId = :receiverId ORDER BY sendTime")
    LiveData<List<Message>> getMessagesForReceiver(String receiverId);
}
