/*
 * Room DAO for ClubLocation rows in LocationEntity: insert overwrites a row with the same key,
 * delete removes by key, and the queries fetch a club's locations sorted by locationName as
 * LiveData, or one location by locationKey.
 */
package app.data;

import androidx.lifecycle.LiveData;
import androidx.room.Dao;
import androidx.room.Delete;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;

import java.util.List;

@Dao
public interface LocationDao {

  @Insert(onConflict= OnConflictStrategy.REPLACE)
  void insert(ClubLocation loc);

  @Delete
  void delete(ClubLocation loc);

  @Query("SELECT * FROM LocationEntity WHERE clubKey = :clubKey ORDER BY locationName")
  LiveData<List<ClubLocation>> getLocationsByClub(String clubKey);

  @Query("SELECT * FROM LocationEntity WHERE locationKey = :locationKey")
  ClubLocation getLocationByKey(String locationKey);
}
