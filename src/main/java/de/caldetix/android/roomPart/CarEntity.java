package de.caldetix.android.roomPart;

import androidx.annotation.NonNull;
import androidx.room.ColumnInfo;
import androidx.room.Entity;
import androidx.room.Ignore;
import androidx.room.PrimaryKey;

import de.caldetix.android.dbHelpers.CarsDbItem;

/**
 * Room entity stored in table CarEntity, keyed by carKey. carKey must not be null.
 */
@Entity
public class CarEntity {

    /**
     * Key of this car
     */
    @PrimaryKey
    @NonNull
    public String carKey;

    /**
     * Custom car id, not set by the constructors
     */
    public String carId;

    /**
     * Name / Manufacturer / Description
     */
    public String carDescription;

    /**
     * User key of the car's owner
     */
    public String carOwnerUserKey;

    /**
     * The original creator, not the owner
     */
    public String carCreatorUserKey;

    /**
     * Empty weight
     */
    public float emptyWeight;


    /**
     * URL to the car's picture
     */
    public String pictureUrl;

    /**
     * Height in pixels of the car's picture
     */
    public int pictureHeight;

    /**
     * Width in pixels of the car's picture
     */
    public int pictureWidth;


    /**
     * URL to the car's thumbnail picture
     */
    public String pictureThumbUrl;

    /**
     * Height in pixels of the car's thumbnail picture
     */
    public int pictureThumbHeight;

    /**
     * Width in pixels of the car's thumbnail picture
     */
    @ColumnInfo(name = "pictureThumbWidth")
    public int pictureThumbWeight;

    /**
     * Identification id of the car
     */
    public String carIdentId;

    /**
     * Defines whether the car's weight is counted - 1 == YES, 0 == NO
     */
    public int doesCountWeight;


    /**
     * Room builds rows through this constructor. carId is not a parameter, so Room sets it through
     * its public field afterwards.
     */
    public CarEntity( @NonNull String carKey,  String carDescription,  String carOwnerUserKey,  String carCreatorUserKey,  float emptyWeight,  String pictureUrl,
             int pictureHeight,
             int pictureWidth,
             String pictureThumbUrl,
             int pictureThumbHeight,
             int pictureThumbWeight,
             String carIdentId,
             int doesCountWeight) {

        this.carKey = carKey;
        this.carDescription = carDescription;
        this.carOwnerUserKey = carOwnerUserKey;
        this.carCreatorUserKey = carCreatorUserKey;
        this.emptyWeight = emptyWeight;
        this.pictureUrl = pictureUrl;
        this.pictureHeight = pictureHeight;
        this.pictureWidth = pictureWidth;
        this.pictureThumbUrl = pictureThumbUrl;
        this.pictureThumbHeight = pictureThumbHeight;
        this.pictureThumbWeight = pictureThumbWeight;
        this.carIdentId = carIdentId;
        this.doesCountWeight = doesCountWeight;
    }

    @Ignore
    public CarEntity(@NonNull String carKey, @NonNull CarsDbItem cdi) {

        this.carKey = carKey;
        this.carDescription = cdi.getDescription();
        this.carOwnerUserKey= cdi.getUserKey();
        this.carCreatorUserKey = cdi.getCreatorUserId();
        this.emptyWeight = cdi.getEmptyWeight();
        this.pictureUrl = cdi.getPictureUri();
        this.pictureHeight = cdi.getPictureHeight();
        this.pictureWidth = cdi.getPictureWidth();
        this.pictureThumbUrl = cdi.getPictureThumbUri();
        this.pictureThumbHeight = cdi.getPictureThumbHeight();
        // getPictureThumbWidth is stored in pictureThumbWeight, which is persisted as the column
        // pictureThumbWidth.
        this.pictureThumbWeight = cdi.getPictureThumbWidth();
        this.carIdentId = cdi.getCarIdentId();
        this.doesCountWeight = cdi.getDoesCountWeight();

    }
}
