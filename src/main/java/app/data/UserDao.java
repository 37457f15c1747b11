/*
 * Room access to user rows: observe all users or a name search, look up or delete one user by key,
 * and insert with replacement on a key conflict.
 */
package app.data;

import androidx.lifecycle.LiveData;
import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;

import java.util.List;

@Dao
public interface UserDao {
    @Query("SELECT * FROM UserEntity") LiveData<List<UserEntity>> getAllUsers();
    @Query("DELETE FROM UserEntity WHERE userKey = :userKey") void deleteById(String userKey);
    @Insert(onConflict = OnConflictStrategy.REPLACE)void insert(UserEntity user);
    @Query("SELECT * FROM UserEntity WHERE userKey = :userKey LIMIT 1") UserEntity getById(String userKey);
    /**
     * The key is wrapped in % on both sides, so 'an' matches 'Diana'. A null key makes each
     * pattern NULL and matches nothing.
     */
    @Query("SELECT * FROM UserEntity WHERE (userAlias LIKE '%' || :key || '%') OR " +
            " (userFirstName LIKE '%' || :key || '%') OR " +
            " (userLastName LIKE '%' || :key || '%')")
    LiveData<List<UserEntity>> searchUsers(String key);
}
