package app.data;

import de.caldetix.android.dbHelpers.FreightTypeItem;

/**
 * One FreightTypeEntity row (key, active flag, name), read and written by FreightTypeDaoImpl.
 */
public class Club {
    public String key;
    public boolean active;
    public String name;

    public Club(String key, boolean active, String name) {
        this.key = key;
        this.active = active;
        this.name = name;
    }

    public Club(String key, FreightTypeItem item) {
        this(key, item.isActive(), item.getName());
    }
}
