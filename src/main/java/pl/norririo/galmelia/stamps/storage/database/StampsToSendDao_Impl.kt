/*
 * Reads and writes rows of the StampToSendEntity table through Room's SQLite connection API. One
 * insert adapter binds an entity to a prepared INSERT, and the two SELECT paths turn each result
 * row back into an entity. Both directions pass stampId and obtainedAt through the same two
 * converter instances, so stored text must round-trip through them. Writes and one-off reads run
 * as suspending calls, while observeAll runs its query again whenever the table changes.
 */
package pl.norririo.galmelia.stamps.storage.database

import androidx.room.EntityInsertAdapter
import androidx.room.RoomDatabase
import androidx.room.coroutines.createFlow
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.performSuspending
import androidx.sqlite.SQLiteConnection
import androidx.sqlite.SQLiteStatement
import kotlin.reflect.KClass
import kotlinx.coroutines.flow.Flow
import kotlinx.datetime.LocalDateTime
import pl.norririo.galmelia.stamps.stamp.StampId
import pl.norririo.galmelia.stamps.storage.database.converters.LocalDateTimeConverter
import pl.norririo.galmelia.stamps.storage.database.converters.StampIdConverter
import pl.norririo.galmelia.stamps.storage.database.entities.StampToSendEntity

@Suppress("ClassName", "RemoveRedundantQualifierName", "UNCHECKED_CAST", "LocalVariableName",
    "REDUNDANT_PROJECTION", "RedundantVisibilityModifier")
public class StampsToSendDao_Impl(
    __db: RoomDatabase,
) : StampsToSendDao {
  private val __db: RoomDatabase

  /**
   * Built once in init and reused for every insert; holds the INSERT text and the binding of
   * entity fields to its three placeholders.
   */
  private val __insertAdapterOfStampToSendEntity: EntityInsertAdapter<StampToSendEntity>

  /**
   * Shared by insert, both reads and delete, so a StampId is written and matched as the same text.
   */
  private val __stampIdConverter: StampIdConverter = StampIdConverter()

  private val __localDateTimeConverter: LocalDateTimeConverter = LocalDateTimeConverter()
  init {
    this.__db = __db
    this.__insertAdapterOfStampToSendEntity = object : EntityInsertAdapter<StampToSendEntity>() {
      // nullif(?, 0) turns the default id of 0 into NULL so SQLite assigns the next key; an entity
      // built without an id gets a fresh key, while id 7 is stored as 7 and, if 7 already exists,
      // OR ABORT fails the insert with an exception.
      protected override fun createQuery(): String = "INSERT OR ABORT INTO `StampToSendEntity` (`id`,`stampId`,`obtainedAt`) VALUES (nullif(?, 0),?,?)"

      protected override fun bind(statement: SQLiteStatement, entity: StampToSendEntity) {
        statement.bindLong(1, entity.id)
        statement.bindText(2, __stampIdConverter.toString(entity.stampId))
        statement.bindText(3, __localDateTimeConverter.toString(entity.obtainedAt))
      }
    }
  }

  /**
   * Runs as a write (not read-only) inside a transaction; the new row id is not returned to the
   * caller.
   */
  public override suspend fun insert(item: StampToSendEntity): Unit = performSuspending(__db, false, true) { _connection ->
    __insertAdapterOfStampToSendEntity.insert(_connection, item)
  }

  public override suspend fun getAll(): List<StampToSendEntity> {
    val _sql: String = "SELECT * FROM StampToSendEntity"
    return performSuspending(__db, true, false) { _connection: SQLiteConnection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        // Column positions are looked up by name once per query, so the column order of SELECT *
        // does not matter; a missing column throws before any row is read.
        val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
        val _columnIndexOfStampId: Int = getColumnIndexOrThrow(_stmt, "stampId")
        val _columnIndexOfObtainedAt: Int = getColumnIndexOrThrow(_stmt, "obtainedAt")
        val _result: MutableList<StampToSendEntity> = mutableListOf()
        // step() moves one row per call and returns false after the last, so an empty table yields
        // an empty list.
        while (_stmt.step()) {
          val _item: StampToSendEntity
          val _tmpId: Long
          _tmpId = _stmt.getLong(_columnIndexOfId)
          val _tmpStampId: StampId
          val _tmp: String
          _tmp = _stmt.getText(_columnIndexOfStampId)
          _tmpStampId = __stampIdConverter.toStampId(_tmp)
          val _tmpObtainedAt: LocalDateTime
          val _tmp_1: String
          _tmp_1 = _stmt.getText(_columnIndexOfObtainedAt)
          // Throws if the stored text does not parse as a LocalDateTime, which aborts the whole
          // read.
          _tmpObtainedAt = __localDateTimeConverter.toLocalDateTimeList(_tmp_1)
          _item = StampToSendEntity(
            id = _tmpId,
            stampId = _tmpStampId,
            obtainedAt = _tmpObtainedAt,
          )
          _result.add(_item)
        }
        _result
      } finally {
        // Closing in finally releases the statement even when a lookup or converter throws.
        _stmt.close()
      }
    }
  }

  public override fun observeAll(): Flow<List<StampToSendEntity>> {
    val _sql: String = "SELECT * FROM StampToSendEntity"
    // false means no transaction; naming the table makes the flow rerun this query each time
    // StampToSendEntity is invalidated and emit a fresh full list.
    return createFlow(__db, false, arrayOf("StampToSendEntity")) { _connection: SQLiteConnection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
        val _columnIndexOfStampId: Int = getColumnIndexOrThrow(_stmt, "stampId")
        val _columnIndexOfObtainedAt: Int = getColumnIndexOrThrow(_stmt, "obtainedAt")
        val _result: MutableList<StampToSendEntity> = mutableListOf()
        while (_stmt.step()) {
          val _item: StampToSendEntity
          val _tmpId: Long
          _tmpId = _stmt.getLong(_columnIndexOfId)
          val _tmpStampId: StampId
          val _tmp: String
          _tmp = _stmt.getText(_columnIndexOfStampId)
          _tmpStampId = __stampIdConverter.toStampId(_tmp)
          val _tmpObtainedAt: LocalDateTime
          val _tmp_1: String
          _tmp_1 = _stmt.getText(_columnIndexOfObtainedAt)
          _tmpObtainedAt = __localDateTimeConverter.toLocalDateTimeList(_tmp_1)
          _item = StampToSendEntity(
            id = _tmpId,
            stampId = _tmpStampId,
            obtainedAt = _tmpObtainedAt,
          )
          _result.add(_item)
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  public override suspend fun delete(stampId: StampId): Unit {
    // stampId carries no uniqueness rule on the entity, so every row with that id is removed, and
    // matching none is not an error.
    val _sql: String = "DELETE FROM StampToSendEntity WHERE stampId=?"
    return performSuspending(__db, false, true) { _connection: SQLiteConnection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        _stmt.bindText(_argIndex, __stampIdConverter.toString(stampId))
        // A single step() runs the DELETE; it returns no rows.
        _stmt.step()
      } finally {
        _stmt.close()
      }
    }
  }

  public companion object {
    public fun getRequiredConverters(): List<KClass<*>> = emptyList()
  }
}
