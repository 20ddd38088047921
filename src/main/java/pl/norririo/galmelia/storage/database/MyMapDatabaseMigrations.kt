/*
 * Upgrades an older on-device database to version 7 with one Migration per step from 1 to 7, and
 * each step runs its SQL constants in order on the open connection. getMigrations hands the steps
 * to the database builder, and Room chains only the ones it needs, so a version 4 database runs
 * 4→5, 5→6 and 6→7 in turn. Each SQL string must produce the columns, types, nullability and
 * defaults that the matching entity declares.
 */
package pl.norririo.galmelia.storage.database

import androidx.room.migration.Migration
import androidx.sqlite.SQLiteConnection
import androidx.sqlite.execSQL

object MyMapDatabaseMigrations {

    /**
     * Creates the tag and point tables; IF NOT EXISTS lets the step pass when a table is already
     * there.
     */
    private val migrationToVersion2 = object : Migration(1, 2) {
        override fun migrate(database: SQLiteConnection) {
            database.execSQL(MIGRATION_TO_VERSION_2_SQL_1)
            database.execSQL(MIGRATION_TO_VERSION_2_SQL_2)
        }
    }

    /**
     * SQLite needs a default to add a NOT NULL column to existing rows, so each existing map gets
     * name '' and zero counts, and each existing tag gets updatedAt 0.
     */
    private val migrationToVersion3 = object : Migration(2, 3) {
        override fun migrate(database: SQLiteConnection) {
            database.execSQL(MIGRATION_TO_VERSION_3_SQL_1)
            database.execSQL(MIGRATION_TO_VERSION_3_SQL_2)
            database.execSQL(MIGRATION_TO_VERSION_3_SQL_3)
            database.execSQL(MIGRATION_TO_VERSION_3_SQL_4)
            database.execSQL(MIGRATION_TO_VERSION_3_SQL_5)
        }
    }

    /**
     * userId is nullable, so no default is needed and existing tags get NULL.
     */
    private val migrationToVersion4 = object : Migration(3, 4) {
        override fun migrate(database: SQLiteConnection) {
            database.execSQL(MIGRATION_TO_VERSION_4_SQL_1)
        }
    }

    /**
     * Existing maps get isArchived 0.
     */
    private val migrationToVersion5 = object : Migration(4, 5) {
        override fun migrate(database: SQLiteConnection) {
            database.execSQL(MIGRATION_TO_VERSION_5_SQL_1)
        }
    }

    private val migrationToVersion6 = object : Migration(5, 6) {
        override fun migrate(database: SQLiteConnection) {
            database.execSQL(MIGRATION_TO_VERSION_6_SQL_1)
        }
    }

    /**
     * Builds the new command file table before dropping MyMapCommandDb; no rows are copied between
     * them, and neither statement uses IF (NOT) EXISTS, so the step throws if either table is not
     * in the expected state.
     */
    private val migrationToVersion7 = object : Migration(6, 7) {
        override fun migrate(database: SQLiteConnection) {
            database.execSQL(MIGRATION_TO_VERSION_7_SQL_1)
            database.execSQL(MIGRATION_TO_VERSION_7_SQL_2)
        }
    }

    /**
     * Room selects steps by their start and end versions rather than by position in this list.
     */
    fun getMigrations(): List<Migration> = listOf(
        migrationToVersion2,
        migrationToVersion3,
        migrationToVersion4,
        migrationToVersion5,
        migrationToVersion6,
        migrationToVersion7
    )

    private const val MIGRATION_TO_VERSION_2_SQL_1 =
        "CREATE TABLE IF NOT EXISTS `MapElementTagDb` (`id` TEXT PRIMARY KEY NOT NULL, `color` TEXT NOT NULL, `value` TEXT NOT NULL )"
    private const val MIGRATION_TO_VERSION_2_SQL_2 =
        "CREATE TABLE IF NOT EXISTS `MyPointDb` (`id` TEXT PRIMARY KEY NOT NULL, `name` TEXT NOT NULL, `description` TEXT NOT NULL, `createdAt` INTEGER NOT NULL, `updatedAt` INTEGER NOT NULL, `latitude` REAL NOT NULL, `longitude` REAL NOT NULL, `icon` TEXT NOT NULL, `tags` TEXT NOT NULL, `photos` TEXT NOT NULL, `photo` BLOB )"

    private const val MIGRATION_TO_VERSION_3_SQL_1 =
        "ALTER TABLE `MyMapDb` ADD COLUMN `name` TEXT NOT NULL DEFAULT ''"
    private const val MIGRATION_TO_VERSION_3_SQL_2 =
        "ALTER TABLE `MyMapDb` ADD COLUMN `plannedRouteAmount` INTEGER NOT NULL DEFAULT 0"
    private const val MIGRATION_TO_VERSION_3_SQL_3 =
        "ALTER TABLE `MyMapDb` ADD COLUMN `communityRouteAmount` INTEGER NOT NULL DEFAULT 0"
    private const val MIGRATION_TO_VERSION_3_SQL_4 =
        "ALTER TABLE `MyMapDb` ADD COLUMN `pointAmount` INTEGER NOT NULL DEFAULT 0"
    private const val MIGRATION_TO_VERSION_3_SQL_5 =
        "ALTER TABLE `MapElementTagDb` ADD COLUMN `updatedAt` INTEGER NOT NULL DEFAULT 0"

    private const val MIGRATION_TO_VERSION_4_SQL_1 =
        "ALTER TABLE `MapElementTagDb` ADD COLUMN `userId` INTEGER"

    private const val MIGRATION_TO_VERSION_5_SQL_1 =
        "ALTER TABLE `MyMapDb` ADD COLUMN `isArchived` INTEGER NOT NULL DEFAULT 0"

    private const val MIGRATION_TO_VERSION_6_SQL_1 =
        "ALTER TABLE `MyMapDb` ADD COLUMN `photo` TEXT DEFAULT NULL"

    /**
     * The "\n" and the + only split the SQL text; the statement is one CREATE TABLE.
     */
    private const val MIGRATION_TO_VERSION_7_SQL_1 =
        "CREATE TABLE MyMapCommandFileDb (\n" +
                "`id` INTEGER PRIMARY KEY NOT NULL, `commandId` TEXT NOT NULL DEFAULT '', `timestamp` INTEGER NOT NULL DEFAULT 0, `myMapId` TEXT, `userId` INTEGER )"
    private const val MIGRATION_TO_VERSION_7_SQL_2 = "DROP TABLE MyMapCommandDb"
}
