/*
 * Implements the Room database for map storage, with six plain tables: map command records, maps,
 * community routes, planned routes, map element tags and points. Room drives the work through the
 * open delegate. createAllTables builds a fresh file, onPreMigrate runs before migrations,
 * onValidateSchema checks that every table on disk matches the expected column layout, and onOpen
 * starts the invalidation tracker. The same six table names are repeated in createAllTables,
 * dropAllTables, onValidateSchema, createInvalidationTracker and clearAllTables, so renaming or
 * adding a table means editing each of those places. Each DAO is built on first request, given
 * this database, and reused afterwards.
 */
package pl.norririo.galmelia.storage.database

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
import pl.norririo.galmelia.point.storage.sql.MyPointDao
import pl.norririo.galmelia.point.storage.sql.MyPointDao_Impl
import pl.norririo.galmelia.storage.database.command.MyMapCommandFileDao
import pl.norririo.galmelia.storage.database.command.MyMapCommandFileDao_Impl
import pl.norririo.galmelia.storage.database.communityRoute.CommunityRouteDao
import pl.norririo.galmelia.storage.database.communityRoute.CommunityRouteDao_Impl
import pl.norririo.galmelia.storage.database.map.MyMapDao
import pl.norririo.galmelia.storage.database.map.MyMapDao_Impl
import pl.norririo.galmelia.storage.database.plannedRoute.PlannedRouteDao
import pl.norririo.galmelia.storage.database.plannedRoute.PlannedRouteDao_Impl
import pl.norririo.galmelia.tag.sql.MapElementTagDao
import pl.norririo.galmelia.tag.sql.MapElementTagDao_Impl

/**
 * Concrete database whose six DAO getters each return one cached DAO instance per database object
 * rather than a new one per call.
 */
@Suppress("UNCHECKED_CAST", "LocalVariableName", "SpellCheckingInspection")
public class MyMapDatabase_Impl : MyMapDatabase() {
  /**
   * Kotlin lazy defaults to synchronized initialisation, so two threads calling the getter at the
   * same moment still share one DAO instance; the same holds for the five fields below.
   */
  private val _myMapCommandFileDao: Lazy<MyMapCommandFileDao> = lazy {
    MyMapCommandFileDao_Impl(this)
  }

  private val _myMapDao: Lazy<MyMapDao> = lazy {
    MyMapDao_Impl(this)
  }

  private val _communityRouteDao: Lazy<CommunityRouteDao> = lazy {
    CommunityRouteDao_Impl(this)
  }

  private val _plannedRouteDao: Lazy<PlannedRouteDao> = lazy {
    PlannedRouteDao_Impl(this)
  }

  private val _mapElementTagDao: Lazy<MapElementTagDao> = lazy {
    MapElementTagDao_Impl(this)
  }

  private val _myPointDao: Lazy<MyPointDao> = lazy {
    MyPointDao_Impl(this)
  }

