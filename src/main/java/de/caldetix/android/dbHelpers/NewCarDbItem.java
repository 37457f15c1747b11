/*
 * Bundles the values describing a car entry: tag, description, empty weight, target event, owner
 * and creating users, default freight type and whether to keep an existing image. All fields are
 * public and also have getters and setters that only read or write them.
 */
package de.caldetix.android.dbHelpers;

import androidx.annotation.Keep;

@Keep
public class NewCarDbItem {
    public String carTagId;
    public String description;
    /**
     * Boxed Float, so it may be null, unlike a primitive field, which would default to 0.
     */
    public Float carEmptyWeight;

    /**
     * Left null by the no-argument constructor, like every other String field here.
     */
    public String addToEventId;

    public String ownerUserID; // key of User Owner

    public String createdUserId; // key of User Logger

    public String defaultFreightTypeId;

    /**
     * Primitive, so a fresh item has it false unless set.
     */
    public boolean keepExistingImage;

    public NewCarDbItem() {
    }

    public String getAddToEventId() {
        return addToEventId;
    }

    public Float getCarEmptyWeight() {
        return carEmptyWeight;
    }

    public String getCarTagId() {
        return carTagId;
    }

    public String getCreatedUserId() {
        return createdUserId;
    }

    public String getDefaultFreightTypeId() {
        return defaultFreightTypeId;
    }

    public String getDescription() {
        return description;
    }

    public String getOwnerUserID() {
        return ownerUserID;
    }

    public boolean isKeepExistingImage() {
        return keepExistingImage;
    }

    /**
     * Stores the argument unchanged under the field's name, with no conversion.
     */
    public void setAddToEventId(String addToEventKey) {
        this.addToEventId = addToEventKey;
    }

    public void setCarEmptyWeight(Float carEmptyWeight) {
        this.carEmptyWeight = carEmptyWeight;
    }

    public void setCarTagId(String carTagId) {
        this.carTagId = carTagId;
    }

    public void setCreatedUserId(String createdUserKey) {
        this.createdUserId = createdUserKey;
    }

    public void setDefaultFreightTypeId(String defaultFreightTypeId) {
        this.defaultFreightTypeId = defaultFreightTypeId;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setKeepExistingImage(boolean keepExistingImage) {
        this.keepExistingImage = keepExistingImage;
    }

    public void setOwnerUserID(String ownerUserKey) {
        this.ownerUserID = ownerUserKey;
    }
}
