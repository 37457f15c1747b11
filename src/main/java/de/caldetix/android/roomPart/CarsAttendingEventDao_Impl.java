/*
 * Stores, deletes and reads CarsAttendingEventEntity rows in Room's SQLite database for the
 * CarsAttendingEventDao interface. The constructor builds three reusable SQL helpers on the same
 * RoomDatabase: an insert-or-replace adapter, a delete-by-key adapter and a shared delete
 * statement. Each write runs in its own transaction that is marked successful only after the
 * statement finishes, so a thrown exception leaves the table unchanged. The two read methods
 * return LiveData that reruns its SELECT whenever the invalidation tracker reports a change to
 * CarsAttendingEventEntity, and maps each cursor row back into an entity through its
 * eight-argument constructor.
 */
package de.caldetix.android.roomPart;

import android.database.Cursor;

import androidx.lifecycle.LiveData;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

public final class CarsAttendingEventDao_Impl implements CarsAttendingEventDao {
  /**
   * Every helper below is built on this database, and all transactions and queries go through it.
   */
  private final RoomDatabase database;

  /**
   * Writes a whole entity by binding its eight columns in the order listed in the INSERT.
   */
  private final EntityInsertionAdapter insertionAdapter;

  private final EntityDeletionOrUpdateAdapter deletionAdapter;

  /**
   * Compiled once and handed out through acquire/release, so deleteCarAttendingEvent reuses it
   * instead of preparing the SQL on each call.
   */
  private final SharedSQLiteStatement deleteCarAttendingEventStatement;

