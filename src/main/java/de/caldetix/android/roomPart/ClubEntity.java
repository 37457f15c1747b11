/*
 * Room table row for a club, keyed by a caller-supplied string and holding a country key and a
 * club name; it is built either from a ClubsItem or from three plain strings.
 */
package de.caldetix.android.roomPart;

import androidx.annotation.NonNull;
import androidx.room.ColumnInfo;
import androidx.room.Entity;
import androidx.room.PrimaryKey;

import de.caldetix.android.dbHelpers.ClubsItem;

@Entity(tableName = "ClubEntity")
public class ClubEntity {

    @PrimaryKey
    @NonNull
    public String clubKey;

    @ColumnInfo(name = "countryKey")
    public String countryKey;

    @ColumnInfo(name = "clubName")
    public String clubName;

    /**
     * The key comes from the caller, not from the ClubsItem; only the country ID and the name are
     * read from the item.
     */
    public ClubEntity(String sClubKey, ClubsItem clubsItem) {

        clubKey = sClubKey;
        countryKey = clubsItem.getCountryID();
        clubName = clubsItem.getName();

    }

    public ClubEntity(String sClubKey, String sClubCountryKey, String sClubName) {
        clubKey = sClubKey;
        countryKey = sClubCountryKey;
        clubName = sClubName;
    }
}
