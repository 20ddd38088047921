/*
 * Implements the tag DAO on Room's SQLite driver API: each query prepares a statement on a
 * connection obtained through performSuspending or createFlow, binds its arguments, reads rows and
 * closes the statement in finally. Rows map to MapElementTagDb through the converters built in
 * init, which turn ids and colors into text and an Instant into a long, while UserId is stored as
 * its raw long or NULL. Writes go through the shared insert adapter or a DELETE statement.
 * synchronize wraps the interface's default body in one transaction so that its upserts and
 * removals commit together.
 */
package pl.norririo.galmelia.tag.sql

import androidx.room.EntityInsertAdapter
import androidx.room.RoomDatabase
import androidx.room.coroutines.createFlow
import androidx.room.util.appendPlaceholders
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.getTotalChangedRows
import androidx.room.util.performInTransactionSuspending
import androidx.room.util.performSuspending
import androidx.sqlite.SQLiteStatement
import coreDb.typeConverters.InstantConverter
import kotlinx.coroutines.flow.Flow
import kotlinx.datetime.Instant
import pl.norririo.library.presentationUtils.color.Color
import pl.norririo.galmelia.shared.UserId
import pl.norririo.galmelia.storage.database.converters.ColorConverter
import pl.norririo.galmelia.storage.database.converters.MapElementTagIdConverter
import pl.norririo.galmelia.tag.MapElementTagId
import kotlin.reflect.KClass

@Suppress("ConvertSecondaryConstructorToPrimary", "ConvertToStringTemplate", "RemoveRedundantQualifierName",
    "UNNECESSARY_NOT_NULL_ASSERTION", "UNCHECKED_CAST", "LocalVariableName")
