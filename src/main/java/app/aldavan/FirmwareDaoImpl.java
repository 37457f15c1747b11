/*
 * Stores and reads firmware entries in the AldaVanFwItemEntity table through Room. insert() binds
 * an entry's seven fields into an INSERT OR REPLACE statement inside a transaction.
 * queryByDevice() binds the device id into a SELECT and wraps it in LiveData from the invalidation
 * tracker, so the query reruns and observers get a fresh list after any write to that table,
 * including writes from insert(). Null string fields map to SQL NULL in both directions.
 */
package app.aldavan;

import android.database.Cursor;

import androidx.lifecycle.LiveData;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

public final class FirmwareDaoImpl implements FirmwareDao {
  private final RoomDatabase __db;

  /**
   * Compiles the INSERT once and reuses it; bind() fills the placeholders for each entry.
   */
  private final EntityInsertionAdapter<FirmwareEntry> __insertionAdapterOfFirmwareEntry;

  public FirmwareDaoImpl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfFirmwareEntry = new EntityInsertionAdapter<FirmwareEntry>(__db) {
      @Override
      public String createQuery() {
        // On a uniqueness conflict the existing row is replaced instead of the insert failing.
        return "INSERT OR REPLACE INTO `AldaVanFwItemEntity` (`key`,`versionNr`,`releaseDate`,`deviceID`,`releaseTitle`,`releaseNote`,`fileName`) VALUES (?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, FirmwareEntry value) {
        // Placeholders 1 to 7 follow the column order in createQuery(). key is a primitive and is
        // bound without a null check; the other six columns are null-checked.
        stmt.bindLong(1, value.key);
        if (value.versionNr == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.versionNr);
        }
        if (value.releaseDate == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.releaseDate);
        }
        if (value.deviceId == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.deviceId);
        }
        if (value.releaseTitle == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.releaseTitle);
        }
        if (value.releaseNote == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.releaseNote);
        }
        if (value.fileName == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.fileName);
        }
      }
    };
  }

  /**
   * No type converters are needed, since every column is a plain int or String.
   */
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }

  @Override
  public void insert(final FirmwareEntry fw) {
    // Room checks that this blocking call is not made inside a suspending transaction.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // endTransaction() sits in finally so it runs even when the insert throws. setTransactionSuccessful() is reached only
      // after a successful insert.
      __insertionAdapterOfFirmwareEntry.insert(fw);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public LiveData<List<FirmwareEntry>> queryByDevice(final String deviceId) {
    // Takes a pooled query with one argument slot. It is released in the Callable's finalize()
    // rather than after each run, because the LiveData reruns the same statement on every
    // invalidation.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM AldaVanFwItemEntity WHERE deviceID = ? ORDER BY releaseDate DESC", 1);
    int _argIndex = 1;
    // SQL's deviceID = NULL is never true, so a null deviceId yields an empty list.
    if (deviceId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, deviceId);
    }
    // The false flag marks the query as not running in a transaction. call() runs on Room's query
    // executor while the LiveData is active, and again after each change to the table.
    return __db.getInvalidationTracker().createLiveData(new String[]{"AldaVanFwItemEntity"}, false, new Callable<List<FirmwareEntry>>() {
      @Override
      public List<FirmwareEntry> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // getColumnIndexOrThrow throws IllegalArgumentException if a column is missing from the
          // result. The finally block below still closes the cursor in that case.
          final int _cursorIndexOfKey = CursorUtil.getColumnIndexOrThrow(_cursor, "key");
          final int _cursorIndexOfVersionNr = CursorUtil.getColumnIndexOrThrow(_cursor, "versionNr");
          final int _cursorIndexOfReleaseDate = CursorUtil.getColumnIndexOrThrow(_cursor, "releaseDate");
          final int _cursorIndexOfDeviceId = CursorUtil.getColumnIndexOrThrow(_cursor, "deviceID");
          final int _cursorIndexOfReleaseTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "releaseTitle");
          final int _cursorIndexOfReleaseNote = CursorUtil.getColumnIndexOrThrow(_cursor, "releaseNote");
          final int _cursorIndexOfFileName = CursorUtil.getColumnIndexOrThrow(_cursor, "fileName");
          // The list is presized to the cursor's row count.
          final List<FirmwareEntry> _result = new ArrayList<FirmwareEntry>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final FirmwareEntry _item;
            final int _tmpKey;
            // key is read back as an int, although insert() binds it with bindLong.
            _tmpKey = _cursor.getInt(_cursorIndexOfKey);
            final String _tmpVersionNr;
            if (_cursor.isNull(_cursorIndexOfVersionNr)) {
              _tmpVersionNr = null;
            } else {
              _tmpVersionNr = _cursor.getString(_cursorIndexOfVersionNr);
            }
            final String _tmpReleaseDate;
            if (_cursor.isNull(_cursorIndexOfReleaseDate)) {
              _tmpReleaseDate = null;
            } else {
              _tmpReleaseDate = _cursor.getString(_cursorIndexOfReleaseDate);
            }
            final String _tmpDeviceId;
            if (_cursor.isNull(_cursorIndexOfDeviceId)) {
              _tmpDeviceId = null;
            } else {
              _tmpDeviceId = _cursor.getString(_cursorIndexOfDeviceId);
            }
            final String _tmpReleaseTitle;
            if (_cursor.isNull(_cursorIndexOfReleaseTitle)) {
              _tmpReleaseTitle = null;
            } else {
              _tmpReleaseTitle = _cursor.getString(_cursorIndexOfReleaseTitle);
            }
            final String _tmpReleaseNote;
            if (_cursor.isNull(_cursorIndexOfReleaseNote)) {
              _tmpReleaseNote = null;
            } else {
              _tmpReleaseNote = _cursor.getString(_cursorIndexOfReleaseNote);
            }
            final String _tmpFileName;
            if (_cursor.isNull(_cursorIndexOfFileName)) {
              _tmpFileName = null;
            } else {
              _tmpFileName = _cursor.getString(_cursorIndexOfFileName);
            }
            // The argument order must match FirmwareEntry's constructor: key, versionNr,
            // releaseDate, deviceId, releaseTitle, releaseNote, fileName. This differs from the
            // order of the fields' assignments in FirmwareRepository.
            _item = new FirmwareEntry(_tmpKey, _tmpVersionNr, _tmpReleaseDate, _tmpDeviceId, _tmpReleaseTitle, _tmpReleaseNote, _tmpFileName);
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
}
