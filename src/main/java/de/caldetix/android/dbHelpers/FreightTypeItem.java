package de.caldetix.android.dbHelpers;

import androidx.annotation.Keep;

/**
 * A freight type node (name, active flag) under the freight types list.
 */
@Keep
public class FreightTypeItem {
    String name;
    boolean active;

    public FreightTypeItem() {
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public boolean isActive() {
        return active;
    }

    public void setActive(boolean active) {
        this.active = active;
    }
}
