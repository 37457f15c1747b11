/*
 * Exposes the joined EventView as LiveData that Room re-queries when the underlying tables change
 * while it is observed: all events, one event by key, or one club's events.
 */
package de.caldetix.android.roomPart;

import androidx.lifecycle.LiveData;
import androidx.room.Dao;
import androidx.room.Query;

import java.util.List;

@Dao
public interface EventViewDao{

    @Query("SELECT * FROM EventView")
    LiveData<List<EventView>> getAllLiveData();

    @Query("SELECT * FROM EventView WHERE eventKey = :eventKey")
    LiveData<EventView> getLiveDataByEventKey(String eventKey);

    @Query("SELECT * FROM EventView WHERE clubKey = :clubKey")
    LiveData<List<EventView>> getAllLiveDataByClubKey(String clubKey);
}
