/*
 * Saves and lists MyMapDb rows through Room as suspending calls. The constructor builds one insert
 * adapter, which addItem reuses inside a write transaction. getItems reads every row and turns
 * each into a MyMapDb with a nullable myMapId, a content byte array and an int id.
 */
package pl.norririo.galmelia.database.myMap.map;

import android.database.Cursor;
import android.os.CancellationSignal;

import androidx.annotation.NonNull;
import androidx.room.CoroutinesRoom;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.coroutines.Continuation;

@SuppressWarnings("unchecked")
public final class MyMapDao_Impl implements MyMapDao {
  private final RoomDatabase __db;

  /**
   * Prepared once and reused by every addItem call.
   */
  private final EntityInsertionAdapter<MyMapDb> __insertionAdapterOfMyMapDb;

  public MyMapDao_Impl(@NonNull final RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfMyMapDb = new EntityInsertionAdapter<MyMapDb>(__db) {
      @Override
      @NonNull
      protected String createQuery() {
        // OR IGNORE drops a conflicting row without an error. nullif turns an id of 0 into NULL,
        // so the database picks the id.
        return "INSERT OR IGNORE INTO `MyMapDb` (`myMapId`,`content`,`id`) VALUES (?,?,nullif(?, 0))";
      }

      @Override
      protected void bind(@NonNull final SupportSQLiteStatement statement,
          @NonNull final MyMapDb entity) {
        // A null myMapId is written as SQL NULL, while content is bound without a check.
        if (entity.getMyMapId() == null) {
          statement.bindNull(1);
        } else {
          statement.bindString(1, entity.getMyMapId());
        }
        statement.bindBlob(2, entity.getContent());
        statement.bindLong(3, entity.getId());
      }
    };
  }

  @Override
  public Object addItem(final MyMapDb item, final Continuation<? super Long> arg1) {
    return CoroutinesRoom.execute(__db, true, new Callable<Long>() {
      @Override
      @NonNull
      public Long call() throws Exception {
        __db.beginTransaction();
        try {
          // The new row id, or -1 if OR IGNORE skipped the row.
          final Long _result = __insertionAdapterOfMyMapDb.insertAndReturnId(item);
          // Marks the transaction for commit. If the insert throws, this is skipped and
          // endTransaction rolls back.
          __db.setTransactionSuccessful();
          return _result;
        } finally {
          __db.endTransaction();
        }
      }
    }, arg1);
  }

  @Override
  public Object getItems(final Continuation<? super List<MyMapDb>> arg0) {
    final String _sql = "SELECT * FROM MyMapDb";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // Allows a cancelled coroutine to stop the query.
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<List<MyMapDb>>() {
      @Override
      @NonNull
      public List<MyMapDb> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Indexes are found once by column name, and getColumnIndexOrThrow fails if a column is
          // absent.
          final int _cursorIndexOfMyMapId = CursorUtil.getColumnIndexOrThrow(_cursor, "myMapId");
          final int _cursorIndexOfContent = CursorUtil.getColumnIndexOrThrow(_cursor, "content");
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final List<MyMapDb> _result = new ArrayList<MyMapDb>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final MyMapDb _item;
            final String _tmpMyMapId;
            // A NULL myMapId maps back to null rather than to a string.
            if (_cursor.isNull(_cursorIndexOfMyMapId)) {
              _tmpMyMapId = null;
            } else {
              _tmpMyMapId = _cursor.getString(_cursorIndexOfMyMapId);
            }
            final byte[] _tmpContent;
            _tmpContent = _cursor.getBlob(_cursorIndexOfContent);
            final int _tmpId;
            _tmpId = _cursor.getInt(_cursorIndexOfId);
            _item = new MyMapDb(_tmpMyMapId,_tmpContent,_tmpId);
            _result.add(_item);
          }
          return _result;
        } finally {
          // Closed and released in finally, so an exception while mapping still frees both.
          _cursor.close();
          _statement.release();
        }
      }
    }, arg0);
  }

  /**
   * Returns an empty list because these columns need no type converters.
   */
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
