/*
 * Records one weighing: it extends UserItemPart for the user fields and adds logger, car, freight
 * type, event, log date and three weights. The weight getters turn a null field into 0 while the
 * setters accept null, so a value read back cannot show whether it was set to 0 or never set.
 */
package de.caldetix.android.dbHelpers;

import androidx.annotation.Keep;

@Keep
public class WeightDbItem extends UserItemPart {
    // user alias and names come from UserItemPart
    public String loggerUserID;
    public String carDbItemKey;

    /**
     * Both the freight type object and its key are stored, and neither setter updates the other.
     */
    public FreightTypeItem freightTypeItem;

    public String freightTypeItemKey;

    // empty, load and total weight
    Float emptyWeight;
    Float loadWeight;
    /**
     * The three weights are stored independently; totalWeight is not computed from emptyWeight and
     * loadWeight.
     */
    Float totalWeight;

    public String eventKey;

    /**
     * Primitive long, so it is 0 until set.
     */
    public long logDate;

    public WeightDbItem() {
    }

    public String getCarDbItemKey() {
        return carDbItemKey;
    }

    public Float getEmptyWeight() {
        if (emptyWeight != null) {
            return emptyWeight;
        } else
            return 0F;
    }

    public String getEventKey() {
        return eventKey;
    }

    public FreightTypeItem getFreightTypeItem() {
        return freightTypeItem;
    }

    public String getFreightTypeItemKey() {
        return freightTypeItemKey;
    }

    public Float getLoadWeight() {
        // For example, after setLoadWeight(null) this returns 0.0, the same as after
        // setLoadWeight(0F).
        if (loadWeight != null) {
            return loadWeight;
        } else
            return 0F;
    }

    public long getLogDate() {
        return logDate;
    }

    public String getLoggerUserID() {
        return loggerUserID;
    }

    public Float getTotalWeight() {
        if (totalWeight != null) {
            return totalWeight;
        } else
            return 0F;
    }

    public void setCarDbItemKey(String carDbItemKey) {
        this.carDbItemKey = carDbItemKey;
    }

    public void setEmptyWeight(Float emptyWeight) {
        this.emptyWeight = emptyWeight;
    }

    public void setEventKey(String eventKey) {
        this.eventKey = eventKey;
    }

    public void setFreightTypeItem(FreightTypeItem freightTypeItem) {
        this.freightTypeItem = freightTypeItem;
    }

    public void setFreightTypeItemKey(String freightTypeItemKey) {
        this.freightTypeItemKey = freightTypeItemKey;
    }

    public void setLoadWeight(Float loadWeight) {
        this.loadWeight = loadWeight;
    }

    public void setLogDate(long logDate) {
        this.logDate = logDate;
    }

    public void setLoggerUserID(String loggerUserID) {
        this.loggerUserID = loggerUserID;
    }

    public void setTotalWeight(Float totalWeight) {
        this.totalWeight = totalWeight;
    }
}
