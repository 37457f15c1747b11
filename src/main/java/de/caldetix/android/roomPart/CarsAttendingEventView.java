package de.caldetix.android.roomPart;

import androidx.room.DatabaseView;

/**
 * NATURAL JOIN joins on every column name shared by CarsAttendingEventEntity and CarDbItemEntity,
 * so adding a same-named column to either table changes the match. The output carKey comes from
 * CarDbItemEntity, while the entity's own carKey is exposed as carIdentId. The INNER JOIN keeps
 * only rows whose event exists and matches both event keys. The user LEFT JOIN keeps cars without
 * an owner, with the user columns set to NULL. GROUP BY returns one row per carAttendingEventKey, and
 * the other columns of each row are taken from one row of that group.
 */
@DatabaseView("SELECT CarsAttendingEventEntity.carAttendingEventKey as carAttendingEventKey, "+
        "CarDbItemEntity.carDbItemKey as carKey, "+
        "CarsAttendingEventEntity.carLoadSummary as carLoadSummary, CarsAttendingEventEntity.carEmptyWeight as carEmptyWeight, "+
        "CarsAttendingEventEntity.carLoadTotal as carLoadTotal, CarsAttendingEventEntity.carLoadCnt as carLoadCnt, "+
        "CarsAttendingEventEntity.eventKey as eventKey, CarsAttendingEventEntity.clubKey as clubKey, "+
        "CarsAttendingEventEntity.carKey as carIdentId, "+
        "CarDbItemEntity.carDescription as carDescription, "+
        "UserDbItemEntity.userKey as userKey, UserDbItemEntity.userFirstName as userFirstName, "+
        "UserDbItemEntity.userLastName as userLastName, UserDbItemEntity.userAlias as userAlias, "+
        "CarAttendingEventEntity.doesCountWeight as doesCountWeight, "+
        "UserDbItemEntity.userOwnerKey as carOwnerUserKey, "+
        "CarDbItemEntity.pictureThumbUrl as pictureThumbUrl, CarDbItemEntity.pictureThumbHeight as pictureThumbHeight, "+
        "CarDbItemEntity.pictureThumbWidth as pictureThumbWidth "+
        "FROM CarsAttendingEventEntity "+
        "NATURAL JOIN CarDbItemEntity "+
        "   LEFT JOIN CarAttendingEventEntity"+
        "   ON CarAttendingEventEntity.carKey=CarDbItemEntity.carDbItemKey"+
        "   INNER JOIN EventDbItemEntity" +
        "       ON EventDbItemEntity.eventKey=CarsAttendingEventEntity.eventKey"+
        "   AND EventDbItemEntity.eventKey=CarAttendingEventEntity.eventKey"+
        "   LEFT JOIN UserDbItemEntity"+
        "       ON UserDbItemEntity.UserDbItemKey = CarDbItemEntity.ownerUserDbItemKey "+
        "GROUP BY CarsAttendingEventEntity.carAttendingEventKey " +
        "ORDER BY CarDbItemEntity.carDescription ASC"
        )

public class CarsAttendingEventView {
    // Field names must equal the view's column aliases, because Room maps columns by name.
    public String carAttendingEventKey;
    public String carKey;
    public String eventKey;
    public String clubKey;
    public float carLoadSummary;
    public float carLoadTotal;
    public float carEmptyWeight;
    public int carLoadCnt;
    // owner of the car
    public String userKey;
    public String userFirstName;
    public String userLastName;
    public String userAlias;
    public String carOwnerUserKey;
    public String carIdentId;
    public String carDescription;
    public int doesCountWeight;
    public String pictureThumbUrl;
    public int pictureThumbHeight;
    public int pictureThumbWidth;
}
