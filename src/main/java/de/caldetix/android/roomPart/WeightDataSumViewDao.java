/*
 * Returns, as LiveData, one summary row per car of an event, leaving out rows whose loggerUserKey
 * equals the given user; a null argument matches nothing.
 */
package de.caldetix.android.roomPart;

import androidx.lifecycle.LiveData;
import androidx.room.Dao;
import androidx.room.Query;

import java.util.List;

@Dao
public interface WeightDataSumViewDao {
    @Query("SELECT * FROM WeightDataSumView " +
        "WHERE eventKey = :eventKey AND loggerUserKey!=:loggerUserKey" )
    LiveData<List<WeightDataSumView>> getAllLiveDataByEventKeyGroupedByCarKey(String eventKey, String loggerUserKey);
}
