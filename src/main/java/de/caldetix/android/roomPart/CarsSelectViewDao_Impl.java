/*
 * Reads rows of CarsSelectView through Room and turns each row into a CarsSelectView object,
 * filling its fifteen fields column by column. The three list queries return LiveData made by the
 * database's invalidation tracker. Their query runs when the LiveData is observed and again each
 * time CarsSelectView is reported as changed, so observers get a fresh list. The single-car lookup
 * runs once on the calling thread and returns one object or null. Every method acquires a
 * RoomSQLiteQuery, binds its arguments and reads through a Cursor that a finally block closes. The
 * query is released right after use in the lookup, and only when the callable is finalized in the
 * LiveData queries.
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
public final class CarsSelectViewDao_Impl implements CarsSelectViewDao {
  // The database that supplies the invalidation tracker, the connection and the transaction check
  // for every query here. It is set once in the constructor and never replaced.
  private final RoomDatabase db;

  public CarsSelectViewDao_Impl(RoomDatabase db) {
    this.db = db;
  }

  // Returns every row sorted by userAlias as LiveData, so callers observe it rather than call it
  // again after a change.
  @Override
  public LiveData<List<CarsSelectView>> getAll() {
    final String _sql = "SELECT * FROM CarsSelectView ORDER BY userAlias";
    // The second argument is the number of placeholders in the SQL, which is 0 here because the
    // query takes no arguments.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // The table name array decides which invalidations rerun the callable, so only writes reported
    // for CarsSelectView refresh this list. False asks for the callable not to be wrapped in a
    // transaction. Each rerun reuses the same _statement object.
    return db.getInvalidationTracker().createLiveData(new String[]{"CarsSelectView"}, false, new Callable<List<CarsSelectView>>() {
      @Override
      public List<CarsSelectView> call() throws Exception {
        final Cursor _cursor = DBUtil.query(db, _statement, false);
        try {
          // Column positions are looked up by name once per run, before the loop.
          // getColumnIndexOrThrow throws when a name is missing, so a renamed column makes the
          // whole query fail instead of silently filling a field from the wrong column.
          final int _cursorIndexOfCarKey = CursorUtil.getColumnIndexOrThrow(_cursor, "carKey");
          final int _cursorIndexOfCarId = CursorUtil.getColumnIndexOrThrow(_cursor, "carId");
          final int _cursorIndexOfCarDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "carDescription");
          final int _cursorIndexOfCarOwnerUserKey = CursorUtil.getColumnIndexOrThrow(_cursor, "carOwnerUserKey");
          final int _cursorIndexOfPictureThumbUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "pictureThumbUrl");
          final int _cursorIndexOfPictureThumbHeight = CursorUtil.getColumnIndexOrThrow(_cursor, "pictureThumbHeight");
          final int _cursorIndexOfPictureThumbWidth = CursorUtil.getColumnIndexOrThrow(_cursor, "pictureThumbWidth");
          final int _cursorIndexOfPictureUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "pictureUrl");
          final int _cursorIndexOfPictureHeight = CursorUtil.getColumnIndexOrThrow(_cursor, "pictureHeight");
          final int _cursorIndexOfPictureWidth = CursorUtil.getColumnIndexOrThrow(_cursor, "pictureWidth");
          final int _cursorIndexOfEmptyWeight = CursorUtil.getColumnIndexOrThrow(_cursor, "emptyWeight");
          final int _cursorIndexOfUserKey = CursorUtil.getColumnIndexOrThrow(_cursor, "userKey");
          final int _cursorIndexOfUserAlias = CursorUtil.getColumnIndexOrThrow(_cursor, "userAlias");
          final int _cursorIndexOfUserFirstName = CursorUtil.getColumnIndexOrThrow(_cursor, "userFirstName");
          final int _cursorIndexOfUserLastName = CursorUtil.getColumnIndexOrThrow(_cursor, "userLastName");
          // The list is sized to the row count up front. A query with no matching rows returns an
          // empty list, not null.
          final List<CarsSelectView> _result = new ArrayList<CarsSelectView>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final de.caldetix.android.roomPart.CarsSelectView _item;
            _item = new de.caldetix.android.roomPart.CarsSelectView();
            // Text columns are read with getString, the three picture sizes of each kind with
            // getInt and emptyWeight with getFloat. A change to a column's type in the view has to
            // be matched by the getter used here.
            _item.carKey = _cursor.getString(_cursorIndexOfCarKey);
            _item.carId = _cursor.getString(_cursorIndexOfCarId);
            _item.carDescription = _cursor.getString(_cursorIndexOfCarDescription);
            _item.carOwnerUserKey = _cursor.getString(_cursorIndexOfCarOwnerUserKey);
            _item.pictureThumbUrl = _cursor.getString(_cursorIndexOfPictureThumbUrl);
            _item.pictureThumbHeight = _cursor.getInt(_cursorIndexOfPictureThumbHeight);
            _item.pictureThumbWidth = _cursor.getInt(_cursorIndexOfPictureThumbWidth);
            _item.pictureUrl = _cursor.getString(_cursorIndexOfPictureUrl);
            _item.pictureHeight = _cursor.getInt(_cursorIndexOfPictureHeight);
            _item.pictureWidth = _cursor.getInt(_cursorIndexOfPictureWidth);
            _item.emptyWeight = _cursor.getFloat(_cursorIndexOfEmptyWeight);
            _item.userKey = _cursor.getString(_cursorIndexOfUserKey);
            _item.userAlias = _cursor.getString(_cursorIndexOfUserAlias);
            _item.userFirstName = _cursor.getString(_cursorIndexOfUserFirstName);
            _item.userLastName = _cursor.getString(_cursorIndexOfUserLastName);
            _result.add(_item);
          }
          // The list holds plain objects that were copied field by field, so it stays usable after
          // the cursor is closed below.
          return _result;
        } finally {
          // Closing in finally frees the cursor even when a column lookup throws partway through.
          _cursor.close();
        }
      }

      // The bound statement is shared by every rerun of call(). It is therefore released only when
      // the callable itself is garbage-collected, not at the end of each run.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  // Returns, as LiveData, the cars whose carOwnerUserKey equals the argument. There is no ORDER
  // BY, so the order of the rows is whatever the database produces.
  @Override
  public LiveData<List<CarsSelectView>> getCarListForUserId(final String carOwnerUserKey) {
    final String _sql = "SELECT * FROM CarsSelectView WHERE carOwnerUserKey = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    // SQL placeholders are numbered from 1, so the first and only argument goes to index 1.
    int _argIndex = 1;
    // A null key is bound as SQL NULL. In SQL, carOwnerUserKey = NULL is never true, so a null
    // argument gives an empty list rather than the cars that have no owner.
    if (carOwnerUserKey == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, carOwnerUserKey);
    }
    // The owner key is bound once, before the LiveData is made. Every rerun after an invalidation
    // filters by that same key, and a different owner needs a new call.
    return db.getInvalidationTracker().createLiveData(new String[]{"CarsSelectView"}, false, new Callable<List<CarsSelectView>>() {
      @Override
      public List<CarsSelectView> call() throws Exception {
        final Cursor _cursor = DBUtil.query(db, _statement, false);
        try {
          final int _cursorIndexOfCarKey = CursorUtil.getColumnIndexOrThrow(_cursor, "carKey");
          final int _cursorIndexOfCarId = CursorUtil.getColumnIndexOrThrow(_cursor, "carId");
          final int _cursorIndexOfCarDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "carDescription");
          final int _cursorIndexOfCarOwnerUserKey = CursorUtil.getColumnIndexOrThrow(_cursor, "carOwnerUserKey");
          final int _cursorIndexOfPictureThumbUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "pictureThumbUrl");
          final int _cursorIndexOfPictureThumbHeight = CursorUtil.getColumnIndexOrThrow(_cursor, "pictureThumbHeight");
          final int _cursorIndexOfPictureThumbWidth = CursorUtil.getColumnIndexOrThrow(_cursor, "pictureThumbWidth");
          final int _cursorIndexOfPictureUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "pictureUrl");
          final int _cursorIndexOfPictureHeight = CursorUtil.getColumnIndexOrThrow(_cursor, "pictureHeight");
          final int _cursorIndexOfPictureWidth = CursorUtil.getColumnIndexOrThrow(_cursor, "pictureWidth");
          final int _cursorIndexOfEmptyWeight = CursorUtil.getColumnIndexOrThrow(_cursor, "emptyWeight");
          final int _cursorIndexOfUserKey = CursorUtil.getColumnIndexOrThrow(_cursor, "userKey");
          final int _cursorIndexOfUserAlias = CursorUtil.getColumnIndexOrThrow(_cursor, "userAlias");
          final int _cursorIndexOfUserFirstName = CursorUtil.getColumnIndexOrThrow(_cursor, "userFirstName");
          final int _cursorIndexOfUserLastName = CursorUtil.getColumnIndexOrThrow(_cursor, "userLastName");
          final List<CarsSelectView> _result = new ArrayList<CarsSelectView>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final de.caldetix.android.roomPart.CarsSelectView _item;
            _item = new de.caldetix.android.roomPart.CarsSelectView();
            _item.carKey = _cursor.getString(_cursorIndexOfCarKey);
            _item.carId = _cursor.getString(_cursorIndexOfCarId);
            _item.carDescription = _cursor.getString(_cursorIndexOfCarDescription);
            _item.carOwnerUserKey = _cursor.getString(_cursorIndexOfCarOwnerUserKey);
            _item.pictureThumbUrl = _cursor.getString(_cursorIndexOfPictureThumbUrl);
            _item.pictureThumbHeight = _cursor.getInt(_cursorIndexOfPictureThumbHeight);
            _item.pictureThumbWidth = _cursor.getInt(_cursorIndexOfPictureThumbWidth);
            _item.pictureUrl = _cursor.getString(_cursorIndexOfPictureUrl);
            _item.pictureHeight = _cursor.getInt(_cursorIndexOfPictureHeight);
            _item.pictureWidth = _cursor.getInt(_cursorIndexOfPictureWidth);
            _item.emptyWeight = _cursor.getFloat(_cursorIndexOfEmptyWeight);
            _item.userKey = _cursor.getString(_cursorIndexOfUserKey);
            _item.userAlias = _cursor.getString(_cursorIndexOfUserAlias);
            _item.userFirstName = _cursor.getString(_cursorIndexOfUserFirstName);
            _item.userLastName = _cursor.getString(_cursorIndexOfUserLastName);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  // Returns, as LiveData, the cars whose owner alias, first name or last name contains the filter
  // anywhere. For example, the filter "ann" matches an alias of "Joanna" because each pattern
  // becomes '%ann%'.
  @Override
  public LiveData<List<CarsSelectView>> getCarListbyUserName(final String userNameFilter) {
    // The || operator joins '%' on both sides of the bound value inside SQL, so the caller passes
    // the bare text without wildcards. SQLite's LIKE ignores ASCII case by default, so "Ann"
    // matches as well. Any % or _ inside the filter itself still act as wildcards.
    final String _sql = "SELECT * FROM CarsSelectView WHERE (userAlias LIKE '%' || ? || '%') OR "
            + " (userFirstName LIKE '%' || ? || '%') OR "
            + " (userLastName LIKE '%' || ? || '%')";
    // There are three placeholders, one for each LIKE, and all three receive the same filter value
    // below.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 3);
    int _argIndex = 1;
    // A null filter is bound as NULL. '%' || NULL gives NULL, and LIKE NULL is never true, so a
    // null filter matches no rows.
    if (userNameFilter == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, userNameFilter);
    }
    // Each ? needs its own binding even though the value is the same, so the index moves to 2 and
    // then to 3 and the same null check repeats.
    _argIndex = 2;
    if (userNameFilter == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, userNameFilter);
    }
    _argIndex = 3;
    if (userNameFilter == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, userNameFilter);
    }
    return db.getInvalidationTracker().createLiveData(new String[]{"CarsSelectView"}, false, new Callable<List<CarsSelectView>>() {
      @Override
      public List<CarsSelectView> call() throws Exception {
        final Cursor _cursor = DBUtil.query(db, _statement, false);
        try {
          final int _cursorIndexOfCarKey = CursorUtil.getColumnIndexOrThrow(_cursor, "carKey");
          final int _cursorIndexOfCarId = CursorUtil.getColumnIndexOrThrow(_cursor, "carId");
          final int _cursorIndexOfCarDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "carDescription");
          final int _cursorIndexOfCarOwnerUserKey = CursorUtil.getColumnIndexOrThrow(_cursor, "carOwnerUserKey");
          final int _cursorIndexOfPictureThumbUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "pictureThumbUrl");
          final int _cursorIndexOfPictureThumbHeight = CursorUtil.getColumnIndexOrThrow(_cursor, "pictureThumbHeight");
          final int _cursorIndexOfPictureThumbWidth = CursorUtil.getColumnIndexOrThrow(_cursor, "pictureThumbWidth");
          final int _cursorIndexOfPictureUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "pictureUrl");
          final int _cursorIndexOfPictureHeight = CursorUtil.getColumnIndexOrThrow(_cursor, "pictureHeight");
          final int _cursorIndexOfPictureWidth = CursorUtil.getColumnIndexOrThrow(_cursor, "pictureWidth");
          final int _cursorIndexOfEmptyWeight = CursorUtil.getColumnIndexOrThrow(_cursor, "emptyWeight");
          final int _cursorIndexOfUserKey = CursorUtil.getColumnIndexOrThrow(_cursor, "userKey");
          final int _cursorIndexOfUserAlias = CursorUtil.getColumnIndexOrThrow(_cursor, "userAlias");
          final int _cursorIndexOfUserFirstName = CursorUtil.getColumnIndexOrThrow(_cursor, "userFirstName");
          final int _cursorIndexOfUserLastName = CursorUtil.getColumnIndexOrThrow(_cursor, "userLastName");
          final List<CarsSelectView> _result = new ArrayList<CarsSelectView>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final de.caldetix.android.roomPart.CarsSelectView _item;
            _item = new de.caldetix.android.roomPart.CarsSelectView();
            _item.carKey = _cursor.getString(_cursorIndexOfCarKey);
            _item.carId = _cursor.getString(_cursorIndexOfCarId);
            _item.carDescription = _cursor.getString(_cursorIndexOfCarDescription);
            _item.carOwnerUserKey = _cursor.getString(_cursorIndexOfCarOwnerUserKey);
            _item.pictureThumbUrl = _cursor.getString(_cursorIndexOfPictureThumbUrl);
            _item.pictureThumbHeight = _cursor.getInt(_cursorIndexOfPictureThumbHeight);
            _item.pictureThumbWidth = _cursor.getInt(_cursorIndexOfPictureThumbWidth);
            _item.pictureUrl = _cursor.getString(_cursorIndexOfPictureUrl);
            _item.pictureHeight = _cursor.getInt(_cursorIndexOfPictureHeight);
            _item.pictureWidth = _cursor.getInt(_cursorIndexOfPictureWidth);
            _item.emptyWeight = _cursor.getFloat(_cursorIndexOfEmptyWeight);
            _item.userKey = _cursor.getString(_cursorIndexOfUserKey);
            _item.userAlias = _cursor.getString(_cursorIndexOfUserAlias);
            _item.userFirstName = _cursor.getString(_cursorIndexOfUserFirstName);
            _item.userLastName = _cursor.getString(_cursorIndexOfUserLastName);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  // Looks up one car by carId synchronously on the caller's thread. Unlike the list queries, it is
  // not rerun when the data changes.
  @Override
  public CarsSelectView getCarByCarId(final String carId) {
    final String _sql = "SELECT * FROM CarsSelectView WHERE carId = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (carId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, carId);
    }
    // Room's check that the caller is not inside a suspending transaction, made before this
    // blocking read.
    db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(db, _statement, false);
    try {
      final int _cursorIndexOfCarKey = CursorUtil.getColumnIndexOrThrow(_cursor, "carKey");
      final int _cursorIndexOfCarId = CursorUtil.getColumnIndexOrThrow(_cursor, "carId");
      final int _cursorIndexOfCarDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "carDescription");
      final int _cursorIndexOfCarOwnerUserKey = CursorUtil.getColumnIndexOrThrow(_cursor, "carOwnerUserKey");
      final int _cursorIndexOfPictureThumbUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "pictureThumbUrl");
      final int _cursorIndexOfPictureThumbHeight = CursorUtil.getColumnIndexOrThrow(_cursor, "pictureThumbHeight");
      final int _cursorIndexOfPictureThumbWidth = CursorUtil.getColumnIndexOrThrow(_cursor, "pictureThumbWidth");
      final int _cursorIndexOfPictureUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "pictureUrl");
      final int _cursorIndexOfPictureHeight = CursorUtil.getColumnIndexOrThrow(_cursor, "pictureHeight");
      final int _cursorIndexOfPictureWidth = CursorUtil.getColumnIndexOrThrow(_cursor, "pictureWidth");
      final int _cursorIndexOfEmptyWeight = CursorUtil.getColumnIndexOrThrow(_cursor, "emptyWeight");
      final int _cursorIndexOfUserKey = CursorUtil.getColumnIndexOrThrow(_cursor, "userKey");
      final int _cursorIndexOfUserAlias = CursorUtil.getColumnIndexOrThrow(_cursor, "userAlias");
      final int _cursorIndexOfUserFirstName = CursorUtil.getColumnIndexOrThrow(_cursor, "userFirstName");
      final int _cursorIndexOfUserLastName = CursorUtil.getColumnIndexOrThrow(_cursor, "userLastName");
      final CarsSelectView _result;
      // Only the first row is read. If several rows share the carId, the rest are ignored. If no
      // row matches, or carId is null, the method returns null.
      if(_cursor.moveToFirst()) {
        _result = new CarsSelectView();
        _result.carKey = _cursor.getString(_cursorIndexOfCarKey);
        _result.carId = _cursor.getString(_cursorIndexOfCarId);
        _result.carDescription = _cursor.getString(_cursorIndexOfCarDescription);
        _result.carOwnerUserKey = _cursor.getString(_cursorIndexOfCarOwnerUserKey);
        _result.pictureThumbUrl = _cursor.getString(_cursorIndexOfPictureThumbUrl);
        _result.pictureThumbHeight = _cursor.getInt(_cursorIndexOfPictureThumbHeight);
        _result.pictureThumbWidth = _cursor.getInt(_cursorIndexOfPictureThumbWidth);
        _result.pictureUrl = _cursor.getString(_cursorIndexOfPictureUrl);
        _result.pictureHeight = _cursor.getInt(_cursorIndexOfPictureHeight);
        _result.pictureWidth = _cursor.getInt(_cursorIndexOfPictureWidth);
        _result.emptyWeight = _cursor.getFloat(_cursorIndexOfEmptyWeight);
        _result.userKey = _cursor.getString(_cursorIndexOfUserKey);
        _result.userAlias = _cursor.getString(_cursorIndexOfUserAlias);
        _result.userFirstName = _cursor.getString(_cursorIndexOfUserFirstName);
        _result.userLastName = _cursor.getString(_cursorIndexOfUserLastName);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      // The statement is released here right after one use because, unlike the LiveData queries,
      // nothing reruns it later.
      _statement.release();
    }
  }
}
