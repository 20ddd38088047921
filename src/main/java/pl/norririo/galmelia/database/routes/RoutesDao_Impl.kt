/*
 * Reads and writes routes, their way points and their track points through a Room database,
 * turning RouteDb rows into RouteDb objects or into FullRouteDb objects that carry child lists.
 * Each full-route read walks one statement twice. The first pass collects route ids into sparse
 * maps of empty lists, two private helpers then fill those lists from WayPointDb and TrackPointDb
 * by tripId, and the second pass builds each FullRouteDb and attaches its lists. Observed reads
 * return Flows that re-run when a listed table changes, paged reads return DataSource factories,
 * and suspend or blocking methods run once.
 */
package pl.norririo.galmelia.database.routes

import androidx.collection.LongSparseArray
import androidx.paging.DataSource
import androidx.room.EntityInsertAdapter
import androidx.room.RoomDatabase
import androidx.room.RoomSQLiteQuery
import androidx.room.coroutines.createFlow
import androidx.room.paging.LimitOffsetDataSource
import androidx.room.util.appendPlaceholders
import androidx.room.util.getColumnIndex
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.performBlocking
import androidx.room.util.performInTransactionSuspending
import androidx.room.util.performSuspending
import androidx.room.util.recursiveFetchLongSparseArray
import androidx.sqlite.SQLiteConnection
import androidx.sqlite.SQLiteStatement
import kotlin.reflect.KClass
import kotlinx.coroutines.flow.Flow
import pl.norririo.galmelia.database.routes.model.FullRouteDb
import pl.norririo.galmelia.database.routes.model.RouteDb
import pl.norririo.galmelia.database.routes.model.TrackPointDb
import pl.norririo.galmelia.database.routes.model.WayPointDb

/**
 * Implements RoutesDao against one RoomDatabase. Every query method prepares its own statement on
 * the connection Room hands to the block and closes it in a finally block, so no statement
 * outlives the call or emission that made it. The annotation silences unchecked-cast warnings
 * only. The database and the three insert adapters, set in init, are the only state, and none of
 * these fields changes after construction.
 */
