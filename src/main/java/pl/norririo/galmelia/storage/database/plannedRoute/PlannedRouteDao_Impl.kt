/*
 * Implements PlannedRouteDao on top of the given RoomDatabase. Writes go through performSuspending
 * on a writable connection inside a transaction, one-shot reads use a read-only connection, and
 * the two observe methods build flows with createFlow that re-run their query whenever the
 * PlannedRouteDb table changes. Every prepared statement is closed in a finally block, so a
 * failing step or column read does not leave it open.
 */
package pl.norririo.galmelia.storage.database.plannedRoute

import androidx.room.EntityInsertAdapter
import androidx.room.RoomDatabase
import androidx.room.coroutines.createFlow
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.performInTransactionSuspending
import androidx.room.util.performSuspending
import androidx.sqlite.SQLiteStatement
import kotlin.reflect.KClass
import kotlinx.coroutines.flow.Flow

@Suppress("UNCHECKED_CAST", "DEPRECATION", "REDUNDANT_PROJECTION")
public class PlannedRouteDao_Impl(
  __db: RoomDatabase,
) : PlannedRouteDao {
  /**
   * Database handle shared by every method; all connections and transactions come from it.
   */
  private val __db: RoomDatabase

  private val __insertAdapterOfPlannedRouteDb: EntityInsertAdapter<PlannedRouteDb>
  init {
    this.__db = __db
    // Built once and reused by addItem; INSERT OR REPLACE makes a second insert with an existing
    // id overwrite that row instead of failing.
    this.__insertAdapterOfPlannedRouteDb = object : EntityInsertAdapter<PlannedRouteDb>() {
      protected override fun createQuery(): String = "INSERT OR REPLACE INTO `PlannedRouteDb` (`id`,`updatedAt`,`content`) VALUES (?,?,?)"

      protected override fun bind(statement: SQLiteStatement, entity: PlannedRouteDb) {
        // Bind indices 1 to 3 must follow the column order of the statement above.
        statement.bindText(1, entity.id)
        statement.bindLong(2, entity.updatedAt)
        statement.bindBlob(3, entity.content)
      }
    }
  }

  /**
   * The false/true flags ask for a writable connection within a transaction.
   */
  public override suspend fun addItem(item: PlannedRouteDb): Unit = performSuspending(__db, false,
      true) { _connection ->
    __insertAdapterOfPlannedRouteDb.insert(_connection, item)
  }

  public override suspend fun synchronize(toAdd: List<PlannedRouteDb>, toRemove: List<String>):
      Unit = performInTransactionSuspending(__db) {
    // Runs the interface's default body inside one transaction, so all adds and removes commit
    // together or roll back together if any step throws.
    super@PlannedRouteDao_Impl.synchronize(toAdd, toRemove)
  }

  public override suspend fun getRoutesInfo(): List<PlannedRouteInfoDb> = performSuspending(__db,
      true, false) { _connection ->
    val _stmt: SQLiteStatement = _connection.prepare("SELECT id, updatedAt FROM PlannedRouteDb")
    // Closed in finally so the statement is released even when reading a row throws.
    try {
      buildList {
        while (_stmt.step()) {
          val _item: PlannedRouteInfoDb
          val _tmpId: String
          // Fixed indices 0 and 1 are valid only because the query names exactly id, then
          // updatedAt.
          _tmpId = _stmt.getText(0)
          val _tmpUpdatedAt: Long
          _tmpUpdatedAt = _stmt.getLong(1)
          _item = PlannedRouteInfoDb(_tmpId,_tmpUpdatedAt)
          add(_item)
        }
      }
    } finally {
      _stmt.close()
    }
  }

  public override suspend fun getItem(id: String): PlannedRouteDb? = performSuspending(__db, true,
      false) { _connection ->
    val _stmt: SQLiteStatement = _connection.prepare("SELECT * FROM PlannedRouteDb WHERE id=?")
    try {
      var _argIndex: Int = 1
      _stmt.bindText(_argIndex, id)
      // SELECT * gives no fixed column order, so columns are looked up by name; a missing column
      // throws.
      val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
      val _columnIndexOfUpdatedAt: Int = getColumnIndexOrThrow(_stmt, "updatedAt")
      val _columnIndexOfContent: Int = getColumnIndexOrThrow(_stmt, "content")
      val _result: PlannedRouteDb?
      if (_stmt.step()) {
        val _tmpId: String
        _tmpId = _stmt.getText(_columnIndexOfId)
        val _tmpUpdatedAt: Long
        _tmpUpdatedAt = _stmt.getLong(_columnIndexOfUpdatedAt)
        val _tmpContent: ByteArray
        _tmpContent = _stmt.getBlob(_columnIndexOfContent)
        _result = PlannedRouteDb(_tmpId,_tmpUpdatedAt,_tmpContent)
      } else {
        _result = null
      }
      _result
    } finally {
      _stmt.close()
    }
  }

  public override fun observeItem(id: String): Flow<PlannedRouteDb> {
    val _sql: String = "SELECT * FROM PlannedRouteDb WHERE id=?"
    // The table list makes the flow re-run this query after writes to PlannedRouteDb, including
    // writes to other rows.
    return createFlow(__db, false, arrayOf("PlannedRouteDb")) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        _stmt.bindText(_argIndex, id)
        val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
        val _columnIndexOfUpdatedAt: Int = getColumnIndexOrThrow(_stmt, "updatedAt")
        val _columnIndexOfContent: Int = getColumnIndexOrThrow(_stmt, "content")
        val _result: PlannedRouteDb
        if (_stmt.step()) {
          val _tmpId: String
          _tmpId = _stmt.getText(_columnIndexOfId)
          val _tmpUpdatedAt: Long
          _tmpUpdatedAt = _stmt.getLong(_columnIndexOfUpdatedAt)
          val _tmpContent: ByteArray
          _tmpContent = _stmt.getBlob(_columnIndexOfContent)
          _result = PlannedRouteDb(_tmpId,_tmpUpdatedAt,_tmpContent)
        } else {
          // Unlike getItem, a missing row fails the flow with IllegalStateException, for example
          // once removeItem deletes the observed id.
          error("The query result was empty, but expected a single row to return a NON-NULL object of type <pl.norririo.galmelia.storage.database.plannedRoute.PlannedRouteDb>.")
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  public override fun observeAllItems(): Flow<List<PlannedRouteDb>> {
    val _sql: String = "SELECT * FROM PlannedRouteDb"
    return createFlow(__db, false, arrayOf("PlannedRouteDb")) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
        val _columnIndexOfUpdatedAt: Int = getColumnIndexOrThrow(_stmt, "updatedAt")
        val _columnIndexOfContent: Int = getColumnIndexOrThrow(_stmt, "content")
        // An empty table yields an empty list, not an error.
        buildList {
          while (_stmt.step()) {
            val _item: PlannedRouteDb
            val _tmpId: String
            _tmpId = _stmt.getText(_columnIndexOfId)
            val _tmpUpdatedAt: Long
            _tmpUpdatedAt = _stmt.getLong(_columnIndexOfUpdatedAt)
            val _tmpContent: ByteArray
            _tmpContent = _stmt.getBlob(_columnIndexOfContent)
            _item = PlannedRouteDb(_tmpId,_tmpUpdatedAt,_tmpContent)
            add(_item)
          }
        }
      } finally {
        _stmt.close()
      }
    }
  }

  public override suspend fun removeItem(id: String): Unit = performSuspending(__db, false, true) {
      _connection ->
    val _stmt: SQLiteStatement = _connection.prepare("DELETE FROM PlannedRouteDb WHERE id=?")
    try {
      var _argIndex: Int = 1
      _stmt.bindText(_argIndex, id)
      // step executes the delete; an unknown id removes zero rows and raises nothing.
      _stmt.step()
    } finally {
      _stmt.close()
    }
  }

  public companion object {
    /**
     * Empty because every column maps directly to String, Long or ByteArray.
     */
    public fun getRequiredConverters(): List<KClass<*>> = emptyList()
  }
}
