/*
 * Defines a read-only joined view that pairs each event with its club name, country key, country
 * name, flag file and location name, for EventViewDao to query.
 */
package de.caldetix.android.roomPart;

import androidx.room.DatabaseView;

/**
 * Because these are INNER JOINs, any event whose club, country or location row is missing is
 * dropped, so an event can exist in EventEntity yet not appear here.
 */
@DatabaseView("SELECT \n" +
        "  EventEntity.eventKey, \n" +
        "  EventEntity.clubKey, \n" +
        "  EventEntity.endTime,\n" +
        "  EventEntity.startTime, \n" +
        "  EventEntity.startDate, \n" +
        "  EventEntity.eventName,\n" +
        "  EventEntity.canceled,\n" +
        "  EventEntity.link, \n" +
        "  EventEntity.openForWeightData, \n" +
        "  EventEntity.locationKey, \n" +
        "  LocationEntity.locationName, \n" +
        "  ClubEntity.clubName, \n" +
        "  ClubEntity.countryKey, \n" +
        "  CountryEntity.countryName, \n" +
        "  CountryEntity.flagFileName \n" +
        "FROM EventEntity \n" +
        "    INNER JOIN ClubEntity ON (EventEntity.clubKey = ClubEntity.clubKey) \n" +
        "    INNER JOIN CountryEntity ON (ClubEntity.countryKey = CountryEntity.countryKey) \n" +
        "    INNER JOIN LocationEntity ON (LocationEntity.locationKey = EventEntity.locationKey);")
public class EventView {

    /**
     * Fields are filled by matching their names to the view's columns, so renaming a field needs
     * the same alias in the SELECT.
     */
    public String eventKey;

    public String clubKey;
    public String clubName;

    public String locationKey;
    public String locationName;

    public String countryKey;
    public String countryName;
    public String flagFileName;

    public String endTime;
    public String startTime;
    public String startDate;

    public String eventName;

    public Boolean openForWeightData;
    public Boolean canceled;
    public String link;
}
