package app.data;

import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;

@Dao
public interface SyncDao {

  /**
   * Removes the message with that id. A null key matches nothing.
   */
  @Query("Delete FROM UserMessageEntity where messageId = :key")
  void deleteByKey(String key);

  /**
   * Empties the whole table.
   */
  @Query("DELETE FROM UserMessageEntity")
  void deleteAll();

  @Insert(onConflict= OnConflictStrategy.REPLACE)
  void insert(UserMessageEntity message);

}
