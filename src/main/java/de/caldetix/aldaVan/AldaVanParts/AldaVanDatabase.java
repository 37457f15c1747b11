/*
 * Declares the Room database that holds the firmware list table and hands out one shared instance,
 * built lazily with double-checked locking on the class.
 */
package de.caldetix.aldaVan.AldaVanParts;

import android.content.Context;

import androidx.room.Database;
import androidx.room.Room;
import androidx.room.RoomDatabase;

import app.aldavan.FirmwareDao;
import app.aldavan.FirmwareEntry;

/**
 * Room database of the level's firmware list, one instance per process.
 */
@Database(entities = {FirmwareEntry.class}, version = 1, exportSchema = false)
public abstract class AldaVanDatabase extends RoomDatabase {
    // volatile so that other threads see a fully built instance after the unsynchronized first
    // check.
    private static volatile AldaVanDatabase instance;

    public abstract FirmwareDao getFwItemDao();

    public static AldaVanDatabase getInstance(final Context context) {
        if (instance == null) {
            synchronized (AldaVanDatabase.class) {
                if (instance == null) {
                    // The application context avoids holding on to an activity. On a schema
                    // version change, the stored data is dropped instead of migrated.
                    instance = Room.databaseBuilder(context.getApplicationContext(), AldaVanDatabase.class, "aldaVan.db")
                            .fallbackToDestructiveMigration()
                            .build();
                }
            }
        }
        return instance;
    }
}
