/*
 * Room queries over ClubMemberView: observe all members, observe one club's members, or fetch one
 * club and user pair directly.
 */
package de.caldetix.android.roomPart;

import androidx.lifecycle.LiveData;
import androidx.room.Dao;
import androidx.room.Query;

import java.util.List;

@Dao
public interface ClubMemberViewDao {
    @Query("SELECT * FROM ClubMemberView")
    LiveData<List<ClubMemberView>> getAllLiveData();


    @Query("SELECT * FROM ClubMemberView WHERE clubKey=:clubKey")
    LiveData<List<ClubMemberView>> getAllLiveDataByClubKey(String clubKey);

    /**
     * Returns null when the pair has no row.
     */
    @Query("SELECT * FROM ClubMemberView WHERE clubKey=:clubKey AND userKey=:userKey")
    ClubMemberView getClubMemberByUserKey(String clubKey, String userKey);

}
