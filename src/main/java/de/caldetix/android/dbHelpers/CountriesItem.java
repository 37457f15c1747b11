/*
 * Holds a country name and a flag file name. Neither constructor sets flagFileName and it has no
 * setter, so it stays null unless assigned directly.
 */
package de.caldetix.android.dbHelpers;

import androidx.annotation.Keep;

@Keep
public class CountriesItem {
    String name;
    String flagFileName;

    public CountriesItem() {
    }

    public CountriesItem(String countryName) {
        this.name = countryName;
    }

    public String getFlagFileName() {
        return flagFileName;
    }

    public String getName() {
        return name;
    }
}
