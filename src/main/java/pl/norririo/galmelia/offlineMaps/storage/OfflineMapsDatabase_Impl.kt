/*
 * Sets up the Room database that stores offline map data. It describes three tables, AreaDb,
 * SavedRegionDb and RegionTileDb, creates them in a new file and checks an existing file against
 * the same schema when it opens. It also hands out the two DAOs. Room calls createOpenDelegate,
 * createInvalidationTracker and the converter and migration hooks while it builds and opens the
 * database. Both DAOs are created lazily and run their queries through this instance. The CREATE
 * statements and the validation maps describe the same tables, so a change to one needs the same
 * change to the other, or opening an existing file fails validation.
 */
package pl.norririo.galmelia.offlineMaps.storage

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
import pl.norririo.galmelia.offlineMaps.storage.areas.AreasDao
import pl.norririo.galmelia.offlineMaps.storage.areas.AreasDao_Impl
import pl.norririo.galmelia.offlineMaps.storage.savedRegions.SavedRegionsDao
import pl.norririo.galmelia.offlineMaps.storage.savedRegions.SavedRegionsDao_Impl

@Suppress(
    names = ["CLASS_NAME",
        "UNCHECKED_CAST",
        "DEPRECATION",
        "REDUNDANT_PROJECTION",
        "REMOVAL"])
internal class OfflineMapsDatabase_Impl : OfflineMapsDatabase() {
    /**
     * Built on the first read of downloadedBoundaryItemsDao and then reused, so each database
     * instance holds one AreasDao_Impl. The lazy block captures this database, and the DAO runs
     * its queries through it.
     */
    private val _areasDao: Lazy<AreasDao> = lazy {
        AreasDao_Impl(this)
    }

    /**
     * Built the same way on the first read of savedAreasDao, and reused after that.
     */
    private val _savedRegionsDao: Lazy<SavedRegionsDao> = lazy {
        SavedRegionsDao_Impl(this)
    }

    protected override fun createOpenDelegate(): RoomOpenDelegate {
        // The first argument is the schema version. The first of the two strings is the value
        // createAllTables writes into room_master_table, and Room compares it with the stored
        // value when it opens the file.
        val _openDelegate: RoomOpenDelegate = object : RoomOpenDelegate(1,
        "9805ef8858829c52bb5261831b467748", "9069922ff2bda5a74776a44428926cda") {
            // Runs when the file is new. IF NOT EXISTS means a table that is already there is not
            // recreated. Each id column uses AUTOINCREMENT, so SQLite does not hand out the id of
            // a deleted row again.
            public override fun createAllTables(connection: SQLiteConnection) {
                connection.execSQL("CREATE TABLE IF NOT EXISTS `AreaDb` (`regionId` INTEGER NOT NULL, `regionTypeId` INTEGER NOT NULL, `geojsonBytes` BLOB NOT NULL, `northEastLat` REAL NOT NULL, `northEastLng` REAL NOT NULL, `southWestLat` REAL NOT NULL, `southWestLng` REAL NOT NULL, `id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL)")
                connection.execSQL("CREATE TABLE IF NOT EXISTS `SavedRegionDb` (`regionIdWithType` TEXT NOT NULL, `isClaimedDb` INTEGER NOT NULL, `userId` INTEGER NOT NULL, `version` INTEGER NOT NULL, `northEastLat` REAL NOT NULL, `northEastLng` REAL NOT NULL, `southWestLat` REAL NOT NULL, `southWestLng` REAL NOT NULL, `id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL)")
                connection.execSQL("CREATE TABLE IF NOT EXISTS `RegionTileDb` (`savedRegionIdWithType` TEXT NOT NULL, `userId` INTEGER NOT NULL, `tile` TEXT NOT NULL, `id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL)")
                connection.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)")
                // INSERT OR REPLACE overwrites the row with this fixed id instead of adding a
                // second row. As a result, room_master_table always holds one value to compare on
                // the next open.
                connection.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '9805ef8858829c52bb5261831b467748')")
            }

            // Drops the three data tables but leaves room_master_table in place. No table declares
            // foreign keys, so the drop order does not matter.
            public override fun dropAllTables(connection: SQLiteConnection) {
                connection.execSQL("DROP TABLE IF EXISTS `AreaDb`")
                connection.execSQL("DROP TABLE IF EXISTS `SavedRegionDb`")
                connection.execSQL("DROP TABLE IF EXISTS `RegionTileDb`")
            }

            // Nothing extra runs after a fresh create.
            public override fun onCreate(connection: SQLiteConnection) {
            }

            // Starts change tracking each time the database opens, so writes to the three tracked
            // tables reach the invalidation tracker built below.
            public override fun onOpen(connection: SQLiteConnection) {
                internalInitInvalidationTracker(connection)
            }

            // Removes full-text-search sync triggers before a migration runs.
            public override fun onPreMigrate(connection: SQLiteConnection) {
                dropFtsSyncTriggers(connection)
            }

            public override fun onPostMigrate(connection: SQLiteConnection) {
            }

