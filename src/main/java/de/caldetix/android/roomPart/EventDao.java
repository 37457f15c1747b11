/*
 * Declares the event table operations that EventDao_Impl implements: an upsert, a delete by key,
 * and reads of all events, of one event by key, or of one club's events.
 */
package de.caldetix.android.roomPart;

import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;

import java.util.List;

@Dao
public interface EventDao{

    /**
     * A conflicting row is replaced as a whole, not merged.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insert(EventEntity event);

    @Query("DELETE FROM EventEntity WHERE eventKey = :eventKey")
    void deleteById(String eventKey);

    @Query("SELECT * FROM EventEntity")
    List<EventEntity> getAll();

    @Query("SELECT * FROM EventEntity WHERE eventKey = :eventKey")
    EventEntity getEventById(String eventKey);

    @Query("SELECT * FROM EventEntity WHERE clubKey = :clubKey")
    List<EventEntity> getEventsByClubKey(String clubKey);

}
