/*
 * Holds one row of CarsSelectView: car, picture and thumbnail data, empty weight, and the owning
 * user's key and names, filled by Room from matching column names.
 */
package de.caldetix.android.roomPart;

public class CarsSelectView {
    public String carKey;
    public String carId;
    public String carDescription;
    public String carOwnerUserKey;
    public String pictureUrl;
    public int pictureHeight;
    public int pictureWidth;
    public String pictureThumbUrl;
    public int pictureThumbHeight;
    public int pictureThumbWidth;

    public float emptyWeight;

    public String userKey;
    public String userAlias;
    public String userFirstName;
    public String userLastName;
}
