/*
 * Maps one row of the CarsAttendingEventEntity table, keyed by carAttendingEventKey, holding the
 * keys that link a car to an event and a club plus its load and weight figures. A row is built
 * either from all eight column values, as the DAO does when reading, or from a
 * CarAttendingEventItem.
 */
package de.caldetix.android.roomPart;

import androidx.annotation.NonNull;
import androidx.room.Entity;
import androidx.room.PrimaryKey;

import de.caldetix.android.dbHelpers.CarAttendingEventItem;

@Entity
// cars attending events
public class CarsAttendingEventEntity {
    @PrimaryKey
    @NonNull
    public String carAttendingEventKey;
    public String clubKey;
    public String eventKey;
    public String carKey; // key, not identif. key
    /**
     * Package-private, so the DAO implementation in this package reads and writes these directly.
     */
    float carLoadSummary;
    float carLoadTotal;
    float carEmptyWeight;
    int carLoadCnt;

    public CarsAttendingEventEntity(String carAttendingEventKey, String clubKey,
                                    String eventKey, String carKey,
                                    float carLoadSummary, float carLoadTotal,
                                    float carEmptyWeight,int carLoadCnt) {
        this.carAttendingEventKey = carAttendingEventKey;
        this.clubKey=clubKey;
        this.eventKey=eventKey;
        this.carKey=carKey;
        this.carLoadSummary=carLoadSummary;
        this.carLoadTotal=carLoadTotal;
        this.carEmptyWeight=carEmptyWeight;
        this.carLoadCnt=carLoadCnt;
    }

    public CarsAttendingEventEntity(String key,CarAttendingEventItem caei)
    {
        this.carAttendingEventKey=key;
        // clubKey is always null for entities built through this constructor.
        this.clubKey=null;
        this.eventKey=caei.getEventKey();
        this.carKey=caei.getCarDbItemKey();
        this.carEmptyWeight=caei.getCarEmptyWeight();
        this.carLoadCnt=caei.getCarLoadCnt();
        this.carLoadSummary=caei.getCarLoadSummary();
    }
}
