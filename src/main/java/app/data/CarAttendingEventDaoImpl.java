/*
 * Room implementation of CarAttendingEventDao over the CarsAttendingEventEntity table. The
 * constructor builds reusable statements bound to the given database, and each public method runs
 * one of them inside its own transaction. insert and delete take whole entities, mapping their
 * fields to SQL columns by position. updateLoad changes only the three load columns of rows
 * matching both keys.
 */
package app.data;

import androidx.room.RoomDatabase;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.SharedSQLiteStatement;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.Collections;
import java.util.List;

@SuppressWarnings({"unchecked", "deprecation"})
public final class CarAttendingEventDaoImpl implements CarAttendingEventDao {
	// Database every adapter and shared statement below is bound to; all writes begin and end
	// their transactions on it.
	private final RoomDatabase __db;

	// Writes every column of an entity; REPLACE means a row whose key conflicts with the new one
	// is dropped and replaced, not rejected.
	private final EntityInsertionAdapter<CarAttendingEventEntity> __insertionAdapterOfCarAttendingEventEntity;

	// Deletes by carAttendingEventKey alone, so only that field of the passed entity matters.
	private final EntityDeletionOrUpdateAdapter<CarAttendingEventEntity> __deletionAdapterOfCarAttendingEventEntity;

	// Cached UPDATE statement that updateLoad acquires, binds and must release.
	private final SharedSQLiteStatement __preparedStmtOfUpdateLoad;

	private final SharedSQLiteStatement __preparedStmtOfDeleteEvent;

	public CarAttendingEventDaoImpl(RoomDatabase __db) {
		this.__db = __db;
		this.__insertionAdapterOfCarAttendingEventEntity = new EntityInsertionAdapter<CarAttendingEventEntity>(__db) {
			@Override
			public String createQuery() {
				// The seven column names line up by position with the bind indexes 1 to 7 in bind
				// below, so adding a column means changing both.
				return "INSERT OR REPLACE INTO `CarsAttendingEventEntity` (`carAttendingEventKey`,`clubKey`,`eventKey`,`carKey`,`carLoadSummary`,`carLoadTotal`,`carLoadCnt`) VALUES (?,?,?,?,?,?,?)";
			}

			@Override
			public void bind(SupportSQLiteStatement stmt, CarAttendingEventEntity value) {
				// Null String fields are written as SQL NULL.
				if (value.carAttendingEventKey == null) {
					stmt.bindNull(1);
				} else {
					stmt.bindString(1, value.carAttendingEventKey);
				}
				if (value.clubKey == null) {
					stmt.bindNull(2);
				} else {
					stmt.bindString(2, value.clubKey);
				}
				if (value.eventKey == null) {
					stmt.bindNull(3);
				} else {
					stmt.bindString(3, value.eventKey);
				}
				if (value.carKey == null) {
					stmt.bindNull(4);
				} else {
					stmt.bindString(4, value.carKey);
				}
				// Float fields go in as doubles and the int count as a long; these primitives
				// can't be null.
				stmt.bindDouble(5, value.carLoadSummary);
				stmt.bindDouble(6, value.carLoadTotal);
				stmt.bindLong(7, value.carLoadCnt);
			}
		};

		this.__deletionAdapterOfCarAttendingEventEntity = new EntityDeletionOrUpdateAdapter<CarAttendingEventEntity>(__db) {
			@Override
			public String createQuery() {
				// WHERE uses only the row key, matching the single bind at index 1.
				return "DELETE FROM `CarsAttendingEventEntity` WHERE `carAttendingEventKey` = ?";
			}

			@Override
			public void bind(SupportSQLiteStatement stmt, CarAttendingEventEntity value) {
				if (value.carAttendingEventKey == null) {
					stmt.bindNull(1);
				} else {
					stmt.bindString(1, value.carAttendingEventKey);
				}
			}
		};

		this.__preparedStmtOfUpdateLoad = new SharedSQLiteStatement(__db) {
			@Override
			public String createQuery() {
				// Arguments bind in this SET and WHERE order: count, summary, total, event key,
				// car key.
				return "UPDATE CarsAttendingEventEntity SET carLoadCnt=?, carLoadSummary=?, carLoadTotal=? WHERE eventKey=? AND carKey=?";
			}
		};

		this.__preparedStmtOfDeleteEvent = new SharedSQLiteStatement(__db) {
			@Override
			public String createQuery() {
				return "DELETE FROM CarsAttendingEventEntity WHERE carAttendingEventKey = ?";
			}
		};
	}

	public static List<Class<?>> getRequiredConverters() {
		return Collections.emptyList();
	}

	@Override
	public void insert(final CarAttendingEventEntity car) {
		// Room refuses the call when it comes from inside a suspending transaction; the insert
		// then runs in its own transaction so a failure rolls it back.
		__db.assertNotSuspendingTransaction();
		__db.beginTransaction();
		try {
			__insertionAdapterOfCarAttendingEventEntity.insert(car);
			__db.setTransactionSuccessful();
		} finally {
			__db.endTransaction();
		}
	}

	@Override
	public void delete(final CarAttendingEventEntity car) {
		__db.assertNotSuspendingTransaction();
		__db.beginTransaction();
		try {
			// handle runs the DELETE built above for this one entity.
			__deletionAdapterOfCarAttendingEventEntity.handle(car);
			__db.setTransactionSuccessful();
		} finally {
			__db.endTransaction();
		}
	}

	@Override
	public void updateLoad(final String eventKey, final String carKey, final int carLoadCnt,
			final float carLoadTotal, final float carLoadSummary) {
		__db.assertNotSuspendingTransaction();
		// Borrows the shared statement; it is handed back in the finally block below whatever
		// happens.
		SupportSQLiteStatement _stmt = __preparedStmtOfUpdateLoad.acquire();
		int _argIndex = 1;
		// Bind order follows the SQL, not the parameter list: carLoadSummary goes to slot 2 before
		// carLoadTotal in slot 3, even though the method takes total first.
		_stmt.bindLong(_argIndex, carLoadCnt);
		_argIndex = 2;
		_stmt.bindDouble(_argIndex, carLoadSummary);
		_argIndex = 3;
		_stmt.bindDouble(_argIndex, carLoadTotal);
		_argIndex = 4;
		// A null key binds NULL, and since "= NULL" never holds in SQL, such a call updates no
		// rows.
		if (eventKey == null) {
			_stmt.bindNull(_argIndex);
		} else {
			_stmt.bindString(_argIndex, eventKey);
		}
		_argIndex = 5;
		if (carKey == null) {
			_stmt.bindNull(_argIndex);
		} else {
			_stmt.bindString(_argIndex, carKey);
		}
		// The transaction starts only after all five arguments are bound; an exception skips
		// setTransactionSuccessful, so endTransaction rolls back.
		__db.beginTransaction();
		try {
			_stmt.executeUpdateDelete();
			__db.setTransactionSuccessful();
		} finally {
			__db.endTransaction();
			// Releasing after the transaction ends lets the next updateLoad reuse the same
			// statement.
			__preparedStmtOfUpdateLoad.release(_stmt);
		}
	}
}
