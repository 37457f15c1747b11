/*
 * Exposes the rows of the EventView table in the local Room database as LiveData in three forms:
 * all rows, the rows for one club key, or the single row for one event key. Each method prepares a
 * RoomSQLiteQuery once. It then hands Room's invalidation tracker a Callable that reruns that
 * query whenever EventView is reported changed, so observers receive a fresh result after each
 * write. Every Callable maps cursor rows into EventView objects the same way: text columns are
 * copied as strings, and the two integer flag columns become nullable Booleans. The RoomDatabase
 * given to the constructor is the only shared state and serves every query.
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

@SuppressWarnings({"unchecked", "deprecation"})
public final class EventViewDao_Impl implements EventViewDao {
  // Database that every query runs against; its invalidation tracker drives all LiveData
  // refreshes. It is set once in the constructor and never replaced.
  private final RoomDatabase __db;

  public EventViewDao_Impl(RoomDatabase __db) {
    this.__db = __db;
  }

  // Nothing is queried when this method is called; it only builds the LiveData, and the query runs
  // each time the tracker executes the Callable.
  @Override
  public LiveData<List<EventView>> getAllLiveData() {
    final String _sql = "SELECT * FROM EventView";
    // Zero bind arguments because the SQL has no placeholders; this one statement object is reused
    // by every rerun of the Callable below.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // The table list names EventView, so a write reported against it invalidates this LiveData and
    // reruns call(). The false flag means the Callable is not wrapped in a transaction.
    return __db.getInvalidationTracker().createLiveData(new String[]{"EventView"},false,new Callable<List<EventView>>() {
      @Override
      public List<EventView> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false);
        try {
          // Column positions are looked up by name on every run, so the mapping does not depend on
          // the column order of the table. A missing column makes the lookup throw before any row
          // is read.
          final int _cursorIndexOfEventKey = CursorUtil.getColumnIndexOrThrow(_cursor, "eventKey");
          final int _cursorIndexOfEventName = CursorUtil.getColumnIndexOrThrow(_cursor, "eventName");
          final int _cursorIndexOfLocationKey = CursorUtil.getColumnIndexOrThrow(_cursor, "locationKey");
          final int _cursorIndexOfClubKey = CursorUtil.getColumnIndexOrThrow(_cursor, "clubKey");
          final int _cursorIndexOfStartTime = CursorUtil.getColumnIndexOrThrow(_cursor, "startTime");
          final int _cursorIndexOfEndTime = CursorUtil.getColumnIndexOrThrow(_cursor, "endTime");
          final int _cursorIndexOfStartDate = CursorUtil.getColumnIndexOrThrow(_cursor, "startDate");
          final int _cursorIndexOfLink = CursorUtil.getColumnIndexOrThrow(_cursor, "link");
          final int _cursorIndexOfCanceled = CursorUtil.getColumnIndexOrThrow(_cursor, "canceled");
          final int _cursorIndexOfOpenForWeightData = CursorUtil.getColumnIndexOrThrow(_cursor, "openForWeightData");
          final int _cursorIndexOfLocationName = CursorUtil.getColumnIndexOrThrow(_cursor, "locationName");
          final int _cursorIndexOfCountryKey = CursorUtil.getColumnIndexOrThrow(_cursor, "countryKey");
          final int _cursorIndexOfClubName = CursorUtil.getColumnIndexOrThrow(_cursor, "clubName");
          final int _cursorIndexOfCountryName = CursorUtil.getColumnIndexOrThrow(_cursor, "countryName");
          final int _cursorIndexOfFlagFileName = CursorUtil.getColumnIndexOrThrow(_cursor, "flagFileName");
          // Sized to the row count so the list does not grow while filling; an empty table yields
          // an empty list, never null.
          final List<EventView> _result = new ArrayList<EventView>(_cursor.getCount());
          // The cursor starts before the first row, so moveToNext visits each row exactly once, in
          // the order SQLite returns them.
          while(_cursor.moveToNext()) {
            final EventView _item;
            _item = new EventView();
            // String columns are copied as returned, so a NULL column gives a null field.
            _item.eventKey = _cursor.getString(_cursorIndexOfEventKey);
            _item.eventName = _cursor.getString(_cursorIndexOfEventName);
            _item.locationKey = _cursor.getString(_cursorIndexOfLocationKey);
            _item.clubKey = _cursor.getString(_cursorIndexOfClubKey);
            _item.startTime = _cursor.getString(_cursorIndexOfStartTime);
            _item.endTime = _cursor.getString(_cursorIndexOfEndTime);
            _item.startDate = _cursor.getString(_cursorIndexOfStartDate);
            _item.link = _cursor.getString(_cursorIndexOfLink);
            // canceled is stored as an integer. Checking isNull first keeps NULL apart from 0,
            // which getInt alone would not distinguish.
            final Integer _tmp;
            if (_cursor.isNull(_cursorIndexOfCanceled)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getInt(_cursorIndexOfCanceled);
            }
            // Any nonzero value maps to true, so 1 or 2 become true, 0 becomes false and NULL
            // stays null.
            final Boolean _tmp_1;
            if (_tmp == null) {
              _tmp_1 = null;
            } else {
              _tmp_1 = _tmp != 0;
            }
            _item.canceled = _tmp_1;
            final Integer _tmp_2;
            // Same three-way mapping for openForWeightData: NULL to null, 0 to false, any other
            // integer to true.
            if (_cursor.isNull(_cursorIndexOfOpenForWeightData)) {
              _tmp_2 = null;
            } else {
              _tmp_2 = _cursor.getInt(_cursorIndexOfOpenForWeightData);
            }
            final Boolean _tmp_3;
            if (_tmp_2 == null) {
              _tmp_3 = null;
            } else {
              _tmp_3 = _tmp_2 != 0;
            }
            _item.openForWeightData = _tmp_3;
            _item.locationName = _cursor.getString(_cursorIndexOfLocationName);
            _item.countryKey = _cursor.getString(_cursorIndexOfCountryKey);
            _item.clubName = _cursor.getString(_cursorIndexOfClubName);
            _item.countryName = _cursor.getString(_cursorIndexOfCountryName);
            _item.flagFileName = _cursor.getString(_cursorIndexOfFlagFileName);
            _result.add(_item);
          }
          return _result;
        } finally {
          // Closed in finally so the cursor is released even if a column lookup or a read throws.
          _cursor.close();
        }
      }

      // The statement is pooled by RoomSQLiteQuery and is given back only when the Callable is
      // garbage collected, because every rerun needs it.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  // Same row mapping as getAllLiveData, limited by SQL to rows whose clubKey equals the argument.
  @Override
  public LiveData<List<EventView>> getAllLiveDataByClubKey(final String clubKey) {
    final String _sql = "SELECT * FROM EventView WHERE clubKey=?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    // Bound once here, before the LiveData exists, so every rerun filters by this same club key. A
    // null key is bound as SQL NULL; because clubKey=NULL is never true in SQL, the list is then
    // always empty.
    int _argIndex = 1;
    if (clubKey == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, clubKey);
    }
    // Same invalidation set as getAllLiveData, so any change to EventView reruns this filtered
    // query, not only changes to this club's rows.
    return __db.getInvalidationTracker().createLiveData(new String[]{"EventView"},false,new Callable<List<EventView>>() {
      @Override
      public List<EventView> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false);
        try {
          final int _cursorIndexOfEventKey = CursorUtil.getColumnIndexOrThrow(_cursor, "eventKey");
          final int _cursorIndexOfEventName = CursorUtil.getColumnIndexOrThrow(_cursor, "eventName");
          final int _cursorIndexOfLocationKey = CursorUtil.getColumnIndexOrThrow(_cursor, "locationKey");
          final int _cursorIndexOfClubKey = CursorUtil.getColumnIndexOrThrow(_cursor, "clubKey");
          final int _cursorIndexOfStartTime = CursorUtil.getColumnIndexOrThrow(_cursor, "startTime");
          final int _cursorIndexOfEndTime = CursorUtil.getColumnIndexOrThrow(_cursor, "endTime");
          final int _cursorIndexOfStartDate = CursorUtil.getColumnIndexOrThrow(_cursor, "startDate");
          final int _cursorIndexOfLink = CursorUtil.getColumnIndexOrThrow(_cursor, "link");
          final int _cursorIndexOfCanceled = CursorUtil.getColumnIndexOrThrow(_cursor, "canceled");
          final int _cursorIndexOfOpenForWeightData = CursorUtil.getColumnIndexOrThrow(_cursor, "openForWeightData");
          final int _cursorIndexOfLocationName = CursorUtil.getColumnIndexOrThrow(_cursor, "locationName");
          final int _cursorIndexOfCountryKey = CursorUtil.getColumnIndexOrThrow(_cursor, "countryKey");
          final int _cursorIndexOfClubName = CursorUtil.getColumnIndexOrThrow(_cursor, "clubName");
          final int _cursorIndexOfCountryName = CursorUtil.getColumnIndexOrThrow(_cursor, "countryName");
          final int _cursorIndexOfFlagFileName = CursorUtil.getColumnIndexOrThrow(_cursor, "flagFileName");
          // A club with no matching events gives an empty list rather than null.
          final List<EventView> _result = new ArrayList<EventView>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final EventView _item;
            _item = new EventView();
            _item.eventKey = _cursor.getString(_cursorIndexOfEventKey);
            _item.eventName = _cursor.getString(_cursorIndexOfEventName);
            _item.locationKey = _cursor.getString(_cursorIndexOfLocationKey);
            _item.clubKey = _cursor.getString(_cursorIndexOfClubKey);
            _item.startTime = _cursor.getString(_cursorIndexOfStartTime);
            _item.endTime = _cursor.getString(_cursorIndexOfEndTime);
            _item.startDate = _cursor.getString(_cursorIndexOfStartDate);
            _item.link = _cursor.getString(_cursorIndexOfLink);
            final Integer _tmp;
            if (_cursor.isNull(_cursorIndexOfCanceled)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getInt(_cursorIndexOfCanceled);
            }
            final Boolean _tmp_1;
            if (_tmp == null) {
              _tmp_1 = null;
            } else {
              _tmp_1 = _tmp != 0;
            }
            _item.canceled = _tmp_1;
            final Integer _tmp_2;
            if (_cursor.isNull(_cursorIndexOfOpenForWeightData)) {
              _tmp_2 = null;
            } else {
              _tmp_2 = _cursor.getInt(_cursorIndexOfOpenForWeightData);
            }
            final Boolean _tmp_3;
            if (_tmp_2 == null) {
              _tmp_3 = null;
            } else {
              _tmp_3 = _tmp_2 != 0;
            }
            _item.openForWeightData = _tmp_3;
            _item.locationName = _cursor.getString(_cursorIndexOfLocationName);
            _item.countryKey = _cursor.getString(_cursorIndexOfCountryKey);
            _item.clubName = _cursor.getString(_cursorIndexOfClubName);
            _item.countryName = _cursor.getString(_cursorIndexOfCountryName);
            _item.flagFileName = _cursor.getString(_cursorIndexOfFlagFileName);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        // Released only at garbage collection, like the other queries, since the bound club key
        // must survive between reruns.
        _statement.release();
      }
    });
  }

  // Emits one EventView instead of a list. If several rows share the event key, only the first one
  // returned is mapped.
  @Override
  public LiveData<EventView> getLiveDataByEventKey(final String eventKey) {
    final String _sql = "SELECT * FROM EventView WHERE eventKey=?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // A null key binds SQL NULL, which matches no row, so the LiveData then emits null.
    if (eventKey == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, eventKey);
    }
    // Watches the whole EventView table, so a change to any event reruns this single-row lookup.
    return __db.getInvalidationTracker().createLiveData(new String[]{"EventView"},false,new Callable<EventView>() {
      @Override
      public EventView call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false);
        try {
          final int _cursorIndexOfEventKey = CursorUtil.getColumnIndexOrThrow(_cursor, "eventKey");
          final int _cursorIndexOfEventName = CursorUtil.getColumnIndexOrThrow(_cursor, "eventName");
          final int _cursorIndexOfLocationKey = CursorUtil.getColumnIndexOrThrow(_cursor, "locationKey");
          final int _cursorIndexOfClubKey = CursorUtil.getColumnIndexOrThrow(_cursor, "clubKey");
          final int _cursorIndexOfStartTime = CursorUtil.getColumnIndexOrThrow(_cursor, "startTime");
          final int _cursorIndexOfEndTime = CursorUtil.getColumnIndexOrThrow(_cursor, "endTime");
          final int _cursorIndexOfStartDate = CursorUtil.getColumnIndexOrThrow(_cursor, "startDate");
          final int _cursorIndexOfLink = CursorUtil.getColumnIndexOrThrow(_cursor, "link");
          final int _cursorIndexOfCanceled = CursorUtil.getColumnIndexOrThrow(_cursor, "canceled");
          final int _cursorIndexOfOpenForWeightData = CursorUtil.getColumnIndexOrThrow(_cursor, "openForWeightData");
          final int _cursorIndexOfLocationName = CursorUtil.getColumnIndexOrThrow(_cursor, "locationName");
          final int _cursorIndexOfCountryKey = CursorUtil.getColumnIndexOrThrow(_cursor, "countryKey");
          final int _cursorIndexOfClubName = CursorUtil.getColumnIndexOrThrow(_cursor, "clubName");
          final int _cursorIndexOfCountryName = CursorUtil.getColumnIndexOrThrow(_cursor, "countryName");
          final int _cursorIndexOfFlagFileName = CursorUtil.getColumnIndexOrThrow(_cursor, "flagFileName");
          final EventView _result;
          // moveToFirst returns false on an empty result, which takes the null branch below.
          // Observers must therefore handle a null value, for example after the row with this key
          // is deleted.
          if(_cursor.moveToFirst()) {
            _result = new EventView();
            _result.eventKey = _cursor.getString(_cursorIndexOfEventKey);
            _result.eventName = _cursor.getString(_cursorIndexOfEventName);
            _result.locationKey = _cursor.getString(_cursorIndexOfLocationKey);
            _result.clubKey = _cursor.getString(_cursorIndexOfClubKey);
            _result.startTime = _cursor.getString(_cursorIndexOfStartTime);
            _result.endTime = _cursor.getString(_cursorIndexOfEndTime);
            _result.startDate = _cursor.getString(_cursorIndexOfStartDate);
            _result.link = _cursor.getString(_cursorIndexOfLink);
            final Integer _tmp;
            if (_cursor.isNull(_cursorIndexOfCanceled)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getInt(_cursorIndexOfCanceled);
            }
            Boolean _tmp_1;
            if(_tmp == null) {
              _tmp_1 = null;
            } else {
              _tmp_1 = _tmp != 0;
            }
            _result.canceled = _tmp_1;
            final Integer _tmp_2;
            if (_cursor.isNull(_cursorIndexOfOpenForWeightData)) {
              _tmp_2 = null;
            } else {
              _tmp_2 = _cursor.getInt(_cursorIndexOfOpenForWeightData);
            }
            Boolean _tmp_3;
            if(_tmp_2 == null) {
              _tmp_3 = null;
            } else {
              _tmp_3 = _tmp_2 != 0;
            }
            _result.openForWeightData = _tmp_3;
            _result.locationName = _cursor.getString(_cursorIndexOfLocationName);
            _result.countryKey = _cursor.getString(_cursorIndexOfCountryKey);
            _result.clubName = _cursor.getString(_cursorIndexOfClubName);
            _result.countryName = _cursor.getString(_cursorIndexOfCountryName);
            _result.flagFileName = _cursor.getString(_cursorIndexOfFlagFileName);
          } else {
            _result = null;
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        // Same release rule as the list queries: the statement lives as long as the Callable.
        _statement.release();
      }
    });
  }
}
