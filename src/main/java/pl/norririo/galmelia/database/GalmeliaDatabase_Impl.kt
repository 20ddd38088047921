/*
 * Implements the Room database for the Galmelia app: it declares the SQLite schema at version 26,
 * checks an existing file against that schema when it opens, and hands out one DAO object per data
 * area. Room calls createOpenDelegate to get an open delegate, which creates, drops, prepares and
 * validates tables on its connection. After a successful open, queries go through the DAO
 * instances, which are built lazily on first request. createInvalidationTracker and clearAllTables
 * list the same nineteen tables that createAllTables makes and dropAllTables removes, so a new
 * table has to be added in all of these places, plus onValidateSchema.
 */
package pl.norririo.galmelia.database

import androidx.room.InvalidationTracker
import androidx.room.RoomOpenDelegate
import androidx.room.migration.AutoMigrationSpec
import androidx.room.migration.Migration
import androidx.room.util.TableInfo
import androidx.room.util.TableInfo.Companion.read
import androidx.room.util.dropFtsSyncTriggers
import androidx.sqlite.SQLiteConnection
import androidx.sqlite.execSQL
import pl.norririo.galmelia.database.logs.LogsDao
import pl.norririo.galmelia.database.logs.LogsDao_Impl
import pl.norririo.galmelia.database.myMapState.MyMapStateDao
import pl.norririo.galmelia.database.myMapState.MyMapStateDao_Impl
import pl.norririo.galmelia.database.offlineMaps.info.MapInfoDao
import pl.norririo.galmelia.database.offlineMaps.info.MapInfoDao_Impl
import pl.norririo.galmelia.database.offlineMaps.state.MapStateDao
import pl.norririo.galmelia.database.offlineMaps.state.MapStateDao_Impl
import pl.norririo.galmelia.database.recordedTrips.RecordedTripDao
import pl.norririo.galmelia.database.recordedTrips.RecordedTripDao_Impl
import pl.norririo.galmelia.database.routes.RoutesDao
import pl.norririo.galmelia.database.routes.RoutesDao_Impl
import pl.norririo.galmelia.database.userPoints.UserPointsDao
import pl.norririo.galmelia.database.userPoints.UserPointsDao_Impl
import pl.norririo.galmelia.database.vectorTiles.areas.AreasDao
import pl.norririo.galmelia.database.vectorTiles.areas.AreasDao_Impl
import pl.norririo.galmelia.database.vectorTiles.savedRegions.SavedRegionsDao
import pl.norririo.galmelia.database.vectorTiles.savedRegions.SavedRegionsDao_Impl
import kotlin.reflect.KClass

/**
 * Silences warnings for the casts and the underscore-prefixed local names used throughout the
 * class; it has no effect at runtime.
 */
@Suppress("UNCHECKED_CAST", "LocalVariableName")
public class GalmeliaDatabase_Impl : GalmeliaDatabase() {
  /**
   * Each DAO field follows the same pattern: Kotlin's lazy uses its synchronized mode by default,
   * so the DAO is built once, on the first getter call from any thread, and the same instance is
   * returned afterwards. Each DAO gets this database object, so it shares the database's
   * connections and invalidation tracker.
   */
  private val _mapStateDao: Lazy<MapStateDao> = lazy {
    MapStateDao_Impl(this)
  }

  /**
   * Backs getMapDao; nothing is built until that getter first runs.
   */
  private val _mapInfoDao: Lazy<MapInfoDao> = lazy {
    MapInfoDao_Impl(this)
  }

  /**
   * Backs getRecordedTripDao, whose tables are RecordedTripDb and its three child tables linked by
   * tripId.
   */
  private val _recordedTripDao: Lazy<RecordedTripDao> = lazy {
    RecordedTripDao_Impl(this)
  }

  /**
   * Backs getRoutesDao, which covers RouteDb and the TrackPointDb and WayPointDb rows that hang
   * off it.
   */
  private val _routesDao: Lazy<RoutesDao> = lazy {
    RoutesDao_Impl(this)
  }

  /**
   * Backs getUserPointsDao, the DAO for the user point, category and link tables.
   */
  private val _userPointsDao: Lazy<UserPointsDao> = lazy {
    UserPointsDao_Impl(this)
  }

  /**
   * Backs getLogsDao for the LogDb table.
   */
  private val _logsDao: Lazy<LogsDao> = lazy {
    LogsDao_Impl(this)
  }

  /**
   * Backs getDownloadedBoundaryItemsDao; the getter name differs from the type, but both refer to
   * this one AreasDao instance.
   */
  private val _areasDao: Lazy<AreasDao> = lazy {
    AreasDao_Impl(this)
  }

  /**
   * Backs getSavedAreasDao, which returns this SavedRegionsDao instance.
   */
  private val _savedRegionsDao: Lazy<SavedRegionsDao> = lazy {
    SavedRegionsDao_Impl(this)
  }

  /**
   * Backs getMyMapStateDao for the MyMapStateDb key and blob table.
   */
  private val _myMapStateDao: Lazy<MyMapStateDao> = lazy {
    MyMapStateDao_Impl(this)
  }

