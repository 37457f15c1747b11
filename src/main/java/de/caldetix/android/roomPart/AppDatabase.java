/*
 * Declares the app's Room database. Room generates the implementation, and each abstract method
 * hands out one DAO or view reader. getInstance lazily builds a single shared instance with
 * double-checked locking, so every caller in the process works on the same database file.
 */
package de.caldetix.android.roomPart;

import android.content.Context;

import androidx.room.Room;
import androidx.room.RoomDatabase;

import app.data.AttendingCarsDao;
import app.data.CarAttendanceDao;
import app.data.CarAttendingEventDao;
import app.data.CarDao;
import app.data.CarDao2;
import app.data.ClubDao;
import app.data.ClubDao2;
import app.data.ClubMemberViewAllDao;
import app.data.ClubMemberViewDao;
import app.data.ClubMemberWriter;
import app.data.EventDao;
import app.data.EventQueryDao;
import app.data.LocationDao;
import app.data.SyncDao;
import app.data.UserDao;
import app.data.UserMessageStore;
import app.data.UserMessageViewDao;
import app.data.WeightSumDao;

public abstract class AppDatabase extends RoomDatabase {

    /**
     * volatile so that a thread reading it outside the lock in getInstance sees a fully built
     * instance, not a half-published one.
     */
    private static volatile AppDatabase instance;

    public abstract ClubDao2 clubDao2();
    public abstract EventDao eventDao();
    public abstract ClubMemberWriter clubMemberWriter();
    public abstract ClubMemberViewDao clubMemberViewDao();
    public abstract CarDao2 carDao2();
    public abstract LocationDao locationDao();
    public abstract UserDao userDao();
    public abstract CarAttendingEventDao carAttendingEventDao();
    public abstract SyncDao syncDao();
    public abstract ClubMemberViewAllDao clubMemberViewAllDao();
    public abstract CarAttendanceDao carAttendanceDao();

    public abstract EventQueryDao eventQueryDao();
    public abstract ClubDao clubDao();
    public abstract WeightSumDao weightSumDao();
    public abstract CarDao carDao();
    public abstract AttendingCarsDao attendingCarsDao();

    public abstract UserMessageViewDao userMessageViewDao();
    public abstract UserMessageStore userMessageStore();
    public abstract CountryDao countryDao();
    public abstract ClubsViewDao clubsViewDao();

    public static AppDatabase getInstance(Context context) {

        // The first check skips the lock once the instance exists. The second, inside the lock,
        // stops two threads that both saw null from building two databases.
        if ( instance == null ) {
            synchronized (AppDatabase.class) {
                if (instance == null) {
                    // Uses the application context so the shared instance holds no activity. When
                    // the stored schema version has no migration path,
                    // fallbackToDestructiveMigration drops and recreates the tables in
                    // "freightweightDB", losing their rows.
                    instance = Room.databaseBuilder(context.getApplicationContext(),
                            AppDatabase.class, "freightweightDB")
                            .fallbackToDestructiveMigration()
                            .build();
                }
            }
        }
        return instance;
    }
}
