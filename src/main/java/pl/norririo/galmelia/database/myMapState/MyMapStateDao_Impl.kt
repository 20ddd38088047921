/*
 * Implements MyMapStateDao against a RoomDatabase with explicit SQL and column bindings. The
 * constructor builds one reusable insert adapter whose INSERT OR REPLACE statement overwrites any
 * row that shares the primary key. addItem runs that adapter as a write inside a transaction.
 * getItem runs a read-only query without one: it binds the id, reads at most one row and maps its
 * two columns back into MyMapStateDb.
 */
package pl.norririo.galmelia.database.myMapState

import androidx.room.EntityInsertAdapter
import androidx.room.RoomDatabase
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.performSuspending
import androidx.sqlite.SQLiteStatement
import kotlin.reflect.KClass

@Suppress("NAME_SHADOWING", "UNCHECKED_CAST", "LocalVariableName")
class MyMapStateDao_Impl(
  __db: RoomDatabase,
) : MyMapStateDao {
  private val __db: RoomDatabase

  private val __insertAdapterOfMyMapStateDb: EntityInsertAdapter<MyMapStateDb>
  init {
    this.__db = __db
    this.__insertAdapterOfMyMapStateDb = object : EntityInsertAdapter<MyMapStateDb>() {
      protected override fun createQuery(): String = "INSERT OR REPLACE INTO `MyMapStateDb` (`myMapId`,`content`) VALUES (?,?)"

      protected override fun bind(statement: SQLiteStatement, entity: MyMapStateDb) {
        statement.bindText(1, entity.myMapId)
        // Parameter positions 1 and 2 follow the column order in the INSERT text above.
        statement.bindBlob(2, entity.content)
      }
    }
  }

  public override suspend fun addItem(item: MyMapStateDb): Unit = performSuspending(__db, false, true) { _connection ->
    __insertAdapterOfMyMapStateDb.insert(_connection, item)
  }

  public override suspend fun getItem(myMapId: String): MyMapStateDb? {
    val _sql: String = "SELECT * FROM MyMapStateDb WHERE myMapId=?"
    return performSuspending(__db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        _stmt.bindText(_argIndex, myMapId)
        val _columnIndexOfMyMapId: Int = getColumnIndexOrThrow(_stmt, "myMapId")
        val _columnIndexOfContent: Int = getColumnIndexOrThrow(_stmt, "content")
        val _result: MyMapStateDb?
        if (_stmt.step()) {
          val _tmpMyMapId: String
          _tmpMyMapId = _stmt.getText(_columnIndexOfMyMapId)
          val _tmpContent: ByteArray
          _tmpContent = _stmt.getBlob(_columnIndexOfContent)
          _result = MyMapStateDb(_tmpMyMapId,_tmpContent)
        } else {
          _result = null
        }
        return@performSuspending _result
      } finally {
        // Closed in finally so the prepared statement is released even when binding or reading
        // throws.
        _stmt.close()
      }
    }
  }

  public companion object {
    public fun getRequiredConverters(): List<KClass<*>> = emptyList()
  }
}
