/*
 * Room implementation of WeightSumDao that turns two summary views into LiveData lists for one
 * event. Each method binds the event key once into a pooled query, then hands a Callable to the
 * invalidation tracker; the tracker re-runs that Callable whenever the named view is reported
 * changed, mapping every row into a new list sorted by sumLoadTotal from highest to lowest. The
 * pooled query lives as long as the Callable and is released only in its finalize.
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

@SuppressWarnings({"unchecked", "deprecation"})
public final class WeightSumDaoImpl implements WeightSumDao {
	private final RoomDatabase __db;

	// Holds no statements; every query is built inside the method that uses it.
	public WeightSumDaoImpl(RoomDatabase __db) {
		this.__db = __db;
	}

	public static List<Class<?>> getRequiredConverters() {
		return Collections.emptyList();
	}

	@Override
	public LiveData<List<FreightTypeWeightSum>> observeFreightTypeSums(final String eventKey) {
		// Sorting happens in SQL, so the list arrives with the largest load total first.
		final String _sql = "SELECT * FROM WeightDataSumByFreightTypeView where eventKey=? order by sumLoadTotal desc";
		// Acquired once per observe call and reused for every re-run of the Callable below, so it
		// must not be released after the first query.
		final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
		int _argIndex = 1;
		// A null event key binds NULL, which equals nothing, so the LiveData only ever delivers
		// empty lists.
		if (eventKey == null) {
			_statement.bindNull(_argIndex);
		} else {
			_statement.bindString(_argIndex, eventKey);
		}
		// Watches the view name given here; false means each re-run is not wrapped in a
		// transaction.
		return __db.getInvalidationTracker().createLiveData(new String[]{"WeightDataSumByFreightTypeView"}, false, new Callable<List<FreightTypeWeightSum>>() {
			@Override
			public List<FreightTypeWeightSum> call() throws Exception {
				// Runs on whatever thread the LiveData machinery uses for re-queries, not on the
				// caller's thread.
				final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
				try {
					final int _cursorIndexOfEventKey = CursorUtil.getColumnIndexOrThrow(_cursor, "eventKey");
					final int _cursorIndexOfSumLoadTotal = CursorUtil.getColumnIndexOrThrow(_cursor, "sumLoadTotal");
					final int _cursorIndexOfSumCount = CursorUtil.getColumnIndexOrThrow(_cursor, "sumCount");
					final int _cursorIndexOfFreightTypeKey = CursorUtil.getColumnIndexOrThrow(_cursor, "freightTypeKey");
					final int _cursorIndexOfFreightTypeName = CursorUtil.getColumnIndexOrThrow(_cursor, "freightTypeName");
					// A fresh list is built on each run, so earlier emitted lists are never
					// changed afterwards.
					final List<FreightTypeWeightSum> _result = new ArrayList<FreightTypeWeightSum>(_cursor.getCount());
					while (_cursor.moveToNext()) {
						final FreightTypeWeightSum _item;
						_item = new FreightTypeWeightSum();
						if (_cursor.isNull(_cursorIndexOfEventKey)) {
							_item.eventKey = null;
						} else {
							_item.eventKey = _cursor.getString(_cursorIndexOfEventKey);
						}
						// Sums and counts are read without NULL checks; only String columns are
						// tested for NULL.
						_item.sumLoadTotal = _cursor.getFloat(_cursorIndexOfSumLoadTotal);
						_item.sumCount = _cursor.getInt(_cursorIndexOfSumCount);
						if (_cursor.isNull(_cursorIndexOfFreightTypeKey)) {
							_item.freightTypeKey = null;
						} else {
							_item.freightTypeKey = _cursor.getString(_cursorIndexOfFreightTypeKey);
						}
						if (_cursor.isNull(_cursorIndexOfFreightTypeName)) {
							_item.freightTypeName = null;
						} else {
							_item.freightTypeName = _cursor.getString(_cursorIndexOfFreightTypeName);
						}
						_result.add(_item);
					}
					// The cursor is closed after each run, but the bound query stays alive for the
					// next one.
					return _result;
				} finally {
					_cursor.close();
				}
			}

			// The pooled query returns to the pool only when this Callable is garbage-collected,
			// that is, once the LiveData is no longer referenced.
			@Override
			protected void finalize() {
				_statement.release();
			}
		});
	}

	@Override
	public LiveData<List<CarWeightSum>> observeCarSums(final String eventKey) {
		// Same pattern as observeFreightTypeSums on the per-car view, again sorted by largest load
		// total first.
		final String _sql = "SELECT * FROM WeightDataSumByCarView where eventKey=? order by sumLoadTotal desc";
		final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
		int _argIndex = 1;
		if (eventKey == null) {
			_statement.bindNull(_argIndex);
		} else {
			_statement.bindString(_argIndex, eventKey);
		}
		// Only changes to WeightDataSumByCarView trigger a re-run of this Callable.
		return __db.getInvalidationTracker().createLiveData(new String[]{"WeightDataSumByCarView"}, false, new Callable<List<CarWeightSum>>() {
			@Override
			public List<CarWeightSum> call() throws Exception {
				final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
				try {
					final int _cursorIndexOfCarKey = CursorUtil.getColumnIndexOrThrow(_cursor, "carKey");
					final int _cursorIndexOfSumCount = CursorUtil.getColumnIndexOrThrow(_cursor, "sumCount");
					final int _cursorIndexOfSumEmptyWeight = CursorUtil.getColumnIndexOrThrow(_cursor, "sumEmptyWeight");
					final int _cursorIndexOfSumTotalWeight = CursorUtil.getColumnIndexOrThrow(_cursor, "sumTotalWeight");
					final int _cursorIndexOfSumLoadTotal = CursorUtil.getColumnIndexOrThrow(_cursor, "sumLoadTotal");
					final int _cursorIndexOfCarDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "carDescription");
					final int _cursorIndexOfEmptyWeight = CursorUtil.getColumnIndexOrThrow(_cursor, "emptyWeight");
					final int _cursorIndexOfPictureThumbUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "pictureThumbUrl");
					final int _cursorIndexOfPictureThumbHeight = CursorUtil.getColumnIndexOrThrow(_cursor, "pictureThumbHeight");
					final int _cursorIndexOfPictureThumbWidth = CursorUtil.getColumnIndexOrThrow(_cursor, "pictureThumbWidth");
					// The view's userKey and userAlias columns land in the item's userKey and
					// userAlias fields; the local names differ from the column names.
					final int _cursorIndexOfOwnerUserKey = CursorUtil.getColumnIndexOrThrow(_cursor, "userKey");
					final int _cursorIndexOfOwnerAlias = CursorUtil.getColumnIndexOrThrow(_cursor, "userAlias");
					final int _cursorIndexOfCarPictureHeight = CursorUtil.getColumnIndexOrThrow(_cursor, "pictureHeight");
					final int _cursorIndexOfCarPictureWidth = CursorUtil.getColumnIndexOrThrow(_cursor, "pictureWidth");
					final int _cursorIndexOfCarPictureUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "pictureUrl");
					final int _cursorIndexOfEventKey = CursorUtil.getColumnIndexOrThrow(_cursor, "eventKey");
					final List<CarWeightSum> _result = new ArrayList<CarWeightSum>(_cursor.getCount());
					while (_cursor.moveToNext()) {
						final CarWeightSum _item;
						_item = new CarWeightSum();
						if (_cursor.isNull(_cursorIndexOfCarKey)) {
							_item.carKey = null;
						} else {
							_item.carKey = _cursor.getString(_cursorIndexOfCarKey);
						}
						_item.sumCount = _cursor.getInt(_cursorIndexOfSumCount);
						_item.sumEmptyWeight = _cursor.getFloat(_cursorIndexOfSumEmptyWeight);
						_item.sumTotalWeight = _cursor.getFloat(_cursorIndexOfSumTotalWeight);
						_item.sumLoadTotal = _cursor.getFloat(_cursorIndexOfSumLoadTotal);
						if (_cursor.isNull(_cursorIndexOfCarDescription)) {
							_item.carDescription = null;
						} else {
							_item.carDescription = _cursor.getString(_cursorIndexOfCarDescription);
						}
						_item.emptyWeight = _cursor.getFloat(_cursorIndexOfEmptyWeight);
						if (_cursor.isNull(_cursorIndexOfPictureThumbUrl)) {
							_item.pictureThumbUrl = null;
						} else {
							_item.pictureThumbUrl = _cursor.getString(_cursorIndexOfPictureThumbUrl);
						}
						_item.pictureThumbHeight = _cursor.getInt(_cursorIndexOfPictureThumbHeight);
						_item.pictureThumbWidth = _cursor.getInt(_cursorIndexOfPictureThumbWidth);
						if (_cursor.isNull(_cursorIndexOfOwnerUserKey)) {
							_item.userKey = null;
						} else {
							_item.userKey = _cursor.getString(_cursorIndexOfOwnerUserKey);
						}
						if (_cursor.isNull(_cursorIndexOfOwnerAlias)) {
							_item.userAlias = null;
						} else {
							_item.userAlias = _cursor.getString(_cursorIndexOfOwnerAlias);
						}
						_item.pictureHeight = _cursor.getInt(_cursorIndexOfCarPictureHeight);
						_item.pictureWidth = _cursor.getInt(_cursorIndexOfCarPictureWidth);
						if (_cursor.isNull(_cursorIndexOfCarPictureUrl)) {
							_item.pictureUrl = null;
						} else {
							_item.pictureUrl = _cursor.getString(_cursorIndexOfCarPictureUrl);
						}
						if (_cursor.isNull(_cursorIndexOfEventKey)) {
							_item.eventKey = null;
						} else {
							_item.eventKey = _cursor.getString(_cursorIndexOfEventKey);
						}
						_result.add(_item);
					}
					return _result;
				} finally {
					_cursor.close();
				}
			}

			// Releases the pooled query once the Callable, and with it the LiveData, is collected.
			@Override
			protected void finalize() {
				_statement.release();
			}
		});
	}
}
