/*
 * Declares the Room operations on ClubEntity: an insert that replaces a conflicting row, a delete
 * by entity, a read of all clubs and a lookup by clubKey.
 */
package de.caldetix.android.roomPart;

import androidx.room.Dao;
import androidx.room.Delete;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;

import java.util.List;

@Dao
public interface ClubDao {
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    public void insert(ClubEntity club);

    @Delete
    public void delete(ClubEntity club);

    @Query("SELECT * FROM ClubEntity")
    public List<ClubEntity> getAll();

    @Query("SELECT * FROM ClubEntity WHERE clubKey = :clubKey")
    public ClubEntity getClubById(String clubKey);

}
