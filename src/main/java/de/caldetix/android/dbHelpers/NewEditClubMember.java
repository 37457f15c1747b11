/*
 * Bundles one club member change: club and user IDs, access right, editing user and two flags. The
 * flags are primitive booleans, so they default to false and can never be null, unlike the Boolean
 * fields of ClubMemberItem.
 */
package de.caldetix.android.dbHelpers;

import androidx.annotation.Keep;

@Keep
public class NewEditClubMember {
    String clubID;
    String userId;
    String accessRight;
    String editedByUserId;
    boolean isMember;
    boolean removeThisMember;

    public NewEditClubMember() {
    }

    public String getAccessRight() {
        return accessRight;
    }

    public String getClubID() {
        return clubID;
    }

    public String getEditedByUserId() {
        return editedByUserId;
    }

    public String getUserId() {
        return userId;
    }

    public boolean isMember() {
        return isMember;
    }

    public boolean isRemoveThisMember() {
        return removeThisMember;
    }

    public void setAccessRight(String accessRight) {
        this.accessRight = accessRight;
    }

    public void setClubID(String clubID) {
        this.clubID = clubID;
    }

    public void setEditedByUserId(String editedByUserId) {
        this.editedByUserId = editedByUserId;
    }

    /**
     * Writes the isMember field; its getter is isMember() rather than a method with a get prefix.
     */
    public void setMember(boolean member) {
        isMember = member;
    }

    public void setRemoveThisMember(boolean removeThisMember) {
        this.removeThisMember = removeThisMember;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }
}
