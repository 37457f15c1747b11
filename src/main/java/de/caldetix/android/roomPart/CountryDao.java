/*
 * Room queries for CountryEntity rows: read all, insert with replace on a key clash, delete by
 * country key, and fetch one by key. None returns LiveData, so each runs when called.
 */
package de.caldetix.android.roomPart;

import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;

import java.util.List;

@Dao
public interface CountryDao {
    @Query("SELECT * FROM CountryEntity")
    List<CountryEntity> getAll();


    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insert(CountryEntity user);

    @Query("DELETE FROM CountryEntity WHERE countryKey = :countryKey")
    void deleteByCountryId(String countryKey);

    @Query("SELECT * FROM CountryEntity WHERE countryKey = :countryKey")
    CountryEntity getCountrieById(String countryKey);
}
