package app.data;

import android.database.Cursor;

import androidx.room.RoomDatabase;

import h1.g_2;
import h1.l_2;
import h1.m_2;
import j1.b_2;
import j1.c_2;
import l1.k_2;

import java.util.Collections;
import java.util.List;

/**
 * Maps Event objects to the EventEntity table. The class name differs from the table name used in
 * every SQL string.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class EventDaoImpl implements EventDao {
	private final RoomDatabase __db;

	private final g_2<Event> __insertionAdapterOfEvent;

	private final m_2 __preparedStmtOfDeleteByKey;

	public EventDaoImpl(RoomDatabase __db) {
		this.__db = __db;
		// INSERT OR REPLACE replaces any row that collides on a primary or unique key, so insert
		// also serves as an update.
		this.__insertionAdapterOfEvent = new g_2<Event>(__db) {
			@Override
			public String d() {
				return "INSERT OR REPLACE INTO `EventEntity` (`eventKey`,`clubKey`,`locationKey`,`endTime`,`startTime`,`startDate`,`eventName`,`link`,`canceled`,`openForWeightData`) VALUES (?,?,?,?,?,?,?,?,?,?)";
			}

			@Override
			public void g(k_2 stmt, Event value) {
				if (value.eventKey == null) {
					stmt.u0(1);
				} else {
					stmt.y(1, value.eventKey);
				}
				if (value.clubKey == null) {
					stmt.u0(2);
				} else {
					stmt.y(2, value.clubKey);
				}
				if (value.locationKey == null) {
					stmt.u0(3);
				} else {
					stmt.y(3, value.locationKey);
				}
				if (value.endTime == null) {
					stmt.u0(4);
				} else {
					stmt.y(4, value.endTime);
				}
				if (value.startTime == null) {
					stmt.u0(5);
				} else {
					stmt.y(5, value.startTime);
				}
				if (value.startDate == null) {
					stmt.u0(6);
				} else {
					stmt.y(6, value.startDate);
				}
				if (value.eventName == null) {
					stmt.u0(7);
				} else {
					stmt.y(7, value.eventName);
				}
				if (value.link == null) {
					stmt.u0(8);
				} else {
					stmt.y(8, value.link);
				}
				// Boolean fields are stored as 1 or 0. A null Boolean takes the null branch
				// instead of becoming 0, so three states survive: null, 0 and 1.
				final Integer _tmp;
				_tmp = value.canceled == null ? null : (value.canceled ? 1 : 0);
				if (_tmp == null) {
					stmt.u0(9);
				} else {
					stmt.X(9, _tmp);
				}
				final Integer _tmp_1;
				_tmp_1 = value.openForWeightData == null ? null : (value.openForWeightData ? 1 : 0);
				if (_tmp_1 == null) {
					stmt.u0(10);
				} else {
					stmt.X(10, _tmp_1);
				}
			}
		};

		this.__preparedStmtOfDeleteByKey = new m_2(__db) {
			@Override
			public String d() {
				return "DELETE FROM EventEntity WHERE eventKey = ?";
			}
		};
	}

	public static List<Class<?>> getRequiredConverters() {
		return Collections.emptyList();
	}

	@Override
	public void insert(final Event event) {
		__db.d();
		__db.e();
		try {
			__insertionAdapterOfEvent.h(event);
			__db.C();
		} finally {
			__db.i();
		}
	}

	// Deletes every EventEntity row with this eventKey. The statement is handed back in finally
	// even if execution throws.
	@Override
	public void deleteByKey(final String key) {
		__db.d();
		k_2 _stmt = __preparedStmtOfDeleteByKey.a();
		int _argIndex = 1;
		if (key == null) {
			_stmt.u0(_argIndex);
		} else {
			_stmt.y(_argIndex, key);
		}
		__db.e();
		try {
			_stmt.E();
			__db.C();
		} finally {
			__db.i();
			__preparedStmtOfDeleteByKey.f(_stmt);
		}
	}

	// The query has no LIMIT. Only the first row is read, and null is returned when no row
	// matches.
	@Override
	public Event findByKey(final String key) {
		final String _sql = "SELECT * FROM EventEntity WHERE eventKey = ?";
		final l_2 _statement = l_2.e(_sql, 1);
		int _argIndex = 1;
		if (key == null) {
			_statement.u0(_argIndex);
		} else {
			_statement.y(_argIndex, key);
		}
		__db.d();
		final Cursor _cursor = c_2.b(__db, _statement, false, null);
		try {
			final int _cursorIndexOfEventKey = b_2.e(_cursor, "eventKey");
			final int _cursorIndexOfClubKey = b_2.e(_cursor, "clubKey");
			final int _cursorIndexOfLocationKey = b_2.e(_cursor, "locationKey");
			final int _cursorIndexOfEndTime = b_2.e(_cursor, "endTime");
			final int _cursorIndexOfStartTime = b_2.e(_cursor, "startTime");
			final int _cursorIndexOfStartDate = b_2.e(_cursor, "startDate");
			final int _cursorIndexOfEventName = b_2.e(_cursor, "eventName");
			final int _cursorIndexOfLink = b_2.e(_cursor, "link");
			final int _cursorIndexOfCanceled = b_2.e(_cursor, "canceled");
			final int _cursorIndexOfOpenForWeightData = b_2.e(_cursor, "openForWeightData");
			final Event _result;
			// moveToFirst is false on an empty result, which leads to the null return below.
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
				// Any nonzero stored value reads back as true. For example, 1 or 5 give true, 0
				// gives false, and NULL gives null.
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
				_result = new Event(_tmpEventKey,_tmpClubKey,_tmpLocationKey,_tmpEndTime,_tmpStartTime,_tmpStartDate,_tmpEventName,_tmpLink,_tmpCanceled,_tmpOpenForWeightData);
			} else {
				_result = null;
			}
			return _result;
		} finally {
			// Cursor and statement are released in finally, on the null path and on exceptions
			// too.
			_cursor.close();
			_statement.l();
		}
	}
}