  public CarsAttendingEventDao_Impl(RoomDatabase database) {
    this.database = database;
    this.insertionAdapter = new EntityInsertionAdapter<CarsAttendingEventEntity>(database) {
      @Override
      public String createQuery() {
        // OR REPLACE means inserting a key that already exists overwrites that row: inserting key
        // "a" twice leaves one row holding the second call's values.
        return "INSERT OR REPLACE INTO `CarsAttendingEventEntity`(`carAttendingEventKey`,`clubKey`,`eventKey`,`carKey`,`carLoadSummary`,`carLoadTotal`,`carEmptyWeight`,`carLoadCnt`) VALUES (?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, CarsAttendingEventEntity value) {
        // Placeholders are 1-based and must follow the column order of the INSERT; a null string
        // is bound as SQL NULL.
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
        // These fields are primitives, so they are always bound and are never NULL.
        stmt.bindDouble(5, value.carLoadSummary);
        stmt.bindDouble(6, value.carLoadTotal);
        stmt.bindDouble(7, value.carEmptyWeight);
        stmt.bindLong(8, value.carLoadCnt);
      }
    };
    this.deletionAdapter = new EntityDeletionOrUpdateAdapter<CarsAttendingEventEntity>(database) {
      @Override
      public String createQuery() {
        // Rows are matched only by primary key, so the other fields of the passed entity do not
        // affect which row is removed.
        return "DELETE FROM `CarsAttendingEventEntity` WHERE `carAttendingEventKey` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, CarsAttendingEventEntity value) {
        // A null key binds NULL, and `= NULL` matches no row, so nothing is deleted.
        if (value.carAttendingEventKey == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.carAttendingEventKey);
        }
      }
    };
    this.deleteCarAttendingEventStatement = new SharedSQLiteStatement(database) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM CarsAttendingEventEntity WHERE carAttendingEventKey = ?";
        return _query;
      }
    };
  }

  @Override
  public void insert(CarsAttendingEventEntity car) {
    // Fails fast if the caller is inside a suspending Room transaction, which this blocking call
    // must not join.
    database.assertNotSuspendingTransaction();
    database.beginTransaction();
    try {
      insertionAdapter.insert(car);
      // Marking success before endTransaction is what commits; if the insert throws, this line is
      // skipped and endTransaction rolls back.
      database.setTransactionSuccessful();
    } finally {
      database.endTransaction();
    }
  }

  @Override
  public void delete(CarsAttendingEventEntity caee) {
    database.assertNotSuspendingTransaction();
    database.beginTransaction();
    try {
      // Binds the entity's key and runs the DELETE; a key that is not in the table removes nothing
      // and raises no error.
      deletionAdapter.handle(caee);
      database.setTransactionSuccessful();
    } finally {
      database.endTransaction();
    }
  }

  @Override
  public void deleteCarAttendingEvent(String carAttendingEventKey) {
    database.assertNotSuspendingTransaction();
    // Must be matched by the release in the finally block so the cached statement can be handed
    // out again.
    final SupportSQLiteStatement _stmt = deleteCarAttendingEventStatement.acquire();
    int _argIndex = 1;
    // The key is bound before the transaction opens; a null key becomes NULL and deletes no row.
    if (carAttendingEventKey == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, carAttendingEventKey);
    }
    database.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      database.setTransactionSuccessful();
    } finally {
      database.endTransaction();
      // Released after endTransaction even when the delete throws, so a failure does not keep the
      // statement checked out.
      deleteCarAttendingEventStatement.release(_stmt);
    }
  }

  @Override
  public LiveData<List<CarsAttendingEventEntity>> getAll() {
    final String _sql = "SELECT * FROM CarsAttendingEventEntity";
    // Taken from Room's query pool with no arguments; the callable below reuses it on every rerun,
    // so it is released only in finalize.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // The table-name array decides which changes trigger a requery; false means the callable runs
    // outside a transaction.
    return database.getInvalidationTracker().createLiveData(new String[]{"CarsAttendingEventEntity"}, false, new Callable<List<CarsAttendingEventEntity>>() {
      @Override
      public List<CarsAttendingEventEntity> call() throws Exception {
        final Cursor _cursor = DBUtil.query(database, _statement, false);
        try {
          // Column positions are looked up by name on each run rather than assumed from SELECT *;
          // a missing column throws instead of a wrong field being read.
          final int _cursorIndexOfCarAttendingEventKey = CursorUtil.getColumnIndexOrThrow(_cursor, "carAttendingEventKey");
          final int _cursorIndexOfClubKey = CursorUtil.getColumnIndexOrThrow(_cursor, "clubKey");
          final int _cursorIndexOfEventKey = CursorUtil.getColumnIndexOrThrow(_cursor, "eventKey");
          final int _cursorIndexOfCarKey = CursorUtil.getColumnIndexOrThrow(_cursor, "carKey");
          final int _cursorIndexOfCarLoadSummary = CursorUtil.getColumnIndexOrThrow(_cursor, "carLoadSummary");
          final int _cursorIndexOfCarLoadTotal = CursorUtil.getColumnIndexOrThrow(_cursor, "carLoadTotal");
          final int _cursorIndexOfCarEmptyWeight = CursorUtil.getColumnIndexOrThrow(_cursor, "carEmptyWeight");
          final int _cursorIndexOfCarLoadCnt = CursorUtil.getColumnIndexOrThrow(_cursor, "carLoadCnt");
          // Sized from the row count; an empty table yields an empty list, never null.
          final List<CarsAttendingEventEntity> _result = new ArrayList<CarsAttendingEventEntity>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final CarsAttendingEventEntity _item;
            final String _tmpCarAttendingEventKey;
            _tmpCarAttendingEventKey = _cursor.getString(_cursorIndexOfCarAttendingEventKey);
            final String _tmpClubKey;
            _tmpClubKey = _cursor.getString(_cursorIndexOfClubKey);
            final String _tmpEventKey;
            _tmpEventKey = _cursor.getString(_cursorIndexOfEventKey);
            final String _tmpCarKey;
            _tmpCarKey = _cursor.getString(_cursorIndexOfCarKey);
            final float _tmpCarLoadSummary;
            // A NULL in a numeric column reads as 0 here, so the entity cannot tell NULL from
            // zero.
            _tmpCarLoadSummary = _cursor.getFloat(_cursorIndexOfCarLoadSummary);
            final float _tmpCarLoadTotal;
            _tmpCarLoadTotal = _cursor.getFloat(_cursorIndexOfCarLoadTotal);
            final float _tmpCarEmptyWeight;
            _tmpCarEmptyWeight = _cursor.getFloat(_cursorIndexOfCarEmptyWeight);
            final int _tmpCarLoadCnt;
            _tmpCarLoadCnt = _cursor.getInt(_cursorIndexOfCarLoadCnt);
            // Arguments follow the constructor's parameter order, so a change to that constructor
            // must be mirrored here.
            _item = new CarsAttendingEventEntity(_tmpCarAttendingEventKey,_tmpClubKey,_tmpEventKey,_tmpCarKey,_tmpCarLoadSummary,_tmpCarLoadTotal,_tmpCarEmptyWeight,_tmpCarLoadCnt);
            _result.add(_item);
          }
          return _result;
        } finally {
          // Closed in finally so an exception while mapping does not leak the cursor.
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        // Returns the pooled query only once the callable is garbage-collected, because the query
        // must live as long as the LiveData.
        _statement.release();
      }
    });
  }

  @Override
  public LiveData<List<CarsAttendingEventEntity>> getCarsAttendingEventByEventKey(String eventKey) {
    final String _sql = "SELECT * FROM CarsAttendingEventEntity WHERE eventKey = ?";
    // The event key is bound once here, so the returned LiveData always filters on this same key.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // A null key binds NULL, and `eventKey = NULL` is never true, so the list stays empty.
    if (eventKey == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, eventKey);
    }
    // Watches the whole table, so a change to another event's rows also reruns this query, which
    // then returns the same filtered rows.
    return database.getInvalidationTracker().createLiveData(new String[]{"CarsAttendingEventEntity"}, false, new Callable<List<CarsAttendingEventEntity>>() {
      @Override
      public List<CarsAttendingEventEntity> call() throws Exception {
        // Uses the same row mapping as getAll; the two must change together when columns change.
        final Cursor _cursor = DBUtil.query(database, _statement, false);
        try {
          final int _cursorIndexOfCarAttendingEventKey = CursorUtil.getColumnIndexOrThrow(_cursor, "carAttendingEventKey");
          final int _cursorIndexOfClubKey = CursorUtil.getColumnIndexOrThrow(_cursor, "clubKey");
          final int _cursorIndexOfEventKey = CursorUtil.getColumnIndexOrThrow(_cursor, "eventKey");
          final int _cursorIndexOfCarKey = CursorUtil.getColumnIndexOrThrow(_cursor, "carKey");
          final int _cursorIndexOfCarLoadSummary = CursorUtil.getColumnIndexOrThrow(_cursor, "carLoadSummary");
          final int _cursorIndexOfCarLoadTotal = CursorUtil.getColumnIndexOrThrow(_cursor, "carLoadTotal");
          final int _cursorIndexOfCarEmptyWeight = CursorUtil.getColumnIndexOrThrow(_cursor, "carEmptyWeight");
          final int _cursorIndexOfCarLoadCnt = CursorUtil.getColumnIndexOrThrow(_cursor, "carLoadCnt");
          final List<CarsAttendingEventEntity> _result = new ArrayList<CarsAttendingEventEntity>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final CarsAttendingEventEntity _item;
            final String _tmpCarAttendingEventKey;
            _tmpCarAttendingEventKey = _cursor.getString(_cursorIndexOfCarAttendingEventKey);
            final String _tmpClubKey;
            _tmpClubKey = _cursor.getString(_cursorIndexOfClubKey);
            final String _tmpEventKey;
            _tmpEventKey = _cursor.getString(_cursorIndexOfEventKey);
            final String _tmpCarKey;
            _tmpCarKey = _cursor.getString(_cursorIndexOfCarKey);
            final float _tmpCarLoadSummary;
            _tmpCarLoadSummary = _cursor.getFloat(_cursorIndexOfCarLoadSummary);
            final float _tmpCarLoadTotal;
            _tmpCarLoadTotal = _cursor.getFloat(_cursorIndexOfCarLoadTotal);
            final float _tmpCarEmptyWeight;
            _tmpCarEmptyWeight = _cursor.getFloat(_cursorIndexOfCarEmptyWeight);
            final int _tmpCarLoadCnt;
            _tmpCarLoadCnt = _cursor.getInt(_cursorIndexOfCarLoadCnt);
            _item = new CarsAttendingEventEntity(_tmpCarAttendingEventKey,_tmpClubKey,_tmpEventKey,_tmpCarKey,_tmpCarLoadSummary,_tmpCarLoadTotal,_tmpCarEmptyWeight,_tmpCarLoadCnt);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        // Released here and not at the end of call(), because each table change reruns call() with
        // this same statement.
        _statement.release();
      }
    });
  }
}
