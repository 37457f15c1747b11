/*
 * Runs the two membership queries against the view. Each binds its keys into a statement taken
 * from Room's pool, reads the cursor column by column into ClubMember objects, and keeps SQL NULL
 * as Java null. The list query hands its work to the database's invalidation tracker, which
 * re-runs it after changes to the tables behind the view and publishes each fresh list as
 * LiveData. The single lookup runs at once on the calling thread and returns the first matching
 * row or null.
 */
package app.data;

import android.database.Cursor;

import androidx.lifecycle.LiveData;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

@SuppressWarnings({"unchecked", "deprecation"})
public final class ClubMemberViewDaoImpl implements ClubMemberViewDao {
  // Database that every query here runs against; it is supplied once in the constructor and shared
  // by both methods.
  private final RoomDatabase __db;

  public ClubMemberViewDaoImpl(RoomDatabase __db) {
    this.__db = __db;
  }

  // Returns an empty list because every column read here is fetched with getString, so no type
  // converter is involved.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }

  @Override
  public LiveData<List<ClubMember>> getClubMembers(String key) {
    final String _sql = "SELECT * FROM ClubMemberView WHERE clubKey=?";
    // Takes a one-argument statement from Room's shared pool. It is returned only when the
    // callable below is finalized, because the LiveData may re-run the same bound query many
    // times.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // A null key binds SQL NULL, and clubKey = NULL is never true, so observers get an empty list
    // rather than an error.
    if (key == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, key);
    }
    // The view name is the observed set, which Room maps to the tables the view reads.
    // inTransaction is false, so call() runs without wrapping itself in a transaction, once when
    // observed and again after writes to those tables.
    return __db.getInvalidationTracker().createLiveData(new String[]{"ClubMemberView"}, false, new Callable<List<ClubMember>>() {
      @Override
      public List<ClubMember> call() throws Exception {
        // The cursor is closed in the finally block, so an exception thrown while mapping rows
        // does not leak it.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Column positions are looked up by name once per run, so the mapping does not depend on
          // the view's column order. A name that is missing from the cursor throws
          // IllegalArgumentException.
          final int _cursorIndexOfClubKey = CursorUtil.getColumnIndexOrThrow(_cursor, "clubKey");
          final int _cursorIndexOfClubName = CursorUtil.getColumnIndexOrThrow(_cursor, "clubName");
          final int _cursorIndexOfUserKey = CursorUtil.getColumnIndexOrThrow(_cursor, "userKey");
          final int _cursorIndexOfUserAlias = CursorUtil.getColumnIndexOrThrow(_cursor, "userAlias");
          final int _cursorIndexOfUserFirstName = CursorUtil.getColumnIndexOrThrow(_cursor, "userFirstName");
          final int _cursorIndexOfUserLastName = CursorUtil.getColumnIndexOrThrow(_cursor, "userLastName");
          final int _cursorIndexOfMemberLevel = CursorUtil.getColumnIndexOrThrow(_cursor, "memberLevel");
          final int _cursorIndexOfClubMemberKey = CursorUtil.getColumnIndexOrThrow(_cursor, "clubMemberKey");
          // Presized to the row count; a club with no members yields an empty, non-null list.
          final List<ClubMember> _result = new ArrayList<ClubMember>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final ClubMember _item;
            _item = new ClubMember();
            // Each column is checked with isNull first, so SQL NULL becomes Java null instead of
            // depending on what getString returns for an empty cell.
            if (_cursor.isNull(_cursorIndexOfClubKey)) {
              _item.clubKey = null;
            } else {
              _item.clubKey = _cursor.getString(_cursorIndexOfClubKey);
            }
            if (_cursor.isNull(_cursorIndexOfClubName)) {
              _item.clubName = null;
            } else {
              _item.clubName = _cursor.getString(_cursorIndexOfClubName);
            }
            if (_cursor.isNull(_cursorIndexOfUserKey)) {
              _item.userKey = null;
            } else {
              _item.userKey = _cursor.getString(_cursorIndexOfUserKey);
            }
            if (_cursor.isNull(_cursorIndexOfUserAlias)) {
              _item.userAlias = null;
            } else {
              _item.userAlias = _cursor.getString(_cursorIndexOfUserAlias);
            }
            if (_cursor.isNull(_cursorIndexOfUserFirstName)) {
              _item.userFirstName = null;
            } else {
              _item.userFirstName = _cursor.getString(_cursorIndexOfUserFirstName);
            }
            if (_cursor.isNull(_cursorIndexOfUserLastName)) {
              _item.userLastName = null;
            } else {
              _item.userLastName = _cursor.getString(_cursorIndexOfUserLastName);
            }
            if (_cursor.isNull(_cursorIndexOfMemberLevel)) {
              _item.memberLevel = null;
            } else {
              _item.memberLevel = _cursor.getString(_cursorIndexOfMemberLevel);
            }
            if (_cursor.isNull(_cursorIndexOfClubMemberKey)) {
              _item.clubMemberKey = null;
            } else {
              _item.clubMemberKey = _cursor.getString(_cursorIndexOfClubMemberKey);
            }
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      // Returns the pooled statement once the callable becomes unreachable and is garbage
      // collected, which ties the statement's lifetime to the LiveData that holds it.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  @Override
  public ClubMember getClubMember(String ckey, String ukey) {
    final String _sql = "SELECT * FROM ClubMemberView WHERE clubKey=? AND userKey=?";
    // Two placeholders, clubKey first and then userKey, matching the bind order below.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    if (ckey == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, ckey);
    }
    _argIndex = 2;
    if (ukey == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, ukey);
    }
    // Room check that throws if a suspending transaction is in progress, because this blocking
    // read would run outside it.
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfClubKey = CursorUtil.getColumnIndexOrThrow(_cursor, "clubKey");
      final int _cursorIndexOfClubName = CursorUtil.getColumnIndexOrThrow(_cursor, "clubName");
      final int _cursorIndexOfUserKey = CursorUtil.getColumnIndexOrThrow(_cursor, "userKey");
      final int _cursorIndexOfUserAlias = CursorUtil.getColumnIndexOrThrow(_cursor, "userAlias");
      final int _cursorIndexOfUserFirstName = CursorUtil.getColumnIndexOrThrow(_cursor, "userFirstName");
      final int _cursorIndexOfUserLastName = CursorUtil.getColumnIndexOrThrow(_cursor, "userLastName");
      final int _cursorIndexOfMemberLevel = CursorUtil.getColumnIndexOrThrow(_cursor, "memberLevel");
      final int _cursorIndexOfClubMemberKey = CursorUtil.getColumnIndexOrThrow(_cursor, "clubMemberKey");
      final ClubMember _result;
      // Only the first row is read, even if more rows match. An empty cursor makes the method
      // return null, so callers must check for it.
      if(_cursor.moveToFirst()) {
        _result = new ClubMember();
        if (_cursor.isNull(_cursorIndexOfClubKey)) {
          _result.clubKey = null;
        } else {
          _result.clubKey = _cursor.getString(_cursorIndexOfClubKey);
        }
        if (_cursor.isNull(_cursorIndexOfClubName)) {
          _result.clubName = null;
        } else {
          _result.clubName = _cursor.getString(_cursorIndexOfClubName);
        }
        if (_cursor.isNull(_cursorIndexOfUserKey)) {
          _result.userKey = null;
        } else {
          _result.userKey = _cursor.getString(_cursorIndexOfUserKey);
        }
        if (_cursor.isNull(_cursorIndexOfUserAlias)) {
          _result.userAlias = null;
        } else {
          _result.userAlias = _cursor.getString(_cursorIndexOfUserAlias);
        }
        if (_cursor.isNull(_cursorIndexOfUserFirstName)) {
          _result.userFirstName = null;
        } else {
          _result.userFirstName = _cursor.getString(_cursorIndexOfUserFirstName);
        }
        if (_cursor.isNull(_cursorIndexOfUserLastName)) {
          _result.userLastName = null;
        } else {
          _result.userLastName = _cursor.getString(_cursorIndexOfUserLastName);
        }
        if (_cursor.isNull(_cursorIndexOfMemberLevel)) {
          _result.memberLevel = null;
        } else {
          _result.memberLevel = _cursor.getString(_cursorIndexOfMemberLevel);
        }
        if (_cursor.isNull(_cursorIndexOfClubMemberKey)) {
          _result.clubMemberKey = null;
        } else {
          _result.clubMemberKey = _cursor.getString(_cursorIndexOfClubMemberKey);
        }
      } else {
        _result = null;
      }
      return _result;
    } finally {
      // Unlike the LiveData query, this statement is used only once, so it goes back to the pool
      // right after the cursor is closed.
      _cursor.close();
      _statement.release();
    }
  }
}
