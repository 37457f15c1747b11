/*
 * Describes an event with name, start date, times, location, club, link and two flags, storing
 * dates and times as strings. Most setters call updateSortFiled after writing their field, so
 * sortField stays equal to clubKey and startDate joined by an underscore. setLocationName and
 * setSortField skip that step, and a value written by setSortField holds only until the next
 * setter that recomputes it.
 */
package de.caldetix.android.dbHelpers;

import androidx.annotation.Keep;

import java.sql.Time;
import java.util.Date;

@Keep
public class EventItem {
    String name;
    String startDate;
    String startTime;
    String endTime;
    String locationID;
    String clubKey;
    String locationName;

    String link;

    boolean canceled;

    //helper
    boolean eventOpenForWeightData;

    String sortField;

    public EventItem() {
    }

    /**
     * Converts each Date or Time to its toString text. date and endTime must be non-null because
     * they are dereferenced, while a null startTime is stored as null. clubKey is still null here,
     * so the initial sortField begins with "null_".
     */
    public EventItem(String name, Date date, Time startTime, Time endTime, String locationID) {
        this.name = name;
        this.startDate = date.toString();
        this.startTime = startTime != null ? startTime.toString() : null;
        this.endTime = endTime.toString();
        this.locationID = locationID;
        this.eventOpenForWeightData = false;

        updateSortFiled();
    }

    public String getClubKey() {
        return clubKey;
    }

    public String getEndTime() {
        return endTime;
    }

    public String getLink() {
        return link;
    }

    public String getLocationID() {
        return locationID;
    }

    public String getLocationName() {
        return locationName;
    }

    public String getName() {
        return name;
    }

    public String getSortField() {
        return sortField;
    }

    public String getStartDate() {
        return startDate;
    }

    public String getStartTime() {
        return startTime;
    }

    public boolean isCanceled() {
        return canceled;
    }

    public boolean isEventOpenForWeightData() {
        return eventOpenForWeightData;
    }

    public void setCanceled(boolean canceled) {
        this.canceled = canceled;
        updateSortFiled();
    }

    public void setClubKey(String clubKey) {
        this.clubKey = clubKey;
        updateSortFiled();
    }

    public void setEndDateTimeByDate(Date inEndDateTime) {
        this.endTime = inEndDateTime.toString();
        updateSortFiled();
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
        updateSortFiled();
    }

    public void setEventOpenForWeightData(boolean eventOpenForWeightData) {
        this.eventOpenForWeightData = eventOpenForWeightData;
        updateSortFiled();
    }

    public void setLink(String link) {
        this.link = link;
        updateSortFiled();
    }

    public void setLocationID(String locationID) {
        this.locationID = locationID;
        updateSortFiled();
    }

    public void setLocationName(String locationName) {
        this.locationName = locationName;
    }

    public void setName(String name) {
        this.name = name;
        updateSortFiled();
    }

    public void setSortField(String sortField) {
        this.sortField = sortField;
    }

    public void setStartDate(String startDate) {
        this.startDate = startDate;
        updateSortFiled();
    }

    /**
     * Stores the Date's toString text, so sortField then uses that text form rather than whatever
     * format is passed to setStartDate.
     */
    public void setStartDateTimeByDate(Date inStartDateTime) {
        this.startDate = inStartDateTime.toString();
        updateSortFiled();
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
        updateSortFiled();
    }

    // rebuilds sortField from clubKey and startDate; called by the setters

    public void updateSortFiled() {
        // Plain string concatenation turns a null part into "null": clubKey "c1" with startDate
        // "S" gives "c1_S", and with no clubKey it gives "null_S".
        sortField = clubKey + "_" + startDate;
    }
}
