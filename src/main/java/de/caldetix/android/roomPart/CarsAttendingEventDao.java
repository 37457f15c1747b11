/*
 * Declares Room operations on CarsAttendingEventEntity rows: insert or delete one entity, delete
 * by carAttendingEventKey, and read all rows or only those of one eventKey.
 */
package de.caldetix.android.roomPart;

import androidx.lifecycle.LiveData;
import androidx.room.Dao;
import androidx.room.Delete;
import androidx.room.Insert;
import androidx.room.Query;

import java.util.List;

@Dao
public interface CarsAttendingEventDao {
    @Insert
    void insert(CarsAttendingEventEntity carsAttendingEvent);

    @Delete
    void delete(CarsAttendingEventEntity carsAttendingEvent);


    /**
     * Returns LiveData, which Room queries again and re-emits whenever the table changes.
     */
    @Query("SELECT * FROM CarsAttendingEventEntity WHERE eventKey = :eventKey")
    LiveData<List<CarsAttendingEventEntity>> getCarsAttendingEventByEventKey(String eventKey);

    @Query("SELECT * FROM CarsAttendingEventEntity")
    LiveData<List<CarsAttendingEventEntity>> getAll();

    @Query("DELETE FROM CarsAttendingEventEntity WHERE carAttendingEventKey = :carAttendingEventKey")
    void deleteCarAttendingEvent(String carAttendingEventKey);
}
