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
import data.ClubMemberDao;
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

/**
 * Room database for the app. Get it through getInstance so the whole process shares one database
 * object.
 */
public abstract class AppDatabase extends RoomDatabase {

    private static AppDatabase instance;

    public abstract ClubDao2 getClubDao2();
    public abstract EventDao getEventDao();
    public abstract ClubMemberWriter getClubMemberWriter();
    public abstract ClubMemberViewDao getClubMemberViewDao();
    public abstract ClubMemberDao getClubMemberDao();
    public abstract CarDao2 getCarDao2();
    public abstract LocationDao getLocationDao();
    public abstract UserDao getUserDao();
    public abstract CarAttendingEventDao getCarAttendingEventDao();
    public abstract SyncDao getSyncDao();
    public abstract ClubMemberViewAllDao getClubMemberViewAllDao();
    public abstract CarAttendanceDao getCarAttendanceDao();

    public abstract EventQueryDao getEventQueryDao();
    public abstract ClubDao getClubDao();
    public abstract WeightSumDao getWeightSumDao();
    public abstract CarDao getCarDao();
    public abstract AttendingCarsDao getAttendingCarsDao();

    public abstract UserMessageViewDao getUserMessageViewDao();
    public abstract UserMessageStore getUserMessageStore();

    /**
     * The instance is built once under the class lock, and later calls return the same object. The
     * application context is used so the instance does not keep a caller's activity alive.
     */
    public static AppDatabase getInstance(Context context) {

        if ( instance == null ) {
            synchronized (AppDatabase.class) {
                if (instance == null) {
                    // If the schema version changes and no migration exists,
                    // fallbackToDestructiveMigration drops and recreates the tables, so all stored
                    // data is lost.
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
