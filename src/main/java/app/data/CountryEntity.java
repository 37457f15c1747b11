/*
 * Holds a country's key, name and flag file name, copying the last two from a CountriesItem under
 * a caller-supplied key.
 */
package app.data;

import de.caldetix.android.dbHelpers.CountriesItem;

public class CountryEntity {
    public String key;
	public String name;
	public String flagFileName;

	public CountryEntity(String key, CountriesItem proto) {
		this.key = key;
		this.name = proto.getName();
		this.flagFileName = proto.getFlagFileName();
	}
}
