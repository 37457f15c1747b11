/*
 * Carries one car's figures for one event and club as a plain bean: three key strings, an empty
 * weight, an integer count and two float load values. The no-argument constructor leaves the
 * strings null and the numbers 0. Each setter writes only its own field, so no value is derived
 * from another; carLoadTotal, for instance, is not recomputed when carEmptyWeight changes.
 */
package de.caldetix.android.dbHelpers;

import androidx.annotation.Keep;

@Keep
public class CarAttendingEventItem {
    String eventKey;
    String clubKey;
    String carDbItemKey;
    float carEmptyWeight;
    int carLoadCnt;
    float carLoadTotal;
    float carLoadSummary;

    public CarAttendingEventItem() {
    }

    public String getCarDbItemKey() {
        return carDbItemKey;
    }

    public float getCarEmptyWeight() {
        return carEmptyWeight;
    }

    public int getCarLoadCnt() {
        return carLoadCnt;
    }

    public float getCarLoadSummary() {
        return carLoadSummary;
    }

    public float getCarLoadTotal() {
        return carLoadTotal;
    }

    public String getClubKey() {
        return clubKey;
    }

    public String getEventKey() {
        return eventKey;
    }

    public void setCarDbItemKey(String carDbItemKey) {
        this.carDbItemKey = carDbItemKey;
    }

    public void setCarEmptyWeight(float carEmptyWeight) {
        this.carEmptyWeight = carEmptyWeight;
    }

    public void setCarLoadCnt(int carLoadCnt) {
        this.carLoadCnt = carLoadCnt;
    }

    public void setCarLoadSummary(float carLoadSummary) {
        this.carLoadSummary = carLoadSummary;
    }

    public void setCarLoadTotal(float carLoadTotal) {
        this.carLoadTotal = carLoadTotal;
    }

    public void setClubKey(String clubKey) {
        this.clubKey = clubKey;
    }

    public void setEventKey(String eventKey) {
        this.eventKey = eventKey;
    }
}
