/*
 * Room entity for one weight log row, keyed by weightDataKey. One constructor copies a
 * WeightDbItem and turns its date into UTC text; the other takes the stored column values in the
 * order the DAO reads them back.
 */
package de.caldetix.android.roomPart;

import androidx.annotation.NonNull;
import androidx.room.Entity;
import androidx.room.PrimaryKey;

import java.text.SimpleDateFormat;
import java.util.Locale;
import java.util.TimeZone;

import de.caldetix.android.dbHelpers.WeightDbItem;

@Entity
public class WeightDataEntity {
    @PrimaryKey
    @NonNull
    public String weightDataKey;

    public String eventKey;
    public String carKey;

    public String freightTypeItemKey;
    public String loggerUserKey;
    public float carEmptyWeight;
    public float carTotalWeight;
    public String logDate;


    /**
     * logDate is stored as UTC "yyyy-MM-dd HH:mm:ss" text, which SQLite date functions
     * such as datetime() can read.
     */
    public WeightDataEntity(String weightDataKey, WeightDbItem wdi){
        this.weightDataKey = weightDataKey;
        this.carEmptyWeight = wdi.getEmptyWeight();
        this.carKey = wdi.getCarDbItemKey();
        this.carTotalWeight = wdi.getTotalWeight();
        this.freightTypeItemKey = wdi.getFreightTypeItemKey();
        // Locale.US keeps the digits ASCII on any device, and UTC matches SQLite's 'NOW', so rows
        // from this path and from insertNewWeightData sort on the same clock.
        SimpleDateFormat logDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US);
        logDateFormat.setTimeZone(TimeZone.getTimeZone("UTC"));
        this.logDate = logDateFormat.format(wdi.getLogDateAsDate());
        this.loggerUserKey = wdi.getLoggerUserID();
        this.eventKey = wdi.getEventKey();
    }

    /**
     * weightDataKey must not be null, since it is the primary key.
     */
    public WeightDataEntity(@NonNull String weightDataKey, String eventKey, String carKey, String freightTypeItemKey, String loggerUserKey, float carEmptyWeight, float carTotalWeight, String logDate ){
        this.weightDataKey = weightDataKey;
        this.carEmptyWeight = carEmptyWeight;
        this.carKey = carKey;
        this.carTotalWeight = carTotalWeight;
        this.freightTypeItemKey = freightTypeItemKey;
        this.logDate = logDate;
        this.loggerUserKey = loggerUserKey;
        this.eventKey = eventKey;
    }


}
