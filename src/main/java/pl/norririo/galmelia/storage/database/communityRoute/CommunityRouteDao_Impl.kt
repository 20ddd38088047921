/*
 * Implements the community route DAO on a Room database by turning each call into a prepared
 * SQLite statement over the CommunityRouteDb table, whose columns are id, updatedAt and content.
 * Writes run through performSuspending in write mode inside a transaction. Reads run read-only and
 * without one. synchronize wraps the interface's default body in a single transaction, so
 * everything it does commits or rolls back as one unit. observeAllItems builds a Flow that reruns
 * its query whenever Room reports a change to the table. Each statement is closed in a finally
 * block, whether stepping succeeds or throws.
 */
package pl.norririo.galmelia.storage.database.communityRoute

import androidx.room.EntityInsertAdapter
import androidx.room.RoomDatabase
import androidx.room.coroutines.createFlow
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.performInTransactionSuspending
import androidx.room.util.performSuspending
import androidx.sqlite.SQLiteStatement
import kotlin.reflect.KClass
import kotlinx.coroutines.flow.Flow

public class CommunityRouteDao_Impl(
  __db: RoomDatabase,
) : CommunityRouteDao {
  private val __db: RoomDatabase

  /**
   * Used by addItem. Its INSERT OR REPLACE means that saving an entity whose id is already stored
   * overwrites that row instead of failing on the key.
   */
  private val __insertAdapterOfCommunityRouteDb: EntityInsertAdapter<CommunityRouteDb>
  init {
    this.__db = __db
    this.__insertAdapterOfCommunityRouteDb = object : EntityInsertAdapter<CommunityRouteDb>() {
      override fun createQuery(): String = "INSERT OR REPLACE INTO `CommunityRouteDb` (`id`,`updatedAt`,`content`) VALUES (?,?,?)"

      override fun bind(statement: SQLiteStatement, entity: CommunityRouteDb) {
        // Bind indexes are 1-based and follow the placeholder order in createQuery, so reordering
        // the column list means renumbering these calls.
        statement.bindLong(1, entity.id.toLong())
        statement.bindLong(2, entity.updatedAt)
        statement.bindBlob(3, entity.content)
      }
    }
  }

  /**
   * The flags make this a writable call wrapped in a transaction. The read methods below pass the
   * opposite pair.
   */
  public override suspend fun addItem(item: CommunityRouteDb): Unit = performSuspending(__db, false, true) { _connection ->
    __insertAdapterOfCommunityRouteDb.insert(_connection, item)
  }

  // Runs the interface's default implementation inside a transaction.
  public override suspend fun synchronize(toAdd: List<CommunityRouteDb>, toRemove: List<Int>) {
    performInTransactionSuspending(__db) {
      super@CommunityRouteDao_Impl.synchronize(toAdd, toRemove)
    }
  }

  public override suspend fun getRoutesInfo(): List<CommunityRouteInfoDb> {
    // Only id and updatedAt are selected, so the content blobs are never loaded. Because the
    // projection order is fixed, the loop reads them by position 0 and 1.
    val _sql: String = "SELECT id, updatedAt FROM CommunityRouteDb"
    return performSuspending(__db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        // An empty table yields an empty list, not null.
        buildList {
          while (_stmt.step()) {
            val _item: CommunityRouteInfoDb
            val _tmpId: Int
            _tmpId = _stmt.getLong(0).toInt()
            val _tmpUpdatedAt: Long
            _tmpUpdatedAt = _stmt.getLong(1)
            _item = CommunityRouteInfoDb(_tmpId,_tmpUpdatedAt)
            add(_item)
          }
        }
      } finally {
        _stmt.close()
      }
    }
  }

  public override suspend fun getItem(id: Int): CommunityRouteDb? {
    // With SELECT *, columns are looked up by name below, and getColumnIndexOrThrow fails if any
    // of them is missing.
    val _sql: String = "SELECT * FROM CommunityRouteDb WHERE id=?"
    return performSuspending(__db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        _stmt.bindLong(_argIndex, id.toLong())
        val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
        val _columnIndexOfUpdatedAt: Int = getColumnIndexOrThrow(_stmt, "updatedAt")
        val _columnIndexOfContent: Int = getColumnIndexOrThrow(_stmt, "content")
        val _result: CommunityRouteDb?
        if (_stmt.step()) {
          val _tmpId: Int
          _tmpId = _stmt.getLong(_columnIndexOfId).toInt()
          val _tmpUpdatedAt: Long
          _tmpUpdatedAt = _stmt.getLong(_columnIndexOfUpdatedAt)
          val _tmpContent: ByteArray
          _tmpContent = _stmt.getBlob(_columnIndexOfContent)
          _result = CommunityRouteDb(_tmpId,_tmpUpdatedAt,_tmpContent)
        } else {
          _result = null
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  public override fun observeAllItems(): Flow<List<CommunityRouteDb>> {
    val _sql: String = "SELECT * FROM CommunityRouteDb"
    // The table-name array tells Room which invalidations rerun the query. Each change to
    // CommunityRouteDb emits a fresh full list of rows.
    return createFlow(__db, false, arrayOf("CommunityRouteDb")) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
        val _columnIndexOfUpdatedAt: Int = getColumnIndexOrThrow(_stmt, "updatedAt")
        val _columnIndexOfContent: Int = getColumnIndexOrThrow(_stmt, "content")
        buildList {
          while (_stmt.step()) {
            val _item: CommunityRouteDb
            val _tmpId: Int
            _tmpId = _stmt.getLong(_columnIndexOfId).toInt()
            val _tmpUpdatedAt: Long
            _tmpUpdatedAt = _stmt.getLong(_columnIndexOfUpdatedAt)
            val _tmpContent: ByteArray
            _tmpContent = _stmt.getBlob(_columnIndexOfContent)
            _item = CommunityRouteDb(_tmpId,_tmpUpdatedAt,_tmpContent)
            add(_item)
          }
        }
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Deleting an id that is not stored affects no rows and completes normally.
   */
  public override suspend fun removeItem(id: Int): Unit = performSuspending(__db, false, true) { _connection ->
    val _sql: String = "DELETE FROM CommunityRouteDb WHERE id=?"
    val _stmt: SQLiteStatement = _connection.prepare(_sql)
    try {
      var _argIndex: Int = 1
      _stmt.bindLong(_argIndex, id.toLong())
      // For a DELETE, a single step executes the statement. There are no result rows to iterate.
      _stmt.step()
    } finally {
      _stmt.close()
    }
  }

  public companion object {
    /**
     * The entity's columns are plain Int, Long and ByteArray, so no type converters are listed.
     */
    public fun getRequiredConverters(): List<KClass<*>> = emptyList()
  }
}
