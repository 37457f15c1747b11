/*
 * Implements the user queries against the UserEntity table. The insert and the delete by key each
 * run in their own transaction, using statements prepared once in the constructor and reused
 * afterwards. getById reads one row synchronously. getAllUsers and searchUsers return LiveData
 * whose callable the invalidation tracker re-runs after writes that change UserEntity, so
 * observers see new results without querying again. Every read maps a cursor row to a UserEntity
 * through its four-argument constructor and keeps SQL NULL as Java null.
 */
package app.data;

import android.database.Cursor;

import androidx.lifecycle.LiveData;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

@SuppressWarnings({"unchecked", "deprecation"})
public final class UserDaoImpl implements UserDao {
  private final RoomDatabase __db;

  // Holds the insert-or-replace statement and the binding of a UserEntity's four fields to its
  // placeholders.
  private final EntityInsertionAdapter<UserEntity> __insertionAdapterOfUserEntity;

  // Compiled delete-by-key statement shared across calls. acquire and release must be paired
  // around each use so that the statement can be handed out again.
  private final SharedSQLiteStatement __preparedStmtOfDeleteById;

  public UserDaoImpl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfUserEntity = new EntityInsertionAdapter<UserEntity>(__db) {
      @Override
      public String createQuery() {
        // OR REPLACE replaces the whole row when the userKey already exists. Any field left null
        // in the new entity therefore overwrites the stored value with NULL.
        return "INSERT OR REPLACE INTO `UserEntity` (`userKey`,`userAlias`,`userFirstName`,`userLastName`) VALUES (?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, UserEntity value) {
        // Placeholders 1 to 4 follow the column list: userKey, userAlias, userFirstName,
        // userLastName.
        if (value.userKey == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.userKey);
        }
        if (value.userAlias == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.userAlias);
        }
        if (value.userFirstName == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.userFirstName);
        }
        if (value.userLastName == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.userLastName);
        }
      }
    };
    this.__preparedStmtOfDeleteById = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM UserEntity WHERE userKey = ?";
        return _query;
      }
    };
  }

  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }

  @Override
  public LiveData<List<UserEntity>> getAllUsers() {
    final String _sql = "SELECT * FROM UserEntity";
    // The query has nothing to bind, but the pooled statement is still held until the callable
    // below is finalized.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // Observes UserEntity, so each insert or delete that changes a row triggers a re-query and a
    // new list for active observers.
    return __db.getInvalidationTracker().createLiveData(new String[]{"UserEntity"}, false, new Callable<List<UserEntity>>() {
      @Override
      public List<UserEntity> call() throws Exception {
        // The cursor is closed in finally even if mapping throws, while the statement stays bound
        // for the next re-run.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Column indexes are resolved by name once per run; a missing name throws
          // IllegalArgumentException.
          final int _cursorIndexOfUserKey = CursorUtil.getColumnIndexOrThrow(_cursor, "userKey");
          final int _cursorIndexOfUserAlias = CursorUtil.getColumnIndexOrThrow(_cursor, "userAlias");
          final int _cursorIndexOfUserFirstName = CursorUtil.getColumnIndexOrThrow(_cursor, "userFirstName");
          final int _cursorIndexOfUserLastName = CursorUtil.getColumnIndexOrThrow(_cursor, "userLastName");
          // The query has no ORDER BY, so rows come back in whatever order SQLite returns them. An
          // empty table gives an empty list.
          final List<UserEntity> _result = new ArrayList<UserEntity>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final UserEntity _item;
            final String _tmpUserKey;
            if (_cursor.isNull(_cursorIndexOfUserKey)) {
              _tmpUserKey = null;
            } else {
              _tmpUserKey = _cursor.getString(_cursorIndexOfUserKey);
            }
            final String _tmpUserAlias;
            if (_cursor.isNull(_cursorIndexOfUserAlias)) {
              _tmpUserAlias = null;
            } else {
              _tmpUserAlias = _cursor.getString(_cursorIndexOfUserAlias);
            }
            final String _tmpUserFirstName;
            if (_cursor.isNull(_cursorIndexOfUserFirstName)) {
              _tmpUserFirstName = null;
            } else {
              _tmpUserFirstName = _cursor.getString(_cursorIndexOfUserFirstName);
            }
            final String _tmpUserLastName;
            if (_cursor.isNull(_cursorIndexOfUserLastName)) {
              _tmpUserLastName = null;
            } else {
              _tmpUserLastName = _cursor.getString(_cursorIndexOfUserLastName);
            }
            // Values are gathered into locals first because UserEntity is built through its
            // constructor rather than by assigning fields one at a time.
            _item = new UserEntity(_tmpUserKey,_tmpUserAlias,_tmpUserFirstName,_tmpUserLastName);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      // Returns the statement to the pool once the callable, and the LiveData holding it, is
      // garbage collected.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  @Override
  public void deleteById(String userKey) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteById.acquire();
    int _argIndex = 1;
    // A null userKey binds NULL, which equals no row, so nothing is deleted.
    if (userKey == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, userKey);
    }
    // Binding happens before the transaction opens. The count of affected rows from
    // executeUpdateDelete is discarded, so deleting a missing key is silent.
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      // Released inside the finally block after endTransaction, so the shared statement becomes
      // reusable even when the delete throws.
      __preparedStmtOfDeleteById.release(_stmt);
    }
  }

  @Override
  public void insert(UserEntity user) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // The adapter binds the entity and executes the insert. If it throws,
      // setTransactionSuccessful is skipped and the insert is rolled back.
      __insertionAdapterOfUserEntity.insert(user);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public UserEntity getById(String userKey) {
    // LIMIT 1 ends the scan at the first match; because userKey is the primary key, at most one
    // row can match anyway.
    final String _sql = "SELECT * FROM UserEntity WHERE userKey = ? LIMIT 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (userKey == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, userKey);
    }
    // Room check that throws if a suspending transaction is in progress, because this blocking
    // read would run outside it.
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfUserKey = CursorUtil.getColumnIndexOrThrow(_cursor, "userKey");
      final int _cursorIndexOfUserAlias = CursorUtil.getColumnIndexOrThrow(_cursor, "userAlias");
      final int _cursorIndexOfUserFirstName = CursorUtil.getColumnIndexOrThrow(_cursor, "userFirstName");
      final int _cursorIndexOfUserLastName = CursorUtil.getColumnIndexOrThrow(_cursor, "userLastName");
      final UserEntity _result;
      // An empty cursor means no user has that key, and the method returns null.
      if(_cursor.moveToFirst()) {
        final String _tmpUserKey;
        if (_cursor.isNull(_cursorIndexOfUserKey)) {
          _tmpUserKey = null;
        } else {
          _tmpUserKey = _cursor.getString(_cursorIndexOfUserKey);
        }
        final String _tmpUserAlias;
        if (_cursor.isNull(_cursorIndexOfUserAlias)) {
          _tmpUserAlias = null;
        } else {
          _tmpUserAlias = _cursor.getString(_cursorIndexOfUserAlias);
        }
        final String _tmpUserFirstName;
        if (_cursor.isNull(_cursorIndexOfUserFirstName)) {
          _tmpUserFirstName = null;
        } else {
          _tmpUserFirstName = _cursor.getString(_cursorIndexOfUserFirstName);
        }
        final String _tmpUserLastName;
        if (_cursor.isNull(_cursorIndexOfUserLastName)) {
          _tmpUserLastName = null;
        } else {
          _tmpUserLastName = _cursor.getString(_cursorIndexOfUserLastName);
        }
        _result = new UserEntity(_tmpUserKey,_tmpUserAlias,_tmpUserFirstName,_tmpUserLastName);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      // The statement was used once, so it goes back to the pool right after the cursor is closed.
      _statement.release();
    }
  }

  @Override
  public LiveData<List<UserEntity>> searchUsers(String key) {
    // The same key fills three placeholders, one per searched column, and a user matches if any of
    // the three contains it. LIKE ignores ASCII case, so 'AN' also finds 'Diana'. % and _ inside
    // the key act as wildcards, so 'a_b' matches 'axb'.
    final String _sql = "SELECT * FROM UserEntity WHERE " + "(userAlias LIKE '%' || ? || '%') OR  " + "(userFirstName LIKE '%' || ? || '%') OR  " + "(userLastName LIKE '%' || ? || '%')";
    // Three arguments, bound at positions 1 to 3 below with the same value.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 3);
    int _argIndex = 1;
    // A null key binds NULL at all three positions; '%' || NULL || '%' is NULL, so no row matches
    // and the list is empty.
    if (key == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, key);
    }
    _argIndex = 2;
    if (key == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, key);
    }
    _argIndex = 3;
    if (key == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, key);
    }
    // Observes the same table as getAllUsers, so search results also refresh after user inserts
    // and deletes.
    return __db.getInvalidationTracker().createLiveData(new String[]{"UserEntity"}, false, new Callable<List<UserEntity>>() {
      @Override
      public List<UserEntity> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfUserKey = CursorUtil.getColumnIndexOrThrow(_cursor, "userKey");
          final int _cursorIndexOfUserAlias = CursorUtil.getColumnIndexOrThrow(_cursor, "userAlias");
          final int _cursorIndexOfUserFirstName = CursorUtil.getColumnIndexOrThrow(_cursor, "userFirstName");
          final int _cursorIndexOfUserLastName = CursorUtil.getColumnIndexOrThrow(_cursor, "userLastName");
          // Presized to the row count; no match yields an empty, non-null list.
          final List<UserEntity> _result = new ArrayList<UserEntity>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final UserEntity _item;
            final String _tmpUserKey;
            if (_cursor.isNull(_cursorIndexOfUserKey)) {
              _tmpUserKey = null;
            } else {
              _tmpUserKey = _cursor.getString(_cursorIndexOfUserKey);
            }
            final String _tmpUserAlias;
            if (_cursor.isNull(_cursorIndexOfUserAlias)) {
              _tmpUserAlias = null;
            } else {
              _tmpUserAlias = _cursor.getString(_cursorIndexOfUserAlias);
            }
            final String _tmpUserFirstName;
            if (_cursor.isNull(_cursorIndexOfUserFirstName)) {
              _tmpUserFirstName = null;
            } else {
              _tmpUserFirstName = _cursor.getString(_cursorIndexOfUserFirstName);
            }
            final String _tmpUserLastName;
            if (_cursor.isNull(_cursorIndexOfUserLastName)) {
              _tmpUserLastName = null;
            } else {
              _tmpUserLastName = _cursor.getString(_cursorIndexOfUserLastName);
            }
            _item = new UserEntity(_tmpUserKey,_tmpUserAlias,_tmpUserFirstName,_tmpUserLastName);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      // Releases the pooled statement only when the callable is garbage collected, because every
      // re-run reuses its three bound arguments.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }
}
