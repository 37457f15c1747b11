/*
 * Holds a user's key, alias, first name and last name as four independent strings with plain
 * accessors. CarsDbItem keeps one as a nested object and forwards calls to it, while WeightDbItem
 * extends it, so changes to these members affect both classes.
 */
package de.caldetix.android.dbHelpers;

import androidx.annotation.Keep;

@Keep
public class UserItemPart {
    String userKey;
    String userAlias;
    String userFirstName;
    String userLastName;

    public UserItemPart() {
    }

    public String getUserAlias() {
        return userAlias;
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

    public void setUserAlias(String userAlias) {
        this.userAlias = userAlias;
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