  /**
   * Builds the delegate Room uses while opening the file. Room creates the tables on a fresh file,
   * runs migrations and validation on an older one, and calls onOpen every time a connection is
   * ready.
   */
  protected override fun createOpenDelegate(): RoomOpenDelegate {
    // The arguments are the schema version (26) and two identity hashes. Room compares the stored
    // identity hash with the expected one to detect a schema that changed without a version bump,
    // so changing any table here without raising the version makes the open fail.
    val _openDelegate: RoomOpenDelegate = object : RoomOpenDelegate(26,
        "732e46dd0a1756bdddf038573f4f56f3", "22328709a3124e349a8b30392edbab61") {
      // Runs only for a new database. Every statement uses IF NOT EXISTS, so running it again on a
      // partly built file adds only what is missing. Parent tables are created before the tables
      // whose foreign keys refer to them.
      public override fun createAllTables(connection: SQLiteConnection) {
        // map_states is keyed by the text map_code, so writing the same code again replaces or
        // conflicts with the old row rather than adding a second one. price_string, version,
        // is_valid and is_downloaded may be NULL, and the DAO and entity must treat them as
        // optional.
        connection.execSQL("CREATE TABLE IF NOT EXISTS `map_states` (`map_code` TEXT NOT NULL, `map_id` INTEGER NOT NULL, `map_state` INTEGER NOT NULL, `price_string` TEXT, `version` INTEGER, `is_valid` INTEGER, `is_downloaded` INTEGER, PRIMARY KEY(`map_code`))")
        // countries is keyed by its text code; flag and name are required. No other table declares
        // a foreign key to it.
        connection.execSQL("CREATE TABLE IF NOT EXISTS `countries` (`code` TEXT NOT NULL, `flag` TEXT NOT NULL, `name` TEXT NOT NULL, PRIMARY KEY(`code`))")
        // publishers uses a caller-supplied integer id, because there is no AUTOINCREMENT, so the
        // id must come from the data being stored.
        connection.execSQL("CREATE TABLE IF NOT EXISTS `publishers` (`id` INTEGER NOT NULL, `name` TEXT NOT NULL, `logo` TEXT, PRIMARY KEY(`id`))")
        // maps carries publisher_id and a text countries column, but neither is a declared foreign
        // key. SQLite therefore does not check that the publisher or the countries exist, and
        // deleting a publisher leaves its maps in place.
        connection.execSQL("CREATE TABLE IF NOT EXISTS `maps` (`id` INTEGER NOT NULL, `size` INTEGER, `routes` INTEGER NOT NULL, `code` TEXT NOT NULL, `name` TEXT NOT NULL, `original_name` TEXT NOT NULL, `scale` TEXT NOT NULL, `area` TEXT NOT NULL, `shape` TEXT NOT NULL, `description` TEXT NOT NULL, `keywords` TEXT NOT NULL, `countries` TEXT NOT NULL, `cover` TEXT NOT NULL, `fragment` TEXT, `version` INTEGER, `publisher_id` INTEGER NOT NULL, `tier` INTEGER NOT NULL, `legend` TEXT, PRIMARY KEY(`id`))")
        // Parent table for recorded trips. The flag columns such as isRecording and localOnly are
        // INTEGER because SQLite has no boolean type. AUTOINCREMENT means a deleted trip's id is
        // never reused for a later trip.
        connection.execSQL("CREATE TABLE IF NOT EXISTS `RecordedTripDb` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `isRecording` INTEGER NOT NULL, `localOnly` INTEGER NOT NULL, `galmeliaPLTripId` INTEGER NOT NULL, `isPublicOnGalmeliaPL` INTEGER NOT NULL, `recordingTimeInSec` INTEGER NOT NULL, `name` TEXT NOT NULL, `description` TEXT NOT NULL, `mainActivity` INTEGER NOT NULL, `createDate` TEXT NOT NULL, `distance` REAL NOT NULL, `totalDurationInSec` INTEGER NOT NULL, `recordingDurationInSec` INTEGER NOT NULL)")
        // Each recorded point of interest belongs to a trip. ON DELETE CASCADE removes a trip's
        // points when the trip row is deleted, but only on connections where onOpen has turned
        // foreign keys on.
        connection.execSQL("CREATE TABLE IF NOT EXISTS `RecordedPoiDb` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `name` TEXT NOT NULL, `description` TEXT NOT NULL, `photoPath` TEXT NOT NULL, `categoryId` INTEGER NOT NULL, `latitude` REAL NOT NULL, `longitude` REAL NOT NULL, `tripId` INTEGER NOT NULL, FOREIGN KEY(`tripId`) REFERENCES `RecordedTripDb`(`id`) ON UPDATE NO ACTION ON DELETE CASCADE )")
        // Indexes tripId so that per-trip lookups, and the cascade's search for child rows when a
        // trip is deleted, do not scan the whole table.
        connection.execSQL("CREATE INDEX IF NOT EXISTS `index_RecordedPoiDb_tripId` ON `RecordedPoiDb` (`tripId`)")
        // GPS samples of a recorded trip, linked by tripId with the same cascade: deleting trip 7
        // deletes every row here whose tripId is 7.
        connection.execSQL("CREATE TABLE IF NOT EXISTS `RecordedTrackPointDb` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `latitude` REAL NOT NULL, `longitude` REAL NOT NULL, `altitude` REAL NOT NULL, `accuracy` REAL NOT NULL, `timestampInMillis` INTEGER NOT NULL, `tripId` INTEGER NOT NULL, FOREIGN KEY(`tripId`) REFERENCES `RecordedTripDb`(`id`) ON UPDATE NO ACTION ON DELETE CASCADE )")
        // Per-trip index for RecordedTrackPointDb, matched in onValidateSchema by name, column and
        // ASC order.
        connection.execSQL("CREATE INDEX IF NOT EXISTS `index_RecordedTrackPointDb_tripId` ON `RecordedTrackPointDb` (`tripId`)")
        // Pause spans of a recorded trip, as start and end timestamps in milliseconds. No check
        // ties end to start, so any ordering rule has to be kept by the code that writes these
        // rows.
        connection.execSQL("CREATE TABLE IF NOT EXISTS `PauseIntervalDb` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `startTimestampInMillis` INTEGER NOT NULL, `endTimestampInMillis` INTEGER NOT NULL, `tripId` INTEGER NOT NULL, FOREIGN KEY(`tripId`) REFERENCES `RecordedTripDb`(`id`) ON UPDATE NO ACTION ON DELETE CASCADE )")
        // Per-trip index for PauseIntervalDb, needed for the same lookup and cascade reasons as
        // the other tripId indexes.
        connection.execSQL("CREATE INDEX IF NOT EXISTS `index_PauseIntervalDb_tripId` ON `PauseIntervalDb` (`tripId`)")
        // RouteDb is a separate parent from RecordedTripDb and has no foreign key of its own.
        // recordedRouteId and trackId are plain integers that nothing checks. Timestamps here are
        // in seconds, while the recorded-trip tables use milliseconds. Only userName may be NULL.
        connection.execSQL("CREATE TABLE IF NOT EXISTS `RouteDb` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `trackId` INTEGER NOT NULL, `recordedRouteId` INTEGER NOT NULL, `activity_id` INTEGER NOT NULL, `name` TEXT NOT NULL, `slug` TEXT NOT NULL, `description` TEXT NOT NULL, `rating` REAL NOT NULL, `score` REAL NOT NULL, `recommended` INTEGER NOT NULL, `isOfficialRoute` INTEGER NOT NULL, `thumbId` INTEGER NOT NULL, `country` TEXT NOT NULL, `province` TEXT NOT NULL, `city` TEXT NOT NULL, `isPublic` INTEGER NOT NULL, `distance` REAL NOT NULL, `durationInSec` INTEGER NOT NULL, `level` INTEGER NOT NULL, `userId` INTEGER NOT NULL, `userName` TEXT, `userLogin` TEXT NOT NULL, `addDateTimestampSec` INTEGER NOT NULL, `modificationDateTimestampSec` INTEGER NOT NULL, `latitude` REAL NOT NULL, `longitude` REAL NOT NULL, `speedAvg` REAL NOT NULL, `elevationDelta` REAL NOT NULL, `elevationUp` REAL NOT NULL, `elevationDown` REAL NOT NULL, `startTimestampInSec` INTEGER NOT NULL, `routeType` INTEGER NOT NULL, `thumbPath` TEXT NOT NULL)")
        // Route track points. The column is named tripId, but the foreign key points at
        // RouteDb.id, not RecordedTripDb. Deleting a route cascades to its track points.
        connection.execSQL("CREATE TABLE IF NOT EXISTS `TrackPointDb` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `latitude` REAL NOT NULL, `longitude` REAL NOT NULL, `elevation` REAL NOT NULL, `time` INTEGER NOT NULL, `tripId` INTEGER NOT NULL, FOREIGN KEY(`tripId`) REFERENCES `RouteDb`(`id`) ON UPDATE NO ACTION ON DELETE CASCADE )")
        // Index for TrackPointDb.tripId, which is used to find a route's points and by the cascade
        // on route deletion.
        connection.execSQL("CREATE INDEX IF NOT EXISTS `index_TrackPointDb_tripId` ON `TrackPointDb` (`tripId`)")
        // Route waypoints, also cascaded from RouteDb. wayPointId is a separate integer next to
        // the local autoincrement id, so the same wayPointId can appear in rows for several
        // routes.
        connection.execSQL("CREATE TABLE IF NOT EXISTS `WayPointDb` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `wayPointId` INTEGER NOT NULL, `latitude` REAL NOT NULL, `longitude` REAL NOT NULL, `name` TEXT NOT NULL, `description` TEXT NOT NULL, `categoryId` INTEGER NOT NULL, `photoPath` TEXT NOT NULL, `localPhoto` INTEGER NOT NULL, `tripId` INTEGER NOT NULL, FOREIGN KEY(`tripId`) REFERENCES `RouteDb`(`id`) ON UPDATE NO ACTION ON DELETE CASCADE )")
        // Index for WayPointDb.tripId, expected by the validator under exactly this name.
        connection.execSQL("CREATE INDEX IF NOT EXISTS `index_WayPointDb_tripId` ON `WayPointDb` (`tripId`)")
        // User points have both an autoincrement id and a text uuid. uuid has no UNIQUE constraint
        // or index here, so any one-row-per-uuid rule is kept only by the code that writes these
        // rows.
        connection.execSQL("CREATE TABLE IF NOT EXISTS `UserPointDb` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `uuid` TEXT NOT NULL, `userPointId` INTEGER NOT NULL, `latitude` REAL NOT NULL, `longitude` REAL NOT NULL, `name` TEXT NOT NULL, `description` TEXT NOT NULL, `poiCategoryId` INTEGER NOT NULL, `thumbPhotoPath` TEXT NOT NULL, `photoPath` TEXT NOT NULL, `addDateMillis` INTEGER NOT NULL, `updateDateMillis` INTEGER NOT NULL)")
        // Categories get their own autoincrement key, userPointCategoryId, which the link table
        // below stores by value.
        connection.execSQL("CREATE TABLE IF NOT EXISTS `UserPointCategoryDb` (`userPointCategoryId` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `name` TEXT NOT NULL, `color` INTEGER NOT NULL)")
        // Links user points to categories through a composite primary key, so the same (uuid,
        // category) pair cannot be stored twice. There are no foreign keys, so deleting a point or
        // a category leaves its link rows until code deletes them.
        connection.execSQL("CREATE TABLE IF NOT EXISTS `UserPointHasCategoryDb` (`uuid` TEXT NOT NULL, `userPointCategoryId` INTEGER NOT NULL, PRIMARY KEY(`uuid`, `userPointCategoryId`))")
        // Append-style log rows, each a text payload with an autoincrement id; the column order
        // puts data before id.
        connection.execSQL("CREATE TABLE IF NOT EXISTS `LogDb` (`data` TEXT NOT NULL, `id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL)")
        // Each area stores its geometry as a GeoJSON byte blob and a bounding box given by its
        // north-east and south-west corners. regionId and regionTypeId are not unique, so the same
        // region can be stored more than once unless the DAO prevents it.
        connection.execSQL("CREATE TABLE IF NOT EXISTS `AreaDb` (`regionId` INTEGER NOT NULL, `regionTypeId` INTEGER NOT NULL, `geojsonBytes` BLOB NOT NULL, `northEastLat` REAL NOT NULL, `northEastLng` REAL NOT NULL, `southWestLat` REAL NOT NULL, `southWestLng` REAL NOT NULL, `id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL)")
        // Saved regions are identified for lookups by the text regionIdWithType plus userId, with
        // an autoincrement id as the real key. isClaimedDb and version are required integers.
        connection.execSQL("CREATE TABLE IF NOT EXISTS `SavedRegionDb` (`regionIdWithType` TEXT NOT NULL, `isClaimedDb` INTEGER NOT NULL, `userId` INTEGER NOT NULL, `version` INTEGER NOT NULL, `northEastLat` REAL NOT NULL, `northEastLng` REAL NOT NULL, `southWestLat` REAL NOT NULL, `southWestLng` REAL NOT NULL, `id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL)")
        // Tiles of a saved region. They refer to it through savedRegionIdWithType and userId by
        // value only, with no foreign key or index, so removing a SavedRegionDb row does not
        // remove its tiles automatically.
        connection.execSQL("CREATE TABLE IF NOT EXISTS `RegionTileDb` (`savedRegionIdWithType` TEXT NOT NULL, `userId` INTEGER NOT NULL, `tile` TEXT NOT NULL, `id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL)")
        // One blob per text myMapId; the primary key makes a second write for the same id conflict
        // with or replace the first.
        connection.execSQL("CREATE TABLE IF NOT EXISTS `MyMapStateDb` (`myMapId` TEXT NOT NULL, `content` BLOB NOT NULL, PRIMARY KEY(`myMapId`))")
        // Room's own bookkeeping table. It holds a single row with id 42, whose identity_hash Room
        // reads on later opens to compare against the delegate's expected hash.
        connection.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)")
        // INSERT OR REPLACE keeps exactly one row at id 42 even if this runs again. The hash
        // written must stay identical to the one passed to the delegate, or the next open reports
        // a schema mismatch.
        connection.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '732e46dd0a1756bdddf038573f4f56f3')")
      }

