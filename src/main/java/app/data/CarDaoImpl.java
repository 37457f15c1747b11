/*
 * Room implementation of CarDao over the CarEntity table. The constructor prepares an insert
 * adapter and shared statements on the given database; insert and deleteByKey each run in their
 * own transaction, and findByKey reads at most one row into an array. Every write or read binds
 * its arguments by position, with null Strings becoming SQL NULL. The column order in the insert
 * and the constructor argument order in findByKey must both follow the fields of CarEntity.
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
public final class CarDaoImpl implements CarDao {
	private final RoomDatabase __db;

	private final EntityInsertionAdapter<CarEntity> __insertionAdapterOfCarEntity;

	private final SharedSQLiteStatement __preparedStmtOfDeleteByKey;

	private final SharedSQLiteStatement __preparedStmtOfUpdateCarIdentByKey;

	public CarDaoImpl(RoomDatabase __db) {
		this.__db = __db;
		// Writes all fourteen CarEntity columns; REPLACE makes a second insert with an existing
		// key overwrite that row.
		this.__insertionAdapterOfCarEntity = new EntityInsertionAdapter<CarEntity>(__db) {
			@Override
			public String createQuery() {
				return "INSERT OR REPLACE INTO `CarEntity` (`carKey`,`carDescription`,`carOwnerUserKey`,`carCreatorUserKey`,`emptyWeight`,`pictureUrl`,`pictureHeight`,`pictureWidth`,`pictureThumbUrl`,`pictureThumbHeight`,`pictureThumbWidth`,`carIdentId`,`doesCountWeight`,`defaultLoadTypeId`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
			}

			@Override
			public void bind(SupportSQLiteStatement stmt, CarEntity value) {
				// Indexes 1 to 14 follow the column list above; String fields bind NULL when null.
				if (value.carKey == null) {
					stmt.bindNull(1);
				} else {
					stmt.bindString(1, value.carKey);
				}
				if (value.carDescription == null) {
					stmt.bindNull(2);
				} else {
					stmt.bindString(2, value.carDescription);
				}
				if (value.carOwnerUserKey == null) {
					stmt.bindNull(3);
				} else {
					stmt.bindString(3, value.carOwnerUserKey);
				}
				if (value.carCreatorUserKey == null) {
					stmt.bindNull(4);
				} else {
					stmt.bindString(4, value.carCreatorUserKey);
				}
				// emptyWeight is a float and is bound as a double; int fields below bind as longs.
				stmt.bindDouble(5, value.emptyWeight);
				if (value.pictureUrl == null) {
					stmt.bindNull(6);
				} else {
					stmt.bindString(6, value.pictureUrl);
				}
				stmt.bindLong(7, value.pictureHeight);
				stmt.bindLong(8, value.pictureWidth);
				if (value.pictureThumbUrl == null) {
					stmt.bindNull(9);
				} else {
					stmt.bindString(9, value.pictureThumbUrl);
				}
				stmt.bindLong(10, value.pictureThumbHeight);
				stmt.bindLong(11, value.pictureThumbWidth);
				if (value.carIdentId == null) {
					stmt.bindNull(12);
				} else {
					stmt.bindString(12, value.carIdentId);
				}
				// doesCountWeight is stored as a plain integer, so whatever int the entity holds
				// is written unchanged.
				stmt.bindLong(13, value.doesCountWeight);
				if (value.defaultLoadTypeId == null) {
					stmt.bindNull(14);
				} else {
					stmt.bindString(14, value.defaultLoadTypeId);
				}
			}
		};

		this.__preparedStmtOfDeleteByKey = new SharedSQLiteStatement(__db) {
			@Override
			public String createQuery() {
				// Cached DELETE that deleteByKey acquires and releases per call.
				return "DELETE FROM CarEntity WHERE carKey = ?";
			}
		};

		this.__preparedStmtOfUpdateCarIdentByKey = new SharedSQLiteStatement(__db) {
			@Override
			public String createQuery() {
				return "UPDATE CarEntity SET carIdentId = ? WHERE carKey = ?";
			}
		};
	}

	public static List<Class<?>> getRequiredConverters() {
		return Collections.emptyList();
	}

	@Override
	public void insert(final CarEntity car) {
		// Runs the insert in its own transaction so a failure leaves the table untouched.
		__db.assertNotSuspendingTransaction();
		__db.beginTransaction();
		try {
			__insertionAdapterOfCarEntity.insert(car);
			__db.setTransactionSuccessful();
		} finally {
			__db.endTransaction();
		}
	}

	@Override
	public void deleteByKey(final String key) {
		__db.assertNotSuspendingTransaction();
		// Takes the shared statement; the finally block returns it even if the delete throws.
		SupportSQLiteStatement _stmt = __preparedStmtOfDeleteByKey.acquire();
		int _argIndex = 1;
		if (key == null) {
			_stmt.bindNull(_argIndex);
		} else {
			_stmt.bindString(_argIndex, key);
		}
		// Binding is done before the transaction opens; only executeUpdateDelete runs inside it.
		__db.beginTransaction();
		try {
			_stmt.executeUpdateDelete();
			__db.setTransactionSuccessful();
		} finally {
			__db.endTransaction();
			// Release must come after endTransaction so the statement is free for the next call.
			__preparedStmtOfDeleteByKey.release(_stmt);
		}
	}

	@Override
	public CarEntity[] findByKey(final String key) {
		// LIMIT 1 caps the result at one row, so the array returned is either empty or holds a
		// single car.
		final String _sql = "SELECT * FROM CarEntity WHERE carKey = ? LIMIT 1";
		// Pooled query with one argument slot; it is released in the finally block.
		final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
		int _argIndex = 1;
		if (key == null) {
			_statement.bindNull(_argIndex);
		} else {
			_statement.bindString(_argIndex, key);
		}
		// A null key binds NULL, which never equals a stored key, so the result is an empty array.
		__db.assertNotSuspendingTransaction();
		// Runs the SELECT on the calling thread without a cancellation signal; the caller must not
		// be on a thread that forbids blocking database work.
		final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
		try {
			// Column indexes are looked up by name once per query; a renamed or missing column
			// throws here before any row is read.
			final int _cursorIndexOfCarKey = CursorUtil.getColumnIndexOrThrow(_cursor, "carKey");
			final int _cursorIndexOfCarDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "carDescription");
			final int _cursorIndexOfCarOwnerUserKey = CursorUtil.getColumnIndexOrThrow(_cursor, "carOwnerUserKey");
			final int _cursorIndexOfCarCreatorUserKey = CursorUtil.getColumnIndexOrThrow(_cursor, "carCreatorUserKey");
			final int _cursorIndexOfEmptyWeight = CursorUtil.getColumnIndexOrThrow(_cursor, "emptyWeight");
			final int _cursorIndexOfPictureUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "pictureUrl");
			final int _cursorIndexOfPictureHeight = CursorUtil.getColumnIndexOrThrow(_cursor, "pictureHeight");
			final int _cursorIndexOfPictureWidth = CursorUtil.getColumnIndexOrThrow(_cursor, "pictureWidth");
			final int _cursorIndexOfPictureThumbUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "pictureThumbUrl");
			final int _cursorIndexOfPictureThumbHeight = CursorUtil.getColumnIndexOrThrow(_cursor, "pictureThumbHeight");
			final int _cursorIndexOfPictureThumbWidth = CursorUtil.getColumnIndexOrThrow(_cursor, "pictureThumbWidth");
			final int _cursorIndexOfCarIdentId = CursorUtil.getColumnIndexOrThrow(_cursor, "carIdentId");
			final int _cursorIndexOfDoesCountWeight = CursorUtil.getColumnIndexOrThrow(_cursor, "doesCountWeight");
			final int _cursorIndexOfDefaultLoadTypeId = CursorUtil.getColumnIndexOrThrow(_cursor, "defaultLoadTypeId");
			// Sized from the cursor's row count, so with LIMIT 1 the array length is 0 or 1 and no
			// slot stays null.
			final CarEntity[] _result = new CarEntity[_cursor.getCount()];
			int _index = 0;
			// Each row is read column by column, turning NULL text into null and reading numbers
			// directly.
			while (_cursor.moveToNext()) {
				final String _item_carKey;
				if (_cursor.isNull(_cursorIndexOfCarKey)) {
					_item_carKey = null;
				} else {
					_item_carKey = _cursor.getString(_cursorIndexOfCarKey);
				}
				final String _item_carDescription;
				if (_cursor.isNull(_cursorIndexOfCarDescription)) {
					_item_carDescription = null;
				} else {
					_item_carDescription = _cursor.getString(_cursorIndexOfCarDescription);
				}
				final String _item_carOwnerUserKey;
				if (_cursor.isNull(_cursorIndexOfCarOwnerUserKey)) {
					_item_carOwnerUserKey = null;
				} else {
					_item_carOwnerUserKey = _cursor.getString(_cursorIndexOfCarOwnerUserKey);
				}
				final String _item_carCreatorUserKey;
				if (_cursor.isNull(_cursorIndexOfCarCreatorUserKey)) {
					_item_carCreatorUserKey = null;
				} else {
					_item_carCreatorUserKey = _cursor.getString(_cursorIndexOfCarCreatorUserKey);
				}
				final float _item_emptyWeight;
				// Numeric columns are read without a NULL check, unlike the String columns.
				_item_emptyWeight = _cursor.getFloat(_cursorIndexOfEmptyWeight);
				final String _item_pictureUrl;
				if (_cursor.isNull(_cursorIndexOfPictureUrl)) {
					_item_pictureUrl = null;
				} else {
					_item_pictureUrl = _cursor.getString(_cursorIndexOfPictureUrl);
				}
				final int _item_pictureHeight;
				_item_pictureHeight = _cursor.getInt(_cursorIndexOfPictureHeight);
				final int _item_pictureWidth;
				_item_pictureWidth = _cursor.getInt(_cursorIndexOfPictureWidth);
				final String _item_pictureThumbUrl;
				if (_cursor.isNull(_cursorIndexOfPictureThumbUrl)) {
					_item_pictureThumbUrl = null;
				} else {
					_item_pictureThumbUrl = _cursor.getString(_cursorIndexOfPictureThumbUrl);
				}
				final int _item_pictureThumbHeight;
				_item_pictureThumbHeight = _cursor.getInt(_cursorIndexOfPictureThumbHeight);
				final int _item_pictureThumbWidth;
				_item_pictureThumbWidth = _cursor.getInt(_cursorIndexOfPictureThumbWidth);
				final String _item_carIdentId;
				if (_cursor.isNull(_cursorIndexOfCarIdentId)) {
					_item_carIdentId = null;
				} else {
					_item_carIdentId = _cursor.getString(_cursorIndexOfCarIdentId);
				}
				final int _item_doesCountWeight;
				_item_doesCountWeight = _cursor.getInt(_cursorIndexOfDoesCountWeight);
				final String _item_defaultLoadTypeId;
				if (_cursor.isNull(_cursorIndexOfDefaultLoadTypeId)) {
					_item_defaultLoadTypeId = null;
				} else {
					_item_defaultLoadTypeId = _cursor.getString(_cursorIndexOfDefaultLoadTypeId);
				}
				// Arguments follow the all-fields constructor of CarEntity in order; swapping two
				// Strings here would compile but store them in the wrong fields.
				_result[_index] = new CarEntity(_item_carKey, _item_carDescription, _item_carOwnerUserKey, _item_carCreatorUserKey, _item_emptyWeight, _item_pictureUrl, _item_pictureHeight, _item_pictureWidth, _item_pictureThumbUrl, _item_pictureThumbHeight, _item_pictureThumbWidth, _item_carIdentId, _item_doesCountWeight, _item_defaultLoadTypeId);
				_index++;
			}
			// An empty array, not null, signals that no car matched.
			return _result;
		} finally {
			// Closing the cursor and releasing the pooled query run even if mapping a row throws.
			_cursor.close();
			_statement.release();
		}
	}
}
