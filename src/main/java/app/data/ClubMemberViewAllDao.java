/*
 * Exposes every membership row of the view as observable data, sorted by club name.
 */
package app.data;

import androidx.lifecycle.LiveData;
import androidx.room.Dao;
import androidx.room.Query;

import java.util.List;

@Dao
public interface ClubMemberViewAllDao {
    @Query("SELECT * FROM ClubMemberView ORDER BY clubName")LiveData<List<ClubMemberView>> getAllClubMemberViews();
}
