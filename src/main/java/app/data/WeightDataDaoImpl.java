package app.data;

import android.database.Cursor;

import androidx.lifecycle.LiveData;

import androidx.room.RoomDatabase;

import androidx.room.RoomSQLiteQuery;

import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * Room-backed queries for AttendingCarsDao; the call returns LiveData that re-runs its query
 * whenever WeightDataView is invalidated, using the arguments fixed at call time.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class WeightDataDaoImpl implements AttendingCarsDao {
  private final RoomDatabase database;

  public WeightDataDaoImpl(RoomDatabase database) {
    this.database = database;
  }

  // Empty because every column is read with plain Cursor getters, so nothing needs a type
  // converter.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }

  @Override
  public LiveData<List<AttendingCarView>> observeAttendingCars(String eventKey, String carKey) {
    // Rows come back smallest logDate first, and the whole list is rebuilt on each re-run.
    final String _sql = "SELECT * FROM WeightDataView WHERE eventKey=? AND carKey=? ORDER BY logDate";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    // Bind each key, or NULL when it is missing.
    int _argIndex = 1;
    // A NULL bound to eventKey=? compares as unknown for every row, so a null key yields an empty
    // list rather than the rows whose key is NULL.
    if (eventKey == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, eventKey);
    }
    // Indices are 1-based and follow the order of the placeholders in _sql, so reordering the
    // WHERE clause means reordering these binds.
    _argIndex = 2;
    if (carKey == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, carKey);
    }
    // false means the query is not wrapped in a transaction. Binding is finished before the
    // LiveData exists, so every re-run reuses these values; observing other keys needs a new call.
    return database.getInvalidationTracker().createLiveData(new String[]{"WeightDataView"}, false, new Callable<List<AttendingCarView>>() {
      @Override
      public List<AttendingCarView> call() throws Exception {
        // Run the bound query against the database.
        final Cursor _cursor = DBUtil.query(database, _statement, false, null);
        // The finally block closes the cursor even when a getter throws partway through a row.
        try {
          // Column positions are looked up once per run, outside the row loop, and reused for
          // every row.
          final int _cursorIndexOfCarKey0 = CursorUtil.getColumnIndexOrThrow(_cursor, "weightDataKey");
          final int _cursorIndexOfCarDescription0 = CursorUtil.getColumnIndexOrThrow(_cursor, "eventKey");
          final int _cursorIndexOfCarOwnerUserKey0 = CursorUtil.getColumnIndexOrThrow(_cursor, "carKey");
          final int _cursorIndexOfUserAlias0 = CursorUtil.getColumnIndexOrThrow(_cursor, "freightTypeItemKey");
          final int _cursorIndexOfPictureUrl0 = CursorUtil.getColumnIndexOrThrow(_cursor, "loggerUserKey");
          final int _cursorIndexOfSumEmptyWeight0 = CursorUtil.getColumnIndexOrThrow(_cursor, "carEmptyWeight");
          final int _cursorIndexOfSumTotalWeight0 = CursorUtil.getColumnIndexOrThrow(_cursor, "carTotalWeight");
          final int _cursorIndexOfLastUpdateTime0 = CursorUtil.getColumnIndexOrThrow(_cursor, "logDate");
          final int _cursorIndexOfFreightTypeName0 = CursorUtil.getColumnIndexOrThrow(_cursor, "carDescription");
          final int _cursorIndexOfEventName0 = CursorUtil.getColumnIndexOrThrow(_cursor, "carOwnerUserKey");
          final int _cursorIndexOfSumLoadTotal0 = CursorUtil.getColumnIndexOrThrow(_cursor, "emptyWeight");
          final int _cursorIndexOfSumCount0 = CursorUtil.getColumnIndexOrThrow(_cursor, "pictureUrl");
          final int _cursorIndexOfPictureHeight0 = CursorUtil.getColumnIndexOrThrow(_cursor, "pictureHeight");
          final int _cursorIndexOfPictureWidth0 = CursorUtil.getColumnIndexOrThrow(_cursor, "pictureWidth");
          final int _cursorIndexOfClubKey0 = CursorUtil.getColumnIndexOrThrow(_cursor, "pictureThumbUrl");
          final int _cursorIndexOfLocationKey0 = CursorUtil.getColumnIndexOrThrow(_cursor, "pictureThumbHeight");
          final int _cursorIndexOfStartTime0 = CursorUtil.getColumnIndexOrThrow(_cursor, "pictureThumbWidth");
          final int _cursorIndexOfPictureThumbUrl0 = CursorUtil.getColumnIndexOrThrow(_cursor, "freightTypeKey");
          final int _cursorIndexOfFreightTypeKey0 = CursorUtil.getColumnIndexOrThrow(_cursor, "freightTypeName");
          final int _cursorIndexOfEndTime0 = CursorUtil.getColumnIndexOrThrow(_cursor, "userKey");
          final int _cursorIndexOfStartDate0 = CursorUtil.getColumnIndexOrThrow(_cursor, "userAlias");
          final int _cursorIndexOfLink0 = CursorUtil.getColumnIndexOrThrow(_cursor, "userFirstName");
          final int _cursorIndexOfCanceled0 = CursorUtil.getColumnIndexOrThrow(_cursor, "userLastName");
          // Presized to the row count so adding never grows the array. No matching rows gives an
          // empty list, never null.
          final List<AttendingCarView> _result = new ArrayList<AttendingCarView>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final AttendingCarView _item;
            _item = new AttendingCarView();
            final String _tmpCarKey;
            // Text columns are null-checked so that SQL NULL arrives as Java null.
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
            final String _tmpUserAlias;
            if (_cursor.isNull(_cursorIndexOfUserAlias0)) {
              _tmpUserAlias = null;
            } else {
              _tmpUserAlias = _cursor.getString(_cursorIndexOfUserAlias0);
            }
            _item.userAlias = _tmpUserAlias;
            final String _tmpPictureUrl;
            if (_cursor.isNull(_cursorIndexOfPictureUrl0)) {
              _tmpPictureUrl = null;
            } else {
              _tmpPictureUrl = _cursor.getString(_cursorIndexOfPictureUrl0);
            }
            _item.pictureUrl = _tmpPictureUrl;
            final float _tmpSumEmptyWeight;
            // Numeric fields have no null check, so a NULL here is stored as whatever the cursor
            // returns for it and cannot be told apart from a real value.
            _tmpSumEmptyWeight = _cursor.getFloat(_cursorIndexOfSumEmptyWeight0);
            _item.sumEmptyWeight = _tmpSumEmptyWeight;
            final float _tmpSumTotalWeight;
            _tmpSumTotalWeight = _cursor.getFloat(_cursorIndexOfSumTotalWeight0);
            _item.sumTotalWeight = _tmpSumTotalWeight;
            final long _tmpLastUpdateTime;
            // Read as long, so a logDate beyond int range keeps its full value.
            _tmpLastUpdateTime = _cursor.getLong(_cursorIndexOfLastUpdateTime0);
            _item.lastUpdateTime = _tmpLastUpdateTime;
            final String _tmpFreightTypeName;
            if (_cursor.isNull(_cursorIndexOfFreightTypeName0)) {
              _tmpFreightTypeName = null;
            } else {
              _tmpFreightTypeName = _cursor.getString(_cursorIndexOfFreightTypeName0);
            }
            _item.freightTypeName = _tmpFreightTypeName;
            final String _tmpEventName;
            if (_cursor.isNull(_cursorIndexOfEventName0)) {
              _tmpEventName = null;
            } else {
              _tmpEventName = _cursor.getString(_cursorIndexOfEventName0);
            }
            _item.eventName = _tmpEventName;
            final float _tmpSumLoadTotal;
            _tmpSumLoadTotal = _cursor.getFloat(_cursorIndexOfSumLoadTotal0);
            _item.sumLoadTotal = _tmpSumLoadTotal;
            final String _tmpSumCount;
            if (_cursor.isNull(_cursorIndexOfSumCount0)) {
              _tmpSumCount = null;
            } else {
              _tmpSumCount = _cursor.getString(_cursorIndexOfSumCount0);
            }
            _item.sumCount = _tmpSumCount;
            final int _tmpPictureHeight;
            _tmpPictureHeight = _cursor.getInt(_cursorIndexOfPictureHeight0);
            _item.pictureHeight = _tmpPictureHeight;
            final int _tmpPictureWidth;
            _tmpPictureWidth = _cursor.getInt(_cursorIndexOfPictureWidth0);
            _item.pictureWidth = _tmpPictureWidth;
            final String _tmpClubKey;
            if (_cursor.isNull(_cursorIndexOfClubKey0)) {
              _tmpClubKey = null;
            } else {
              _tmpClubKey = _cursor.getString(_cursorIndexOfClubKey0);
            }
            _item.clubKey = _tmpClubKey;
            final int _tmpLocationKey;
            _tmpLocationKey = _cursor.getInt(_cursorIndexOfLocationKey0);
            _item.locationKey = _tmpLocationKey;
            final int _tmpStartTime;
            _tmpStartTime = _cursor.getInt(_cursorIndexOfStartTime0);
            _item.startTime = _tmpStartTime;
            final String _tmpPictureThumbUrl;
            if (_cursor.isNull(_cursorIndexOfPictureThumbUrl0)) {
              _tmpPictureThumbUrl = null;
            } else {
              _tmpPictureThumbUrl = _cursor.getString(_cursorIndexOfPictureThumbUrl0);
            }
            _item.pictureThumbUrl = _tmpPictureThumbUrl;
            final String _tmpFreightTypeKey;
            if (_cursor.isNull(_cursorIndexOfFreightTypeKey0)) {
              _tmpFreightTypeKey = null;
            } else {
              _tmpFreightTypeKey = _cursor.getString(_cursorIndexOfFreightTypeKey0);
            }
            _item.freightTypeKey = _tmpFreightTypeKey;
            final String _tmpEndTime;
            if (_cursor.isNull(_cursorIndexOfEndTime0)) {
              _tmpEndTime = null;
            } else {
              _tmpEndTime = _cursor.getString(_cursorIndexOfEndTime0);
            }
            _item.endTime = _tmpEndTime;
            final String _tmpStartDate;
            if (_cursor.isNull(_cursorIndexOfStartDate0)) {
              _tmpStartDate = null;
            } else {
              _tmpStartDate = _cursor.getString(_cursorIndexOfStartDate0);
            }
            _item.startDate = _tmpStartDate;
            final String _tmpLink;
            if (_cursor.isNull(_cursorIndexOfLink0)) {
              _tmpLink = null;
            } else {
              _tmpLink = _cursor.getString(_cursorIndexOfLink0);
            }
            _item.link = _tmpLink;
            final String _tmpCanceled;
            if (_cursor.isNull(_cursorIndexOfCanceled0)) {
              _tmpCanceled = null;
            } else {
              _tmpCanceled = _cursor.getString(_cursorIndexOfCanceled0);
            }
            _item.canceled = _tmpCanceled;
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      // Released here rather than after call(), because every re-run of call() reuses the same
      // _statement.
      @Override
      protected void finalize() {
        // Free the bound query once this callable is collected.
        _statement.release();
      }
    });
  }
}
