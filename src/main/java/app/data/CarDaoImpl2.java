/*
 * Implements CarDao2 against a RoomDatabase by running its SQL directly and copying each row of
 * CarsSelectView into a new Car, field by field. The two list methods return LiveData from the
 * database's invalidation tracker. Its Callable runs the query on each refresh while the LiveData
 * is observed, and the pooled statement stays acquired until that Callable is finalized.
 * getCarByKey instead runs once, synchronously and off the main thread, and releases its statement
 * at once. Every mapping resolves column indexes by name, null-checks the String columns and reads
 * the int and float columns directly.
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
public final class CarDaoImpl2 implements CarDao2 {
  // Database that every query, main-thread check and invalidation tracker call in this class goes
  // through; set once by the constructor.
  private final RoomDatabase __db;

  public CarDaoImpl2(RoomDatabase __db) {
    this.__db = __db;
  }

  // Returns an empty list: the row mappings below read only String, int and float columns, with no
  // converter step.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }

  @Override
  public LiveData<List<Car>> getAllCars() {
    // The SQL that actually runs is this string, not the annotation on CarDao2, so a query change
    // has to be made in both places to stay consistent.
    final String _sql = "SELECT * FROM CarsSelectView ORDER BY userAlias";
    // Borrows a pooled query object with zero bind slots; it is not released after the first run
    // because every refresh of the LiveData executes it again.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // The LiveData re-runs call() whenever the tracker reports CarsSelectView changed while it has
    // active observers; false means each run is not wrapped in a transaction.
    return __db.getInvalidationTracker().createLiveData(new String[] {"CarsSelectView"}, false, new Callable<List<Car>>() {
      @Override
      public List<Car> call() throws Exception {
        // false skips copying the cursor into memory first, and null passes no cancellation
        // signal.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Indexes are resolved by name once per run, so column order in CarsSelectView does not
          // matter, but a missing or renamed column throws here before any row is read, and the
          // finally below still closes the cursor.
          final int _cursorIndexOfKey = CursorUtil.getColumnIndexOrThrow(_cursor, "carKey");
          final int _cursorIndexOfIdentId = CursorUtil.getColumnIndexOrThrow(_cursor, "carIdentId");
          final int _cursorIndexOfDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "carDescription");
          final int _cursorIndexOfOwnerUserKey = CursorUtil.getColumnIndexOrThrow(_cursor, "carOwnerUserKey");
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
          // Presized to the cursor's row count; with no rows the LiveData gets an empty list, not
          // null.
          final List<Car> _result = new ArrayList<Car>(_cursor.getCount());
          // moveToNext starts before the first row, so the loop visits each row once in query
          // order, here sorted by userAlias.
          while(_cursor.moveToNext()) {
            final Car _item;
            _item = new Car();
            // Each String column maps SQL NULL to Java null explicitly instead of relying on
            // getString for null values.
            if (_cursor.isNull(_cursorIndexOfKey)) {
              _item.key = null;
            } else {
              _item.key = _cursor.getString(_cursorIndexOfKey);
            }
            if (_cursor.isNull(_cursorIndexOfIdentId)) {
              _item.identId = null;
            } else {
              _item.identId = _cursor.getString(_cursorIndexOfIdentId);
            }
            if (_cursor.isNull(_cursorIndexOfDescription)) {
              _item.description = null;
            } else {
              _item.description = _cursor.getString(_cursorIndexOfDescription);
            }
            if (_cursor.isNull(_cursorIndexOfOwnerUserKey)) {
              _item.ownerUserKey = null;
            } else {
              _item.ownerUserKey = _cursor.getString(_cursorIndexOfOwnerUserKey);
            }
            if (_cursor.isNull(_cursorIndexOfPictureThumbUrl)) {
              _item.pictureThumbUrl = null;
            } else {
              _item.pictureThumbUrl = _cursor.getString(_cursorIndexOfPictureThumbUrl);
            }
            // The int and float columns skip the null check, so these Car fields always receive a
            // number rather than null.
            _item.pictureThumbHeight = _cursor.getInt(_cursorIndexOfPictureThumbHeight);
            _item.pictureThumbWidth = _cursor.getInt(_cursorIndexOfPictureThumbWidth);
            if (_cursor.isNull(_cursorIndexOfPictureUrl)) {
              _item.pictureUrl = null;
            } else {
              _item.pictureUrl = _cursor.getString(_cursorIndexOfPictureUrl);
            }
            _item.pictureHeight = _cursor.getInt(_cursorIndexOfPictureHeight);
            _item.pictureWidth = _cursor.getInt(_cursorIndexOfPictureWidth);
            // getFloat narrows the stored value to single precision before it reaches the Car.
            _item.emptyWeight = _cursor.getFloat(_cursorIndexOfEmptyWeight);
            if (_cursor.isNull(_cursorIndexOfUserKey)) {
              _item.userKey = null;
            } else {
              _item.userKey = _cursor.getString(_cursorIndexOfUserKey);
            }
            if (_cursor.isNull(_cursorIndexOfUserAlias)) {
              _item.userAlias = null;
            } else {
              _item.userAlias = _cursor.getString(_cursorIndexOfUserAlias);
            }
            if (_cursor.isNull(_cursorIndexOfUserFirstName)) {
              _item.userFirstName = null;
            } else {
              _item.userFirstName = _cursor.getString(_cursorIndexOfUserFirstName);
            }
            if (_cursor.isNull(_cursorIndexOfUserLastName)) {
              _item.userLastName = null;
            } else {
              _item.userLastName = _cursor.getString(_cursorIndexOfUserLastName);
            }
            _result.add(_item);
          }
          // This list becomes the LiveData's new value; a fresh list is built on every refresh
          // rather than the previous one being updated.
          return _result;
        } finally {
          // Closed in finally on every run, including when a column lookup throws; the statement
          // is kept for the next refresh.
          _cursor.close();
        }
      }

      // Releases the pooled statement only when the garbage collector finalizes this Callable,
      // after the LiveData holding it is unreachable; releasing sooner would hand the object back
      // to the pool while later refreshes still use it.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  @Override
  public LiveData<List<Car>> getCarsByOwner(String ownerKey) {
    final String _sql = "SELECT * FROM CarsSelectView WHERE carOwnerUserKey = ?";
    // One bind slot, filled once here, so every refresh of the returned LiveData queries the same
    // owner key.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    // SQLite bind indexes start at 1.
    int _argIndex = 1;
    // A null ownerKey binds SQL NULL, and carOwnerUserKey = NULL is never true, so the LiveData
    // then emits an empty list.
    if (ownerKey == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, ownerKey);
    }
    // Same tracking, mapping and statement lifetime as getAllCars; with no ORDER BY the rows come
    // back in whatever order SQLite yields.
    return __db.getInvalidationTracker().createLiveData(new String[] {"CarsSelectView"}, false, new Callable<List<Car>>() {
      @Override
      public List<Car> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Column indexes are looked up again on each refresh, since each run gets a new cursor.
          final int _cursorIndexOfKey = CursorUtil.getColumnIndexOrThrow(_cursor, "carKey");
          final int _cursorIndexOfIdentId = CursorUtil.getColumnIndexOrThrow(_cursor, "carIdentId");
          final int _cursorIndexOfDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "carDescription");
          final int _cursorIndexOfOwnerUserKey = CursorUtil.getColumnIndexOrThrow(_cursor, "carOwnerUserKey");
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
          // Each Car added here has ownerUserKey equal to the bound key, since the WHERE clause
          // matched on that column.
          final List<Car> _result = new ArrayList<Car>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final Car _item;
            _item = new Car();
            if (_cursor.isNull(_cursorIndexOfKey)) {
              _item.key = null;
            } else {
              _item.key = _cursor.getString(_cursorIndexOfKey);
            }
            if (_cursor.isNull(_cursorIndexOfIdentId)) {
              _item.identId = null;
            } else {
              _item.identId = _cursor.getString(_cursorIndexOfIdentId);
            }
            if (_cursor.isNull(_cursorIndexOfDescription)) {
              _item.description = null;
            } else {
              _item.description = _cursor.getString(_cursorIndexOfDescription);
            }
            if (_cursor.isNull(_cursorIndexOfOwnerUserKey)) {
              _item.ownerUserKey = null;
            } else {
              _item.ownerUserKey = _cursor.getString(_cursorIndexOfOwnerUserKey);
            }
            if (_cursor.isNull(_cursorIndexOfPictureThumbUrl)) {
              _item.pictureThumbUrl = null;
            } else {
              _item.pictureThumbUrl = _cursor.getString(_cursorIndexOfPictureThumbUrl);
            }
            _item.pictureThumbHeight = _cursor.getInt(_cursorIndexOfPictureThumbHeight);
            _item.pictureThumbWidth = _cursor.getInt(_cursorIndexOfPictureThumbWidth);
            if (_cursor.isNull(_cursorIndexOfPictureUrl)) {
              _item.pictureUrl = null;
            } else {
              _item.pictureUrl = _cursor.getString(_cursorIndexOfPictureUrl);
            }
            _item.pictureHeight = _cursor.getInt(_cursorIndexOfPictureHeight);
            _item.pictureWidth = _cursor.getInt(_cursorIndexOfPictureWidth);
            _item.emptyWeight = _cursor.getFloat(_cursorIndexOfEmptyWeight);
            if (_cursor.isNull(_cursorIndexOfUserKey)) {
              _item.userKey = null;
            } else {
              _item.userKey = _cursor.getString(_cursorIndexOfUserKey);
            }
            if (_cursor.isNull(_cursorIndexOfUserAlias)) {
              _item.userAlias = null;
            } else {
              _item.userAlias = _cursor.getString(_cursorIndexOfUserAlias);
            }
            if (_cursor.isNull(_cursorIndexOfUserFirstName)) {
              _item.userFirstName = null;
            } else {
              _item.userFirstName = _cursor.getString(_cursorIndexOfUserFirstName);
            }
            if (_cursor.isNull(_cursorIndexOfUserLastName)) {
              _item.userLastName = null;
            } else {
              _item.userLastName = _cursor.getString(_cursorIndexOfUserLastName);
            }
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      // As in getAllCars, the statement lives as long as this Callable and is released on
      // finalization.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  @Override
  public Car getCarByKey(String key) {
    final String _sql = "SELECT * FROM CarsSelectView WHERE carKey = ?";
    // Acquired and released within this one call, since the result is computed immediately rather
    // than through LiveData.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // A null key binds SQL NULL, which matches no row, so the method then returns null.
    if (key == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, key);
    }
    // Room throws here when called on the main thread unless the database was built to allow
    // main-thread queries, so callers need a background thread.
    __db.assertNotMainThread();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfKey = CursorUtil.getColumnIndexOrThrow(_cursor, "carKey");
      final int _cursorIndexOfIdentId = CursorUtil.getColumnIndexOrThrow(_cursor, "carIdentId");
      final int _cursorIndexOfDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "carDescription");
      final int _cursorIndexOfOwnerUserKey = CursorUtil.getColumnIndexOrThrow(_cursor, "carOwnerUserKey");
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
      final Car _result;
      // Only the first row is mapped: extra rows with the same carKey are ignored, and an empty
      // cursor leads to a null return.
      if(_cursor.moveToFirst()) {
        // The Car is filled by direct field assignment, so its fields must stay writable for this
        // mapping to compile.
        _result = new Car();
        if (_cursor.isNull(_cursorIndexOfKey)) {
          _result.key = null;
        } else {
          _result.key = _cursor.getString(_cursorIndexOfKey);
        }
        if (_cursor.isNull(_cursorIndexOfIdentId)) {
          _result.identId = null;
        } else {
          _result.identId = _cursor.getString(_cursorIndexOfIdentId);
        }
        if (_cursor.isNull(_cursorIndexOfDescription)) {
          _result.description = null;
        } else {
          _result.description = _cursor.getString(_cursorIndexOfDescription);
        }
        if (_cursor.isNull(_cursorIndexOfOwnerUserKey)) {
          _result.ownerUserKey = null;
        } else {
          _result.ownerUserKey = _cursor.getString(_cursorIndexOfOwnerUserKey);
        }
        if (_cursor.isNull(_cursorIndexOfPictureThumbUrl)) {
          _result.pictureThumbUrl = null;
        } else {
          _result.pictureThumbUrl = _cursor.getString(_cursorIndexOfPictureThumbUrl);
        }
        _result.pictureThumbHeight = _cursor.getInt(_cursorIndexOfPictureThumbHeight);
        _result.pictureThumbWidth = _cursor.getInt(_cursorIndexOfPictureThumbWidth);
        if (_cursor.isNull(_cursorIndexOfPictureUrl)) {
          _result.pictureUrl = null;
        } else {
          _result.pictureUrl = _cursor.getString(_cursorIndexOfPictureUrl);
        }
        _result.pictureHeight = _cursor.getInt(_cursorIndexOfPictureHeight);
        _result.pictureWidth = _cursor.getInt(_cursorIndexOfPictureWidth);
        _result.emptyWeight = _cursor.getFloat(_cursorIndexOfEmptyWeight);
        if (_cursor.isNull(_cursorIndexOfUserKey)) {
          _result.userKey = null;
        } else {
          _result.userKey = _cursor.getString(_cursorIndexOfUserKey);
        }
        if (_cursor.isNull(_cursorIndexOfUserAlias)) {
          _result.userAlias = null;
        } else {
          _result.userAlias = _cursor.getString(_cursorIndexOfUserAlias);
        }
        if (_cursor.isNull(_cursorIndexOfUserFirstName)) {
          _result.userFirstName = null;
        } else {
          _result.userFirstName = _cursor.getString(_cursorIndexOfUserFirstName);
        }
        if (_cursor.isNull(_cursorIndexOfUserLastName)) {
          _result.userLastName = null;
        } else {
          _result.userLastName = _cursor.getString(_cursorIndexOfUserLastName);
        }
      } else {
        _result = null;
      }
      return _result;
    } finally {
      // Closing and releasing in finally return the cursor and pooled statement even when mapping
      // throws; after release _statement must not be used again.
      _cursor.close();
      _statement.release();
    }
  }
}
