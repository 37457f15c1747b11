/*
 * Implements EventDao on a RoomDatabase by running SQL against the EventEntity table: an upsert of
 * all ten columns, a delete by event key, and three reads that return every event, the events of
 * one club key, or the event with one key. The constructor prepares the insertion adapter and the
 * shared delete statement that later calls reuse. Writes are wrapped in a transaction that is
 * committed only on success. Reads map each cursor row into an EventEntity, turning the two
 * integer flag columns back into Boolean with NULL kept as null, and they close the cursor and
 * release the pooled query in finally.
 */
package de.caldetix.android.roomPart;

import android.database.Cursor;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.ArrayList;
import java.util.List;

@SuppressWarnings({"unchecked", "deprecation"})
public final class EventDao_Impl implements EventDao {
  // Database on which every statement, transaction and query in this class runs.
  private final RoomDatabase __db;

  // Binds an EventEntity's ten fields to the INSERT OR REPLACE below; shared by all insert calls.
  private final EntityInsertionAdapter __insertionAdapterOfEventEntity;

  // Single compiled DELETE, reused across deleteById calls through acquire and release.
  private final SharedSQLiteStatement __preparedStmtOfDeleteById;

  public EventDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfEventEntity = new EntityInsertionAdapter<EventEntity>(__db) {
      @Override
      public String createQuery() {
        // The column order here sets the placeholder numbers used in bind: eventKey is 1, link 8,
        // canceled 9, openForWeightData 10. REPLACE deletes a row that clashes on a unique or
        // primary key and writes the new one in full, so fields left null in the new entity become
        // NULL rather than keeping their old values.
        return "INSERT OR REPLACE INTO `EventEntity`(`eventKey`,`clubKey`,`locationKey`,`endTime`,`startTime`,`startDate`,`eventName`,`link`,`canceled`,`openForWeightData`) VALUES (?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, EventEntity value) {
        // Each text field binds SQL NULL when null and its string otherwise, so partly filled
        // entities can still be stored.
        if (value.eventKey == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.eventKey);
        }
        if (value.clubKey == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.clubKey);
        }
        if (value.locationKey == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.locationKey);
        }
        if (value.endTime == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.endTime);
        }
        if (value.startTime == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.startTime);
        }
        if (value.startDate == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.startDate);
        }
        if (value.eventName == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.eventName);
        }
        if (value.link == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.link);
        }
        // SQLite has no boolean type, so the flag is stored as an integer: true becomes 1, false
        // 0, and null stays NULL so that an unknown state is not read back as false.
        final Integer _tmp;
        if (value.canceled == null) {
          _tmp = null;
        } else {
          _tmp = value.canceled ? 1 : 0;
        }
        if (_tmp == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindLong(9, _tmp);
        }
        // Same three-way mapping for openForWeightData, bound to the tenth placeholder.
        final Integer _tmp_1;
        if (value.openForWeightData == null) {
          _tmp_1 = null;
        } else {
          _tmp_1 = value.openForWeightData ? 1 : 0;
        }
        if (_tmp_1 == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindLong(10, _tmp_1);
        }
      }
    };
    this.__preparedStmtOfDeleteById = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM EventEntity WHERE eventKey = ?";
        return _query;
      }
    };
  }

  @Override
  public void insert(EventEntity event) {
    __db.assertNotSuspendingTransaction();
    // The commit happens only if the adapter's insert returns; on an exception endTransaction
    // rolls the insert back.
    __db.beginTransaction();
    try {
      __insertionAdapterOfEventEntity.insert(event);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteById(String eventKey) {
    // Throws if the caller is inside one of Room's suspending transactions, where this blocking
    // call must not run.
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteById.acquire();
    int _argIndex = 1;
    // A null key binds NULL, and because NULL equals nothing in SQL, no row is deleted.
    if (eventKey == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, eventKey);
    }
    __db.beginTransaction();
    try {
      // Deletes every row whose eventKey matches; the returned count is ignored, so deleting a key
      // that is not there passes silently.
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      // Returning the statement in finally keeps it usable even after a failed delete.
      __preparedStmtOfDeleteById.release(_stmt);
    }
  }

  @Override
  public List<EventEntity> getAll() {
    final String _sql = "SELECT * FROM EventEntity";
    // Pooled query object with zero bound arguments; it is released once the cursor is done.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false);
    try {
      // Indexes are resolved by column name because SELECT * fixes no order; a missing column
      // throws here instead of producing shifted values.
      final int _cursorIndexOfEventKey = CursorUtil.getColumnIndexOrThrow(_cursor, "eventKey");
      final int _cursorIndexOfClubKey = CursorUtil.getColumnIndexOrThrow(_cursor, "clubKey");
      final int _cursorIndexOfLocationKey = CursorUtil.getColumnIndexOrThrow(_cursor, "locationKey");
      final int _cursorIndexOfEndTime = CursorUtil.getColumnIndexOrThrow(_cursor, "endTime");
      final int _cursorIndexOfStartTime = CursorUtil.getColumnIndexOrThrow(_cursor, "startTime");
      final int _cursorIndexOfStartDate = CursorUtil.getColumnIndexOrThrow(_cursor, "startDate");
      final int _cursorIndexOfEventName = CursorUtil.getColumnIndexOrThrow(_cursor, "eventName");
      final int _cursorIndexOfLink = CursorUtil.getColumnIndexOrThrow(_cursor, "link");
      final int _cursorIndexOfCanceled = CursorUtil.getColumnIndexOrThrow(_cursor, "canceled");
      final int _cursorIndexOfOpenForWeightData = CursorUtil.getColumnIndexOrThrow(_cursor, "openForWeightData");
      // Capacity comes from the row count; no rows give an empty list, never null.
      final List<EventEntity> _result = new ArrayList<EventEntity>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final EventEntity _item;
        final String _tmpEventKey;
        _tmpEventKey = _cursor.getString(_cursorIndexOfEventKey);
        final String _tmpClubKey;
        _tmpClubKey = _cursor.getString(_cursorIndexOfClubKey);
        final String _tmpLocationKey;
        _tmpLocationKey = _cursor.getString(_cursorIndexOfLocationKey);
        final String _tmpEndTime;
        _tmpEndTime = _cursor.getString(_cursorIndexOfEndTime);
        final String _tmpStartTime;
        _tmpStartTime = _cursor.getString(_cursorIndexOfStartTime);
        final String _tmpStartDate;
        _tmpStartDate = _cursor.getString(_cursorIndexOfStartDate);
        final String _tmpEventName;
        _tmpEventName = _cursor.getString(_cursorIndexOfEventName);
        final String _tmpLink;
        _tmpLink = _cursor.getString(_cursorIndexOfLink);
        final Boolean _tmpCanceled;
        final Integer _tmp;
        // isNull is checked first because getInt alone cannot tell a NULL column from a stored 0.
        if (_cursor.isNull(_cursorIndexOfCanceled)) {
          _tmp = null;
        } else {
          _tmp = _cursor.getInt(_cursorIndexOfCanceled);
        }
        // Any nonzero value reads as true: stored 1 gives true, 0 gives false, a stray 2 would
        // also give true, and NULL gives null.
        _tmpCanceled = _tmp == null ? null : _tmp != 0;
        final Boolean _tmpOpenForWeightData;
        final Integer _tmp_1;
        if (_cursor.isNull(_cursorIndexOfOpenForWeightData)) {
          _tmp_1 = null;
        } else {
          _tmp_1 = _cursor.getInt(_cursorIndexOfOpenForWeightData);
        }
        _tmpOpenForWeightData = _tmp_1 == null ? null : _tmp_1 != 0;
        // Arguments are passed by position, with canceled before openForWeightData; swapping them
        // would silently exchange the two flags.
        _item = new EventEntity(_tmpEventKey,_tmpClubKey,_tmpLocationKey,_tmpEndTime,_tmpStartTime,_tmpStartDate,_tmpEventName,_tmpLink,_tmpCanceled,_tmpOpenForWeightData);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Same row mapping as getAll, limited to rows whose clubKey equals the argument.
  @Override
  public List<EventEntity> getEventsByClubKey(String clubKey) {
    final String _sql = "SELECT * FROM EventEntity WHERE clubKey = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // A null clubKey matches no rows under SQL NULL comparison, so the result is an empty list.
    if (clubKey == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, clubKey);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false);
    try {
      final int _cursorIndexOfEventKey = CursorUtil.getColumnIndexOrThrow(_cursor, "eventKey");
      final int _cursorIndexOfClubKey = CursorUtil.getColumnIndexOrThrow(_cursor, "clubKey");
      final int _cursorIndexOfLocationKey = CursorUtil.getColumnIndexOrThrow(_cursor, "locationKey");
      final int _cursorIndexOfEndTime = CursorUtil.getColumnIndexOrThrow(_cursor, "endTime");
      final int _cursorIndexOfStartTime = CursorUtil.getColumnIndexOrThrow(_cursor, "startTime");
      final int _cursorIndexOfStartDate = CursorUtil.getColumnIndexOrThrow(_cursor, "startDate");
      final int _cursorIndexOfEventName = CursorUtil.getColumnIndexOrThrow(_cursor, "eventName");
      final int _cursorIndexOfLink = CursorUtil.getColumnIndexOrThrow(_cursor, "link");
      final int _cursorIndexOfCanceled = CursorUtil.getColumnIndexOrThrow(_cursor, "canceled");
      final int _cursorIndexOfOpenForWeightData = CursorUtil.getColumnIndexOrThrow(_cursor, "openForWeightData");
      final List<EventEntity> _result = new ArrayList<EventEntity>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final EventEntity _item;
        final String _tmpEventKey;
        _tmpEventKey = _cursor.getString(_cursorIndexOfEventKey);
        final String _tmpClubKey;
        _tmpClubKey = _cursor.getString(_cursorIndexOfClubKey);
        final String _tmpLocationKey;
        _tmpLocationKey = _cursor.getString(_cursorIndexOfLocationKey);
        final String _tmpEndTime;
        _tmpEndTime = _cursor.getString(_cursorIndexOfEndTime);
        final String _tmpStartTime;
        _tmpStartTime = _cursor.getString(_cursorIndexOfStartTime);
        final String _tmpStartDate;
        _tmpStartDate = _cursor.getString(_cursorIndexOfStartDate);
        final String _tmpEventName;
        _tmpEventName = _cursor.getString(_cursorIndexOfEventName);
        final String _tmpLink;
        _tmpLink = _cursor.getString(_cursorIndexOfLink);
        final Boolean _tmpCanceled;
        final Integer _tmp;
        if (_cursor.isNull(_cursorIndexOfCanceled)) {
          _tmp = null;
        } else {
          _tmp = _cursor.getInt(_cursorIndexOfCanceled);
        }
        _tmpCanceled = _tmp == null ? null : _tmp != 0;
        final Boolean _tmpOpenForWeightData;
        final Integer _tmp_1;
        if (_cursor.isNull(_cursorIndexOfOpenForWeightData)) {
          _tmp_1 = null;
        } else {
          _tmp_1 = _cursor.getInt(_cursorIndexOfOpenForWeightData);
        }
        _tmpOpenForWeightData = _tmp_1 == null ? null : _tmp_1 != 0;
        _item = new EventEntity(_tmpEventKey,_tmpClubKey,_tmpLocationKey,_tmpEndTime,_tmpStartTime,_tmpStartDate,_tmpEventName,_tmpLink,_tmpCanceled,_tmpOpenForWeightData);
        _result.add(_item);
      }
      return _result;
    } finally {
      // Close first, then release, on success and on exception alike, so neither resource leaks.
      _cursor.close();
      _statement.release();
    }
  }

  // Returns the event with the given key, or null when none matches.
  @Override
  public EventEntity getEventById(String eventKey) {
    final String _sql = "SELECT * FROM EventEntity WHERE eventKey = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (eventKey == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, eventKey);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false);
    try {
      final int _cursorIndexOfEventKey = CursorUtil.getColumnIndexOrThrow(_cursor, "eventKey");
      final int _cursorIndexOfClubKey = CursorUtil.getColumnIndexOrThrow(_cursor, "clubKey");
      final int _cursorIndexOfLocationKey = CursorUtil.getColumnIndexOrThrow(_cursor, "locationKey");
      final int _cursorIndexOfEndTime = CursorUtil.getColumnIndexOrThrow(_cursor, "endTime");
      final int _cursorIndexOfStartTime = CursorUtil.getColumnIndexOrThrow(_cursor, "startTime");
      final int _cursorIndexOfStartDate = CursorUtil.getColumnIndexOrThrow(_cursor, "startDate");
      final int _cursorIndexOfEventName = CursorUtil.getColumnIndexOrThrow(_cursor, "eventName");
      final int _cursorIndexOfLink = CursorUtil.getColumnIndexOrThrow(_cursor, "link");
      final int _cursorIndexOfCanceled = CursorUtil.getColumnIndexOrThrow(_cursor, "canceled");
      final int _cursorIndexOfOpenForWeightData = CursorUtil.getColumnIndexOrThrow(_cursor, "openForWeightData");
      final EventEntity _result;
      // Only the first row is read; an empty result, for example from a null key, yields null, and
      // any further rows with the same key are ignored.
      if(_cursor.moveToFirst()) {
        final String _tmpEventKey;
        _tmpEventKey = _cursor.getString(_cursorIndexOfEventKey);
        final String _tmpClubKey;
        _tmpClubKey = _cursor.getString(_cursorIndexOfClubKey);
        final String _tmpLocationKey;
        _tmpLocationKey = _cursor.getString(_cursorIndexOfLocationKey);
        final String _tmpEndTime;
        _tmpEndTime = _cursor.getString(_cursorIndexOfEndTime);
        final String _tmpStartTime;
        _tmpStartTime = _cursor.getString(_cursorIndexOfStartTime);
        final String _tmpStartDate;
        _tmpStartDate = _cursor.getString(_cursorIndexOfStartDate);
        final String _tmpEventName;
        _tmpEventName = _cursor.getString(_cursorIndexOfEventName);
        final String _tmpLink;
        _tmpLink = _cursor.getString(_cursorIndexOfLink);
        final Boolean _tmpCanceled;
        final Integer _tmp;
        if (_cursor.isNull(_cursorIndexOfCanceled)) {
          _tmp = null;
        } else {
          _tmp = _cursor.getInt(_cursorIndexOfCanceled);
        }
        _tmpCanceled = _tmp == null ? null : _tmp != 0;
        final Boolean _tmpOpenForWeightData;
        final Integer _tmp_1;
        if (_cursor.isNull(_cursorIndexOfOpenForWeightData)) {
          _tmp_1 = null;
        } else {
          _tmp_1 = _cursor.getInt(_cursorIndexOfOpenForWeightData);
        }
        _tmpOpenForWeightData = _tmp_1 == null ? null : _tmp_1 != 0;
        // Same positional argument order as in getAll.
        _result = new EventEntity(_tmpEventKey,_tmpClubKey,_tmpLocationKey,_tmpEndTime,_tmpStartTime,_tmpStartDate,_tmpEventName,_tmpLink,_tmpCanceled,_tmpOpenForWeightData);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }
}
