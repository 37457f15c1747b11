/*
 * Implements LocationDao over a RoomDatabase, mapping ClubLocation's key, name, clubKey and link
 * to the LocationEntity columns locationKey, locationName, clubKey and locationLink. insert and
 * delete run their entity adapters inside a transaction off the main thread. getLocationsByClub
 * returns LiveData that the invalidation tracker refreshes whenever LocationEntity changes, and it
 * keeps its pooled statement until the Callable is finalized. getLocationByKey queries once and
 * releases its statement at once. Both queries read rows by column name and build each
 * ClubLocation through its four-argument constructor.
 */
package app.data;

import android.database.Cursor;

import androidx.lifecycle.LiveData;
import androidx.room.RoomDatabase;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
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
public final class LocationDaoImpl implements LocationDao {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<ClubLocation> __insertionAdapterOfClubLocation;

  private final EntityDeletionOrUpdateAdapter<ClubLocation> __deletionAdapterOfClubLocation;

  private final SharedSQLiteStatement __preparedStmtOfDeleteByKey;

  public LocationDaoImpl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfClubLocation = new EntityInsertionAdapter<ClubLocation>(__db) {
      @Override
      public String createQuery() {
        // OR REPLACE overwrites the row with an existing locationKey; bind indexes 1 to 4 follow
        // this column list.
        return "INSERT OR REPLACE INTO `LocationEntity` (`locationKey`,`locationName`,`clubKey`,`locationLink`) VALUES (?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, ClubLocation value) {
        // Every column is a String, null-checked so that a null field binds SQL NULL.
        if (value.key == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.key);
        }
        if (value.name == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.name);
        }
        if (value.clubKey == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.clubKey);
        }
        if (value.link == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.link);
        }
      }
    };
    this.__deletionAdapterOfClubLocation = new EntityDeletionOrUpdateAdapter<ClubLocation>(__db) {
      @Override
      public String createQuery() {
        // Only value.key is bound, so a ClubLocation with a null key deletes nothing and its other
        // fields never affect the match.
        return "DELETE FROM `LocationEntity` WHERE `locationKey` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, ClubLocation value) {
        if (value.key == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.key);
        }
      }
    };
    this.__preparedStmtOfDeleteByKey = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM LocationEntity WHERE locationKey = ?";
        return _query;
      }
    };
  }

  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }

  @Override
  public void delete(ClubLocation loc) {
    __db.assertNotMainThread();
    __db.beginTransaction();
    try {
      // handle runs the DELETE for this one object; setTransactionSuccessful is reached only if it
      // returns normally, otherwise endTransaction rolls back.
      __deletionAdapterOfClubLocation.handle(loc);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void insert(ClubLocation loc) {
    __db.assertNotMainThread();
    __db.beginTransaction();
    try {
      __insertionAdapterOfClubLocation.insert(loc);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public LiveData<List<ClubLocation>> getLocationsByClub(String clubKey) {
    final String _sql = "SELECT * FROM LocationEntity WHERE clubKey = ? ORDER BY locationName";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    // SQLite bind indexes start at 1; the club key is bound once, so every refresh of the LiveData
    // filters on the same club.
    int _argIndex = 1;
    // A null clubKey binds SQL NULL, which matches no row, so the LiveData emits an empty list.
    if (clubKey == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, clubKey);
    }
    // Refreshes on any reported change to LocationEntity, including rows of other clubs; false
    // leaves each run outside a transaction.
    return __db.getInvalidationTracker().createLiveData(new String[] {"LocationEntity"}, false, new Callable<List<ClubLocation>>() {
      @Override
      public List<ClubLocation> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Indexes are looked up by name on each run; a missing column throws before any row is
          // read, and the finally still closes the cursor.
          final int _cursorIndexOfKey = CursorUtil.getColumnIndexOrThrow(_cursor, "locationKey");
          final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "locationName");
          final int _cursorIndexOfClubKey = CursorUtil.getColumnIndexOrThrow(_cursor, "clubKey");
          final int _cursorIndexOfLink = CursorUtil.getColumnIndexOrThrow(_cursor, "locationLink");
          // Presized to the row count; no matching rows gives an empty list rather than null.
          final List<ClubLocation> _result = new ArrayList<ClubLocation>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final ClubLocation _item;
            final String _tmpKey;
            if (_cursor.isNull(_cursorIndexOfKey)) {
              _tmpKey = null;
            } else {
              _tmpKey = _cursor.getString(_cursorIndexOfKey);
            }
            final String _tmpName;
            if (_cursor.isNull(_cursorIndexOfName)) {
              _tmpName = null;
            } else {
              _tmpName = _cursor.getString(_cursorIndexOfName);
            }
            final String _tmpClubKey;
            if (_cursor.isNull(_cursorIndexOfClubKey)) {
              _tmpClubKey = null;
            } else {
              _tmpClubKey = _cursor.getString(_cursorIndexOfClubKey);
            }
            final String _tmpLink;
            if (_cursor.isNull(_cursorIndexOfLink)) {
              _tmpLink = null;
            } else {
              _tmpLink = _cursor.getString(_cursorIndexOfLink);
            }
            // Constructor arguments follow the column order key, name, clubKey, link; swapping two
            // of these String arguments would still compile.
            _item = new ClubLocation(_tmpKey,_tmpName,_tmpClubKey,_tmpLink);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      // The statement is released only when this Callable is finalized, because each refresh
      // reuses it.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  @Override
  public ClubLocation getLocationByKey(String locationKey) {
    final String _sql = "SELECT * FROM LocationEntity WHERE locationKey = ?";
    // Acquired for this single call and released in the finally below.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // A null locationKey matches no row, so the method then returns null.
    if (locationKey == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, locationKey);
    }
    // Room throws here on the main thread unless the database allows main-thread queries.
    __db.assertNotMainThread();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfKey = CursorUtil.getColumnIndexOrThrow(_cursor, "locationKey");
      final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "locationName");
      final int _cursorIndexOfClubKey = CursorUtil.getColumnIndexOrThrow(_cursor, "clubKey");
      final int _cursorIndexOfLink = CursorUtil.getColumnIndexOrThrow(_cursor, "locationLink");
      final ClubLocation _result;
      // Only the first row is used; with no matching row the result is null.
      if(_cursor.moveToFirst()) {
        final String _tmpKey;
        if (_cursor.isNull(_cursorIndexOfKey)) {
          _tmpKey = null;
        } else {
          _tmpKey = _cursor.getString(_cursorIndexOfKey);
        }
        final String _tmpName;
        if (_cursor.isNull(_cursorIndexOfName)) {
          _tmpName = null;
        } else {
          _tmpName = _cursor.getString(_cursorIndexOfName);
        }
        final String _tmpClubKey;
        if (_cursor.isNull(_cursorIndexOfClubKey)) {
          _tmpClubKey = null;
        } else {
          _tmpClubKey = _cursor.getString(_cursorIndexOfClubKey);
        }
        final String _tmpLink;
        if (_cursor.isNull(_cursorIndexOfLink)) {
          _tmpLink = null;
        } else {
          _tmpLink = _cursor.getString(_cursorIndexOfLink);
        }
        _result = new ClubLocation(_tmpKey,_tmpName,_tmpClubKey,_tmpLink);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      // Released after the cursor closes, even if mapping threw; the statement must not be touched
      // afterwards.
      _statement.release();
    }
  }
}
