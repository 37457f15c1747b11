/*
 * Room queries over the membership view: all members of one club as observable data, or the one
 * membership matched by club and user.
 */
package app.data;

import androidx.lifecycle.LiveData;
import androidx.room.Dao;
import androidx.room.Query;

import java.util.List;

@Dao
public interface ClubMemberViewDao {
    @Query("SELECT * FROM ClubMemberView WHERE clubKey=:key")LiveData<List<ClubMember>> getClubMembers(String key);
    @Query("SELECT * FROM ClubMemberView WHERE clubKey=:ckey AND userKey=:ukey")ClubMember getClubMember(String ckey, String ukey);
}
