/*
 * Copies one weight record of an event out of a WeightDbItem into the flat fields that
 * UserMessageStoreImpl binds to WeightDataEntity columns. The row key is given separately from the
 * item.
 */
package app.data;

import de.caldetix.android.dbHelpers.WeightDbItem;

/**
 * One WeightDataEntity row, built from a weight node of an event; UserMessageStoreImpl stores it.
 */
public class MessageRecord {
    public String key;
    public String eventKey;
    public String carKey;
    public String freightTypeKey;
    public String loggerUserKey;
    public float carEmptyWeight;
    public float carTotalWeight;
    public long logDate;

    public MessageRecord(String key, WeightDbItem item) {
        this.key = key;
        eventKey = item.getEventKey();
        // The item's car and freight type keys land in carKey and freightTypeKey, which are stored
        // as carKey and freightTypeItemKey.
        carKey = item.getCarDbItemKey();
        freightTypeKey = item.getFreightTypeItemKey();
        loggerUserKey = item.getLoggerUserID();
        carEmptyWeight = item.getEmptyWeight();
        carTotalWeight = item.getTotalWeight();
        logDate = item.getLogDate();
    }
}
