/*
 * Stores, deletes and reads FreightTypeEntity rows in the local Room database. Writes go through
 * one insertion adapter and one shared delete statement, both built in the constructor around the
 * same RoomDatabase, and each write runs inside its own transaction. Reads by club or over the
 * whole table return LiveData that reruns its query whenever FreightTypeEntity is invalidated. The
 * lookup by key runs at once on the calling thread and returns a plain object or null. Every read
 * maps the three columns into the three-argument FreightTypeEntity constructor.
 */
package de.caldetix.android.roomPart;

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
import java.util.List;
import java.util.concurrent.Callable;

@SuppressWarnings({"unchecked", "deprecation"})
public final class FreightTypeDao_Impl implements FreightTypeDao {
  private final RoomDatabase __db;

  // Holds the INSERT OR REPLACE statement and binds one entity into it per insert.
  private final EntityInsertionAdapter __insertionAdapterOfFreightTypeEntity;

  // Reusable DELETE statement. Each acquire must be paired with a release so that later calls can
  // use it again.
  private final SharedSQLiteStatement __preparedStmtOfDeleteById;

  public FreightTypeDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfFreightTypeEntity = new EntityInsertionAdapter<FreightTypeEntity>(__db) {
      @Override
      public String createQuery() {
        // OR REPLACE means inserting a key that already exists deletes the old row and writes the
        // new one, so insert also serves as update.
        return "INSERT OR REPLACE INTO `FreightTypeEntity`(`freightTypeKey`,`clubKey`,`freightTypeName`) VALUES (?,?,?)";
      }

      // Placeholders are 1-based and follow the column list: 1 key, 2 clubKey, 3 name, and null
      // fields bind SQL NULL. For example, key "k1", club "c1" and name "n1" bind as
      // ("k1","c1","n1").
      @Override
      public void bind(SupportSQLiteStatement stmt, FreightTypeEntity value) {
        if (value.freigthTypeKey == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.freigthTypeKey);
        }
        if (value.clubKey == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.clubKey);
        }
        if (value.freigthTypeName == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.freigthTypeName);
        }
      }
    };
    this.__preparedStmtOfDeleteById = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM FreightTypeEntity WHERE freightTypeKey = ?";
        return _query;
      }
    };
  }

  @Override
  public void insert(FreightTypeEntity freightType) {
    // Checks that the thread is not inside a suspending transaction before opening the blocking
    // transaction below.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfFreightTypeEntity.insert(freightType);
      // Marked successful only after the insert returns; if the insert throws, endTransaction
      // rolls the change back.
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteById(String freightTypeKey) {
    __db.assertNotSuspendingTransaction();
    // Hands out the shared compiled statement; the key argument is rebound on every call.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteById.acquire();
    int _argIndex = 1;
    // A null key binds SQL NULL, which matches no row, so nothing is deleted.
    if (freightTypeKey == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, freightTypeKey);
    }
    __db.beginTransaction();
    try {
      // The affected row count is not used, so deleting a key that does not exist is not an error.
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      // Released in finally, after the transaction ends, so a failing delete does not keep the
      // shared statement held.
      __preparedStmtOfDeleteById.release(_stmt);
    }
  }

  @Override
  public LiveData<List<FreightTypeEntity>> getAll() {
    final String _sql = "SELECT * FROM FreightTypeEntity";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    return __db.getInvalidationTracker().createLiveData(new String[]{"FreightTypeEntity"},false,new Callable<List<FreightTypeEntity>>() {
      @Override
      public List<FreightTypeEntity> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false);
        try {
          // Column freightTypeKey feeds the field freigthTypeKey because the entity maps that
          // field to this column name.
          final int _cursorIndexOfFreigthTypeKey = CursorUtil.getColumnIndexOrThrow(_cursor, "freightTypeKey");
          final int _cursorIndexOfClubKey = CursorUtil.getColumnIndexOrThrow(_cursor, "clubKey");
          final int _cursorIndexOfFreigthTypeName = CursorUtil.getColumnIndexOrThrow(_cursor, "freightTypeName");
          final List<FreightTypeEntity> _result = new ArrayList<FreightTypeEntity>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final FreightTypeEntity _item;
            final String _tmpFreigthTypeKey;
            _tmpFreigthTypeKey = _cursor.getString(_cursorIndexOfFreigthTypeKey);
            final String _tmpClubKey;
            _tmpClubKey = _cursor.getString(_cursorIndexOfClubKey);
            final String _tmpFreigthTypeName;
            _tmpFreigthTypeName = _cursor.getString(_cursorIndexOfFreigthTypeName);
            // Constructor order is key, name, clubKey, unlike the column order key, clubKey, name.
            // A row ("k1","c1","n1") becomes new FreightTypeEntity("k1","n1","c1").
            _item = new FreightTypeEntity(_tmpFreigthTypeKey,_tmpFreigthTypeName,_tmpClubKey);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        // The statement stays acquired for as long as the LiveData's Callable lives, because each
        // rerun reuses it.
        _statement.release();
      }
    });
  }

  @Override
  public LiveData<List<FreightTypeEntity>> getFreightTypesByClubKey(String clubKey) {
    final String _sql = "SELECT * FROM FreightTypeEntity WHERE clubKey = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (clubKey == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, clubKey);
    }
    // The club filter is applied by SQL on each rerun, but any change to FreightTypeEntity
    // triggers the rerun.
    return __db.getInvalidationTracker().createLiveData(new String[]{"FreightTypeEntity"},false,new Callable<List<FreightTypeEntity>>() {
      @Override
      public List<FreightTypeEntity> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false);
        try {
          final int _cursorIndexOfFreigthTypeKey = CursorUtil.getColumnIndexOrThrow(_cursor, "freightTypeKey");
          final int _cursorIndexOfClubKey = CursorUtil.getColumnIndexOrThrow(_cursor, "clubKey");
          final int _cursorIndexOfFreigthTypeName = CursorUtil.getColumnIndexOrThrow(_cursor, "freightTypeName");
          final List<FreightTypeEntity> _result = new ArrayList<FreightTypeEntity>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final FreightTypeEntity _item;
            final String _tmpFreigthTypeKey;
            _tmpFreigthTypeKey = _cursor.getString(_cursorIndexOfFreigthTypeKey);
            final String _tmpClubKey;
            _tmpClubKey = _cursor.getString(_cursorIndexOfClubKey);
            final String _tmpFreigthTypeName;
            _tmpFreigthTypeName = _cursor.getString(_cursorIndexOfFreigthTypeName);
            _item = new FreightTypeEntity(_tmpFreigthTypeKey,_tmpFreigthTypeName,_tmpClubKey);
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
  public FreightTypeEntity getFreightTypeById(String freightTypeKey) {
    final String _sql = "SELECT * FROM FreightTypeEntity WHERE freightTypeKey = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (freightTypeKey == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, freightTypeKey);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false);
    try {
      final int _cursorIndexOfFreigthTypeKey = CursorUtil.getColumnIndexOrThrow(_cursor, "freightTypeKey");
      final int _cursorIndexOfClubKey = CursorUtil.getColumnIndexOrThrow(_cursor, "clubKey");
      final int _cursorIndexOfFreigthTypeName = CursorUtil.getColumnIndexOrThrow(_cursor, "freightTypeName");
      final FreightTypeEntity _result;
      if(_cursor.moveToFirst()) {
        final String _tmpFreigthTypeKey;
        _tmpFreigthTypeKey = _cursor.getString(_cursorIndexOfFreigthTypeKey);
        final String _tmpClubKey;
        _tmpClubKey = _cursor.getString(_cursorIndexOfClubKey);
        final String _tmpFreigthTypeName;
        _tmpFreigthTypeName = _cursor.getString(_cursorIndexOfFreigthTypeName);
        _result = new FreightTypeEntity(_tmpFreigthTypeKey,_tmpFreigthTypeName,_tmpClubKey);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      // Released right after the read because, unlike the LiveData queries, nothing reuses this
      // statement later.
      _statement.release();
    }
  }
}
