/*
 * Reads rows of EventView into Event2 objects and exposes them as LiveData, either all events of
 * one club or a single event by key. Each method binds its key into a pooled statement once. It
 * then gives the database's invalidation tracker a Callable that reruns that statement whenever
 * EventView is reported changed. Both Callables resolve the same fifteen columns by name and copy
 * them into Event2 the same way, turning the two integer flag columns into nullable Booleans. The
 * list query returns every matching row; the single query keeps only the first row and yields null
 * when none match.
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
 * Implements EventQueryDao on top of one RoomDatabase; it holds no other state, so its methods may
 * be called in any order and any number of times.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class EventDaoImpl2 implements EventQueryDao {
  // Supplies both the cursors and the invalidation tracker for every query built here.
  private final RoomDatabase database;

  public EventDaoImpl2(RoomDatabase database) {
    this.database = database;
  }

  // Reports that no type converter is needed, because the flags are converted inline and every
  // other column is a String.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }

  // Returns a LiveData of every event of one club, ordered by startDate descending. startDate is
  // read as a String; if it is stored as text, DESC follows character order, which matches time
  // order only when the stored format sorts that way. A null clubKey is bound as NULL, and since
  // clubKey=NULL is never true, it yields an empty list.
  @Override
  public LiveData<List<Event2>> observeList(String clubKey) {
    final String _sql = "SELECT * FROM EventView WHERE clubKey=? ORDER BY startDate DESC";
    // Statement sized for one argument, taken from Room's pool and kept bound for the life of the
    // Callable.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    // Bind the key, or NULL when it is missing.
    int _argIndex = 1;
    if (clubKey == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, clubKey);
    }
    // Reruns the Callable on each reported change to EventView, and false means no surrounding
    // transaction; no query runs at this call.
    return database.getInvalidationTracker().createLiveData(new String[]{"EventView"}, false, new Callable<List<Event2>>() {
      @Override
      public List<Event2> call() throws Exception {
        // Run the bound query against the database.
        final Cursor _cursor = DBUtil.query(database, _statement, false, null);
        // The try/finally closes the cursor even when a column lookup or a read throws.
        try {
          // Indexes are resolved by name once per run, before the first row; a missing column
          // throws here, so no partial list is built.
          final int _cursorIndexOfEventKey0 = CursorUtil.getColumnIndexOrThrow(_cursor, "eventKey");
          final int _cursorIndexOfEventName0 = CursorUtil.getColumnIndexOrThrow(_cursor, "eventName");
          final int _cursorIndexOfLocationKey0 = CursorUtil.getColumnIndexOrThrow(_cursor, "locationKey");
          final int _cursorIndexOfClubKey0 = CursorUtil.getColumnIndexOrThrow(_cursor, "clubKey");
          // startTime, endTime and startDate stay as raw strings; nothing here parses them, so
          // their format is whatever the view stores.
          final int _cursorIndexOfStartTime0 = CursorUtil.getColumnIndexOrThrow(_cursor, "startTime");
          final int _cursorIndexOfEndTime0 = CursorUtil.getColumnIndexOrThrow(_cursor, "endTime");
          final int _cursorIndexOfStartDate0 = CursorUtil.getColumnIndexOrThrow(_cursor, "startDate");
          final int _cursorIndexOfLink0 = CursorUtil.getColumnIndexOrThrow(_cursor, "link");
          final int _cursorIndexOfCanceled0 = CursorUtil.getColumnIndexOrThrow(_cursor, "canceled");
          final int _cursorIndexOfOpenForWeightData0 = CursorUtil.getColumnIndexOrThrow(_cursor, "openForWeightData");
          final int _cursorIndexOfLocationName0 = CursorUtil.getColumnIndexOrThrow(_cursor, "locationName");
          final int _cursorIndexOfCountryKey0 = CursorUtil.getColumnIndexOrThrow(_cursor, "countryKey");
          final int _cursorIndexOfClubName0 = CursorUtil.getColumnIndexOrThrow(_cursor, "clubName");
          final int _cursorIndexOfCountryName0 = CursorUtil.getColumnIndexOrThrow(_cursor, "countryName");
          final int _cursorIndexOfFlagFileName0 = CursorUtil.getColumnIndexOrThrow(_cursor, "flagFileName");
          // Capacity is the row count; no matching rows give an empty list, not null.
          final List<Event2> _result = new ArrayList<Event2>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final Event2 _item;
            _item = new Event2();
            final String _tmpEventKey;
            // String columns are null-checked first, so a SQL NULL stays a Java null.
            if (_cursor.isNull(_cursorIndexOfEventKey0)) {
              _tmpEventKey = null;
            } else {
              _tmpEventKey = _cursor.getString(_cursorIndexOfEventKey0);
            }
            _item.eventKey = _tmpEventKey;
            final String _tmpEventName;
            if (_cursor.isNull(_cursorIndexOfEventName0)) {
              _tmpEventName = null;
            } else {
              _tmpEventName = _cursor.getString(_cursorIndexOfEventName0);
            }
            _item.eventName = _tmpEventName;
            final String _tmpLocationKey;
            if (_cursor.isNull(_cursorIndexOfLocationKey0)) {
              _tmpLocationKey = null;
            } else {
              _tmpLocationKey = _cursor.getString(_cursorIndexOfLocationKey0);
            }
            _item.locationKey = _tmpLocationKey;
            final String _tmpClubKey;
            if (_cursor.isNull(_cursorIndexOfClubKey0)) {
              _tmpClubKey = null;
            } else {
              _tmpClubKey = _cursor.getString(_cursorIndexOfClubKey0);
            }
            _item.clubKey = _tmpClubKey;
            final String _tmpStartTime;
            if (_cursor.isNull(_cursorIndexOfStartTime0)) {
              _tmpStartTime = null;
            } else {
              _tmpStartTime = _cursor.getString(_cursorIndexOfStartTime0);
            }
            _item.startTime = _tmpStartTime;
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
            // canceled is stored as an integer but held as a nullable Boolean: NULL maps to null,
            // 0 to false and any other value to true, so for example 1 and -1 both become true.
            final Boolean _tmpCanceled;
            // The Integer holder keeps NULL apart from 0, which a plain int from getInt could not
            // do.
            final Integer _tmp;
            if (_cursor.isNull(_cursorIndexOfCanceled0)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getInt(_cursorIndexOfCanceled0);
            }
            // The null test comes before the comparison, because unboxing a null Integer in _tmp
            // != 0 would throw NullPointerException.
            _tmpCanceled = _tmp == null ? null : _tmp != 0;
            _item.canceled = _tmpCanceled;
            // openForWeightData follows the same three-way mapping as canceled.
            final Boolean _tmpOpenForWeightData;
            final Integer _tmp_1;
            if (_cursor.isNull(_cursorIndexOfOpenForWeightData0)) {
              _tmp_1 = null;
            } else {
              _tmp_1 = _cursor.getInt(_cursorIndexOfOpenForWeightData0);
            }
            _tmpOpenForWeightData = _tmp_1 == null ? null : _tmp_1 != 0;
            _item.openForWeightData = _tmpOpenForWeightData;
            final String _tmpLocationName;
            if (_cursor.isNull(_cursorIndexOfLocationName0)) {
              _tmpLocationName = null;
            } else {
              _tmpLocationName = _cursor.getString(_cursorIndexOfLocationName0);
            }
            _item.locationName = _tmpLocationName;
            final String _tmpCountryKey;
            if (_cursor.isNull(_cursorIndexOfCountryKey0)) {
              _tmpCountryKey = null;
            } else {
              _tmpCountryKey = _cursor.getString(_cursorIndexOfCountryKey0);
            }
            _item.countryKey = _tmpCountryKey;
            final String _tmpClubName;
            if (_cursor.isNull(_cursorIndexOfClubName0)) {
              _tmpClubName = null;
            } else {
              _tmpClubName = _cursor.getString(_cursorIndexOfClubName0);
            }
            _item.clubName = _tmpClubName;
            final String _tmpCountryName;
            if (_cursor.isNull(_cursorIndexOfCountryName0)) {
              _tmpCountryName = null;
            } else {
              _tmpCountryName = _cursor.getString(_cursorIndexOfCountryName0);
            }
            _item.countryName = _tmpCountryName;
            final String _tmpFlagFileName;
            if (_cursor.isNull(_cursorIndexOfFlagFileName0)) {
              _tmpFlagFileName = null;
            } else {
              _tmpFlagFileName = _cursor.getString(_cursorIndexOfFlagFileName0);
            }
            _item.flagFileName = _tmpFlagFileName;
            // Each Event2 is added only after all fifteen fields are set.
            _result.add(_item);
          }
          // A fresh list is built on every run.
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

  // Returns a LiveData of the event with the given key, or null when no row matches. The SQL has
  // no ORDER BY, so if several rows shared a key, the one kept would be whichever SQLite returns
  // first. A null key is bound as NULL and always gives null.
  @Override
  public LiveData<Event2> observeOne(String eventKey) {
    final String _sql = "SELECT * FROM EventView WHERE eventKey=?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    // Bind the key, or NULL when it is missing.
    int _argIndex = 1;
    if (eventKey == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, eventKey);
    }
    // Uses the same EventView tracking as observeList, so this LiveData also reruns on changes to
    // other events.
    return database.getInvalidationTracker().createLiveData(new String[]{"EventView"}, false, new Callable<Event2>() {
      @Override
      public Event2 call() throws Exception {
        // Run the bound query against the database.
        final Cursor _cursor = DBUtil.query(database, _statement, false, null);
        try {
          // Column indexes are looked up afresh on every run, exactly as in observeList; a missing
          // column throws before any field is read.
          final int _cursorIndexOfEventKey0 = CursorUtil.getColumnIndexOrThrow(_cursor, "eventKey");
          final int _cursorIndexOfEventName0 = CursorUtil.getColumnIndexOrThrow(_cursor, "eventName");
          final int _cursorIndexOfLocationKey0 = CursorUtil.getColumnIndexOrThrow(_cursor, "locationKey");
          final int _cursorIndexOfClubKey0 = CursorUtil.getColumnIndexOrThrow(_cursor, "clubKey");
          final int _cursorIndexOfStartTime0 = CursorUtil.getColumnIndexOrThrow(_cursor, "startTime");
          final int _cursorIndexOfEndTime0 = CursorUtil.getColumnIndexOrThrow(_cursor, "endTime");
          final int _cursorIndexOfStartDate0 = CursorUtil.getColumnIndexOrThrow(_cursor, "startDate");
          final int _cursorIndexOfLink0 = CursorUtil.getColumnIndexOrThrow(_cursor, "link");
          final int _cursorIndexOfCanceled0 = CursorUtil.getColumnIndexOrThrow(_cursor, "canceled");
          final int _cursorIndexOfOpenForWeightData0 = CursorUtil.getColumnIndexOrThrow(_cursor, "openForWeightData");
          final int _cursorIndexOfLocationName0 = CursorUtil.getColumnIndexOrThrow(_cursor, "locationName");
          final int _cursorIndexOfCountryKey0 = CursorUtil.getColumnIndexOrThrow(_cursor, "countryKey");
          final int _cursorIndexOfClubName0 = CursorUtil.getColumnIndexOrThrow(_cursor, "clubName");
          final int _cursorIndexOfCountryName0 = CursorUtil.getColumnIndexOrThrow(_cursor, "countryName");
          final int _cursorIndexOfFlagFileName0 = CursorUtil.getColumnIndexOrThrow(_cursor, "flagFileName");
          // Declared final and assigned in exactly one branch, so every path either fills a new
          // Event2 or sets null.
          final Event2 _result;
          // moveToFirst is false on an empty cursor; only the first row is copied, and any further
          // rows are ignored.
          if(_cursor.moveToFirst()) {
            _result = new Event2();
            final String _tmpEventKey;
            if (_cursor.isNull(_cursorIndexOfEventKey0)) {
              _tmpEventKey = null;
            } else {
              _tmpEventKey = _cursor.getString(_cursorIndexOfEventKey0);
            }
            _result.eventKey = _tmpEventKey;
            final String _tmpEventName;
            if (_cursor.isNull(_cursorIndexOfEventName0)) {
              _tmpEventName = null;
            } else {
              _tmpEventName = _cursor.getString(_cursorIndexOfEventName0);
            }
            _result.eventName = _tmpEventName;
            final String _tmpLocationKey;
            if (_cursor.isNull(_cursorIndexOfLocationKey0)) {
              _tmpLocationKey = null;
            } else {
              _tmpLocationKey = _cursor.getString(_cursorIndexOfLocationKey0);
            }
            _result.locationKey = _tmpLocationKey;
            final String _tmpClubKey;
            if (_cursor.isNull(_cursorIndexOfClubKey0)) {
              _tmpClubKey = null;
            } else {
              _tmpClubKey = _cursor.getString(_cursorIndexOfClubKey0);
            }
            _result.clubKey = _tmpClubKey;
            final String _tmpStartTime;
            if (_cursor.isNull(_cursorIndexOfStartTime0)) {
              _tmpStartTime = null;
            } else {
              _tmpStartTime = _cursor.getString(_cursorIndexOfStartTime0);
            }
            _result.startTime = _tmpStartTime;
            final String _tmpEndTime;
            if (_cursor.isNull(_cursorIndexOfEndTime0)) {
              _tmpEndTime = null;
            } else {
              _tmpEndTime = _cursor.getString(_cursorIndexOfEndTime0);
            }
            _result.endTime = _tmpEndTime;
            final String _tmpStartDate;
            if (_cursor.isNull(_cursorIndexOfStartDate0)) {
              _tmpStartDate = null;
            } else {
              _tmpStartDate = _cursor.getString(_cursorIndexOfStartDate0);
            }
            _result.startDate = _tmpStartDate;
            final String _tmpLink;
            if (_cursor.isNull(_cursorIndexOfLink0)) {
              _tmpLink = null;
            } else {
              _tmpLink = _cursor.getString(_cursorIndexOfLink0);
            }
            _result.link = _tmpLink;
            // Uses the same NULL, 0 and non-zero mapping as in observeList; the two copies have to
            // be kept in step.
            final Boolean _tmpCanceled;
            final Integer _tmp;
            if (_cursor.isNull(_cursorIndexOfCanceled0)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getInt(_cursorIndexOfCanceled0);
            }
            _tmpCanceled = _tmp == null ? null : _tmp != 0;
            _result.canceled = _tmpCanceled;
            final Boolean _tmpOpenForWeightData;
            final Integer _tmp_1;
            if (_cursor.isNull(_cursorIndexOfOpenForWeightData0)) {
              _tmp_1 = null;
            } else {
              _tmp_1 = _cursor.getInt(_cursorIndexOfOpenForWeightData0);
            }
            _tmpOpenForWeightData = _tmp_1 == null ? null : _tmp_1 != 0;
            _result.openForWeightData = _tmpOpenForWeightData;
            final String _tmpLocationName;
            if (_cursor.isNull(_cursorIndexOfLocationName0)) {
              _tmpLocationName = null;
            } else {
              _tmpLocationName = _cursor.getString(_cursorIndexOfLocationName0);
            }
            _result.locationName = _tmpLocationName;
            final String _tmpCountryKey;
            if (_cursor.isNull(_cursorIndexOfCountryKey0)) {
              _tmpCountryKey = null;
            } else {
              _tmpCountryKey = _cursor.getString(_cursorIndexOfCountryKey0);
            }
            _result.countryKey = _tmpCountryKey;
            final String _tmpClubName;
            if (_cursor.isNull(_cursorIndexOfClubName0)) {
              _tmpClubName = null;
            } else {
              _tmpClubName = _cursor.getString(_cursorIndexOfClubName0);
            }
            _result.clubName = _tmpClubName;
            final String _tmpCountryName;
            if (_cursor.isNull(_cursorIndexOfCountryName0)) {
              _tmpCountryName = null;
            } else {
              _tmpCountryName = _cursor.getString(_cursorIndexOfCountryName0);
            }
            _result.countryName = _tmpCountryName;
            final String _tmpFlagFileName;
            if (_cursor.isNull(_cursorIndexOfFlagFileName0)) {
              _tmpFlagFileName = null;
            } else {
              _tmpFlagFileName = _cursor.getString(_cursorIndexOfFlagFileName0);
            }
            _result.flagFileName = _tmpFlagFileName;
          } else {
            // With no matching row, observers receive null rather than an empty Event2.
            _result = null;
          }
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
