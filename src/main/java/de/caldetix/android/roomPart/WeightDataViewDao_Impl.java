/*
 * Runs read-only queries against a RoomDatabase and exposes each result as a LiveData list of
 * WeightDataView rows taken from the WeightDataView source. Each query method builds a
 * RoomSQLiteQuery, binds its string arguments as 1-based parameters (a null argument is bound as
 * SQL NULL), and hands a Callable to the database's invalidation tracker. The tracker re-runs that
 * Callable whenever WeightDataView is reported changed and pushes the new list to observers. Each
 * Callable opens a cursor, looks up all 21 column indexes by name once, copies every row into a
 * new WeightDataView, and closes the cursor in a finally block. The only state shared across
 * methods is the database passed to the constructor, and each statement stays bound to its own
 * Callable until that Callable is finalized.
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

/**
 * The anonymous Callable bodies below work with raw cursor data, and this annotation keeps any
 * unchecked-conversion warnings from them out of the build for the whole class.
 */
@SuppressWarnings("unchecked")
public final class WeightDataViewDao_Impl implements WeightDataViewDao {
  /**
   * Every query method and every Callable reads this same database, both to run the cursor query
   * and to reach the invalidation tracker that drives LiveData refreshes.
   */
  private final RoomDatabase __db;

  /**
   * The database is stored as given and is not checked for null here, so a null database only
   * fails later, when a query method first calls its invalidation tracker.
   */
  public WeightDataViewDao_Impl(RoomDatabase __db) {
    this.__db = __db;
  }

