/*
 * Implements StampsDao directly on Room's connection API. Two insert adapters bind entity fields
 * to SQL parameters, and every write runs through performSuspending inside a transaction. Reads
 * share readObtained and readStamps, which step a prepared statement into entities. The observe
 * methods wrap the same readers in createFlow, which re-runs them whenever the invalidation
 * tracker reports a write to the named table. Stamp ids and obtained-at lists are stored as text
 * through the two converters.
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
import kotlinx.datetime.Instant
import pl.norririo.galmelia.stamps.storage.database.converters.LocalDateTimeListConverter
import pl.norririo.galmelia.stamps.storage.database.converters.StampIdConverter
import pl.norririo.galmelia.stamps.storage.database.entities.ObtainedStampEntity
import pl.norririo.galmelia.stamps.storage.database.entities.StampsEntity

/**
 * StampsDao over the stamps file, in the form Room's generated DAOs take (as StampsToSendDao_Impl).
 * updatedAt is kept as epoch milliseconds.
 */
@Suppress("ClassName", "LocalVariableName")
public class StampsDao_Impl(
    private val __db: RoomDatabase,
) : StampsDao {

    /**
     * The converters are built here, so getRequiredConverters lists none for the database to
     * supply.
     */
    private val __stampIdConverter = StampIdConverter()

    private val __localDateTimeListConverter = LocalDateTimeListConverter()

    private val __insertAdapterOfStampsEntity = object : EntityInsertAdapter<StampsEntity>() {
        // nullif(?, 0) turns an id of 0 into NULL, so SQLite assigns the next autoincrement id.
        // For example, id 0 inserts a new row, while id 1 replaces row 1 under OR REPLACE.
        override fun createQuery(): String =
            "INSERT OR REPLACE INTO `StampsTable` (`id`,`content`,`updatedAt`) VALUES (nullif(?, 0),?,?)"

        override fun bind(statement: SQLiteStatement, entity: StampsEntity) {
            statement.bindLong(1, entity.id)
            statement.bindBlob(2, entity.content)
            // updatedAt goes in as epoch milliseconds and readStamps reads it back the same way,
            // so precision below a millisecond is not kept.
            statement.bindLong(3, entity.updatedAt.toEpochMilliseconds())
        }
    }

    private val __insertAdapterOfObtainedStampEntity = object : EntityInsertAdapter<ObtainedStampEntity>() {
        // OR ABORT: an id already in the table makes the insert throw, and because writes run in a
        // transaction, a whole insertAll batch is rolled back.
        override fun createQuery(): String =
            "INSERT OR ABORT INTO `ObtainedStampEntity` (`id`,`stampId`,`obtainedAt`) VALUES (nullif(?, 0),?,?)"

        override fun bind(statement: SQLiteStatement, entity: ObtainedStampEntity) {
            statement.bindLong(1, entity.id)
            statement.bindText(2, __stampIdConverter.toString(entity.stampId))
            statement.bindText(3, __localDateTimeListConverter.toString(entity.obtainedAt))
        }
    }

    /**
     * false, true: not read-only, run inside a transaction.
     */
    override suspend fun insert(entity: StampsEntity): Unit = performSuspending(__db, false, true) { _connection ->
        __insertAdapterOfStampsEntity.insert(_connection, entity)
    }

    override suspend fun insert(entity: ObtainedStampEntity): Unit = performSuspending(__db, false, true) { _connection ->
        __insertAdapterOfObtainedStampEntity.insert(_connection, entity)
    }

    override suspend fun insertAll(entities: List<ObtainedStampEntity>): Unit = performSuspending(__db, false, true) { _connection ->
        __insertAdapterOfObtainedStampEntity.insert(_connection, entities)
    }

    override suspend fun deleteAllObtainedStamps(): Unit = performSuspending(__db, false, true) { _connection ->
        val _stmt = _connection.prepare("DELETE FROM ObtainedStampEntity")
        try {
            _stmt.step()
        } finally {
            _stmt.close()
        }
    }

    /**
     * Not in a transaction; the flow queries once on collection and again after each change to
     * ObtainedStampEntity.
     */
    override fun observeObtainedStamps(): Flow<List<ObtainedStampEntity>> =
        createFlow(__db, false, arrayOf("ObtainedStampEntity")) { _connection -> readObtained(_connection) }

    /**
     * true, false: a read-only call without a transaction.
     */
    override suspend fun getObtainedStamps(): List<ObtainedStampEntity> =
        performSuspending(__db, true, false) { _connection -> readObtained(_connection) }

    /**
     * Reuses the list reader and keeps the first row; an empty result becomes null.
     */
    override fun observeStamps(): Flow<StampsEntity?> =
        createFlow(__db, false, arrayOf("StampsTable")) { _connection ->
            readStamps(_connection, "SELECT * FROM StampsTable WHERE id = 1").firstOrNull()
        }

    override suspend fun getAll(): List<StampsEntity> =
        performSuspending(__db, true, false) { _connection -> readStamps(_connection, "SELECT * FROM StampsTable") }

    private fun readObtained(_connection: SQLiteConnection): List<ObtainedStampEntity> {
        val _stmt: SQLiteStatement = _connection.prepare("SELECT * FROM ObtainedStampEntity")
        try {
            // Column positions are looked up by name once, before stepping; a missing column
            // throws instead of reading the wrong field.
            val _columnIndexOfId = getColumnIndexOrThrow(_stmt, "id")
            val _columnIndexOfStampId = getColumnIndexOrThrow(_stmt, "stampId")
            val _columnIndexOfObtainedAt = getColumnIndexOrThrow(_stmt, "obtainedAt")
            val _result = mutableListOf<ObtainedStampEntity>()
            // step() returns true for each row and false once the result is exhausted; an empty
            // table gives an empty list.
            while (_stmt.step()) {
                _result.add(
                    ObtainedStampEntity(
                        id = _stmt.getLong(_columnIndexOfId),
                        stampId = __stampIdConverter.toStampId(_stmt.getText(_columnIndexOfStampId)),
                        obtainedAt = __localDateTimeListConverter.toLocalDateTimeList(_stmt.getText(_columnIndexOfObtainedAt)),
                    )
                )
            }
            return _result
        } finally {
            // The statement is closed even when a converter or a column lookup throws.
            _stmt.close()
        }
    }

    private fun readStamps(_connection: SQLiteConnection, _sql: String): List<StampsEntity> {
        val _stmt: SQLiteStatement = _connection.prepare(_sql)
        try {
            val _columnIndexOfId = getColumnIndexOrThrow(_stmt, "id")
            val _columnIndexOfContent = getColumnIndexOrThrow(_stmt, "content")
            val _columnIndexOfUpdatedAt = getColumnIndexOrThrow(_stmt, "updatedAt")
            val _result = mutableListOf<StampsEntity>()
            while (_stmt.step()) {
                _result.add(
                    StampsEntity(
                        id = _stmt.getLong(_columnIndexOfId),
                        content = _stmt.getBlob(_columnIndexOfContent),
                        updatedAt = Instant.fromEpochMilliseconds(_stmt.getLong(_columnIndexOfUpdatedAt)),
                    )
                )
            }
            return _result
        } finally {
            _stmt.close()
        }
    }

    public companion object {
        public fun getRequiredConverters(): List<KClass<*>> = emptyList()
    }
}
