/*
 * Read-only Room view joining each club to its country by country key, adding the country name and
 * the flag file name.
 */
package de.caldetix.android.roomPart;

import androidx.room.DatabaseView;
import androidx.room.PrimaryKey;

/**
 * The join is inner, so a club whose countryKey has no CountryEntity row is left out.
 */
@DatabaseView(viewName = "ClubsView", value = "SELECT ClubEntity.clubKey, ClubEntity.countryKey," +
        "ClubEntity.clubName, CountryEntity.countryName, CountryEntity.flagFileName "+
        "FROM ClubEntity INNER JOIN CountryEntity ON "+
        "ClubEntity.countryKey = CountryEntity.countryKey "
)

public class ClubsView {
    @PrimaryKey
    public String clubKey;

    public String countryKey;
    public String clubName;
    public String countryName;
    public String flagFileName;
}
