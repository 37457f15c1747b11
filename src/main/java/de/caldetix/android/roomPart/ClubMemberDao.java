/*
 * Room access interface for membership rows: insert or replace, delete by primary key, observe all
 * rows or one club's rows, and look up a member's level.
 */
package de.caldetix.android.roomPart;

import androidx.lifecycle.LiveData;
import androidx.room.Dao;
import androidx.room.Delete;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;

import java.util.List;

@Dao
public interface ClubMemberDao {
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insert(ClubMemberEntity user);

    @Delete()
    void delete(ClubMemberEntity user);

    @Query("SELECT * FROM ClubMemberEntity")
    LiveData<List<ClubMemberEntity>> getAll();

    @Query("SELECT * FROM ClubMemberEntity WHERE clubKey = :idClub")
    LiveData<List<ClubMemberEntity>> getMembersByClubId(String idClub);

    /**
     * Returns one value: if several rows match the club and user pair, only the first row's level
     * comes back, and null when none match.
     */
    @Query("SELECT memberLevel FROM ClubMemberEntity WHERE clubKey = :idClub AND userKey=:idUser")
    String getUserLevelById(String idClub, String idUser);
}
