/*
 * Room write operations for membership rows: delete matched by primary key, and insert that
 * replaces any row with the same key.
 */
package app.data;

import androidx.room.Dao;
import androidx.room.Delete;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;

@Dao
public interface ClubMemberWriter {

    @Delete
    void delete(ClubMemberEntity clubMember);
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insert(ClubMemberEntity clubMember);

}
