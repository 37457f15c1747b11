/*
 * Implements ClubDao2 over a RoomDatabase with two reusable adapters built in the constructor. One
 * binds a whole ClubEntity into an INSERT OR REPLACE on ClubEntity, and the other binds only its
 * clubKey into a DELETE. insert and delete each check they are off the main thread, then run their
 * adapter inside a transaction that commits only if the adapter returns normally.
 */
package app.data;

import androidx.room.RoomDatabase;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.Collections;
import java.util.List;

@SuppressWarnings({"unchecked", "deprecation"})
public final class ClubDaoImpl implements ClubDao2 {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<ClubEntity> __insertionAdapterOfClubEntity;

  private final EntityDeletionOrUpdateAdapter<ClubEntity> __deletionAdapterOfClubEntity;

  public ClubDaoImpl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfClubEntity = new EntityInsertionAdapter<ClubEntity>(__db) {
      @Override
      public String createQuery() {
        // OR REPLACE makes inserting an existing clubKey overwrite that row instead of failing;
        // bind indexes 1 to 5 follow this column list.
        return "INSERT OR REPLACE INTO `ClubEntity` (`clubKey`,`countryKey`,`clubName`,`editedByUserId`,`approved`) VALUES (?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, ClubEntity value) {
        if (value.clubKey == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.clubKey);
        }
        if (value.countryKey == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.countryKey);
        }
        if (value.clubName == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.clubName);
        }
        if (value.editedByUserId == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.editedByUserId);
        }
        // approved is stored as 1 for true and 0 for false.
        final int _tmp = value.approved ? 1 : 0;
        stmt.bindLong(5, _tmp);
      }
    };
    this.__deletionAdapterOfClubEntity = new EntityDeletionOrUpdateAdapter<ClubEntity>(__db) {
      @Override
      public String createQuery() {
        // Only clubKey is bound, so the other fields of the passed entity play no part in which
        // row is removed; a null clubKey deletes nothing.
        return "DELETE FROM `ClubEntity` WHERE `clubKey` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, ClubEntity value) {
        if (value.clubKey == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.clubKey);
        }
      }
    };
  }

  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }

  @Override
  public void delete(ClubEntity club) {
    __db.assertNotMainThread();
    __db.beginTransaction();
    try {
      __deletionAdapterOfClubEntity.handle(club);
      // Marks the transaction for commit; if handle throws, this line is skipped and
      // endTransaction rolls back.
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void insert(ClubEntity club) {
    __db.assertNotMainThread();
    __db.beginTransaction();
    try {
      __insertionAdapterOfClubEntity.insert(club);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }
}
