/*
 * Declares the read queries over CarsSelectView, filtering by owner key, by user alias or by car
 * key.
 */
package de.caldetix.android.roomPart;

import androidx.lifecycle.LiveData;
import androidx.room.Dao;
import androidx.room.Query;

import java.util.List;

@Dao
public interface CarsSelectViewDao {
    @Query("SELECT * FROM CarsSelectView")
    LiveData<List<CarsSelectView>> getAll();

    @Query("SELECT * FROM CarsSelectView WHERE carOwnerUserKey = :userKey")
    LiveData<List<CarsSelectView>> getCarListForUserId(String userKey);

    @Query("SELECT * FROM CarsSelectView WHERE userAlias = :userName")
    LiveData<List<CarsSelectView>> getCarListbyUserName(String userName);

    /**
     * Returns one object directly rather than LiveData, so the query runs on the calling thread;
     * the result is null when no row matches.
     */
    @Query("SELECT * FROM CarsSelectView WHERE carKey = :carKey")
    CarsSelectView getCarByCarId(String carKey);
}
