package app.data;

/**
 * One row of CarsAttendingEventView: a car at an event with its load figures and owner.
 * CarAttendanceDaoImpl fills the fields.
 */
public class CarAttendance {
    public String carKey;
    public String carDescription;
    public String carOwnerUserKey;
    public String pictureThumbUrl;
    public int pictureThumbHeight;
    public int pictureThumbWidth;
    public String carIdentId;
    public int doesCountWeight;
    public float carEmptyWeight;
    public String defaultLoadTypeId;
    public float carLoadSummary;
    public float carLoadTotal;
    public int carLoadCnt;
    public String eventKey;
    public String userKey;
    public String userAlias;
    public String userFirstName;
    public String userLastName;
}
