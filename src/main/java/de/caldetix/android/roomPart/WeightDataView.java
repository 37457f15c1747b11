/*
 * Database view with one row per weight log, carrying its logger's names, alias and picture URLs,
 * its car's details and its freight type name, newest first.
 */
package de.caldetix.android.roomPart;

import androidx.room.DatabaseView;

/**
 * UserAlias is an inner join, so a log whose logger has no alias is left out, while a missing
 * user, car or freight type only leaves those columns NULL. The picture subqueries rank by
 * isAvatar*2 - isThumb: with 0/1 flags, an avatar full picture scores 2, an avatar thumb 1, a
 * plain picture 0 and a plain thumb -1, and the top one is taken. Picture sizes are always 0.
 */
@DatabaseView("SELECT BP.weightDataKey,BP.eventKey,BP.carKey,BP.logDate AS logDate,BP.carEmptyWeight,BP.carTotalWeight,BP.loggerUserKey," +
    "BD.carDescription,BD.carCreatorUserKey,BD.carOwnerUserKey,BD.freigthTypeKey,BD.freightTypeItemKey," +
    "UserAlias.alias as userAlias,UserAlias.userKey, V.firstName as userFirstName, V.lastName as userLastName, " +
    "W.name as freigthTypeName" +
    ",(SELECT url FROM LocalPictureEntity WHERE entityRelationKey='U-'||UserAlias.userKey ORDER BY ((isAvatar*2) - isThumb) DESC LIMIT 1) as pictureUrl" +
    ",(SELECT tUrl FROM LocalPictureEntity WHERE entityRelationKey='U-'||UserAlias.userKey ORDER BY ((isAvatar*2) - isThumb) DESC LIMIT 1) as pictureThumbUrl" +
    ",0 as pictureWidth,0 as pictureHeight,0 as pictureThumbWidth,0 as pictureThumbHeight" +
    " FROM  WeightDataEntity as BP" +
    " LEFT JOIN UserEntity as V ON  V.userKey = BP.loggerUserKey" +
    " JOIN UserAlias ON BP.loggerUserKey = UserAlias.userKey " +
    " LEFT JOIN CarEntity as BD ON BD.carKey = BP.carKey" +
    " LEFT JOIN FreightTypeItem as W ON W.itemKey = BP.freightTypeItemKey" +
    " ORDER BY logDate DESC")

public class WeightDataView {
        public String weightDataKey;
        public String eventKey;
        public long logDate;
        public float emptyWeight;
        public float carTotalWeight;
        public float carEmptyWeight;
        public String loggerUserKey;

        public String carKey;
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
