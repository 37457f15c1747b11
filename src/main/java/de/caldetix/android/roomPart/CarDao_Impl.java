/*
 * Implements CarDao for CarEntity rows in the Room database. It offers one insert-or-replace, one
 * delete by carKey, and three reads that turn whole rows back into CarEntity objects. The
 * constructor prepares the write statements once, and each write runs inside a transaction that
 * commits only if the statement finishes. Each read takes a pooled query, binds its argument,
 * walks the cursor and frees both in finally. The reads share one row-to-object mapping, in which
 * carId is set after construction because the constructor takes no carId. Every call blocks and is
 * refused inside a suspending transaction.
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

/**
 * Holds only the database and two reusable write statements. No query result is kept between
 * calls, so every read goes to the database.
 */
public final class CarDao_Impl implements CarDao {
  /**
   * Database used for every transaction, for the not-suspending check and for all queries.
   */
  private final RoomDatabase __db;

  /**
   * Builds and binds the insert statement for a CarEntity. It is created once here and reused by
   * insert.
   */
  private final EntityInsertionAdapter __insertionAdapterOfCarEntity;

  /**
   * One compiled DELETE shared by all deleteById calls. acquire hands it out and release gives it
   * back, so every acquire needs a matching release.
   */
  private final SharedSQLiteStatement __preparedStmtOfDeleteById;

