/*
 * Implements ClubDao using two statement adapters built once in the constructor, plus direct
 * cursor queries. An insert or delete runs in its own transaction, which commits only if the
 * adapter call returns without throwing. Reads pass the clubKey, countryKey and clubName columns
 * to ClubEntity's constructor and release the query after use.
 */
package de.caldetix.android.roomPart;

import android.database.Cursor;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.ArrayList;
import java.util.List;

@SuppressWarnings({"unchecked", "deprecation"})
public final class ClubDao_Impl implements ClubDao {
  private final RoomDatabase db;

  // Writes clubs with INSERT OR REPLACE, so inserting a club that clashes with an existing row on
  // a key overwrites that row instead of throwing.
  private final EntityInsertionAdapter __insertionAdapterOfClubEntity;

  // Deletes clubs by matching clubKey alone. The other fields of the passed entity play no part.
  private final EntityDeletionOrUpdateAdapter __deletionAdapterOfClubEntity;

  public ClubDao_Impl(RoomDatabase db) {
    this.db = db;
    this.__insertionAdapterOfClubEntity = new EntityInsertionAdapter<ClubEntity>(db) {
      @Override
      public String createQuery() {
        return "INSERT OR REPLACE INTO `ClubEntity`(`clubKey`,`countryKey`,`clubName`) VALUES (?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, ClubEntity value) {
        // Each value is bound by its position in the column list of createQuery (1 clubKey, 2
        // countryKey, 3 clubName). Null fields are bound as SQL NULL rather than skipped, so that
        // order has to stay in step with the SQL.
        if (value.clubKey == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.clubKey);
        }
        if (value.countryKey == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.countryKey);
        }
        if (value.clubName == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.clubName);
        }
      }
    };
    this.__deletionAdapterOfClubEntity = new EntityDeletionOrUpdateAdapter<ClubEntity>(db) {
      @Override
      public String createQuery() {
        return "DELETE FROM `ClubEntity` WHERE `clubKey` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, ClubEntity value) {
        // When clubKey is null, the statement compares against NULL, which matches no row, so
        // nothing is deleted.
        if (value.clubKey == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.clubKey);
        }
      }
    };
  }

  @Override
  public void insert(ClubEntity club) {
    db.assertNotSuspendingTransaction();
    // If the adapter throws, setTransactionSuccessful is skipped and endTransaction rolls the
    // write back.
    db.beginTransaction();
    try {
      __insertionAdapterOfClubEntity.insert(club);
      db.setTransactionSuccessful();
    } finally {
      db.endTransaction();
    }
  }

  @Override
  public void delete(ClubEntity club) {
    db.assertNotSuspendingTransaction();
    db.beginTransaction();
    try {
      // Deleting a club that is not stored changes no row and raises no error.
      __deletionAdapterOfClubEntity.handle(club);
      db.setTransactionSuccessful();
    } finally {
      db.endTransaction();
    }
  }

  @Override
  public List<ClubEntity> getAll() {
    final String _sql = "SELECT * FROM ClubEntity";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(db, _statement, false);
    try {
      final int _cursorIndexOfClubKey = CursorUtil.getColumnIndexOrThrow(_cursor, "clubKey");
      final int _cursorIndexOfCountryKey = CursorUtil.getColumnIndexOrThrow(_cursor, "countryKey");
      final int _cursorIndexOfClubName = CursorUtil.getColumnIndexOrThrow(_cursor, "clubName");
      // Every stored club becomes one ClubEntity in the order the database returns the rows. An
      // empty table gives an empty list.
      final List<ClubEntity> _result = new ArrayList<ClubEntity>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final ClubEntity _item;
        final String _tmpClubKey;
        _tmpClubKey = _cursor.getString(_cursorIndexOfClubKey);
        final String _tmpCountryKey;
        _tmpCountryKey = _cursor.getString(_cursorIndexOfCountryKey);
        final String _tmpClubName;
        _tmpClubName = _cursor.getString(_cursorIndexOfClubName);
        _item = new ClubEntity(_tmpClubKey,_tmpCountryKey,_tmpClubName);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public ClubEntity getClubById(String clubKey) {
    final String _sql = "SELECT * FROM ClubEntity WHERE clubKey = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (clubKey == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, clubKey);
    }
    db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(db, _statement, false);
    try {
      final int _cursorIndexOfClubKey = CursorUtil.getColumnIndexOrThrow(_cursor, "clubKey");
      final int _cursorIndexOfCountryKey = CursorUtil.getColumnIndexOrThrow(_cursor, "countryKey");
      final int _cursorIndexOfClubName = CursorUtil.getColumnIndexOrThrow(_cursor, "clubName");
      final ClubEntity _result;
      // Only the first row is used. If no club has this key, or the key is null, the method
      // returns null.
      if(_cursor.moveToFirst()) {
        final String _tmpClubKey;
        _tmpClubKey = _cursor.getString(_cursorIndexOfClubKey);
        final String _tmpCountryKey;
        _tmpCountryKey = _cursor.getString(_cursorIndexOfCountryKey);
        final String _tmpClubName;
        _tmpClubName = _cursor.getString(_cursorIndexOfClubName);
        _result = new ClubEntity(_tmpClubKey,_tmpCountryKey,_tmpClubName);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }
}
