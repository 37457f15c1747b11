/*
 * Holds a user's alias and first name read-only: there are no setters, so values come only from
 * the two-argument constructor, and the no-argument one leaves both null.
 */
package de.caldetix.android.dbHelpers;

import androidx.annotation.Keep;

@Keep
public class ClubUserItem {

    public ClubUserItem() {
    }

    public ClubUserItem(String alias, String firstName) {
        this.alias = alias;
        this.firstName = firstName;
    }

    String alias;
    String firstName;

    public String getAlias() {
        return alias;
    }

    public String getFirstName() {
        return firstName;
    }
}
