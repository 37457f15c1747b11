/*
 * Holds one summed row per car from WeightDataSumByCarView: the number of weight records, the
 * summed empty, total and load weights, plus the car's pictures and sizes, its owner's key and
 * alias, and the event key.
 */
package app.data;

/**
 * One row of WeightDataSumByCarView; WeightSumDaoImpl assigns the fields directly.
 */
public class CarWeightSum {
    public String carKey;
    public int sumCount;
    public float sumEmptyWeight;
    public float sumTotalWeight;
    public float sumLoadTotal;
    public String carDescription;
    public float emptyWeight;
    public String pictureThumbUrl;
    public int pictureThumbHeight;
    public int pictureThumbWidth;
    public String userKey;
    public String userAlias;
    public int pictureHeight;
    public int pictureWidth;
    public String pictureUrl;
    public String eventKey;
}
