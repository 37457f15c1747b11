/*
 * Writes message rows to the UserMessageEntity table: an insert that replaces on a messageId
 * conflict, a delete of one message by id, and a delete of every message. The two delete
 * statements are compiled once and shared through acquire and release. Each of the three
 * operations runs in its own transaction, which is rolled back if execution throws.
 */
package app.data;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.Collections;
import java.util.List;

@SuppressWarnings({"unchecked", "deprecation"})
public final class UserMessageDaoImpl implements SyncDao {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<UserMessageEntity> __insertionAdapterOfUserMessageEntity;

  private final SharedSQLiteStatement __preparedStmtOfDeleteById;

  private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  public UserMessageDaoImpl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfUserMessageEntity = new EntityInsertionAdapter<UserMessageEntity>(__db) {
      @Override
      public String createQuery() {
        // Seven placeholders in the listed column order; sendTime is the only numeric column and
        // is bound with bindLong.
        return "INSERT OR REPLACE INTO `UserMessageEntity` (`messageId`,`receiverId`,`senderId`,`status`,`text`,`title`,`sendTime`) VALUES (?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, UserMessageEntity value) {
        if (value.messageId == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.messageId);
        }
        if (value.receiverId == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.receiverId);
        }
        if (value.senderId == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.senderId);
        }
        if (value.status == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.status);
        }
        if (value.text == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.text);
        }
        if (value.title == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.title);
        }
        // sendTime is a boxed Long, so a missing time is stored as SQL NULL rather than 0.
        if (value.sendTime == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindLong(7, value.sendTime);
        }
      }
    };
    this.__preparedStmtOfDeleteById = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM UserMessageEntity WHERE messageId = ?";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // With no WHERE clause, this empties the whole table in a single statement.
        final String _query = "DELETE FROM UserMessageEntity";
        return _query;
      }
    };
  }

  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }

  @Override
  public void deleteAll() {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAll.acquire();
    // The whole clear is one transaction, so either every row is removed or, if the statement
    // throws, none are.
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      // Released inside the finally block after the transaction ends, so the shared statement can
      // be reused even after a failure.
      __preparedStmtOfDeleteAll.release(_stmt);
    }
  }

  @Override
  public void deleteByKey(String messageId) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteById.acquire();
    int _argIndex = 1;
    // A null id binds NULL, which matches no row, so nothing is deleted; the affected-row count is
    // not returned.
    if (messageId == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, messageId);
    }
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteById.release(_stmt);
    }
  }

  @Override
  public void insert(UserMessageEntity message) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // An existing message with the same messageId is replaced as a whole, including columns that
      // are null in the new entity.
      __insertionAdapterOfUserMessageEntity.insert(message);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }
}
