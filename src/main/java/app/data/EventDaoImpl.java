/*
 * Room implementation of EventDao over the EventEntity table. The constructor prepares an insert
 * adapter and a shared delete statement on the given database; insert and deleteByKey each run in
 * their own transaction, and findByKey maps the first matching row into an Event or returns null.
 * The two Boolean fields are stored as nullable integers: null becomes NULL, true 1 and false 0,
 * and on reading any nonzero value is true.
 */
package app.data;

import android.database.Cursor;

import androidx.room.RoomDatabase;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.Collections;
import java.util.List;

@SuppressWarnings({"unchecked", "deprecation"})
public final class EventDaoImpl implements EventDao {
	private final RoomDatabase __db;

	private final EntityInsertionAdapter<Event> __insertionAdapterOfEvent;

	private final SharedSQLiteStatement __preparedStmtOfDeleteByKey;

	public EventDaoImpl(RoomDatabase __db) {
		this.__db = __db;
		this.__insertionAdapterOfEvent = new EntityInsertionAdapter<Event>(__db) {
			@Override
			public String createQuery() {
				// Ten columns whose order must match bind indexes 1 to 10 below; REPLACE
				// overwrites an event whose key already exists.
				return "INSERT OR REPLACE INTO `EventEntity` (`eventKey`,`clubKey`,`locationKey`,`endTime`,`startTime`,`startDate`,`eventName`,`link`,`canceled`,`openForWeightData`) VALUES (?,?,?,?,?,?,?,?,?,?)";
			}

			@Override
			public void bind(SupportSQLiteStatement stmt, Event value) {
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
				// Boolean to integer: null stays NULL, true is 1, false is 0, so three states
				// survive the round trip.
				final Integer _tmp;
				_tmp = value.canceled == null ? null : (value.canceled ? 1 : 0);
				if (_tmp == null) {
					stmt.bindNull(9);
				} else {
					stmt.bindLong(9, _tmp);
				}
				final Integer _tmp_1;
				_tmp_1 = value.openForWeightData == null ? null : (value.openForWeightData ? 1 : 0);
				if (_tmp_1 == null) {
					stmt.bindNull(10);
				} else {
					stmt.bindLong(10, _tmp_1);
				}
			}
		};

		// Shared DELETE by eventKey used by deleteByKey.
		this.__preparedStmtOfDeleteByKey = new SharedSQLiteStatement(__db) {
			@Override
			public String createQuery() {
				return "DELETE FROM EventEntity WHERE eventKey = ?";
			}
		};
	}

	public static List<Class<?>> getRequiredConverters() {
		return Collections.emptyList();
	}

	@Override
	public void insert(final Event event) {
		// Own transaction per insert so a failed write is rolled back.
		__db.assertNotSuspendingTransaction();
		__db.beginTransaction();
		try {
			__insertionAdapterOfEvent.insert(event);
			__db.setTransactionSuccessful();
		} finally {
			__db.endTransaction();
		}
	}

	@Override
	public void deleteByKey(final String key) {
		__db.assertNotSuspendingTransaction();
		// Borrowed statement; the finally block releases it after the transaction ends.
		SupportSQLiteStatement _stmt = __preparedStmtOfDeleteByKey.acquire();
		int _argIndex = 1;
		if (key == null) {
			_stmt.bindNull(_argIndex);
		} else {
			_stmt.bindString(_argIndex, key);
		}
		// A null key binds NULL here, which matches no row, so nothing is deleted.
		__db.beginTransaction();
		try {
			_stmt.executeUpdateDelete();
			__db.setTransactionSuccessful();
		} finally {
			__db.endTransaction();
			__preparedStmtOfDeleteByKey.release(_stmt);
		}
	}

	@Override
	public Event findByKey(final String key) {
		// No LIMIT is set, but only the first row is read below, so if several rows share a key
		// the rest are ignored.
		final String _sql = "SELECT * FROM EventEntity WHERE eventKey = ?";
		final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
		int _argIndex = 1;
		if (key == null) {
			_statement.bindNull(_argIndex);
		} else {
			_statement.bindString(_argIndex, key);
		}
		// Room rejects the call when made from inside a suspending transaction.
		__db.assertNotSuspendingTransaction();
		// Blocking query on the calling thread with no cancellation signal.
		final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
		try {
			// Column lookups by name throw at once if the table lacks any of these columns.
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
			final Event _result;
			// moveToFirst is false for an empty result, which leads to the null return below.
			if (_cursor.moveToFirst()) {
				final String _tmpEventKey;
				if (_cursor.isNull(_cursorIndexOfEventKey)) {
					_tmpEventKey = null;
				} else {
					_tmpEventKey = _cursor.getString(_cursorIndexOfEventKey);
				}
				final String _tmpClubKey;
				if (_cursor.isNull(_cursorIndexOfClubKey)) {
					_tmpClubKey = null;
				} else {
					_tmpClubKey = _cursor.getString(_cursorIndexOfClubKey);
				}
				final String _tmpLocationKey;
				if (_cursor.isNull(_cursorIndexOfLocationKey)) {
					_tmpLocationKey = null;
				} else {
					_tmpLocationKey = _cursor.getString(_cursorIndexOfLocationKey);
				}
				final String _tmpEndTime;
				if (_cursor.isNull(_cursorIndexOfEndTime)) {
					_tmpEndTime = null;
				} else {
					_tmpEndTime = _cursor.getString(_cursorIndexOfEndTime);
				}
				final String _tmpStartTime;
				if (_cursor.isNull(_cursorIndexOfStartTime)) {
					_tmpStartTime = null;
				} else {
					_tmpStartTime = _cursor.getString(_cursorIndexOfStartTime);
				}
				final String _tmpStartDate;
				if (_cursor.isNull(_cursorIndexOfStartDate)) {
					_tmpStartDate = null;
				} else {
					_tmpStartDate = _cursor.getString(_cursorIndexOfStartDate);
				}
				final String _tmpEventName;
				if (_cursor.isNull(_cursorIndexOfEventName)) {
					_tmpEventName = null;
				} else {
					_tmpEventName = _cursor.getString(_cursorIndexOfEventName);
				}
				final String _tmpLink;
				if (_cursor.isNull(_cursorIndexOfLink)) {
					_tmpLink = null;
				} else {
					_tmpLink = _cursor.getString(_cursorIndexOfLink);
				}
				// Integer to Boolean: NULL gives null and any nonzero value gives true, so a
				// stored 2 reads back as true.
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
				// Argument order must follow the Event constructor's parameter order; the Strings
				// are easy to swap unnoticed.
				_result = new Event(_tmpEventKey,_tmpClubKey,_tmpLocationKey,_tmpEndTime,_tmpStartTime,_tmpStartDate,_tmpEventName,_tmpLink,_tmpCanceled,_tmpOpenForWeightData);
			} else {
				// No matching row, including a null key, yields null rather than an exception.
				_result = null;
			}
			return _result;
		} finally {
			// Cursor and pooled query are freed even if reading a column throws.
			_cursor.close();
			_statement.release();
		}
	}
}
