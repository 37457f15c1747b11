/*
 * Carries a user's key, alias, names and e-mail along with a club key and the key of the creating
 * user, each readable and writable through plain accessors.
 */
package de.caldetix.android.dbHelpers;

import androidx.annotation.Keep;

@Keep
public class UserNewEditItem {
    String userKey;
    String userAlias;
    String userFirstName;
    String userLastName;
    /**
     * Stored as given, with no format check.
     */
    String userEMail;
    String clubKey;
    String createdByUserKey;

    /**
     * The only constructor, so the class has no no-argument form. All seven arguments are Strings,
     * so passing them in the wrong order still compiles and silently stores values in the wrong
     * fields. Any argument may be null, since nothing is checked.
     */
    public UserNewEditItem(String userKey, String userAlias, String userFirstName, String userLastName, String userEMail, String clubKey, String createdByUserKey) {
        this.userKey = userKey;
        this.userAlias = userAlias;
        this.userFirstName = userFirstName;
        this.userLastName = userLastName;
        this.userEMail = userEMail;
        this.clubKey = clubKey;
        this.createdByUserKey = createdByUserKey;
    }

    public String getClubKey() {
        return clubKey;
    }

    public String getCreatedByUserKey() {
        return createdByUserKey;
    }

    public String getUserAlias() {
        return userAlias;
    }

    public String getUserEMail() {
        return userEMail;
    }

    public String getUserFirstName() {
        return userFirstName;
    }

    public String getUserKey() {
        return userKey;
    }

    public String getUserLastName() {
        return userLastName;
    }

    public void setClubKey(String clubKey) {
        this.clubKey = clubKey;
    }

    public void setCreatedByUserKey(String createdByUserKey) {
        this.createdByUserKey = createdByUserKey;
    }

    public void setUserAlias(String userAlias) {
        this.userAlias = userAlias;
    }

    public void setUserEMail(String userEMail) {
        this.userEMail = userEMail;
    }

    public void setUserFirstName(String userFirstName) {
        this.userFirstName = userFirstName;
    }

    public void setUserKey(String userKey) {
        this.userKey = userKey;
    }

    public void setUserLastName(String userLastName) {
        this.userLastName = userLastName;
    }
}