class MapElementTagDao_Impl(
  `__db`: RoomDatabase,
) : MapElementTagDao {
  private val __db: RoomDatabase

  private val __mapElementTagIdConverter: MapElementTagIdConverter

  private val __colorConverter: ColorConverter

  private val __instantConverter: InstantConverter

  /**
   * Built once and reused for every upsert; its SQL lists the columns in the same order that bind
   * fills parameters 1 to 5.
   */
  private val __insertAdapterOfMapElementTagDb: EntityInsertAdapter<MapElementTagDb>

  init {
    this.__db = `__db`
    this.__mapElementTagIdConverter = MapElementTagIdConverter()
    this.__colorConverter = ColorConverter()
    this.__instantConverter = InstantConverter()
    this.__insertAdapterOfMapElementTagDb = object : EntityInsertAdapter<MapElementTagDb>() {
      // With OR REPLACE, an insert whose id already exists deletes the old row and writes the new
      // one, which is what makes upsert an update as well as an insert.
      protected override fun createQuery(): String =
          "INSERT OR REPLACE INTO `MapElementTagDb` (`id`,`color`,`value`,`updatedAt`,`userId`) VALUES (?,?,?,?,?)"

      protected override fun bind(statement: SQLiteStatement, entity: MapElementTagDb) {
        // Ids and colors are stored as text through their converters, and every read below
        // reverses the same conversions.
        statement.bindText(1, __mapElementTagIdConverter.toString(entity.id))
        statement.bindText(2, __colorConverter.toString(entity.color))
        statement.bindText(3, entity.value)
        statement.bindLong(4, __instantConverter.toLong(entity.updatedAt))
        // userId is nullable, so it is bound as NULL instead of through rawValue; the other four
        // columns are non-null in the entity.
        val _tmpUserId: UserId? = entity.userId
        if (_tmpUserId == null) {
          statement.bindNull(5)
        } else {
          statement.bindLong(5, _tmpUserId.rawValue)
        }
      }
    }
  }

  /**
   * The arguments are isReadOnly=false and inTransaction=true, so the single insert runs on a
   * writer connection inside its own transaction.
   */
  public override suspend fun upsert(tag: MapElementTagDb): Unit = performSuspending(__db, false,
      true) { _connection ->
    __insertAdapterOfMapElementTagDb.insert(_connection, tag)
  }

  /**
   * performInTransactionSuspending opens one transaction and runs the interface's default body
   * inside it. The upsert and remove calls made by that body go to this class's overrides, so all
   * saves and deletes commit or roll back together.
   */
  public override suspend fun synchronize(toSave: Set<MapElementTagDb>, toRemove: Set<MapElementTagId>) {
    performInTransactionSuspending(__db, {
      super@MapElementTagDao_Impl.synchronize(toSave, toRemove)
    })
  }

  public override fun observeAll(): Flow<List<MapElementTagDb>> {
    val _sql: String = "SELECT * FROM MapElementTagDb"
    // The block re-runs whenever Room marks the MapElementTagDb table as changed, so collectors
    // get a fresh full list after each upsert or remove.
    return createFlow(__db, false, arrayOf("MapElementTagDb")) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        // Column indices are looked up by name once per query, not once per row, and a missing
        // column throws before any row is read.
        val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
        val _columnIndexOfColor: Int = getColumnIndexOrThrow(_stmt, "color")
        val _columnIndexOfValue: Int = getColumnIndexOrThrow(_stmt, "value")
        val _columnIndexOfUpdatedAt: Int = getColumnIndexOrThrow(_stmt, "updatedAt")
        val _columnIndexOfUserId: Int = getColumnIndexOrThrow(_stmt, "userId")
        val _result: MutableList<MapElementTagDb> = mutableListOf()
        // Each step reads one row: id and color text go through their converters and the updatedAt
        // long becomes an Instant. The loop ends when step returns false, so an empty table yields
        // an empty list.
        while (_stmt.step()) {
          val _item: MapElementTagDb
          val _tmpId: MapElementTagId
          val _tmp: String
          _tmp = _stmt.getText(_columnIndexOfId)
          _tmpId = __mapElementTagIdConverter.toMapElementTagId(_tmp)
          val _tmpColor: Color
          val _tmp_1: String
          _tmp_1 = _stmt.getText(_columnIndexOfColor)
          _tmpColor = __colorConverter.toColor(_tmp_1)
          val _tmpValue: String
          _tmpValue = _stmt.getText(_columnIndexOfValue)
          val _tmpUpdatedAt: Instant
          val _tmp_2: Long
          _tmp_2 = _stmt.getLong(_columnIndexOfUpdatedAt)
          _tmpUpdatedAt = __instantConverter.toInstant(_tmp_2)
          val _tmpUserId: UserId?
          if (_stmt.isNull(_columnIndexOfUserId)) {
            _tmpUserId = null
          } else {
            _tmpUserId = UserId(_stmt.getLong(_columnIndexOfUserId))
          }
          _item = MapElementTagDb(_tmpId,_tmpColor,_tmpValue,_tmpUpdatedAt,_tmpUserId)
          _result.add(_item)
        }
        _result
      } finally {
        // Closing in finally releases the statement even when a converter or a column lookup
        // throws.
        _stmt.close()
      }
    }
  }

  public override suspend fun getAll(): List<MapElementTagDb> {
    val _sql: String = "SELECT * FROM MapElementTagDb"
    // Read-only and outside a transaction, this takes a one-shot snapshot of the table with the
    // same row mapping as observeAll.
    return performSuspending(__db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
        val _columnIndexOfColor: Int = getColumnIndexOrThrow(_stmt, "color")
        val _columnIndexOfValue: Int = getColumnIndexOrThrow(_stmt, "value")
        val _columnIndexOfUpdatedAt: Int = getColumnIndexOrThrow(_stmt, "updatedAt")
        val _columnIndexOfUserId: Int = getColumnIndexOrThrow(_stmt, "userId")
        val _result: MutableList<MapElementTagDb> = mutableListOf()
        while (_stmt.step()) {
          val _item: MapElementTagDb
          val _tmpId: MapElementTagId
          val _tmp: String
          _tmp = _stmt.getText(_columnIndexOfId)
          _tmpId = __mapElementTagIdConverter.toMapElementTagId(_tmp)
          val _tmpColor: Color
          val _tmp_1: String
          _tmp_1 = _stmt.getText(_columnIndexOfColor)
          _tmpColor = __colorConverter.toColor(_tmp_1)
          val _tmpValue: String
          _tmpValue = _stmt.getText(_columnIndexOfValue)
          val _tmpUpdatedAt: Instant
          val _tmp_2: Long
          _tmp_2 = _stmt.getLong(_columnIndexOfUpdatedAt)
          _tmpUpdatedAt = __instantConverter.toInstant(_tmp_2)
          val _tmpUserId: UserId?
          if (_stmt.isNull(_columnIndexOfUserId)) {
            _tmpUserId = null
          } else {
            _tmpUserId = UserId(_stmt.getLong(_columnIndexOfUserId))
          }
          _item = MapElementTagDb(_tmpId,_tmpColor,_tmpValue,_tmpUpdatedAt,_tmpUserId)
          _result.add(_item)
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  public override suspend fun getTags(): List<MapElementTagDb> {
    val _sql: String = "SELECT * FROM MapElementTagDb"
    // Uses the same SQL and mapping as getAll, so both return the same rows.
    return performSuspending(__db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
        val _columnIndexOfColor: Int = getColumnIndexOrThrow(_stmt, "color")
        val _columnIndexOfValue: Int = getColumnIndexOrThrow(_stmt, "value")
        val _columnIndexOfUpdatedAt: Int = getColumnIndexOrThrow(_stmt, "updatedAt")
        val _columnIndexOfUserId: Int = getColumnIndexOrThrow(_stmt, "userId")
        val _result: MutableList<MapElementTagDb> = mutableListOf()
        while (_stmt.step()) {
          val _item: MapElementTagDb
          val _tmpId: MapElementTagId
          val _tmp: String
          _tmp = _stmt.getText(_columnIndexOfId)
          _tmpId = __mapElementTagIdConverter.toMapElementTagId(_tmp)
          val _tmpColor: Color
          val _tmp_1: String
          _tmp_1 = _stmt.getText(_columnIndexOfColor)
          _tmpColor = __colorConverter.toColor(_tmp_1)
          val _tmpValue: String
          _tmpValue = _stmt.getText(_columnIndexOfValue)
          val _tmpUpdatedAt: Instant
          val _tmp_2: Long
          _tmp_2 = _stmt.getLong(_columnIndexOfUpdatedAt)
          _tmpUpdatedAt = __instantConverter.toInstant(_tmp_2)
          val _tmpUserId: UserId?
          if (_stmt.isNull(_columnIndexOfUserId)) {
            _tmpUserId = null
          } else {
            _tmpUserId = UserId(_stmt.getLong(_columnIndexOfUserId))
          }
          _item = MapElementTagDb(_tmpId,_tmpColor,_tmpValue,_tmpUpdatedAt,_tmpUserId)
          _result.add(_item)
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  public override suspend fun find(id: MapElementTagId): MapElementTagDb? {
    val _sql: String = "SELECT * FROM MapElementTagDb WHERE id=?"
    return performSuspending(__db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        // The id is bound as text through the same converter used on insert, so the lookup
        // compares like with like.
        _stmt.bindText(_argIndex, __mapElementTagIdConverter.toString(id))
        val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
        val _columnIndexOfColor: Int = getColumnIndexOrThrow(_stmt, "color")
        val _columnIndexOfValue: Int = getColumnIndexOrThrow(_stmt, "value")
        val _columnIndexOfUpdatedAt: Int = getColumnIndexOrThrow(_stmt, "updatedAt")
        val _columnIndexOfUserId: Int = getColumnIndexOrThrow(_stmt, "userId")
        val _result: MapElementTagDb?
        if (_stmt.step()) {
          val _tmpId: MapElementTagId
          val _tmp: String
          _tmp = _stmt.getText(_columnIndexOfId)
          _tmpId = __mapElementTagIdConverter.toMapElementTagId(_tmp)
          val _tmpColor: Color
          val _tmp_1: String
          _tmp_1 = _stmt.getText(_columnIndexOfColor)
          _tmpColor = __colorConverter.toColor(_tmp_1)
          val _tmpValue: String
          _tmpValue = _stmt.getText(_columnIndexOfValue)
          val _tmpUpdatedAt: Instant
          val _tmp_2: Long
          _tmp_2 = _stmt.getLong(_columnIndexOfUpdatedAt)
          _tmpUpdatedAt = __instantConverter.toInstant(_tmp_2)
          val _tmpUserId: UserId?
          if (_stmt.isNull(_columnIndexOfUserId)) {
            _tmpUserId = null
          } else {
            _tmpUserId = UserId(_stmt.getLong(_columnIndexOfUserId))
          }
          _result = MapElementTagDb(_tmpId,_tmpColor,_tmpValue,_tmpUpdatedAt,_tmpUserId)
        } else {
          _result = null
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  public override suspend fun getFor(ids: List<MapElementTagId>): List<MapElementTagDb> {
    val _stringBuilder: StringBuilder = StringBuilder()
    _stringBuilder.append("SELECT * FROM MapElementTagDb WHERE id IN (")
    val _inputSize: Int = ids.size
    // Placeholders are built from ids.size before a connection is taken. For 3 ids the SQL ends in
    // IN (?,?,?), and each id is then bound at indices 1, 2 and 3 in list order. An empty list
    // gives IN (), which SQLite accepts and which matches no rows. Duplicate ids still return each
    // row once, and the result order is not tied to the order of ids.
    appendPlaceholders(_stringBuilder, _inputSize)
    _stringBuilder.append(")")
    val _sql: String = _stringBuilder.toString()
    return performSuspending(__db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        // SQLite parameter indices are 1-based, so binding starts at 1 and advances once per id.
        var _argIndex: Int = 1
        for (_item: MapElementTagId in ids) {
          _stmt.bindText(_argIndex, __mapElementTagIdConverter.toString(_item))
          _argIndex++
        }
        val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
        val _columnIndexOfColor: Int = getColumnIndexOrThrow(_stmt, "color")
        val _columnIndexOfValue: Int = getColumnIndexOrThrow(_stmt, "value")
        val _columnIndexOfUpdatedAt: Int = getColumnIndexOrThrow(_stmt, "updatedAt")
        val _columnIndexOfUserId: Int = getColumnIndexOrThrow(_stmt, "userId")
        val _result: MutableList<MapElementTagDb> = mutableListOf()
        while (_stmt.step()) {
          val _item_1: MapElementTagDb
          val _tmpId: MapElementTagId
          val _tmp: String
          _tmp = _stmt.getText(_columnIndexOfId)
          _tmpId = __mapElementTagIdConverter.toMapElementTagId(_tmp)
          val _tmpColor: Color
          val _tmp_1: String
          _tmp_1 = _stmt.getText(_columnIndexOfColor)
          _tmpColor = __colorConverter.toColor(_tmp_1)
          val _tmpValue: String
          _tmpValue = _stmt.getText(_columnIndexOfValue)
          val _tmpUpdatedAt: Instant
          val _tmp_2: Long
          _tmp_2 = _stmt.getLong(_columnIndexOfUpdatedAt)
          _tmpUpdatedAt = __instantConverter.toInstant(_tmp_2)
          val _tmpUserId: UserId?
          if (_stmt.isNull(_columnIndexOfUserId)) {
            _tmpUserId = null
          } else {
            _tmpUserId = UserId(_stmt.getLong(_columnIndexOfUserId))
          }
          _item_1 = MapElementTagDb(_tmpId,_tmpColor,_tmpValue,_tmpUpdatedAt,_tmpUserId)
          _result.add(_item_1)
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  public override suspend fun remove(id: MapElementTagId): Int {
    val _sql: String = "DELETE FROM MapElementTagDb WHERE id=?"
    // This is a write inside a transaction. getTotalChangedRows reads the connection's change
    // count after step, so because id is the primary key the result is 1 when the row existed and
    // 0 otherwise.
    return performSuspending(__db, false, true) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        _stmt.bindText(_argIndex, __mapElementTagIdConverter.toString(id))
        _stmt.step()
        getTotalChangedRows(_connection)
      } finally {
        _stmt.close()
      }
    }
  }

  public companion object {
    /**
     * Reports no converters that must be supplied from outside; the three converters used here are
     * constructed directly in init.
     */
    public fun getRequiredConverters(): List<KClass<*>> = emptyList()
  }
}
