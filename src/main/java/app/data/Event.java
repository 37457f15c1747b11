/*
 * Holds one event row (its club, location, times, name and link) together with the canceled and
 * open-for-weight-data flags. It is built either from single values or from an EventItem whose key
 * is passed separately.
 */
package app.data;

import de.caldetix.android.dbHelpers.EventItem;

/**
 * One EventEntity row. canceled and openForWeightData may be null, as their columns allow.
 */
public class Event {
    public String eventKey;
    public String clubKey;
    public String locationKey;
    public String endTime;
    public String startTime;
    public String startDate;
    public String eventName;
    public String link;
    /**
     * The flags are boxed Booleans so they can stay null when the source has no value, as the
     * class comment notes.
     */
    public Boolean canceled;
    public Boolean openForWeightData;

    public Event(String eventKey, String clubKey, String locationKey, String endTime, String startTime, String startDate, String eventName, String link, Boolean canceled, Boolean openForWeightData) {
        this.eventKey = eventKey;
        this.clubKey = clubKey;
        this.locationKey = locationKey;
        this.endTime = endTime;
        this.startTime = startTime;
        this.startDate = startDate;
        this.eventName = eventName;
        this.link = link;
        this.canceled = canceled;
        this.openForWeightData = openForWeightData;
    }

    public Event(String eventKey, EventItem ei) {
        // The location key is read from getLocationID and the event name from getName; the two
        // flags come from isCanceled and isEventOpenForWeightData.
        this(eventKey, ei.getClubKey(), ei.getLocationID(), ei.getEndTime(), ei.getStartTime(), ei.getStartDate(), ei.getName(), ei.getLink(), ei.isCanceled(), ei.isEventOpenForWeightData());
    }
}
