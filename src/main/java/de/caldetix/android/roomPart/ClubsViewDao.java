/*
 * Room query that observes every row of ClubsView as a LiveData list.
 */
package de.caldetix.android.roomPart;

import androidx.lifecycle.LiveData;
import androidx.room.Dao;
import androidx.room.Query;

import java.util.List;

@Dao
public interface ClubsViewDao {
    @Query("SELECT * FROM ClubsView")
    LiveData< List<ClubsView> > getAllLiveData();
}
