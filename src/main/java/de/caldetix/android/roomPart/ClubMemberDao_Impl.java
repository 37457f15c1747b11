/*
 * Implements ClubMemberDao on a RoomDatabase with SQL against the ClubMemberEntity table. Writes
 * go through two statement adapters built once in the constructor, and each write runs in a
 * transaction ended in finally, so a throw leaves nothing committed. The two list reads return
 * LiveData whose query reruns whenever the invalidation tracker reports a change to
 * ClubMemberEntity. getUserLevelById instead queries at once on the calling thread. Java nulls are
 * bound as SQL NULL throughout.
 */
package de.caldetix.android.roomPart;

import android.database.Cursor;

import androidx.lifecycle.LiveData;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

@SuppressWarnings({"unchecked", "deprecation"})
public final class ClubMemberDao_Impl implements ClubMemberDao {
  private final RoomDatabase __db;

  // Built once with the database and reused for every insert call.
  private final EntityInsertionAdapter __insertionAdapterOfClubMemberEntity;

  private final EntityDeletionOrUpdateAdapter __deletionAdapterOfClubMemberEntity;

  public ClubMemberDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfClubMemberEntity = new EntityInsertionAdapter<ClubMemberEntity>(__db) {
      @Override
      public String createQuery() {
        // OR REPLACE makes an insert whose clubMemberKey already exists overwrite that row instead
        // of failing.
        return "INSERT OR REPLACE INTO `ClubMemberEntity`(`clubMemberKey`,`clubKey`,`userKey`,`memberLevel`) VALUES (?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, ClubMemberEntity value) {
        // Indexes 1 to 4 must stay in step with the column list in the SQL above; null fields are
        // bound as NULL, not passed to bindString.
        if (value.clubMemberKey == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.clubMemberKey);
        }
        if (value.clubKey == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.clubKey);
        }
        if (value.userKey == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.userKey);
        }
        if (value.memberLevel == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.memberLevel);
        }
      }
    };
    this.__deletionAdapterOfClubMemberEntity = new EntityDeletionOrUpdateAdapter<ClubMemberEntity>(__db) {
      @Override
      public String createQuery() {
        // Rows are matched on the primary key only, so the entity's other fields do not affect
        // which row is deleted.
        return "DELETE FROM `ClubMemberEntity` WHERE `clubMemberKey` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, ClubMemberEntity value) {
        if (value.clubMemberKey == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.clubMemberKey);
        }
      }
    };
  }

  @Override
  public void insert(ClubMemberEntity user) {
    // Throws if called inside a suspending transaction; the write commits only when
    // setTransactionSuccessful is reached, so a failing insert is rolled back by endTransaction.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfClubMemberEntity.insert(user);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void delete(ClubMemberEntity user) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __deletionAdapterOfClubMemberEntity.handle(user);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public LiveData<List<ClubMemberEntity>> getAll() {
    final String _sql = "SELECT * FROM ClubMemberEntity";
    // This statement is shared by every rerun of the LiveData query, so it is released in finalize
    // rather than after the first run.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // The table list decides which writes invalidate this LiveData; false means the query is not
    // wrapped in a transaction.
    return __db.getInvalidationTracker().createLiveData(new String[]{"ClubMemberEntity"}, false, new Callable<List<ClubMemberEntity>>() {
      @Override
      public List<ClubMemberEntity> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false);
        try {
          final int _cursorIndexOfClubMemberKey = CursorUtil.getColumnIndexOrThrow(_cursor, "clubMemberKey");
          final int _cursorIndexOfClubKey = CursorUtil.getColumnIndexOrThrow(_cursor, "clubKey");
          final int _cursorIndexOfUserKey = CursorUtil.getColumnIndexOrThrow(_cursor, "userKey");
          final int _cursorIndexOfMemberLevel = CursorUtil.getColumnIndexOrThrow(_cursor, "memberLevel");
          // An empty table yields an empty list, never null, and each rerun builds a new list.
          final List<ClubMemberEntity> _result = new ArrayList<ClubMemberEntity>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final ClubMemberEntity _item;
            final String _tmpClubMemberKey;
            _tmpClubMemberKey = _cursor.getString(_cursorIndexOfClubMemberKey);
            final String _tmpClubKey;
            _tmpClubKey = _cursor.getString(_cursorIndexOfClubKey);
            final String _tmpUserKey;
            _tmpUserKey = _cursor.getString(_cursorIndexOfUserKey);
            final String _tmpMemberLevel;
            _tmpMemberLevel = _cursor.getString(_cursorIndexOfMemberLevel);
            // The constructor takes key, club, user, level, which differs from the field order;
            // all four are strings, so swapped arguments would compile and silently mix columns.
            _item = new ClubMemberEntity(_tmpClubMemberKey,_tmpClubKey,_tmpUserKey,_tmpMemberLevel);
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
  public LiveData<List<ClubMemberEntity>> getMembersByClubId(String idClub) {
    final String _sql = "SELECT * FROM ClubMemberEntity WHERE clubKey = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // A null club key is bound as NULL, and clubKey = NULL is never true in SQL, so the list then
    // stays empty.
    if (idClub == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, idClub);
    }
    return __db.getInvalidationTracker().createLiveData(new String[]{"ClubMemberEntity"}, false, new Callable<List<ClubMemberEntity>>() {
      @Override
      public List<ClubMemberEntity> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false);
        try {
          final int _cursorIndexOfClubMemberKey = CursorUtil.getColumnIndexOrThrow(_cursor, "clubMemberKey");
          final int _cursorIndexOfClubKey = CursorUtil.getColumnIndexOrThrow(_cursor, "clubKey");
          final int _cursorIndexOfUserKey = CursorUtil.getColumnIndexOrThrow(_cursor, "userKey");
          final int _cursorIndexOfMemberLevel = CursorUtil.getColumnIndexOrThrow(_cursor, "memberLevel");
          final List<ClubMemberEntity> _result = new ArrayList<ClubMemberEntity>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final ClubMemberEntity _item;
            final String _tmpClubMemberKey;
            _tmpClubMemberKey = _cursor.getString(_cursorIndexOfClubMemberKey);
            final String _tmpClubKey;
            _tmpClubKey = _cursor.getString(_cursorIndexOfClubKey);
            final String _tmpUserKey;
            _tmpUserKey = _cursor.getString(_cursorIndexOfUserKey);
            final String _tmpMemberLevel;
            _tmpMemberLevel = _cursor.getString(_cursorIndexOfMemberLevel);
            _item = new ClubMemberEntity(_tmpClubMemberKey,_tmpClubKey,_tmpUserKey,_tmpMemberLevel);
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
  public String getUserLevelById(String idClub, String idUser) {
    final String _sql = "SELECT memberLevel FROM ClubMemberEntity WHERE clubKey = ? AND userKey=?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    if (idClub == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, idClub);
    }
    // Placeholders are bound in SQL order, club first, then user.
    _argIndex = 2;
    if (idUser == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, idUser);
    }
    // Runs synchronously on the calling thread, unlike the LiveData reads.
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false);
    try {
      final String _result;
      // Reads column 0, the only selected one. If one club and user pair has two rows, only the
      // first level the cursor yields is returned; if there is no row, the result is null.
      if(_cursor.moveToFirst()) {
        _result = _cursor.getString(0);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      // Used only once, the statement is released together with the cursor.
      _statement.release();
    }
  }
}
