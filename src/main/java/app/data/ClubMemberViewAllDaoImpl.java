/*
 * Loads every ClubMemberView row, ordered by club name, as a list delivered through LiveData.
 * Room's invalidation tracker reruns the query while the LiveData is observed and again each time
 * ClubMemberView is reported changed. Each run opens a cursor, copies five text columns and
 * derives isAdmin from memberLevel. The one query statement is shared by all runs and is returned
 * to Room's pool only when the callable is finalized.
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
import java.util.Locale;
import java.util.concurrent.Callable;

/**
 * Reads ClubMemberView as AppDatabase_Impl creates it. The view has no isAdmin column, so it is
 * worked out from memberLevel here: true when the level starts with "admin" in any case.
 */
public final class ClubMemberViewAllDaoImpl implements ClubMemberViewAllDao {
  private final RoomDatabase __db;

  public ClubMemberViewAllDaoImpl(RoomDatabase __db) {
    this.__db = __db;
  }

  /**
   * No type converters are registered, because every mapped column is read as plain text.
   */
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }

  @Override
  public LiveData<List<ClubMemberView>> getAllClubMemberViews() {
    // The statement has no bind arguments, so the same acquired statement can serve every rerun of
    // the callable.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM ClubMemberView ORDER BY clubName", 0);
    // The false flag runs the callable without wrapping it in a transaction.
    return __db.getInvalidationTracker().createLiveData(new String[]{"ClubMemberView"}, false, new Callable<List<ClubMemberView>>() {
      @Override
      public List<ClubMemberView> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // getColumnIndexOrThrow fails the whole load with an exception when a column is missing,
          // instead of reading from a wrong position.
          final int _cursorIndexOfUserKey = CursorUtil.getColumnIndexOrThrow(_cursor, "userKey");
          final int _cursorIndexOfUserAlias = CursorUtil.getColumnIndexOrThrow(_cursor, "userAlias");
          final int _cursorIndexOfUserFirstName = CursorUtil.getColumnIndexOrThrow(_cursor, "userFirstName");
          final int _cursorIndexOfClubKey = CursorUtil.getColumnIndexOrThrow(_cursor, "clubKey");
          final int _cursorIndexOfClubName = CursorUtil.getColumnIndexOrThrow(_cursor, "clubName");
          final int _cursorIndexOfMemberLevel = CursorUtil.getColumnIndexOrThrow(_cursor, "memberLevel");
          // The list is sized to the cursor's row count; an empty view yields an empty list, not
          // null.
          final List<ClubMemberView> _result = new ArrayList<ClubMemberView>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final ClubMemberView _item = new ClubMemberView();
            _item.userKey = _cursor.getString(_cursorIndexOfUserKey);
            _item.userAlias = _cursor.getString(_cursorIndexOfUserAlias);
            _item.userFirstName = _cursor.getString(_cursorIndexOfUserFirstName);
            _item.clubKey = _cursor.getString(_cursorIndexOfClubKey);
            _item.clubName = _cursor.getString(_cursorIndexOfClubName);
            final String _level = _cursor.getString(_cursorIndexOfMemberLevel);
            // Locale.ROOT keeps the upper-casing independent of the device language. "Admin",
            // "administrator" and "ADMIN_x" all give true; "member" or a null level give false.
            _item.isAdmin = _level != null && _level.toUpperCase(Locale.ROOT).startsWith("ADMIN");
            _result.add(_item);
          }
          return _result;
        } finally {
          // Closing in finally releases the cursor even when mapping a row throws.
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        // The pooled statement goes back to Room only when this callable is garbage-collected.
        _statement.release();
      }
    });
  }
}
