package de.caldetix.android.roomPart;

import androidx.lifecycle.LiveData;
import androidx.room.Dao;
import androidx.room.Delete;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;

import java.util.List;

/**
 * LocationDao
 * Room DATA ACESS Object for interface to local Sqlite3 Database
 */

@Dao
public interface LocationDao {

    @Query("SELECT * FROM LocationEntity")
    LiveData<List<LocationEntity>> getAll();

    /**
     * read all locations of a club using given club key
     * @param clubKey clubKey of the club the locations are wanted for
     * @return a List of requested Locations
     */
    @Query("SELECT * FROM LocationEntity WHERE clubKey = :clubKey")
    LiveData<List<LocationEntity>> getLocationsByClubKey(String clubKey);

    /**
     * get a location by its key
     * @param locationKey the location key
     * @return requested Location
     */
    @Query("SELECT * FROM LocationEntity WHERE locationKey = :locationKey")
    LocationEntity getLocationById(String locationKey);

    /**
     * A location whose key already exists replaces the stored row.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insert(LocationEntity location);

    /**
     * Rows are matched by the entity's primary key only. Other fields of the argument are not
     * compared.
     */
    @Delete
    void delete(LocationEntity location);

    /**
     * A null or unknown key deletes nothing.
     */
    @Query("DELETE FROM LocationEntity WHERE locationKey = :locationKey")
    void deleteById(String locationKey);

}
