/*
 * Holds one event as stored in the EventEntity table, in public mutable fields that EventDao_Impl
 * reads when binding and fills when reading rows.
 */
package de.caldetix.android.roomPart;

import de.caldetix.android.dbHelpers.EventItem;

public class EventEntity {

    /**
     * Parameter order matters: EventDao_Impl passes cursor values by position, with canceled ninth
     * and openForWeightData tenth, even though the fields are assigned in a different order.
     */
    public EventEntity(String eventKey, String clubKey, String locationKey, String endTime, String startTime, String startDate, String eventName, String link, Boolean canceled, Boolean openForWeightData) {
        this.eventKey = eventKey;
        this.clubKey = clubKey;
        this.locationKey = locationKey;

        this.endTime = endTime;
        this.startTime = startTime;
        this.startDate = startDate;

        this.eventName = eventName;

        this.openForWeightData = openForWeightData;
        this.canceled = canceled;

        this.link = link;
    }

    /**
     * The key comes from the caller, not from the EventItem; the item's location ID becomes
     * locationKey and its name becomes eventName.
     */
    public EventEntity(String eventKey, EventItem ei) {
        this.eventKey = eventKey;
        this.clubKey = ei.getClubKey();
        this.locationKey = ei.getLocationID();

        this.endTime = ei.getEndTime();
        this.startTime = ei.getStartTime();
        this.startDate = ei.getStartDate();

        this.eventName = ei.getName();

        this.openForWeightData = ei.isEventOpenForWeightData();
        this.canceled = ei.isCanceled();

        this.link = ei.getLink();
    }

    public String eventKey;

    public String clubKey;
    public String locationKey;

    public String endTime;
    public String startTime;
    public String startDate;

    public String eventName;

    public Boolean openForWeightData;
    public Boolean canceled;
    public String link;
}
