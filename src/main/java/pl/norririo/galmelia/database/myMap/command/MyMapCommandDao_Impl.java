/*
 * Stores, lists and deletes MyMapCommandDb rows through Room, and each operation is a suspending
 * call. The constructor prepares an insert adapter and a shared delete statement once. addItem and
 * removeItem run these as write transactions, while getItems reads the whole table and maps each
 * row back into an entity. All three work through the RoomDatabase held in __db.
 */
package pl.norririo.galmelia.database.myMap.command;

import android.database.Cursor;
import android.os.CancellationSignal;

import androidx.annotation.NonNull;
import androidx.room.CoroutinesRoom;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.coroutines.Continuation;

@SuppressWarnings("unchecked")
public final class MyMapCommandDao_Impl implements MyMapCommandDao {
  private final RoomDatabase __db;

  /**
   * Builds and binds the insert statement for one entity, and every addItem call reuses it.
   */
  private final EntityInsertionAdapter<MyMapCommandDb> __insertionAdapterOfMyMapCommandDb;

  /**
   * A pooled delete statement, acquired and released around each removeItem call.
   */
  private final SharedSQLiteStatement __preparedStmtOfRemoveItem;

  public MyMapCommandDao_Impl(@NonNull final RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfMyMapCommandDb = new EntityInsertionAdapter<MyMapCommandDb>(__db) {
      @Override
      @NonNull
      protected String createQuery() {
        // OR IGNORE skips a row that breaks a constraint instead of failing. nullif sends an id of
        // 0 as NULL, so the database assigns the id rather than storing 0.
        return "INSERT OR IGNORE INTO `MyMapCommandDb` (`commandId`,`timestamp`,`myMapId`,`content`,`id`) VALUES (?,?,?,?,nullif(?, 0))";
      }

      @Override
      protected void bind(@NonNull final SupportSQLiteStatement statement,
          @NonNull final MyMapCommandDb entity) {
        statement.bindString(1, entity.getCommandId());
        statement.bindLong(2, entity.getTimestamp());
        // myMapId may be null and is then stored as SQL NULL. commandId and content are bound
        // without a null check.
        if (entity.getMyMapId() == null) {
          statement.bindNull(3);
        } else {
          statement.bindString(3, entity.getMyMapId());
        }
        statement.bindBlob(4, entity.getContent());
        statement.bindLong(5, entity.getId());
      }
    };
    this.__preparedStmtOfRemoveItem = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        final String _query = "DELETE FROM MyMapCommandDb WHERE commandId=?";
        return _query;
      }
    };
  }

  @Override
  public Object addItem(final MyMapCommandDb item, final Continuation<? super Long> arg1) {
    // Passing true runs the block on Room's transaction executor, and the Continuation receives
    // the result when the block finishes.
    return CoroutinesRoom.execute(__db, true, new Callable<Long>() {
      @Override
      @NonNull
      public Long call() throws Exception {
        __db.beginTransaction();
        try {
          // Returns the new row id, or -1 when OR IGNORE dropped the row.
          final Long _result = __insertionAdapterOfMyMapCommandDb.insertAndReturnId(item);
          // Without this call, endTransaction rolls back. An exception skips it, so a failed
          // insert leaves nothing behind.
          __db.setTransactionSuccessful();
          return _result;
        } finally {
          __db.endTransaction();
        }
      }
    }, arg1);
  }

  @Override
  public Object removeItem(final String commandId, final Continuation<? super Integer> arg1) {
    return CoroutinesRoom.execute(__db, true, new Callable<Integer>() {
      @Override
      @NonNull
      public Integer call() throws Exception {
        final SupportSQLiteStatement _stmt = __preparedStmtOfRemoveItem.acquire();
        int _argIndex = 1;
        // The only placeholder is commandId, at index 1.
        _stmt.bindString(_argIndex, commandId);
        try {
          __db.beginTransaction();
          try {
            // The number of rows deleted, which is 0 when no command has that commandId.
            final Integer _result = _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
            return _result;
          } finally {
            __db.endTransaction();
          }
        } finally {
          // The outer finally returns the statement to the pool even if the transaction throws, so
          // the next call can reuse it.
          __preparedStmtOfRemoveItem.release(_stmt);
        }
      }
    }, arg1);
  }

  @Override
  public Object getItems(final Continuation<? super List<MyMapCommandDb>> arg0) {
    final String _sql = "SELECT * FROM MyMapCommandDb";
    // The query has no bind arguments, so it is acquired with a count of 0.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // Lets cancelling the calling coroutine cancel the running query.
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<List<MyMapCommandDb>>() {
      @Override
      @NonNull
      public List<MyMapCommandDb> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Column positions are resolved once by name before the loop. A missing column throws
          // here rather than giving wrong values.
          final int _cursorIndexOfCommandId = CursorUtil.getColumnIndexOrThrow(_cursor, "commandId");
          final int _cursorIndexOfTimestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "timestamp");
          final int _cursorIndexOfMyMapId = CursorUtil.getColumnIndexOrThrow(_cursor, "myMapId");
          final int _cursorIndexOfContent = CursorUtil.getColumnIndexOrThrow(_cursor, "content");
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          // The list is presized to the row count, and an empty table yields an empty list.
          final List<MyMapCommandDb> _result = new ArrayList<MyMapCommandDb>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final MyMapCommandDb _item;
            final String _tmpCommandId;
            _tmpCommandId = _cursor.getString(_cursorIndexOfCommandId);
            final long _tmpTimestamp;
            _tmpTimestamp = _cursor.getLong(_cursorIndexOfTimestamp);
            final String _tmpMyMapId;
            // Checked first because myMapId may be NULL in the table.
            if (_cursor.isNull(_cursorIndexOfMyMapId)) {
              _tmpMyMapId = null;
            } else {
              _tmpMyMapId = _cursor.getString(_cursorIndexOfMyMapId);
            }
            final byte[] _tmpContent;
            _tmpContent = _cursor.getBlob(_cursorIndexOfContent);
            final int _tmpId;
            _tmpId = _cursor.getInt(_cursorIndexOfId);
            _item = new MyMapCommandDb(_tmpCommandId,_tmpTimestamp,_tmpMyMapId,_tmpContent,_tmpId);
            _result.add(_item);
          }
          return _result;
        } finally {
          // Both the cursor and the pooled query are released whether mapping succeeds or throws.
          _cursor.close();
          _statement.release();
        }
      }
    }, arg0);
  }

  /**
   * No type converters are needed, since every column maps to a string, long, int or byte array.
   */
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