  /**
   * Supplies the callbacks Room runs while opening the file. The first argument is the schema
   * version; the first hash string must stay identical to the value that createAllTables writes
   * into room_master_table, because Room compares the stored hash with these on open.
   */
  protected override fun createOpenDelegate(): RoomOpenDelegate {
    val _openDelegate: RoomOpenDelegate = object : RoomOpenDelegate(7,
        "d0ae7aa041f11d60e0bedcc751a08a00", "14410a0c59810987b5f61b3387819864") {
      // Runs against an empty file; IF NOT EXISTS keeps a repeated run harmless. Every column type
      // and NOT NULL flag here must agree with the matching TableInfo.Column in onValidateSchema,
      // or the next open fails validation.
      public override fun createAllTables(connection: SQLiteConnection) {
        // id is the only column filled by the database itself; commandId and timestamp are
        // required, while myMapId and userId may be null.
        connection.execSQL("CREATE TABLE IF NOT EXISTS `MyMapCommandFileDb` (`commandId` TEXT NOT NULL, `timestamp` INTEGER NOT NULL, `myMapId` TEXT, `userId` INTEGER, `id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL)")
        // Keyed by the text myMapId; photo is the only nullable column, and content holds the map
        // body as a blob.
        connection.execSQL("CREATE TABLE IF NOT EXISTS `MyMapDb` (`myMapId` TEXT NOT NULL, `content` BLOB NOT NULL, `updatedAt` INTEGER NOT NULL, `name` TEXT NOT NULL, `plannedRouteAmount` INTEGER NOT NULL, `communityRouteAmount` INTEGER NOT NULL, `pointAmount` INTEGER NOT NULL, `isArchived` INTEGER NOT NULL, `photo` TEXT, PRIMARY KEY(`myMapId`))")
        connection.execSQL("CREATE TABLE IF NOT EXISTS `CommunityRouteDb` (`id` INTEGER NOT NULL, `updatedAt` INTEGER NOT NULL, `content` BLOB NOT NULL, PRIMARY KEY(`id`))")
        connection.execSQL("CREATE TABLE IF NOT EXISTS `PlannedRouteDb` (`id` TEXT NOT NULL, `updatedAt` INTEGER NOT NULL, `content` BLOB NOT NULL, PRIMARY KEY(`id`))")
        connection.execSQL("CREATE TABLE IF NOT EXISTS `MapElementTagDb` (`id` TEXT NOT NULL, `color` TEXT NOT NULL, `value` TEXT NOT NULL, `updatedAt` INTEGER NOT NULL, `userId` INTEGER, PRIMARY KEY(`id`))")
        // latitude and longitude are REAL, so they come back as floating values; tags and photos
        // are stored as text, and photo is an optional blob.
        connection.execSQL("CREATE TABLE IF NOT EXISTS `MyPointDb` (`id` TEXT NOT NULL, `name` TEXT NOT NULL, `description` TEXT NOT NULL, `createdAt` INTEGER NOT NULL, `updatedAt` INTEGER NOT NULL, `latitude` REAL NOT NULL, `longitude` REAL NOT NULL, `icon` TEXT NOT NULL, `tags` TEXT NOT NULL, `photos` TEXT NOT NULL, `photo` BLOB, PRIMARY KEY(`id`))")
        // Holds a single row whose identity_hash lets Room recognise this schema when the file is
        // reopened.
        connection.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)")
        // INSERT OR REPLACE overwrites the one existing row instead of failing or adding a second
        // row when the tables are created again.
        connection.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'd0ae7aa041f11d60e0bedcc751a08a00')")
      }

      // Removes only the six entity tables; room_master_table stays, and a later createAllTables
      // replaces its row.
      public override fun dropAllTables(connection: SQLiteConnection) {
        connection.execSQL("DROP TABLE IF EXISTS `MyMapCommandFileDb`")
        connection.execSQL("DROP TABLE IF EXISTS `MyMapDb`")
        connection.execSQL("DROP TABLE IF EXISTS `CommunityRouteDb`")
        connection.execSQL("DROP TABLE IF EXISTS `PlannedRouteDb`")
        connection.execSQL("DROP TABLE IF EXISTS `MapElementTagDb`")
        connection.execSQL("DROP TABLE IF EXISTS `MyPointDb`")
      }

      // No rows are seeded, so every table starts empty after first creation.
      public override fun onCreate(connection: SQLiteConnection) {
      }

      // Must run on every open so that writes made through the DAOs notify observers of the six
      // tracked tables.
      public override fun onOpen(connection: SQLiteConnection) {
        internalInitInvalidationTracker(connection)
      }

      // Clears Room's full-text content-sync triggers before migrations alter tables; none of the
      // six tables here is a full-text table.
      public override fun onPreMigrate(connection: SQLiteConnection) {
        dropFtsSyncTriggers(connection)
      }

      public override fun onPostMigrate(connection: SQLiteConnection) {
      }

