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

    public void setLevel(String level) {
        this.level = level;
    }
}
