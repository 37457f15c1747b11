/*
 * Implements ClubsViewDao with one LiveData query over ClubsView that reruns when the tracker
 * reports a change to that name. Each run maps the five view columns, by name, into new ClubsView
 * objects.
 */
package de.caldetix.android.roomPart;

import android.database.Cursor;

import androidx.lifecycle.LiveData;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

@SuppressWarnings({"unchecked", "deprecation"})
public final class ClubsViewDao_Impl implements ClubsViewDao {
  private final RoomDatabase __db;

  public ClubsViewDao_Impl(RoomDatabase __db) {
    this.__db = __db;
  }

  @Override
  public LiveData<List<ClubsView>> getAllLiveData() {
    final String _sql = "SELECT * FROM ClubsView";
    // One statement serves every rerun of the LiveData, so it is released in finalize, not after
    // each query.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    return __db.getInvalidationTracker().createLiveData(new String[]{"ClubsView"}, false, new Callable<List<ClubsView>>() {
      @Override
      public List<ClubsView> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false);
        try {
          // getColumnIndexOrThrow fails loudly if the view's column names change, rather than
          // filling fields from the wrong column.
          final int _cursorIndexOfClubKey = CursorUtil.getColumnIndexOrThrow(_cursor, "clubKey");
          final int _cursorIndexOfCountryKey = CursorUtil.getColumnIndexOrThrow(_cursor, "countryKey");
          final int _cursorIndexOfClubName = CursorUtil.getColumnIndexOrThrow(_cursor, "clubName");
          final int _cursorIndexOfCountryName = CursorUtil.getColumnIndexOrThrow(_cursor, "countryName");
          final int _cursorIndexOfFlagFileName = CursorUtil.getColumnIndexOrThrow(_cursor, "flagFileName");
          // An empty join yields an empty list, and each run builds a new list for observers.
          final List<ClubsView> _result = new ArrayList<ClubsView>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final ClubsView _item;
            _item = new ClubsView();
            _item.clubKey = _cursor.getString(_cursorIndexOfClubKey);
            _item.countryKey = _cursor.getString(_cursorIndexOfCountryKey);
            _item.clubName = _cursor.getString(_cursorIndexOfClubName);
            _item.countryName = _cursor.getString(_cursorIndexOfCountryName);
            _item.flagFileName = _cursor.getString(_cursorIndexOfFlagFileName);
            _result.add(_item);
          }
          return _result;
        } finally {
          // Closing the cursor in finally keeps it from leaking when a row fails to map.
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }
}
