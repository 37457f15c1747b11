package de.caldetix.android.roomPart;

import androidx.room.DatabaseView;

/**
 * Grouped by eventKey and carKey, so each car appears once per event with its logCount and the
 * values of one row from lastLogValues. NATURAL JOIN matches every column name the tables share.
 */
@DatabaseView("SELECT eventKey,carKey, COUNT(*) as logCount, " +
    "lastLogValues.logDate,lastLogValues.carEmptyWeight,lastLogValues.carTotalWeight,lastLogValues.loggerUserKey, " +
    "carDescription, carCreatorUserKey, carOwnerUserKey, freigthTypeKey, freightTypeItemKey, " +
    "UserAlias.alias as userAlias, UserAlias.userKey,lastLogValues.firstName as userFirstName, lastLogValues.lastName as userLastName, " +
    "FreightTypeItem.name as freigthTypeName" +
    ",CarEntity.pictureUrl,CarEntity.pictureThumbUrl,CarEntity.pictureWidth,CarEntity.pictureHeight,CarEntity.pictureThumbWidth,CarEntity.pictureThumbHeight" +
    " FROM  WeightDataEntity NATURAL JOIN (SELECT weightDataKey,firstName,lastName,logDate,carEmptyWeight, carTotalWeight,loggerUserKey FROM WeightDataEntity JOIN UserEntity ON UserEntity.userKey = WeightDataEntity.loggerUserKey  ORDER BY datetime(logDate) DESC ) AS lastLogValues " +
    "JOIN UserAlias ON lastLogValues.loggerUserKey = UserAlias.userKey NATURAL JOIN CarEntity NATURAL JOIN FreightTypeItem" +
    " GROUP BY eventKey, carKey" +
    " ORDER BY carCreatorUserKey,carDescription ASC")
public class WeightDataSumView {

    /**
     * Fields are filled by column name; a field with no matching column in the view SELECT keeps
     * its default.
     */
    public String weightDataKey;
    public String eventKey;
    /**
     * logDate is read as long here, while WeightDataEntity stores it as String.
     */
    public long logDate;
    public float emptyWeight;
    public float carTotalWeight;
    public float carEmptyWeight;
    public String loggerUserKey;

    public String carKey; // Damit man das erste Vorkommen eines Wagens erkennen kann und nur die erste von den vielen Messungen ausgewählt wird
    public String carDescription;
    public String carCreatorUserKey;
    public String carOwnerUserKey;
    public String userKey;
    public String userAlias;
    public String userFirstName;
    public String userLastName;
    public String freigthTypeKey;
    public String freightTypeItemKey;
    public String freigthTypeName;

    public String pictureUrl;
    public String pictureThumbUrl;

    public int pictureWidth;
    public int pictureHeight;
    public int pictureThumbWidth;
    public int pictureThumbHeight;
}
