/*
 * Supplies Room with the open helper, invalidation tracker and DAO for the firmware database. On
 * first creation it builds AldaVanFwItemEntity and stores the fixed identity hash that
 * RoomOpenHelper compares on later opens. Schema validation always passes. The firmware DAO is
 * created once per database and then reused.
 */
package de.caldetix.aldaVan.AldaVanParts;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import app.aldavan.FirmwareDao;
import app.aldavan.FirmwareDaoImpl;

/**
 * Room implementation of AldaVanDatabase, written by hand as no annotation processor runs.
 */
public final class AldaVanDatabase_Impl extends AldaVanDatabase {
  private volatile FirmwareDao _firmwareDao;

  @Override
  protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
    // Delegate version 1 matches the version declared in the @Database annotation of
    // AldaVanDatabase.
    final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(1) {
      @Override
      public void createAllTables(SupportSQLiteDatabase _db) {
        // key is INTEGER NOT NULL because FirmwareEntry.key is a primitive int; the other columns
        // allow NULL.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `AldaVanFwItemEntity` (`key` INTEGER NOT NULL, `versionNr` TEXT, `releaseDate` TEXT, `deviceID` TEXT, `releaseTitle` TEXT, `releaseNote` TEXT, `fileName` TEXT, PRIMARY KEY(`key`))");
        _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // This hash must equal the identity hash passed to RoomOpenHelper below, since Room
        // compares the stored value when it opens the file.
        _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'aldavan-fw-1')");
      }

      @Override
      public void dropAllTables(SupportSQLiteDatabase _db) {
        // Used when Room rebuilds the schema, for example under the destructive migration set in
        // AldaVanDatabase.
        _db.execSQL("DROP TABLE IF EXISTS `AldaVanFwItemEntity`");
      }

      @Override
      protected void onCreate(SupportSQLiteDatabase _db) {
        if (mCallbacks != null) {
          for (int _i = 0; _i < mCallbacks.size(); _i++) {
            mCallbacks.get(_i).onCreate(_db);
          }
        }
      }

      @Override
      public void onOpen(SupportSQLiteDatabase _db) {
        // The opened database is stored for RoomDatabase, and change tracking starts on it before
        // the user callbacks run.
        mDatabase = _db;
        internalInitInvalidationTracker(_db);
        if (mCallbacks != null) {
          for (int _i = 0; _i < mCallbacks.size(); _i++) {
            mCallbacks.get(_i).onOpen(_db);
          }
        }
      }

      @Override
      protected RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase _db) {
        // The schema is always reported valid, so existing tables are not checked against
        // FirmwareEntry.
        return new RoomOpenHelper.ValidationResult(true, null);
      }
    }, "aldavan-fw-1", "aldavan-fw-1");
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(configuration.context)
        .name(configuration.name)
        .callback(_openCallback)
        .build();
    return configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
  }

  @Override
  protected InvalidationTracker createInvalidationTracker() {
    // There are no shadow tables and no views; only AldaVanFwItemEntity is tracked for change
    // notifications.
    return new InvalidationTracker(this, new HashMap<String, String>(0), new HashMap<String, Set<String>>(0), "AldaVanFwItemEntity");
  }

  @Override
  public void clearAllTables() {
    // assertNotMainThread throws when this is called on the main thread.
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      super.beginTransaction();
      _db.execSQL("DELETE FROM `AldaVanFwItemEntity`");
      super.setTransactionSuccessful();
    } finally {
      super.endTransaction();
      // After the delete, a WAL checkpoint and VACUUM shrink the file. VACUUM is skipped while an
      // outer transaction is still open, because it cannot run inside one.
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  @Override
  protected Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
    final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
    _typeConvertersMap.put(FirmwareDao.class, FirmwareDaoImpl.getRequiredConverters());
    return _typeConvertersMap;
  }

  @Override
  public FirmwareDao getFwItemDao() {
    // The volatile field lets later calls return without taking the lock once the DAO exists.
    if (_firmwareDao != null) {
      return _firmwareDao;
    }
    synchronized (this) {
      if (_firmwareDao == null) {
        _firmwareDao = new FirmwareDaoImpl(this);
      }
      return _firmwareDao;
    }
  }
}
