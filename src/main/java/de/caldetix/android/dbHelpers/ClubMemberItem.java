/*
 * Holds one user's membership record for a club: the user and club keys, an access right, a member
 * level, the editing user and two Boolean flags, each with a plain getter and setter.
 */
package de.caldetix.android.dbHelpers;

import androidx.annotation.Keep;

@Keep
public class ClubMemberItem {
    String userKey;
    String clubKey;
    String accessRight;
    /**
     * Both flags are boxed Booleans, so they are null until set and their getters then return
     * null. Unboxing such a value to boolean would throw a NullPointerException, unlike the
     * primitive flags in NewEditClubMember, which default to false.
     */
    Boolean isMember;
    Boolean removeThisMember;
    String editedByUserId;
    String memberLevel;

    public ClubMemberItem() {
    }

    public String getAccessRight() {
        return accessRight;
    }

    public String getClubKey() {
        return clubKey;
    }

    public String getEditedByUserId() {
        return editedByUserId;
    }

    public Boolean getIsMember() {
        return isMember;
    }

    public String getMemberLevel() {
        return memberLevel;
    }

    public Boolean getRemoveThisMember() {
        return removeThisMember;
    }

    public String getUserKey() {
        return userKey;
    }

    public void setAccessRight(String accessRight) {
        this.accessRight = accessRight;
    }

    public void setClubKey(String clubKey) {
        this.clubKey = clubKey;
    }

    public void setEditedByUserId(String editedByUserId) {
        this.editedByUserId = editedByUserId;
    }

    public void setIsMember(Boolean member) {
        isMember = member;
    }

    public void setMemberLevel(String memberLevel) {
        this.memberLevel = memberLevel;
    }

    public void setRemoveThisMember(Boolean removeThisMember) {
        this.removeThisMember = removeThisMember;
    }

    public void setUserKey(String userKey) {
        this.userKey = userKey;
    }
}
