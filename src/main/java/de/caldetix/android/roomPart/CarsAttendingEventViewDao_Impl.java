/*
 * Implements the CarsAttendingEventViewDao queries against a RoomDatabase by running SQL over
 * CarsAttendingEventView and copying each cursor row into a CarsAttendingEventView object. Each of
 * the three methods builds and binds one RoomSQLiteQuery up front. It then hands a Callable to the
 * database's InvalidationTracker, which wraps it in a LiveData. The Callable re-runs that same
 * bound statement each time the observed name is reported as changed, so the statement must live
 * as long as the Callable and is released only in its finalize. The three row-mapping blocks are
 * identical, so a column added to the view has to be mapped in all three.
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

@SuppressWarnings("unchecked")
public final class CarsAttendingEventViewDao_Impl implements CarsAttendingEventViewDao {
  /**
   * The database that every query runs on and whose InvalidationTracker drives the LiveData
   * refreshes; it is set once in the constructor and shared by all three methods and their
   * Callables.
   */
  private final RoomDatabase __db;

  /**
   * Only stores the database; no query runs until a returned LiveData gets an active observer.
   */
  public CarsAttendingEventViewDao_Impl(RoomDatabase __db) {
    this.__db = __db;
  }

  /**
   * Returns every row of CarsAttendingEventView with no filter; when the view has no rows the
   * LiveData delivers an empty list, not null.
   */
  @Override
  public LiveData<List<CarsAttendingEventView>> getAll() {
    final String _sql = "SELECT * FROM CarsAttendingEventView";
    // The second argument is the number of bind placeholders, zero here because the SQL has no
    // question marks.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // The false flag means the Callable is not wrapped in a transaction; the LiveData runs it when
    // it gains an active observer and again each time the tracker reports a change to the listed
    // name.
    return __db.getInvalidationTracker().createLiveData(new String[]{"CarsAttendingEventView"}, false, new Callable<List<CarsAttendingEventView>>() {
      @Override
      public List<CarsAttendingEventView> call() throws Exception {
        // The false argument tells DBUtil.query not to copy the cursor into memory, so the rows
        // are read straight from the open cursor and must be consumed before the finally block
        // closes it.
        final Cursor _cursor = DBUtil.query(__db, _statement, false);
        try {
          // Column positions are looked up by name once, before the loop, rather than for each
          // row; a missing column makes getColumnIndexOrThrow throw, so renaming a view column
          // without updating these strings fails on the first query.
          final int _cursorIndexOfCarKey = CursorUtil.getColumnIndexOrThrow(_cursor, "carKey");
          final int _cursorIndexOfCarDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "carDescription");
          final int _cursorIndexOfCarOwnerUserKey = CursorUtil.getColumnIndexOrThrow(_cursor, "carOwnerUserKey");
          final int _cursorIndexOfPictureThumbUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "pictureThumbUrl");
          final int _cursorIndexOfPictureThumbHeight = CursorUtil.getColumnIndexOrThrow(_cursor, "pictureThumbHeight");
          final int _cursorIndexOfPictureThumbWidth = CursorUtil.getColumnIndexOrThrow(_cursor, "pictureThumbWidth");
          final int _cursorIndexOfCarIdentId = CursorUtil.getColumnIndexOrThrow(_cursor, "carIdentId");
          final int _cursorIndexOfDoesCountWeight = CursorUtil.getColumnIndexOrThrow(_cursor, "doesCountWeight");
          final int _cursorIndexOfCarLoadSummary = CursorUtil.getColumnIndexOrThrow(_cursor, "carLoadSummary");
          final int _cursorIndexOfCarLoadTotal = CursorUtil.getColumnIndexOrThrow(_cursor, "carLoadTotal");
          final int _cursorIndexOfCarEmptyWeight = CursorUtil.getColumnIndexOrThrow(_cursor, "carEmptyWeight");
          final int _cursorIndexOfCarLoadCnt = CursorUtil.getColumnIndexOrThrow(_cursor, "carLoadCnt");
          final int _cursorIndexOfEventKey = CursorUtil.getColumnIndexOrThrow(_cursor, "eventKey");
          final int _cursorIndexOfUserKey = CursorUtil.getColumnIndexOrThrow(_cursor, "userKey");
          final int _cursorIndexOfUserAlias = CursorUtil.getColumnIndexOrThrow(_cursor, "userAlias");
          final int _cursorIndexOfUserFirstName = CursorUtil.getColumnIndexOrThrow(_cursor, "userFirstName");
          final int _cursorIndexOfUserLastName = CursorUtil.getColumnIndexOrThrow(_cursor, "userLastName");
          // The list is presized with the cursor's row count so adding rows never grows it; with
          // zero rows the loop body never runs and the empty list is returned.
          final List<CarsAttendingEventView> _result = new ArrayList<CarsAttendingEventView>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final CarsAttendingEventView _item;
            _item = new CarsAttendingEventView();
            // Each field is read with the getter matching its Java type: getString for keys, names
            // and the URL, getInt for the thumbnail sizes, doesCountWeight and carLoadCnt, and
            // getFloat for the three load and weight values. Changing a field's type means
            // changing its getter here and in the other two methods.
            _item.carKey = _cursor.getString(_cursorIndexOfCarKey);
            _item.carDescription = _cursor.getString(_cursorIndexOfCarDescription);
            _item.carOwnerUserKey = _cursor.getString(_cursorIndexOfCarOwnerUserKey);
            _item.pictureThumbUrl = _cursor.getString(_cursorIndexOfPictureThumbUrl);
            _item.pictureThumbHeight = _cursor.getInt(_cursorIndexOfPictureThumbHeight);
            _item.pictureThumbWidth = _cursor.getInt(_cursorIndexOfPictureThumbWidth);
            _item.carIdentId = _cursor.getString(_cursorIndexOfCarIdentId);
            _item.doesCountWeight = _cursor.getInt(_cursorIndexOfDoesCountWeight);
            _item.carLoadSummary = _cursor.getFloat(_cursorIndexOfCarLoadSummary);
            _item.carLoadTotal = _cursor.getFloat(_cursorIndexOfCarLoadTotal);
            _item.carEmptyWeight = _cursor.getFloat(_cursorIndexOfCarEmptyWeight);
            _item.carLoadCnt = _cursor.getInt(_cursorIndexOfCarLoadCnt);
            _item.eventKey = _cursor.getString(_cursorIndexOfEventKey);
            _item.userKey = _cursor.getString(_cursorIndexOfUserKey);
            _item.userAlias = _cursor.getString(_cursorIndexOfUserAlias);
            _item.userFirstName = _cursor.getString(_cursorIndexOfUserFirstName);
            _item.userLastName = _cursor.getString(_cursorIndexOfUserLastName);
            _result.add(_item);
          }
          return _result;
        } finally {
          // Closing in finally releases the cursor even when a column lookup or read throws, so
          // repeated refreshes do not leave cursors open.
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        // Every run of call shares the one statement, so it goes back to RoomSQLiteQuery's pool
        // only when the Callable itself is finalized, once nothing holds the LiveData any more.
        _statement.release();
      }
    });
  }

  /**
   * Returns the rows whose eventKey equals the argument. The value is bound once, when this method
   * is called, so watching a different event needs a new call and a new LiveData.
   */
  @Override
  public LiveData<List<CarsAttendingEventView>> getCarsAttendingEventByEventKey(String eventKey) {
    final String _sql = "SELECT * FROM CarsAttendingEventView WHERE eventKey = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // A null key is bound as SQL NULL. Because eventKey = NULL is never true in SQL, a null
    // argument yields an empty list rather than the rows whose eventKey is null.
    if (eventKey == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, eventKey);
    }
    return __db.getInvalidationTracker().createLiveData(new String[]{"CarsAttendingEventView"}, false, new Callable<List<CarsAttendingEventView>>() {
      @Override
      public List<CarsAttendingEventView> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false);
        try {
          final int _cursorIndexOfCarKey = CursorUtil.getColumnIndexOrThrow(_cursor, "carKey");
          final int _cursorIndexOfCarDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "carDescription");
          final int _cursorIndexOfCarOwnerUserKey = CursorUtil.getColumnIndexOrThrow(_cursor, "carOwnerUserKey");
          final int _cursorIndexOfPictureThumbUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "pictureThumbUrl");
          final int _cursorIndexOfPictureThumbHeight = CursorUtil.getColumnIndexOrThrow(_cursor, "pictureThumbHeight");
          final int _cursorIndexOfPictureThumbWidth = CursorUtil.getColumnIndexOrThrow(_cursor, "pictureThumbWidth");
          final int _cursorIndexOfCarIdentId = CursorUtil.getColumnIndexOrThrow(_cursor, "carIdentId");
          final int _cursorIndexOfDoesCountWeight = CursorUtil.getColumnIndexOrThrow(_cursor, "doesCountWeight");
          final int _cursorIndexOfCarLoadSummary = CursorUtil.getColumnIndexOrThrow(_cursor, "carLoadSummary");
          final int _cursorIndexOfCarLoadTotal = CursorUtil.getColumnIndexOrThrow(_cursor, "carLoadTotal");
          final int _cursorIndexOfCarEmptyWeight = CursorUtil.getColumnIndexOrThrow(_cursor, "carEmptyWeight");
          final int _cursorIndexOfCarLoadCnt = CursorUtil.getColumnIndexOrThrow(_cursor, "carLoadCnt");
          final int _cursorIndexOfEventKey = CursorUtil.getColumnIndexOrThrow(_cursor, "eventKey");
          final int _cursorIndexOfUserKey = CursorUtil.getColumnIndexOrThrow(_cursor, "userKey");
          final int _cursorIndexOfUserAlias = CursorUtil.getColumnIndexOrThrow(_cursor, "userAlias");
          final int _cursorIndexOfUserFirstName = CursorUtil.getColumnIndexOrThrow(_cursor, "userFirstName");
          final int _cursorIndexOfUserLastName = CursorUtil.getColumnIndexOrThrow(_cursor, "userLastName");
          final List<CarsAttendingEventView> _result = new ArrayList<CarsAttendingEventView>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final CarsAttendingEventView _item;
            _item = new CarsAttendingEventView();
            _item.carKey = _cursor.getString(_cursorIndexOfCarKey);
            _item.carDescription = _cursor.getString(_cursorIndexOfCarDescription);
            _item.carOwnerUserKey = _cursor.getString(_cursorIndexOfCarOwnerUserKey);
            _item.pictureThumbUrl = _cursor.getString(_cursorIndexOfPictureThumbUrl);
            _item.pictureThumbHeight = _cursor.getInt(_cursorIndexOfPictureThumbHeight);
            _item.pictureThumbWidth = _cursor.getInt(_cursorIndexOfPictureThumbWidth);
            _item.carIdentId = _cursor.getString(_cursorIndexOfCarIdentId);
            _item.doesCountWeight = _cursor.getInt(_cursorIndexOfDoesCountWeight);
            _item.carLoadSummary = _cursor.getFloat(_cursorIndexOfCarLoadSummary);
            _item.carLoadTotal = _cursor.getFloat(_cursorIndexOfCarLoadTotal);
            _item.carEmptyWeight = _cursor.getFloat(_cursorIndexOfCarEmptyWeight);
            _item.carLoadCnt = _cursor.getInt(_cursorIndexOfCarLoadCnt);
            _item.eventKey = _cursor.getString(_cursorIndexOfEventKey);
            _item.userKey = _cursor.getString(_cursorIndexOfUserKey);
            _item.userAlias = _cursor.getString(_cursorIndexOfUserAlias);
            _item.userFirstName = _cursor.getString(_cursorIndexOfUserFirstName);
            _item.userLastName = _cursor.getString(_cursorIndexOfUserLastName);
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

  /**
   * Returns only the rows that match both the event key and the car identifier.
   */
  @Override
  public LiveData<List<CarsAttendingEventView>> getCarsAttendingEventByCarIdentKey(String eventKey,
      String carIdentId) {
    final String _sql = "SELECT * FROM CarsAttendingEventView WHERE eventKey = ? AND carIdentId = ?";
    // The two placeholders are bound in the order they appear in the SQL: index 1 for eventKey and
    // index 2 for carIdentId.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    if (eventKey == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, eventKey);
    }
    _argIndex = 2;
    // Each argument is null-checked on its own. For example, ("e1", null) binds "e1" at index 1
    // and NULL at index 2; since carIdentId = NULL never matches, the result is an empty list even
    // when event e1 has cars.
    if (carIdentId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, carIdentId);
    }
    // This observes the same name as the other two methods, so any change reported for the view
    // refreshes all three kinds of LiveData, whichever rows changed.
    return __db.getInvalidationTracker().createLiveData(new String[]{"CarsAttendingEventView"}, false, new Callable<List<CarsAttendingEventView>>() {
      @Override
      public List<CarsAttendingEventView> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false);
        try {
          final int _cursorIndexOfCarKey = CursorUtil.getColumnIndexOrThrow(_cursor, "carKey");
          final int _cursorIndexOfCarDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "carDescription");
          final int _cursorIndexOfCarOwnerUserKey = CursorUtil.getColumnIndexOrThrow(_cursor, "carOwnerUserKey");
          final int _cursorIndexOfPictureThumbUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "pictureThumbUrl");
          final int _cursorIndexOfPictureThumbHeight = CursorUtil.getColumnIndexOrThrow(_cursor, "pictureThumbHeight");
          final int _cursorIndexOfPictureThumbWidth = CursorUtil.getColumnIndexOrThrow(_cursor, "pictureThumbWidth");
          final int _cursorIndexOfCarIdentId = CursorUtil.getColumnIndexOrThrow(_cursor, "carIdentId");
          final int _cursorIndexOfDoesCountWeight = CursorUtil.getColumnIndexOrThrow(_cursor, "doesCountWeight");
          final int _cursorIndexOfCarLoadSummary = CursorUtil.getColumnIndexOrThrow(_cursor, "carLoadSummary");
          final int _cursorIndexOfCarLoadTotal = CursorUtil.getColumnIndexOrThrow(_cursor, "carLoadTotal");
          final int _cursorIndexOfCarEmptyWeight = CursorUtil.getColumnIndexOrThrow(_cursor, "carEmptyWeight");
          final int _cursorIndexOfCarLoadCnt = CursorUtil.getColumnIndexOrThrow(_cursor, "carLoadCnt");
          final int _cursorIndexOfEventKey = CursorUtil.getColumnIndexOrThrow(_cursor, "eventKey");
          final int _cursorIndexOfUserKey = CursorUtil.getColumnIndexOrThrow(_cursor, "userKey");
          final int _cursorIndexOfUserAlias = CursorUtil.getColumnIndexOrThrow(_cursor, "userAlias");
          final int _cursorIndexOfUserFirstName = CursorUtil.getColumnIndexOrThrow(_cursor, "userFirstName");
          final int _cursorIndexOfUserLastName = CursorUtil.getColumnIndexOrThrow(_cursor, "userLastName");
          final List<CarsAttendingEventView> _result = new ArrayList<CarsAttendingEventView>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final CarsAttendingEventView _item;
            _item = new CarsAttendingEventView();
            _item.carKey = _cursor.getString(_cursorIndexOfCarKey);
            _item.carDescription = _cursor.getString(_cursorIndexOfCarDescription);
            _item.carOwnerUserKey = _cursor.getString(_cursorIndexOfCarOwnerUserKey);
            _item.pictureThumbUrl = _cursor.getString(_cursorIndexOfPictureThumbUrl);
            _item.pictureThumbHeight = _cursor.getInt(_cursorIndexOfPictureThumbHeight);
            _item.pictureThumbWidth = _cursor.getInt(_cursorIndexOfPictureThumbWidth);
            _item.carIdentId = _cursor.getString(_cursorIndexOfCarIdentId);
            _item.doesCountWeight = _cursor.getInt(_cursorIndexOfDoesCountWeight);
            _item.carLoadSummary = _cursor.getFloat(_cursorIndexOfCarLoadSummary);
            _item.carLoadTotal = _cursor.getFloat(_cursorIndexOfCarLoadTotal);
            _item.carEmptyWeight = _cursor.getFloat(_cursorIndexOfCarEmptyWeight);
            _item.carLoadCnt = _cursor.getInt(_cursorIndexOfCarLoadCnt);
            _item.eventKey = _cursor.getString(_cursorIndexOfEventKey);
            _item.userKey = _cursor.getString(_cursorIndexOfUserKey);
            _item.userAlias = _cursor.getString(_cursorIndexOfUserAlias);
            _item.userFirstName = _cursor.getString(_cursorIndexOfUserFirstName);
            _item.userLastName = _cursor.getString(_cursorIndexOfUserLastName);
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
