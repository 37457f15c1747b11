/*
 * Builds one receiver's message list as LiveData. The receiver id is bound once into a pooled
 * statement, and the database's invalidation tracker re-runs the query whenever tables behind
 * UserMessageView change. Each run maps every cursor row, in sendTime order, into a Message that
 * carries the message fields and the view's user fields, and closes the cursor before returning.
 * The statement is released only when the callable is finalized, because each re-run reuses it.
 */
package app.data;

import android.database.Cursor;

import androidx.lifecycle.LiveData;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

@SuppressWarnings({"unchecked", "deprecation"})
public final class UserMessageViewDaoImpl implements UserMessageViewDao {
  private final RoomDatabase __db;

  public UserMessageViewDaoImpl(RoomDatabase __db) {
    this.__db = __db;
  }

  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }

  @Override
  public LiveData<List<Message>> getMessagesForReceiver(String receiverId) {
    // ORDER BY sendTime sorts ascending, and SQLite places rows with a NULL sendTime before all
    // others.
    final String _sql = "SELECT * FROM UserMessageView WHERE receiverId = ? ORDER BY sendTime";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // A null receiverId binds NULL, and receiverId = NULL is never true, so observers get an empty
    // list.
    if (receiverId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, receiverId);
    }
    // Keyed on the view name, which Room maps to the tables the view reads, so writes to those
    // tables re-run this query and push a new list.
    return __db.getInvalidationTracker().createLiveData(new String[]{"UserMessageView"}, false, new Callable<List<Message>>() {
      @Override
      public List<Message> call() throws Exception {
        // The cursor is closed in finally even if mapping throws, while the statement stays bound
        // for later runs.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Indexes are resolved by column name once per run, before iterating rows. A name
          // missing from the view throws IllegalArgumentException.
          final int _cursorIndexOfMessageId = CursorUtil.getColumnIndexOrThrow(_cursor, "messageId");
          final int _cursorIndexOfReceiverId = CursorUtil.getColumnIndexOrThrow(_cursor, "receiverId");
          final int _cursorIndexOfSenderId = CursorUtil.getColumnIndexOrThrow(_cursor, "senderId");
          final int _cursorIndexOfSendTime = CursorUtil.getColumnIndexOrThrow(_cursor, "sendTime");
          final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
          final int _cursorIndexOfText = CursorUtil.getColumnIndexOrThrow(_cursor, "text");
          final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
          final int _cursorIndexOfUserKey = CursorUtil.getColumnIndexOrThrow(_cursor, "userKey");
          final int _cursorIndexOfUserAlias = CursorUtil.getColumnIndexOrThrow(_cursor, "userAlias");
          final int _cursorIndexOfUserFirstName = CursorUtil.getColumnIndexOrThrow(_cursor, "userFirstName");
          final int _cursorIndexOfUserLastName = CursorUtil.getColumnIndexOrThrow(_cursor, "userLastName");
          // Presized to the row count; a receiver with no messages yields an empty, non-null list.
          final List<Message> _result = new ArrayList<Message>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final Message _item;
            final String _tmpMessageId;
            if (_cursor.isNull(_cursorIndexOfMessageId)) {
              _tmpMessageId = null;
            } else {
              _tmpMessageId = _cursor.getString(_cursorIndexOfMessageId);
            }
            // messageId is read into a local and assigned right after construction; the other
            // columns are assigned straight onto the object.
            _item = new Message();
            _item.messageId = _tmpMessageId;
            if (_cursor.isNull(_cursorIndexOfReceiverId)) {
              _item.receiverId = null;
            } else {
              _item.receiverId = _cursor.getString(_cursorIndexOfReceiverId);
            }
            if (_cursor.isNull(_cursorIndexOfSenderId)) {
              _item.senderId = null;
            } else {
              _item.senderId = _cursor.getString(_cursorIndexOfSenderId);
            }
            // Read with getLong and no isNull check, so SQL NULL is not kept as a distinct value
            // here, unlike the string columns.
            _item.sendTime = _cursor.getLong(_cursorIndexOfSendTime);
            if (_cursor.isNull(_cursorIndexOfStatus)) {
              _item.status = null;
            } else {
              _item.status = _cursor.getString(_cursorIndexOfStatus);
            }
            if (_cursor.isNull(_cursorIndexOfText)) {
              _item.text = null;
            } else {
              _item.text = _cursor.getString(_cursorIndexOfText);
            }
            if (_cursor.isNull(_cursorIndexOfTitle)) {
              _item.title = null;
            } else {
              _item.title = _cursor.getString(_cursorIndexOfTitle);
            }
            // userKey and the name fields come from the view's user columns and stay null wherever
            // the view yields NULL for them.
            if (_cursor.isNull(_cursorIndexOfUserKey)) {
              _item.userKey = null;
            } else {
              _item.userKey = _cursor.getString(_cursorIndexOfUserKey);
            }
            if (_cursor.isNull(_cursorIndexOfUserAlias)) {
              _item.userAlias = null;
            } else {
              _item.userAlias = _cursor.getString(_cursorIndexOfUserAlias);
            }
            if (_cursor.isNull(_cursorIndexOfUserFirstName)) {
              _item.userFirstName = null;
            } else {
              _item.userFirstName = _cursor.getString(_cursorIndexOfUserFirstName);
            }
            if (_cursor.isNull(_cursorIndexOfUserLastName)) {
              _item.userLastName = null;
            } else {
              _item.userLastName = _cursor.getString(_cursorIndexOfUserLastName);
            }
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      // Returns the pooled statement once the callable, and the LiveData holding it, is garbage
      // collected.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }
}
