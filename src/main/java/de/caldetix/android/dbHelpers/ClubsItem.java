/*
 * Describes a club with its country, name, approval flag and editing user. Country ID, name and
 * country name have no setters, so the five-argument constructor fixes them, or they stay null
 * with the no-argument one. Approval and editor can still change later.
 */
package de.caldetix.android.dbHelpers;

import androidx.annotation.Keep;

@Keep
public class ClubsItem {
    String countryID;
    String editedByUserId;
    String name;

    public ClubsItem() {
    }

    public ClubsItem(String countryID, String name, String countryName, String editedByUserId, boolean approved) {
        this.countryID = countryID;
        this.name = name;
        this.countryName = countryName;
        this.editedByUserId = editedByUserId;
        this.approved = approved;
    }

    String countryName; // helper for display
    /**
     * Primitive, so it is false unless set.
     */
    boolean approved;

    public String getCountryID() {
        return countryID;
    }

    public String getCountryName() {
        return countryName;
    }
    public String getEditedByUserId() {
        return editedByUserId;
    }
    public String getName() {
        return name;
    }
    public boolean isApproved() {
        return approved;
    }
    public void setApproved(boolean approved) {
        this.approved = approved;
    }
    public void setEditedByUserId(String editedByUserId) {
        this.editedByUserId = editedByUserId;
    }
}
