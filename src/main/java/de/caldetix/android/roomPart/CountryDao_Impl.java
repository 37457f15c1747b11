/*
 * Implements CountryDao on a RoomDatabase by running SQL against the CountryEntity table: an
 * upsert, a delete by key, a read of every row and a read by key. The constructor builds one
 * insertion adapter and one shared delete statement that every later call reuses, so it must
 * finish before any method runs. Writes run inside a transaction that is committed only when the
 * statement returns normally. Reads copy each cursor row, column by column, into a new
 * CountryEntity, then close the cursor and release the pooled query in finally.
 */
package de.caldetix.android.roomPart;

import android.database.Cursor;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.ArrayList;
import java.util.List;

@SuppressWarnings({"unchecked", "deprecation"})
public final class CountryDao_Impl implements CountryDao {
  private final RoomDatabase __db;

  // Holds the INSERT OR REPLACE statement and its binder, reused by every insert call.
  private final EntityInsertionAdapter __insertionAdapterOfCountryEntity;

  // One compiled delete statement shared across calls; it is acquired before binding and released
  // afterward so the next call can use it.
  private final SharedSQLiteStatement __preparedStmtOfDeleteByCountryId;

  public CountryDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfCountryEntity = new EntityInsertionAdapter<CountryEntity>(__db) {
      @Override
      public String createQuery() {
        // On a clash with a unique or primary key, SQLite deletes the old row and inserts this
        // one, so inserting an existing key overwrites its name and flag file name.
        return "INSERT OR REPLACE INTO `CountryEntity`(`countryKey`,`countryName`,`flagFileName`) VALUES (?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, CountryEntity value) {
        // Placeholders are 1-based and follow the column list above: key 1, name 2, flag file 3. A
        // null field binds SQL NULL instead of a string.
        if (value.countryKey == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.countryKey);
        }
        if (value.countryName == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.countryName);
        }
        if (value.flagFileName == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.flagFileName);
        }
      }
    };
    this.__preparedStmtOfDeleteByCountryId = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM CountryEntity WHERE countryKey = ?";
        return _query;
      }
    };
  }

  @Override
  public void insert(CountryEntity user) {
    __db.assertNotSuspendingTransaction();
    // If the insert throws, setTransactionSuccessful is skipped and endTransaction rolls the write
    // back.
    __db.beginTransaction();
    try {
      __insertionAdapterOfCountryEntity.insert(user);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteByCountryId(String countryKey) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteByCountryId.acquire();
    int _argIndex = 1;
    // A null key binds NULL, and since NULL = NULL is not true in SQL, the delete then removes no
    // rows.
    if (countryKey == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, countryKey);
    }
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      // Released in finally, after endTransaction, so the shared statement is returned even when
      // the delete throws.
      __preparedStmtOfDeleteByCountryId.release(_stmt);
    }
  }

  @Override
  public List<CountryEntity> getAll() {
    final String _sql = "SELECT * FROM CountryEntity";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false);
    try {
      // Indexes are looked up once by name, because SELECT * fixes no column order; a missing
      // column throws instead of reading the wrong position.
      final int _cursorIndexOfCountryKey = CursorUtil.getColumnIndexOrThrow(_cursor, "countryKey");
      final int _cursorIndexOfCountryName = CursorUtil.getColumnIndexOrThrow(_cursor, "countryName");
      final int _cursorIndexOfFlagFileName = CursorUtil.getColumnIndexOrThrow(_cursor, "flagFileName");
      // Capacity comes from the row count; an empty table gives an empty list, not null.
      final List<CountryEntity> _result = new ArrayList<CountryEntity>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final CountryEntity _item;
        final String _tmpCountryKey;
        _tmpCountryKey = _cursor.getString(_cursorIndexOfCountryKey);
        final String _tmpCountryName;
        _tmpCountryName = _cursor.getString(_cursorIndexOfCountryName);
        final String _tmpFlagFileName;
        _tmpFlagFileName = _cursor.getString(_cursorIndexOfFlagFileName);
        _item = new CountryEntity(_tmpCountryKey,_tmpCountryName,_tmpFlagFileName);
        _result.add(_item);
      }
      return _result;
    } finally {
      // Runs on success and on exception, so neither the cursor nor the pooled query leaks.
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public CountryEntity getCountrieById(String countryKey) {
    final String _sql = "SELECT * FROM CountryEntity WHERE countryKey = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (countryKey == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, countryKey);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false);
    try {
      final int _cursorIndexOfCountryKey = CursorUtil.getColumnIndexOrThrow(_cursor, "countryKey");
      final int _cursorIndexOfCountryName = CursorUtil.getColumnIndexOrThrow(_cursor, "countryName");
      final int _cursorIndexOfFlagFileName = CursorUtil.getColumnIndexOrThrow(_cursor, "flagFileName");
      final CountryEntity _result;
      // Only the first matching row is read; no match, including a null key, returns null.
      if(_cursor.moveToFirst()) {
        final String _tmpCountryKey;
        _tmpCountryKey = _cursor.getString(_cursorIndexOfCountryKey);
        final String _tmpCountryName;
        _tmpCountryName = _cursor.getString(_cursorIndexOfCountryName);
        final String _tmpFlagFileName;
        _tmpFlagFileName = _cursor.getString(_cursorIndexOfFlagFileName);
        _result = new CountryEntity(_tmpCountryKey,_tmpCountryName,_tmpFlagFileName);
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
