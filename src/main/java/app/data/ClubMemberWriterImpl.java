/*
 * Writes membership rows through two Room adapters built once in the constructor. One binds all
 * four columns into an insert-or-replace statement; the other binds only the key into a delete.
 * Each public method runs its adapter call in its own transaction, which is committed only if the
 * call returns normally.
 */
package app.data;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.Collections;
import java.util.List;

@SuppressWarnings({"unchecked", "deprecation"})
public final class ClubMemberWriterImpl implements ClubMemberWriter {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<ClubMemberEntity> __insertionAdapterOfClubMemberEntity;

  private final EntityDeletionOrUpdateAdapter<ClubMemberEntity> __deletionAdapterOfClubMemberEntity;

  public ClubMemberWriterImpl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfClubMemberEntity = new EntityInsertionAdapter<ClubMemberEntity>(__db) {
      @Override
      public String createQuery() {
        // OR REPLACE makes a second insert with an existing clubMemberKey overwrite that row
        // instead of failing.
        return "INSERT OR REPLACE INTO `ClubMemberEntity` (`clubMemberKey`,`clubKey`,`userKey`,`memberLevel`) VALUES (?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, ClubMemberEntity value) {
        // Bind positions follow the column list above (key, club, user, level), and null fields
        // become SQL NULL.
        if (value.clubMemberKey == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.clubMemberKey);
        }
        if (value.clubKey == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.clubKey);
        }
        if (value.userKey == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.userKey);
        }
        if (value.memberLevel == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.memberLevel);
        }
      }
    };
    this.__deletionAdapterOfClubMemberEntity = new EntityDeletionOrUpdateAdapter<ClubMemberEntity>(__db) {
      @Override
      public String createQuery() {
        // Only the primary key is matched, so the entity's other fields do not affect which row is
        // removed. An unknown key deletes nothing.
        return "DELETE FROM `ClubMemberEntity` WHERE `clubMemberKey` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, ClubMemberEntity value) {
        if (value.clubMemberKey == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.clubMemberKey);
        }
      }
    };
  }

  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }

  @Override
  public void delete(ClubMemberEntity clubMember) {
    __db.assertNotSuspendingTransaction();
    // If handle throws, setTransactionSuccessful is skipped and endTransaction rolls the delete
    // back.
    __db.beginTransaction();
    try {
      __deletionAdapterOfClubMemberEntity.handle(clubMember);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void insert(ClubMemberEntity clubMember) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // The insert is wrapped in its own transaction in the same way, so a failed bind or execute
      // leaves the table unchanged.
      __insertionAdapterOfClubMemberEntity.insert(clubMember);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }
}
