/*
 * Implements the DAO on Room's connection API. Each method prepares an SQL statement inside
 * performSuspending, binds its parameters, steps it and closes it in a finally block. Reads ask
 * for a read-only connection without a transaction, and writes ask for a writable one inside a
 * transaction. Inserts all go through one EntityInsertAdapter built in init. The three reads share
 * the same loop that turns rows into entities and differ only in their WHERE clause and bound
 * values.
 */
package pl.norririo.galmelia.storage.database.command

import androidx.room.EntityInsertAdapter
import androidx.room.RoomDatabase
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.performSuspending
import androidx.sqlite.SQLiteStatement
import kotlin.reflect.KClass

@Suppress(names = ["CAST_NEVER_SUCCEEDS", "FINAL_UPPER_BOUND", "ObjectLiteralToLambda", "UNCHECKED_CAST"])
public class MyMapCommandFileDao_Impl(
  __db: RoomDatabase,
) : MyMapCommandFileDao {
  /**
   * Database whose connections every method borrows through performSuspending.
   */
  private val __db: RoomDatabase

  /**
   * Built once in init and reused by addItem for every insert.
   */
  private val __insertAdapterOfMyMapCommandFileDb: EntityInsertAdapter<MyMapCommandFileDb>
  init {
    this.__db = __db
    this.__insertAdapterOfMyMapCommandFileDb = object : EntityInsertAdapter<MyMapCommandFileDb>() {
      // An id of 0 is stored as NULL so that SQLite assigns a new row id
      protected override fun createQuery(): String =
          "INSERT OR IGNORE INTO `MyMapCommandFileDb` (`commandId`,`timestamp`,`myMapId`,`userId`,`id`) VALUES (?,?,?,?,nullif(?, 0))"

      // Binds values in the column order of createQuery: commandId, timestamp, myMapId, userId,
      // then id. Nullable fields bind NULL explicitly.
      protected override fun bind(statement: SQLiteStatement, entity: MyMapCommandFileDb) {
        statement.bindText(1, entity.commandId)
        statement.bindLong(2, entity.timestamp)
        val _tmpMyMapId: String? = entity.myMapId
        if (_tmpMyMapId == null) {
          statement.bindNull(3)
        } else {
          statement.bindText(3, _tmpMyMapId)
        }
        // The entity holds userId as an Int, but it is written as a 64-bit integer.
        val _tmpUserId: Int? = entity.userId
        if (_tmpUserId == null) {
          statement.bindNull(4)
        } else {
          statement.bindLong(4, _tmpUserId.toLong())
        }
        // A default id of 0 reaches nullif and becomes NULL, so SQLite assigns the next row id. A
        // nonzero id is kept, and if that id is already taken the whole row is ignored.
        statement.bindLong(5, entity.id.toLong())
      }
    }
  }

  /**
   * Runs the adapter's INSERT OR IGNORE. The method returns nothing, so the caller never learns
   * the generated id, and a clash leaves the table unchanged without raising an error.
   */
  public override suspend fun addItem(item: MyMapCommandFileDb): Unit = performSuspending(__db, false, true) { _connection ->
    __insertAdapterOfMyMapCommandFileDb.insert(_connection, item)
  }

  /**
   * Reads every row and returns an empty list when the table is empty.
   */
  public override suspend fun getItems(): List<MyMapCommandFileDb> {
    val _sql: String = "SELECT * FROM MyMapCommandFileDb"
    return performSuspending(__db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        // Column positions are looked up by name once, before the loop, and the lookup throws if
        // the result lacks a column.
        val _columnIndexOfCommandId: Int = getColumnIndexOrThrow(_stmt, "commandId")
        val _columnIndexOfTimestamp: Int = getColumnIndexOrThrow(_stmt, "timestamp")
        val _columnIndexOfMyMapId: Int = getColumnIndexOrThrow(_stmt, "myMapId")
        val _columnIndexOfUserId: Int = getColumnIndexOrThrow(_stmt, "userId")
        val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
        val _result: MutableList<MyMapCommandFileDb> = mutableListOf()
        // step() moves forward one row per call and returns false after the last row.
        while (_stmt.step()) {
          val _item: MyMapCommandFileDb
          val _tmpCommandId: String
          _tmpCommandId = _stmt.getText(_columnIndexOfCommandId)
          val _tmpTimestamp: Long
          _tmpTimestamp = _stmt.getLong(_columnIndexOfTimestamp)
          val _tmpMyMapId: String?
          if (_stmt.isNull(_columnIndexOfMyMapId)) {
            _tmpMyMapId = null
          } else {
            _tmpMyMapId = _stmt.getText(_columnIndexOfMyMapId)
          }
          val _tmpUserId: Int?
          if (_stmt.isNull(_columnIndexOfUserId)) {
            _tmpUserId = null
          } else {
            // The value is read as 64 bits and cut down with toInt(). A stored 2147483648 would
            // come back as -2147483648.
            _tmpUserId = _stmt.getLong(_columnIndexOfUserId).toInt()
          }
          val _tmpId: Int
          // id is never null and is cut down to an Int the same way.
          _tmpId = _stmt.getLong(_columnIndexOfId).toInt()
          // Arguments are passed in the entity's constructor order.
          _item = MyMapCommandFileDb(_tmpCommandId,_tmpTimestamp,_tmpMyMapId,_tmpUserId,_tmpId)
          _result.add(_item)
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * When userId is null, bindNull makes the clause userId=NULL, which matches no row, so the list
   * is empty.
   */
  public override suspend fun getItems(userId: Long?): List<MyMapCommandFileDb> {
    val _sql: String = "SELECT * FROM MyMapCommandFileDb WHERE userId=?"
    return performSuspending(__db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        // Starts at 1 because SQLite parameter indexes are 1-based.
        var _argIndex: Int = 1
        if (userId == null) {
          _stmt.bindNull(_argIndex)
        } else {
          _stmt.bindLong(_argIndex, userId)
        }
        // The mapping from here on matches the unfiltered getItems.
        val _columnIndexOfCommandId: Int = getColumnIndexOrThrow(_stmt, "commandId")
        val _columnIndexOfTimestamp: Int = getColumnIndexOrThrow(_stmt, "timestamp")
        val _columnIndexOfMyMapId: Int = getColumnIndexOrThrow(_stmt, "myMapId")
        val _columnIndexOfUserId: Int = getColumnIndexOrThrow(_stmt, "userId")
        val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
        val _result: MutableList<MyMapCommandFileDb> = mutableListOf()
        while (_stmt.step()) {
          val _item: MyMapCommandFileDb
          val _tmpCommandId: String
          _tmpCommandId = _stmt.getText(_columnIndexOfCommandId)
          val _tmpTimestamp: Long
          _tmpTimestamp = _stmt.getLong(_columnIndexOfTimestamp)
          val _tmpMyMapId: String?
          if (_stmt.isNull(_columnIndexOfMyMapId)) {
            _tmpMyMapId = null
          } else {
            _tmpMyMapId = _stmt.getText(_columnIndexOfMyMapId)
          }
          val _tmpUserId: Int?
          if (_stmt.isNull(_columnIndexOfUserId)) {
            _tmpUserId = null
          } else {
            _tmpUserId = _stmt.getLong(_columnIndexOfUserId).toInt()
          }
          val _tmpId: Int
          _tmpId = _stmt.getLong(_columnIndexOfId).toInt()
          _item = MyMapCommandFileDb(_tmpCommandId,_tmpTimestamp,_tmpMyMapId,_tmpUserId,_tmpId)
          _result.add(_item)
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Uses IS NULL with no bound value, so it returns exactly the rows that no user has claimed.
   */
  public override suspend fun getItemsForGuest(): List<MyMapCommandFileDb> {
    val _sql: String = "SELECT * FROM MyMapCommandFileDb WHERE userId is null"
    return performSuspending(__db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        val _columnIndexOfCommandId: Int = getColumnIndexOrThrow(_stmt, "commandId")
        val _columnIndexOfTimestamp: Int = getColumnIndexOrThrow(_stmt, "timestamp")
        val _columnIndexOfMyMapId: Int = getColumnIndexOrThrow(_stmt, "myMapId")
        val _columnIndexOfUserId: Int = getColumnIndexOrThrow(_stmt, "userId")
        val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
        val _result: MutableList<MyMapCommandFileDb> = mutableListOf()
        while (_stmt.step()) {
          val _item: MyMapCommandFileDb
          val _tmpCommandId: String
          _tmpCommandId = _stmt.getText(_columnIndexOfCommandId)
          val _tmpTimestamp: Long
          _tmpTimestamp = _stmt.getLong(_columnIndexOfTimestamp)
          val _tmpMyMapId: String?
          if (_stmt.isNull(_columnIndexOfMyMapId)) {
            _tmpMyMapId = null
          } else {
            _tmpMyMapId = _stmt.getText(_columnIndexOfMyMapId)
          }
          val _tmpUserId: Int?
          if (_stmt.isNull(_columnIndexOfUserId)) {
            _tmpUserId = null
          } else {
            _tmpUserId = _stmt.getLong(_columnIndexOfUserId).toInt()
          }
          val _tmpId: Int
          _tmpId = _stmt.getLong(_columnIndexOfId).toInt()
          _item = MyMapCommandFileDb(_tmpCommandId,_tmpTimestamp,_tmpMyMapId,_tmpUserId,_tmpId)
          _result.add(_item)
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * A single step() runs the delete; matching zero rows is not an error.
   */
  public override suspend fun removeItem(commandId: String): Unit {
    val _sql: String = "DELETE FROM MyMapCommandFileDb WHERE commandId=?"
    return performSuspending(__db, false, true) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        _stmt.bindText(_argIndex, commandId)
        _stmt.step()
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * One UPDATE moves every row whose userId is NULL to the given user. For example, three such
   * rows all get userId 7, and rows that already have a user are left alone. The Long is later
   * read back through toInt().
   */
  public override suspend fun assignCommandToUser(userId: Long): Unit {
    val _sql: String = "UPDATE MyMapCommandFileDb SET userId=? WHERE userId is null"
    return performSuspending(__db, false, true) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        _stmt.bindLong(_argIndex, userId)
        _stmt.step()
      } finally {
        _stmt.close()
      }
    }
  }

  public companion object {
    /**
     * No type converters are needed, since every field is a String, Long or Int.
     */
    public fun getRequiredConverters(): List<KClass<*>> = emptyList()
  }
}
