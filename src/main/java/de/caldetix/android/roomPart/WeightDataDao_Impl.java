/*
 * Implements WeightDataDao on a RoomDatabase. Whole entities are written with INSERT OR REPLACE, a
 * second insert path fills in the car's empty weight and the current time inside SQL, rows are
 * deleted by key, and two reads return LiveData lists of one event's rows, optionally for one car,
 * oldest first. Each write first checks that it is not inside a suspending transaction, then runs
 * in its own transaction, and hands shared statements back in finally so the next call can reuse
 * them. Each read binds its arguments once and reruns its Callable whenever the invalidation
 * tracker reports a change to WeightDataEntity.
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
public final class WeightDataDao_Impl implements WeightDataDao {
  // Every statement and transaction below runs against this database; all four fields are set once
  // in the constructor.
  private final RoomDatabase __db;

  // Writes whole entities; OR REPLACE makes a row with an existing weightDataKey overwrite the old
  // row instead of failing on the primary key.
  private final EntityInsertionAdapter __insertionAdapterOfWeightDataEntity;

  // Compiled once and shared between calls; each acquire below is matched by a release in a
  // finally block, so the cached statement is freed for the next call.
  private final SharedSQLiteStatement __preparedStmtOfInsertNewWeightData;

  private final SharedSQLiteStatement __preparedStmtOfDeleteById;

  public WeightDataDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfWeightDataEntity = new EntityInsertionAdapter<WeightDataEntity>(__db) {
      @Override
      public String createQuery() {
        return "INSERT OR REPLACE INTO `WeightDataEntity`(`weightDataKey`,`eventKey`,`carKey`,`freightTypeItemKey`,`loggerUserKey`,`carEmptyWeight`,`carTotalWeight`,`logDate`) VALUES (?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, WeightDataEntity value) {
        // Placeholders 1 to 8 follow the column list in createQuery; each nullable String goes
        // through bindNull when it is null, because bindString does not take null.
        if (value.weightDataKey == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.weightDataKey);
        }
        if (value.eventKey == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.eventKey);
        }
        if (value.carKey == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.carKey);
        }
        if (value.freightTypeItemKey == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.freightTypeItemKey);
        }
        if (value.loggerUserKey == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.loggerUserKey);
        }
        // The weights are primitive floats, so they have no null case and are widened to double
        // for binding.
        stmt.bindDouble(6, value.carEmptyWeight);
        stmt.bindDouble(7, value.carTotalWeight);
        if (value.logDate == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.logDate);
        }
      }
    };
    this.__preparedStmtOfInsertNewWeightData = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // weightDataKey is not in the column list. Placeholder 5 feeds the subquery that copies
        // the car's emptyWeight, which yields NULL when no CarEntity row has that carKey. logDate
        // is the current UTC time as text with milliseconds, in the form YYYY-MM-DD HH:MM:SS.SSS.
        final String _query = "INSERT INTO WeightDataEntity (eventKey, loggerUserKey, carKey, freightTypeItemKey, carEmptyWeight, carTotalWeight, logDate ) VALUES (?, ?, ?, ?, (SELECT emptyWeight FROM CarEntity WHERE carKey = ?), ?, (STRFTIME('%Y-%m-%d %H:%M:%f', 'NOW')))";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteById = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM WeightDataEntity WHERE weightDataKey = ?";
        return _query;
      }
    };
  }

  @Override
  public void insert(WeightDataEntity weightData) {
    // The transaction makes the insert commit on its own; if insert throws,
    // setTransactionSuccessful is skipped and endTransaction in finally rolls it back.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfWeightDataEntity.insert(weightData);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void insertNewWeightData(String eventKey, String loggerUserKey, String carKey,
      String freightTypeItemKey, float carTotalWeight) {
    __db.assertNotSuspendingTransaction();
    // Released in the finally block below, after endTransaction, whether the insert succeeds or
    // fails.
    final SupportSQLiteStatement _stmt = __preparedStmtOfInsertNewWeightData.acquire();
    // Placeholders 1 to 4 match the column order eventKey, loggerUserKey, carKey,
    // freightTypeItemKey in the SQL, which is also the parameter order.
    int _argIndex = 1;
    if (eventKey == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, eventKey);
    }
    _argIndex = 2;
    if (loggerUserKey == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, loggerUserKey);
    }
    _argIndex = 3;
    if (carKey == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, carKey);
    }
    _argIndex = 4;
    if (freightTypeItemKey == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, freightTypeItemKey);
    }
    // carKey again, for the empty weight subquery
    _argIndex = 5;
    if (carKey == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, carKey);
    }
    // Placeholder 6 is carTotalWeight. Placeholder 5 above is the subquery's carKey, so the two
    // binds of carKey must stay in step.
    _argIndex = 6;
    _stmt.bindDouble(_argIndex, carTotalWeight);
    __db.beginTransaction();
    try {
      // The row id returned by executeInsert is not used.
      _stmt.executeInsert();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfInsertNewWeightData.release(_stmt);
    }
  }

  @Override
  public void deleteById(String weightKey) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteById.acquire();
    int _argIndex = 1;
    // A null key binds NULL, and weightDataKey = NULL is never true in SQL, so nothing is deleted.
    if (weightKey == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, weightKey);
    }
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteById.release(_stmt);
    }
  }

  @Override
  public LiveData<List<WeightDataEntity>> getAll(String eventKey) {
    // datetime() turns stored text with or without milliseconds into one comparable form, so rows
    // from both insert paths sort oldest first. Text it cannot parse gives NULL, which SQLite
    // sorts before all other values in ascending order.
    final String _sql = "SELECT * FROM WeightDataEntity WHERE eventKey = ? ORDER BY datetime(logDate)";
    // A pooled query object with one argument slot. It is held for the life of the LiveData and
    // released only in finalize, because the Callable reruns it on every change.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // A null eventKey binds NULL, and eventKey = NULL matches no row, so the list is then empty.
    if (eventKey == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, eventKey);
    }
    // The Callable runs when the LiveData becomes active and again after each change to
    // WeightDataEntity; false means the query is not wrapped in a transaction.
    return __db.getInvalidationTracker().createLiveData(new String[]{"WeightDataEntity"}, false, new Callable<List<WeightDataEntity>>() {
      @Override
      public List<WeightDataEntity> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false);
        try {
          // Column positions are looked up by name on each run; a missing column throws instead of
          // reading the wrong one.
          final int _cursorIndexOfWeightDataKey = CursorUtil.getColumnIndexOrThrow(_cursor, "weightDataKey");
          final int _cursorIndexOfEventKey = CursorUtil.getColumnIndexOrThrow(_cursor, "eventKey");
          final int _cursorIndexOfCarKey = CursorUtil.getColumnIndexOrThrow(_cursor, "carKey");
          final int _cursorIndexOfFreightTypeItemKey = CursorUtil.getColumnIndexOrThrow(_cursor, "freightTypeItemKey");
          final int _cursorIndexOfLoggerUserKey = CursorUtil.getColumnIndexOrThrow(_cursor, "loggerUserKey");
          final int _cursorIndexOfCarEmptyWeight = CursorUtil.getColumnIndexOrThrow(_cursor, "carEmptyWeight");
          final int _cursorIndexOfCarTotalWeight = CursorUtil.getColumnIndexOrThrow(_cursor, "carTotalWeight");
          final int _cursorIndexOfLogDate = CursorUtil.getColumnIndexOrThrow(_cursor, "logDate");
          // Sized to the row count, so the list does not grow while it fills; zero rows give an
          // empty list, never null.
          final List<WeightDataEntity> _result = new ArrayList<WeightDataEntity>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final WeightDataEntity _item;
            final String _tmpWeightDataKey;
            _tmpWeightDataKey = _cursor.getString(_cursorIndexOfWeightDataKey);
            final String _tmpEventKey;
            _tmpEventKey = _cursor.getString(_cursorIndexOfEventKey);
            final String _tmpCarKey;
            _tmpCarKey = _cursor.getString(_cursorIndexOfCarKey);
            final String _tmpFreightTypeItemKey;
            _tmpFreightTypeItemKey = _cursor.getString(_cursorIndexOfFreightTypeItemKey);
            final String _tmpLoggerUserKey;
            _tmpLoggerUserKey = _cursor.getString(_cursorIndexOfLoggerUserKey);
            final float _tmpCarEmptyWeight;
            _tmpCarEmptyWeight = _cursor.getFloat(_cursorIndexOfCarEmptyWeight);
            final float _tmpCarTotalWeight;
            _tmpCarTotalWeight = _cursor.getFloat(_cursorIndexOfCarTotalWeight);
            final String _tmpLogDate;
            _tmpLogDate = _cursor.getString(_cursorIndexOfLogDate);
            // Must keep the eight-argument constructor's order; swapping two String keys or the
            // two floats would still compile but would mix up columns.
            _item = new WeightDataEntity(_tmpWeightDataKey,_tmpEventKey,_tmpCarKey,_tmpFreightTypeItemKey,_tmpLoggerUserKey,_tmpCarEmptyWeight,_tmpCarTotalWeight,_tmpLogDate);
            _result.add(_item);
          }
          return _result;
        } finally {
          // Closed in finally, so the cursor is freed even if mapping a row throws.
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        // Returns the pooled query once the Callable is garbage collected; releasing it earlier
        // would let the pool hand it to another query while this one still reruns it.
        _statement.release();
      }
    });
  }

  @Override
  public LiveData<List<WeightDataEntity>> getAllByEventAndCarKey(String eventKey, String carKey) {
    // Same mapping as getAll, with carKey added as a second filter; a null in either argument
    // binds NULL and yields an empty list.
    final String _sql = "SELECT * FROM WeightDataEntity WHERE eventKey = ? AND carKey=? ORDER BY datetime(logDate)";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    if (eventKey == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, eventKey);
    }
    _argIndex = 2;
    if (carKey == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, carKey);
    }
    return __db.getInvalidationTracker().createLiveData(new String[]{"WeightDataEntity"}, false, new Callable<List<WeightDataEntity>>() {
      @Override
      public List<WeightDataEntity> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false);
        try {
          final int _cursorIndexOfWeightDataKey = CursorUtil.getColumnIndexOrThrow(_cursor, "weightDataKey");
          final int _cursorIndexOfEventKey = CursorUtil.getColumnIndexOrThrow(_cursor, "eventKey");
          final int _cursorIndexOfCarKey = CursorUtil.getColumnIndexOrThrow(_cursor, "carKey");
          final int _cursorIndexOfFreightTypeItemKey = CursorUtil.getColumnIndexOrThrow(_cursor, "freightTypeItemKey");
          final int _cursorIndexOfLoggerUserKey = CursorUtil.getColumnIndexOrThrow(_cursor, "loggerUserKey");
          final int _cursorIndexOfCarEmptyWeight = CursorUtil.getColumnIndexOrThrow(_cursor, "carEmptyWeight");
          final int _cursorIndexOfCarTotalWeight = CursorUtil.getColumnIndexOrThrow(_cursor, "carTotalWeight");
          final int _cursorIndexOfLogDate = CursorUtil.getColumnIndexOrThrow(_cursor, "logDate");
          final List<WeightDataEntity> _result = new ArrayList<WeightDataEntity>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final WeightDataEntity _item;
            final String _tmpWeightDataKey;
            _tmpWeightDataKey = _cursor.getString(_cursorIndexOfWeightDataKey);
            final String _tmpEventKey;
            _tmpEventKey = _cursor.getString(_cursorIndexOfEventKey);
            final String _tmpCarKey;
            _tmpCarKey = _cursor.getString(_cursorIndexOfCarKey);
            final String _tmpFreightTypeItemKey;
            _tmpFreightTypeItemKey = _cursor.getString(_cursorIndexOfFreightTypeItemKey);
            final String _tmpLoggerUserKey;
            _tmpLoggerUserKey = _cursor.getString(_cursorIndexOfLoggerUserKey);
            final float _tmpCarEmptyWeight;
            _tmpCarEmptyWeight = _cursor.getFloat(_cursorIndexOfCarEmptyWeight);
            final float _tmpCarTotalWeight;
            _tmpCarTotalWeight = _cursor.getFloat(_cursorIndexOfCarTotalWeight);
            final String _tmpLogDate;
            _tmpLogDate = _cursor.getString(_cursorIndexOfLogDate);
            _item = new WeightDataEntity(_tmpWeightDataKey,_tmpEventKey,_tmpCarKey,_tmpFreightTypeItemKey,_tmpLoggerUserKey,_tmpCarEmptyWeight,_tmpCarTotalWeight,_tmpLogDate);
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
}