            // Checks each table read from the open file against the expected description, in the
            // order AreaDb, SavedRegionDb, RegionTileDb. It returns at the first mismatch, so the
            // report names only one table even if several differ. For example, if AreaDb lacked
            // geojsonBytes, the result is false and the message holds the expected and found table
            // info. The result is true only when all three tables match.
            public override fun onValidateSchema(connection: SQLiteConnection): RoomOpenDelegate.ValidationResult {
                // Each Column gives the name, SQLite type, not-null flag and primary-key position:
                // 0 means not part of the key, and 1 marks id. A change to the CREATE statement
                // above needs the same change here, or validation fails.
                val _columnsAreaDb: MutableMap<String, TableInfo.Column> = mutableMapOf()
                _columnsAreaDb.put("regionId", TableInfo.Column("regionId", "INTEGER", true, 0,
                        null, TableInfo.CREATED_FROM_ENTITY))
                _columnsAreaDb.put("regionTypeId", TableInfo.Column("regionTypeId", "INTEGER", true,
                        0, null, TableInfo.CREATED_FROM_ENTITY))
                _columnsAreaDb.put("geojsonBytes", TableInfo.Column("geojsonBytes", "BLOB", true, 0,
                        null, TableInfo.CREATED_FROM_ENTITY))
                _columnsAreaDb.put("northEastLat", TableInfo.Column("northEastLat", "REAL", true, 0,
                        null, TableInfo.CREATED_FROM_ENTITY))
                _columnsAreaDb.put("northEastLng", TableInfo.Column("northEastLng", "REAL", true, 0,
                        null, TableInfo.CREATED_FROM_ENTITY))
                _columnsAreaDb.put("southWestLat", TableInfo.Column("southWestLat", "REAL", true, 0,
                        null, TableInfo.CREATED_FROM_ENTITY))
                _columnsAreaDb.put("southWestLng", TableInfo.Column("southWestLng", "REAL", true, 0,
                        null, TableInfo.CREATED_FROM_ENTITY))
                _columnsAreaDb.put("id", TableInfo.Column("id", "INTEGER", true, 1, null,
                        TableInfo.CREATED_FROM_ENTITY))
                // Both sets are empty because the CREATE statement declares no foreign keys or
                // indices. An index added to the table must also be listed here.
                val _foreignKeysAreaDb: MutableSet<TableInfo.ForeignKey> = mutableSetOf()
                val _indicesAreaDb: MutableSet<TableInfo.Index> = mutableSetOf()
                val _infoAreaDb: TableInfo = TableInfo("AreaDb", _columnsAreaDb, _foreignKeysAreaDb,
                        _indicesAreaDb)
                // read builds the same kind of description from the table as it actually exists in
                // the opened file, and equals compares the two.
                val _existingAreaDb: TableInfo = read(connection, "AreaDb")
                if (!_infoAreaDb.equals(_existingAreaDb)) {
                    return RoomOpenDelegate.ValidationResult(false,
                            "AreaDb(pl.norririo.galmelia.offlineMaps.storage.areas.AreaDb).\n Expected:\n" +
                            _infoAreaDb + "\n Found:\n" + _existingAreaDb)
                }
                // Same check for SavedRegionDb. Its only TEXT column is regionIdWithType, and the
                // two other non-coordinate columns besides id are INTEGER.
                val _columnsSavedRegionDb: MutableMap<String, TableInfo.Column> = mutableMapOf()
                _columnsSavedRegionDb.put("regionIdWithType", TableInfo.Column("regionIdWithType",
                        "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
                _columnsSavedRegionDb.put("isClaimedDb", TableInfo.Column("isClaimedDb", "INTEGER",
                        true, 0, null, TableInfo.CREATED_FROM_ENTITY))
                _columnsSavedRegionDb.put("userId", TableInfo.Column("userId", "INTEGER", true, 0,
                        null, TableInfo.CREATED_FROM_ENTITY))
                _columnsSavedRegionDb.put("version", TableInfo.Column("version", "INTEGER", true, 0,
                        null, TableInfo.CREATED_FROM_ENTITY))
                _columnsSavedRegionDb.put("northEastLat", TableInfo.Column("northEastLat", "REAL",
                        true, 0, null, TableInfo.CREATED_FROM_ENTITY))
                _columnsSavedRegionDb.put("northEastLng", TableInfo.Column("northEastLng", "REAL",
                        true, 0, null, TableInfo.CREATED_FROM_ENTITY))
                _columnsSavedRegionDb.put("southWestLat", TableInfo.Column("southWestLat", "REAL",
                        true, 0, null, TableInfo.CREATED_FROM_ENTITY))
                _columnsSavedRegionDb.put("southWestLng", TableInfo.Column("southWestLng", "REAL",
                        true, 0, null, TableInfo.CREATED_FROM_ENTITY))
                _columnsSavedRegionDb.put("id", TableInfo.Column("id", "INTEGER", true, 1, null,
                        TableInfo.CREATED_FROM_ENTITY))
                val _foreignKeysSavedRegionDb: MutableSet<TableInfo.ForeignKey> = mutableSetOf()
                val _indicesSavedRegionDb: MutableSet<TableInfo.Index> = mutableSetOf()
                val _infoSavedRegionDb: TableInfo = TableInfo("SavedRegionDb", _columnsSavedRegionDb,
                        _foreignKeysSavedRegionDb, _indicesSavedRegionDb)
                val _existingSavedRegionDb: TableInfo = read(connection, "SavedRegionDb")
                if (!_infoSavedRegionDb.equals(_existingSavedRegionDb)) {
                    return RoomOpenDelegate.ValidationResult(false,
                            "SavedRegionDb(pl.norririo.galmelia.offlineMaps.storage.savedRegions.SavedRegionDb).\n Expected:\n" +
                            _infoSavedRegionDb + "\n Found:\n" + _existingSavedRegionDb)
                }
                // RegionTileDb is the last table checked. Reaching the final return means all
                // three tables matched.
                val _columnsRegionTileDb: MutableMap<String, TableInfo.Column> = mutableMapOf()
                _columnsRegionTileDb.put("savedRegionIdWithType",
                        TableInfo.Column("savedRegionIdWithType", "TEXT", true, 0, null,
                        TableInfo.CREATED_FROM_ENTITY))
                _columnsRegionTileDb.put("userId", TableInfo.Column("userId", "INTEGER", true, 0,
                        null, TableInfo.CREATED_FROM_ENTITY))
                _columnsRegionTileDb.put("tile", TableInfo.Column("tile", "TEXT", true, 0, null,
                        TableInfo.CREATED_FROM_ENTITY))
                _columnsRegionTileDb.put("id", TableInfo.Column("id", "INTEGER", true, 1, null,
                        TableInfo.CREATED_FROM_ENTITY))
                val _foreignKeysRegionTileDb: MutableSet<TableInfo.ForeignKey> = mutableSetOf()
                val _indicesRegionTileDb: MutableSet<TableInfo.Index> = mutableSetOf()
                val _infoRegionTileDb: TableInfo = TableInfo("RegionTileDb", _columnsRegionTileDb,
                        _foreignKeysRegionTileDb, _indicesRegionTileDb)
                val _existingRegionTileDb: TableInfo = read(connection, "RegionTileDb")
                if (!_infoRegionTileDb.equals(_existingRegionTileDb)) {
                    return RoomOpenDelegate.ValidationResult(false,
                            "RegionTileDb(pl.norririo.galmelia.offlineMaps.storage.savedRegions.RegionTileDb).\n Expected:\n" +
                            _infoRegionTileDb + "\n Found:\n" + _existingRegionTileDb)
                }
                return RoomOpenDelegate.ValidationResult(true, null)
            }
        }
        return _openDelegate
    }

