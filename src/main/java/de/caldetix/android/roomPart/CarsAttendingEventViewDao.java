/*
 * Reads CarsAttendingEventView rows as LiveData: all of them, those for one event key, or those
 * for one car and club key.
 */
package de.caldetix.android.roomPart;

import androidx.lifecycle.LiveData;
import androidx.room.Dao;
import androidx.room.Query;

import java.util.List;

@Dao
public interface CarsAttendingEventViewDao {
    @Query("SELECT * FROM CarsAttendingEventView")
    LiveData<List<CarsAttendingEventView>> getAll();

    /**
     * LIKE compares case-insensitively for ASCII letters, and % or _ in the argument act as
     * wildcards.
     */
    @Query("SELECT * FROM CarsAttendingEventView WHERE eventKey LIKE :eventKey")
    LiveData<List<CarsAttendingEventView>> getCarsAttendingEventByEventKey(String eventKey);

    @Query("SELECT * FROM CarsAttendingEventView WHERE carIdentId LIKE :carIdentKey AND clubKey LIKE :selectedClubKey")
    LiveData<List<CarsAttendingEventView>> getCarsAttendingEventByCarIdentKey(String carIdentKey, String selectedClubKey);
}