@Suppress("CAST_NEVER_SUCCEEDS", "UNCHECKED_CAST")
public class RoutesDao_Impl(
  __db: RoomDatabase,
) : RoutesDao {
  /**
   * The database every call goes through. performBlocking, performSuspending and createFlow use it
   * to get a connection and to decide whether a transaction wraps the block, and the two paged
   * factories hand it to the data sources they create.
   */
  private val __db: RoomDatabase

  /**
   * Writes one RouteDb row and reports its row id; addRouteSync is its only user in this class.
   */
  private val __insertAdapterOfRouteDb: EntityInsertAdapter<RouteDb>

  /**
   * Insert adapter for WayPointDb rows, used only by addWayPointSync, which passes the returned
   * row id straight back to its caller.
   */
  private val __insertAdapterOfWayPointDb: EntityInsertAdapter<WayPointDb>

  /**
   * Insert adapter for TrackPointDb rows, used only by addTrackPointSync. Each call inserts one
   * point in its own transaction, so recording many points through that method means one
   * transaction per point.
   */
  private val __insertAdapterOfTrackPointDb: EntityInsertAdapter<TrackPointDb>
  /**
   * Assigns the database first and then the adapters. The adapters are built without arguments and
   * get the connection on each insertAndReturnId call instead of holding one.
   */
  init {
    this.__db = __db
    this.__insertAdapterOfRouteDb = RouteDbInsertAdapter()
    this.__insertAdapterOfWayPointDb = WayPointDbInsertAdapter()
    this.__insertAdapterOfTrackPointDb = TrackPointDbInsertAdapter()
  }

  /**
   * Inserts one route and blocks the calling thread until the write finishes. The false flag asks
   * for a writable connection and the true flag wraps the insert in a transaction. The result is
   * the row id from insertAndReturnId, so if SQLite assigns row 42 the caller gets 42L.
   */
  public override fun addRouteSync(route: RouteDb): Long = performBlocking(__db, false, true) { _connection ->
    val _result: Long = __insertAdapterOfRouteDb.insertAndReturnId(_connection, route)
    // The lambda's last expression becomes performBlocking's return value, so this id is exactly
    // what the caller receives.
    _result
  }

  /**
   * Inserts one way point in its own blocking write transaction and returns its row id. For the
   * point to show up under a route in the full-route reads, its tripId has to equal that route's
   * id column, because the read helper matches on tripId.
   */
  public override fun addWayPointSync(place: WayPointDb): Long = performBlocking(__db, false, true) { _connection ->
    val _result: Long = __insertAdapterOfWayPointDb.insertAndReturnId(_connection, place)
    _result
  }

  /**
   * Same blocking, transactional single-row insert for a track point. The row id comes back as a
   * Long, while the read helper converts the id column to Int when it builds TrackPointDb.
   */
  public override fun addTrackPointSync(recordedTrackPoint: TrackPointDb): Long = performBlocking(__db, false, true) { _connection ->
    val _result: Long = __insertAdapterOfTrackPointDb.insertAndReturnId(_connection, recordedTrackPoint)
    _result
  }

  /**
   * Runs the interface's default addFullRoute body inside one suspending transaction. Whatever
   * separate inserts that body makes are committed together, or rolled back together if it throws.
   * The Int it returns is passed through unchanged.
   */
  public override suspend fun addFullRoute(route: FullRouteDb): Int = performInTransactionSuspending(__db) {
    super@RoutesDao_Impl.addFullRoute(route) // dispatch to default implementation
  }

  /**
   * Emits every route with its way points and track points, and emits again whenever RouteDb,
   * WayPointDb or TrackPointDb changes. Each emission reads everything from scratch, so its cost
   * grows with the total number of routes and child points, not with the size of the change that
   * set it off.
   */
  public override fun observeFullRoutes(): Flow<List<FullRouteDb>> {
    // No WHERE clause and no ORDER BY, so the list covers every route in whatever order SQLite
    // yields the rows.
    val _sql: String = "SELECT * FROM RouteDb"
    // The true flag runs each emission inside a transaction. That keeps the first pass, both child
    // queries and the second pass looking at the same data. The child tables are listed as well,
    // because inserting a single way point changes the emitted result even though RouteDb itself
    // did not change.
    return createFlow(__db, true, arrayOf("WayPointDb", "TrackPointDb", "RouteDb")) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      // The try spans column lookup, both passes and both child fetches, so any failure along that
      // path still closes the statement.
      try {
        // Column positions are looked up by name once, before any row is stepped.
        // getColumnIndexOrThrow throws if the result has no such column, so a schema mismatch
        // fails at once instead of reading the wrong field.
        val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
        val _columnIndexOfTrackId: Int = getColumnIndexOrThrow(_stmt, "trackId")
        val _columnIndexOfRecordedRouteId: Int = getColumnIndexOrThrow(_stmt, "recordedRouteId")
        // The column name is activity_id while the field is activityId. The string here must match
        // the table column, not the Kotlin property.
        val _columnIndexOfActivityId: Int = getColumnIndexOrThrow(_stmt, "activity_id")
        val _columnIndexOfName: Int = getColumnIndexOrThrow(_stmt, "name")
        val _columnIndexOfSlug: Int = getColumnIndexOrThrow(_stmt, "slug")
        val _columnIndexOfDescription: Int = getColumnIndexOrThrow(_stmt, "description")
        val _columnIndexOfRating: Int = getColumnIndexOrThrow(_stmt, "rating")
        val _columnIndexOfScore: Int = getColumnIndexOrThrow(_stmt, "score")
        val _columnIndexOfRecommended: Int = getColumnIndexOrThrow(_stmt, "recommended")
        val _columnIndexOfIsOfficialRoute: Int = getColumnIndexOrThrow(_stmt, "isOfficialRoute")
        val _columnIndexOfThumbId: Int = getColumnIndexOrThrow(_stmt, "thumbId")
        val _columnIndexOfCountry: Int = getColumnIndexOrThrow(_stmt, "country")
        val _columnIndexOfProvince: Int = getColumnIndexOrThrow(_stmt, "province")
        val _columnIndexOfCity: Int = getColumnIndexOrThrow(_stmt, "city")
        val _columnIndexOfIsPublic: Int = getColumnIndexOrThrow(_stmt, "isPublic")
        val _columnIndexOfDistance: Int = getColumnIndexOrThrow(_stmt, "distance")
        val _columnIndexOfDurationInSec: Int = getColumnIndexOrThrow(_stmt, "durationInSec")
        val _columnIndexOfLevel: Int = getColumnIndexOrThrow(_stmt, "level")
        val _columnIndexOfUserId: Int = getColumnIndexOrThrow(_stmt, "userId")
        val _columnIndexOfUserName: Int = getColumnIndexOrThrow(_stmt, "userName")
        val _columnIndexOfUserLogin: Int = getColumnIndexOrThrow(_stmt, "userLogin")
        val _columnIndexOfAddDateTimestampSec: Int = getColumnIndexOrThrow(_stmt, "addDateTimestampSec")
        val _columnIndexOfModificationDateTimestampSec: Int = getColumnIndexOrThrow(_stmt, "modificationDateTimestampSec")
        val _columnIndexOfLatitude: Int = getColumnIndexOrThrow(_stmt, "latitude")
        val _columnIndexOfLongitude: Int = getColumnIndexOrThrow(_stmt, "longitude")
        val _columnIndexOfSpeedAvg: Int = getColumnIndexOrThrow(_stmt, "speedAvg")
        val _columnIndexOfElevationDelta: Int = getColumnIndexOrThrow(_stmt, "elevationDelta")
        val _columnIndexOfElevationUp: Int = getColumnIndexOrThrow(_stmt, "elevationUp")
        val _columnIndexOfElevationDown: Int = getColumnIndexOrThrow(_stmt, "elevationDown")
        val _columnIndexOfStartTimestampInSec: Int = getColumnIndexOrThrow(_stmt, "startTimestampInSec")
        val _columnIndexOfRouteType: Int = getColumnIndexOrThrow(_stmt, "routeType")
        val _columnIndexOfThumbPath: Int = getColumnIndexOrThrow(_stmt, "thumbPath")
        // Keyed by route id, holding one empty list per route. The child helpers append into these
        // same list objects, and the second pass fetches them again by the same key.
        // LongSparseArray keeps its keys sorted, so keyAt walks the ids in ascending order.
        val _collectionWayPoints: LongSparseArray<MutableList<WayPointDb>> = LongSparseArray<MutableList<WayPointDb>>()
        // A separate map for track points with the same keys, so that both helpers can fill their
        // own lists without touching the other kind.
        val _collectionTrackPoints: LongSparseArray<MutableList<TrackPointDb>> = LongSparseArray<MutableList<TrackPointDb>>()
        // The first pass reads only the id column. Route fields are built later, after the child
        // lists are loaded.
        while (_stmt.step()) {
          val _key: Long = _stmt.getLong(_columnIndexOfId)
          // containsKey stops a repeated id from replacing a list. If two rows both carried id 5,
          // the map still holds one list under 5, and both rows would get that same list in the
          // second pass.
          if (!_collectionWayPoints.containsKey(_key)) {
            _collectionWayPoints.put(_key, ArrayList<WayPointDb>())
          }
          // Reads the same id again for the track-point map, so both maps end with identical key
          // sets.
          val _key_1: Long = _stmt.getLong(_columnIndexOfId)
          if (!_collectionTrackPoints.containsKey(_key_1)) {
            _collectionTrackPoints.put(_key_1, ArrayList<TrackPointDb>())
          }
        }
        // reset rewinds the statement to before its first row and keeps any bindings, so the
        // second loop sees the same rows again without preparing the SQL a second time.
        _stmt.reset()
        // Fills the way-point lists in place. It has to run between the two passes, because each
        // FullRouteDb takes its list when it is built and the lists are not visited again
        // afterwards.
        __fetchRelationshipWayPointDbAsplAmistadGalmeliaDatabaseRoutesModelWayPointDb(_connection,
            _collectionWayPoints)
        // The same in-place fill for track points. When RouteDb is empty both maps are empty and
        // both helpers return at once without querying.
        __fetchRelationshipTrackPointDbAsplAmistadGalmeliaDatabaseRoutesModelTrackPointDb(_connection,
            _collectionTrackPoints)
        // Stays empty when RouteDb has no rows, so the flow then emits an empty list rather than
        // nothing.
        val _result: MutableList<FullRouteDb> = ArrayList<FullRouteDb>()
        // The second pass turns each row into one RouteDb, reading every column by the index
        // resolved above.
        while (_stmt.step()) {
          val _tmpRoute: RouteDb
          val _tmpId: Int
          // Ids are stored as 64-bit integers but RouteDb holds Int. toInt keeps only the low 32
          // bits, so a stored value of 4294967301, which is 2^32 + 5, would read back as 5.
          _tmpId = _stmt.getLong(_columnIndexOfId).toInt()
          val _tmpTrackId: Int
          _tmpTrackId = _stmt.getLong(_columnIndexOfTrackId).toInt()
          val _tmpRecordedRouteId: Int
          _tmpRecordedRouteId = _stmt.getLong(_columnIndexOfRecordedRouteId).toInt()
          val _tmpActivityId: Int
          _tmpActivityId = _stmt.getLong(_columnIndexOfActivityId).toInt()
          val _tmpName: String
          _tmpName = _stmt.getText(_columnIndexOfName)
          val _tmpSlug: String
          _tmpSlug = _stmt.getText(_columnIndexOfSlug)
          val _tmpDescription: String
          _tmpDescription = _stmt.getText(_columnIndexOfDescription)
          val _tmpRating: Double
          _tmpRating = _stmt.getDouble(_columnIndexOfRating)
          val _tmpScore: Double
          _tmpScore = _stmt.getDouble(_columnIndexOfScore)
          val _tmpRecommended: Boolean
          val _tmp: Int
          // Flag columns become booleans by comparing with zero, so any non-zero value, 1 or 7
          // alike, reads as true and only 0 reads as false.
          _tmp = _stmt.getLong(_columnIndexOfRecommended).toInt()
          _tmpRecommended = _tmp != 0
          val _tmpIsOfficialRoute: Boolean
          val _tmp_1: Int
          _tmp_1 = _stmt.getLong(_columnIndexOfIsOfficialRoute).toInt()
          _tmpIsOfficialRoute = _tmp_1 != 0
          val _tmpThumbId: Int
          _tmpThumbId = _stmt.getLong(_columnIndexOfThumbId).toInt()
          val _tmpCountry: String
          _tmpCountry = _stmt.getText(_columnIndexOfCountry)
          val _tmpProvince: String
          _tmpProvince = _stmt.getText(_columnIndexOfProvince)
          val _tmpCity: String
          _tmpCity = _stmt.getText(_columnIndexOfCity)
          val _tmpIsPublic: Boolean
          val _tmp_2: Int
          _tmp_2 = _stmt.getLong(_columnIndexOfIsPublic).toInt()
          _tmpIsPublic = _tmp_2 != 0
          val _tmpDistance: Double
          _tmpDistance = _stmt.getDouble(_columnIndexOfDistance)
          val _tmpDurationInSec: Int
          _tmpDurationInSec = _stmt.getLong(_columnIndexOfDurationInSec).toInt()
          val _tmpLevel: Int
          _tmpLevel = _stmt.getLong(_columnIndexOfLevel).toInt()
          val _tmpUserId: Int
          _tmpUserId = _stmt.getLong(_columnIndexOfUserId).toInt()
          // userName is the only column read with a null check. A NULL there becomes a null field,
          // while the other text columns go straight into non-null Strings.
          val _tmpUserName: String?
          if (_stmt.isNull(_columnIndexOfUserName)) {
            _tmpUserName = null
          } else {
            _tmpUserName = _stmt.getText(_columnIndexOfUserName)
          }
          val _tmpUserLogin: String
          _tmpUserLogin = _stmt.getText(_columnIndexOfUserLogin)
          val _tmpAddDateTimestampSec: Long
          // Timestamps stay Long instead of being cut to Int the way the id columns are.
          _tmpAddDateTimestampSec = _stmt.getLong(_columnIndexOfAddDateTimestampSec)
          val _tmpModificationDateTimestampSec: Long
          _tmpModificationDateTimestampSec = _stmt.getLong(_columnIndexOfModificationDateTimestampSec)
          val _tmpLatitude: Double
          _tmpLatitude = _stmt.getDouble(_columnIndexOfLatitude)
          val _tmpLongitude: Double
          _tmpLongitude = _stmt.getDouble(_columnIndexOfLongitude)
          val _tmpSpeedAvg: Double
          _tmpSpeedAvg = _stmt.getDouble(_columnIndexOfSpeedAvg)
          val _tmpElevationDelta: Double
          _tmpElevationDelta = _stmt.getDouble(_columnIndexOfElevationDelta)
          val _tmpElevationUp: Double
          _tmpElevationUp = _stmt.getDouble(_columnIndexOfElevationUp)
          val _tmpElevationDown: Double
          _tmpElevationDown = _stmt.getDouble(_columnIndexOfElevationDown)
          val _tmpStartTimestampInSec: Long
          _tmpStartTimestampInSec = _stmt.getLong(_columnIndexOfStartTimestampInSec)
          val _tmpRouteType: Int
          _tmpRouteType = _stmt.getLong(_columnIndexOfRouteType).toInt()
          val _tmpThumbPath: String
          _tmpThumbPath = _stmt.getText(_columnIndexOfThumbPath)
          // Named arguments tie each value to its field, so the order of the reads above can
          // change without swapping fields.
          _tmpRoute = RouteDb(
            id = _tmpId,
            trackId = _tmpTrackId,
            recordedRouteId = _tmpRecordedRouteId,
            activityId = _tmpActivityId,
            name = _tmpName,
            slug = _tmpSlug,
            description = _tmpDescription,
            rating = _tmpRating,
            score = _tmpScore,
            recommended = _tmpRecommended,
            isOfficialRoute = _tmpIsOfficialRoute,
            thumbId = _tmpThumbId,
            country = _tmpCountry,
            province = _tmpProvince,
            city = _tmpCity,
            isPublic = _tmpIsPublic,
            distance = _tmpDistance,
            durationInSec = _tmpDurationInSec,
            level = _tmpLevel,
            userId = _tmpUserId,
            userName = _tmpUserName,
            userLogin = _tmpUserLogin,
            addDateTimestampSec = _tmpAddDateTimestampSec,
            modificationDateTimestampSec = _tmpModificationDateTimestampSec,
            latitude = _tmpLatitude,
            longitude = _tmpLongitude,
            speedAvg = _tmpSpeedAvg,
            elevationDelta = _tmpElevationDelta,
            elevationUp = _tmpElevationUp,
            elevationDown = _tmpElevationDown,
            startTimestampInSec = _tmpStartTimestampInSec,
            routeType = _tmpRouteType,
            thumbPath = _tmpThumbPath,
          )
          val _tmpWayPointsCollection: MutableList<WayPointDb>
          val _key_2: Long
          _key_2 = _stmt.getLong(_columnIndexOfId)
          // Every id read here was put into the map during the first pass, so this lookup comes
          // back null only if the rows differ between the passes. checkNotNull then throws
          // IllegalStateException carrying this message.
          _tmpWayPointsCollection = checkNotNull(_collectionWayPoints.get(_key_2)) {
            "Required value was null."
          }
          val _tmpTrackPointsCollection: MutableList<TrackPointDb>
          val _key_3: Long
          _key_3 = _stmt.getLong(_columnIndexOfId)
          // The same lookup for track points. A route without any track points still gets its
          // empty list here, never null.
          _tmpTrackPointsCollection = checkNotNull(_collectionTrackPoints.get(_key_3)) {
            "Required value was null."
          }
          val _item: FullRouteDb
          // Only the RouteDb goes through the constructor; the child lists are set as properties
          // right after.
          _item = FullRouteDb(_tmpRoute)
          // The list assigned is the map's own instance, so two rows that shared an id would share
          // one list object too.
          _item.wayPoints = _tmpWayPointsCollection
          _item.trackPoints = _tmpTrackPointsCollection
          _result.add(_item)
        }
        // The last expression of the try block becomes the block's value, while finally still runs
        // the close before the value leaves.
        _result
      } finally {
        // Runs on success and on any exception, including a failed checkNotNull above.
        _stmt.close()
      }
    }
  }

  /**
   * Like the parameterless observeFullRoutes, but limited to the given ids. The SQL text is built
   * once per call to this method, with one placeholder per id, and every emission of the returned
   * flow reuses it.
   */
  public override fun observeFullRoutes(ids: List<Long>): Flow<List<FullRouteDb>> {
    val _stringBuilder: StringBuilder = StringBuilder()
    _stringBuilder.append("SELECT * FROM RouteDb WHERE id IN(")
    val _inputSize: Int = ids.size
    // appendPlaceholders writes one ? per id, separated by commas, so three ids produce the text
    // IN(?,?,?) followed by a space.
    appendPlaceholders(_stringBuilder, _inputSize)
    _stringBuilder.append(") ")
    // The query has no ORDER BY, so results come back in SQLite's order and not in the order of
    // ids.
    val _sql: String = _stringBuilder.toString()
    // The same three tables are watched, so a change to any route's children, even a route outside
    // ids, re-runs the query and emits again.
    return createFlow(__db, true, arrayOf("WayPointDb", "TrackPointDb", "RouteDb")) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        // Binds the ids in list order to placeholders 1 to n. An id that appears twice in the list
        // is bound twice, but IN still matches each row only once.
        for (_item: Long in ids) {
          _stmt.bindLong(_argIndex, _item)
          _argIndex++
        }
        val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
        val _columnIndexOfTrackId: Int = getColumnIndexOrThrow(_stmt, "trackId")
        val _columnIndexOfRecordedRouteId: Int = getColumnIndexOrThrow(_stmt, "recordedRouteId")
        val _columnIndexOfActivityId: Int = getColumnIndexOrThrow(_stmt, "activity_id")
        val _columnIndexOfName: Int = getColumnIndexOrThrow(_stmt, "name")
        val _columnIndexOfSlug: Int = getColumnIndexOrThrow(_stmt, "slug")
        val _columnIndexOfDescription: Int = getColumnIndexOrThrow(_stmt, "description")
        val _columnIndexOfRating: Int = getColumnIndexOrThrow(_stmt, "rating")
        val _columnIndexOfScore: Int = getColumnIndexOrThrow(_stmt, "score")
        val _columnIndexOfRecommended: Int = getColumnIndexOrThrow(_stmt, "recommended")
        val _columnIndexOfIsOfficialRoute: Int = getColumnIndexOrThrow(_stmt, "isOfficialRoute")
        val _columnIndexOfThumbId: Int = getColumnIndexOrThrow(_stmt, "thumbId")
        val _columnIndexOfCountry: Int = getColumnIndexOrThrow(_stmt, "country")
        val _columnIndexOfProvince: Int = getColumnIndexOrThrow(_stmt, "province")
        val _columnIndexOfCity: Int = getColumnIndexOrThrow(_stmt, "city")
        val _columnIndexOfIsPublic: Int = getColumnIndexOrThrow(_stmt, "isPublic")
        val _columnIndexOfDistance: Int = getColumnIndexOrThrow(_stmt, "distance")
        val _columnIndexOfDurationInSec: Int = getColumnIndexOrThrow(_stmt, "durationInSec")
        val _columnIndexOfLevel: Int = getColumnIndexOrThrow(_stmt, "level")
        val _columnIndexOfUserId: Int = getColumnIndexOrThrow(_stmt, "userId")
        val _columnIndexOfUserName: Int = getColumnIndexOrThrow(_stmt, "userName")
        val _columnIndexOfUserLogin: Int = getColumnIndexOrThrow(_stmt, "userLogin")
        val _columnIndexOfAddDateTimestampSec: Int = getColumnIndexOrThrow(_stmt, "addDateTimestampSec")
        val _columnIndexOfModificationDateTimestampSec: Int = getColumnIndexOrThrow(_stmt, "modificationDateTimestampSec")
        val _columnIndexOfLatitude: Int = getColumnIndexOrThrow(_stmt, "latitude")
        val _columnIndexOfLongitude: Int = getColumnIndexOrThrow(_stmt, "longitude")
        val _columnIndexOfSpeedAvg: Int = getColumnIndexOrThrow(_stmt, "speedAvg")
        val _columnIndexOfElevationDelta: Int = getColumnIndexOrThrow(_stmt, "elevationDelta")
        val _columnIndexOfElevationUp: Int = getColumnIndexOrThrow(_stmt, "elevationUp")
        val _columnIndexOfElevationDown: Int = getColumnIndexOrThrow(_stmt, "elevationDown")
        val _columnIndexOfStartTimestampInSec: Int = getColumnIndexOrThrow(_stmt, "startTimestampInSec")
        val _columnIndexOfRouteType: Int = getColumnIndexOrThrow(_stmt, "routeType")
        val _columnIndexOfThumbPath: Int = getColumnIndexOrThrow(_stmt, "thumbPath")
        val _collectionWayPoints: LongSparseArray<MutableList<WayPointDb>> = LongSparseArray<MutableList<WayPointDb>>()
        val _collectionTrackPoints: LongSparseArray<MutableList<TrackPointDb>> = LongSparseArray<MutableList<TrackPointDb>>()
        // The first pass runs over the filtered rows only, so only ids that matched the IN list
        // get child lists, and the child queries never load points for routes outside ids.
        while (_stmt.step()) {
          val _key: Long = _stmt.getLong(_columnIndexOfId)
          if (!_collectionWayPoints.containsKey(_key)) {
            _collectionWayPoints.put(_key, ArrayList<WayPointDb>())
          }
          val _key_1: Long = _stmt.getLong(_columnIndexOfId)
          if (!_collectionTrackPoints.containsKey(_key_1)) {
            _collectionTrackPoints.put(_key_1, ArrayList<TrackPointDb>())
          }
        }
        // Rewinding keeps the bound ids, so the second pass sees the same filtered rows without
        // binding them again.
        _stmt.reset()
        // Child rows come from one query per table for this filtered set, with at most 999 route
        // ids bound in any single child query.
        __fetchRelationshipWayPointDbAsplAmistadGalmeliaDatabaseRoutesModelWayPointDb(_connection,
            _collectionWayPoints)
        __fetchRelationshipTrackPointDbAsplAmistadGalmeliaDatabaseRoutesModelTrackPointDb(_connection,
            _collectionTrackPoints)
        val _result: MutableList<FullRouteDb> = ArrayList<FullRouteDb>()
        // Builds one FullRouteDb per matched row, in the order SQLite returns the rows.
        while (_stmt.step()) {
          val _tmpRoute: RouteDb
          val _tmpId: Int
          _tmpId = _stmt.getLong(_columnIndexOfId).toInt()
          val _tmpTrackId: Int
          _tmpTrackId = _stmt.getLong(_columnIndexOfTrackId).toInt()
          val _tmpRecordedRouteId: Int
          _tmpRecordedRouteId = _stmt.getLong(_columnIndexOfRecordedRouteId).toInt()
          val _tmpActivityId: Int
          _tmpActivityId = _stmt.getLong(_columnIndexOfActivityId).toInt()
          val _tmpName: String
          _tmpName = _stmt.getText(_columnIndexOfName)
          val _tmpSlug: String
          _tmpSlug = _stmt.getText(_columnIndexOfSlug)
          val _tmpDescription: String
          _tmpDescription = _stmt.getText(_columnIndexOfDescription)
          val _tmpRating: Double
          _tmpRating = _stmt.getDouble(_columnIndexOfRating)
          val _tmpScore: Double
          _tmpScore = _stmt.getDouble(_columnIndexOfScore)
          val _tmpRecommended: Boolean
          val _tmp: Int
          _tmp = _stmt.getLong(_columnIndexOfRecommended).toInt()
          _tmpRecommended = _tmp != 0
          val _tmpIsOfficialRoute: Boolean
          val _tmp_1: Int
          _tmp_1 = _stmt.getLong(_columnIndexOfIsOfficialRoute).toInt()
          _tmpIsOfficialRoute = _tmp_1 != 0
          val _tmpThumbId: Int
          _tmpThumbId = _stmt.getLong(_columnIndexOfThumbId).toInt()
          val _tmpCountry: String
          _tmpCountry = _stmt.getText(_columnIndexOfCountry)
          val _tmpProvince: String
          _tmpProvince = _stmt.getText(_columnIndexOfProvince)
          val _tmpCity: String
          _tmpCity = _stmt.getText(_columnIndexOfCity)
          val _tmpIsPublic: Boolean
          val _tmp_2: Int
          _tmp_2 = _stmt.getLong(_columnIndexOfIsPublic).toInt()
          _tmpIsPublic = _tmp_2 != 0
          val _tmpDistance: Double
          _tmpDistance = _stmt.getDouble(_columnIndexOfDistance)
          val _tmpDurationInSec: Int
          _tmpDurationInSec = _stmt.getLong(_columnIndexOfDurationInSec).toInt()
          val _tmpLevel: Int
          _tmpLevel = _stmt.getLong(_columnIndexOfLevel).toInt()
          val _tmpUserId: Int
          _tmpUserId = _stmt.getLong(_columnIndexOfUserId).toInt()
          val _tmpUserName: String?
          if (_stmt.isNull(_columnIndexOfUserName)) {
            _tmpUserName = null
          } else {
            _tmpUserName = _stmt.getText(_columnIndexOfUserName)
          }
          val _tmpUserLogin: String
          _tmpUserLogin = _stmt.getText(_columnIndexOfUserLogin)
          val _tmpAddDateTimestampSec: Long
          _tmpAddDateTimestampSec = _stmt.getLong(_columnIndexOfAddDateTimestampSec)
          val _tmpModificationDateTimestampSec: Long
          _tmpModificationDateTimestampSec = _stmt.getLong(_columnIndexOfModificationDateTimestampSec)
          val _tmpLatitude: Double
          _tmpLatitude = _stmt.getDouble(_columnIndexOfLatitude)
          val _tmpLongitude: Double
          _tmpLongitude = _stmt.getDouble(_columnIndexOfLongitude)
          val _tmpSpeedAvg: Double
          _tmpSpeedAvg = _stmt.getDouble(_columnIndexOfSpeedAvg)
          val _tmpElevationDelta: Double
          _tmpElevationDelta = _stmt.getDouble(_columnIndexOfElevationDelta)
          val _tmpElevationUp: Double
          _tmpElevationUp = _stmt.getDouble(_columnIndexOfElevationUp)
          val _tmpElevationDown: Double
          _tmpElevationDown = _stmt.getDouble(_columnIndexOfElevationDown)
          val _tmpStartTimestampInSec: Long
          _tmpStartTimestampInSec = _stmt.getLong(_columnIndexOfStartTimestampInSec)
          val _tmpRouteType: Int
          _tmpRouteType = _stmt.getLong(_columnIndexOfRouteType).toInt()
          val _tmpThumbPath: String
          _tmpThumbPath = _stmt.getText(_columnIndexOfThumbPath)
          _tmpRoute = RouteDb(
            id = _tmpId,
            trackId = _tmpTrackId,
            recordedRouteId = _tmpRecordedRouteId,
            activityId = _tmpActivityId,
            name = _tmpName,
            slug = _tmpSlug,
            description = _tmpDescription,
            rating = _tmpRating,
            score = _tmpScore,
            recommended = _tmpRecommended,
            isOfficialRoute = _tmpIsOfficialRoute,
            thumbId = _tmpThumbId,
            country = _tmpCountry,
            province = _tmpProvince,
            city = _tmpCity,
            isPublic = _tmpIsPublic,
            distance = _tmpDistance,
            durationInSec = _tmpDurationInSec,
            level = _tmpLevel,
            userId = _tmpUserId,
            userName = _tmpUserName,
            userLogin = _tmpUserLogin,
            addDateTimestampSec = _tmpAddDateTimestampSec,
            modificationDateTimestampSec = _tmpModificationDateTimestampSec,
            latitude = _tmpLatitude,
            longitude = _tmpLongitude,
            speedAvg = _tmpSpeedAvg,
            elevationDelta = _tmpElevationDelta,
            elevationUp = _tmpElevationUp,
            elevationDown = _tmpElevationDown,
            startTimestampInSec = _tmpStartTimestampInSec,
            routeType = _tmpRouteType,
            thumbPath = _tmpThumbPath,
          )
          val _tmpWayPointsCollection: MutableList<WayPointDb>
          val _key_2: Long
          _key_2 = _stmt.getLong(_columnIndexOfId)
          // Every matched id received a list in the first pass, so this check throws only if the
          // second pass meets a row the first pass did not see.
          _tmpWayPointsCollection = checkNotNull(_collectionWayPoints.get(_key_2)) {
            "Required value was null."
          }
          val _tmpTrackPointsCollection: MutableList<TrackPointDb>
          val _key_3: Long
          _key_3 = _stmt.getLong(_columnIndexOfId)
          _tmpTrackPointsCollection = checkNotNull(_collectionTrackPoints.get(_key_3)) {
            "Required value was null."
          }
          val _item: FullRouteDb
          _item = FullRouteDb(_tmpRoute)
          _item.wayPoints = _tmpWayPointsCollection
          _item.trackPoints = _tmpTrackPointsCollection
          _result.add(_item)
        }
        // An id list that matches no row yields an empty list.
        _result
      } finally {
        // The statement is closed after each emission, while the SQL string built above stays with
        // the flow for as long as it is collected.
        _stmt.close()
      }
    }
  }

  /**
   * Emits plain RouteDb objects without any child points and re-runs only when RouteDb changes, so
   * edits to way points or track points alone do not make it emit.
   */
  public override fun observeRoutes(): Flow<List<RouteDb>> {
    val _sql: String = "SELECT * FROM RouteDb"
    // The true flag still wraps each emission in a transaction, even though each emission runs
    // just one query.
    return createFlow(__db, true, arrayOf("RouteDb")) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
        val _columnIndexOfTrackId: Int = getColumnIndexOrThrow(_stmt, "trackId")
        val _columnIndexOfRecordedRouteId: Int = getColumnIndexOrThrow(_stmt, "recordedRouteId")
        val _columnIndexOfActivityId: Int = getColumnIndexOrThrow(_stmt, "activity_id")
        val _columnIndexOfName: Int = getColumnIndexOrThrow(_stmt, "name")
        val _columnIndexOfSlug: Int = getColumnIndexOrThrow(_stmt, "slug")
        val _columnIndexOfDescription: Int = getColumnIndexOrThrow(_stmt, "description")
        val _columnIndexOfRating: Int = getColumnIndexOrThrow(_stmt, "rating")
        val _columnIndexOfScore: Int = getColumnIndexOrThrow(_stmt, "score")
        val _columnIndexOfRecommended: Int = getColumnIndexOrThrow(_stmt, "recommended")
        val _columnIndexOfIsOfficialRoute: Int = getColumnIndexOrThrow(_stmt, "isOfficialRoute")
        val _columnIndexOfThumbId: Int = getColumnIndexOrThrow(_stmt, "thumbId")
        val _columnIndexOfCountry: Int = getColumnIndexOrThrow(_stmt, "country")
        val _columnIndexOfProvince: Int = getColumnIndexOrThrow(_stmt, "province")
        val _columnIndexOfCity: Int = getColumnIndexOrThrow(_stmt, "city")
        val _columnIndexOfIsPublic: Int = getColumnIndexOrThrow(_stmt, "isPublic")
        val _columnIndexOfDistance: Int = getColumnIndexOrThrow(_stmt, "distance")
        val _columnIndexOfDurationInSec: Int = getColumnIndexOrThrow(_stmt, "durationInSec")
        val _columnIndexOfLevel: Int = getColumnIndexOrThrow(_stmt, "level")
        val _columnIndexOfUserId: Int = getColumnIndexOrThrow(_stmt, "userId")
        val _columnIndexOfUserName: Int = getColumnIndexOrThrow(_stmt, "userName")
        val _columnIndexOfUserLogin: Int = getColumnIndexOrThrow(_stmt, "userLogin")
        val _columnIndexOfAddDateTimestampSec: Int = getColumnIndexOrThrow(_stmt, "addDateTimestampSec")
        val _columnIndexOfModificationDateTimestampSec: Int = getColumnIndexOrThrow(_stmt, "modificationDateTimestampSec")
        val _columnIndexOfLatitude: Int = getColumnIndexOrThrow(_stmt, "latitude")
        val _columnIndexOfLongitude: Int = getColumnIndexOrThrow(_stmt, "longitude")
        val _columnIndexOfSpeedAvg: Int = getColumnIndexOrThrow(_stmt, "speedAvg")
        val _columnIndexOfElevationDelta: Int = getColumnIndexOrThrow(_stmt, "elevationDelta")
        val _columnIndexOfElevationUp: Int = getColumnIndexOrThrow(_stmt, "elevationUp")
        val _columnIndexOfElevationDown: Int = getColumnIndexOrThrow(_stmt, "elevationDown")
        val _columnIndexOfStartTimestampInSec: Int = getColumnIndexOrThrow(_stmt, "startTimestampInSec")
        val _columnIndexOfRouteType: Int = getColumnIndexOrThrow(_stmt, "routeType")
        val _columnIndexOfThumbPath: Int = getColumnIndexOrThrow(_stmt, "thumbPath")
        // A single pass is enough here: no child lists are needed, so rows are mapped while they
        // are stepped.
        val _result: MutableList<RouteDb> = ArrayList<RouteDb>()
        // step returns false after the last row, so an empty table ends the loop at once and an
        // empty list is emitted.
        while (_stmt.step()) {
          val _item: RouteDb
          val _tmpId: Int
          _tmpId = _stmt.getLong(_columnIndexOfId).toInt()
          val _tmpTrackId: Int
          _tmpTrackId = _stmt.getLong(_columnIndexOfTrackId).toInt()
          val _tmpRecordedRouteId: Int
          _tmpRecordedRouteId = _stmt.getLong(_columnIndexOfRecordedRouteId).toInt()
          val _tmpActivityId: Int
          _tmpActivityId = _stmt.getLong(_columnIndexOfActivityId).toInt()
          val _tmpName: String
          _tmpName = _stmt.getText(_columnIndexOfName)
          val _tmpSlug: String
          _tmpSlug = _stmt.getText(_columnIndexOfSlug)
          val _tmpDescription: String
          _tmpDescription = _stmt.getText(_columnIndexOfDescription)
          val _tmpRating: Double
          _tmpRating = _stmt.getDouble(_columnIndexOfRating)
          val _tmpScore: Double
          _tmpScore = _stmt.getDouble(_columnIndexOfScore)
          val _tmpRecommended: Boolean
          val _tmp: Int
          _tmp = _stmt.getLong(_columnIndexOfRecommended).toInt()
          _tmpRecommended = _tmp != 0
          val _tmpIsOfficialRoute: Boolean
          val _tmp_1: Int
          _tmp_1 = _stmt.getLong(_columnIndexOfIsOfficialRoute).toInt()
          _tmpIsOfficialRoute = _tmp_1 != 0
          val _tmpThumbId: Int
          _tmpThumbId = _stmt.getLong(_columnIndexOfThumbId).toInt()
          val _tmpCountry: String
          _tmpCountry = _stmt.getText(_columnIndexOfCountry)
          val _tmpProvince: String
          _tmpProvince = _stmt.getText(_columnIndexOfProvince)
          val _tmpCity: String
          _tmpCity = _stmt.getText(_columnIndexOfCity)
          val _tmpIsPublic: Boolean
          val _tmp_2: Int
          _tmp_2 = _stmt.getLong(_columnIndexOfIsPublic).toInt()
          _tmpIsPublic = _tmp_2 != 0
          val _tmpDistance: Double
          _tmpDistance = _stmt.getDouble(_columnIndexOfDistance)
          val _tmpDurationInSec: Int
          _tmpDurationInSec = _stmt.getLong(_columnIndexOfDurationInSec).toInt()
          val _tmpLevel: Int
          _tmpLevel = _stmt.getLong(_columnIndexOfLevel).toInt()
          val _tmpUserId: Int
          _tmpUserId = _stmt.getLong(_columnIndexOfUserId).toInt()
          // A NULL userName maps to null here, the same way as in the full-route readers.
          val _tmpUserName: String?
          if (_stmt.isNull(_columnIndexOfUserName)) {
            _tmpUserName = null
          } else {
            _tmpUserName = _stmt.getText(_columnIndexOfUserName)
          }
          val _tmpUserLogin: String
          _tmpUserLogin = _stmt.getText(_columnIndexOfUserLogin)
          val _tmpAddDateTimestampSec: Long
          _tmpAddDateTimestampSec = _stmt.getLong(_columnIndexOfAddDateTimestampSec)
          val _tmpModificationDateTimestampSec: Long
          _tmpModificationDateTimestampSec = _stmt.getLong(_columnIndexOfModificationDateTimestampSec)
          val _tmpLatitude: Double
          _tmpLatitude = _stmt.getDouble(_columnIndexOfLatitude)
          val _tmpLongitude: Double
          _tmpLongitude = _stmt.getDouble(_columnIndexOfLongitude)
          val _tmpSpeedAvg: Double
          _tmpSpeedAvg = _stmt.getDouble(_columnIndexOfSpeedAvg)
          val _tmpElevationDelta: Double
          _tmpElevationDelta = _stmt.getDouble(_columnIndexOfElevationDelta)
          val _tmpElevationUp: Double
          _tmpElevationUp = _stmt.getDouble(_columnIndexOfElevationUp)
          val _tmpElevationDown: Double
          _tmpElevationDown = _stmt.getDouble(_columnIndexOfElevationDown)
          val _tmpStartTimestampInSec: Long
          _tmpStartTimestampInSec = _stmt.getLong(_columnIndexOfStartTimestampInSec)
          val _tmpRouteType: Int
          _tmpRouteType = _stmt.getLong(_columnIndexOfRouteType).toInt()
          val _tmpThumbPath: String
          _tmpThumbPath = _stmt.getText(_columnIndexOfThumbPath)
          // The mapped route goes straight into the result without a FullRouteDb wrapper.
          _item = RouteDb(
            id = _tmpId,
            trackId = _tmpTrackId,
            recordedRouteId = _tmpRecordedRouteId,
            activityId = _tmpActivityId,
            name = _tmpName,
            slug = _tmpSlug,
            description = _tmpDescription,
            rating = _tmpRating,
            score = _tmpScore,
            recommended = _tmpRecommended,
            isOfficialRoute = _tmpIsOfficialRoute,
            thumbId = _tmpThumbId,
            country = _tmpCountry,
            province = _tmpProvince,
            city = _tmpCity,
            isPublic = _tmpIsPublic,
            distance = _tmpDistance,
            durationInSec = _tmpDurationInSec,
            level = _tmpLevel,
            userId = _tmpUserId,
            userName = _tmpUserName,
            userLogin = _tmpUserLogin,
            addDateTimestampSec = _tmpAddDateTimestampSec,
            modificationDateTimestampSec = _tmpModificationDateTimestampSec,
            latitude = _tmpLatitude,
            longitude = _tmpLongitude,
            speedAvg = _tmpSpeedAvg,
            elevationDelta = _tmpElevationDelta,
            elevationUp = _tmpElevationUp,
            elevationDown = _tmpElevationDown,
            startTimestampInSec = _tmpStartTimestampInSec,
            routeType = _tmpRouteType,
            thumbPath = _tmpThumbPath,
          )
          _result.add(_item)
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Emits routes whose routeType equals either argument. The caller supplies both numbers, so this
   * method gives them no meaning of its own; re-running happens only when RouteDb changes.
   */
  public override fun observeRecordedRoutes(recordedLocalIndex: Int, recordedSentIndex: Int): Flow<List<RouteDb>> {
    // With arguments 2 and 3, rows of type 2 or type 3 match. Passing the same number twice
    // matches that one type only.
    val _sql: String = "SELECT * FROM RouteDb WHERE routeType=? OR routeType=?"
    return createFlow(__db, true, arrayOf("RouteDb")) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        // Placeholder order follows the parameters: recordedLocalIndex fills the first ? and
        // recordedSentIndex the second, both widened to Long for binding.
        _stmt.bindLong(_argIndex, recordedLocalIndex.toLong())
        _argIndex = 2
        _stmt.bindLong(_argIndex, recordedSentIndex.toLong())
        val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
        val _columnIndexOfTrackId: Int = getColumnIndexOrThrow(_stmt, "trackId")
        val _columnIndexOfRecordedRouteId: Int = getColumnIndexOrThrow(_stmt, "recordedRouteId")
        val _columnIndexOfActivityId: Int = getColumnIndexOrThrow(_stmt, "activity_id")
        val _columnIndexOfName: Int = getColumnIndexOrThrow(_stmt, "name")
        val _columnIndexOfSlug: Int = getColumnIndexOrThrow(_stmt, "slug")
        val _columnIndexOfDescription: Int = getColumnIndexOrThrow(_stmt, "description")
        val _columnIndexOfRating: Int = getColumnIndexOrThrow(_stmt, "rating")
        val _columnIndexOfScore: Int = getColumnIndexOrThrow(_stmt, "score")
        val _columnIndexOfRecommended: Int = getColumnIndexOrThrow(_stmt, "recommended")
        val _columnIndexOfIsOfficialRoute: Int = getColumnIndexOrThrow(_stmt, "isOfficialRoute")
        val _columnIndexOfThumbId: Int = getColumnIndexOrThrow(_stmt, "thumbId")
        val _columnIndexOfCountry: Int = getColumnIndexOrThrow(_stmt, "country")
        val _columnIndexOfProvince: Int = getColumnIndexOrThrow(_stmt, "province")
        val _columnIndexOfCity: Int = getColumnIndexOrThrow(_stmt, "city")
        val _columnIndexOfIsPublic: Int = getColumnIndexOrThrow(_stmt, "isPublic")
        val _columnIndexOfDistance: Int = getColumnIndexOrThrow(_stmt, "distance")
        val _columnIndexOfDurationInSec: Int = getColumnIndexOrThrow(_stmt, "durationInSec")
        val _columnIndexOfLevel: Int = getColumnIndexOrThrow(_stmt, "level")
        val _columnIndexOfUserId: Int = getColumnIndexOrThrow(_stmt, "userId")
        val _columnIndexOfUserName: Int = getColumnIndexOrThrow(_stmt, "userName")
        val _columnIndexOfUserLogin: Int = getColumnIndexOrThrow(_stmt, "userLogin")
        val _columnIndexOfAddDateTimestampSec: Int = getColumnIndexOrThrow(_stmt, "addDateTimestampSec")
        val _columnIndexOfModificationDateTimestampSec: Int = getColumnIndexOrThrow(_stmt, "modificationDateTimestampSec")
        val _columnIndexOfLatitude: Int = getColumnIndexOrThrow(_stmt, "latitude")
        val _columnIndexOfLongitude: Int = getColumnIndexOrThrow(_stmt, "longitude")
        val _columnIndexOfSpeedAvg: Int = getColumnIndexOrThrow(_stmt, "speedAvg")
        val _columnIndexOfElevationDelta: Int = getColumnIndexOrThrow(_stmt, "elevationDelta")
        val _columnIndexOfElevationUp: Int = getColumnIndexOrThrow(_stmt, "elevationUp")
        val _columnIndexOfElevationDown: Int = getColumnIndexOrThrow(_stmt, "elevationDown")
        val _columnIndexOfStartTimestampInSec: Int = getColumnIndexOrThrow(_stmt, "startTimestampInSec")
        val _columnIndexOfRouteType: Int = getColumnIndexOrThrow(_stmt, "routeType")
        val _columnIndexOfThumbPath: Int = getColumnIndexOrThrow(_stmt, "thumbPath")
        val _result: MutableList<RouteDb> = ArrayList<RouteDb>()
        while (_stmt.step()) {
          val _item: RouteDb
          val _tmpId: Int
          _tmpId = _stmt.getLong(_columnIndexOfId).toInt()
          val _tmpTrackId: Int
          _tmpTrackId = _stmt.getLong(_columnIndexOfTrackId).toInt()
          val _tmpRecordedRouteId: Int
          _tmpRecordedRouteId = _stmt.getLong(_columnIndexOfRecordedRouteId).toInt()
          val _tmpActivityId: Int
          _tmpActivityId = _stmt.getLong(_columnIndexOfActivityId).toInt()
          val _tmpName: String
          _tmpName = _stmt.getText(_columnIndexOfName)
          val _tmpSlug: String
          _tmpSlug = _stmt.getText(_columnIndexOfSlug)
          val _tmpDescription: String
          _tmpDescription = _stmt.getText(_columnIndexOfDescription)
          val _tmpRating: Double
          _tmpRating = _stmt.getDouble(_columnIndexOfRating)
          val _tmpScore: Double
          _tmpScore = _stmt.getDouble(_columnIndexOfScore)
          val _tmpRecommended: Boolean
          val _tmp: Int
          _tmp = _stmt.getLong(_columnIndexOfRecommended).toInt()
          _tmpRecommended = _tmp != 0
          val _tmpIsOfficialRoute: Boolean
          val _tmp_1: Int
          _tmp_1 = _stmt.getLong(_columnIndexOfIsOfficialRoute).toInt()
          _tmpIsOfficialRoute = _tmp_1 != 0
          val _tmpThumbId: Int
          _tmpThumbId = _stmt.getLong(_columnIndexOfThumbId).toInt()
          val _tmpCountry: String
          _tmpCountry = _stmt.getText(_columnIndexOfCountry)
          val _tmpProvince: String
          _tmpProvince = _stmt.getText(_columnIndexOfProvince)
          val _tmpCity: String
          _tmpCity = _stmt.getText(_columnIndexOfCity)
          val _tmpIsPublic: Boolean
          val _tmp_2: Int
          _tmp_2 = _stmt.getLong(_columnIndexOfIsPublic).toInt()
          _tmpIsPublic = _tmp_2 != 0
          val _tmpDistance: Double
          _tmpDistance = _stmt.getDouble(_columnIndexOfDistance)
          val _tmpDurationInSec: Int
          _tmpDurationInSec = _stmt.getLong(_columnIndexOfDurationInSec).toInt()
          val _tmpLevel: Int
          _tmpLevel = _stmt.getLong(_columnIndexOfLevel).toInt()
          val _tmpUserId: Int
          _tmpUserId = _stmt.getLong(_columnIndexOfUserId).toInt()
          val _tmpUserName: String?
          if (_stmt.isNull(_columnIndexOfUserName)) {
            _tmpUserName = null
          } else {
            _tmpUserName = _stmt.getText(_columnIndexOfUserName)
          }
          val _tmpUserLogin: String
          _tmpUserLogin = _stmt.getText(_columnIndexOfUserLogin)
          val _tmpAddDateTimestampSec: Long
          _tmpAddDateTimestampSec = _stmt.getLong(_columnIndexOfAddDateTimestampSec)
          val _tmpModificationDateTimestampSec: Long
          _tmpModificationDateTimestampSec = _stmt.getLong(_columnIndexOfModificationDateTimestampSec)
          val _tmpLatitude: Double
          _tmpLatitude = _stmt.getDouble(_columnIndexOfLatitude)
          val _tmpLongitude: Double
          _tmpLongitude = _stmt.getDouble(_columnIndexOfLongitude)
          val _tmpSpeedAvg: Double
          _tmpSpeedAvg = _stmt.getDouble(_columnIndexOfSpeedAvg)
          val _tmpElevationDelta: Double
          _tmpElevationDelta = _stmt.getDouble(_columnIndexOfElevationDelta)
          val _tmpElevationUp: Double
          _tmpElevationUp = _stmt.getDouble(_columnIndexOfElevationUp)
          val _tmpElevationDown: Double
          _tmpElevationDown = _stmt.getDouble(_columnIndexOfElevationDown)
          val _tmpStartTimestampInSec: Long
          _tmpStartTimestampInSec = _stmt.getLong(_columnIndexOfStartTimestampInSec)
          val _tmpRouteType: Int
          // routeType is read back into each RouteDb, so callers can tell which of the two
          // requested types a given row matched.
          _tmpRouteType = _stmt.getLong(_columnIndexOfRouteType).toInt()
          val _tmpThumbPath: String
          _tmpThumbPath = _stmt.getText(_columnIndexOfThumbPath)
          _item = RouteDb(
            id = _tmpId,
            trackId = _tmpTrackId,
            recordedRouteId = _tmpRecordedRouteId,
            activityId = _tmpActivityId,
            name = _tmpName,
            slug = _tmpSlug,
            description = _tmpDescription,
            rating = _tmpRating,
            score = _tmpScore,
            recommended = _tmpRecommended,
            isOfficialRoute = _tmpIsOfficialRoute,
            thumbId = _tmpThumbId,
            country = _tmpCountry,
            province = _tmpProvince,
            city = _tmpCity,
            isPublic = _tmpIsPublic,
            distance = _tmpDistance,
            durationInSec = _tmpDurationInSec,
            level = _tmpLevel,
            userId = _tmpUserId,
            userName = _tmpUserName,
            userLogin = _tmpUserLogin,
            addDateTimestampSec = _tmpAddDateTimestampSec,
            modificationDateTimestampSec = _tmpModificationDateTimestampSec,
            latitude = _tmpLatitude,
            longitude = _tmpLongitude,
            speedAvg = _tmpSpeedAvg,
            elevationDelta = _tmpElevationDelta,
            elevationUp = _tmpElevationUp,
            elevationDown = _tmpElevationDown,
            startTimestampInSec = _tmpStartTimestampInSec,
            routeType = _tmpRouteType,
            thumbPath = _tmpThumbPath,
          )
          _result.add(_item)
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Emits routes whose routeType equals any of four caller-supplied numbers, re-running whenever
   * RouteDb changes. No child points are loaded.
   */
  public override fun observeSavedToPhoneRoutes(
    savedFromGalmeliaLocalIndex: Int,
    savedFromFileLocalIndex: Int,
    savedFromOfflineMapsLocalIndex: Int,
    savedFromRoutePlannerLocalIndex: Int,
  ): Flow<List<RouteDb>> {
    // Four OR tests on one column. A repeated argument just repeats a test, so passing 4, 4, 5 and
    // 6 matches types 4, 5 and 6.
    val _sql: String = "SELECT * FROM RouteDb WHERE routeType=? OR routeType=? OR routeType=? OR routeType=?"
    return createFlow(__db, true, arrayOf("RouteDb")) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        // Each index has to line up with its ? in the SQL: savedFromGalmeliaLocalIndex fills the
        // first one and savedFromRoutePlannerLocalIndex the fourth.
        var _argIndex: Int = 1
        _stmt.bindLong(_argIndex, savedFromGalmeliaLocalIndex.toLong())
        _argIndex = 2
        _stmt.bindLong(_argIndex, savedFromFileLocalIndex.toLong())
        _argIndex = 3
        _stmt.bindLong(_argIndex, savedFromOfflineMapsLocalIndex.toLong())
        _argIndex = 4
        _stmt.bindLong(_argIndex, savedFromRoutePlannerLocalIndex.toLong())
        val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
        val _columnIndexOfTrackId: Int = getColumnIndexOrThrow(_stmt, "trackId")
        val _columnIndexOfRecordedRouteId: Int = getColumnIndexOrThrow(_stmt, "recordedRouteId")
        val _columnIndexOfActivityId: Int = getColumnIndexOrThrow(_stmt, "activity_id")
        val _columnIndexOfName: Int = getColumnIndexOrThrow(_stmt, "name")
        val _columnIndexOfSlug: Int = getColumnIndexOrThrow(_stmt, "slug")
        val _columnIndexOfDescription: Int = getColumnIndexOrThrow(_stmt, "description")
        val _columnIndexOfRating: Int = getColumnIndexOrThrow(_stmt, "rating")
        val _columnIndexOfScore: Int = getColumnIndexOrThrow(_stmt, "score")
        val _columnIndexOfRecommended: Int = getColumnIndexOrThrow(_stmt, "recommended")
        val _columnIndexOfIsOfficialRoute: Int = getColumnIndexOrThrow(_stmt, "isOfficialRoute")
        val _columnIndexOfThumbId: Int = getColumnIndexOrThrow(_stmt, "thumbId")
        val _columnIndexOfCountry: Int = getColumnIndexOrThrow(_stmt, "country")
        val _columnIndexOfProvince: Int = getColumnIndexOrThrow(_stmt, "province")
        val _columnIndexOfCity: Int = getColumnIndexOrThrow(_stmt, "city")
        val _columnIndexOfIsPublic: Int = getColumnIndexOrThrow(_stmt, "isPublic")
        val _columnIndexOfDistance: Int = getColumnIndexOrThrow(_stmt, "distance")
        val _columnIndexOfDurationInSec: Int = getColumnIndexOrThrow(_stmt, "durationInSec")
        val _columnIndexOfLevel: Int = getColumnIndexOrThrow(_stmt, "level")
        val _columnIndexOfUserId: Int = getColumnIndexOrThrow(_stmt, "userId")
        val _columnIndexOfUserName: Int = getColumnIndexOrThrow(_stmt, "userName")
        val _columnIndexOfUserLogin: Int = getColumnIndexOrThrow(_stmt, "userLogin")
        val _columnIndexOfAddDateTimestampSec: Int = getColumnIndexOrThrow(_stmt, "addDateTimestampSec")
        val _columnIndexOfModificationDateTimestampSec: Int = getColumnIndexOrThrow(_stmt, "modificationDateTimestampSec")
        val _columnIndexOfLatitude: Int = getColumnIndexOrThrow(_stmt, "latitude")
        val _columnIndexOfLongitude: Int = getColumnIndexOrThrow(_stmt, "longitude")
        val _columnIndexOfSpeedAvg: Int = getColumnIndexOrThrow(_stmt, "speedAvg")
        val _columnIndexOfElevationDelta: Int = getColumnIndexOrThrow(_stmt, "elevationDelta")
        val _columnIndexOfElevationUp: Int = getColumnIndexOrThrow(_stmt, "elevationUp")
        val _columnIndexOfElevationDown: Int = getColumnIndexOrThrow(_stmt, "elevationDown")
        val _columnIndexOfStartTimestampInSec: Int = getColumnIndexOrThrow(_stmt, "startTimestampInSec")
        val _columnIndexOfRouteType: Int = getColumnIndexOrThrow(_stmt, "routeType")
        val _columnIndexOfThumbPath: Int = getColumnIndexOrThrow(_stmt, "thumbPath")
        val _result: MutableList<RouteDb> = ArrayList<RouteDb>()
        // Rows map one to one into RouteDb. There is no ORDER BY, so their order follows SQLite.
        while (_stmt.step()) {
          val _item: RouteDb
          val _tmpId: Int
          _tmpId = _stmt.getLong(_columnIndexOfId).toInt()
          val _tmpTrackId: Int
          _tmpTrackId = _stmt.getLong(_columnIndexOfTrackId).toInt()
          val _tmpRecordedRouteId: Int
          _tmpRecordedRouteId = _stmt.getLong(_columnIndexOfRecordedRouteId).toInt()
          val _tmpActivityId: Int
          _tmpActivityId = _stmt.getLong(_columnIndexOfActivityId).toInt()
          val _tmpName: String
          _tmpName = _stmt.getText(_columnIndexOfName)
          val _tmpSlug: String
          _tmpSlug = _stmt.getText(_columnIndexOfSlug)
          val _tmpDescription: String
          _tmpDescription = _stmt.getText(_columnIndexOfDescription)
          val _tmpRating: Double
          _tmpRating = _stmt.getDouble(_columnIndexOfRating)
          val _tmpScore: Double
          _tmpScore = _stmt.getDouble(_columnIndexOfScore)
          val _tmpRecommended: Boolean
          val _tmp: Int
          _tmp = _stmt.getLong(_columnIndexOfRecommended).toInt()
          _tmpRecommended = _tmp != 0
          val _tmpIsOfficialRoute: Boolean
          val _tmp_1: Int
          _tmp_1 = _stmt.getLong(_columnIndexOfIsOfficialRoute).toInt()
          _tmpIsOfficialRoute = _tmp_1 != 0
          val _tmpThumbId: Int
          _tmpThumbId = _stmt.getLong(_columnIndexOfThumbId).toInt()
          val _tmpCountry: String
          _tmpCountry = _stmt.getText(_columnIndexOfCountry)
          val _tmpProvince: String
          _tmpProvince = _stmt.getText(_columnIndexOfProvince)
          val _tmpCity: String
          _tmpCity = _stmt.getText(_columnIndexOfCity)
          val _tmpIsPublic: Boolean
          val _tmp_2: Int
          _tmp_2 = _stmt.getLong(_columnIndexOfIsPublic).toInt()
          _tmpIsPublic = _tmp_2 != 0
          val _tmpDistance: Double
          _tmpDistance = _stmt.getDouble(_columnIndexOfDistance)
          val _tmpDurationInSec: Int
          _tmpDurationInSec = _stmt.getLong(_columnIndexOfDurationInSec).toInt()
          val _tmpLevel: Int
          _tmpLevel = _stmt.getLong(_columnIndexOfLevel).toInt()
          val _tmpUserId: Int
          _tmpUserId = _stmt.getLong(_columnIndexOfUserId).toInt()
          val _tmpUserName: String?
          if (_stmt.isNull(_columnIndexOfUserName)) {
            _tmpUserName = null
          } else {
            _tmpUserName = _stmt.getText(_columnIndexOfUserName)
          }
          val _tmpUserLogin: String
          _tmpUserLogin = _stmt.getText(_columnIndexOfUserLogin)
          val _tmpAddDateTimestampSec: Long
          _tmpAddDateTimestampSec = _stmt.getLong(_columnIndexOfAddDateTimestampSec)
          val _tmpModificationDateTimestampSec: Long
          _tmpModificationDateTimestampSec = _stmt.getLong(_columnIndexOfModificationDateTimestampSec)
          val _tmpLatitude: Double
          _tmpLatitude = _stmt.getDouble(_columnIndexOfLatitude)
          val _tmpLongitude: Double
          _tmpLongitude = _stmt.getDouble(_columnIndexOfLongitude)
          val _tmpSpeedAvg: Double
          _tmpSpeedAvg = _stmt.getDouble(_columnIndexOfSpeedAvg)
          val _tmpElevationDelta: Double
          _tmpElevationDelta = _stmt.getDouble(_columnIndexOfElevationDelta)
          val _tmpElevationUp: Double
          _tmpElevationUp = _stmt.getDouble(_columnIndexOfElevationUp)
          val _tmpElevationDown: Double
          _tmpElevationDown = _stmt.getDouble(_columnIndexOfElevationDown)
          val _tmpStartTimestampInSec: Long
          _tmpStartTimestampInSec = _stmt.getLong(_columnIndexOfStartTimestampInSec)
          val _tmpRouteType: Int
          _tmpRouteType = _stmt.getLong(_columnIndexOfRouteType).toInt()
          val _tmpThumbPath: String
          _tmpThumbPath = _stmt.getText(_columnIndexOfThumbPath)
          _item = RouteDb(
            id = _tmpId,
            trackId = _tmpTrackId,
            recordedRouteId = _tmpRecordedRouteId,
            activityId = _tmpActivityId,
            name = _tmpName,
            slug = _tmpSlug,
            description = _tmpDescription,
            rating = _tmpRating,
            score = _tmpScore,
            recommended = _tmpRecommended,
            isOfficialRoute = _tmpIsOfficialRoute,
            thumbId = _tmpThumbId,
            country = _tmpCountry,
            province = _tmpProvince,
            city = _tmpCity,
            isPublic = _tmpIsPublic,
            distance = _tmpDistance,
            durationInSec = _tmpDurationInSec,
            level = _tmpLevel,
            userId = _tmpUserId,
            userName = _tmpUserName,
            userLogin = _tmpUserLogin,
            addDateTimestampSec = _tmpAddDateTimestampSec,
            modificationDateTimestampSec = _tmpModificationDateTimestampSec,
            latitude = _tmpLatitude,
            longitude = _tmpLongitude,
            speedAvg = _tmpSpeedAvg,
            elevationDelta = _tmpElevationDelta,
            elevationUp = _tmpElevationUp,
            elevationDown = _tmpElevationDown,
            startTimestampInSec = _tmpStartTimestampInSec,
            routeType = _tmpRouteType,
            thumbPath = _tmpThumbPath,
          )
          _result.add(_item)
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Emits routes of exactly one routeType, the value passed in, and re-runs whenever RouteDb
   * changes.
   */
  public override fun observePlannedRoutes(savedFromRoutePlannerLocalIndex: Int): Flow<List<RouteDb>> {
    val _sql: String = "SELECT * FROM RouteDb WHERE routeType=?"
    return createFlow(__db, true, arrayOf("RouteDb")) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        // Widened from Int to Long because the statement binds every integer as a 64-bit value.
        _stmt.bindLong(_argIndex, savedFromRoutePlannerLocalIndex.toLong())
        val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
        val _columnIndexOfTrackId: Int = getColumnIndexOrThrow(_stmt, "trackId")
        val _columnIndexOfRecordedRouteId: Int = getColumnIndexOrThrow(_stmt, "recordedRouteId")
        val _columnIndexOfActivityId: Int = getColumnIndexOrThrow(_stmt, "activity_id")
        val _columnIndexOfName: Int = getColumnIndexOrThrow(_stmt, "name")
        val _columnIndexOfSlug: Int = getColumnIndexOrThrow(_stmt, "slug")
        val _columnIndexOfDescription: Int = getColumnIndexOrThrow(_stmt, "description")
        val _columnIndexOfRating: Int = getColumnIndexOrThrow(_stmt, "rating")
        val _columnIndexOfScore: Int = getColumnIndexOrThrow(_stmt, "score")
        val _columnIndexOfRecommended: Int = getColumnIndexOrThrow(_stmt, "recommended")
        val _columnIndexOfIsOfficialRoute: Int = getColumnIndexOrThrow(_stmt, "isOfficialRoute")
        val _columnIndexOfThumbId: Int = getColumnIndexOrThrow(_stmt, "thumbId")
        val _columnIndexOfCountry: Int = getColumnIndexOrThrow(_stmt, "country")
        val _columnIndexOfProvince: Int = getColumnIndexOrThrow(_stmt, "province")
        val _columnIndexOfCity: Int = getColumnIndexOrThrow(_stmt, "city")
        val _columnIndexOfIsPublic: Int = getColumnIndexOrThrow(_stmt, "isPublic")
        val _columnIndexOfDistance: Int = getColumnIndexOrThrow(_stmt, "distance")
        val _columnIndexOfDurationInSec: Int = getColumnIndexOrThrow(_stmt, "durationInSec")
        val _columnIndexOfLevel: Int = getColumnIndexOrThrow(_stmt, "level")
        val _columnIndexOfUserId: Int = getColumnIndexOrThrow(_stmt, "userId")
        val _columnIndexOfUserName: Int = getColumnIndexOrThrow(_stmt, "userName")
        val _columnIndexOfUserLogin: Int = getColumnIndexOrThrow(_stmt, "userLogin")
        val _columnIndexOfAddDateTimestampSec: Int = getColumnIndexOrThrow(_stmt, "addDateTimestampSec")
        val _columnIndexOfModificationDateTimestampSec: Int = getColumnIndexOrThrow(_stmt, "modificationDateTimestampSec")
        val _columnIndexOfLatitude: Int = getColumnIndexOrThrow(_stmt, "latitude")
        val _columnIndexOfLongitude: Int = getColumnIndexOrThrow(_stmt, "longitude")
        val _columnIndexOfSpeedAvg: Int = getColumnIndexOrThrow(_stmt, "speedAvg")
        val _columnIndexOfElevationDelta: Int = getColumnIndexOrThrow(_stmt, "elevationDelta")
        val _columnIndexOfElevationUp: Int = getColumnIndexOrThrow(_stmt, "elevationUp")
        val _columnIndexOfElevationDown: Int = getColumnIndexOrThrow(_stmt, "elevationDown")
        val _columnIndexOfStartTimestampInSec: Int = getColumnIndexOrThrow(_stmt, "startTimestampInSec")
        val _columnIndexOfRouteType: Int = getColumnIndexOrThrow(_stmt, "routeType")
        val _columnIndexOfThumbPath: Int = getColumnIndexOrThrow(_stmt, "thumbPath")
        val _result: MutableList<RouteDb> = ArrayList<RouteDb>()
        while (_stmt.step()) {
          val _item: RouteDb
          val _tmpId: Int
          _tmpId = _stmt.getLong(_columnIndexOfId).toInt()
          val _tmpTrackId: Int
          _tmpTrackId = _stmt.getLong(_columnIndexOfTrackId).toInt()
          val _tmpRecordedRouteId: Int
          _tmpRecordedRouteId = _stmt.getLong(_columnIndexOfRecordedRouteId).toInt()
          val _tmpActivityId: Int
          _tmpActivityId = _stmt.getLong(_columnIndexOfActivityId).toInt()
          val _tmpName: String
          _tmpName = _stmt.getText(_columnIndexOfName)
          val _tmpSlug: String
          _tmpSlug = _stmt.getText(_columnIndexOfSlug)
          val _tmpDescription: String
          _tmpDescription = _stmt.getText(_columnIndexOfDescription)
          val _tmpRating: Double
          _tmpRating = _stmt.getDouble(_columnIndexOfRating)
          val _tmpScore: Double
          _tmpScore = _stmt.getDouble(_columnIndexOfScore)
          val _tmpRecommended: Boolean
          val _tmp: Int
          _tmp = _stmt.getLong(_columnIndexOfRecommended).toInt()
          _tmpRecommended = _tmp != 0
          val _tmpIsOfficialRoute: Boolean
          val _tmp_1: Int
          _tmp_1 = _stmt.getLong(_columnIndexOfIsOfficialRoute).toInt()
          _tmpIsOfficialRoute = _tmp_1 != 0
          val _tmpThumbId: Int
          _tmpThumbId = _stmt.getLong(_columnIndexOfThumbId).toInt()
          val _tmpCountry: String
          _tmpCountry = _stmt.getText(_columnIndexOfCountry)
          val _tmpProvince: String
          _tmpProvince = _stmt.getText(_columnIndexOfProvince)
          val _tmpCity: String
          _tmpCity = _stmt.getText(_columnIndexOfCity)
          val _tmpIsPublic: Boolean
          val _tmp_2: Int
          _tmp_2 = _stmt.getLong(_columnIndexOfIsPublic).toInt()
          _tmpIsPublic = _tmp_2 != 0
          val _tmpDistance: Double
          _tmpDistance = _stmt.getDouble(_columnIndexOfDistance)
          val _tmpDurationInSec: Int
          _tmpDurationInSec = _stmt.getLong(_columnIndexOfDurationInSec).toInt()
          val _tmpLevel: Int
          _tmpLevel = _stmt.getLong(_columnIndexOfLevel).toInt()
          val _tmpUserId: Int
          _tmpUserId = _stmt.getLong(_columnIndexOfUserId).toInt()
          val _tmpUserName: String?
          if (_stmt.isNull(_columnIndexOfUserName)) {
            _tmpUserName = null
          } else {
            _tmpUserName = _stmt.getText(_columnIndexOfUserName)
          }
          val _tmpUserLogin: String
          _tmpUserLogin = _stmt.getText(_columnIndexOfUserLogin)
          val _tmpAddDateTimestampSec: Long
          _tmpAddDateTimestampSec = _stmt.getLong(_columnIndexOfAddDateTimestampSec)
          val _tmpModificationDateTimestampSec: Long
          _tmpModificationDateTimestampSec = _stmt.getLong(_columnIndexOfModificationDateTimestampSec)
          val _tmpLatitude: Double
          _tmpLatitude = _stmt.getDouble(_columnIndexOfLatitude)
          val _tmpLongitude: Double
          _tmpLongitude = _stmt.getDouble(_columnIndexOfLongitude)
          val _tmpSpeedAvg: Double
          _tmpSpeedAvg = _stmt.getDouble(_columnIndexOfSpeedAvg)
          val _tmpElevationDelta: Double
          _tmpElevationDelta = _stmt.getDouble(_columnIndexOfElevationDelta)
          val _tmpElevationUp: Double
          _tmpElevationUp = _stmt.getDouble(_columnIndexOfElevationUp)
          val _tmpElevationDown: Double
          _tmpElevationDown = _stmt.getDouble(_columnIndexOfElevationDown)
          val _tmpStartTimestampInSec: Long
          _tmpStartTimestampInSec = _stmt.getLong(_columnIndexOfStartTimestampInSec)
          val _tmpRouteType: Int
          _tmpRouteType = _stmt.getLong(_columnIndexOfRouteType).toInt()
          val _tmpThumbPath: String
          _tmpThumbPath = _stmt.getText(_columnIndexOfThumbPath)
          _item = RouteDb(
            id = _tmpId,
            trackId = _tmpTrackId,
            recordedRouteId = _tmpRecordedRouteId,
            activityId = _tmpActivityId,
            name = _tmpName,
            slug = _tmpSlug,
            description = _tmpDescription,
            rating = _tmpRating,
            score = _tmpScore,
            recommended = _tmpRecommended,
            isOfficialRoute = _tmpIsOfficialRoute,
            thumbId = _tmpThumbId,
            country = _tmpCountry,
            province = _tmpProvince,
            city = _tmpCity,
            isPublic = _tmpIsPublic,
            distance = _tmpDistance,
            durationInSec = _tmpDurationInSec,
            level = _tmpLevel,
            userId = _tmpUserId,
            userName = _tmpUserName,
            userLogin = _tmpUserLogin,
            addDateTimestampSec = _tmpAddDateTimestampSec,
            modificationDateTimestampSec = _tmpModificationDateTimestampSec,
            latitude = _tmpLatitude,
            longitude = _tmpLongitude,
            speedAvg = _tmpSpeedAvg,
            elevationDelta = _tmpElevationDelta,
            elevationUp = _tmpElevationUp,
            elevationDown = _tmpElevationDown,
            startTimestampInSec = _tmpStartTimestampInSec,
            routeType = _tmpRouteType,
            thumbPath = _tmpThumbPath,
          )
          _result.add(_item)
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * One-shot read of every route with its children. Unlike observeFullRoutes it returns once and
   * watches no table, so later changes are not reflected in the returned list.
   */
  public override suspend fun getFullRoutes(): List<FullRouteDb> {
    val _sql: String = "SELECT * FROM RouteDb"
    // true, true asks for a read-only connection inside a transaction. The transaction keeps the
    // first pass, both child queries and the second pass consistent with each other.
    return performSuspending(__db, true, true) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
        val _columnIndexOfTrackId: Int = getColumnIndexOrThrow(_stmt, "trackId")
        val _columnIndexOfRecordedRouteId: Int = getColumnIndexOrThrow(_stmt, "recordedRouteId")
        val _columnIndexOfActivityId: Int = getColumnIndexOrThrow(_stmt, "activity_id")
        val _columnIndexOfName: Int = getColumnIndexOrThrow(_stmt, "name")
        val _columnIndexOfSlug: Int = getColumnIndexOrThrow(_stmt, "slug")
        val _columnIndexOfDescription: Int = getColumnIndexOrThrow(_stmt, "description")
        val _columnIndexOfRating: Int = getColumnIndexOrThrow(_stmt, "rating")
        val _columnIndexOfScore: Int = getColumnIndexOrThrow(_stmt, "score")
        val _columnIndexOfRecommended: Int = getColumnIndexOrThrow(_stmt, "recommended")
        val _columnIndexOfIsOfficialRoute: Int = getColumnIndexOrThrow(_stmt, "isOfficialRoute")
        val _columnIndexOfThumbId: Int = getColumnIndexOrThrow(_stmt, "thumbId")
        val _columnIndexOfCountry: Int = getColumnIndexOrThrow(_stmt, "country")
        val _columnIndexOfProvince: Int = getColumnIndexOrThrow(_stmt, "province")
        val _columnIndexOfCity: Int = getColumnIndexOrThrow(_stmt, "city")
        val _columnIndexOfIsPublic: Int = getColumnIndexOrThrow(_stmt, "isPublic")
        val _columnIndexOfDistance: Int = getColumnIndexOrThrow(_stmt, "distance")
        val _columnIndexOfDurationInSec: Int = getColumnIndexOrThrow(_stmt, "durationInSec")
        val _columnIndexOfLevel: Int = getColumnIndexOrThrow(_stmt, "level")
        val _columnIndexOfUserId: Int = getColumnIndexOrThrow(_stmt, "userId")
        val _columnIndexOfUserName: Int = getColumnIndexOrThrow(_stmt, "userName")
        val _columnIndexOfUserLogin: Int = getColumnIndexOrThrow(_stmt, "userLogin")
        val _columnIndexOfAddDateTimestampSec: Int = getColumnIndexOrThrow(_stmt, "addDateTimestampSec")
        val _columnIndexOfModificationDateTimestampSec: Int = getColumnIndexOrThrow(_stmt, "modificationDateTimestampSec")
        val _columnIndexOfLatitude: Int = getColumnIndexOrThrow(_stmt, "latitude")
        val _columnIndexOfLongitude: Int = getColumnIndexOrThrow(_stmt, "longitude")
        val _columnIndexOfSpeedAvg: Int = getColumnIndexOrThrow(_stmt, "speedAvg")
        val _columnIndexOfElevationDelta: Int = getColumnIndexOrThrow(_stmt, "elevationDelta")
        val _columnIndexOfElevationUp: Int = getColumnIndexOrThrow(_stmt, "elevationUp")
        val _columnIndexOfElevationDown: Int = getColumnIndexOrThrow(_stmt, "elevationDown")
        val _columnIndexOfStartTimestampInSec: Int = getColumnIndexOrThrow(_stmt, "startTimestampInSec")
        val _columnIndexOfRouteType: Int = getColumnIndexOrThrow(_stmt, "routeType")
        val _columnIndexOfThumbPath: Int = getColumnIndexOrThrow(_stmt, "thumbPath")
        // Fresh maps on every call, so nothing carries over from one call to the next.
        val _collectionWayPoints: LongSparseArray<MutableList<WayPointDb>> = LongSparseArray<MutableList<WayPointDb>>()
        val _collectionTrackPoints: LongSparseArray<MutableList<TrackPointDb>> = LongSparseArray<MutableList<TrackPointDb>>()
        while (_stmt.step()) {
          val _key: Long = _stmt.getLong(_columnIndexOfId)
          if (!_collectionWayPoints.containsKey(_key)) {
            _collectionWayPoints.put(_key, ArrayList<WayPointDb>())
          }
          val _key_1: Long = _stmt.getLong(_columnIndexOfId)
          if (!_collectionTrackPoints.containsKey(_key_1)) {
            _collectionTrackPoints.put(_key_1, ArrayList<TrackPointDb>())
          }
        }
        // Without this reset the second loop would start after the last row and return an empty
        // list even though routes exist.
        _stmt.reset()
        // Loads every way point of every route. The helper splits large maps, so 2500 routes
        // become three child queries covering 999, 999 and 502 route ids.
        __fetchRelationshipWayPointDbAsplAmistadGalmeliaDatabaseRoutesModelWayPointDb(_connection,
            _collectionWayPoints)
        __fetchRelationshipTrackPointDbAsplAmistadGalmeliaDatabaseRoutesModelTrackPointDb(_connection,
            _collectionTrackPoints)
        val _result: MutableList<FullRouteDb> = ArrayList<FullRouteDb>()
        while (_stmt.step()) {
          val _tmpRoute: RouteDb
          val _tmpId: Int
          _tmpId = _stmt.getLong(_columnIndexOfId).toInt()
          val _tmpTrackId: Int
          _tmpTrackId = _stmt.getLong(_columnIndexOfTrackId).toInt()
          val _tmpRecordedRouteId: Int
          _tmpRecordedRouteId = _stmt.getLong(_columnIndexOfRecordedRouteId).toInt()
          val _tmpActivityId: Int
          _tmpActivityId = _stmt.getLong(_columnIndexOfActivityId).toInt()
          val _tmpName: String
          _tmpName = _stmt.getText(_columnIndexOfName)
          val _tmpSlug: String
          _tmpSlug = _stmt.getText(_columnIndexOfSlug)
          val _tmpDescription: String
          _tmpDescription = _stmt.getText(_columnIndexOfDescription)
          val _tmpRating: Double
          _tmpRating = _stmt.getDouble(_columnIndexOfRating)
          val _tmpScore: Double
          _tmpScore = _stmt.getDouble(_columnIndexOfScore)
          val _tmpRecommended: Boolean
          val _tmp: Int
          _tmp = _stmt.getLong(_columnIndexOfRecommended).toInt()
          _tmpRecommended = _tmp != 0
          val _tmpIsOfficialRoute: Boolean
          val _tmp_1: Int
          _tmp_1 = _stmt.getLong(_columnIndexOfIsOfficialRoute).toInt()
          _tmpIsOfficialRoute = _tmp_1 != 0
          val _tmpThumbId: Int
          _tmpThumbId = _stmt.getLong(_columnIndexOfThumbId).toInt()
          val _tmpCountry: String
          _tmpCountry = _stmt.getText(_columnIndexOfCountry)
          val _tmpProvince: String
          _tmpProvince = _stmt.getText(_columnIndexOfProvince)
          val _tmpCity: String
          _tmpCity = _stmt.getText(_columnIndexOfCity)
          val _tmpIsPublic: Boolean
          val _tmp_2: Int
          _tmp_2 = _stmt.getLong(_columnIndexOfIsPublic).toInt()
          _tmpIsPublic = _tmp_2 != 0
          val _tmpDistance: Double
          _tmpDistance = _stmt.getDouble(_columnIndexOfDistance)
          val _tmpDurationInSec: Int
          _tmpDurationInSec = _stmt.getLong(_columnIndexOfDurationInSec).toInt()
          val _tmpLevel: Int
          _tmpLevel = _stmt.getLong(_columnIndexOfLevel).toInt()
          val _tmpUserId: Int
          _tmpUserId = _stmt.getLong(_columnIndexOfUserId).toInt()
          val _tmpUserName: String?
          if (_stmt.isNull(_columnIndexOfUserName)) {
            _tmpUserName = null
          } else {
            _tmpUserName = _stmt.getText(_columnIndexOfUserName)
          }
          val _tmpUserLogin: String
          _tmpUserLogin = _stmt.getText(_columnIndexOfUserLogin)
          val _tmpAddDateTimestampSec: Long
          _tmpAddDateTimestampSec = _stmt.getLong(_columnIndexOfAddDateTimestampSec)
          val _tmpModificationDateTimestampSec: Long
          _tmpModificationDateTimestampSec = _stmt.getLong(_columnIndexOfModificationDateTimestampSec)
          val _tmpLatitude: Double
          _tmpLatitude = _stmt.getDouble(_columnIndexOfLatitude)
          val _tmpLongitude: Double
          _tmpLongitude = _stmt.getDouble(_columnIndexOfLongitude)
          val _tmpSpeedAvg: Double
          _tmpSpeedAvg = _stmt.getDouble(_columnIndexOfSpeedAvg)
          val _tmpElevationDelta: Double
          _tmpElevationDelta = _stmt.getDouble(_columnIndexOfElevationDelta)
          val _tmpElevationUp: Double
          _tmpElevationUp = _stmt.getDouble(_columnIndexOfElevationUp)
          val _tmpElevationDown: Double
          _tmpElevationDown = _stmt.getDouble(_columnIndexOfElevationDown)
          val _tmpStartTimestampInSec: Long
          _tmpStartTimestampInSec = _stmt.getLong(_columnIndexOfStartTimestampInSec)
          val _tmpRouteType: Int
          _tmpRouteType = _stmt.getLong(_columnIndexOfRouteType).toInt()
          val _tmpThumbPath: String
          _tmpThumbPath = _stmt.getText(_columnIndexOfThumbPath)
          _tmpRoute = RouteDb(
            id = _tmpId,
            trackId = _tmpTrackId,
            recordedRouteId = _tmpRecordedRouteId,
            activityId = _tmpActivityId,
            name = _tmpName,
            slug = _tmpSlug,
            description = _tmpDescription,
            rating = _tmpRating,
            score = _tmpScore,
            recommended = _tmpRecommended,
            isOfficialRoute = _tmpIsOfficialRoute,
            thumbId = _tmpThumbId,
            country = _tmpCountry,
            province = _tmpProvince,
            city = _tmpCity,
            isPublic = _tmpIsPublic,
            distance = _tmpDistance,
            durationInSec = _tmpDurationInSec,
            level = _tmpLevel,
            userId = _tmpUserId,
            userName = _tmpUserName,
            userLogin = _tmpUserLogin,
            addDateTimestampSec = _tmpAddDateTimestampSec,
            modificationDateTimestampSec = _tmpModificationDateTimestampSec,
            latitude = _tmpLatitude,
            longitude = _tmpLongitude,
            speedAvg = _tmpSpeedAvg,
            elevationDelta = _tmpElevationDelta,
            elevationUp = _tmpElevationUp,
            elevationDown = _tmpElevationDown,
            startTimestampInSec = _tmpStartTimestampInSec,
            routeType = _tmpRouteType,
            thumbPath = _tmpThumbPath,
          )
          val _tmpWayPointsCollection: MutableList<WayPointDb>
          val _key_2: Long
          _key_2 = _stmt.getLong(_columnIndexOfId)
          _tmpWayPointsCollection = checkNotNull(_collectionWayPoints.get(_key_2)) {
            "Required value was null."
          }
          val _tmpTrackPointsCollection: MutableList<TrackPointDb>
          val _key_3: Long
          _key_3 = _stmt.getLong(_columnIndexOfId)
          _tmpTrackPointsCollection = checkNotNull(_collectionTrackPoints.get(_key_3)) {
            "Required value was null."
          }
          val _item: FullRouteDb
          _item = FullRouteDb(_tmpRoute)
          _item.wayPoints = _tmpWayPointsCollection
          _item.trackPoints = _tmpTrackPointsCollection
          _result.add(_item)
        }
        // The suspended caller gets this list once the transaction ends.
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * One-shot read of every RouteDb row without children. The suspend call returns after a single
   * query and a single pass.
   */
  public override suspend fun getRoutes(): List<RouteDb> {
    val _sql: String = "SELECT * FROM RouteDb"
    return performSuspending(__db, true, true) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
        val _columnIndexOfTrackId: Int = getColumnIndexOrThrow(_stmt, "trackId")
        val _columnIndexOfRecordedRouteId: Int = getColumnIndexOrThrow(_stmt, "recordedRouteId")
        val _columnIndexOfActivityId: Int = getColumnIndexOrThrow(_stmt, "activity_id")
        val _columnIndexOfName: Int = getColumnIndexOrThrow(_stmt, "name")
        val _columnIndexOfSlug: Int = getColumnIndexOrThrow(_stmt, "slug")
        val _columnIndexOfDescription: Int = getColumnIndexOrThrow(_stmt, "description")
        val _columnIndexOfRating: Int = getColumnIndexOrThrow(_stmt, "rating")
        val _columnIndexOfScore: Int = getColumnIndexOrThrow(_stmt, "score")
        val _columnIndexOfRecommended: Int = getColumnIndexOrThrow(_stmt, "recommended")
        val _columnIndexOfIsOfficialRoute: Int = getColumnIndexOrThrow(_stmt, "isOfficialRoute")
        val _columnIndexOfThumbId: Int = getColumnIndexOrThrow(_stmt, "thumbId")
        val _columnIndexOfCountry: Int = getColumnIndexOrThrow(_stmt, "country")
        val _columnIndexOfProvince: Int = getColumnIndexOrThrow(_stmt, "province")
        val _columnIndexOfCity: Int = getColumnIndexOrThrow(_stmt, "city")
        val _columnIndexOfIsPublic: Int = getColumnIndexOrThrow(_stmt, "isPublic")
        val _columnIndexOfDistance: Int = getColumnIndexOrThrow(_stmt, "distance")
        val _columnIndexOfDurationInSec: Int = getColumnIndexOrThrow(_stmt, "durationInSec")
        val _columnIndexOfLevel: Int = getColumnIndexOrThrow(_stmt, "level")
        val _columnIndexOfUserId: Int = getColumnIndexOrThrow(_stmt, "userId")
        val _columnIndexOfUserName: Int = getColumnIndexOrThrow(_stmt, "userName")
        val _columnIndexOfUserLogin: Int = getColumnIndexOrThrow(_stmt, "userLogin")
        val _columnIndexOfAddDateTimestampSec: Int = getColumnIndexOrThrow(_stmt, "addDateTimestampSec")
        val _columnIndexOfModificationDateTimestampSec: Int = getColumnIndexOrThrow(_stmt, "modificationDateTimestampSec")
        val _columnIndexOfLatitude: Int = getColumnIndexOrThrow(_stmt, "latitude")
        val _columnIndexOfLongitude: Int = getColumnIndexOrThrow(_stmt, "longitude")
        val _columnIndexOfSpeedAvg: Int = getColumnIndexOrThrow(_stmt, "speedAvg")
        val _columnIndexOfElevationDelta: Int = getColumnIndexOrThrow(_stmt, "elevationDelta")
        val _columnIndexOfElevationUp: Int = getColumnIndexOrThrow(_stmt, "elevationUp")
        val _columnIndexOfElevationDown: Int = getColumnIndexOrThrow(_stmt, "elevationDown")
        val _columnIndexOfStartTimestampInSec: Int = getColumnIndexOrThrow(_stmt, "startTimestampInSec")
        val _columnIndexOfRouteType: Int = getColumnIndexOrThrow(_stmt, "routeType")
        val _columnIndexOfThumbPath: Int = getColumnIndexOrThrow(_stmt, "thumbPath")
        val _result: MutableList<RouteDb> = ArrayList<RouteDb>()
        while (_stmt.step()) {
          val _item: RouteDb
          val _tmpId: Int
          _tmpId = _stmt.getLong(_columnIndexOfId).toInt()
          val _tmpTrackId: Int
          _tmpTrackId = _stmt.getLong(_columnIndexOfTrackId).toInt()
          val _tmpRecordedRouteId: Int
          _tmpRecordedRouteId = _stmt.getLong(_columnIndexOfRecordedRouteId).toInt()
          val _tmpActivityId: Int
          _tmpActivityId = _stmt.getLong(_columnIndexOfActivityId).toInt()
          val _tmpName: String
          _tmpName = _stmt.getText(_columnIndexOfName)
          val _tmpSlug: String
          _tmpSlug = _stmt.getText(_columnIndexOfSlug)
          val _tmpDescription: String
          _tmpDescription = _stmt.getText(_columnIndexOfDescription)
          val _tmpRating: Double
          _tmpRating = _stmt.getDouble(_columnIndexOfRating)
          val _tmpScore: Double
          _tmpScore = _stmt.getDouble(_columnIndexOfScore)
          val _tmpRecommended: Boolean
          val _tmp: Int
          _tmp = _stmt.getLong(_columnIndexOfRecommended).toInt()
          _tmpRecommended = _tmp != 0
          val _tmpIsOfficialRoute: Boolean
          val _tmp_1: Int
          _tmp_1 = _stmt.getLong(_columnIndexOfIsOfficialRoute).toInt()
          _tmpIsOfficialRoute = _tmp_1 != 0
          val _tmpThumbId: Int
          _tmpThumbId = _stmt.getLong(_columnIndexOfThumbId).toInt()
          val _tmpCountry: String
          _tmpCountry = _stmt.getText(_columnIndexOfCountry)
          val _tmpProvince: String
          _tmpProvince = _stmt.getText(_columnIndexOfProvince)
          val _tmpCity: String
          _tmpCity = _stmt.getText(_columnIndexOfCity)
          val _tmpIsPublic: Boolean
          val _tmp_2: Int
          _tmp_2 = _stmt.getLong(_columnIndexOfIsPublic).toInt()
          _tmpIsPublic = _tmp_2 != 0
          val _tmpDistance: Double
          _tmpDistance = _stmt.getDouble(_columnIndexOfDistance)
          val _tmpDurationInSec: Int
          _tmpDurationInSec = _stmt.getLong(_columnIndexOfDurationInSec).toInt()
          val _tmpLevel: Int
          _tmpLevel = _stmt.getLong(_columnIndexOfLevel).toInt()
          val _tmpUserId: Int
          _tmpUserId = _stmt.getLong(_columnIndexOfUserId).toInt()
          val _tmpUserName: String?
          if (_stmt.isNull(_columnIndexOfUserName)) {
            _tmpUserName = null
          } else {
            _tmpUserName = _stmt.getText(_columnIndexOfUserName)
          }
          val _tmpUserLogin: String
          _tmpUserLogin = _stmt.getText(_columnIndexOfUserLogin)
          val _tmpAddDateTimestampSec: Long
          _tmpAddDateTimestampSec = _stmt.getLong(_columnIndexOfAddDateTimestampSec)
          val _tmpModificationDateTimestampSec: Long
          _tmpModificationDateTimestampSec = _stmt.getLong(_columnIndexOfModificationDateTimestampSec)
          val _tmpLatitude: Double
          _tmpLatitude = _stmt.getDouble(_columnIndexOfLatitude)
          val _tmpLongitude: Double
          _tmpLongitude = _stmt.getDouble(_columnIndexOfLongitude)
          val _tmpSpeedAvg: Double
          _tmpSpeedAvg = _stmt.getDouble(_columnIndexOfSpeedAvg)
          val _tmpElevationDelta: Double
          _tmpElevationDelta = _stmt.getDouble(_columnIndexOfElevationDelta)
          val _tmpElevationUp: Double
          _tmpElevationUp = _stmt.getDouble(_columnIndexOfElevationUp)
          val _tmpElevationDown: Double
          _tmpElevationDown = _stmt.getDouble(_columnIndexOfElevationDown)
          val _tmpStartTimestampInSec: Long
          _tmpStartTimestampInSec = _stmt.getLong(_columnIndexOfStartTimestampInSec)
          val _tmpRouteType: Int
          _tmpRouteType = _stmt.getLong(_columnIndexOfRouteType).toInt()
          val _tmpThumbPath: String
          _tmpThumbPath = _stmt.getText(_columnIndexOfThumbPath)
          _item = RouteDb(
            id = _tmpId,
            trackId = _tmpTrackId,
            recordedRouteId = _tmpRecordedRouteId,
            activityId = _tmpActivityId,
            name = _tmpName,
            slug = _tmpSlug,
            description = _tmpDescription,
            rating = _tmpRating,
            score = _tmpScore,
            recommended = _tmpRecommended,
            isOfficialRoute = _tmpIsOfficialRoute,
            thumbId = _tmpThumbId,
            country = _tmpCountry,
            province = _tmpProvince,
            city = _tmpCity,
            isPublic = _tmpIsPublic,
            distance = _tmpDistance,
            durationInSec = _tmpDurationInSec,
            level = _tmpLevel,
            userId = _tmpUserId,
            userName = _tmpUserName,
            userLogin = _tmpUserLogin,
            addDateTimestampSec = _tmpAddDateTimestampSec,
            modificationDateTimestampSec = _tmpModificationDateTimestampSec,
            latitude = _tmpLatitude,
            longitude = _tmpLongitude,
            speedAvg = _tmpSpeedAvg,
            elevationDelta = _tmpElevationDelta,
            elevationUp = _tmpElevationUp,
            elevationDown = _tmpElevationDown,
            startTimestampInSec = _tmpStartTimestampInSec,
            routeType = _tmpRouteType,
            thumbPath = _tmpThumbPath,
          )
          _result.add(_item)
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Builds a paged source of routes whose type matches either index and whose name or slug
   * contains query, newest addDateTimestampSec first. The statement is bound once here and shared
   * by every data source the factory creates, so every page and refresh reuses these arguments.
   */
  public override fun getRecordedRoutesDataSource(
    query: String,
    recordedLocalIndex: Int,
    recordedSentIndex: Int,
  ): DataSource.Factory<Int, RouteDb> {
    // The || operator wraps query in %, so the text lake becomes %lake% and matches a name such as
    // Big lake loop. A % or _ inside query is not escaped and keeps its wildcard meaning. SQLite's
    // LIKE ignores case for ASCII letters by default.
    val _sql: String = "SELECT * FROM RouteDb WHERE ((routeType=? OR routeType=?) AND ((name LIKE '%' || ?  || '%') OR (slug LIKE '%' || ?  || '%'))) ORDER BY addDateTimestampSec DESC"
    // The 4 is the argument count and must equal the number of ? in the SQL: two route types plus
    // query bound twice.
    val _statement: RoomSQLiteQuery = RoomSQLiteQuery.acquire(_sql, 4)
    // Placeholders 1 and 2 take the route types in the same order as the parameters.
    _statement.bindLong(1, recordedLocalIndex.toLong())
    _statement.bindLong(2, recordedSentIndex.toLong())
    // query fills both the name test and the slug test, so placeholders 3 and 4 always carry the
    // same text.
    _statement.bindString(3, query)
    _statement.bindString(4, query)
    // Each create call yields a new data source; paging asks for another one after the previous
    // source is invalidated.
    return object : DataSource.Factory<Int, RouteDb>() {
      public override fun create(): LimitOffsetDataSource<RouteDb> {
        // Only RouteDb is listed, so only changes to routes invalidate the data source.
        val _tableNames: Array<String> = arrayOf("RouteDb")
        // Receives the shared statement and the database. Its declared type is Room's
        // LimitOffsetDataSource, which loads the query one page at a time using LIMIT and OFFSET.
        return RecordedRoutesLimitOffsetDataSource(_statement, __db, _tableNames)
      }
    }
  }

  /**
   * Paged form of the saved-routes filter: four route types plus a name-or-slug search, highest id
   * first. As in getRecordedRoutesDataSource, arguments are bound once here and shared by every
   * created source.
   */
  public override fun getSavedRoutesDataSource(
    query: String,
    savedFromGalmeliaLocalIndex: Int,
    savedFromFileLocalIndex: Int,
    savedFromOfflineMapsLocalIndex: Int,
    savedFromRoutePlannerLocalIndex: Int,
  ): DataSource.Factory<Int, RouteDb> {
    // ORDER BY id DESC sorts on the id column alone, so a route with id 10 pages before one with
    // id 9 whatever their add dates are.
    val _sql: String = "SELECT * FROM RouteDb WHERE ((routeType=? OR routeType=? OR routeType=? OR routeType=?) AND ((name LIKE '%' || ?  || '%') OR (slug LIKE '%' || ?  || '%'))) ORDER BY id DESC"
    // Six arguments: four route types, then the search text twice.
    val _statement: RoomSQLiteQuery = RoomSQLiteQuery.acquire(_sql, 6)
    // Placeholders 1 to 4 take the type indexes in parameter order.
    _statement.bindLong(1, savedFromGalmeliaLocalIndex.toLong())
    _statement.bindLong(2, savedFromFileLocalIndex.toLong())
    _statement.bindLong(3, savedFromOfflineMapsLocalIndex.toLong())
    _statement.bindLong(4, savedFromRoutePlannerLocalIndex.toLong())
    // Placeholders 5 and 6 both take query, one for the name test and one for the slug test.
    _statement.bindString(5, query)
    _statement.bindString(6, query)
    return object : DataSource.Factory<Int, RouteDb>() {
      public override fun create(): LimitOffsetDataSource<RouteDb> {
        val _tableNames: Array<String> = arrayOf("RouteDb")
        // Uses its own data source class, built from the same shared statement and table list.
        return SavedRoutesLimitOffsetDataSource(_statement, __db, _tableNames)
      }
    }
  }

  /**
   * Loads one route by its id together with its way points and track points, or returns null when
   * no row has that id.
   */
  public override suspend fun getFullRoute(routeId: Int): FullRouteDb? {
    val _sql: String = "SELECT * FROM RouteDb WHERE id=?"
    return performSuspending(__db, true, true) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        val _argIndex: Int = 1
        // Bound before the first step; the binding survives the reset below, so both passes filter
        // on the same id.
        _stmt.bindLong(_argIndex, routeId.toLong())
        val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
        val _columnIndexOfTrackId: Int = getColumnIndexOrThrow(_stmt, "trackId")
        val _columnIndexOfRecordedRouteId: Int = getColumnIndexOrThrow(_stmt, "recordedRouteId")
        val _columnIndexOfActivityId: Int = getColumnIndexOrThrow(_stmt, "activity_id")
        val _columnIndexOfName: Int = getColumnIndexOrThrow(_stmt, "name")
        val _columnIndexOfSlug: Int = getColumnIndexOrThrow(_stmt, "slug")
        val _columnIndexOfDescription: Int = getColumnIndexOrThrow(_stmt, "description")
        val _columnIndexOfRating: Int = getColumnIndexOrThrow(_stmt, "rating")
        val _columnIndexOfScore: Int = getColumnIndexOrThrow(_stmt, "score")
        val _columnIndexOfRecommended: Int = getColumnIndexOrThrow(_stmt, "recommended")
        val _columnIndexOfIsOfficialRoute: Int = getColumnIndexOrThrow(_stmt, "isOfficialRoute")
        val _columnIndexOfThumbId: Int = getColumnIndexOrThrow(_stmt, "thumbId")
        val _columnIndexOfCountry: Int = getColumnIndexOrThrow(_stmt, "country")
        val _columnIndexOfProvince: Int = getColumnIndexOrThrow(_stmt, "province")
        val _columnIndexOfCity: Int = getColumnIndexOrThrow(_stmt, "city")
        val _columnIndexOfIsPublic: Int = getColumnIndexOrThrow(_stmt, "isPublic")
        val _columnIndexOfDistance: Int = getColumnIndexOrThrow(_stmt, "distance")
        val _columnIndexOfDurationInSec: Int = getColumnIndexOrThrow(_stmt, "durationInSec")
        val _columnIndexOfLevel: Int = getColumnIndexOrThrow(_stmt, "level")
        val _columnIndexOfUserId: Int = getColumnIndexOrThrow(_stmt, "userId")
        val _columnIndexOfUserName: Int = getColumnIndexOrThrow(_stmt, "userName")
        val _columnIndexOfUserLogin: Int = getColumnIndexOrThrow(_stmt, "userLogin")
        val _columnIndexOfAddDateTimestampSec: Int = getColumnIndexOrThrow(_stmt, "addDateTimestampSec")
        val _columnIndexOfModificationDateTimestampSec: Int = getColumnIndexOrThrow(_stmt, "modificationDateTimestampSec")
        val _columnIndexOfLatitude: Int = getColumnIndexOrThrow(_stmt, "latitude")
        val _columnIndexOfLongitude: Int = getColumnIndexOrThrow(_stmt, "longitude")
        val _columnIndexOfSpeedAvg: Int = getColumnIndexOrThrow(_stmt, "speedAvg")
        val _columnIndexOfElevationDelta: Int = getColumnIndexOrThrow(_stmt, "elevationDelta")
        val _columnIndexOfElevationUp: Int = getColumnIndexOrThrow(_stmt, "elevationUp")
        val _columnIndexOfElevationDown: Int = getColumnIndexOrThrow(_stmt, "elevationDown")
        val _columnIndexOfStartTimestampInSec: Int = getColumnIndexOrThrow(_stmt, "startTimestampInSec")
        val _columnIndexOfRouteType: Int = getColumnIndexOrThrow(_stmt, "routeType")
        val _columnIndexOfThumbPath: Int = getColumnIndexOrThrow(_stmt, "thumbPath")
        val _collectionWayPoints: LongSparseArray<MutableList<WayPointDb>> = LongSparseArray<MutableList<WayPointDb>>()
        val _collectionTrackPoints: LongSparseArray<MutableList<TrackPointDb>> = LongSparseArray<MutableList<TrackPointDb>>()
        // Still a full loop: the first pass steps every matching row even though at most one
        // result is returned.
        while (_stmt.step()) {
          val _key: Long = _stmt.getLong(_columnIndexOfId)
          if (!_collectionWayPoints.containsKey(_key)) {
            _collectionWayPoints.put(_key, ArrayList<WayPointDb>())
          }
          val _key_1: Long = _stmt.getLong(_columnIndexOfId)
          if (!_collectionTrackPoints.containsKey(_key_1)) {
            _collectionTrackPoints.put(_key_1, ArrayList<TrackPointDb>())
          }
        }
        _stmt.reset()
        __fetchRelationshipWayPointDbAsplAmistadGalmeliaDatabaseRoutesModelWayPointDb(_connection,
            _collectionWayPoints)
        __fetchRelationshipTrackPointDbAsplAmistadGalmeliaDatabaseRoutesModelTrackPointDb(_connection,
            _collectionTrackPoints)
        // Only the first row after the reset is mapped. Any further matches were given child lists
        // in the first pass but are not returned.
        val _result: FullRouteDb?
        if (_stmt.step()) {
          val _tmpRoute: RouteDb
          val _tmpId: Int
          _tmpId = _stmt.getLong(_columnIndexOfId).toInt()
          val _tmpTrackId: Int
          _tmpTrackId = _stmt.getLong(_columnIndexOfTrackId).toInt()
          val _tmpRecordedRouteId: Int
          _tmpRecordedRouteId = _stmt.getLong(_columnIndexOfRecordedRouteId).toInt()
          val _tmpActivityId: Int
          _tmpActivityId = _stmt.getLong(_columnIndexOfActivityId).toInt()
          val _tmpName: String
          _tmpName = _stmt.getText(_columnIndexOfName)
          val _tmpSlug: String
          _tmpSlug = _stmt.getText(_columnIndexOfSlug)
          val _tmpDescription: String
          _tmpDescription = _stmt.getText(_columnIndexOfDescription)
          val _tmpRating: Double
          _tmpRating = _stmt.getDouble(_columnIndexOfRating)
          val _tmpScore: Double
          _tmpScore = _stmt.getDouble(_columnIndexOfScore)
          val _tmpRecommended: Boolean
          val _tmp: Int
          _tmp = _stmt.getLong(_columnIndexOfRecommended).toInt()
          _tmpRecommended = _tmp != 0
          val _tmpIsOfficialRoute: Boolean
          val _tmp_1: Int
          _tmp_1 = _stmt.getLong(_columnIndexOfIsOfficialRoute).toInt()
          _tmpIsOfficialRoute = _tmp_1 != 0
          val _tmpThumbId: Int
          _tmpThumbId = _stmt.getLong(_columnIndexOfThumbId).toInt()
          val _tmpCountry: String
          _tmpCountry = _stmt.getText(_columnIndexOfCountry)
          val _tmpProvince: String
          _tmpProvince = _stmt.getText(_columnIndexOfProvince)
          val _tmpCity: String
          _tmpCity = _stmt.getText(_columnIndexOfCity)
          val _tmpIsPublic: Boolean
          val _tmp_2: Int
          _tmp_2 = _stmt.getLong(_columnIndexOfIsPublic).toInt()
          _tmpIsPublic = _tmp_2 != 0
          val _tmpDistance: Double
          _tmpDistance = _stmt.getDouble(_columnIndexOfDistance)
          val _tmpDurationInSec: Int
          _tmpDurationInSec = _stmt.getLong(_columnIndexOfDurationInSec).toInt()
          val _tmpLevel: Int
          _tmpLevel = _stmt.getLong(_columnIndexOfLevel).toInt()
          val _tmpUserId: Int
          _tmpUserId = _stmt.getLong(_columnIndexOfUserId).toInt()
          val _tmpUserName: String?
          if (_stmt.isNull(_columnIndexOfUserName)) {
            _tmpUserName = null
          } else {
            _tmpUserName = _stmt.getText(_columnIndexOfUserName)
          }
          val _tmpUserLogin: String
          _tmpUserLogin = _stmt.getText(_columnIndexOfUserLogin)
          val _tmpAddDateTimestampSec: Long
          _tmpAddDateTimestampSec = _stmt.getLong(_columnIndexOfAddDateTimestampSec)
          val _tmpModificationDateTimestampSec: Long
          _tmpModificationDateTimestampSec = _stmt.getLong(_columnIndexOfModificationDateTimestampSec)
          val _tmpLatitude: Double
          _tmpLatitude = _stmt.getDouble(_columnIndexOfLatitude)
          val _tmpLongitude: Double
          _tmpLongitude = _stmt.getDouble(_columnIndexOfLongitude)
          val _tmpSpeedAvg: Double
          _tmpSpeedAvg = _stmt.getDouble(_columnIndexOfSpeedAvg)
          val _tmpElevationDelta: Double
          _tmpElevationDelta = _stmt.getDouble(_columnIndexOfElevationDelta)
          val _tmpElevationUp: Double
          _tmpElevationUp = _stmt.getDouble(_columnIndexOfElevationUp)
          val _tmpElevationDown: Double
          _tmpElevationDown = _stmt.getDouble(_columnIndexOfElevationDown)
          val _tmpStartTimestampInSec: Long
          _tmpStartTimestampInSec = _stmt.getLong(_columnIndexOfStartTimestampInSec)
          val _tmpRouteType: Int
          _tmpRouteType = _stmt.getLong(_columnIndexOfRouteType).toInt()
          val _tmpThumbPath: String
          _tmpThumbPath = _stmt.getText(_columnIndexOfThumbPath)
          _tmpRoute = RouteDb(
            id = _tmpId,
            trackId = _tmpTrackId,
            recordedRouteId = _tmpRecordedRouteId,
            activityId = _tmpActivityId,
            name = _tmpName,
            slug = _tmpSlug,
            description = _tmpDescription,
            rating = _tmpRating,
            score = _tmpScore,
            recommended = _tmpRecommended,
            isOfficialRoute = _tmpIsOfficialRoute,
            thumbId = _tmpThumbId,
            country = _tmpCountry,
            province = _tmpProvince,
            city = _tmpCity,
            isPublic = _tmpIsPublic,
            distance = _tmpDistance,
            durationInSec = _tmpDurationInSec,
            level = _tmpLevel,
            userId = _tmpUserId,
            userName = _tmpUserName,
            userLogin = _tmpUserLogin,
            addDateTimestampSec = _tmpAddDateTimestampSec,
            modificationDateTimestampSec = _tmpModificationDateTimestampSec,
            latitude = _tmpLatitude,
            longitude = _tmpLongitude,
            speedAvg = _tmpSpeedAvg,
            elevationDelta = _tmpElevationDelta,
            elevationUp = _tmpElevationUp,
            elevationDown = _tmpElevationDown,
            startTimestampInSec = _tmpStartTimestampInSec,
            routeType = _tmpRouteType,
            thumbPath = _tmpThumbPath,
          )
          val _tmpWayPointsCollection: MutableList<WayPointDb>
          val _key_2: Long
          _key_2 = _stmt.getLong(_columnIndexOfId)
          _tmpWayPointsCollection = checkNotNull(_collectionWayPoints.get(_key_2)) {
            "Required value was null."
          }
          val _tmpTrackPointsCollection: MutableList<TrackPointDb>
          val _key_3: Long
          _key_3 = _stmt.getLong(_columnIndexOfId)
          _tmpTrackPointsCollection = checkNotNull(_collectionTrackPoints.get(_key_3)) {
            "Required value was null."
          }
          // The lists attached here are the ones the helpers filled under this row's id.
          _result = FullRouteDb(_tmpRoute)
          _result.wayPoints = _tmpWayPointsCollection
          _result.trackPoints = _tmpTrackPointsCollection
        } else {
          // No matching row: the first pass left both maps empty, the helpers returned without
          // querying, and the result is null.
          _result = null
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Loads the first route whose slug equals the argument, with its children, or null when none
   * matches.
   */
  public override suspend fun getFullRoute(slug: String): FullRouteDb? {
    // An exact comparison with =, not the LIKE substring search used by the paged queries.
    val _sql: String = "SELECT * FROM RouteDb WHERE slug=?"
    return performSuspending(__db, true, true) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        val _argIndex: Int = 1
        // Bound as text, the only text argument among the one-row lookups.
        _stmt.bindText(_argIndex, slug)
        val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
        val _columnIndexOfTrackId: Int = getColumnIndexOrThrow(_stmt, "trackId")
        val _columnIndexOfRecordedRouteId: Int = getColumnIndexOrThrow(_stmt, "recordedRouteId")
        val _columnIndexOfActivityId: Int = getColumnIndexOrThrow(_stmt, "activity_id")
        val _columnIndexOfName: Int = getColumnIndexOrThrow(_stmt, "name")
        val _columnIndexOfSlug: Int = getColumnIndexOrThrow(_stmt, "slug")
        val _columnIndexOfDescription: Int = getColumnIndexOrThrow(_stmt, "description")
        val _columnIndexOfRating: Int = getColumnIndexOrThrow(_stmt, "rating")
        val _columnIndexOfScore: Int = getColumnIndexOrThrow(_stmt, "score")
        val _columnIndexOfRecommended: Int = getColumnIndexOrThrow(_stmt, "recommended")
        val _columnIndexOfIsOfficialRoute: Int = getColumnIndexOrThrow(_stmt, "isOfficialRoute")
        val _columnIndexOfThumbId: Int = getColumnIndexOrThrow(_stmt, "thumbId")
        val _columnIndexOfCountry: Int = getColumnIndexOrThrow(_stmt, "country")
        val _columnIndexOfProvince: Int = getColumnIndexOrThrow(_stmt, "province")
        val _columnIndexOfCity: Int = getColumnIndexOrThrow(_stmt, "city")
        val _columnIndexOfIsPublic: Int = getColumnIndexOrThrow(_stmt, "isPublic")
        val _columnIndexOfDistance: Int = getColumnIndexOrThrow(_stmt, "distance")
        val _columnIndexOfDurationInSec: Int = getColumnIndexOrThrow(_stmt, "durationInSec")
        val _columnIndexOfLevel: Int = getColumnIndexOrThrow(_stmt, "level")
        val _columnIndexOfUserId: Int = getColumnIndexOrThrow(_stmt, "userId")
        val _columnIndexOfUserName: Int = getColumnIndexOrThrow(_stmt, "userName")
        val _columnIndexOfUserLogin: Int = getColumnIndexOrThrow(_stmt, "userLogin")
        val _columnIndexOfAddDateTimestampSec: Int = getColumnIndexOrThrow(_stmt, "addDateTimestampSec")
        val _columnIndexOfModificationDateTimestampSec: Int = getColumnIndexOrThrow(_stmt, "modificationDateTimestampSec")
        val _columnIndexOfLatitude: Int = getColumnIndexOrThrow(_stmt, "latitude")
        val _columnIndexOfLongitude: Int = getColumnIndexOrThrow(_stmt, "longitude")
        val _columnIndexOfSpeedAvg: Int = getColumnIndexOrThrow(_stmt, "speedAvg")
        val _columnIndexOfElevationDelta: Int = getColumnIndexOrThrow(_stmt, "elevationDelta")
        val _columnIndexOfElevationUp: Int = getColumnIndexOrThrow(_stmt, "elevationUp")
        val _columnIndexOfElevationDown: Int = getColumnIndexOrThrow(_stmt, "elevationDown")
        val _columnIndexOfStartTimestampInSec: Int = getColumnIndexOrThrow(_stmt, "startTimestampInSec")
        val _columnIndexOfRouteType: Int = getColumnIndexOrThrow(_stmt, "routeType")
        val _columnIndexOfThumbPath: Int = getColumnIndexOrThrow(_stmt, "thumbPath")
        val _collectionWayPoints: LongSparseArray<MutableList<WayPointDb>> = LongSparseArray<MutableList<WayPointDb>>()
        val _collectionTrackPoints: LongSparseArray<MutableList<TrackPointDb>> = LongSparseArray<MutableList<TrackPointDb>>()
        // If several routes share this slug, all of them get child lists here, but only the first
        // is returned below.
        while (_stmt.step()) {
          val _key: Long = _stmt.getLong(_columnIndexOfId)
          if (!_collectionWayPoints.containsKey(_key)) {
            _collectionWayPoints.put(_key, ArrayList<WayPointDb>())
          }
          val _key_1: Long = _stmt.getLong(_columnIndexOfId)
          if (!_collectionTrackPoints.containsKey(_key_1)) {
            _collectionTrackPoints.put(_key_1, ArrayList<TrackPointDb>())
          }
        }
        _stmt.reset()
        __fetchRelationshipWayPointDbAsplAmistadGalmeliaDatabaseRoutesModelWayPointDb(_connection,
            _collectionWayPoints)
        __fetchRelationshipTrackPointDbAsplAmistadGalmeliaDatabaseRoutesModelTrackPointDb(_connection,
            _collectionTrackPoints)
        val _result: FullRouteDb?
        if (_stmt.step()) {
          val _tmpRoute: RouteDb
          val _tmpId: Int
          _tmpId = _stmt.getLong(_columnIndexOfId).toInt()
          val _tmpTrackId: Int
          _tmpTrackId = _stmt.getLong(_columnIndexOfTrackId).toInt()
          val _tmpRecordedRouteId: Int
          _tmpRecordedRouteId = _stmt.getLong(_columnIndexOfRecordedRouteId).toInt()
          val _tmpActivityId: Int
          _tmpActivityId = _stmt.getLong(_columnIndexOfActivityId).toInt()
          val _tmpName: String
          _tmpName = _stmt.getText(_columnIndexOfName)
          val _tmpSlug: String
          _tmpSlug = _stmt.getText(_columnIndexOfSlug)
          val _tmpDescription: String
          _tmpDescription = _stmt.getText(_columnIndexOfDescription)
          val _tmpRating: Double
          _tmpRating = _stmt.getDouble(_columnIndexOfRating)
          val _tmpScore: Double
          _tmpScore = _stmt.getDouble(_columnIndexOfScore)
          val _tmpRecommended: Boolean
          val _tmp: Int
          _tmp = _stmt.getLong(_columnIndexOfRecommended).toInt()
          _tmpRecommended = _tmp != 0
          val _tmpIsOfficialRoute: Boolean
          val _tmp_1: Int
          _tmp_1 = _stmt.getLong(_columnIndexOfIsOfficialRoute).toInt()
          _tmpIsOfficialRoute = _tmp_1 != 0
          val _tmpThumbId: Int
          _tmpThumbId = _stmt.getLong(_columnIndexOfThumbId).toInt()
          val _tmpCountry: String
          _tmpCountry = _stmt.getText(_columnIndexOfCountry)
          val _tmpProvince: String
          _tmpProvince = _stmt.getText(_columnIndexOfProvince)
          val _tmpCity: String
          _tmpCity = _stmt.getText(_columnIndexOfCity)
          val _tmpIsPublic: Boolean
          val _tmp_2: Int
          _tmp_2 = _stmt.getLong(_columnIndexOfIsPublic).toInt()
          _tmpIsPublic = _tmp_2 != 0
          val _tmpDistance: Double
          _tmpDistance = _stmt.getDouble(_columnIndexOfDistance)
          val _tmpDurationInSec: Int
          _tmpDurationInSec = _stmt.getLong(_columnIndexOfDurationInSec).toInt()
          val _tmpLevel: Int
          _tmpLevel = _stmt.getLong(_columnIndexOfLevel).toInt()
          val _tmpUserId: Int
          _tmpUserId = _stmt.getLong(_columnIndexOfUserId).toInt()
          val _tmpUserName: String?
          if (_stmt.isNull(_columnIndexOfUserName)) {
            _tmpUserName = null
          } else {
            _tmpUserName = _stmt.getText(_columnIndexOfUserName)
          }
          val _tmpUserLogin: String
          _tmpUserLogin = _stmt.getText(_columnIndexOfUserLogin)
          val _tmpAddDateTimestampSec: Long
          _tmpAddDateTimestampSec = _stmt.getLong(_columnIndexOfAddDateTimestampSec)
          val _tmpModificationDateTimestampSec: Long
          _tmpModificationDateTimestampSec = _stmt.getLong(_columnIndexOfModificationDateTimestampSec)
          val _tmpLatitude: Double
          _tmpLatitude = _stmt.getDouble(_columnIndexOfLatitude)
          val _tmpLongitude: Double
          _tmpLongitude = _stmt.getDouble(_columnIndexOfLongitude)
          val _tmpSpeedAvg: Double
          _tmpSpeedAvg = _stmt.getDouble(_columnIndexOfSpeedAvg)
          val _tmpElevationDelta: Double
          _tmpElevationDelta = _stmt.getDouble(_columnIndexOfElevationDelta)
          val _tmpElevationUp: Double
          _tmpElevationUp = _stmt.getDouble(_columnIndexOfElevationUp)
          val _tmpElevationDown: Double
          _tmpElevationDown = _stmt.getDouble(_columnIndexOfElevationDown)
          val _tmpStartTimestampInSec: Long
          _tmpStartTimestampInSec = _stmt.getLong(_columnIndexOfStartTimestampInSec)
          val _tmpRouteType: Int
          _tmpRouteType = _stmt.getLong(_columnIndexOfRouteType).toInt()
          val _tmpThumbPath: String
          _tmpThumbPath = _stmt.getText(_columnIndexOfThumbPath)
          _tmpRoute = RouteDb(
            id = _tmpId,
            trackId = _tmpTrackId,
            recordedRouteId = _tmpRecordedRouteId,
            activityId = _tmpActivityId,
            name = _tmpName,
            slug = _tmpSlug,
            description = _tmpDescription,
            rating = _tmpRating,
            score = _tmpScore,
            recommended = _tmpRecommended,
            isOfficialRoute = _tmpIsOfficialRoute,
            thumbId = _tmpThumbId,
            country = _tmpCountry,
            province = _tmpProvince,
            city = _tmpCity,
            isPublic = _tmpIsPublic,
            distance = _tmpDistance,
            durationInSec = _tmpDurationInSec,
            level = _tmpLevel,
            userId = _tmpUserId,
            userName = _tmpUserName,
            userLogin = _tmpUserLogin,
            addDateTimestampSec = _tmpAddDateTimestampSec,
            modificationDateTimestampSec = _tmpModificationDateTimestampSec,
            latitude = _tmpLatitude,
            longitude = _tmpLongitude,
            speedAvg = _tmpSpeedAvg,
            elevationDelta = _tmpElevationDelta,
            elevationUp = _tmpElevationUp,
            elevationDown = _tmpElevationDown,
            startTimestampInSec = _tmpStartTimestampInSec,
            routeType = _tmpRouteType,
            thumbPath = _tmpThumbPath,
          )
          val _tmpWayPointsCollection: MutableList<WayPointDb>
          val _key_2: Long
          _key_2 = _stmt.getLong(_columnIndexOfId)
          _tmpWayPointsCollection = checkNotNull(_collectionWayPoints.get(_key_2)) {
            "Required value was null."
          }
          val _tmpTrackPointsCollection: MutableList<TrackPointDb>
          val _key_3: Long
          _key_3 = _stmt.getLong(_columnIndexOfId)
          _tmpTrackPointsCollection = checkNotNull(_collectionTrackPoints.get(_key_3)) {
            "Required value was null."
          }
          _result = FullRouteDb(_tmpRoute)
          _result.wayPoints = _tmpWayPointsCollection
          _result.trackPoints = _tmpTrackPointsCollection
        } else {
          // Null when no route has this slug.
          _result = null
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Despite its parameter name, routeId is compared with the trackId column. Returns the first
   * matching route with its children, or null.
   */
  public override suspend fun getFullRouteByTrackId(routeId: Int): FullRouteDb? {
    val _sql: String = "SELECT * FROM RouteDb WHERE trackId=?"
    return performSuspending(__db, true, true) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        val _argIndex: Int = 1
        // The value bound here is the caller's track id, compared against trackId, not against id.
        _stmt.bindLong(_argIndex, routeId.toLong())
        val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
        val _columnIndexOfTrackId: Int = getColumnIndexOrThrow(_stmt, "trackId")
        val _columnIndexOfRecordedRouteId: Int = getColumnIndexOrThrow(_stmt, "recordedRouteId")
        val _columnIndexOfActivityId: Int = getColumnIndexOrThrow(_stmt, "activity_id")
        val _columnIndexOfName: Int = getColumnIndexOrThrow(_stmt, "name")
        val _columnIndexOfSlug: Int = getColumnIndexOrThrow(_stmt, "slug")
        val _columnIndexOfDescription: Int = getColumnIndexOrThrow(_stmt, "description")
        val _columnIndexOfRating: Int = getColumnIndexOrThrow(_stmt, "rating")
        val _columnIndexOfScore: Int = getColumnIndexOrThrow(_stmt, "score")
        val _columnIndexOfRecommended: Int = getColumnIndexOrThrow(_stmt, "recommended")
        val _columnIndexOfIsOfficialRoute: Int = getColumnIndexOrThrow(_stmt, "isOfficialRoute")
        val _columnIndexOfThumbId: Int = getColumnIndexOrThrow(_stmt, "thumbId")
        val _columnIndexOfCountry: Int = getColumnIndexOrThrow(_stmt, "country")
        val _columnIndexOfProvince: Int = getColumnIndexOrThrow(_stmt, "province")
        val _columnIndexOfCity: Int = getColumnIndexOrThrow(_stmt, "city")
        val _columnIndexOfIsPublic: Int = getColumnIndexOrThrow(_stmt, "isPublic")
        val _columnIndexOfDistance: Int = getColumnIndexOrThrow(_stmt, "distance")
        val _columnIndexOfDurationInSec: Int = getColumnIndexOrThrow(_stmt, "durationInSec")
        val _columnIndexOfLevel: Int = getColumnIndexOrThrow(_stmt, "level")
        val _columnIndexOfUserId: Int = getColumnIndexOrThrow(_stmt, "userId")
        val _columnIndexOfUserName: Int = getColumnIndexOrThrow(_stmt, "userName")
        val _columnIndexOfUserLogin: Int = getColumnIndexOrThrow(_stmt, "userLogin")
        val _columnIndexOfAddDateTimestampSec: Int = getColumnIndexOrThrow(_stmt, "addDateTimestampSec")
        val _columnIndexOfModificationDateTimestampSec: Int = getColumnIndexOrThrow(_stmt, "modificationDateTimestampSec")
        val _columnIndexOfLatitude: Int = getColumnIndexOrThrow(_stmt, "latitude")
        val _columnIndexOfLongitude: Int = getColumnIndexOrThrow(_stmt, "longitude")
        val _columnIndexOfSpeedAvg: Int = getColumnIndexOrThrow(_stmt, "speedAvg")
        val _columnIndexOfElevationDelta: Int = getColumnIndexOrThrow(_stmt, "elevationDelta")
        val _columnIndexOfElevationUp: Int = getColumnIndexOrThrow(_stmt, "elevationUp")
        val _columnIndexOfElevationDown: Int = getColumnIndexOrThrow(_stmt, "elevationDown")
        val _columnIndexOfStartTimestampInSec: Int = getColumnIndexOrThrow(_stmt, "startTimestampInSec")
        val _columnIndexOfRouteType: Int = getColumnIndexOrThrow(_stmt, "routeType")
        val _columnIndexOfThumbPath: Int = getColumnIndexOrThrow(_stmt, "thumbPath")
        val _collectionWayPoints: LongSparseArray<MutableList<WayPointDb>> = LongSparseArray<MutableList<WayPointDb>>()
        val _collectionTrackPoints: LongSparseArray<MutableList<TrackPointDb>> = LongSparseArray<MutableList<TrackPointDb>>()
        // The maps are keyed by the id column, not by trackId, because child rows point at routes
        // through id.
        while (_stmt.step()) {
          val _key: Long = _stmt.getLong(_columnIndexOfId)
          if (!_collectionWayPoints.containsKey(_key)) {
            _collectionWayPoints.put(_key, ArrayList<WayPointDb>())
          }
          val _key_1: Long = _stmt.getLong(_columnIndexOfId)
          if (!_collectionTrackPoints.containsKey(_key_1)) {
            _collectionTrackPoints.put(_key_1, ArrayList<TrackPointDb>())
          }
        }
        _stmt.reset()
        __fetchRelationshipWayPointDbAsplAmistadGalmeliaDatabaseRoutesModelWayPointDb(_connection,
            _collectionWayPoints)
        __fetchRelationshipTrackPointDbAsplAmistadGalmeliaDatabaseRoutesModelTrackPointDb(_connection,
            _collectionTrackPoints)
        val _result: FullRouteDb?
        if (_stmt.step()) {
          val _tmpRoute: RouteDb
          val _tmpId: Int
          _tmpId = _stmt.getLong(_columnIndexOfId).toInt()
          val _tmpTrackId: Int
          _tmpTrackId = _stmt.getLong(_columnIndexOfTrackId).toInt()
          val _tmpRecordedRouteId: Int
          _tmpRecordedRouteId = _stmt.getLong(_columnIndexOfRecordedRouteId).toInt()
          val _tmpActivityId: Int
          _tmpActivityId = _stmt.getLong(_columnIndexOfActivityId).toInt()
          val _tmpName: String
          _tmpName = _stmt.getText(_columnIndexOfName)
          val _tmpSlug: String
          _tmpSlug = _stmt.getText(_columnIndexOfSlug)
          val _tmpDescription: String
          _tmpDescription = _stmt.getText(_columnIndexOfDescription)
          val _tmpRating: Double
          _tmpRating = _stmt.getDouble(_columnIndexOfRating)
          val _tmpScore: Double
          _tmpScore = _stmt.getDouble(_columnIndexOfScore)
          val _tmpRecommended: Boolean
          val _tmp: Int
          _tmp = _stmt.getLong(_columnIndexOfRecommended).toInt()
          _tmpRecommended = _tmp != 0
          val _tmpIsOfficialRoute: Boolean
          val _tmp_1: Int
          _tmp_1 = _stmt.getLong(_columnIndexOfIsOfficialRoute).toInt()
          _tmpIsOfficialRoute = _tmp_1 != 0
          val _tmpThumbId: Int
          _tmpThumbId = _stmt.getLong(_columnIndexOfThumbId).toInt()
          val _tmpCountry: String
          _tmpCountry = _stmt.getText(_columnIndexOfCountry)
          val _tmpProvince: String
          _tmpProvince = _stmt.getText(_columnIndexOfProvince)
          val _tmpCity: String
          _tmpCity = _stmt.getText(_columnIndexOfCity)
          val _tmpIsPublic: Boolean
          val _tmp_2: Int
          _tmp_2 = _stmt.getLong(_columnIndexOfIsPublic).toInt()
          _tmpIsPublic = _tmp_2 != 0
          val _tmpDistance: Double
          _tmpDistance = _stmt.getDouble(_columnIndexOfDistance)
          val _tmpDurationInSec: Int
          _tmpDurationInSec = _stmt.getLong(_columnIndexOfDurationInSec).toInt()
          val _tmpLevel: Int
          _tmpLevel = _stmt.getLong(_columnIndexOfLevel).toInt()
          val _tmpUserId: Int
          _tmpUserId = _stmt.getLong(_columnIndexOfUserId).toInt()
          val _tmpUserName: String?
          if (_stmt.isNull(_columnIndexOfUserName)) {
            _tmpUserName = null
          } else {
            _tmpUserName = _stmt.getText(_columnIndexOfUserName)
          }
          val _tmpUserLogin: String
          _tmpUserLogin = _stmt.getText(_columnIndexOfUserLogin)
          val _tmpAddDateTimestampSec: Long
          _tmpAddDateTimestampSec = _stmt.getLong(_columnIndexOfAddDateTimestampSec)
          val _tmpModificationDateTimestampSec: Long
          _tmpModificationDateTimestampSec = _stmt.getLong(_columnIndexOfModificationDateTimestampSec)
          val _tmpLatitude: Double
          _tmpLatitude = _stmt.getDouble(_columnIndexOfLatitude)
          val _tmpLongitude: Double
          _tmpLongitude = _stmt.getDouble(_columnIndexOfLongitude)
          val _tmpSpeedAvg: Double
          _tmpSpeedAvg = _stmt.getDouble(_columnIndexOfSpeedAvg)
          val _tmpElevationDelta: Double
          _tmpElevationDelta = _stmt.getDouble(_columnIndexOfElevationDelta)
          val _tmpElevationUp: Double
          _tmpElevationUp = _stmt.getDouble(_columnIndexOfElevationUp)
          val _tmpElevationDown: Double
          _tmpElevationDown = _stmt.getDouble(_columnIndexOfElevationDown)
          val _tmpStartTimestampInSec: Long
          _tmpStartTimestampInSec = _stmt.getLong(_columnIndexOfStartTimestampInSec)
          val _tmpRouteType: Int
          _tmpRouteType = _stmt.getLong(_columnIndexOfRouteType).toInt()
          val _tmpThumbPath: String
          _tmpThumbPath = _stmt.getText(_columnIndexOfThumbPath)
          _tmpRoute = RouteDb(
            id = _tmpId,
            trackId = _tmpTrackId,
            recordedRouteId = _tmpRecordedRouteId,
            activityId = _tmpActivityId,
            name = _tmpName,
            slug = _tmpSlug,
            description = _tmpDescription,
            rating = _tmpRating,
            score = _tmpScore,
            recommended = _tmpRecommended,
            isOfficialRoute = _tmpIsOfficialRoute,
            thumbId = _tmpThumbId,
            country = _tmpCountry,
            province = _tmpProvince,
            city = _tmpCity,
            isPublic = _tmpIsPublic,
            distance = _tmpDistance,
            durationInSec = _tmpDurationInSec,
            level = _tmpLevel,
            userId = _tmpUserId,
            userName = _tmpUserName,
            userLogin = _tmpUserLogin,
            addDateTimestampSec = _tmpAddDateTimestampSec,
            modificationDateTimestampSec = _tmpModificationDateTimestampSec,
            latitude = _tmpLatitude,
            longitude = _tmpLongitude,
            speedAvg = _tmpSpeedAvg,
            elevationDelta = _tmpElevationDelta,
            elevationUp = _tmpElevationUp,
            elevationDown = _tmpElevationDown,
            startTimestampInSec = _tmpStartTimestampInSec,
            routeType = _tmpRouteType,
            thumbPath = _tmpThumbPath,
          )
          val _tmpWayPointsCollection: MutableList<WayPointDb>
          val _key_2: Long
          _key_2 = _stmt.getLong(_columnIndexOfId)
          _tmpWayPointsCollection = checkNotNull(_collectionWayPoints.get(_key_2)) {
            "Required value was null."
          }
          val _tmpTrackPointsCollection: MutableList<TrackPointDb>
          val _key_3: Long
          _key_3 = _stmt.getLong(_columnIndexOfId)
          _tmpTrackPointsCollection = checkNotNull(_collectionTrackPoints.get(_key_3)) {
            "Required value was null."
          }
          _result = FullRouteDb(_tmpRoute)
          _result.wayPoints = _tmpWayPointsCollection
          _result.trackPoints = _tmpTrackPointsCollection
        } else {
          // Null when no route carries this trackId.
          _result = null
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Looks up a route by its recordedRouteId column and returns it with its children, or null when
   * none matches.
   */
  public override suspend fun getFullRouteByRecordedRouteId(recordedRouteId: Int): FullRouteDb? {
    val _sql: String = "SELECT * FROM RouteDb WHERE recordedRouteId=?"
    return performSuspending(__db, true, true) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        val _argIndex: Int = 1
        _stmt.bindLong(_argIndex, recordedRouteId.toLong())
        val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
        val _columnIndexOfTrackId: Int = getColumnIndexOrThrow(_stmt, "trackId")
        val _columnIndexOfRecordedRouteId: Int = getColumnIndexOrThrow(_stmt, "recordedRouteId")
        val _columnIndexOfActivityId: Int = getColumnIndexOrThrow(_stmt, "activity_id")
        val _columnIndexOfName: Int = getColumnIndexOrThrow(_stmt, "name")
        val _columnIndexOfSlug: Int = getColumnIndexOrThrow(_stmt, "slug")
        val _columnIndexOfDescription: Int = getColumnIndexOrThrow(_stmt, "description")
        val _columnIndexOfRating: Int = getColumnIndexOrThrow(_stmt, "rating")
        val _columnIndexOfScore: Int = getColumnIndexOrThrow(_stmt, "score")
        val _columnIndexOfRecommended: Int = getColumnIndexOrThrow(_stmt, "recommended")
        val _columnIndexOfIsOfficialRoute: Int = getColumnIndexOrThrow(_stmt, "isOfficialRoute")
        val _columnIndexOfThumbId: Int = getColumnIndexOrThrow(_stmt, "thumbId")
        val _columnIndexOfCountry: Int = getColumnIndexOrThrow(_stmt, "country")
        val _columnIndexOfProvince: Int = getColumnIndexOrThrow(_stmt, "province")
        val _columnIndexOfCity: Int = getColumnIndexOrThrow(_stmt, "city")
        val _columnIndexOfIsPublic: Int = getColumnIndexOrThrow(_stmt, "isPublic")
        val _columnIndexOfDistance: Int = getColumnIndexOrThrow(_stmt, "distance")
        val _columnIndexOfDurationInSec: Int = getColumnIndexOrThrow(_stmt, "durationInSec")
        val _columnIndexOfLevel: Int = getColumnIndexOrThrow(_stmt, "level")
        val _columnIndexOfUserId: Int = getColumnIndexOrThrow(_stmt, "userId")
        val _columnIndexOfUserName: Int = getColumnIndexOrThrow(_stmt, "userName")
        val _columnIndexOfUserLogin: Int = getColumnIndexOrThrow(_stmt, "userLogin")
        val _columnIndexOfAddDateTimestampSec: Int = getColumnIndexOrThrow(_stmt, "addDateTimestampSec")
        val _columnIndexOfModificationDateTimestampSec: Int = getColumnIndexOrThrow(_stmt, "modificationDateTimestampSec")
        val _columnIndexOfLatitude: Int = getColumnIndexOrThrow(_stmt, "latitude")
        val _columnIndexOfLongitude: Int = getColumnIndexOrThrow(_stmt, "longitude")
        val _columnIndexOfSpeedAvg: Int = getColumnIndexOrThrow(_stmt, "speedAvg")
        val _columnIndexOfElevationDelta: Int = getColumnIndexOrThrow(_stmt, "elevationDelta")
        val _columnIndexOfElevationUp: Int = getColumnIndexOrThrow(_stmt, "elevationUp")
        val _columnIndexOfElevationDown: Int = getColumnIndexOrThrow(_stmt, "elevationDown")
        val _columnIndexOfStartTimestampInSec: Int = getColumnIndexOrThrow(_stmt, "startTimestampInSec")
        val _columnIndexOfRouteType: Int = getColumnIndexOrThrow(_stmt, "routeType")
        val _columnIndexOfThumbPath: Int = getColumnIndexOrThrow(_stmt, "thumbPath")
        val _collectionWayPoints: LongSparseArray<MutableList<WayPointDb>> = LongSparseArray<MutableList<WayPointDb>>()
        val _collectionTrackPoints: LongSparseArray<MutableList<TrackPointDb>> = LongSparseArray<MutableList<TrackPointDb>>()
        // Collects the id column rather than recordedRouteId, since the child helpers match tripId
        // against route ids.
        while (_stmt.step()) {
          val _key: Long = _stmt.getLong(_columnIndexOfId)
          if (!_collectionWayPoints.containsKey(_key)) {
            _collectionWayPoints.put(_key, ArrayList<WayPointDb>())
          }
          val _key_1: Long = _stmt.getLong(_columnIndexOfId)
          if (!_collectionTrackPoints.containsKey(_key_1)) {
            _collectionTrackPoints.put(_key_1, ArrayList<TrackPointDb>())
          }
        }
        _stmt.reset()
        __fetchRelationshipWayPointDbAsplAmistadGalmeliaDatabaseRoutesModelWayPointDb(_connection,
            _collectionWayPoints)
        __fetchRelationshipTrackPointDbAsplAmistadGalmeliaDatabaseRoutesModelTrackPointDb(_connection,
            _collectionTrackPoints)
        val _result: FullRouteDb?
        if (_stmt.step()) {
          val _tmpRoute: RouteDb
          val _tmpId: Int
          _tmpId = _stmt.getLong(_columnIndexOfId).toInt()
          val _tmpTrackId: Int
          _tmpTrackId = _stmt.getLong(_columnIndexOfTrackId).toInt()
          val _tmpRecordedRouteId: Int
          _tmpRecordedRouteId = _stmt.getLong(_columnIndexOfRecordedRouteId).toInt()
          val _tmpActivityId: Int
          _tmpActivityId = _stmt.getLong(_columnIndexOfActivityId).toInt()
          val _tmpName: String
          _tmpName = _stmt.getText(_columnIndexOfName)
          val _tmpSlug: String
          _tmpSlug = _stmt.getText(_columnIndexOfSlug)
          val _tmpDescription: String
          _tmpDescription = _stmt.getText(_columnIndexOfDescription)
          val _tmpRating: Double
          _tmpRating = _stmt.getDouble(_columnIndexOfRating)
          val _tmpScore: Double
          _tmpScore = _stmt.getDouble(_columnIndexOfScore)
          val _tmpRecommended: Boolean
          val _tmp: Int
          _tmp = _stmt.getLong(_columnIndexOfRecommended).toInt()
          _tmpRecommended = _tmp != 0
          val _tmpIsOfficialRoute: Boolean
          val _tmp_1: Int
          _tmp_1 = _stmt.getLong(_columnIndexOfIsOfficialRoute).toInt()
          _tmpIsOfficialRoute = _tmp_1 != 0
          val _tmpThumbId: Int
          _tmpThumbId = _stmt.getLong(_columnIndexOfThumbId).toInt()
          val _tmpCountry: String
          _tmpCountry = _stmt.getText(_columnIndexOfCountry)
          val _tmpProvince: String
          _tmpProvince = _stmt.getText(_columnIndexOfProvince)
          val _tmpCity: String
          _tmpCity = _stmt.getText(_columnIndexOfCity)
          val _tmpIsPublic: Boolean
          val _tmp_2: Int
          _tmp_2 = _stmt.getLong(_columnIndexOfIsPublic).toInt()
          _tmpIsPublic = _tmp_2 != 0
          val _tmpDistance: Double
          _tmpDistance = _stmt.getDouble(_columnIndexOfDistance)
          val _tmpDurationInSec: Int
          _tmpDurationInSec = _stmt.getLong(_columnIndexOfDurationInSec).toInt()
          val _tmpLevel: Int
          _tmpLevel = _stmt.getLong(_columnIndexOfLevel).toInt()
          val _tmpUserId: Int
          _tmpUserId = _stmt.getLong(_columnIndexOfUserId).toInt()
          val _tmpUserName: String?
          if (_stmt.isNull(_columnIndexOfUserName)) {
            _tmpUserName = null
          } else {
            _tmpUserName = _stmt.getText(_columnIndexOfUserName)
          }
          val _tmpUserLogin: String
          _tmpUserLogin = _stmt.getText(_columnIndexOfUserLogin)
          val _tmpAddDateTimestampSec: Long
          _tmpAddDateTimestampSec = _stmt.getLong(_columnIndexOfAddDateTimestampSec)
          val _tmpModificationDateTimestampSec: Long
          _tmpModificationDateTimestampSec = _stmt.getLong(_columnIndexOfModificationDateTimestampSec)
          val _tmpLatitude: Double
          _tmpLatitude = _stmt.getDouble(_columnIndexOfLatitude)
          val _tmpLongitude: Double
          _tmpLongitude = _stmt.getDouble(_columnIndexOfLongitude)
          val _tmpSpeedAvg: Double
          _tmpSpeedAvg = _stmt.getDouble(_columnIndexOfSpeedAvg)
          val _tmpElevationDelta: Double
          _tmpElevationDelta = _stmt.getDouble(_columnIndexOfElevationDelta)
          val _tmpElevationUp: Double
          _tmpElevationUp = _stmt.getDouble(_columnIndexOfElevationUp)
          val _tmpElevationDown: Double
          _tmpElevationDown = _stmt.getDouble(_columnIndexOfElevationDown)
          val _tmpStartTimestampInSec: Long
          _tmpStartTimestampInSec = _stmt.getLong(_columnIndexOfStartTimestampInSec)
          val _tmpRouteType: Int
          _tmpRouteType = _stmt.getLong(_columnIndexOfRouteType).toInt()
          val _tmpThumbPath: String
          _tmpThumbPath = _stmt.getText(_columnIndexOfThumbPath)
          _tmpRoute = RouteDb(
            id = _tmpId,
            trackId = _tmpTrackId,
            recordedRouteId = _tmpRecordedRouteId,
            activityId = _tmpActivityId,
            name = _tmpName,
            slug = _tmpSlug,
            description = _tmpDescription,
            rating = _tmpRating,
            score = _tmpScore,
            recommended = _tmpRecommended,
            isOfficialRoute = _tmpIsOfficialRoute,
            thumbId = _tmpThumbId,
            country = _tmpCountry,
            province = _tmpProvince,
            city = _tmpCity,
            isPublic = _tmpIsPublic,
            distance = _tmpDistance,
            durationInSec = _tmpDurationInSec,
            level = _tmpLevel,
            userId = _tmpUserId,
            userName = _tmpUserName,
            userLogin = _tmpUserLogin,
            addDateTimestampSec = _tmpAddDateTimestampSec,
            modificationDateTimestampSec = _tmpModificationDateTimestampSec,
            latitude = _tmpLatitude,
            longitude = _tmpLongitude,
            speedAvg = _tmpSpeedAvg,
            elevationDelta = _tmpElevationDelta,
            elevationUp = _tmpElevationUp,
            elevationDown = _tmpElevationDown,
            startTimestampInSec = _tmpStartTimestampInSec,
            routeType = _tmpRouteType,
            thumbPath = _tmpThumbPath,
          )
          val _tmpWayPointsCollection: MutableList<WayPointDb>
          val _key_2: Long
          _key_2 = _stmt.getLong(_columnIndexOfId)
          _tmpWayPointsCollection = checkNotNull(_collectionWayPoints.get(_key_2)) {
            "Required value was null."
          }
          val _tmpTrackPointsCollection: MutableList<TrackPointDb>
          val _key_3: Long
          _key_3 = _stmt.getLong(_columnIndexOfId)
          _tmpTrackPointsCollection = checkNotNull(_collectionTrackPoints.get(_key_3)) {
            "Required value was null."
          }
          _result = FullRouteDb(_tmpRoute)
          _result.wayPoints = _tmpWayPointsCollection
          _result.trackPoints = _tmpTrackPointsCollection
        } else {
          _result = null
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Deletes the route whose id matches. A missing id deletes nothing and raises no error.
   */
  public override suspend fun removeRoute(routeId: Int) {
    val _sql: String = "DELETE FROM RouteDb WHERE id=?"
    // false, true gives a writable connection inside a transaction; the suspend call returns Unit
    // once the delete has run.
    return performSuspending(__db, false, true) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        val _argIndex: Int = 1
        _stmt.bindLong(_argIndex, routeId.toLong())
        // A DELETE yields no rows, so one step runs it to completion; the boolean step returns is
        // ignored.
        _stmt.step()
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Deletes every route whose trackId equals the argument, which is named routeId but is bound
   * against trackId.
   */
  public override suspend fun removeRouteByTrackId(routeId: Int) {
    val _sql: String = "DELETE FROM RouteDb WHERE trackId=?"
    return performSuspending(__db, false, true) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        val _argIndex: Int = 1
        _stmt.bindLong(_argIndex, routeId.toLong())
        _stmt.step()
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Blocking delete of one way point by its id column, in its own write transaction; it returns
   * nothing, so the caller cannot tell whether a row matched.
   */
  public override fun removeWayPointSync(id: Int) {
    val _sql: String = "DELETE FROM WayPointDb WHERE id=?"
    return performBlocking(__db, false, true) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        val _argIndex: Int = 1
        _stmt.bindLong(_argIndex, id.toLong())
        _stmt.step()
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Fills each list in _map with the WayPointDb rows whose tripId equals that list's key. It
   * changes the caller's lists in place and returns nothing, and rows whose tripId is not a key
   * are skipped.
   */
  private fun __fetchRelationshipWayPointDbAsplAmistadGalmeliaDatabaseRoutesModelWayPointDb(_connection: SQLiteConnection, _map: LongSparseArray<MutableList<WayPointDb>>) {
    // No routes means no query: an empty map returns before any SQL is built, which also avoids an
    // IN clause with no values.
    if (_map.isEmpty()) {
      return
    }
    // SQLite limits how many parameters one statement can bind, 999 by default in older builds.
    // Larger maps are split by recursiveFetchLongSparseArray into chunks of at most 999 keys, and
    // this method runs once per chunk, so 1500 routes cost two queries of 999 and 501 ids.
    if (_map.size() > 999) {
      // With the flag set to true, each chunk holds the original list objects, so the recursive
      // calls fill the caller's lists directly.
      recursiveFetchLongSparseArray(_map, true) { _tmpMap ->
        __fetchRelationshipWayPointDbAsplAmistadGalmeliaDatabaseRoutesModelWayPointDb(_connection,
            _tmpMap)
      }
      // Returns after the chunks so the whole map is not queried again in one oversized statement.
      return
    }
    val _stringBuilder: StringBuilder = StringBuilder()
    // The columns are listed explicitly, so their positions in the result are fixed at 0 to 9
    // below. Adding or reordering a column here means the index constants must change to match.
    _stringBuilder.append("SELECT `id`,`wayPointId`,`latitude`,`longitude`,`name`,`description`,`categoryId`,`photoPath`,`localPhoto`,`tripId` FROM `WayPointDb` WHERE `tripId` IN (")
    val _inputSize: Int = _map.size()
    // One ? per route id; with keys 3 and 7 the clause ends in IN (?,?).
    appendPlaceholders(_stringBuilder, _inputSize)
    _stringBuilder.append(")")
    val _sql: String = _stringBuilder.toString()
    val _stmt: SQLiteStatement = _connection.prepare(_sql)
    var _argIndex: Int = 1
    // Keys are bound in the map's ascending key order; for IN only the set of values matters, not
    // their order.
    for (_stmtIndex: Int in 0 until _map.size()) {
      val _item: Long = _map.keyAt(_stmtIndex)
      _stmt.bindLong(_argIndex, _item)
      _argIndex++
    }
    try {
      // The key column is found by name, unlike the fixed positions below; -1 means the result has
      // no tripId column.
      val _itemKeyIndex: Int = getColumnIndex(_stmt, "tripId")
      // Without a tripId column, rows cannot be matched to routes, so the method returns and every
      // list stays as it was; the finally block still closes the statement.
      if (_itemKeyIndex == -1) {
        return
      }
      // Fixed positions that follow the SELECT list: id is at 0 and tripId at 9.
      val _columnIndexOfId: Int = 0
      val _columnIndexOfWayPointId: Int = 1
      val _columnIndexOfLatitude: Int = 2
      val _columnIndexOfLongitude: Int = 3
      val _columnIndexOfName: Int = 4
      val _columnIndexOfDescription: Int = 5
      val _columnIndexOfCategoryId: Int = 6
      val _columnIndexOfPhotoPath: Int = 7
      val _columnIndexOfLocalPhoto: Int = 8
      val _columnIndexOfTripId: Int = 9
      // One row per way point; a route without any way points keeps its empty list.
      while (_stmt.step()) {
        // tripId is read as a Long to match the map's key type.
        val _tmpKey: Long = _stmt.getLong(_itemKeyIndex)
        val _tmpRelation: MutableList<WayPointDb>? = _map.get(_tmpKey)
        // The IN clause admits only bound keys, so a null here would mean an unexpected row; the
        // check skips such a row instead of throwing.
        if (_tmpRelation != null) {
          val _item_1: WayPointDb
          val _tmpId: Int
          _tmpId = _stmt.getLong(_columnIndexOfId).toInt()
          val _tmpWayPointId: Int
          _tmpWayPointId = _stmt.getLong(_columnIndexOfWayPointId).toInt()
          val _tmpLatitude: Double
          _tmpLatitude = _stmt.getDouble(_columnIndexOfLatitude)
          val _tmpLongitude: Double
          _tmpLongitude = _stmt.getDouble(_columnIndexOfLongitude)
          val _tmpName: String
          _tmpName = _stmt.getText(_columnIndexOfName)
          val _tmpDescription: String
          _tmpDescription = _stmt.getText(_columnIndexOfDescription)
          val _tmpCategoryId: Int
          _tmpCategoryId = _stmt.getLong(_columnIndexOfCategoryId).toInt()
          val _tmpPhotoPath: String
          _tmpPhotoPath = _stmt.getText(_columnIndexOfPhotoPath)
          val _tmpLocalPhoto: Boolean
          val _tmp: Int
          _tmp = _stmt.getLong(_columnIndexOfLocalPhoto).toInt()
          // localPhoto is stored as an integer; 0 reads as false and any other value as true.
          _tmpLocalPhoto = _tmp != 0
          val _tmpTripId: Int
          _tmpTripId = _stmt.getLong(_columnIndexOfTripId).toInt()
          // Named arguments keep each value on its field whatever the column positions are.
          _item_1 = WayPointDb(id = _tmpId, wayPointId = _tmpWayPointId, latitude = _tmpLatitude,
              longitude = _tmpLongitude, name = _tmpName, description = _tmpDescription,
              categoryId = _tmpCategoryId, photoPath = _tmpPhotoPath, localPhoto = _tmpLocalPhoto,
              tripId = _tmpTripId)
          // Appends to the very list the caller's FullRouteDb will receive. The query has no ORDER
          // BY, so way points keep the order SQLite returns them in.
          _tmpRelation.add(_item_1)
        }
      }
    } finally {
      // Closes the statement on every exit path, including the early return when tripId is
      // missing.
      _stmt.close()
    }
  }

  /**
   * Track-point counterpart of the way-point helper. It fills each list in _map with the
   * TrackPointDb rows whose tripId equals its key, with the same empty-map return and 999-key
   * splitting.
   */
  private fun __fetchRelationshipTrackPointDbAsplAmistadGalmeliaDatabaseRoutesModelTrackPointDb(_connection: SQLiteConnection, _map: LongSparseArray<MutableList<TrackPointDb>>) {
    if (_map.isEmpty()) {
      return
    }
    // Larger maps are split the same way, so 2000 route ids become queries of 999, 999 and 2 ids.
    if (_map.size() > 999) {
      recursiveFetchLongSparseArray(_map, true) { _tmpMap ->
        __fetchRelationshipTrackPointDbAsplAmistadGalmeliaDatabaseRoutesModelTrackPointDb(_connection,
            _tmpMap)
      }
      return
    }
    val _stringBuilder: StringBuilder = StringBuilder()
    // Six fixed columns; the positions 0 to 5 below follow this order.
    _stringBuilder.append("SELECT `id`,`latitude`,`longitude`,`elevation`,`time`,`tripId` FROM `TrackPointDb` WHERE `tripId` IN (")
    val _inputSize: Int = _map.size()
    appendPlaceholders(_stringBuilder, _inputSize)
    _stringBuilder.append(")")
    val _sql: String = _stringBuilder.toString()
    val _stmt: SQLiteStatement = _connection.prepare(_sql)
    var _argIndex: Int = 1
    for (_stmtIndex: Int in 0 until _map.size()) {
      val _item: Long = _map.keyAt(_stmtIndex)
      _stmt.bindLong(_argIndex, _item)
      _argIndex++
    }
    try {
      // The same by-name guard for tripId as in the way-point helper: without that column the
      // lists stay untouched.
      val _itemKeyIndex: Int = getColumnIndex(_stmt, "tripId")
      if (_itemKeyIndex == -1) {
        return
      }
      val _columnIndexOfId: Int = 0
      val _columnIndexOfLatitude: Int = 1
      val _columnIndexOfLongitude: Int = 2
      val _columnIndexOfElevation: Int = 3
      val _columnIndexOfTime: Int = 4
      val _columnIndexOfTripId: Int = 5
      while (_stmt.step()) {
        val _tmpKey: Long = _stmt.getLong(_itemKeyIndex)
        // Finds the list for this row's route; a row whose key is not in the map is skipped.
        val _tmpRelation: MutableList<TrackPointDb>? = _map.get(_tmpKey)
        if (_tmpRelation != null) {
          val _item_1: TrackPointDb
          val _tmpId: Int
          _tmpId = _stmt.getLong(_columnIndexOfId).toInt()
          val _tmpLatitude: Double
          _tmpLatitude = _stmt.getDouble(_columnIndexOfLatitude)
          val _tmpLongitude: Double
          _tmpLongitude = _stmt.getDouble(_columnIndexOfLongitude)
          val _tmpElevation: Double
          _tmpElevation = _stmt.getDouble(_columnIndexOfElevation)
          val _tmpTime: Int
          // time is read as a 64-bit value and cut to Int for TrackPointDb, keeping its low 32
          // bits.
          _tmpTime = _stmt.getLong(_columnIndexOfTime).toInt()
          val _tmpTripId: Int
          _tmpTripId = _stmt.getLong(_columnIndexOfTripId).toInt()
          _item_1 = TrackPointDb(id = _tmpId, latitude = _tmpLatitude, longitude = _tmpLongitude,
              elevation = _tmpElevation, time = _tmpTime, tripId = _tmpTripId)
          // There is no ORDER BY, so track points arrive in the order SQLite yields them; nothing
          // here sorts them by time.
          _tmpRelation.add(_item_1)
        }
      }
    } finally {
      _stmt.close()
    }
  }

  /**
   * Lets Room ask which type converter classes this DAO needs.
   */
  public companion object {
    /**
     * Empty because every column maps directly to Int, Long, Double, String or Boolean.
     */
    public fun getRequiredConverters(): List<KClass<*>> = emptyList()
  }
}
