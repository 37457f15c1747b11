package app.data;

/**
 * One row of CarsSelectView: a car with its owner's user columns. CarDaoImpl2 fills the fields.
 */
public class Car {
    public String key;
    public String identId;
    public String description;
    public String ownerUserKey;
    public String pictureThumbUrl;
    public int pictureThumbHeight;
    public int pictureThumbWidth;
    public String pictureUrl;
    public int pictureHeight;
    public int pictureWidth;
    public float emptyWeight;
    public String userKey;
    public String userAlias;
    public String userFirstName;
    public String userLastName;
}