      // Checks the tables in the order they are created and returns at the first mismatch with a
      // message holding the expected and found layouts; success needs all six to match. For
      // example, if MyMapDb on disk lacks photo, MyMapCommandFileDb passes, then the nine expected
      // MyMapDb columns differ from the eight found, and the result is false naming MyMapDb.
      public override fun onValidateSchema(connection: SQLiteConnection):
          RoomOpenDelegate.ValidationResult {
        val _columnsMyMapCommandFileDb: MutableMap<String, TableInfo.Column> = mutableMapOf()
        // The arguments are column name, type affinity, not-null flag, primary key position,
        // default value and origin. Position 0 means the column is outside the key, and a null
        // default means no DEFAULT clause is expected.
        _columnsMyMapCommandFileDb.put("commandId", TableInfo.Column("commandId", "TEXT", true, 0,
            null, TableInfo.CREATED_FROM_ENTITY))
        _columnsMyMapCommandFileDb.put("timestamp", TableInfo.Column("timestamp", "INTEGER", true,
            0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsMyMapCommandFileDb.put("myMapId", TableInfo.Column("myMapId", "TEXT", false, 0,
            null, TableInfo.CREATED_FROM_ENTITY))
        _columnsMyMapCommandFileDb.put("userId", TableInfo.Column("userId", "INTEGER", false, 0,
            null, TableInfo.CREATED_FROM_ENTITY))
        // Position 1 marks id as the sole primary key column, matching PRIMARY KEY AUTOINCREMENT
        // in createAllTables.
        _columnsMyMapCommandFileDb.put("id", TableInfo.Column("id", "INTEGER", true, 1, null,
            TableInfo.CREATED_FROM_ENTITY))
        // No foreign keys or indices are expected for this table; the other five tables likewise
        // declare empty sets.
        val _foreignKeysMyMapCommandFileDb: MutableSet<TableInfo.ForeignKey> = mutableSetOf()
        val _indicesMyMapCommandFileDb: MutableSet<TableInfo.Index> = mutableSetOf()
        val _infoMyMapCommandFileDb: TableInfo = TableInfo("MyMapCommandFileDb",
            _columnsMyMapCommandFileDb, _foreignKeysMyMapCommandFileDb, _indicesMyMapCommandFileDb)
        // Reads the actual columns, foreign keys and indices of the named table from the open
        // connection.
        val _existingMyMapCommandFileDb: TableInfo = read(connection, "MyMapCommandFileDb")
        if (!_infoMyMapCommandFileDb.equals(_existingMyMapCommandFileDb)) {
          // The message names the table and its entity class, then prints the expected layout
          // followed by the one found on disk.
          return RoomOpenDelegate.ValidationResult(false,
              """
              |MyMapCommandFileDb(pl.norririo.galmelia.storage.database.command.MyMapCommandFileDb).
              | Expected:
              |""".trimMargin() + _infoMyMapCommandFileDb + """
              |
              | Found:
              |""".trimMargin() + _existingMyMapCommandFileDb)
        }
        // MyMapDb expects nine columns keyed by myMapId, all required except photo.
        val _columnsMyMapDb: MutableMap<String, TableInfo.Column> = mutableMapOf()
        _columnsMyMapDb.put("myMapId", TableInfo.Column("myMapId", "TEXT", true, 1, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsMyMapDb.put("content", TableInfo.Column("content", "BLOB", true, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsMyMapDb.put("updatedAt", TableInfo.Column("updatedAt", "INTEGER", true, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsMyMapDb.put("name", TableInfo.Column("name", "TEXT", true, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsMyMapDb.put("plannedRouteAmount", TableInfo.Column("plannedRouteAmount", "INTEGER",
            true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsMyMapDb.put("communityRouteAmount",
            TableInfo.Column("communityRouteAmount", "INTEGER", true, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsMyMapDb.put("pointAmount", TableInfo.Column("pointAmount", "INTEGER", true, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsMyMapDb.put("isArchived", TableInfo.Column("isArchived", "INTEGER", true, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        // notNull is false here, matching the only nullable MyMapDb column.
        _columnsMyMapDb.put("photo", TableInfo.Column("photo", "TEXT", false, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        val _foreignKeysMyMapDb: MutableSet<TableInfo.ForeignKey> = mutableSetOf()
        val _indicesMyMapDb: MutableSet<TableInfo.Index> = mutableSetOf()
        val _infoMyMapDb: TableInfo = TableInfo("MyMapDb", _columnsMyMapDb, _foreignKeysMyMapDb,
            _indicesMyMapDb)
        val _existingMyMapDb: TableInfo = read(connection, "MyMapDb")
        if (!_infoMyMapDb.equals(_existingMyMapDb)) {
          return RoomOpenDelegate.ValidationResult(false, """
              |MyMapDb(pl.norririo.galmelia.storage.database.map.MyMapDb).
              | Expected:
              |""".trimMargin() + _infoMyMapDb + """
              |
              | Found:
              |""".trimMargin() + _existingMyMapDb)
        }
        // The key is an INTEGER id here, while PlannedRouteDb below uses a TEXT id, so the two
        // route tables cannot share key values of the same type.
        val _columnsCommunityRouteDb: MutableMap<String, TableInfo.Column> = mutableMapOf()
        _columnsCommunityRouteDb.put("id", TableInfo.Column("id", "INTEGER", true, 1, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsCommunityRouteDb.put("updatedAt", TableInfo.Column("updatedAt", "INTEGER", true, 0,
            null, TableInfo.CREATED_FROM_ENTITY))
        _columnsCommunityRouteDb.put("content", TableInfo.Column("content", "BLOB", true, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        val _foreignKeysCommunityRouteDb: MutableSet<TableInfo.ForeignKey> = mutableSetOf()
        val _indicesCommunityRouteDb: MutableSet<TableInfo.Index> = mutableSetOf()
        val _infoCommunityRouteDb: TableInfo = TableInfo("CommunityRouteDb",
            _columnsCommunityRouteDb, _foreignKeysCommunityRouteDb, _indicesCommunityRouteDb)
        val _existingCommunityRouteDb: TableInfo = read(connection, "CommunityRouteDb")
        if (!_infoCommunityRouteDb.equals(_existingCommunityRouteDb)) {
          return RoomOpenDelegate.ValidationResult(false,
              """
              |CommunityRouteDb(pl.norririo.galmelia.storage.database.communityRoute.CommunityRouteDb).
              | Expected:
              |""".trimMargin() + _infoCommunityRouteDb + """
              |
              | Found:
              |""".trimMargin() + _existingCommunityRouteDb)
        }
        val _columnsPlannedRouteDb: MutableMap<String, TableInfo.Column> = mutableMapOf()
        _columnsPlannedRouteDb.put("id", TableInfo.Column("id", "TEXT", true, 1, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsPlannedRouteDb.put("updatedAt", TableInfo.Column("updatedAt", "INTEGER", true, 0,
            null, TableInfo.CREATED_FROM_ENTITY))
        _columnsPlannedRouteDb.put("content", TableInfo.Column("content", "BLOB", true, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        val _foreignKeysPlannedRouteDb: MutableSet<TableInfo.ForeignKey> = mutableSetOf()
        val _indicesPlannedRouteDb: MutableSet<TableInfo.Index> = mutableSetOf()
        val _infoPlannedRouteDb: TableInfo = TableInfo("PlannedRouteDb", _columnsPlannedRouteDb,
            _foreignKeysPlannedRouteDb, _indicesPlannedRouteDb)
        val _existingPlannedRouteDb: TableInfo = read(connection, "PlannedRouteDb")
        if (!_infoPlannedRouteDb.equals(_existingPlannedRouteDb)) {
          return RoomOpenDelegate.ValidationResult(false,
              """
              |PlannedRouteDb(pl.norririo.galmelia.storage.database.plannedRoute.PlannedRouteDb).
              | Expected:
              |""".trimMargin() + _infoPlannedRouteDb + """
              |
              | Found:
              |""".trimMargin() + _existingPlannedRouteDb)
        }
        // Tags require id, color, value and updatedAt; userId alone may be null.
        val _columnsMapElementTagDb: MutableMap<String, TableInfo.Column> = mutableMapOf()
        _columnsMapElementTagDb.put("id", TableInfo.Column("id", "TEXT", true, 1, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsMapElementTagDb.put("color", TableInfo.Column("color", "TEXT", true, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsMapElementTagDb.put("value", TableInfo.Column("value", "TEXT", true, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsMapElementTagDb.put("updatedAt", TableInfo.Column("updatedAt", "INTEGER", true, 0,
            null, TableInfo.CREATED_FROM_ENTITY))
        _columnsMapElementTagDb.put("userId", TableInfo.Column("userId", "INTEGER", false, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        val _foreignKeysMapElementTagDb: MutableSet<TableInfo.ForeignKey> = mutableSetOf()
        val _indicesMapElementTagDb: MutableSet<TableInfo.Index> = mutableSetOf()
        val _infoMapElementTagDb: TableInfo = TableInfo("MapElementTagDb", _columnsMapElementTagDb,
            _foreignKeysMapElementTagDb, _indicesMapElementTagDb)
        val _existingMapElementTagDb: TableInfo = read(connection, "MapElementTagDb")
        if (!_infoMapElementTagDb.equals(_existingMapElementTagDb)) {
          return RoomOpenDelegate.ValidationResult(false,
              """
              |MapElementTagDb(pl.norririo.galmelia.tag.sql.MapElementTagDb).
              | Expected:
              |""".trimMargin() + _infoMapElementTagDb + """
              |
              | Found:
              |""".trimMargin() + _existingMapElementTagDb)
        }
        // MyPointDb expects eleven columns keyed by the text id, with photo as the only nullable
        // one.
        val _columnsMyPointDb: MutableMap<String, TableInfo.Column> = mutableMapOf()
        _columnsMyPointDb.put("id", TableInfo.Column("id", "TEXT", true, 1, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsMyPointDb.put("name", TableInfo.Column("name", "TEXT", true, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsMyPointDb.put("description", TableInfo.Column("description", "TEXT", true, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsMyPointDb.put("createdAt", TableInfo.Column("createdAt", "INTEGER", true, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsMyPointDb.put("updatedAt", TableInfo.Column("updatedAt", "INTEGER", true, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        // Both coordinates are REAL and required, so a point cannot be stored without a position.
        _columnsMyPointDb.put("latitude", TableInfo.Column("latitude", "REAL", true, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsMyPointDb.put("longitude", TableInfo.Column("longitude", "REAL", true, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsMyPointDb.put("icon", TableInfo.Column("icon", "TEXT", true, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsMyPointDb.put("tags", TableInfo.Column("tags", "TEXT", true, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsMyPointDb.put("photos", TableInfo.Column("photos", "TEXT", true, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsMyPointDb.put("photo", TableInfo.Column("photo", "BLOB", false, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        val _foreignKeysMyPointDb: MutableSet<TableInfo.ForeignKey> = mutableSetOf()
        val _indicesMyPointDb: MutableSet<TableInfo.Index> = mutableSetOf()
        val _infoMyPointDb: TableInfo = TableInfo("MyPointDb", _columnsMyPointDb,
            _foreignKeysMyPointDb, _indicesMyPointDb)
        val _existingMyPointDb: TableInfo = read(connection, "MyPointDb")
        if (!_infoMyPointDb.equals(_existingMyPointDb)) {
          return RoomOpenDelegate.ValidationResult(false,
              """
              |MyPointDb(pl.norririo.galmelia.point.storage.sql.MyPointDb).
              | Expected:
              |""".trimMargin() + _infoMyPointDb + """
              |
              | Found:
              |""".trimMargin() + _existingMyPointDb)
        }
        // Reached only after all six tables have compared equal to their expected layout.
        return RoomOpenDelegate.ValidationResult(true, null)
      }
    }
    return _openDelegate
  }

  /**
   * No shadow tables and no views are declared, so the tracker watches exactly the six listed
   * tables.
   */
  protected override fun createInvalidationTracker(): InvalidationTracker {
    val _shadowTablesMap: MutableMap<String, String> = mutableMapOf()
    val _viewTables: MutableMap<String, Set<String>> = mutableMapOf()
    return InvalidationTracker(this, _shadowTablesMap, _viewTables, "MyMapCommandFileDb",
        "MyMapDb", "CommunityRouteDb", "PlannedRouteDb", "MapElementTagDb", "MyPointDb")
  }

  /**
   * Maps each DAO interface to the converter classes its implementation reports needing, so Room
   * can check that those converters are supplied when the database is built.
   */
  protected override fun getRequiredTypeConverterClasses(): Map<KClass<*>, List<KClass<*>>> {
    val _typeConvertersMap: MutableMap<KClass<*>, List<KClass<*>>> = mutableMapOf()
    _typeConvertersMap.put(MyMapCommandFileDao::class, MyMapCommandFileDao_Impl.getRequiredConverters())
    _typeConvertersMap.put(MyMapDao::class, MyMapDao_Impl.getRequiredConverters())
    _typeConvertersMap.put(CommunityRouteDao::class, CommunityRouteDao_Impl.getRequiredConverters())
    _typeConvertersMap.put(PlannedRouteDao::class, PlannedRouteDao_Impl.getRequiredConverters())
    _typeConvertersMap.put(MapElementTagDao::class, MapElementTagDao_Impl.getRequiredConverters())
    _typeConvertersMap.put(MyPointDao::class, MyPointDao_Impl.getRequiredConverters())
    return _typeConvertersMap
  }

  /**
   * No automatic migration specs are declared, so the returned set is always empty.
   */
  public override fun getRequiredAutoMigrationSpecClasses(): Set<KClass<out AutoMigrationSpec>> {
    val _autoMigrationSpecsSet: MutableSet<KClass<out AutoMigrationSpec>> = mutableSetOf()
    return _autoMigrationSpecsSet
  }

  /**
   * Returns an empty list and ignores the given spec map, because no automatic migrations are
   * declared.
   */
  public override fun createAutoMigrations(autoMigrationSpecs: Map<KClass<out AutoMigrationSpec>,
      AutoMigrationSpec>): List<Migration> {
    val _autoMigrations: MutableList<Migration> = mutableListOf()
    return _autoMigrations
  }

  /** Empties every table of this database. */
  public override fun clearAllTables() {
    // false tells Room that no foreign key constraints need handling while clearing, which holds
    // because no table declares one.
    super.performClear(false, "MyMapCommandFileDb", "MyMapDb", "CommunityRouteDb", "PlannedRouteDb", "MapElementTagDb", "MyPointDb")
  }

  /**
   * The first call builds the DAO through its lazy field; later calls return that same object, and
   * the five getters below behave the same way.
   */
  public override fun getMyMapCommandDao(): MyMapCommandFileDao = _myMapCommandFileDao.value

  public override fun getMyMapDao(): MyMapDao = _myMapDao.value

  public override fun getCommunityRouteDao(): CommunityRouteDao = _communityRouteDao.value

  public override fun getPlannedRouteDao(): PlannedRouteDao = _plannedRouteDao.value

  public override fun getMapElementTagDao(): MapElementTagDao = _mapElementTagDao.value

  public override fun getMyPointDao(): MyPointDao = _myPointDao.value
}