      // Called by Room when it rebuilds the database from scratch, for example on a destructive
      // fallback, before createAllTables runs again. It drops the same nineteen tables, and SQLite
      // drops their indexes along with them. room_master_table is not dropped here, and
      // createAllTables overwrites its row.
      public override fun dropAllTables(connection: SQLiteConnection) {
        connection.execSQL("DROP TABLE IF EXISTS `map_states`")
        connection.execSQL("DROP TABLE IF EXISTS `countries`")
        connection.execSQL("DROP TABLE IF EXISTS `publishers`")
        connection.execSQL("DROP TABLE IF EXISTS `maps`")
        connection.execSQL("DROP TABLE IF EXISTS `RecordedTripDb`")
        connection.execSQL("DROP TABLE IF EXISTS `RecordedPoiDb`")
        connection.execSQL("DROP TABLE IF EXISTS `RecordedTrackPointDb`")
        connection.execSQL("DROP TABLE IF EXISTS `PauseIntervalDb`")
        connection.execSQL("DROP TABLE IF EXISTS `RouteDb`")
        connection.execSQL("DROP TABLE IF EXISTS `TrackPointDb`")
        connection.execSQL("DROP TABLE IF EXISTS `WayPointDb`")
        connection.execSQL("DROP TABLE IF EXISTS `UserPointDb`")
        connection.execSQL("DROP TABLE IF EXISTS `UserPointCategoryDb`")
        connection.execSQL("DROP TABLE IF EXISTS `UserPointHasCategoryDb`")
        connection.execSQL("DROP TABLE IF EXISTS `LogDb`")
        connection.execSQL("DROP TABLE IF EXISTS `AreaDb`")
        connection.execSQL("DROP TABLE IF EXISTS `SavedRegionDb`")
        connection.execSQL("DROP TABLE IF EXISTS `RegionTileDb`")
        connection.execSQL("DROP TABLE IF EXISTS `MyMapStateDb`")
      }

      // Runs every time the database is opened, after creation, migration or validation have
      // finished.
      public override fun onOpen(connection: SQLiteConnection) {
        connection.execSQL("PRAGMA foreign_keys = ON")
        // Lets Room set up its change tracking on this connection, so the tables passed to
        // createInvalidationTracker report writes to observers.
        internalInitInvalidationTracker(connection)
      }

      // Before migrations run, Room removes any full-text-search sync triggers it created, so that
      // migration statements are not blocked by or tied to those triggers.
      public override fun onPreMigrate(connection: SQLiteConnection) {
        dropFtsSyncTriggers(connection)
      }

