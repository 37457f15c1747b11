/*
 * Writes and deletes single WeightDataEntity rows for MessageRecord objects. An insertion adapter
 * binds the eight columns of an INSERT OR REPLACE, and a shared DELETE statement removes a row by
 * weightDataKey. Each public call runs in its own transaction.
 */
package app.data;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.Collections;
import java.util.List;

/**
 * Writes the weight rows of the selected event (MessageRecord) into WeightDataEntity, the table
 * that WeightDataView and the weight sum views read.
 */
public final class UserMessageStoreImpl implements UserMessageStore {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<MessageRecord> __insertionAdapterOfMessageRecord;

  private final SharedSQLiteStatement __preparedStmtOfRemoveWeightEntry;

  public UserMessageStoreImpl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfMessageRecord = new EntityInsertionAdapter<MessageRecord>(__db) {
      @Override
      public String createQuery() {
        // OR REPLACE means saving a record whose weightDataKey already exists overwrites that row
        // instead of failing.
        return "INSERT OR REPLACE INTO `WeightDataEntity` (`weightDataKey`,`eventKey`,`carKey`,`freightTypeItemKey`,`loggerUserKey`,`carEmptyWeight`,`carTotalWeight`,`logDate`) VALUES (?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, MessageRecord value) {
        // The five text fields go in order to parameters 1 to 5; a null field binds SQL NULL
        // instead of a string.
        String[] texts = {value.key, value.eventKey, value.carKey, value.freightTypeKey, value.loggerUserKey};
        for (int i = 0; i < texts.length; i++) {
          if (texts[i] == null) {
            stmt.bindNull(i + 1);
          } else {
            stmt.bindString(i + 1, texts[i]);
          }
        }
        // The float weights widen to double for binding, and logDate binds as a long in parameter
        // 8.
        stmt.bindDouble(6, value.carEmptyWeight);
        stmt.bindDouble(7, value.carTotalWeight);
        stmt.bindLong(8, value.logDate);
      }
    };
    this.__preparedStmtOfRemoveWeightEntry = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM WeightDataEntity WHERE weightDataKey = ?";
      }
    };
  }

  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }

  @Override
  public void saveWeightEntry(final MessageRecord weightEntry) {
    // Throws if called inside a suspending transaction, since this blocking path uses a
    // thread-bound transaction.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfMessageRecord.insert(weightEntry);
      // Without setTransactionSuccessful, endTransaction would roll the insert back.
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void removeWeightEntry(final String weightDataKey) {
    __db.assertNotSuspendingTransaction();
    // The shared statement is reused across calls, so it must be released after each use, which
    // the finally block does.
    final SupportSQLiteStatement _stmt = __preparedStmtOfRemoveWeightEntry.acquire();
    if (weightDataKey == null) {
      _stmt.bindNull(1);
    } else {
      _stmt.bindString(1, weightDataKey);
    }
    __db.beginTransaction();
    try {
      // Deleting a key that has no row changes nothing and does not fail.
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfRemoveWeightEntry.release(_stmt);
    }
  }
}
