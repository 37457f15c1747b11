/*
 * Describes a car as a record with a picture: it inherits the picture URI and size fields from
 * ImageItem and adds ident, description, weight, load-type and creator fields. User details are
 * not stored as fields of the car itself. They are kept in a nested UserItemPart, and the four
 * user getters and setters forward to it, so callers read the alias and names as if they were the
 * car's own properties.
 */
package de.caldetix.android.dbHelpers;

import androidx.annotation.Keep;

@Keep
public class CarsDbItem extends ImageItem {
    /**
     * Created with each instance so the forwarding user setters have a target. If it is ever set
     * to null, the getters return null and setUserAlias does nothing, whereas the other three user
     * setters require it to be non-null.
     */
    UserItemPart userItemPart = new UserItemPart();
    String carIdentId;
    String description;
    /**
     * Boxed Float, so it can be null when no weight is set, unlike the int doesCountWeight, which
     * defaults to 0.
     */
    Float emptyWeight;

    String creatorUserId;

    int doesCountWeight;
    String defaultLoadTypeId;

    String created;

    public CarsDbItem() {
        // Runs ImageItem's defaults, giving an empty picture URI and zero width and height.
        super();
    }

    public String getCarIdentId() {
        return carIdentId;
    }

    public String getCreated() {
        return created;
    }

    public String getCreatorUserId() {
        return creatorUserId;
    }

    public String getDefaultLoadTypeId() {
        return defaultLoadTypeId;
    }

    public String getDescription() {
        return description;
    }

    public int getDoesCountWeight() {
        return doesCountWeight;
    }

    public Float getEmptyWeight() {
        return emptyWeight;
    }

    public String getUserAlias() {
        if (userItemPart != null)
            return userItemPart.getUserAlias();
        else
            return null;
    }

    public String getUserFirstName() {
        if (userItemPart != null)
            return userItemPart.getUserFirstName();
        else
        return null;
    }

    public String getUserKey() {
        if (userItemPart != null)
            return userItemPart.getUserKey();
        else
        return null;
    }

    public String getUserLastName() {
        if (userItemPart != null)
            return userItemPart.getUserLastName();
        else
            return null;
    }

    public void setCarIdentId(String carIdentId) {
        this.carIdentId = carIdentId;
    }

    public void setCreated(String created) {
        this.created = created;
    }

    public void setCreatorUserId(String creatorUserId) {
        this.creatorUserId = creatorUserId;
    }

    public void setDefaultLoadTypeId(String defaultLoadTypeId) {
        this.defaultLoadTypeId = defaultLoadTypeId;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setDoesCountWeight(int doesCountWeight) {
        this.doesCountWeight = doesCountWeight;
    }

    public void setEmptyWeight(Float emptyWeight) {
        this.emptyWeight = emptyWeight;
    }

    public void setUserAlias(String userAlias) {
        if (userItemPart != null)
            userItemPart.setUserAlias(userAlias);
        else return;
    }

    public void setUserFirstName(String userFirstName) {
        userItemPart.setUserFirstName(userFirstName);
    }

    public void setUserKey(String userKey) {
        userItemPart.setUserKey(userKey);
    }

    public void setUserLastName(String userLastName) {
        userItemPart.setUserLastName(userLastName);
    }
}
