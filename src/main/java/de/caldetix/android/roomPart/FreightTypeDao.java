package de.caldetix.android.roomPart;

import androidx.lifecycle.LiveData;
import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;

import java.util.List;

/**
 * FreightTypeDao
 * Room DATA ACESS Object for interface to local Sqlite3 Database
 */
@Dao
public interface FreightTypeDao {

    /**
     * An existing row with the same freightTypeKey is replaced rather than raising a conflict.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insert(FreightTypeEntity freightType);

    /**
     * A null or unknown key deletes nothing.
     */
    @Query("DELETE FROM FreightTypeEntity WHERE freightTypeKey = :freightTypeKey")
    void deleteById(String freightTypeKey);

    /**
     * Re-emits whenever FreightTypeEntity changes.
     */
    @Query("SELECT * FROM FreightTypeEntity")
    LiveData<List<FreightTypeEntity>> getAll();

    /**
     * read all freight types of a club using given club key
     * @param clubKey clubKey of the club the FreightTypes are wanted for
     * @return a List of requested FreightTypes
     */
    @Query("SELECT * FROM FreightTypeEntity WHERE clubKey = :clubKey")
    LiveData<List<FreightTypeEntity>> getFreightTypesByClubKey(String clubKey);

    /**
     * get a freigthType by its key
     * @param freightTypeKey the freigth type key
     * @return requested FreightType
     */
    @Query("SELECT * FROM FreightTypeEntity WHERE freightTypeKey = :freightTypeKey")
    FreightTypeEntity getFreightTypeById(String freightTypeKey);
}
