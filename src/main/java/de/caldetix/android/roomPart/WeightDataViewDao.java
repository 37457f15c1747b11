/*
 * LiveData reads over WeightDataView: every row, one event's rows, or one event's rows for one
 * car; the two filtered reads sort newest first by datetime(logDate), and the last method filters
 * by event only.
 */
package de.caldetix.android.roomPart;

import androidx.lifecycle.LiveData;
import androidx.room.Dao;
import androidx.room.Query;

import java.util.List;

@Dao
public interface WeightDataViewDao {
    @Query("SELECT * FROM WeightDataView ORDER By logDate DESC")
    LiveData<List<WeightDataView>> getAllWeightData();

    @Query("SELECT * FROM WeightDataView WHERE eventKey = :eventKey ORDER BY datetime(logDate) DESC")
    LiveData<List<WeightDataView>> getAllLiveDataByEventKey(String eventKey);

    @Query("SELECT * FROM WeightDataView WHERE eventKey = :eventKey AND carKey=:carKey ORDER BY datetime(logDate) DESC")
    LiveData<List<WeightDataView>> getAllLiveDataByEventKeyForCarKey(String eventKey, String carKey);

    @Query("SELECT * FROM WeightDataView WHERE eventKey = :eventKey" )
    LiveData<List<WeightDataView>> getAllLiveDataByEventKeyGroupedByCarKey(String eventKey);


}
