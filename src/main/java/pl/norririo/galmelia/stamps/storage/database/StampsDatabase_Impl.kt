/*
 * Builds StampsDatabase for Room. It creates and validates the three tables, hands out the two
 * DAOs, and sets up the invalidation tracker that drives the DAOs' flows. The open delegate
 * creates the tables on a new file, checks an existing file against the columns map, and starts
 * the tracker on each open. tables, createStatements and columns must name the same tables and
 * columns.
 */
package pl.norririo.galmelia.stamps.storage.database

import androidx.room.InvalidationTracker
import androidx.room.RoomOpenDelegate
import androidx.room.migration.AutoMigrationSpec
import androidx.room.migration.Migration
import androidx.room.util.TableInfo
import androidx.room.util.TableInfo.Companion.read
import androidx.room.util.dropFtsSyncTriggers
import androidx.sqlite.SQLiteConnection
import androidx.sqlite.execSQL
import kotlin.reflect.KClass

/**
 * StampsDatabase as Room's generated code builds it (Room.databaseBuilder finds it by name):
 * the three tables of version 4.
 */
@Suppress("ClassName", "LocalVariableName")
public class StampsDatabase_Impl : StampsDatabase() {

    /**
     * Each DAO is created once, on first access of its property, and shares this database.
     */
    private val _stampsDao: Lazy<StampsDao> = lazy { StampsDao_Impl(this) }

    private val _stampsToSendDao: Lazy<StampsToSendDao> = lazy { StampsToSendDao_Impl(this) }

    /**
     * These names feed the tracker, dropAllTables, clearAllTables and schema validation; a table
     * left out here is neither tracked nor checked.
     */
    private val tables = arrayOf("StampsTable", "ObtainedStampEntity", "StampToSendEntity")

    private val createStatements = mapOf(
        "StampsTable" to "CREATE TABLE IF NOT EXISTS `StampsTable` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `content` BLOB NOT NULL, `updatedAt` INTEGER NOT NULL)",
        "ObtainedStampEntity" to "CREATE TABLE IF NOT EXISTS `ObtainedStampEntity` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `stampId` TEXT NOT NULL, `obtainedAt` TEXT NOT NULL)",
        "StampToSendEntity" to "CREATE TABLE IF NOT EXISTS `StampToSendEntity` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `stampId` TEXT NOT NULL, `obtainedAt` TEXT NOT NULL)",
    )

    /**
     * Expected column names and types per table, compared with the file in onValidateSchema; they
     * must agree with createStatements.
     */
    private val columns = mapOf(
        "StampsTable" to listOf("id" to "INTEGER", "content" to "BLOB", "updatedAt" to "INTEGER"),
        "ObtainedStampEntity" to listOf("id" to "INTEGER", "stampId" to "TEXT", "obtainedAt" to "TEXT"),
        "StampToSendEntity" to listOf("id" to "INTEGER", "stampId" to "TEXT", "obtainedAt" to "TEXT"),
    )

    protected override fun createOpenDelegate(): RoomOpenDelegate {
        // 4 is the schema version. The first string is also written into room_master_table below,
        // so both places must change together.
        return object : RoomOpenDelegate(4, "b7a3c0b6e1f34e1d9c55e0f1a7d2c4b8", "0c1cfc3a9bfff58d1aba6c73ab7590a0") {
            override fun createAllTables(connection: SQLiteConnection) {
                createStatements.values.forEach { connection.execSQL(it) }
                // room_master_table keeps the identity hash, which Room reads back on later opens
                // to see whether the file matches this schema.
                connection.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)")
                connection.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'b7a3c0b6e1f34e1d9c55e0f1a7d2c4b8')")
            }

            override fun dropAllTables(connection: SQLiteConnection) {
                tables.forEach { connection.execSQL("DROP TABLE IF EXISTS `$it`") }
            }

            override fun onOpen(connection: SQLiteConnection) {
                // Starts the invalidation tracker on each open; the DAOs' flows depend on it to
                // re-emit after writes.
                internalInitInvalidationTracker(connection)
            }

            override fun onPreMigrate(connection: SQLiteConnection) {
                dropFtsSyncTriggers(connection)
            }

            override fun onValidateSchema(connection: SQLiteConnection): RoomOpenDelegate.ValidationResult {
                for (table in tables) {
                    val _columns = mutableMapOf<String, TableInfo.Column>()
                    // Every column is expected NOT NULL with no default; id is primary key
                    // position 1 and the others 0. Example: if the file's StampToSendEntity lacked
                    // obtainedAt, the comparison fails for that table and the result carries both
                    // descriptions.
                    columns.getValue(table).forEach { (name, type) ->
                        _columns[name] = TableInfo.Column(name, type, true, if (name == "id") 1 else 0, null, 1)
                    }
                    // No foreign keys or indices are expected.
                    val _info = TableInfo(table, _columns, mutableSetOf(), mutableSetOf())
                    val _existing = read(connection, table)
                    // Validation stops at the first table that differs.
                    if (_info != _existing) {
                        return RoomOpenDelegate.ValidationResult(false, "$table Expected:\n$_info\n Found:\n$_existing")
                    }
                }
                return RoomOpenDelegate.ValidationResult(true, null)
            }

            override fun onCreate(connection: SQLiteConnection) {
            }

            override fun onPostMigrate(connection: SQLiteConnection) {
            }
        }
    }

    /**
     * All three tables are tracked, with no shadow tables or views.
     */
    protected override fun createInvalidationTracker(): InvalidationTracker =
        InvalidationTracker(this, mutableMapOf(), mutableMapOf(), *tables)

    public override fun clearAllTables() {
        // Deletes every row of the three tables; false says the schema has no foreign keys.
        super.performClear(false, *tables)
    }

    protected override fun getRequiredTypeConverterClasses(): Map<KClass<*>, List<KClass<*>>> = mapOf(
        StampsDao::class to StampsDao_Impl.getRequiredConverters(),
        StampsToSendDao::class to StampsToSendDao_Impl.getRequiredConverters(),
    )

    /**
     * No automatic migrations or their specs are declared.
     */
    public override fun getRequiredAutoMigrationSpecClasses(): Set<KClass<out AutoMigrationSpec>> = emptySet()

    public override fun createAutoMigrations(
        autoMigrationSpecs: Map<KClass<out AutoMigrationSpec>, AutoMigrationSpec>
    ): List<Migration> = emptyList()

    override val dao: StampsDao
        get() = _stampsDao.value

    override val stampToSendDao: StampsToSendDao
        get() = _stampsToSendDao.value
}
