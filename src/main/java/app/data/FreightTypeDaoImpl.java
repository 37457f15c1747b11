/*
 * Implements ClubDao by storing Club objects as rows of FreightTypeEntity, with key, active and
 * name in freightTypeKey, isActive and freightTypeName. insert and delete assert they are off the
 * main thread and run in a transaction that commits only when the statement completes. delete
 * borrows a shared statement that is compiled once and hands it back afterwards. getAll returns
 * LiveData of the rows with isActive non-zero, re-queried when the invalidation tracker reports
 * FreightTypeEntity changed, and keeps its pooled statement until the Callable is finalized.
 */
package app.data;

import android.database.Cursor;

import androidx.lifecycle.LiveData;
import androidx.room.RoomDatabase;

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
public final class FreightTypeDaoImpl implements ClubDao {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<Club> __insertionAdapterOfClub;

  private final SharedSQLiteStatement __preparedStmtOfDelete;

  public FreightTypeDaoImpl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfClub = new EntityInsertionAdapter<Club>(__db) {
      @Override
      public String createQuery() {
        // OR REPLACE overwrites a row whose freightTypeKey already exists; bind indexes 1 to 3
        // below follow this column order.
        return "INSERT OR REPLACE INTO `FreightTypeEntity` (`freightTypeKey`,`isActive`,`freightTypeName`) VALUES (?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Club value) {
        if (value.key == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.key);
        }
        // active becomes 1 or 0, which is what the isActive!=0 filter in getAll tests.
        final int _tmp = value.active ? 1 : 0;
        stmt.bindLong(2, _tmp);
        if (value.name == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.name);
        }
      }
    };
    // Shared statement compiled once and reused by each delete call through acquire and release.
    this.__preparedStmtOfDelete = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM FreightTypeEntity WHERE freightTypeKey = ?";
        return _query;
      }
    };
  }

  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }

  @Override
  public void delete(String key) {
    __db.assertNotMainThread();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDelete.acquire();
    int _argIndex = 1;
    // A null key binds SQL NULL, which equals no row, so nothing is deleted.
    if (key == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, key);
    }
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      // Released in finally so the shared statement is free for the next delete even when
      // execution throws.
      __preparedStmtOfDelete.release(_stmt);
    }
  }

  @Override
  public LiveData<List<Club>> getAll() {
    // A row inserted with active false stores 0 and is left out, and NULL in isActive also fails
    // the test, so every Club returned has active true.
    final String _sql = "SELECT * FROM FreightTypeEntity WHERE isActive!=0";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    return __db.getInvalidationTracker().createLiveData(new String[] {"FreightTypeEntity"}, false, new Callable<List<Club>>() {
      @Override
      public List<Club> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfKey = CursorUtil.getColumnIndexOrThrow(_cursor, "freightTypeKey");
          final int _cursorIndexOfActive = CursorUtil.getColumnIndexOrThrow(_cursor, "isActive");
          final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "freightTypeName");
          final List<Club> _result = new ArrayList<Club>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final Club _item;
            final String _tmpKey;
            if (_cursor.isNull(_cursorIndexOfKey)) {
              _tmpKey = null;
            } else {
              _tmpKey = _cursor.getString(_cursorIndexOfKey);
            }
            final boolean _tmpActive;
            final int _tmp;
            // Read as int and turned back into boolean, so a stored 1 gives true.
            _tmp = _cursor.getInt(_cursorIndexOfActive);
            _tmpActive = _tmp != 0;
            final String _tmpName;
            if (_cursor.isNull(_cursorIndexOfName)) {
              _tmpName = null;
            } else {
              _tmpName = _cursor.getString(_cursorIndexOfName);
            }
            // Built through the constructor with key, active and name in that order.
            _item = new Club(_tmpKey,_tmpActive,_tmpName);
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
  public void insert(Club freightType) {
    __db.assertNotMainThread();
    __db.beginTransaction();
    try {
      __insertionAdapterOfClub.insert(freightType);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }
}