      // Checks an existing file against the schema this class expects, one table at a time in the
      // same order as createAllTables. It returns a failed result at the first table that differs,
      // so a report names only one table even when several have drifted. Room fails the open with
      // this message instead of using a mismatched schema.
      public override fun onValidateSchema(connection: SQLiteConnection): RoomOpenDelegate.ValidationResult {
        // The expected columns go into a map keyed by name. Because map equality ignores insertion
        // order, the order of these put calls does not have to match the column order in the
        // table.
        val _columnsMapStates: MutableMap<String, TableInfo.Column> = mutableMapOf()
        // Column arguments are name, declared type, not-null flag, position in the primary key (0
        // means not part of it), expected default value (null means no DEFAULT clause), and Room's
        // marker for a column that comes from an entity. map_code is the only key column here, so
        // it gets position 1.
        _columnsMapStates.put("map_code", TableInfo.Column("map_code", "TEXT", true, 1, null, 1))
        _columnsMapStates.put("map_id", TableInfo.Column("map_id", "INTEGER", true, 0, null, 1))
        _columnsMapStates.put("map_state", TableInfo.Column("map_state", "INTEGER", true, 0, null, 1))
        // price_string and the next three columns pass false for not-null, which matches the
        // columns without NOT NULL in createAllTables; making any of them required would need a
        // migration as well as a change here.
        _columnsMapStates.put("price_string", TableInfo.Column("price_string", "TEXT", false, 0, null, 1))
        _columnsMapStates.put("version", TableInfo.Column("version", "INTEGER", false, 0, null, 1))
        _columnsMapStates.put("is_valid", TableInfo.Column("is_valid", "INTEGER", false, 0, null, 1))
        _columnsMapStates.put("is_downloaded", TableInfo.Column("is_downloaded", "INTEGER", false, 0, null, 1))
        // map_states declares no foreign keys or indexes, so both expected sets are empty. An
        // index that exists only in the file still makes the comparison fail.
        val _foreignKeysMapStates: MutableSet<TableInfo.ForeignKey> = mutableSetOf()
        val _indicesMapStates: MutableSet<TableInfo.Index> = mutableSetOf()
        val _infoMapStates: TableInfo = TableInfo("map_states", _columnsMapStates, _foreignKeysMapStates,
            _indicesMapStates)
        // Reads the live table's columns, foreign keys and indexes from SQLite's catalog through
        // the open connection. A missing table yields an info with no columns, which fails the
        // comparison.
        val _existingMapStates: TableInfo = read(connection, "map_states")
        // Compares the expected and found structures. The comparison covers the name, columns,
        // foreign keys and the indexes on both sides.
        if (!_infoMapStates.equals(_existingMapStates)) {
          // The failure message names the table and its entity class, then prints the expected and
          // found structures. trimMargin drops each line's leading whitespace up to and including
          // the bar, so the report begins with a line like "map_states(...MapStateStructure)."
          // followed by " Expected:".
          return RoomOpenDelegate.ValidationResult(false, """
              |map_states(pl.norririo.galmelia.database.offlineMaps.state.MapStateStructure).
              | Expected:
              |${_infoMapStates}
              | Found:
              |${_existingMapStates}
              """.trimMargin())
        }
        // countries: three required text columns, with code as the only primary key column, so key
        // position 1.
        val _columnsCountries: MutableMap<String, TableInfo.Column> = mutableMapOf()
        _columnsCountries.put("code", TableInfo.Column("code", "TEXT", true, 1, null, 1))
        _columnsCountries.put("flag", TableInfo.Column("flag", "TEXT", true, 0, null, 1))
        _columnsCountries.put("name", TableInfo.Column("name", "TEXT", true, 0, null, 1))
        val _foreignKeysCountries: MutableSet<TableInfo.ForeignKey> = mutableSetOf()
        val _indicesCountries: MutableSet<TableInfo.Index> = mutableSetOf()
        val _infoCountries: TableInfo = TableInfo("countries", _columnsCountries, _foreignKeysCountries,
            _indicesCountries)
        val _existingCountries: TableInfo = read(connection, "countries")
        if (!_infoCountries.equals(_existingCountries)) {
          return RoomOpenDelegate.ValidationResult(false, """
              |countries(pl.norririo.galmelia.database.offlineMaps.country.CountryStructure).
              | Expected:
              |${_infoCountries}
              | Found:
              |${_existingCountries}
              """.trimMargin())
        }
        // publishers: id is INTEGER key position 1; logo is the single optional column, so its
        // not-null flag is false.
        val _columnsPublishers: MutableMap<String, TableInfo.Column> = mutableMapOf()
        _columnsPublishers.put("id", TableInfo.Column("id", "INTEGER", true, 1, null, 1))
        _columnsPublishers.put("name", TableInfo.Column("name", "TEXT", true, 0, null, 1))
        _columnsPublishers.put("logo", TableInfo.Column("logo", "TEXT", false, 0, null, 1))
        val _foreignKeysPublishers: MutableSet<TableInfo.ForeignKey> = mutableSetOf()
        val _indicesPublishers: MutableSet<TableInfo.Index> = mutableSetOf()
        val _infoPublishers: TableInfo = TableInfo("publishers", _columnsPublishers, _foreignKeysPublishers,
            _indicesPublishers)
        val _existingPublishers: TableInfo = read(connection, "publishers")
        if (!_infoPublishers.equals(_existingPublishers)) {
          return RoomOpenDelegate.ValidationResult(false, """
              |publishers(pl.norririo.galmelia.database.offlineMaps.publisher.PublisherStructure).
              | Expected:
              |${_infoPublishers}
              | Found:
              |${_existingPublishers}
              """.trimMargin())
        }
        // maps has eighteen columns. size, fragment, version and legend are the optional ones, and
        // no foreign key is expected for publisher_id, matching its definition in createAllTables.
        val _columnsMaps: MutableMap<String, TableInfo.Column> = mutableMapOf()
        _columnsMaps.put("id", TableInfo.Column("id", "INTEGER", true, 1, null, 1))
        _columnsMaps.put("size", TableInfo.Column("size", "INTEGER", false, 0, null, 1))
        _columnsMaps.put("routes", TableInfo.Column("routes", "INTEGER", true, 0, null, 1))
        _columnsMaps.put("code", TableInfo.Column("code", "TEXT", true, 0, null, 1))
        _columnsMaps.put("name", TableInfo.Column("name", "TEXT", true, 0, null, 1))
        _columnsMaps.put("original_name", TableInfo.Column("original_name", "TEXT", true, 0, null, 1))
        _columnsMaps.put("scale", TableInfo.Column("scale", "TEXT", true, 0, null, 1))
        _columnsMaps.put("area", TableInfo.Column("area", "TEXT", true, 0, null, 1))
        _columnsMaps.put("shape", TableInfo.Column("shape", "TEXT", true, 0, null, 1))
        _columnsMaps.put("description", TableInfo.Column("description", "TEXT", true, 0, null, 1))
        _columnsMaps.put("keywords", TableInfo.Column("keywords", "TEXT", true, 0, null, 1))
        _columnsMaps.put("countries", TableInfo.Column("countries", "TEXT", true, 0, null, 1))
        _columnsMaps.put("cover", TableInfo.Column("cover", "TEXT", true, 0, null, 1))
        _columnsMaps.put("fragment", TableInfo.Column("fragment", "TEXT", false, 0, null, 1))
        _columnsMaps.put("version", TableInfo.Column("version", "INTEGER", false, 0, null, 1))
        _columnsMaps.put("publisher_id", TableInfo.Column("publisher_id", "INTEGER", true, 0, null, 1))
        _columnsMaps.put("tier", TableInfo.Column("tier", "INTEGER", true, 0, null, 1))
        _columnsMaps.put("legend", TableInfo.Column("legend", "TEXT", false, 0, null, 1))
        val _foreignKeysMaps: MutableSet<TableInfo.ForeignKey> = mutableSetOf()
        val _indicesMaps: MutableSet<TableInfo.Index> = mutableSetOf()
        val _infoMaps: TableInfo = TableInfo("maps", _columnsMaps, _foreignKeysMaps, _indicesMaps)
        val _existingMaps: TableInfo = read(connection, "maps")
        if (!_infoMaps.equals(_existingMaps)) {
          return RoomOpenDelegate.ValidationResult(false, """
              |maps(pl.norririo.galmelia.database.offlineMaps.info.MapInfoStructure).
              | Expected:
              |${_infoMaps}
              | Found:
              |${_existingMaps}
              """.trimMargin())
        }
        // RecordedTripDb: every column is required. The id column is expected as INTEGER at key
        // position 1; the AUTOINCREMENT keyword itself is not one of the compared attributes.
        val _columnsRecordedTripDb: MutableMap<String, TableInfo.Column> = mutableMapOf()
        _columnsRecordedTripDb.put("id", TableInfo.Column("id", "INTEGER", true, 1, null, 1))
        _columnsRecordedTripDb.put("isRecording", TableInfo.Column("isRecording", "INTEGER", true, 0, null, 1))
        _columnsRecordedTripDb.put("localOnly", TableInfo.Column("localOnly", "INTEGER", true, 0, null, 1))
        // This put call and the next few wrap over two lines, but each still describes one
        // required INTEGER column that is not part of the key.
        _columnsRecordedTripDb.put("galmeliaPLTripId", TableInfo.Column("galmeliaPLTripId", "INTEGER", true, 0, null,
            1))
        _columnsRecordedTripDb.put("isPublicOnGalmeliaPL", TableInfo.Column("isPublicOnGalmeliaPL", "INTEGER", true,
            0, null, 1))
        _columnsRecordedTripDb.put("recordingTimeInSec", TableInfo.Column("recordingTimeInSec", "INTEGER", true,
            0, null, 1))
        _columnsRecordedTripDb.put("name", TableInfo.Column("name", "TEXT", true, 0, null, 1))
        _columnsRecordedTripDb.put("description", TableInfo.Column("description", "TEXT", true, 0, null, 1))
        _columnsRecordedTripDb.put("mainActivity", TableInfo.Column("mainActivity", "INTEGER", true, 0, null, 1))
        _columnsRecordedTripDb.put("createDate", TableInfo.Column("createDate", "TEXT", true, 0, null, 1))
        _columnsRecordedTripDb.put("distance", TableInfo.Column("distance", "REAL", true, 0, null, 1))
        _columnsRecordedTripDb.put("totalDurationInSec", TableInfo.Column("totalDurationInSec", "INTEGER", true,
            0, null, 1))
        _columnsRecordedTripDb.put("recordingDurationInSec", TableInfo.Column("recordingDurationInSec",
            "INTEGER", true, 0, null, 1))
        val _foreignKeysRecordedTripDb: MutableSet<TableInfo.ForeignKey> = mutableSetOf()
        val _indicesRecordedTripDb: MutableSet<TableInfo.Index> = mutableSetOf()
        val _infoRecordedTripDb: TableInfo = TableInfo("RecordedTripDb", _columnsRecordedTripDb,
            _foreignKeysRecordedTripDb, _indicesRecordedTripDb)
        val _existingRecordedTripDb: TableInfo = read(connection, "RecordedTripDb")
        if (!_infoRecordedTripDb.equals(_existingRecordedTripDb)) {
          return RoomOpenDelegate.ValidationResult(false, """
              |RecordedTripDb(pl.norririo.galmelia.database.recordedTrips.model.RecordedTripDb).
              | Expected:
              |${_infoRecordedTripDb}
              | Found:
              |${_existingRecordedTripDb}
              """.trimMargin())
        }
        // RecordedPoiDb is the first table checked that has a foreign key and an index, and both
        // must be present in the file as well as the columns.
        val _columnsRecordedPoiDb: MutableMap<String, TableInfo.Column> = mutableMapOf()
        _columnsRecordedPoiDb.put("id", TableInfo.Column("id", "INTEGER", true, 1, null, 1))
        _columnsRecordedPoiDb.put("name", TableInfo.Column("name", "TEXT", true, 0, null, 1))
        _columnsRecordedPoiDb.put("description", TableInfo.Column("description", "TEXT", true, 0, null, 1))
        _columnsRecordedPoiDb.put("photoPath", TableInfo.Column("photoPath", "TEXT", true, 0, null, 1))
        _columnsRecordedPoiDb.put("categoryId", TableInfo.Column("categoryId", "INTEGER", true, 0, null, 1))
        _columnsRecordedPoiDb.put("latitude", TableInfo.Column("latitude", "REAL", true, 0, null, 1))
        _columnsRecordedPoiDb.put("longitude", TableInfo.Column("longitude", "REAL", true, 0, null, 1))
        _columnsRecordedPoiDb.put("tripId", TableInfo.Column("tripId", "INTEGER", true, 0, null, 1))
        val _foreignKeysRecordedPoiDb: MutableSet<TableInfo.ForeignKey> = mutableSetOf()
        // ForeignKey arguments are the parent table, the ON DELETE action, the ON UPDATE action,
        // the child columns and the parent columns. A file whose tripId constraint lacks CASCADE
        // fails here even if every column matches.
        _foreignKeysRecordedPoiDb.add(TableInfo.ForeignKey("RecordedTripDb", "CASCADE", "NO ACTION",
            listOf("tripId"), listOf("id")))
        val _indicesRecordedPoiDb: MutableSet<TableInfo.Index> = mutableSetOf()
        // Index arguments are the name, the unique flag (false here), the columns and their sort
        // orders. A rename of index_RecordedPoiDb_tripId or a switch to a unique index fails
        // validation.
        _indicesRecordedPoiDb.add(TableInfo.Index("index_RecordedPoiDb_tripId", false, listOf("tripId"),
            listOf("ASC")))
        val _infoRecordedPoiDb: TableInfo = TableInfo("RecordedPoiDb", _columnsRecordedPoiDb,
            _foreignKeysRecordedPoiDb, _indicesRecordedPoiDb)
        val _existingRecordedPoiDb: TableInfo = read(connection, "RecordedPoiDb")
        if (!_infoRecordedPoiDb.equals(_existingRecordedPoiDb)) {
          return RoomOpenDelegate.ValidationResult(false, """
              |RecordedPoiDb(pl.norririo.galmelia.database.recordedTrips.model.RecordedPoiDb).
              | Expected:
              |${_infoRecordedPoiDb}
              | Found:
              |${_existingRecordedPoiDb}
              """.trimMargin())
        }
        // RecordedTrackPointDb is checked the same way: six data columns plus the cascading tripId
        // link to RecordedTripDb and its ascending index.
        val _columnsRecordedTrackPointDb: MutableMap<String, TableInfo.Column> = mutableMapOf()
        _columnsRecordedTrackPointDb.put("id", TableInfo.Column("id", "INTEGER", true, 1, null, 1))
        _columnsRecordedTrackPointDb.put("latitude", TableInfo.Column("latitude", "REAL", true, 0, null, 1))
        _columnsRecordedTrackPointDb.put("longitude", TableInfo.Column("longitude", "REAL", true, 0, null, 1))
        _columnsRecordedTrackPointDb.put("altitude", TableInfo.Column("altitude", "REAL", true, 0, null, 1))
        _columnsRecordedTrackPointDb.put("accuracy", TableInfo.Column("accuracy", "REAL", true, 0, null, 1))
        _columnsRecordedTrackPointDb.put("timestampInMillis", TableInfo.Column("timestampInMillis", "INTEGER", true,
            0, null, 1))
        _columnsRecordedTrackPointDb.put("tripId", TableInfo.Column("tripId", "INTEGER", true, 0, null, 1))
        val _foreignKeysRecordedTrackPointDb: MutableSet<TableInfo.ForeignKey> = mutableSetOf()
        // Same parent table and CASCADE rule as for the point-of-interest table, so both kinds of
        // child row go away together with their trip.
        _foreignKeysRecordedTrackPointDb.add(TableInfo.ForeignKey("RecordedTripDb", "CASCADE", "NO ACTION",
            listOf("tripId"), listOf("id")))
        val _indicesRecordedTrackPointDb: MutableSet<TableInfo.Index> = mutableSetOf()
        _indicesRecordedTrackPointDb.add(TableInfo.Index("index_RecordedTrackPointDb_tripId", false,
            listOf("tripId"), listOf("ASC")))
        val _infoRecordedTrackPointDb: TableInfo = TableInfo("RecordedTrackPointDb", _columnsRecordedTrackPointDb,
            _foreignKeysRecordedTrackPointDb, _indicesRecordedTrackPointDb)
        val _existingRecordedTrackPointDb: TableInfo = read(connection, "RecordedTrackPointDb")
        if (!_infoRecordedTrackPointDb.equals(_existingRecordedTrackPointDb)) {
          return RoomOpenDelegate.ValidationResult(false, """
              |RecordedTrackPointDb(pl.norririo.galmelia.database.recordedTrips.model.RecordedTrackPointDb).
              | Expected:
              |${_infoRecordedTrackPointDb}
              | Found:
              |${_existingRecordedTrackPointDb}
              """.trimMargin())
        }
        // PauseIntervalDb: two required millisecond timestamps and the tripId link, again
        // cascading from RecordedTripDb.
        val _columnsPauseIntervalDb: MutableMap<String, TableInfo.Column> = mutableMapOf()
        _columnsPauseIntervalDb.put("id", TableInfo.Column("id", "INTEGER", true, 1, null, 1))
        _columnsPauseIntervalDb.put("startTimestampInMillis", TableInfo.Column("startTimestampInMillis",
            "INTEGER", true, 0, null, 1))
        _columnsPauseIntervalDb.put("endTimestampInMillis", TableInfo.Column("endTimestampInMillis", "INTEGER",
            true, 0, null, 1))
        _columnsPauseIntervalDb.put("tripId", TableInfo.Column("tripId", "INTEGER", true, 0, null, 1))
        val _foreignKeysPauseIntervalDb: MutableSet<TableInfo.ForeignKey> = mutableSetOf()
        _foreignKeysPauseIntervalDb.add(TableInfo.ForeignKey("RecordedTripDb", "CASCADE", "NO ACTION",
            listOf("tripId"), listOf("id")))
        val _indicesPauseIntervalDb: MutableSet<TableInfo.Index> = mutableSetOf()
        _indicesPauseIntervalDb.add(TableInfo.Index("index_PauseIntervalDb_tripId", false, listOf("tripId"),
            listOf("ASC")))
        val _infoPauseIntervalDb: TableInfo = TableInfo("PauseIntervalDb", _columnsPauseIntervalDb,
            _foreignKeysPauseIntervalDb, _indicesPauseIntervalDb)
        val _existingPauseIntervalDb: TableInfo = read(connection, "PauseIntervalDb")
        if (!_infoPauseIntervalDb.equals(_existingPauseIntervalDb)) {
          return RoomOpenDelegate.ValidationResult(false, """
              |PauseIntervalDb(pl.norririo.galmelia.database.recordedTrips.model.PauseIntervalDb).
              | Expected:
              |${_infoPauseIntervalDb}
              | Found:
              |${_existingPauseIntervalDb}
              """.trimMargin())
        }
        // RouteDb: thirty-three columns and no foreign keys or indexes. userName is the only
        // column whose not-null flag is false, and any schema change to this table has to be
        // mirrored in both this list and the CREATE statement.
        val _columnsRouteDb: MutableMap<String, TableInfo.Column> = mutableMapOf()
        _columnsRouteDb.put("id", TableInfo.Column("id", "INTEGER", true, 1, null, 1))
        _columnsRouteDb.put("trackId", TableInfo.Column("trackId", "INTEGER", true, 0, null, 1))
        _columnsRouteDb.put("recordedRouteId", TableInfo.Column("recordedRouteId", "INTEGER", true, 0, null, 1))
        _columnsRouteDb.put("activity_id", TableInfo.Column("activity_id", "INTEGER", true, 0, null, 1))
        _columnsRouteDb.put("name", TableInfo.Column("name", "TEXT", true, 0, null, 1))
        _columnsRouteDb.put("slug", TableInfo.Column("slug", "TEXT", true, 0, null, 1))
        _columnsRouteDb.put("description", TableInfo.Column("description", "TEXT", true, 0, null, 1))
        _columnsRouteDb.put("rating", TableInfo.Column("rating", "REAL", true, 0, null, 1))
        _columnsRouteDb.put("score", TableInfo.Column("score", "REAL", true, 0, null, 1))
        _columnsRouteDb.put("recommended", TableInfo.Column("recommended", "INTEGER", true, 0, null, 1))
        _columnsRouteDb.put("isOfficialRoute", TableInfo.Column("isOfficialRoute", "INTEGER", true, 0, null, 1))
        _columnsRouteDb.put("thumbId", TableInfo.Column("thumbId", "INTEGER", true, 0, null, 1))
        _columnsRouteDb.put("country", TableInfo.Column("country", "TEXT", true, 0, null, 1))
        _columnsRouteDb.put("province", TableInfo.Column("province", "TEXT", true, 0, null, 1))
        _columnsRouteDb.put("city", TableInfo.Column("city", "TEXT", true, 0, null, 1))
        _columnsRouteDb.put("isPublic", TableInfo.Column("isPublic", "INTEGER", true, 0, null, 1))
        _columnsRouteDb.put("distance", TableInfo.Column("distance", "REAL", true, 0, null, 1))
        _columnsRouteDb.put("durationInSec", TableInfo.Column("durationInSec", "INTEGER", true, 0, null, 1))
        _columnsRouteDb.put("level", TableInfo.Column("level", "INTEGER", true, 0, null, 1))
        _columnsRouteDb.put("userId", TableInfo.Column("userId", "INTEGER", true, 0, null, 1))
        _columnsRouteDb.put("userName", TableInfo.Column("userName", "TEXT", false, 0, null, 1))
        _columnsRouteDb.put("userLogin", TableInfo.Column("userLogin", "TEXT", true, 0, null, 1))
        _columnsRouteDb.put("addDateTimestampSec", TableInfo.Column("addDateTimestampSec", "INTEGER", true, 0,
            null, 1))
        _columnsRouteDb.put("modificationDateTimestampSec", TableInfo.Column("modificationDateTimestampSec",
            "INTEGER", true, 0, null, 1))
        _columnsRouteDb.put("latitude", TableInfo.Column("latitude", "REAL", true, 0, null, 1))
        _columnsRouteDb.put("longitude", TableInfo.Column("longitude", "REAL", true, 0, null, 1))
        _columnsRouteDb.put("speedAvg", TableInfo.Column("speedAvg", "REAL", true, 0, null, 1))
        _columnsRouteDb.put("elevationDelta", TableInfo.Column("elevationDelta", "REAL", true, 0, null, 1))
        _columnsRouteDb.put("elevationUp", TableInfo.Column("elevationUp", "REAL", true, 0, null, 1))
        _columnsRouteDb.put("elevationDown", TableInfo.Column("elevationDown", "REAL", true, 0, null, 1))
        _columnsRouteDb.put("startTimestampInSec", TableInfo.Column("startTimestampInSec", "INTEGER", true, 0,
            null, 1))
        _columnsRouteDb.put("routeType", TableInfo.Column("routeType", "INTEGER", true, 0, null, 1))
        _columnsRouteDb.put("thumbPath", TableInfo.Column("thumbPath", "TEXT", true, 0, null, 1))
        val _foreignKeysRouteDb: MutableSet<TableInfo.ForeignKey> = mutableSetOf()
        val _indicesRouteDb: MutableSet<TableInfo.Index> = mutableSetOf()
        val _infoRouteDb: TableInfo = TableInfo("RouteDb", _columnsRouteDb, _foreignKeysRouteDb,
            _indicesRouteDb)
        val _existingRouteDb: TableInfo = read(connection, "RouteDb")
        if (!_infoRouteDb.equals(_existingRouteDb)) {
          return RoomOpenDelegate.ValidationResult(false, """
              |RouteDb(pl.norririo.galmelia.database.routes.model.RouteDb).
              | Expected:
              |${_infoRouteDb}
              | Found:
              |${_existingRouteDb}
              """.trimMargin())
        }
        // TrackPointDb is validated against RouteDb as its parent, not the recorded-trip table,
        // even though its column is also named tripId.
        val _columnsTrackPointDb: MutableMap<String, TableInfo.Column> = mutableMapOf()
        _columnsTrackPointDb.put("id", TableInfo.Column("id", "INTEGER", true, 1, null, 1))
        _columnsTrackPointDb.put("latitude", TableInfo.Column("latitude", "REAL", true, 0, null, 1))
        _columnsTrackPointDb.put("longitude", TableInfo.Column("longitude", "REAL", true, 0, null, 1))
        _columnsTrackPointDb.put("elevation", TableInfo.Column("elevation", "REAL", true, 0, null, 1))
        _columnsTrackPointDb.put("time", TableInfo.Column("time", "INTEGER", true, 0, null, 1))
        _columnsTrackPointDb.put("tripId", TableInfo.Column("tripId", "INTEGER", true, 0, null, 1))
        val _foreignKeysTrackPointDb: MutableSet<TableInfo.ForeignKey> = mutableSetOf()
        // Cascade from RouteDb.id to TrackPointDb.tripId; for example, deleting route 3 also
        // deletes all track points whose tripId is 3.
        _foreignKeysTrackPointDb.add(TableInfo.ForeignKey("RouteDb", "CASCADE", "NO ACTION", listOf("tripId"),
            listOf("id")))
        val _indicesTrackPointDb: MutableSet<TableInfo.Index> = mutableSetOf()
        _indicesTrackPointDb.add(TableInfo.Index("index_TrackPointDb_tripId", false, listOf("tripId"),
            listOf("ASC")))
        val _infoTrackPointDb: TableInfo = TableInfo("TrackPointDb", _columnsTrackPointDb,
            _foreignKeysTrackPointDb, _indicesTrackPointDb)
        val _existingTrackPointDb: TableInfo = read(connection, "TrackPointDb")
        if (!_infoTrackPointDb.equals(_existingTrackPointDb)) {
          return RoomOpenDelegate.ValidationResult(false, """
              |TrackPointDb(pl.norririo.galmelia.database.routes.model.TrackPointDb).
              | Expected:
              |${_infoTrackPointDb}
              | Found:
              |${_existingTrackPointDb}
              """.trimMargin())
        }
        // WayPointDb: ten columns, with localPhoto stored as a required INTEGER, and the same
        // RouteDb cascade and tripId index as the track points.
        val _columnsWayPointDb: MutableMap<String, TableInfo.Column> = mutableMapOf()
        _columnsWayPointDb.put("id", TableInfo.Column("id", "INTEGER", true, 1, null, 1))
        _columnsWayPointDb.put("wayPointId", TableInfo.Column("wayPointId", "INTEGER", true, 0, null, 1))
        _columnsWayPointDb.put("latitude", TableInfo.Column("latitude", "REAL", true, 0, null, 1))
        _columnsWayPointDb.put("longitude", TableInfo.Column("longitude", "REAL", true, 0, null, 1))
        _columnsWayPointDb.put("name", TableInfo.Column("name", "TEXT", true, 0, null, 1))
        _columnsWayPointDb.put("description", TableInfo.Column("description", "TEXT", true, 0, null, 1))
        _columnsWayPointDb.put("categoryId", TableInfo.Column("categoryId", "INTEGER", true, 0, null, 1))
        _columnsWayPointDb.put("photoPath", TableInfo.Column("photoPath", "TEXT", true, 0, null, 1))
        _columnsWayPointDb.put("localPhoto", TableInfo.Column("localPhoto", "INTEGER", true, 0, null, 1))
        _columnsWayPointDb.put("tripId", TableInfo.Column("tripId", "INTEGER", true, 0, null, 1))
        val _foreignKeysWayPointDb: MutableSet<TableInfo.ForeignKey> = mutableSetOf()
        _foreignKeysWayPointDb.add(TableInfo.ForeignKey("RouteDb", "CASCADE", "NO ACTION", listOf("tripId"),
            listOf("id")))
        val _indicesWayPointDb: MutableSet<TableInfo.Index> = mutableSetOf()
        _indicesWayPointDb.add(TableInfo.Index("index_WayPointDb_tripId", false, listOf("tripId"),
            listOf("ASC")))
        val _infoWayPointDb: TableInfo = TableInfo("WayPointDb", _columnsWayPointDb, _foreignKeysWayPointDb,
            _indicesWayPointDb)
        val _existingWayPointDb: TableInfo = read(connection, "WayPointDb")
        if (!_infoWayPointDb.equals(_existingWayPointDb)) {
          return RoomOpenDelegate.ValidationResult(false, """
              |WayPointDb(pl.norririo.galmelia.database.routes.model.WayPointDb).
              | Expected:
              |${_infoWayPointDb}
              | Found:
              |${_existingWayPointDb}
              """.trimMargin())
        }
        // UserPointDb: no foreign keys or indexes are expected, so validation also requires that
        // the file has no extra index, such as one on uuid.
        val _columnsUserPointDb: MutableMap<String, TableInfo.Column> = mutableMapOf()
        _columnsUserPointDb.put("id", TableInfo.Column("id", "INTEGER", true, 1, null, 1))
        _columnsUserPointDb.put("uuid", TableInfo.Column("uuid", "TEXT", true, 0, null, 1))
        _columnsUserPointDb.put("userPointId", TableInfo.Column("userPointId", "INTEGER", true, 0, null, 1))
        _columnsUserPointDb.put("latitude", TableInfo.Column("latitude", "REAL", true, 0, null, 1))
        _columnsUserPointDb.put("longitude", TableInfo.Column("longitude", "REAL", true, 0, null, 1))
        _columnsUserPointDb.put("name", TableInfo.Column("name", "TEXT", true, 0, null, 1))
        _columnsUserPointDb.put("description", TableInfo.Column("description", "TEXT", true, 0, null, 1))
        _columnsUserPointDb.put("poiCategoryId", TableInfo.Column("poiCategoryId", "INTEGER", true, 0, null, 1))
        _columnsUserPointDb.put("thumbPhotoPath", TableInfo.Column("thumbPhotoPath", "TEXT", true, 0, null, 1))
        _columnsUserPointDb.put("photoPath", TableInfo.Column("photoPath", "TEXT", true, 0, null, 1))
        _columnsUserPointDb.put("addDateMillis", TableInfo.Column("addDateMillis", "INTEGER", true, 0, null, 1))
        _columnsUserPointDb.put("updateDateMillis", TableInfo.Column("updateDateMillis", "INTEGER", true, 0, null,
            1))
        val _foreignKeysUserPointDb: MutableSet<TableInfo.ForeignKey> = mutableSetOf()
        val _indicesUserPointDb: MutableSet<TableInfo.Index> = mutableSetOf()
        val _infoUserPointDb: TableInfo = TableInfo("UserPointDb", _columnsUserPointDb, _foreignKeysUserPointDb,
            _indicesUserPointDb)
        val _existingUserPointDb: TableInfo = read(connection, "UserPointDb")
        if (!_infoUserPointDb.equals(_existingUserPointDb)) {
          return RoomOpenDelegate.ValidationResult(false, """
              |UserPointDb(pl.norririo.galmelia.database.userPoints.model.UserPointDb).
              | Expected:
              |${_infoUserPointDb}
              | Found:
              |${_existingUserPointDb}
              """.trimMargin())
        }
        // UserPointCategoryDb: the autoincrement key is named userPointCategoryId rather than id,
        // at key position 1.
        val _columnsUserPointCategoryDb: MutableMap<String, TableInfo.Column> = mutableMapOf()
        _columnsUserPointCategoryDb.put("userPointCategoryId", TableInfo.Column("userPointCategoryId",
            "INTEGER", true, 1, null, 1))
        _columnsUserPointCategoryDb.put("name", TableInfo.Column("name", "TEXT", true, 0, null, 1))
        _columnsUserPointCategoryDb.put("color", TableInfo.Column("color", "INTEGER", true, 0, null, 1))
        val _foreignKeysUserPointCategoryDb: MutableSet<TableInfo.ForeignKey> = mutableSetOf()
        val _indicesUserPointCategoryDb: MutableSet<TableInfo.Index> = mutableSetOf()
        val _infoUserPointCategoryDb: TableInfo = TableInfo("UserPointCategoryDb", _columnsUserPointCategoryDb,
            _foreignKeysUserPointCategoryDb, _indicesUserPointCategoryDb)
        val _existingUserPointCategoryDb: TableInfo = read(connection, "UserPointCategoryDb")
        if (!_infoUserPointCategoryDb.equals(_existingUserPointCategoryDb)) {
          return RoomOpenDelegate.ValidationResult(false, """
              |UserPointCategoryDb(pl.norririo.galmelia.database.userPoints.model.UserPointCategoryDb).
              | Expected:
              |${_infoUserPointCategoryDb}
              | Found:
              |${_existingUserPointCategoryDb}
              """.trimMargin())
        }
        // UserPointHasCategoryDb has a two-column key. The positions record the order in PRIMARY
        // KEY(uuid, userPointCategoryId): uuid is 1 and the category id is 2.
        val _columnsUserPointHasCategoryDb: MutableMap<String, TableInfo.Column> = mutableMapOf()
        _columnsUserPointHasCategoryDb.put("uuid", TableInfo.Column("uuid", "TEXT", true, 1, null, 1))
        // Key position 2; swapping the key order in the CREATE statement would swap these
        // positions and fail validation on existing files.
        _columnsUserPointHasCategoryDb.put("userPointCategoryId", TableInfo.Column("userPointCategoryId",
            "INTEGER", true, 2, null, 1))
        val _foreignKeysUserPointHasCategoryDb: MutableSet<TableInfo.ForeignKey> = mutableSetOf()
        val _indicesUserPointHasCategoryDb: MutableSet<TableInfo.Index> = mutableSetOf()
        val _infoUserPointHasCategoryDb: TableInfo = TableInfo("UserPointHasCategoryDb",
            _columnsUserPointHasCategoryDb, _foreignKeysUserPointHasCategoryDb, _indicesUserPointHasCategoryDb)
        val _existingUserPointHasCategoryDb: TableInfo = read(connection, "UserPointHasCategoryDb")
        if (!_infoUserPointHasCategoryDb.equals(_existingUserPointHasCategoryDb)) {
          return RoomOpenDelegate.ValidationResult(false, """
              |UserPointHasCategoryDb(pl.norririo.galmelia.database.userPoints.model.UserPointHasCategoryDb).
              | Expected:
              |${_infoUserPointHasCategoryDb}
              | Found:
              |${_existingUserPointHasCategoryDb}
              """.trimMargin())
        }
        // LogDb lists data first and id second, the same order as its CREATE statement, though the
        // map comparison would accept either order.
        val _columnsLogDb: MutableMap<String, TableInfo.Column> = mutableMapOf()
        _columnsLogDb.put("data", TableInfo.Column("data", "TEXT", true, 0, null, 1))
        _columnsLogDb.put("id", TableInfo.Column("id", "INTEGER", true, 1, null, 1))
        val _foreignKeysLogDb: MutableSet<TableInfo.ForeignKey> = mutableSetOf()
        val _indicesLogDb: MutableSet<TableInfo.Index> = mutableSetOf()
        val _infoLogDb: TableInfo = TableInfo("LogDb", _columnsLogDb, _foreignKeysLogDb, _indicesLogDb)
        val _existingLogDb: TableInfo = read(connection, "LogDb")
        if (!_infoLogDb.equals(_existingLogDb)) {
          return RoomOpenDelegate.ValidationResult(false, """
              |LogDb(pl.norririo.galmelia.database.logs.LogDb).
              | Expected:
              |${_infoLogDb}
              | Found:
              |${_existingLogDb}
              """.trimMargin())
        }
        // AreaDb: geojsonBytes is expected as a required BLOB, and the four bounding-box corners
        // as required REAL columns.
        val _columnsAreaDb: MutableMap<String, TableInfo.Column> = mutableMapOf()
        _columnsAreaDb.put("regionId", TableInfo.Column("regionId", "INTEGER", true, 0, null, 1))
        _columnsAreaDb.put("regionTypeId", TableInfo.Column("regionTypeId", "INTEGER", true, 0, null, 1))
        _columnsAreaDb.put("geojsonBytes", TableInfo.Column("geojsonBytes", "BLOB", true, 0, null, 1))
        _columnsAreaDb.put("northEastLat", TableInfo.Column("northEastLat", "REAL", true, 0, null, 1))
        _columnsAreaDb.put("northEastLng", TableInfo.Column("northEastLng", "REAL", true, 0, null, 1))
        _columnsAreaDb.put("southWestLat", TableInfo.Column("southWestLat", "REAL", true, 0, null, 1))
        _columnsAreaDb.put("southWestLng", TableInfo.Column("southWestLng", "REAL", true, 0, null, 1))
        _columnsAreaDb.put("id", TableInfo.Column("id", "INTEGER", true, 1, null, 1))
        val _foreignKeysAreaDb: MutableSet<TableInfo.ForeignKey> = mutableSetOf()
        val _indicesAreaDb: MutableSet<TableInfo.Index> = mutableSetOf()
        val _infoAreaDb: TableInfo = TableInfo("AreaDb", _columnsAreaDb, _foreignKeysAreaDb, _indicesAreaDb)
        val _existingAreaDb: TableInfo = read(connection, "AreaDb")
        if (!_infoAreaDb.equals(_existingAreaDb)) {
          return RoomOpenDelegate.ValidationResult(false, """
              |AreaDb(pl.norririo.galmelia.database.vectorTiles.areas.AreaDb).
              | Expected:
              |${_infoAreaDb}
              | Found:
              |${_existingAreaDb}
              """.trimMargin())
        }
        // SavedRegionDb: the text regionIdWithType is an ordinary required column. Only id is part
        // of the key, so nothing at the schema level stops duplicate region ids.
        val _columnsSavedRegionDb: MutableMap<String, TableInfo.Column> = mutableMapOf()
        _columnsSavedRegionDb.put("regionIdWithType", TableInfo.Column("regionIdWithType", "TEXT", true, 0, null, 1))
        _columnsSavedRegionDb.put("isClaimedDb", TableInfo.Column("isClaimedDb", "INTEGER", true, 0, null, 1))
        _columnsSavedRegionDb.put("userId", TableInfo.Column("userId", "INTEGER", true, 0, null, 1))
        _columnsSavedRegionDb.put("version", TableInfo.Column("version", "INTEGER", true, 0, null, 1))
        _columnsSavedRegionDb.put("northEastLat", TableInfo.Column("northEastLat", "REAL", true, 0, null, 1))
        _columnsSavedRegionDb.put("northEastLng", TableInfo.Column("northEastLng", "REAL", true, 0, null, 1))
        _columnsSavedRegionDb.put("southWestLat", TableInfo.Column("southWestLat", "REAL", true, 0, null, 1))
        _columnsSavedRegionDb.put("southWestLng", TableInfo.Column("southWestLng", "REAL", true, 0, null, 1))
        _columnsSavedRegionDb.put("id", TableInfo.Column("id", "INTEGER", true, 1, null, 1))
        val _foreignKeysSavedRegionDb: MutableSet<TableInfo.ForeignKey> = mutableSetOf()
        val _indicesSavedRegionDb: MutableSet<TableInfo.Index> = mutableSetOf()
        val _infoSavedRegionDb: TableInfo = TableInfo("SavedRegionDb", _columnsSavedRegionDb,
            _foreignKeysSavedRegionDb, _indicesSavedRegionDb)
        val _existingSavedRegionDb: TableInfo = read(connection, "SavedRegionDb")
        if (!_infoSavedRegionDb.equals(_existingSavedRegionDb)) {
          return RoomOpenDelegate.ValidationResult(false, """
              |SavedRegionDb(pl.norririo.galmelia.database.vectorTiles.savedRegions.SavedRegionDb).
              | Expected:
              |${_infoSavedRegionDb}
              | Found:
              |${_existingSavedRegionDb}
              """.trimMargin())
        }
        // RegionTileDb: three required data columns plus the autoincrement id. No foreign key or
        // index is expected, matching the CREATE statement.
        val _columnsRegionTileDb: MutableMap<String, TableInfo.Column> = mutableMapOf()
        _columnsRegionTileDb.put("savedRegionIdWithType", TableInfo.Column("savedRegionIdWithType", "TEXT", true,
            0, null, 1))
        _columnsRegionTileDb.put("userId", TableInfo.Column("userId", "INTEGER", true, 0, null, 1))
        _columnsRegionTileDb.put("tile", TableInfo.Column("tile", "TEXT", true, 0, null, 1))
        _columnsRegionTileDb.put("id", TableInfo.Column("id", "INTEGER", true, 1, null, 1))
        val _foreignKeysRegionTileDb: MutableSet<TableInfo.ForeignKey> = mutableSetOf()
        val _indicesRegionTileDb: MutableSet<TableInfo.Index> = mutableSetOf()
        val _infoRegionTileDb: TableInfo = TableInfo("RegionTileDb", _columnsRegionTileDb,
            _foreignKeysRegionTileDb, _indicesRegionTileDb)
        val _existingRegionTileDb: TableInfo = read(connection, "RegionTileDb")
        if (!_infoRegionTileDb.equals(_existingRegionTileDb)) {
          return RoomOpenDelegate.ValidationResult(false, """
              |RegionTileDb(pl.norririo.galmelia.database.vectorTiles.savedRegions.RegionTileDb).
              | Expected:
              |${_infoRegionTileDb}
              | Found:
              |${_existingRegionTileDb}
              """.trimMargin())
        }
        // MyMapStateDb: the text myMapId is the key at position 1 and content is a required BLOB.
        val _columnsMyMapStateDb: MutableMap<String, TableInfo.Column> = mutableMapOf()
        _columnsMyMapStateDb.put("myMapId", TableInfo.Column("myMapId", "TEXT", true, 1, null, 1))
        _columnsMyMapStateDb.put("content", TableInfo.Column("content", "BLOB", true, 0, null, 1))
        val _foreignKeysMyMapStateDb: MutableSet<TableInfo.ForeignKey> = mutableSetOf()
        val _indicesMyMapStateDb: MutableSet<TableInfo.Index> = mutableSetOf()
        val _infoMyMapStateDb: TableInfo = TableInfo("MyMapStateDb", _columnsMyMapStateDb,
            _foreignKeysMyMapStateDb, _indicesMyMapStateDb)
        val _existingMyMapStateDb: TableInfo = read(connection, "MyMapStateDb")
        if (!_infoMyMapStateDb.equals(_existingMyMapStateDb)) {
          return RoomOpenDelegate.ValidationResult(false, """
              |MyMapStateDb(pl.norririo.galmelia.database.myMapState.MyMapStateDb).
              | Expected:
              |${_infoMyMapStateDb}
              | Found:
              |${_existingMyMapStateDb}
              """.trimMargin())
        }
        // Reached only when all nineteen tables matched; a null message with true tells Room the
        // file can be used as is.
        return RoomOpenDelegate.ValidationResult(true, null)
      }