  /**
   * Returns every WeightDataView row with no filter and no ORDER BY, so the list order is whatever
   * SQLite yields and may differ between refreshes.
   */
  @Override
  public LiveData<List<WeightDataView>> getAllWeightData() {
    final String _sql = "SELECT * FROM WeightDataView";
    // The second argument is the number of bind parameters, zero here because the SQL has no
    // placeholders; the statement comes from RoomSQLiteQuery's shared pool and must be returned to
    // it with release().
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // The table-name array tells the tracker which table changes should re-run the Callable, so a
    // write that touches WeightDataView makes this LiveData query again; the false flag means the
    // Callable is not wrapped in a transaction.
    return __db.getInvalidationTracker().createLiveData(new String[]{"WeightDataView"}, false, new Callable<List<WeightDataView>>() {
      @Override
      public List<WeightDataView> call() throws Exception {
        // The query runs each time the tracker invokes call(), not when getAllWeightData returns,
        // so the caller gets its LiveData immediately and the rows arrive later.
        final Cursor _cursor = DBUtil.query(__db, _statement, false);
        try {
          // Column positions are resolved by name once per run rather than once per row; if the
          // result lacks any of these columns the lookup throws, call() fails, and no list is
          // published.
          final int _cursorIndexOfWeightDataKey = CursorUtil.getColumnIndexOrThrow(_cursor, "weightDataKey");
          final int _cursorIndexOfEventKey = CursorUtil.getColumnIndexOrThrow(_cursor, "eventKey");
          final int _cursorIndexOfCarKey = CursorUtil.getColumnIndexOrThrow(_cursor, "carKey");
          final int _cursorIndexOfFreightTypeItemKey = CursorUtil.getColumnIndexOrThrow(_cursor, "freightTypeItemKey");
          final int _cursorIndexOfLoggerUserKey = CursorUtil.getColumnIndexOrThrow(_cursor, "loggerUserKey");
          final int _cursorIndexOfCarEmptyWeight = CursorUtil.getColumnIndexOrThrow(_cursor, "carEmptyWeight");
          final int _cursorIndexOfCarTotalWeight = CursorUtil.getColumnIndexOrThrow(_cursor, "carTotalWeight");
          final int _cursorIndexOfLogDate = CursorUtil.getColumnIndexOrThrow(_cursor, "logDate");
          final int _cursorIndexOfCarDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "carDescription");
          final int _cursorIndexOfCarOwnerUserKey = CursorUtil.getColumnIndexOrThrow(_cursor, "carOwnerUserKey");
          final int _cursorIndexOfEmptyWeight = CursorUtil.getColumnIndexOrThrow(_cursor, "emptyWeight");
          final int _cursorIndexOfPictureUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "pictureUrl");
          final int _cursorIndexOfPictureHeight = CursorUtil.getColumnIndexOrThrow(_cursor, "pictureHeight");
          final int _cursorIndexOfPictureWidth = CursorUtil.getColumnIndexOrThrow(_cursor, "pictureWidth");
          final int _cursorIndexOfPictureThumbUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "pictureThumbUrl");
          final int _cursorIndexOfPictureThumbHeight = CursorUtil.getColumnIndexOrThrow(_cursor, "pictureThumbHeight");
          final int _cursorIndexOfPictureThumbWidth = CursorUtil.getColumnIndexOrThrow(_cursor, "pictureThumbWidth");
          final int _cursorIndexOfUserKey = CursorUtil.getColumnIndexOrThrow(_cursor, "userKey");
          final int _cursorIndexOfUserAlias = CursorUtil.getColumnIndexOrThrow(_cursor, "userAlias");
          final int _cursorIndexOfUserFirstName = CursorUtil.getColumnIndexOrThrow(_cursor, "userFirstName");
          final int _cursorIndexOfUserLastName = CursorUtil.getColumnIndexOrThrow(_cursor, "userLastName");
          // The list is presized to the cursor's row count, so a query that matches nothing yields
          // an empty list, never null.
          final List<WeightDataView> _result = new ArrayList<WeightDataView>(_cursor.getCount());
          // A fresh cursor sits before its first row, so the first moveToNext lands on row one and
          // the loop ends once the last row has been read.
          while(_cursor.moveToNext()) {
            final WeightDataView _item;
            // A new object per row keeps each list entry independent; reusing one instance would
            // leave every element pointing at the last row's values.
            _item = new WeightDataView();
            _item.weightDataKey = _cursor.getString(_cursorIndexOfWeightDataKey);
            _item.eventKey = _cursor.getString(_cursorIndexOfEventKey);
            _item.carKey = _cursor.getString(_cursorIndexOfCarKey);
            _item.freightTypeItemKey = _cursor.getString(_cursorIndexOfFreightTypeItemKey);
            _item.loggerUserKey = _cursor.getString(_cursorIndexOfLoggerUserKey);
            // The three weight fields are read as floats and the picture sizes as ints, so the
            // WeightDataView field types must stay in step with these getter calls if either side
            // changes.
            _item.carEmptyWeight = _cursor.getFloat(_cursorIndexOfCarEmptyWeight);
            _item.carTotalWeight = _cursor.getFloat(_cursorIndexOfCarTotalWeight);
            // logDate is read as a 64-bit long, matching how the two ordered queries below sort by
            // this column.
            _item.logDate = _cursor.getLong(_cursorIndexOfLogDate);
            _item.carDescription = _cursor.getString(_cursorIndexOfCarDescription);
            _item.carOwnerUserKey = _cursor.getString(_cursorIndexOfCarOwnerUserKey);
            _item.emptyWeight = _cursor.getFloat(_cursorIndexOfEmptyWeight);
            _item.pictureUrl = _cursor.getString(_cursorIndexOfPictureUrl);
            _item.pictureHeight = _cursor.getInt(_cursorIndexOfPictureHeight);
            _item.pictureWidth = _cursor.getInt(_cursorIndexOfPictureWidth);
            _item.pictureThumbUrl = _cursor.getString(_cursorIndexOfPictureThumbUrl);
            _item.pictureThumbHeight = _cursor.getInt(_cursorIndexOfPictureThumbHeight);
            _item.pictureThumbWidth = _cursor.getInt(_cursorIndexOfPictureThumbWidth);
            _item.userKey = _cursor.getString(_cursorIndexOfUserKey);
            _item.userAlias = _cursor.getString(_cursorIndexOfUserAlias);
            _item.userFirstName = _cursor.getString(_cursorIndexOfUserFirstName);
            _item.userLastName = _cursor.getString(_cursorIndexOfUserLastName);
            _result.add(_item);
          }
          // Returning from inside the try still runs the finally block, so the cursor is closed
          // before the list reaches the tracker.
          return _result;
        } finally {
          // Closing in finally frees the cursor even when a column lookup or getter throws partway
          // through the rows.
          _cursor.close();
        }
      }

