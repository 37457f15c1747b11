package de.caldetix.android.dbHelpers;

import androidx.annotation.Keep;

/**
 * The rights level of an app user ("user", ...).
 */
@Keep
public class UserRightsItem {
    String level;

    public UserRightsItem() {
    }

    public String getLevel() {
        return level;
    }

    public void setLevel(String level) {
        this.level = level;
    }
}