  public CarDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    // The column list in createQuery fixes the placeholder order, so bind must use position 1 for
    // carKey through 14 for doesCountWeight. Adding a column means changing both together.
    this.__insertionAdapterOfCarEntity = new EntityInsertionAdapter<CarEntity>(__db) {
      @Override
      public String createQuery() {
        // OR REPLACE makes this an upsert. A row whose carKey, the primary key, already exists is
        // removed and the new values are written, so inserting the same car twice leaves one row
        // holding the later values.
        return "INSERT OR REPLACE INTO `CarEntity`(`carKey`,`carId`,`carDescription`,`carOwnerUserKey`,`carCreatorUserKey`,`emptyWeight`,`pictureUrl`,`pictureHeight`,`pictureWidth`,`pictureThumbUrl`,`pictureThumbHeight`,`pictureThumbWidth`,`carIdentId`,`doesCountWeight`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, CarEntity value) {
        // A null String field is bound as SQL NULL through bindNull, and only a non-null value
        // goes to bindString. The same pattern repeats for every String column.
        if (value.carKey == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.carKey);
        }
        if (value.carId == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.carId);
        }
        if (value.carDescription == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.carDescription);
        }
        if (value.carOwnerUserKey == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.carOwnerUserKey);
        }
        if (value.carCreatorUserKey == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.carCreatorUserKey);
        }
        // Primitive fields can't be null, so they are bound directly. The float emptyWeight widens
        // to double for bindDouble.
        stmt.bindDouble(6, value.emptyWeight);
        if (value.pictureUrl == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.pictureUrl);
        }
        stmt.bindLong(8, value.pictureHeight);
        stmt.bindLong(9, value.pictureWidth);
        if (value.pictureThumbUrl == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.pictureThumbUrl);
        }
        stmt.bindLong(11, value.pictureThumbHeight);
        // The field pictureThumbWeight fills placeholder 12, which is the pictureThumbWidth
        // column, matching the @ColumnInfo name on the entity.
        stmt.bindLong(12, value.pictureThumbWeight);
        if (value.carIdentId == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindString(13, value.carIdentId);
        }
        // doesCountWeight is stored as an integer: 1 means counted and 0 means not, as the entity
        // describes.
        stmt.bindLong(14, value.doesCountWeight);
      }
    };
    // Single-parameter delete keyed on the primary key, so it removes at most one row.
    this.__preparedStmtOfDeleteById = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM CarEntity WHERE carKey = ?";
        return _query;
      }
    };
  }

  @Override
  public void insert(CarEntity car) {
    // Room's guard against running this blocking call inside a suspending transaction; it throws
    // instead.
    __db.assertNotSuspendingTransaction();
    // If the insert throws, setTransactionSuccessful is skipped and endTransaction in finally
    // rolls the work back, so no partial write is committed.
    __db.beginTransaction();
    try {
      __insertionAdapterOfCarEntity.insert(car);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteById(String carKey) {
    __db.assertNotSuspendingTransaction();
    // The statement is acquired before the transaction and released only in finally, after
    // endTransaction. This way the shared statement goes back to Room even when the delete throws.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteById.acquire();
    int _argIndex = 1;
    // A null key binds NULL. In SQL, carKey = NULL is never true, so nothing is deleted.
    if (carKey == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, carKey);
    }
    __db.beginTransaction();
    try {
      // Deleting a key that has no row is not an error: zero rows are affected and the transaction
      // still commits.
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteById.release(_stmt);
    }
  }

  @Override
  public List<CarEntity> getAll() {
    final String _sql = "SELECT * FROM CarEntity";
    // Pooled query object with zero arguments. It is released in finally so the pool gets it back.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false);
    try {
      // Column positions are looked up by name once per call, not once per row. A missing column
      // throws before any row is read.
      final int _cursorIndexOfCarKey = CursorUtil.getColumnIndexOrThrow(_cursor, "carKey");
      final int _cursorIndexOfCarId = CursorUtil.getColumnIndexOrThrow(_cursor, "carId");
      final int _cursorIndexOfCarDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "carDescription");
      final int _cursorIndexOfCarOwnerUserKey = CursorUtil.getColumnIndexOrThrow(_cursor, "carOwnerUserKey");
      final int _cursorIndexOfCarCreatorUserKey = CursorUtil.getColumnIndexOrThrow(_cursor, "carCreatorUserKey");
      final int _cursorIndexOfEmptyWeight = CursorUtil.getColumnIndexOrThrow(_cursor, "emptyWeight");
      final int _cursorIndexOfPictureUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "pictureUrl");
      final int _cursorIndexOfPictureHeight = CursorUtil.getColumnIndexOrThrow(_cursor, "pictureHeight");
      final int _cursorIndexOfPictureWidth = CursorUtil.getColumnIndexOrThrow(_cursor, "pictureWidth");
      final int _cursorIndexOfPictureThumbUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "pictureThumbUrl");
      final int _cursorIndexOfPictureThumbHeight = CursorUtil.getColumnIndexOrThrow(_cursor, "pictureThumbHeight");
      final int _cursorIndexOfPictureThumbWeight = CursorUtil.getColumnIndexOrThrow(_cursor, "pictureThumbWidth");
      final int _cursorIndexOfCarIdentId = CursorUtil.getColumnIndexOrThrow(_cursor, "carIdentId");
      final int _cursorIndexOfDoesCountWeight = CursorUtil.getColumnIndexOrThrow(_cursor, "doesCountWeight");
      // The list is sized from the row count. An empty table gives an empty list, never null.
      final List<CarEntity> _result = new ArrayList<CarEntity>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final CarEntity _item;
        final String _tmpCarKey;
        _tmpCarKey = _cursor.getString(_cursorIndexOfCarKey);
        final String _tmpCarDescription;
        _tmpCarDescription = _cursor.getString(_cursorIndexOfCarDescription);
        final String _tmpCarOwnerUserKey;
        _tmpCarOwnerUserKey = _cursor.getString(_cursorIndexOfCarOwnerUserKey);
        final String _tmpCarCreatorUserKey;
        _tmpCarCreatorUserKey = _cursor.getString(_cursorIndexOfCarCreatorUserKey);
        final float _tmpEmptyWeight;
        _tmpEmptyWeight = _cursor.getFloat(_cursorIndexOfEmptyWeight);
        final String _tmpPictureUrl;
        _tmpPictureUrl = _cursor.getString(_cursorIndexOfPictureUrl);
        final int _tmpPictureHeight;
        _tmpPictureHeight = _cursor.getInt(_cursorIndexOfPictureHeight);
        final int _tmpPictureWidth;
        _tmpPictureWidth = _cursor.getInt(_cursorIndexOfPictureWidth);
        final String _tmpPictureThumbUrl;
        _tmpPictureThumbUrl = _cursor.getString(_cursorIndexOfPictureThumbUrl);
        final int _tmpPictureThumbHeight;
        _tmpPictureThumbHeight = _cursor.getInt(_cursorIndexOfPictureThumbHeight);
        final int _tmpPictureThumbWeight;
        _tmpPictureThumbWeight = _cursor.getInt(_cursorIndexOfPictureThumbWeight);
        final String _tmpCarIdentId;
        _tmpCarIdentId = _cursor.getString(_cursorIndexOfCarIdentId);
        final int _tmpDoesCountWeight;
        _tmpDoesCountWeight = _cursor.getInt(_cursorIndexOfDoesCountWeight);
        // The constructor takes every column except carId, so carId is read and assigned right
        // after.
        _item = new CarEntity(_tmpCarKey,_tmpCarDescription,_tmpCarOwnerUserKey,_tmpCarCreatorUserKey,_tmpEmptyWeight,_tmpPictureUrl,_tmpPictureHeight,_tmpPictureWidth,_tmpPictureThumbUrl,_tmpPictureThumbHeight,_tmpPictureThumbWeight,_tmpCarIdentId,_tmpDoesCountWeight);
        _item.carId = _cursor.getString(_cursorIndexOfCarId);
        _result.add(_item);
      }
      return _result;
    } finally {
      // The cursor is closed before the query object goes back to the pool.
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<CarEntity> getCarsForUserKey(String userKey) {
    // Filters on the owner column, not the creator column.
    final String _sql = "SELECT * FROM CarEntity WHERE carOwnerUserKey = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // A null userKey binds NULL. Since = NULL matches no row, the result is then an empty list.
    if (userKey == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, userKey);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false);
    try {
      final int _cursorIndexOfCarKey = CursorUtil.getColumnIndexOrThrow(_cursor, "carKey");
      final int _cursorIndexOfCarId = CursorUtil.getColumnIndexOrThrow(_cursor, "carId");
      final int _cursorIndexOfCarDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "carDescription");
      final int _cursorIndexOfCarOwnerUserKey = CursorUtil.getColumnIndexOrThrow(_cursor, "carOwnerUserKey");
      final int _cursorIndexOfCarCreatorUserKey = CursorUtil.getColumnIndexOrThrow(_cursor, "carCreatorUserKey");
      final int _cursorIndexOfEmptyWeight = CursorUtil.getColumnIndexOrThrow(_cursor, "emptyWeight");
      final int _cursorIndexOfPictureUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "pictureUrl");
      final int _cursorIndexOfPictureHeight = CursorUtil.getColumnIndexOrThrow(_cursor, "pictureHeight");
      final int _cursorIndexOfPictureWidth = CursorUtil.getColumnIndexOrThrow(_cursor, "pictureWidth");
      final int _cursorIndexOfPictureThumbUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "pictureThumbUrl");
      final int _cursorIndexOfPictureThumbHeight = CursorUtil.getColumnIndexOrThrow(_cursor, "pictureThumbHeight");
      final int _cursorIndexOfPictureThumbWeight = CursorUtil.getColumnIndexOrThrow(_cursor, "pictureThumbWidth");
      final int _cursorIndexOfCarIdentId = CursorUtil.getColumnIndexOrThrow(_cursor, "carIdentId");
      final int _cursorIndexOfDoesCountWeight = CursorUtil.getColumnIndexOrThrow(_cursor, "doesCountWeight");
      final List<CarEntity> _result = new ArrayList<CarEntity>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final CarEntity _item;
        final String _tmpCarKey;
        _tmpCarKey = _cursor.getString(_cursorIndexOfCarKey);
        final String _tmpCarDescription;
        _tmpCarDescription = _cursor.getString(_cursorIndexOfCarDescription);
        final String _tmpCarOwnerUserKey;
        _tmpCarOwnerUserKey = _cursor.getString(_cursorIndexOfCarOwnerUserKey);
        final String _tmpCarCreatorUserKey;
        _tmpCarCreatorUserKey = _cursor.getString(_cursorIndexOfCarCreatorUserKey);
        final float _tmpEmptyWeight;
        _tmpEmptyWeight = _cursor.getFloat(_cursorIndexOfEmptyWeight);
        final String _tmpPictureUrl;
        _tmpPictureUrl = _cursor.getString(_cursorIndexOfPictureUrl);
        final int _tmpPictureHeight;
        _tmpPictureHeight = _cursor.getInt(_cursorIndexOfPictureHeight);
        final int _tmpPictureWidth;
        _tmpPictureWidth = _cursor.getInt(_cursorIndexOfPictureWidth);
        final String _tmpPictureThumbUrl;
        _tmpPictureThumbUrl = _cursor.getString(_cursorIndexOfPictureThumbUrl);
        final int _tmpPictureThumbHeight;
        _tmpPictureThumbHeight = _cursor.getInt(_cursorIndexOfPictureThumbHeight);
        final int _tmpPictureThumbWeight;
        _tmpPictureThumbWeight = _cursor.getInt(_cursorIndexOfPictureThumbWeight);
        final String _tmpCarIdentId;
        _tmpCarIdentId = _cursor.getString(_cursorIndexOfCarIdentId);
        final int _tmpDoesCountWeight;
        _tmpDoesCountWeight = _cursor.getInt(_cursorIndexOfDoesCountWeight);
        // The row mapping here is the same as in getAll and getCarById, so a schema change has to
        // be made in all three read methods.
        _item = new CarEntity(_tmpCarKey,_tmpCarDescription,_tmpCarOwnerUserKey,_tmpCarCreatorUserKey,_tmpEmptyWeight,_tmpPictureUrl,_tmpPictureHeight,_tmpPictureWidth,_tmpPictureThumbUrl,_tmpPictureThumbHeight,_tmpPictureThumbWeight,_tmpCarIdentId,_tmpDoesCountWeight);
        _item.carId = _cursor.getString(_cursorIndexOfCarId);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public CarEntity getCarById(String carKey) {
    // carKey is the primary key, so this query matches at most one row.
    final String _sql = "SELECT * FROM CarEntity WHERE carKey = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (carKey == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, carKey);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false);
    try {
      final int _cursorIndexOfCarKey = CursorUtil.getColumnIndexOrThrow(_cursor, "carKey");
      final int _cursorIndexOfCarId = CursorUtil.getColumnIndexOrThrow(_cursor, "carId");
      final int _cursorIndexOfCarDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "carDescription");
      final int _cursorIndexOfCarOwnerUserKey = CursorUtil.getColumnIndexOrThrow(_cursor, "carOwnerUserKey");
      final int _cursorIndexOfCarCreatorUserKey = CursorUtil.getColumnIndexOrThrow(_cursor, "carCreatorUserKey");
      final int _cursorIndexOfEmptyWeight = CursorUtil.getColumnIndexOrThrow(_cursor, "emptyWeight");
      final int _cursorIndexOfPictureUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "pictureUrl");
      final int _cursorIndexOfPictureHeight = CursorUtil.getColumnIndexOrThrow(_cursor, "pictureHeight");
      final int _cursorIndexOfPictureWidth = CursorUtil.getColumnIndexOrThrow(_cursor, "pictureWidth");
      final int _cursorIndexOfPictureThumbUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "pictureThumbUrl");
      final int _cursorIndexOfPictureThumbHeight = CursorUtil.getColumnIndexOrThrow(_cursor, "pictureThumbHeight");
      final int _cursorIndexOfPictureThumbWeight = CursorUtil.getColumnIndexOrThrow(_cursor, "pictureThumbWidth");
      final int _cursorIndexOfCarIdentId = CursorUtil.getColumnIndexOrThrow(_cursor, "carIdentId");
      final int _cursorIndexOfDoesCountWeight = CursorUtil.getColumnIndexOrThrow(_cursor, "doesCountWeight");
      final CarEntity _result;
      // Only the first row is mapped. When nothing matches, including a null carKey that binds
      // NULL, the method returns null instead of throwing.
      if(_cursor.moveToFirst()) {
        final String _tmpCarKey;
        _tmpCarKey = _cursor.getString(_cursorIndexOfCarKey);
        final String _tmpCarDescription;
        _tmpCarDescription = _cursor.getString(_cursorIndexOfCarDescription);
        final String _tmpCarOwnerUserKey;
        _tmpCarOwnerUserKey = _cursor.getString(_cursorIndexOfCarOwnerUserKey);
        final String _tmpCarCreatorUserKey;
        _tmpCarCreatorUserKey = _cursor.getString(_cursorIndexOfCarCreatorUserKey);
        final float _tmpEmptyWeight;
        _tmpEmptyWeight = _cursor.getFloat(_cursorIndexOfEmptyWeight);
        final String _tmpPictureUrl;
        _tmpPictureUrl = _cursor.getString(_cursorIndexOfPictureUrl);
        final int _tmpPictureHeight;
        _tmpPictureHeight = _cursor.getInt(_cursorIndexOfPictureHeight);
        final int _tmpPictureWidth;
        _tmpPictureWidth = _cursor.getInt(_cursorIndexOfPictureWidth);
        final String _tmpPictureThumbUrl;
        _tmpPictureThumbUrl = _cursor.getString(_cursorIndexOfPictureThumbUrl);
        final int _tmpPictureThumbHeight;
        _tmpPictureThumbHeight = _cursor.getInt(_cursorIndexOfPictureThumbHeight);
        final int _tmpPictureThumbWeight;
        _tmpPictureThumbWeight = _cursor.getInt(_cursorIndexOfPictureThumbWeight);
        final String _tmpCarIdentId;
        _tmpCarIdentId = _cursor.getString(_cursorIndexOfCarIdentId);
        final int _tmpDoesCountWeight;
        _tmpDoesCountWeight = _cursor.getInt(_cursorIndexOfDoesCountWeight);
        _result = new CarEntity(_tmpCarKey,_tmpCarDescription,_tmpCarOwnerUserKey,_tmpCarCreatorUserKey,_tmpEmptyWeight,_tmpPictureUrl,_tmpPictureHeight,_tmpPictureWidth,_tmpPictureThumbUrl,_tmpPictureThumbHeight,_tmpPictureThumbWeight,_tmpCarIdentId,_tmpDoesCountWeight);
        _result.carId = _cursor.getString(_cursorIndexOfCarId);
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
