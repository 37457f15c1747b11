package app.data;

/**
 * One row of EventView: an event with its location, club and country. EventDaoImpl2 fills it.
 */
public class Event2 {
    public String eventKey;
    public String eventName;
    public String locationKey;
    public String clubKey;
    public String startTime;
    public String endTime;
    public String startDate;
    public String link;
    public Boolean canceled;
    public Boolean openForWeightData;
    public String locationName;
    public String countryKey;
    public String clubName;
    public String countryName;
    public String flagFileName;
}