      // The statement is not released after each call() because the tracker may invoke call() many
      // more times while the LiveData is in use; it is handed back to the pool only when this
      // Callable is garbage collected.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  /**
   * Despite the grouping in its name, the SQL only filters rows on eventKey and has neither GROUP
   * BY nor ORDER BY, so each car may appear many times and the row order is not fixed.
   */
  @Override
  public LiveData<List<WeightDataView>> getAllLiveDataByEventKeyGroupedByCarKey(String eventKey) {
    final String _sql = "SELECT * FROM WeightDataView WHERE eventKey=?";
    // One placeholder means one slot to fill; its bound value is kept in the statement and reused
    // on every refresh, so the LiveData stays tied to the eventKey given at this call.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    // SQLite bind positions start at 1, not 0, so the first "?" in the SQL is slot 1.
    int _argIndex = 1;
    // A null eventKey is bound as SQL NULL; "eventKey = NULL" is never true in SQL, so in that
    // case the query returns an empty list rather than the rows whose eventKey is null.
    if (eventKey == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, eventKey);
    }
    // The tracker watches only WeightDataView, so changes to other tables do not refresh this
    // list.
    return __db.getInvalidationTracker().createLiveData(new String[]{"WeightDataView"}, false, new Callable<List<WeightDataView>>() {
      @Override
      public List<WeightDataView> call() throws Exception {
        // Each refresh reruns the query with the eventKey bound earlier; passing a different key
        // needs a new call to this method and a new LiveData.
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
          final int _cursorIndexOfCarDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "carDescription");
          final int _cursorIndexOfCarOwnerUserKey = CursorUtil.getColumnIndexOrThrow(_cursor, "carOwnerUserKey");
          final int _cursorIndexOfEmptyWeight = CursorUtil.getColumnIndexOrThrow(_cursor, "emptyWeight");
          final int _cursorIndexOfPictureUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "pictureUrl");
          final int _cursorIndexOfPictureHeight = CursorUtil.getColumnIndexOrThrow(_cursor, "pictureHeight");
          final int _cursorIndexOfPictureWidth = CursorUtil.getColumnIndexOrThrow(_cursor, "pictureWidth");
          final int _cursorIndexOfPictureThumbUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "pictureThumbUrl");
          final int _cursorIndexOfPictureThumbHeight = CursorUtil.getColumnIndexOrThrow(_cursor, "pictureThumbHeight");
          final int _cursorIndexOfPictureThumbWidth = CursorUtil.getColumnIndexOrThrow(_cursor, "pictureThumbWidth");
          final int _cursorIndexOfUserKey = CursorUtil.getColumnIndexOrThrow(_cursor, "userKey");
          final int _cursorIndexOfUserAlias = CursorUtil.getColumnIndexOrThrow(_cursor, "userAlias");
          final int _cursorIndexOfUserFirstName = CursorUtil.getColumnIndexOrThrow(_cursor, "userFirstName");
          final int _cursorIndexOfUserLastName = CursorUtil.getColumnIndexOrThrow(_cursor, "userLastName");
          // With no rows for the given eventKey the list is empty, which observers receive as an
          // ordinary value, not as null.
          final List<WeightDataView> _result = new ArrayList<WeightDataView>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final WeightDataView _item;
            _item = new WeightDataView();
            _item.weightDataKey = _cursor.getString(_cursorIndexOfWeightDataKey);
            _item.eventKey = _cursor.getString(_cursorIndexOfEventKey);
            _item.carKey = _cursor.getString(_cursorIndexOfCarKey);
            _item.freightTypeItemKey = _cursor.getString(_cursorIndexOfFreightTypeItemKey);
            _item.loggerUserKey = _cursor.getString(_cursorIndexOfLoggerUserKey);
            _item.carEmptyWeight = _cursor.getFloat(_cursorIndexOfCarEmptyWeight);
            _item.carTotalWeight = _cursor.getFloat(_cursorIndexOfCarTotalWeight);
            _item.logDate = _cursor.getLong(_cursorIndexOfLogDate);
            _item.carDescription = _cursor.getString(_cursorIndexOfCarDescription);
            _item.carOwnerUserKey = _cursor.getString(_cursorIndexOfCarOwnerUserKey);
            _item.emptyWeight = _cursor.getFloat(_cursorIndexOfEmptyWeight);
            _item.pictureUrl = _cursor.getString(_cursorIndexOfPictureUrl);
            _item.pictureHeight = _cursor.getInt(_cursorIndexOfPictureHeight);
            _item.pictureWidth = _cursor.getInt(_cursorIndexOfPictureWidth);
            _item.pictureThumbUrl = _cursor.getString(_cursorIndexOfPictureThumbUrl);
            _item.pictureThumbHeight = _cursor.getInt(_cursorIndexOfPictureThumbHeight);
            _item.pictureThumbWidth = _cursor.getInt(_cursorIndexOfPictureThumbWidth);
            _item.userKey = _cursor.getString(_cursorIndexOfUserKey);
            _item.userAlias = _cursor.getString(_cursorIndexOfUserAlias);
            _item.userFirstName = _cursor.getString(_cursorIndexOfUserFirstName);
            _item.userLastName = _cursor.getString(_cursorIndexOfUserLastName);
            // Rows are appended in cursor order, so the list keeps whatever order SQLite returned.
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      // As in the other queries, releasing here returns the one-parameter statement to the pool
      // only once the tracker no longer holds this Callable.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  /**
   * Returns the rows for one eventKey sorted by logDate in ascending order, since the ORDER BY has
   * no DESC; rows with equal logDate have no defined relative order.
   */
  @Override
  public LiveData<List<WeightDataView>> getAllLiveDataByEventKey(String eventKey) {
    final String _sql = "SELECT * FROM WeightDataView WHERE eventKey=? ORDER BY logDate";
    // The parameter count must match the number of "?" marks in the SQL; here one slot holds the
    // eventKey.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // Null is bound as SQL NULL, so a null eventKey matches no row and observers get an empty
    // list.
    if (eventKey == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, eventKey);
    }
    // The same WeightDataView table name triggers refreshes here, so any write to it re-sorts and
    // re-publishes the whole list.
    return __db.getInvalidationTracker().createLiveData(new String[]{"WeightDataView"}, false, new Callable<List<WeightDataView>>() {
      @Override
      public List<WeightDataView> call() throws Exception {
        // Each refresh queries again and builds a new list; nothing is cached between runs.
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
          final int _cursorIndexOfCarDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "carDescription");
          final int _cursorIndexOfCarOwnerUserKey = CursorUtil.getColumnIndexOrThrow(_cursor, "carOwnerUserKey");
          final int _cursorIndexOfEmptyWeight = CursorUtil.getColumnIndexOrThrow(_cursor, "emptyWeight");
          final int _cursorIndexOfPictureUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "pictureUrl");
          final int _cursorIndexOfPictureHeight = CursorUtil.getColumnIndexOrThrow(_cursor, "pictureHeight");
          final int _cursorIndexOfPictureWidth = CursorUtil.getColumnIndexOrThrow(_cursor, "pictureWidth");
          final int _cursorIndexOfPictureThumbUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "pictureThumbUrl");
          final int _cursorIndexOfPictureThumbHeight = CursorUtil.getColumnIndexOrThrow(_cursor, "pictureThumbHeight");
          final int _cursorIndexOfPictureThumbWidth = CursorUtil.getColumnIndexOrThrow(_cursor, "pictureThumbWidth");
          final int _cursorIndexOfUserKey = CursorUtil.getColumnIndexOrThrow(_cursor, "userKey");
          final int _cursorIndexOfUserAlias = CursorUtil.getColumnIndexOrThrow(_cursor, "userAlias");
          final int _cursorIndexOfUserFirstName = CursorUtil.getColumnIndexOrThrow(_cursor, "userFirstName");
          final int _cursorIndexOfUserLastName = CursorUtil.getColumnIndexOrThrow(_cursor, "userLastName");
          // For example, three rows for the event with logDate values 30, 10 and 20 arrive as 10,
          // 20, 30, and the list has capacity three and holds them in that order.
          final List<WeightDataView> _result = new ArrayList<WeightDataView>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final WeightDataView _item;
            _item = new WeightDataView();
            _item.weightDataKey = _cursor.getString(_cursorIndexOfWeightDataKey);
            _item.eventKey = _cursor.getString(_cursorIndexOfEventKey);
            _item.carKey = _cursor.getString(_cursorIndexOfCarKey);
            _item.freightTypeItemKey = _cursor.getString(_cursorIndexOfFreightTypeItemKey);
            _item.loggerUserKey = _cursor.getString(_cursorIndexOfLoggerUserKey);
            _item.carEmptyWeight = _cursor.getFloat(_cursorIndexOfCarEmptyWeight);
            _item.carTotalWeight = _cursor.getFloat(_cursorIndexOfCarTotalWeight);
            _item.logDate = _cursor.getLong(_cursorIndexOfLogDate);
            _item.carDescription = _cursor.getString(_cursorIndexOfCarDescription);
            _item.carOwnerUserKey = _cursor.getString(_cursorIndexOfCarOwnerUserKey);
            _item.emptyWeight = _cursor.getFloat(_cursorIndexOfEmptyWeight);
            _item.pictureUrl = _cursor.getString(_cursorIndexOfPictureUrl);
            _item.pictureHeight = _cursor.getInt(_cursorIndexOfPictureHeight);
            _item.pictureWidth = _cursor.getInt(_cursorIndexOfPictureWidth);
            _item.pictureThumbUrl = _cursor.getString(_cursorIndexOfPictureThumbUrl);
            _item.pictureThumbHeight = _cursor.getInt(_cursorIndexOfPictureThumbHeight);
            _item.pictureThumbWidth = _cursor.getInt(_cursorIndexOfPictureThumbWidth);
            _item.userKey = _cursor.getString(_cursorIndexOfUserKey);
            _item.userAlias = _cursor.getString(_cursorIndexOfUserAlias);
            _item.userFirstName = _cursor.getString(_cursorIndexOfUserFirstName);
            _item.userLastName = _cursor.getString(_cursorIndexOfUserLastName);
            _result.add(_item);
          }
          // The list is returned in logDate order because rows are added strictly as the cursor
          // walks them.
          return _result;
        } finally {
          _cursor.close();
        }
      }

      // The statement for this method is released only by this finalizer, once the LiveData no
      // longer holds the Callable.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  /**
   * Narrows the event's rows to one car and sorts them by logDate ascending, so the result is that
   * car's entries in time order.
   */
  @Override
  public LiveData<List<WeightDataView>> getAllLiveDataByEventKeyForCarKey(String eventKey,
      String carKey) {
    // Both conditions must hold for a row to match, so a row from the right event but another car
    // is left out.
    final String _sql = "SELECT * FROM WeightDataView WHERE eventKey=? AND carKey=? ORDER BY logDate";
    // Two placeholders, so the statement has two bind slots, filled in the same order as the "?"
    // marks appear in the SQL.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    // As in the single-key queries, a null key is bound as SQL NULL and then no row can match.
    if (eventKey == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, eventKey);
    }
    // Slot 2 belongs to carKey because it is the second "?" in the WHERE clause; swapping the two
    // bind positions would filter eventKey by the car key.
    _argIndex = 2;
    // If either key is null the whole WHERE clause can never be true, so the result is an empty
    // list even when the other key is valid.
    if (carKey == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, carKey);
    }
    // Changes to any row of WeightDataView refresh this list, not only changes to the selected
    // car's rows.
    return __db.getInvalidationTracker().createLiveData(new String[]{"WeightDataView"}, false, new Callable<List<WeightDataView>>() {
      @Override
      public List<WeightDataView> call() throws Exception {
        // Both bound keys are reused unchanged on every refresh.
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
          final int _cursorIndexOfCarDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "carDescription");
          final int _cursorIndexOfCarOwnerUserKey = CursorUtil.getColumnIndexOrThrow(_cursor, "carOwnerUserKey");
          final int _cursorIndexOfEmptyWeight = CursorUtil.getColumnIndexOrThrow(_cursor, "emptyWeight");
          final int _cursorIndexOfPictureUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "pictureUrl");
          final int _cursorIndexOfPictureHeight = CursorUtil.getColumnIndexOrThrow(_cursor, "pictureHeight");
          final int _cursorIndexOfPictureWidth = CursorUtil.getColumnIndexOrThrow(_cursor, "pictureWidth");
          final int _cursorIndexOfPictureThumbUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "pictureThumbUrl");
          final int _cursorIndexOfPictureThumbHeight = CursorUtil.getColumnIndexOrThrow(_cursor, "pictureThumbHeight");
          final int _cursorIndexOfPictureThumbWidth = CursorUtil.getColumnIndexOrThrow(_cursor, "pictureThumbWidth");
          final int _cursorIndexOfUserKey = CursorUtil.getColumnIndexOrThrow(_cursor, "userKey");
          final int _cursorIndexOfUserAlias = CursorUtil.getColumnIndexOrThrow(_cursor, "userAlias");
          final int _cursorIndexOfUserFirstName = CursorUtil.getColumnIndexOrThrow(_cursor, "userFirstName");
          final int _cursorIndexOfUserLastName = CursorUtil.getColumnIndexOrThrow(_cursor, "userLastName");
          // For example, two rows for the event and car with logDate 5 and 2 give a list of size
          // two ordered 2 then 5.
          final List<WeightDataView> _result = new ArrayList<WeightDataView>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final WeightDataView _item;
            _item = new WeightDataView();
            _item.weightDataKey = _cursor.getString(_cursorIndexOfWeightDataKey);
            _item.eventKey = _cursor.getString(_cursorIndexOfEventKey);
            _item.carKey = _cursor.getString(_cursorIndexOfCarKey);
            _item.freightTypeItemKey = _cursor.getString(_cursorIndexOfFreightTypeItemKey);
            _item.loggerUserKey = _cursor.getString(_cursorIndexOfLoggerUserKey);
            _item.carEmptyWeight = _cursor.getFloat(_cursorIndexOfCarEmptyWeight);
            _item.carTotalWeight = _cursor.getFloat(_cursorIndexOfCarTotalWeight);
            _item.logDate = _cursor.getLong(_cursorIndexOfLogDate);
            _item.carDescription = _cursor.getString(_cursorIndexOfCarDescription);
            _item.carOwnerUserKey = _cursor.getString(_cursorIndexOfCarOwnerUserKey);
            _item.emptyWeight = _cursor.getFloat(_cursorIndexOfEmptyWeight);
            _item.pictureUrl = _cursor.getString(_cursorIndexOfPictureUrl);
            _item.pictureHeight = _cursor.getInt(_cursorIndexOfPictureHeight);
            _item.pictureWidth = _cursor.getInt(_cursorIndexOfPictureWidth);
            _item.pictureThumbUrl = _cursor.getString(_cursorIndexOfPictureThumbUrl);
            _item.pictureThumbHeight = _cursor.getInt(_cursorIndexOfPictureThumbHeight);
            _item.pictureThumbWidth = _cursor.getInt(_cursorIndexOfPictureThumbWidth);
            _item.userKey = _cursor.getString(_cursorIndexOfUserKey);
            _item.userAlias = _cursor.getString(_cursorIndexOfUserAlias);
            _item.userFirstName = _cursor.getString(_cursorIndexOfUserFirstName);
            _item.userLastName = _cursor.getString(_cursorIndexOfUserLastName);
            _result.add(_item);
          }
          // The result holds only rows whose eventKey and carKey both equal the arguments, in
          // ascending logDate order.
          return _result;
        } finally {
          _cursor.close();
        }
      }

      // The two-parameter statement is handed back to the pool only when the garbage collector
      // finalizes this Callable.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }
}
