/*
 * Room DAO: insert overwrites a ClubEntity with the same primary key; delete removes it by key.
 */
package app.data;

import androidx.room.Dao;
import androidx.room.Delete;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;

@Dao
public interface ClubDao2 {
  @Insert(onConflict= OnConflictStrategy.REPLACE)
  void insert(ClubEntity club);

  @Delete()
  void delete(ClubEntity club);
}
