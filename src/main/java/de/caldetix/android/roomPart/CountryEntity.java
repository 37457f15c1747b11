/*
 * Holds one country row, its key, display name and flag file name, as public fields that
 * CountryDao_Impl binds and fills.
 */
package de.caldetix.android.roomPart;

import de.caldetix.android.dbHelpers.CountriesItem;

public class CountryEntity {

    public CountryEntity(String countryKey, String countryName, String flagFileName) {
        this.countryKey = countryKey;
        this.countryName = countryName;
        this.flagFileName = flagFileName;
    }

    /**
     * The key is supplied separately; only the name and the flag file name come from the item.
     */
    public CountryEntity(String countryKey, CountriesItem ci) {
        this.countryKey = countryKey;
        this.countryName = ci.getName();
        this.flagFileName = ci.getFlagFileName();
    }

    public String countryKey;

    public String countryName;

    public String flagFileName;
}
