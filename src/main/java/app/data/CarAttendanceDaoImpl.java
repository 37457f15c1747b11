/*
 * Reads rows of the CarsAttendingEventView view into CarAttendance objects and hands them out as
 * LiveData that re-queries when that view is invalidated. Each public method builds and binds a
 * pooled RoomSQLiteQuery once. It then wraps that statement in a Callable that the database's
 * invalidation tracker runs each time a fresh result is needed. The Callable opens a cursor,
 * resolves every column index by name, copies each row field by field into a new CarAttendance and
 * closes the cursor. The bound statement is shared by every rerun of its Callable and goes back to
 * the pool only when that Callable is finalized.
 */
package app.data;

import android.database.Cursor;

import androidx.lifecycle.LiveData;

import androidx.room.RoomDatabase;

import androidx.room.RoomSQLiteQuery;

import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.room.util.StringUtil;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * Implements the two CarAttendanceDao queries against one RoomDatabase; the class keeps no state
 * beyond that database, so one instance can serve any number of LiveData results.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class CarAttendanceDaoImpl implements CarAttendanceDao {
  // Source of both the cursors and the invalidation tracker; every query and every rerun goes
  // through this one instance.
  private final RoomDatabase database;

  public CarAttendanceDaoImpl(RoomDatabase database) {
    this.database = database;
  }

  // Reports that none of these queries needs a type converter, because every column is read
  // straight into a String, int or float field.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }

  // Returns a LiveData of every row for one event, sorted by userAlias. The key is bound once
  // here, so the LiveData keeps querying that same event for its whole life. A null key binds SQL
  // NULL, and since eventKey = NULL is never true, the list is then always empty.
  @Override
  public LiveData<List<CarAttendance>> getCarsAttendingEvent(String eventKey) {
    final String _sql = "SELECT * FROM CarsAttendingEventView WHERE eventKey = ? ORDER BY userAlias";
    // Takes a statement with room for exactly one argument from Room's shared pool; it is handed
    // back only through release in finalize below.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    // Bind the key, or NULL when it is missing.
    int _argIndex = 1;
    if (eventKey == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, eventKey);
    }
    // The tracker re-runs the Callable whenever CarsAttendingEventView is reported changed, and
    // false means the query is not wrapped in a transaction. Nothing is read from the database at
    // this point.
    return database.getInvalidationTracker().createLiveData(new String[]{"CarsAttendingEventView"}, false, new Callable<List<CarAttendance>>() {
      @Override
      public List<CarAttendance> call() throws Exception {
        // Run the bound query against the database.
        final Cursor _cursor = DBUtil.query(database, _statement, false, null);
        // The try/finally closes the cursor even when a column lookup or a read throws, so a
        // failing rerun leaves no cursor open.
        try {
          // All column indexes are looked up by name once per run, before any row is read; if the
          // view lacks any of these names, the lookup throws before a single row is copied.
          final int _cursorIndexOfCarKey0 = CursorUtil.getColumnIndexOrThrow(_cursor, "carKey");
          final int _cursorIndexOfCarDescription0 = CursorUtil.getColumnIndexOrThrow(_cursor, "carDescription");
          final int _cursorIndexOfCarOwnerUserKey0 = CursorUtil.getColumnIndexOrThrow(_cursor, "carOwnerUserKey");
          final int _cursorIndexOfPictureThumbUrl0 = CursorUtil.getColumnIndexOrThrow(_cursor, "pictureThumbUrl");
          final int _cursorIndexOfPictureThumbHeight0 = CursorUtil.getColumnIndexOrThrow(_cursor, "pictureThumbHeight");
          final int _cursorIndexOfPictureThumbWidth0 = CursorUtil.getColumnIndexOrThrow(_cursor, "pictureThumbWidth");
          final int _cursorIndexOfCarIdentId0 = CursorUtil.getColumnIndexOrThrow(_cursor, "carIdentId");
          final int _cursorIndexOfDoesCountWeight0 = CursorUtil.getColumnIndexOrThrow(_cursor, "doesCountWeight");
          final int _cursorIndexOfCarEmptyWeight0 = CursorUtil.getColumnIndexOrThrow(_cursor, "carEmptyWeight");
          final int _cursorIndexOfDefaultLoadTypeId0 = CursorUtil.getColumnIndexOrThrow(_cursor, "defaultLoadTypeId");
          final int _cursorIndexOfCarLoadSummary0 = CursorUtil.getColumnIndexOrThrow(_cursor, "carLoadSummary");
          final int _cursorIndexOfCarLoadTotal0 = CursorUtil.getColumnIndexOrThrow(_cursor, "carLoadTotal");
          final int _cursorIndexOfCarLoadCnt0 = CursorUtil.getColumnIndexOrThrow(_cursor, "carLoadCnt");
          final int _cursorIndexOfEventKey0 = CursorUtil.getColumnIndexOrThrow(_cursor, "eventKey");
          final int _cursorIndexOfUserKey0 = CursorUtil.getColumnIndexOrThrow(_cursor, "userKey");
          final int _cursorIndexOfUserAlias0 = CursorUtil.getColumnIndexOrThrow(_cursor, "userAlias");
          final int _cursorIndexOfUserFirstName0 = CursorUtil.getColumnIndexOrThrow(_cursor, "userFirstName");
          final int _cursorIndexOfUserLastName0 = CursorUtil.getColumnIndexOrThrow(_cursor, "userLastName");
          // Sizes the list to the row count; with no matching rows the loop below never runs and
          // an empty list, never null, is returned.
          final List<CarAttendance> _result = new ArrayList<CarAttendance>(_cursor.getCount());
          // moveToNext starts from before the first row, so every row is visited once, in the
          // query's userAlias order.
          while(_cursor.moveToNext()) {
            final CarAttendance _item;
            _item = new CarAttendance();
            final String _tmpCarKey;
            // Each String column is checked with isNull first, so a SQL NULL becomes a Java null
            // rather than depending on what getString does for NULL.
            if (_cursor.isNull(_cursorIndexOfCarKey0)) {
              _tmpCarKey = null;
            } else {
              _tmpCarKey = _cursor.getString(_cursorIndexOfCarKey0);
            }
            _item.carKey = _tmpCarKey;
            final String _tmpCarDescription;
            if (_cursor.isNull(_cursorIndexOfCarDescription0)) {
              _tmpCarDescription = null;
            } else {
              _tmpCarDescription = _cursor.getString(_cursorIndexOfCarDescription0);
            }
            _item.carDescription = _tmpCarDescription;
            final String _tmpCarOwnerUserKey;
            if (_cursor.isNull(_cursorIndexOfCarOwnerUserKey0)) {
              _tmpCarOwnerUserKey = null;
            } else {
              _tmpCarOwnerUserKey = _cursor.getString(_cursorIndexOfCarOwnerUserKey0);
            }
            _item.carOwnerUserKey = _tmpCarOwnerUserKey;
            final String _tmpPictureThumbUrl;
            if (_cursor.isNull(_cursorIndexOfPictureThumbUrl0)) {
              _tmpPictureThumbUrl = null;
            } else {
              _tmpPictureThumbUrl = _cursor.getString(_cursorIndexOfPictureThumbUrl0);
            }
            _item.pictureThumbUrl = _tmpPictureThumbUrl;
            // Numeric columns go into primitive fields with no null check, since an int or float
            // cannot hold null; a NULL here becomes whatever Cursor.getInt or getFloat returns for
            // it.
            final int _tmpPictureThumbHeight;
            _tmpPictureThumbHeight = _cursor.getInt(_cursorIndexOfPictureThumbHeight0);
            _item.pictureThumbHeight = _tmpPictureThumbHeight;
            final int _tmpPictureThumbWidth;
            _tmpPictureThumbWidth = _cursor.getInt(_cursorIndexOfPictureThumbWidth0);
            _item.pictureThumbWidth = _tmpPictureThumbWidth;
            final String _tmpCarIdentId;
            if (_cursor.isNull(_cursorIndexOfCarIdentId0)) {
              _tmpCarIdentId = null;
            } else {
              _tmpCarIdentId = _cursor.getString(_cursorIndexOfCarIdentId0);
            }
            _item.carIdentId = _tmpCarIdentId;
            // doesCountWeight is kept as the raw integer, with no 0/1-to-boolean step, unlike the
            // Boolean flag columns in the event query.
            final int _tmpDoesCountWeight;
            _tmpDoesCountWeight = _cursor.getInt(_cursorIndexOfDoesCountWeight0);
            _item.doesCountWeight = _tmpDoesCountWeight;
            // carEmptyWeight and the load columns are read as float, so a stored value with more
            // precision than a float holds is rounded on the way in.
            final float _tmpCarEmptyWeight;
            _tmpCarEmptyWeight = _cursor.getFloat(_cursorIndexOfCarEmptyWeight0);
            _item.carEmptyWeight = _tmpCarEmptyWeight;
            final String _tmpDefaultLoadTypeId;
            if (_cursor.isNull(_cursorIndexOfDefaultLoadTypeId0)) {
              _tmpDefaultLoadTypeId = null;
            } else {
              _tmpDefaultLoadTypeId = _cursor.getString(_cursorIndexOfDefaultLoadTypeId0);
            }
            _item.defaultLoadTypeId = _tmpDefaultLoadTypeId;
            final float _tmpCarLoadSummary;
            _tmpCarLoadSummary = _cursor.getFloat(_cursorIndexOfCarLoadSummary0);
            _item.carLoadSummary = _tmpCarLoadSummary;
            final float _tmpCarLoadTotal;
            _tmpCarLoadTotal = _cursor.getFloat(_cursorIndexOfCarLoadTotal0);
            _item.carLoadTotal = _tmpCarLoadTotal;
            final int _tmpCarLoadCnt;
            _tmpCarLoadCnt = _cursor.getInt(_cursorIndexOfCarLoadCnt0);
            _item.carLoadCnt = _tmpCarLoadCnt;
            final String _tmpEventKey;
            if (_cursor.isNull(_cursorIndexOfEventKey0)) {
              _tmpEventKey = null;
            } else {
              _tmpEventKey = _cursor.getString(_cursorIndexOfEventKey0);
            }
            _item.eventKey = _tmpEventKey;
            final String _tmpUserKey;
            if (_cursor.isNull(_cursorIndexOfUserKey0)) {
              _tmpUserKey = null;
            } else {
              _tmpUserKey = _cursor.getString(_cursorIndexOfUserKey0);
            }
            _item.userKey = _tmpUserKey;
            final String _tmpUserAlias;
            if (_cursor.isNull(_cursorIndexOfUserAlias0)) {
              _tmpUserAlias = null;
            } else {
              _tmpUserAlias = _cursor.getString(_cursorIndexOfUserAlias0);
            }
            _item.userAlias = _tmpUserAlias;
            final String _tmpUserFirstName;
            if (_cursor.isNull(_cursorIndexOfUserFirstName0)) {
              _tmpUserFirstName = null;
            } else {
              _tmpUserFirstName = _cursor.getString(_cursorIndexOfUserFirstName0);
            }
            _item.userFirstName = _tmpUserFirstName;
            final String _tmpUserLastName;
            if (_cursor.isNull(_cursorIndexOfUserLastName0)) {
              _tmpUserLastName = null;
            } else {
              _tmpUserLastName = _cursor.getString(_cursorIndexOfUserLastName0);
            }
            _item.userLastName = _tmpUserLastName;
            // The item is added only after every field is set, so the list never holds a
            // half-filled CarAttendance.
            _result.add(_item);
          }
          // A fresh list is built on every run; lists already handed to observers are not changed.
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        // Free the bound query once this callable is collected.
        _statement.release();
      }
    });
  }

  // Works like getCarsAttendingEvent but is limited to the given car keys and has no ORDER BY, so
  // rows come in whatever order SQLite returns them. The SQL text depends on how many keys there
  // are, so it is assembled at call time instead of being a constant. carKeys must not be null,
  // because its size is read unconditionally.
  @Override
  public LiveData<List<CarAttendance>> getCarsAttendingEventForCars(String eventKey,
      List<String> carKeys) {
    // For example, with event key E and car keys [a, b, c] the builder yields SELECT * FROM
    // CarsAttendingEventView WHERE eventKey = ? AND carKey IN(?,?,?). Four arguments are then
    // bound: E at index 1, and a, b and c at 2, 3 and 4.
    StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("SELECT * FROM CarsAttendingEventView WHERE eventKey = ");
    _stringBuilder.append("?");
    _stringBuilder.append(" AND carKey IN(");
    // The size is read once and used both for the placeholders and for the argument count; the
    // list must not change between here and the binding loop, or the bound indexes and the
    // placeholders stop matching.
    final int _inputSize = carKeys.size();
    // One placeholder per car key.
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    // With an empty list the text ends in IN() and only the event key is bound.
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    // One slot for the event key plus one per car key; acquire sizes the statement's argument
    // storage from this count.
    final int _argCount = 1 + _inputSize;
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
    // Bind the event key first, then each car key, using NULL where one is missing.
    int _argIndex = 1;
    if (eventKey == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, eventKey);
    }
    // Car keys start at index 2 because index 1 already holds the event key; the loop advances the
    // index once per key, in list order, which matches the placeholder order.
    _argIndex = 2;
    for (String _item : carKeys) {
      // A null entry binds NULL, and since carKey IN(NULL) never matches in SQL, that entry
      // selects no rows.
      if (_item == null) {
        _statement.bindNull(_argIndex);
      } else {
        _statement.bindString(_argIndex, _item);
      }
      _argIndex ++;
    }
    // Tracking is the same as in the single-event query: the Callable reruns on any change to
    // CarsAttendingEventView, including changes to cars outside carKeys.
    return database.getInvalidationTracker().createLiveData(new String[]{"CarsAttendingEventView"}, false, new Callable<List<CarAttendance>>() {
      @Override
      public List<CarAttendance> call() throws Exception {
        // Run the bound query against the database.
        final Cursor _cursor = DBUtil.query(database, _statement, false, null);
        try {
          final int _cursorIndexOfCarKey0 = CursorUtil.getColumnIndexOrThrow(_cursor, "carKey");
          final int _cursorIndexOfCarDescription0 = CursorUtil.getColumnIndexOrThrow(_cursor, "carDescription");
          final int _cursorIndexOfCarOwnerUserKey0 = CursorUtil.getColumnIndexOrThrow(_cursor, "carOwnerUserKey");
          final int _cursorIndexOfPictureThumbUrl0 = CursorUtil.getColumnIndexOrThrow(_cursor, "pictureThumbUrl");
          final int _cursorIndexOfPictureThumbHeight0 = CursorUtil.getColumnIndexOrThrow(_cursor, "pictureThumbHeight");
          final int _cursorIndexOfPictureThumbWidth0 = CursorUtil.getColumnIndexOrThrow(_cursor, "pictureThumbWidth");
          final int _cursorIndexOfCarIdentId0 = CursorUtil.getColumnIndexOrThrow(_cursor, "carIdentId");
          final int _cursorIndexOfDoesCountWeight0 = CursorUtil.getColumnIndexOrThrow(_cursor, "doesCountWeight");
          final int _cursorIndexOfCarEmptyWeight0 = CursorUtil.getColumnIndexOrThrow(_cursor, "carEmptyWeight");
          final int _cursorIndexOfDefaultLoadTypeId0 = CursorUtil.getColumnIndexOrThrow(_cursor, "defaultLoadTypeId");
          final int _cursorIndexOfCarLoadSummary0 = CursorUtil.getColumnIndexOrThrow(_cursor, "carLoadSummary");
          final int _cursorIndexOfCarLoadTotal0 = CursorUtil.getColumnIndexOrThrow(_cursor, "carLoadTotal");
          final int _cursorIndexOfCarLoadCnt0 = CursorUtil.getColumnIndexOrThrow(_cursor, "carLoadCnt");
          final int _cursorIndexOfEventKey0 = CursorUtil.getColumnIndexOrThrow(_cursor, "eventKey");
          final int _cursorIndexOfUserKey0 = CursorUtil.getColumnIndexOrThrow(_cursor, "userKey");
          final int _cursorIndexOfUserAlias0 = CursorUtil.getColumnIndexOrThrow(_cursor, "userAlias");
          final int _cursorIndexOfUserFirstName0 = CursorUtil.getColumnIndexOrThrow(_cursor, "userFirstName");
          final int _cursorIndexOfUserLastName0 = CursorUtil.getColumnIndexOrThrow(_cursor, "userLastName");
          // Row mapping here is field for field the same as in getCarsAttendingEvent; a change to
          // one mapping has to be repeated in the other to keep both lists consistent.
          final List<CarAttendance> _result = new ArrayList<CarAttendance>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final CarAttendance _item_1;
            _item_1 = new CarAttendance();
            final String _tmpCarKey;
            if (_cursor.isNull(_cursorIndexOfCarKey0)) {
              _tmpCarKey = null;
            } else {
              _tmpCarKey = _cursor.getString(_cursorIndexOfCarKey0);
            }
            _item_1.carKey = _tmpCarKey;
            final String _tmpCarDescription;
            if (_cursor.isNull(_cursorIndexOfCarDescription0)) {
              _tmpCarDescription = null;
            } else {
              _tmpCarDescription = _cursor.getString(_cursorIndexOfCarDescription0);
            }
            _item_1.carDescription = _tmpCarDescription;
            final String _tmpCarOwnerUserKey;
            if (_cursor.isNull(_cursorIndexOfCarOwnerUserKey0)) {
              _tmpCarOwnerUserKey = null;
            } else {
              _tmpCarOwnerUserKey = _cursor.getString(_cursorIndexOfCarOwnerUserKey0);
            }
            _item_1.carOwnerUserKey = _tmpCarOwnerUserKey;
            final String _tmpPictureThumbUrl;
            if (_cursor.isNull(_cursorIndexOfPictureThumbUrl0)) {
              _tmpPictureThumbUrl = null;
            } else {
              _tmpPictureThumbUrl = _cursor.getString(_cursorIndexOfPictureThumbUrl0);
            }
            _item_1.pictureThumbUrl = _tmpPictureThumbUrl;
            final int _tmpPictureThumbHeight;
            _tmpPictureThumbHeight = _cursor.getInt(_cursorIndexOfPictureThumbHeight0);
            _item_1.pictureThumbHeight = _tmpPictureThumbHeight;
            final int _tmpPictureThumbWidth;
            _tmpPictureThumbWidth = _cursor.getInt(_cursorIndexOfPictureThumbWidth0);
            _item_1.pictureThumbWidth = _tmpPictureThumbWidth;
            final String _tmpCarIdentId;
            if (_cursor.isNull(_cursorIndexOfCarIdentId0)) {
              _tmpCarIdentId = null;
            } else {
              _tmpCarIdentId = _cursor.getString(_cursorIndexOfCarIdentId0);
            }
            _item_1.carIdentId = _tmpCarIdentId;
            final int _tmpDoesCountWeight;
            _tmpDoesCountWeight = _cursor.getInt(_cursorIndexOfDoesCountWeight0);
            _item_1.doesCountWeight = _tmpDoesCountWeight;
            final float _tmpCarEmptyWeight;
            _tmpCarEmptyWeight = _cursor.getFloat(_cursorIndexOfCarEmptyWeight0);
            _item_1.carEmptyWeight = _tmpCarEmptyWeight;
            final String _tmpDefaultLoadTypeId;
            if (_cursor.isNull(_cursorIndexOfDefaultLoadTypeId0)) {
              _tmpDefaultLoadTypeId = null;
            } else {
              _tmpDefaultLoadTypeId = _cursor.getString(_cursorIndexOfDefaultLoadTypeId0);
            }
            _item_1.defaultLoadTypeId = _tmpDefaultLoadTypeId;
            final float _tmpCarLoadSummary;
            _tmpCarLoadSummary = _cursor.getFloat(_cursorIndexOfCarLoadSummary0);
            _item_1.carLoadSummary = _tmpCarLoadSummary;
            final float _tmpCarLoadTotal;
            _tmpCarLoadTotal = _cursor.getFloat(_cursorIndexOfCarLoadTotal0);
            _item_1.carLoadTotal = _tmpCarLoadTotal;
            final int _tmpCarLoadCnt;
            _tmpCarLoadCnt = _cursor.getInt(_cursorIndexOfCarLoadCnt0);
            _item_1.carLoadCnt = _tmpCarLoadCnt;
            final String _tmpEventKey;
            if (_cursor.isNull(_cursorIndexOfEventKey0)) {
              _tmpEventKey = null;
            } else {
              _tmpEventKey = _cursor.getString(_cursorIndexOfEventKey0);
            }
            _item_1.eventKey = _tmpEventKey;
            final String _tmpUserKey;
            if (_cursor.isNull(_cursorIndexOfUserKey0)) {
              _tmpUserKey = null;
            } else {
              _tmpUserKey = _cursor.getString(_cursorIndexOfUserKey0);
            }
            _item_1.userKey = _tmpUserKey;
            final String _tmpUserAlias;
            if (_cursor.isNull(_cursorIndexOfUserAlias0)) {
              _tmpUserAlias = null;
            } else {
              _tmpUserAlias = _cursor.getString(_cursorIndexOfUserAlias0);
            }
            _item_1.userAlias = _tmpUserAlias;
            final String _tmpUserFirstName;
            if (_cursor.isNull(_cursorIndexOfUserFirstName0)) {
              _tmpUserFirstName = null;
            } else {
              _tmpUserFirstName = _cursor.getString(_cursorIndexOfUserFirstName0);
            }
            _item_1.userFirstName = _tmpUserFirstName;
            final String _tmpUserLastName;
            if (_cursor.isNull(_cursorIndexOfUserLastName0)) {
              _tmpUserLastName = null;
            } else {
              _tmpUserLastName = _cursor.getString(_cursorIndexOfUserLastName0);
            }
            _item_1.userLastName = _tmpUserLastName;
            _result.add(_item_1);
          }
          // Returns an empty list when no listed car matches the event.
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        // Free the bound query once this callable is collected.
        _statement.release();
      }
    });
  }
}