    /**
     * Deletes the rows of the three tables through the base class. This list must stay in step
     * with the tables created in createAllTables.
     */
    public override fun clearAllTables() {
        super.performClear(true, "AreaDb", "SavedRegionDb", "RegionTileDb")
    }

    /**
     * There are no full-text shadow tables and no views, so the tracker watches just the three
     * named tables. A table left out of this list would not be reported as changed.
     */
    protected override fun createInvalidationTracker(): InvalidationTracker {
        val _shadowTablesMap: MutableMap<String, String> = mutableMapOf()
        val _viewTables: MutableMap<String, Set<String>> = mutableMapOf()
        return InvalidationTracker(this, _shadowTablesMap, _viewTables, "AreaDb", "SavedRegionDb",
                "RegionTileDb")
    }

    /**
     * Maps each DAO interface to the converter classes its implementation asks for. AreasDao_Impl
     * reports none.
     */
    protected override fun getRequiredTypeConverterClasses(): Map<KClass<*>, List<KClass<*>>> {
        val _typeConvertersMap: MutableMap<KClass<*>, List<KClass<*>>> = mutableMapOf()
        _typeConvertersMap.put(AreasDao::class, AreasDao_Impl.getRequiredConverters())
        _typeConvertersMap.put(SavedRegionsDao::class, SavedRegionsDao_Impl.getRequiredConverters())
        return _typeConvertersMap
    }

    /**
     * No auto-migration specs are declared.
     */
    public override fun getRequiredAutoMigrationSpecClasses(): Set<KClass<out AutoMigrationSpec>> {
        val _autoMigrationSpecsSet: MutableSet<KClass<out AutoMigrationSpec>> = mutableSetOf()
        return _autoMigrationSpecsSet
    }

    /**
     * Returns an empty list, so this class supplies no way to move a database from another schema
     * version to version 1.
     */
    public override fun createAutoMigrations(autoMigrationSpecs: Map<KClass<out AutoMigrationSpec>,
            AutoMigrationSpec>): List<Migration> {
        val _autoMigrations: MutableList<Migration> = mutableListOf()
        return _autoMigrations
    }

    /**
     * The first read creates the area DAO, and later reads return the same object.
     */
    override val downloadedBoundaryItemsDao: AreasDao get() = _areasDao.value

    /**
     * The first read creates the saved-regions DAO, and later reads return the same object.
     */
    override val savedAreasDao: SavedRegionsDao get() = _savedRegionsDao.value
}
