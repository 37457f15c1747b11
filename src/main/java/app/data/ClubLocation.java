/*
 * Carries one club location (key, name, owning club key, link), built from single values or from a
 * ClubLocationItem.
 */
package app.data;

import de.caldetix.android.dbHelpers.ClubLocationItem;

/**
 * One LocationEntity row, read and written by LocationDaoImpl.
 */
public class ClubLocation {
    public String key;
    public String name;
    public String clubKey;
    public String link;

    public ClubLocation(String key, String name, String clubKey, String link) {
        this.key = key;
        this.name = name;
        this.clubKey = clubKey;
        this.link = link;
    }

    /**
     * The row key is passed apart from the item; only the name, club key and link are read from
     * the item.
     */
    public ClubLocation(String key, ClubLocationItem item) {
        this(key, item.getName(), item.getClubKey(), item.getLink());
    }
}
