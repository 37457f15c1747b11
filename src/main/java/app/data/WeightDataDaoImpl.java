/*
 * Reads the WeightDataView rows for one event and one car, in ascending logDate order, into
 * AttendingCarView objects exposed as LiveData. The single method binds both keys into a pooled
 * statement once. It then hands the database's invalidation tracker a Callable that reruns that
 * statement whenever WeightDataView is reported changed. Each run resolves twenty-three columns by
 * name, copies every row into a new AttendingCarView and closes the cursor.
 */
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
 * Implements AttendingCarsDao over one RoomDatabase with no other state.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class WeightDataDaoImpl implements AttendingCarsDao {
  // Source of the cursors and of the invalidation tracker.
  private final RoomDatabase database;

  public WeightDataDaoImpl(RoomDatabase database) {
    this.database = database;
  }

  // No type converter is needed, because every column maps to a String, int, long or float field.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }

  // Returns a LiveData of the weight rows for one event and one car, sorted by logDate ascending.
  // Both conditions must hold, so a null for either key, bound as NULL, makes its comparison never
  // true and the list empty.
  @Override
  public LiveData<List<AttendingCarView>> observeWeightEntries(String eventKey, String carKey) {
    final String _sql = "SELECT * FROM WeightDataView WHERE eventKey=? AND carKey=? ORDER BY logDate";
    // Two argument slots, one per key, filled in the order the placeholders appear: eventKey at 1
    // and carKey at 2; swapping them would compare eventKey against the car key.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    // Bind each key, or NULL when it is missing.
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
    // Reruns on any reported change to WeightDataView, including rows of other events and cars;
    // false means no surrounding transaction.
    return database.getInvalidationTracker().createLiveData(new String[]{"WeightDataView"}, false, new Callable<List<AttendingCarView>>() {
      @Override
      public List<AttendingCarView> call() throws Exception {
        // Run the bound query against the database.
        final Cursor _cursor = DBUtil.query(database, _statement, false, null);
        // The try/finally closes the cursor even if a lookup or a read throws.
        try {
          // Indexes are looked up by name once per run; a column missing from the view throws
          // before any row is read.
          final int _cursorIndexOfWeightDataKey0 = CursorUtil.getColumnIndexOrThrow(_cursor, "weightDataKey");
          final int _cursorIndexOfEventKey0 = CursorUtil.getColumnIndexOrThrow(_cursor, "eventKey");
          final int _cursorIndexOfCarKey0 = CursorUtil.getColumnIndexOrThrow(_cursor, "carKey");
          final int _cursorIndexOfFreightTypeItemKey0 = CursorUtil.getColumnIndexOrThrow(_cursor, "freightTypeItemKey");
          final int _cursorIndexOfLoggerUserKey0 = CursorUtil.getColumnIndexOrThrow(_cursor, "loggerUserKey");
          final int _cursorIndexOfCarEmptyWeight0 = CursorUtil.getColumnIndexOrThrow(_cursor, "carEmptyWeight");
          final int _cursorIndexOfCarTotalWeight0 = CursorUtil.getColumnIndexOrThrow(_cursor, "carTotalWeight");
          final int _cursorIndexOfLogDate0 = CursorUtil.getColumnIndexOrThrow(_cursor, "logDate");
          final int _cursorIndexOfCarDescription0 = CursorUtil.getColumnIndexOrThrow(_cursor, "carDescription");
          final int _cursorIndexOfCarOwnerUserKey0 = CursorUtil.getColumnIndexOrThrow(_cursor, "carOwnerUserKey");
          final int _cursorIndexOfEmptyWeight0 = CursorUtil.getColumnIndexOrThrow(_cursor, "emptyWeight");
          final int _cursorIndexOfPictureUrl0 = CursorUtil.getColumnIndexOrThrow(_cursor, "pictureUrl");
          final int _cursorIndexOfPictureHeight0 = CursorUtil.getColumnIndexOrThrow(_cursor, "pictureHeight");
          final int _cursorIndexOfPictureWidth0 = CursorUtil.getColumnIndexOrThrow(_cursor, "pictureWidth");
          final int _cursorIndexOfPictureThumbUrl0 = CursorUtil.getColumnIndexOrThrow(_cursor, "pictureThumbUrl");
          final int _cursorIndexOfPictureThumbHeight0 = CursorUtil.getColumnIndexOrThrow(_cursor, "pictureThumbHeight");
          final int _cursorIndexOfPictureThumbWidth0 = CursorUtil.getColumnIndexOrThrow(_cursor, "pictureThumbWidth");
          final int _cursorIndexOfFreightTypeKey0 = CursorUtil.getColumnIndexOrThrow(_cursor, "freightTypeKey");
          final int _cursorIndexOfFreightTypeName0 = CursorUtil.getColumnIndexOrThrow(_cursor, "freightTypeName");
          final int _cursorIndexOfUserKey0 = CursorUtil.getColumnIndexOrThrow(_cursor, "userKey");
          final int _cursorIndexOfUserAlias0 = CursorUtil.getColumnIndexOrThrow(_cursor, "userAlias");
          final int _cursorIndexOfUserFirstName0 = CursorUtil.getColumnIndexOrThrow(_cursor, "userFirstName");
          final int _cursorIndexOfUserLastName0 = CursorUtil.getColumnIndexOrThrow(_cursor, "userLastName");
          // Capacity is the row count; no rows give an empty list, never null.
          final List<AttendingCarView> _result = new ArrayList<AttendingCarView>(_cursor.getCount());
          // Rows are copied in the cursor's order, which is the query's logDate order.
          while(_cursor.moveToNext()) {
            final AttendingCarView _item;
            _item = new AttendingCarView();
            final String _tmpWeightDataKey;
            // String columns are null-checked first, so a SQL NULL stays a Java null.
            if (_cursor.isNull(_cursorIndexOfWeightDataKey0)) {
              _tmpWeightDataKey = null;
            } else {
              _tmpWeightDataKey = _cursor.getString(_cursorIndexOfWeightDataKey0);
            }
            _item.weightDataKey = _tmpWeightDataKey;
            final String _tmpEventKey;
            if (_cursor.isNull(_cursorIndexOfEventKey0)) {
              _tmpEventKey = null;
            } else {
              _tmpEventKey = _cursor.getString(_cursorIndexOfEventKey0);
            }
            _item.eventKey = _tmpEventKey;
            final String _tmpCarKey;
            if (_cursor.isNull(_cursorIndexOfCarKey0)) {
              _tmpCarKey = null;
            } else {
              _tmpCarKey = _cursor.getString(_cursorIndexOfCarKey0);
            }
            _item.carKey = _tmpCarKey;
            final String _tmpFreightTypeItemKey;
            if (_cursor.isNull(_cursorIndexOfFreightTypeItemKey0)) {
              _tmpFreightTypeItemKey = null;
            } else {
              _tmpFreightTypeItemKey = _cursor.getString(_cursorIndexOfFreightTypeItemKey0);
            }
            _item.freightTypeItemKey = _tmpFreightTypeItemKey;
            final String _tmpLoggerUserKey;
            if (_cursor.isNull(_cursorIndexOfLoggerUserKey0)) {
              _tmpLoggerUserKey = null;
            } else {
              _tmpLoggerUserKey = _cursor.getString(_cursorIndexOfLoggerUserKey0);
            }
            _item.loggerUserKey = _tmpLoggerUserKey;
            // The weights are read as float and logDate as long, all without a null check; a NULL
            // in these columns becomes whatever getFloat or getLong returns for it, not null.
            final float _tmpCarEmptyWeight;
            _tmpCarEmptyWeight = _cursor.getFloat(_cursorIndexOfCarEmptyWeight0);
            _item.carEmptyWeight = _tmpCarEmptyWeight;
            // carTotalWeight and carEmptyWeight are copied as stored, and no load value is derived
            // here; a total of 1500 and an empty weight of 1200 stay two separate fields rather
            // than becoming a difference of 300.
            final float _tmpCarTotalWeight;
            _tmpCarTotalWeight = _cursor.getFloat(_cursorIndexOfCarTotalWeight0);
            _item.carTotalWeight = _tmpCarTotalWeight;
            final long _tmpLogDate;
            _tmpLogDate = _cursor.getLong(_cursorIndexOfLogDate0);
            _item.logDate = _tmpLogDate;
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
            // emptyWeight is a separate column from carEmptyWeight and is copied on its own;
            // neither value is checked against the other.
            final float _tmpEmptyWeight;
            _tmpEmptyWeight = _cursor.getFloat(_cursorIndexOfEmptyWeight0);
            _item.emptyWeight = _tmpEmptyWeight;
            final String _tmpPictureUrl;
            if (_cursor.isNull(_cursorIndexOfPictureUrl0)) {
              _tmpPictureUrl = null;
            } else {
              _tmpPictureUrl = _cursor.getString(_cursorIndexOfPictureUrl0);
            }
            _item.pictureUrl = _tmpPictureUrl;
            // Picture sizes are plain ints with no null check, so a missing size cannot be told
            // apart from the value getInt gives for NULL.
            final int _tmpPictureHeight;
            _tmpPictureHeight = _cursor.getInt(_cursorIndexOfPictureHeight0);
            _item.pictureHeight = _tmpPictureHeight;
            final int _tmpPictureWidth;
            _tmpPictureWidth = _cursor.getInt(_cursorIndexOfPictureWidth0);
            _item.pictureWidth = _tmpPictureWidth;
            final String _tmpPictureThumbUrl;
            if (_cursor.isNull(_cursorIndexOfPictureThumbUrl0)) {
              _tmpPictureThumbUrl = null;
            } else {
              _tmpPictureThumbUrl = _cursor.getString(_cursorIndexOfPictureThumbUrl0);
            }
            _item.pictureThumbUrl = _tmpPictureThumbUrl;
            final int _tmpPictureThumbHeight;
            _tmpPictureThumbHeight = _cursor.getInt(_cursorIndexOfPictureThumbHeight0);
            _item.pictureThumbHeight = _tmpPictureThumbHeight;
            final int _tmpPictureThumbWidth;
            _tmpPictureThumbWidth = _cursor.getInt(_cursorIndexOfPictureThumbWidth0);
            _item.pictureThumbWidth = _tmpPictureThumbWidth;
            // freightTypeKey and freightTypeItemKey are separate columns; both are copied as
            // given, and either may be null.
            final String _tmpFreightTypeKey;
            if (_cursor.isNull(_cursorIndexOfFreightTypeKey0)) {
              _tmpFreightTypeKey = null;
            } else {
              _tmpFreightTypeKey = _cursor.getString(_cursorIndexOfFreightTypeKey0);
            }
            _item.freightTypeKey = _tmpFreightTypeKey;
            final String _tmpFreightTypeName;
            if (_cursor.isNull(_cursorIndexOfFreightTypeName0)) {
              _tmpFreightTypeName = null;
            } else {
              _tmpFreightTypeName = _cursor.getString(_cursorIndexOfFreightTypeName0);
            }
            _item.freightTypeName = _tmpFreightTypeName;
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
            // Each item is added only after all twenty-three fields are set.
            _result.add(_item);
          }
          // A new list is built on every run.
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