      // Nothing extra is done after the tables are first created; all setup happens in
      // createAllTables and onOpen.
      public override fun onCreate(connection: SQLiteConnection) {
      }

      // No work follows migrations. Validation and onOpen still run afterwards, so a migration
      // that leaves any table different from the checks above fails the open.
      public override fun onPostMigrate(connection: SQLiteConnection) {
      }
    }
    return _openDelegate
  }

  /**
   * Builds the tracker that tells observers which tables a write touched, so queries that watch
   * these tables can re-run.
   */
  protected override fun createInvalidationTracker(): InvalidationTracker {
    // Empty because no table here is backed by shadow tables.
    val _shadowTablesMap: MutableMap<String, String> = mutableMapOf()
    // Empty because the schema declares no views, so no view has to be mapped to the tables it
    // reads.
    val _viewTables: MutableMap<String, Set<String>> = mutableMapOf()
    // The nineteen tracked names must match the real table names exactly. A table left out here
    // would change without notifying any observer of it.
    return InvalidationTracker(this, _shadowTablesMap, _viewTables, "map_states", "countries",
        "publishers", "maps", "RecordedTripDb", "RecordedPoiDb", "RecordedTrackPointDb",
        "PauseIntervalDb", "RouteDb", "TrackPointDb", "WayPointDb", "UserPointDb",
        "UserPointCategoryDb", "UserPointHasCategoryDb", "LogDb", "AreaDb", "SavedRegionDb",
        "RegionTileDb", "MyMapStateDb")
  }

  /**
   * Deletes all rows but keeps the tables, their indexes and the room_master_table row.
   */
  public override fun clearAllTables() {
    // The true flag tells Room the schema has foreign keys (five child tables declare them), so
    // Room relaxes their checking while it deletes from parents and children in this listed order,
    // and no deletion fails partway.
    super.performClear(true, "map_states", "countries", "publishers", "maps", "RecordedTripDb",
        "RecordedPoiDb", "RecordedTrackPointDb", "PauseIntervalDb", "RouteDb", "TrackPointDb",
        "WayPointDb", "UserPointDb", "UserPointCategoryDb", "UserPointHasCategoryDb", "LogDb",
        "AreaDb", "SavedRegionDb", "RegionTileDb", "MyMapStateDb")
  }

  /**
   * Maps each DAO interface to the type converter classes its implementation needs, so Room can
   * check at build time that the matching converter instances were supplied.
   */
  protected override fun getRequiredTypeConverterClasses(): Map<KClass<*>, List<KClass<*>>> {
    val _typeConvertersMap: MutableMap<KClass<*>, List<KClass<*>>> = mutableMapOf()
    _typeConvertersMap.put(MapStateDao::class, MapStateDao_Impl.getRequiredConverters())
    _typeConvertersMap.put(MapInfoDao::class, MapInfoDao_Impl.getRequiredConverters())
    _typeConvertersMap.put(RecordedTripDao::class, RecordedTripDao_Impl.getRequiredConverters())
    _typeConvertersMap.put(RoutesDao::class, RoutesDao_Impl.getRequiredConverters())
    // UserPointsDao_Impl exposes its converter list as a property rather than a getter method, so
    // it is read without call syntax; the resulting list is used the same way as the others.
    _typeConvertersMap.put(UserPointsDao::class, UserPointsDao_Impl.requiredConverters)
    _typeConvertersMap.put(LogsDao::class, LogsDao_Impl.getRequiredConverters())
    _typeConvertersMap.put(AreasDao::class, AreasDao_Impl.getRequiredConverters())
    _typeConvertersMap.put(SavedRegionsDao::class, SavedRegionsDao_Impl.getRequiredConverters())
    _typeConvertersMap.put(MyMapStateDao::class, MyMapStateDao_Impl.getRequiredConverters())
    return _typeConvertersMap
  }

  /**
   * Returns an empty set: this database declares no auto-migration spec classes.
   */
  public override fun getRequiredAutoMigrationSpecClasses(): Set<KClass<out AutoMigrationSpec>> {
    val _autoMigrationSpecsSet: MutableSet<KClass<out AutoMigrationSpec>> = mutableSetOf()
    return _autoMigrationSpecsSet
  }

  /**
   * Returns an empty list, so this class supplies no automatic migrations. Any upgrade from an
   * older version to 26 depends on migrations or fallback settings given when the database is
   * built.
   */
  public override fun createAutoMigrations(autoMigrationSpecs: Map<KClass<out AutoMigrationSpec>,
      AutoMigrationSpec>): List<Migration> {
    val _autoMigrations: MutableList<Migration> = mutableListOf()
    return _autoMigrations
  }

  /**
   * The first call builds MapStateDao_Impl; later calls return the same instance.
   */
  public override fun getMapStateDao(): MapStateDao = _mapStateDao.value

  /**
   * Returns the lazily built MapInfoDao, the DAO for the maps table, under the name getMapDao.
   */
  public override fun getMapDao(): MapInfoDao = _mapInfoDao.value

  /**
   * Returns the shared RecordedTripDao, built on first use.
   */
  public override fun getRecordedTripDao(): RecordedTripDao = _recordedTripDao.value

  /**
   * Returns the shared RoutesDao, built on first use.
   */
  public override fun getRoutesDao(): RoutesDao = _routesDao.value

  /**
   * Returns the shared UserPointsDao, built on first use.
   */
  public override fun getUserPointsDao(): UserPointsDao = _userPointsDao.value

  /**
   * Returns the shared LogsDao, built on first use.
   */
  public override fun getLogsDao(): LogsDao = _logsDao.value

  /**
   * The name refers to downloaded boundary items, but the value returned is the lazily built
   * AreasDao for the AreaDb table.
   */
  public override fun getDownloadedBoundaryItemsDao(): AreasDao = _areasDao.value

  /**
   * Returns the single SavedRegionsDao instance, which backs SavedRegionDb and RegionTileDb
   * access.
   */
  public override fun getSavedAreasDao(): SavedRegionsDao = _savedRegionsDao.value

  /**
   * Returns the shared MyMapStateDao; as with the other getters, repeat calls return the same
   * object for the lifetime of this database instance.
   */
  public override fun getMyMapStateDao(): MyMapStateDao = _myMapStateDao.value
}
