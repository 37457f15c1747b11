/*
 * Implements the ClubMemberView queries against a RoomDatabase by selecting from the view and
 * copying its eight columns, by name, into new ClubMemberView objects. The two list methods return
 * LiveData whose query reruns when the tracker reports a change under the name ClubMemberView, and
 * each keeps one acquired statement for the LiveData's life. getClubMemberByUserKey queries once
 * on the calling thread and releases its statement straight away.
 */
package de.caldetix.android.roomPart;

import android.database.Cursor;

import androidx.lifecycle.LiveData;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

@SuppressWarnings({"unchecked", "deprecation"})
public final class ClubMemberViewDao_Impl implements ClubMemberViewDao {
  private final RoomDatabase __db;

  public ClubMemberViewDao_Impl(RoomDatabase __db) {
    // Stores only the database; no adapters are needed because this interface has no writes.
    this.__db = __db;
  }

  @Override
  public LiveData<List<ClubMemberView>> getAllLiveData() {
    final String _sql = "SELECT * FROM ClubMemberView";
    // Acquired once and shared by every rerun of the LiveData query, so it is released only in
    // finalize.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    return __db.getInvalidationTracker().createLiveData(new String[]{"ClubMemberView"}, false, new Callable<List<ClubMemberView>>() {
      @Override
      public List<ClubMemberView> call() throws Exception {
        // The cursor is closed in finally so a mapping error does not leak it, while the statement
        // stays open for the next run.
        final Cursor _cursor = DBUtil.query(__db, _statement, false);
        try {
          // Column indexes are looked up by name on each run; a renamed view column makes
          // getColumnIndexOrThrow throw instead of filling the wrong field.
          final int _cursorIndexOfClubKey = CursorUtil.getColumnIndexOrThrow(_cursor, "clubKey");
          final int _cursorIndexOfClubName = CursorUtil.getColumnIndexOrThrow(_cursor, "clubName");
          final int _cursorIndexOfUserKey = CursorUtil.getColumnIndexOrThrow(_cursor, "userKey");
          final int _cursorIndexOfUserAlias = CursorUtil.getColumnIndexOrThrow(_cursor, "userAlias");
          final int _cursorIndexOfUserFirstName = CursorUtil.getColumnIndexOrThrow(_cursor, "userFirstName");
          final int _cursorIndexOfUserLastName = CursorUtil.getColumnIndexOrThrow(_cursor, "userLastName");
          final int _cursorIndexOfMemberLevel = CursorUtil.getColumnIndexOrThrow(_cursor, "memberLevel");
          final int _cursorIndexOfClubMemberKey = CursorUtil.getColumnIndexOrThrow(_cursor, "clubMemberKey");
          // No matching rows give an empty list, never null.
          final List<ClubMemberView> _result = new ArrayList<ClubMemberView>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final ClubMemberView _item;
            // No constructor takes the columns, so each row fills a new object field by field, and
            // null columns stay null.
            _item = new ClubMemberView();
            _item.clubKey = _cursor.getString(_cursorIndexOfClubKey);
            _item.clubName = _cursor.getString(_cursorIndexOfClubName);
            _item.userKey = _cursor.getString(_cursorIndexOfUserKey);
            _item.userAlias = _cursor.getString(_cursorIndexOfUserAlias);
            _item.userFirstName = _cursor.getString(_cursorIndexOfUserFirstName);
            _item.userLastName = _cursor.getString(_cursorIndexOfUserLastName);
            _item.memberLevel = _cursor.getString(_cursorIndexOfMemberLevel);
            _item.clubMemberKey = _cursor.getString(_cursorIndexOfClubMemberKey);
            _result.add(_item);
          }
          // A fresh list is built on each run, so observers receive a new instance on every
          // change.
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  @Override
  public LiveData<List<ClubMemberView>> getAllLiveDataByClubKey(String clubKey) {
    final String _sql = "SELECT * FROM ClubMemberView WHERE clubKey=?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // A null club key is bound as NULL, and clubKey=NULL matches no row in SQL, so the list stays
    // empty.
    if (clubKey == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, clubKey);
    }
    return __db.getInvalidationTracker().createLiveData(new String[]{"ClubMemberView"}, false, new Callable<List<ClubMemberView>>() {
      @Override
      public List<ClubMemberView> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false);
        try {
          final int _cursorIndexOfClubKey = CursorUtil.getColumnIndexOrThrow(_cursor, "clubKey");
          final int _cursorIndexOfClubName = CursorUtil.getColumnIndexOrThrow(_cursor, "clubName");
          final int _cursorIndexOfUserKey = CursorUtil.getColumnIndexOrThrow(_cursor, "userKey");
          final int _cursorIndexOfUserAlias = CursorUtil.getColumnIndexOrThrow(_cursor, "userAlias");
          final int _cursorIndexOfUserFirstName = CursorUtil.getColumnIndexOrThrow(_cursor, "userFirstName");
          final int _cursorIndexOfUserLastName = CursorUtil.getColumnIndexOrThrow(_cursor, "userLastName");
          final int _cursorIndexOfMemberLevel = CursorUtil.getColumnIndexOrThrow(_cursor, "memberLevel");
          final int _cursorIndexOfClubMemberKey = CursorUtil.getColumnIndexOrThrow(_cursor, "clubMemberKey");
          final List<ClubMemberView> _result = new ArrayList<ClubMemberView>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final ClubMemberView _item;
            _item = new ClubMemberView();
            _item.clubKey = _cursor.getString(_cursorIndexOfClubKey);
            _item.clubName = _cursor.getString(_cursorIndexOfClubName);
            _item.userKey = _cursor.getString(_cursorIndexOfUserKey);
            _item.userAlias = _cursor.getString(_cursorIndexOfUserAlias);
            _item.userFirstName = _cursor.getString(_cursorIndexOfUserFirstName);
            _item.userLastName = _cursor.getString(_cursorIndexOfUserLastName);
            _item.memberLevel = _cursor.getString(_cursorIndexOfMemberLevel);
            _item.clubMemberKey = _cursor.getString(_cursorIndexOfClubMemberKey);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  @Override
  public ClubMemberView getClubMemberByUserKey(String clubKey, String userKey) {
    // Runs immediately on the calling thread rather than through LiveData, and asserts first that
    // it is not inside a suspending transaction.
    final String _sql = "SELECT * FROM ClubMemberView WHERE clubKey=? AND userKey=?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    if (clubKey == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, clubKey);
    }
    // The index is reset to 2 for the user key; binds must follow the placeholder order, club
    // first, then user.
    _argIndex = 2;
    if (userKey == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, userKey);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false);
    try {
      // All eight columns are resolved by name even though at most one row is read.
      final int _cursorIndexOfClubKey = CursorUtil.getColumnIndexOrThrow(_cursor, "clubKey");
      final int _cursorIndexOfClubName = CursorUtil.getColumnIndexOrThrow(_cursor, "clubName");
      final int _cursorIndexOfUserKey = CursorUtil.getColumnIndexOrThrow(_cursor, "userKey");
      final int _cursorIndexOfUserAlias = CursorUtil.getColumnIndexOrThrow(_cursor, "userAlias");
      final int _cursorIndexOfUserFirstName = CursorUtil.getColumnIndexOrThrow(_cursor, "userFirstName");
      final int _cursorIndexOfUserLastName = CursorUtil.getColumnIndexOrThrow(_cursor, "userLastName");
      final int _cursorIndexOfMemberLevel = CursorUtil.getColumnIndexOrThrow(_cursor, "memberLevel");
      final int _cursorIndexOfClubMemberKey = CursorUtil.getColumnIndexOrThrow(_cursor, "clubMemberKey");
      final ClubMemberView _result;
      // Only the first row is mapped, so with two matching rows the second is ignored; with none
      // the method returns null.
      if(_cursor.moveToFirst()) {
        _result = new ClubMemberView();
        _result.clubKey = _cursor.getString(_cursorIndexOfClubKey);
        _result.clubName = _cursor.getString(_cursorIndexOfClubName);
        _result.userKey = _cursor.getString(_cursorIndexOfUserKey);
        _result.userAlias = _cursor.getString(_cursorIndexOfUserAlias);
        _result.userFirstName = _cursor.getString(_cursorIndexOfUserFirstName);
        _result.userLastName = _cursor.getString(_cursorIndexOfUserLastName);
        _result.memberLevel = _cursor.getString(_cursorIndexOfMemberLevel);
        _result.clubMemberKey = _cursor.getString(_cursorIndexOfClubMemberKey);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      // Unlike the LiveData statements, this one is used once and is released right after the
      // cursor is closed.
      _statement.release();
    }
  }
}
