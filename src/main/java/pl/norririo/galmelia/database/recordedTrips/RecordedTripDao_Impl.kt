/*
 * Stores and reads recorded trips, their points of interest (POIs), their track points and their
 * pause intervals in SQLite through Room's connection helpers. Insert and update adapters are
 * built once in the constructor. Each turns an entity into a bound INSERT OR ABORT or UPDATE OR
 * ABORT statement, and each write method hands it a connection inside a write transaction. Read
 * methods prepare a SELECT, map each row into an entity by column name, and close the statement in
 * a finally block. Reads that return trips with content step through the trip query twice: a first
 * pass collects trip ids, two helpers load the POIs and track points for all those ids, and a
 * second pass builds each trip and attaches its lists. The observing methods wrap the same reading
 * code in a Flow that runs the query again after the listed tables change.
 */
package pl.norririo.galmelia.database.recordedTrips

import androidx.collection.LongSparseArray
import androidx.room.EntityDeleteOrUpdateAdapter
import androidx.room.EntityInsertAdapter
import androidx.room.RoomDatabase
import androidx.room.coroutines.createFlow
import androidx.room.util.appendPlaceholders
import androidx.room.util.getColumnIndex
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.performBlocking
import androidx.room.util.performSuspending
import androidx.room.util.recursiveFetchLongSparseArray
import androidx.sqlite.SQLiteConnection
import androidx.sqlite.SQLiteStatement
import kotlin.reflect.KClass
import kotlinx.coroutines.flow.Flow
import pl.norririo.galmelia.database.recordedTrips.model.PauseIntervalDb
import pl.norririo.galmelia.database.recordedTrips.model.RecordedPoiDb
import pl.norririo.galmelia.database.recordedTrips.model.RecordedTrackPointDb
import pl.norririo.galmelia.database.recordedTrips.model.RecordedTripDb
import pl.norririo.galmelia.database.recordedTrips.model.RecordedTripWithContentDb

/**
 * Implements RecordedTripDao on one RoomDatabase. Each DAO method borrows a connection through
 * performSuspending, performBlocking or createFlow and closes its statements before returning. No
 * statement or cursor outlives a call, and the class holds no state besides the database and the
 * adapters.
 */
@Suppress("UNCHECKED_CAST")
public class RecordedTripDao_Impl(
  __db: RoomDatabase,
) : RecordedTripDao {
  /**
   * The database that every query in this class goes through. Methods borrow connections from it
   * per call rather than keeping one open.
   */
  private val __db: RoomDatabase

  /**
   * Shared by the suspending addUserTrip and the blocking addUserTripSync, so both paths write a
   * trip with the same SQL and the same binding order.
   */
  private val __insertAdapterOfRecordedTripDb: EntityInsertAdapter<RecordedTripDb>

  private val __insertAdapterOfRecordedPoiDb: EntityInsertAdapter<RecordedPoiDb>

  private val __insertAdapterOfRecordedTrackPointDb: EntityInsertAdapter<RecordedTrackPointDb>

  private val __insertAdapterOfPauseIntervalDb: EntityInsertAdapter<PauseIntervalDb>

  /**
   * Update adapters rewrite every column of the row whose id matches the entity. Unlike the insert
   * adapters they bind id 0 as a plain 0, so an entity still carrying id 0 changes a row only if
   * one is stored with id 0.
   */
  private val __updateAdapterOfRecordedTripDb: EntityDeleteOrUpdateAdapter<RecordedTripDb>

  private val __updateAdapterOfRecordedPoiDb: EntityDeleteOrUpdateAdapter<RecordedPoiDb>

  private val __updateAdapterOfPauseIntervalDb: EntityDeleteOrUpdateAdapter<PauseIntervalDb>
  /**
   * Each adapter holds only its SQL text and a bind function. Values reach columns by placeholder
   * position, not by name, so every bind call must follow the column list in createQuery exactly.
   */
  init {
    this.__db = __db
    this.__insertAdapterOfRecordedTripDb = object : EntityInsertAdapter<RecordedTripDb>() {
      // nullif(?, 0) turns an id of 0 into NULL, which lets SQLite choose a fresh value when the
      // key column is an integer primary key. Binding id 0 therefore yields a new row id, while
      // binding id 7 inserts row 7. If 7 already exists, the OR ABORT rule stops the statement and
      // the insert throws.
      protected override fun createQuery(): String = "INSERT OR ABORT INTO `RecordedTripDb` (`id`,`isRecording`,`localOnly`,`galmeliaPLTripId`,`isPublicOnGalmeliaPL`,`recordingTimeInSec`,`name`,`description`,`mainActivity`,`createDate`,`distance`,`totalDurationInSec`,`recordingDurationInSec`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?)"

      protected override fun bind(statement: SQLiteStatement, entity: RecordedTripDb) {
        statement.bindLong(1, entity.id.toLong())
        // SQLite has no boolean type, so each flag is stored as 1 for true and 0 for false.
        val _tmp: Int = if (entity.isRecording) 1 else 0
        statement.bindLong(2, _tmp.toLong())
        val _tmp_1: Int = if (entity.localOnly) 1 else 0
        statement.bindLong(3, _tmp_1.toLong())
        statement.bindLong(4, entity.galmeliaPLTripId.toLong())
        val _tmp_2: Int = if (entity.isPublicOnGalmeliaPL) 1 else 0
        statement.bindLong(5, _tmp_2.toLong())
        statement.bindLong(6, entity.recordingTimeInSec.toLong())
        // name, description and createDate are bound as text. createDate stays a string both here
        // and on read; no date conversion happens in this class.
        statement.bindText(7, entity.name)
        statement.bindText(8, entity.description)
        // Property and column names differ here. activity is written to the mainActivity column
        // and, at position 11, distanceInMeters is written to distance; the read code uses the
        // same pairs.
        statement.bindLong(9, entity.activity.toLong())
        statement.bindText(10, entity.createDate)
        statement.bindDouble(11, entity.distanceInMeters)
        statement.bindLong(12, entity.totalDurationInSec.toLong())
        statement.bindLong(13, entity.recordingDurationInSec.toLong())
      }
    }
    this.__insertAdapterOfRecordedPoiDb = object : EntityInsertAdapter<RecordedPoiDb>() {
      // Same id rule as the trip insert: a POI with id 0 gets a new id. tripId is bound exactly as
      // given; this adapter does nothing to check that such a trip exists.
      protected override fun createQuery(): String = "INSERT OR ABORT INTO `RecordedPoiDb` (`id`,`name`,`description`,`photoPath`,`categoryId`,`latitude`,`longitude`,`tripId`) VALUES (nullif(?, 0),?,?,?,?,?,?,?)"

      protected override fun bind(statement: SQLiteStatement, entity: RecordedPoiDb) {
        statement.bindLong(1, entity.id.toLong())
        statement.bindText(2, entity.name)
        statement.bindText(3, entity.description)
        statement.bindText(4, entity.photoPath)
        statement.bindLong(5, entity.categoryId.toLong())
        statement.bindDouble(6, entity.latitude)
        statement.bindDouble(7, entity.longitude)
        statement.bindLong(8, entity.tripId.toLong())
      }
    }
    this.__insertAdapterOfRecordedTrackPointDb = object : EntityInsertAdapter<RecordedTrackPointDb>() {
      // Track point insert. Latitude, longitude, altitude and accuracy go in as doubles.
      // timestampInMillis is already a Long and is bound as is, while the Int fields id and tripId
      // are widened with toLong.
      protected override fun createQuery(): String = "INSERT OR ABORT INTO `RecordedTrackPointDb` (`id`,`latitude`,`longitude`,`altitude`,`accuracy`,`timestampInMillis`,`tripId`) VALUES (nullif(?, 0),?,?,?,?,?,?)"

      protected override fun bind(statement: SQLiteStatement, entity: RecordedTrackPointDb) {
        statement.bindLong(1, entity.id.toLong())
        statement.bindDouble(2, entity.latitude)
        statement.bindDouble(3, entity.longitude)
        statement.bindDouble(4, entity.altitude)
        statement.bindDouble(5, entity.accuracy)
        statement.bindLong(6, entity.timestampInMillis)
        statement.bindLong(7, entity.tripId.toLong())
      }
    }
    this.__insertAdapterOfPauseIntervalDb = object : EntityInsertAdapter<PauseIntervalDb>() {
      // Pause interval insert. The start and end timestamps are bound as Longs in milliseconds,
      // and tripId ties the interval to its trip.
      protected override fun createQuery(): String = "INSERT OR ABORT INTO `PauseIntervalDb` (`id`,`startTimestampInMillis`,`endTimestampInMillis`,`tripId`) VALUES (nullif(?, 0),?,?,?)"

      protected override fun bind(statement: SQLiteStatement, entity: PauseIntervalDb) {
        statement.bindLong(1, entity.id.toLong())
        statement.bindLong(2, entity.startTimestampInMillis)
        statement.bindLong(3, entity.endTimestampInMillis)
        statement.bindLong(4, entity.tripId.toLong())
      }
    }
    this.__updateAdapterOfRecordedTripDb = object : EntityDeleteOrUpdateAdapter<RecordedTripDb>() {
      // The SET list includes id, and the WHERE clause binds the same id again, so the key is
      // rewritten with its own value and never changes. If no trip has that id, the statement
      // changes nothing and raises no error.
      protected override fun createQuery(): String = "UPDATE OR ABORT `RecordedTripDb` SET `id` = ?,`isRecording` = ?,`localOnly` = ?,`galmeliaPLTripId` = ?,`isPublicOnGalmeliaPL` = ?,`recordingTimeInSec` = ?,`name` = ?,`description` = ?,`mainActivity` = ?,`createDate` = ?,`distance` = ?,`totalDurationInSec` = ?,`recordingDurationInSec` = ? WHERE `id` = ?"

      protected override fun bind(statement: SQLiteStatement, entity: RecordedTripDb) {
        statement.bindLong(1, entity.id.toLong())
        val _tmp: Int = if (entity.isRecording) 1 else 0
        statement.bindLong(2, _tmp.toLong())
        val _tmp_1: Int = if (entity.localOnly) 1 else 0
        statement.bindLong(3, _tmp_1.toLong())
        statement.bindLong(4, entity.galmeliaPLTripId.toLong())
        val _tmp_2: Int = if (entity.isPublicOnGalmeliaPL) 1 else 0
        statement.bindLong(5, _tmp_2.toLong())
        statement.bindLong(6, entity.recordingTimeInSec.toLong())
        statement.bindText(7, entity.name)
        statement.bindText(8, entity.description)
        statement.bindLong(9, entity.activity.toLong())
        statement.bindText(10, entity.createDate)
        statement.bindDouble(11, entity.distanceInMeters)
        statement.bindLong(12, entity.totalDurationInSec.toLong())
        statement.bindLong(13, entity.recordingDurationInSec.toLong())
        // Position 14 is the only placeholder outside the SET list and fills WHERE id = ?.
        // Dropping it would leave the condition unbound.
        statement.bindLong(14, entity.id.toLong())
      }
    }
    this.__updateAdapterOfRecordedPoiDb = object : EntityDeleteOrUpdateAdapter<RecordedPoiDb>() {
      // tripId is part of the SET list, so an update can move a POI to another trip just by
      // changing that field. Every other column is also replaced by the entity's current values.
      protected override fun createQuery(): String = "UPDATE OR ABORT `RecordedPoiDb` SET `id` = ?,`name` = ?,`description` = ?,`photoPath` = ?,`categoryId` = ?,`latitude` = ?,`longitude` = ?,`tripId` = ? WHERE `id` = ?"

      protected override fun bind(statement: SQLiteStatement, entity: RecordedPoiDb) {
        statement.bindLong(1, entity.id.toLong())
        statement.bindText(2, entity.name)
        statement.bindText(3, entity.description)
        statement.bindText(4, entity.photoPath)
        statement.bindLong(5, entity.categoryId.toLong())
        statement.bindDouble(6, entity.latitude)
        statement.bindDouble(7, entity.longitude)
        statement.bindLong(8, entity.tripId.toLong())
        statement.bindLong(9, entity.id.toLong())
      }
    }
    this.__updateAdapterOfPauseIntervalDb = object : EntityDeleteOrUpdateAdapter<PauseIntervalDb>() {
      // Start and end are rewritten together. A caller that means to change only the end must pass
      // the stored start unchanged, or the start is overwritten too.
      protected override fun createQuery(): String = "UPDATE OR ABORT `PauseIntervalDb` SET `id` = ?,`startTimestampInMillis` = ?,`endTimestampInMillis` = ?,`tripId` = ? WHERE `id` = ?"

      protected override fun bind(statement: SQLiteStatement, entity: PauseIntervalDb) {
        statement.bindLong(1, entity.id.toLong())
        statement.bindLong(2, entity.startTimestampInMillis)
        statement.bindLong(3, entity.endTimestampInMillis)
        statement.bindLong(4, entity.tripId.toLong())
        statement.bindLong(5, entity.id.toLong())
      }
    }
  }

  /**
   * Runs the insert in a write transaction on a suspending connection; the flags false, true mean
   * "not read-only" and "in a transaction". insertAndReturnId returns the rowid of the new row,
   * which is the id SQLite chose when the entity's id was 0.
   */
  public override suspend fun addUserTrip(trip: RecordedTripDb): Long = performSuspending(__db, false, true) { _connection ->
    val _result: Long = __insertAdapterOfRecordedTripDb.insertAndReturnId(_connection, trip)
    _result
  }

  /**
   * POI counterpart of addUserTrip. It returns the rowid of the inserted POI and aborts with an
   * exception on a key conflict.
   */
  public override suspend fun addUserPoi(poi: RecordedPoiDb): Long = performSuspending(__db, false, true) { _connection ->
    val _result: Long = __insertAdapterOfRecordedPoiDb.insertAndReturnId(_connection, poi)
    _result
  }

  /**
   * Each call is its own transaction. A run of points stored one by one this way commits point by
   * point, not as one batch.
   */
  public override suspend fun addTrackPoint(recordedTrackPoint: RecordedTrackPointDb): Long = performSuspending(__db, false, true) { _connection ->
    val _result: Long = __insertAdapterOfRecordedTrackPointDb.insertAndReturnId(_connection,
        recordedTrackPoint)
    _result
  }

  /**
   * Same insert as addUserTrip, but performBlocking holds the calling thread until the transaction
   * ends. This makes it usable from code that is not inside a coroutine.
   */
  public override fun addUserTripSync(trip: RecordedTripDb): Long = performBlocking(__db, false, true) { _connection ->
    val _result: Long = __insertAdapterOfRecordedTripDb.insertAndReturnId(_connection, trip)
    _result
  }

  /**
   * Blocking POI insert with the same SQL as addUserPoi; the parameter is named place here but
   * carries the same RecordedPoiDb.
   */
  public override fun addUserPoiSync(place: RecordedPoiDb): Long = performBlocking(__db, false, true) { _connection ->
    val _result: Long = __insertAdapterOfRecordedPoiDb.insertAndReturnId(_connection, place)
    _result
  }

  /**
   * Blocking variant of addTrackPoint; it returns the new rowid once the write transaction has
   * finished.
   */
  public override fun addTrackPointSync(recordedTrackPoint: RecordedTrackPointDb): Long = performBlocking(__db, false, true) { _connection ->
    val _result: Long = __insertAdapterOfRecordedTrackPointDb.insertAndReturnId(_connection,
        recordedTrackPoint)
    _result
  }

  /**
   * Stores one pause interval in its own write transaction and returns its rowid.
   */
  public override suspend fun addPauseInterval(pauseIntervalDb: PauseIntervalDb): Long = performSuspending(__db, false, true) { _connection ->
    val _result: Long = __insertAdapterOfPauseIntervalDb.insertAndReturnId(_connection,
        pauseIntervalDb)
    _result
  }

  /**
   * handle returns the number of changed rows, but the count is dropped here, so a caller cannot
   * tell whether any trip matched.
   */
  public override suspend fun updateUserTrip(trip: RecordedTripDb): Unit = performSuspending(__db, false, true) { _connection ->
    __updateAdapterOfRecordedTripDb.handle(_connection, trip)
  }

  /**
   * Rewrites the whole POI row matched by the POI's id; a missing id changes nothing.
   */
  public override suspend fun updateUserPoi(poi: RecordedPoiDb): Unit = performSuspending(__db, false, true) { _connection ->
    __updateAdapterOfRecordedPoiDb.handle(_connection, poi)
  }

  /**
   * Replaces both timestamps and the tripId of the interval whose id matches.
   */
  public override suspend fun updatePauseInterval(pauseIntervalDb: PauseIntervalDb): Unit = performSuspending(__db, false, true) { _connection ->
    __updateAdapterOfPauseIntervalDb.handle(_connection, pauseIntervalDb)
  }

  /**
   * Runs the body that the RecordedTripDao interface gives addUserTripWithContent inside one
   * blocking write transaction. All database work done by that body commits together or, if it
   * throws, is rolled back together. The Int it returns is passed through unchanged.
   */
  public override fun addUserTripWithContent(trip: RecordedTripWithContentDb): Int = performBlocking(__db, false, true) { _connection ->
    val _result: Int = super@RecordedTripDao_Impl.addUserTripWithContent(trip)
    _result
  }

  /**
   * Emits all trips with their POIs and track points, and emits again after any change to
   * RecordedPoiDb, RecordedTrackPointDb or RecordedTripDb. The true flag runs each query in a
   * transaction, so trip rows and child rows come from one state. PauseIntervalDb is not in the
   * table list, so changes there trigger no emission.
   */
  public override fun observeUserTrips(): Flow<List<RecordedTripWithContentDb>> {
    // No ORDER BY, so trips come back in whatever order SQLite scans them.
    val _sql: String = "SELECT * FROM RecordedTripDb"
    return createFlow(__db, true, arrayOf("RecordedPoiDb", "RecordedTrackPointDb", "RecordedTripDb")) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        // Column positions are looked up by name once per run. getColumnIndexOrThrow fails at once
        // if a column is missing rather than letting the code read a wrong position.
        val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
        val _columnIndexOfIsRecording: Int = getColumnIndexOrThrow(_stmt, "isRecording")
        val _columnIndexOfLocalOnly: Int = getColumnIndexOrThrow(_stmt, "localOnly")
        val _columnIndexOfGalmeliaPLTripId: Int = getColumnIndexOrThrow(_stmt, "galmeliaPLTripId")
        val _columnIndexOfIsPublicOnGalmeliaPL: Int = getColumnIndexOrThrow(_stmt,
            "isPublicOnGalmeliaPL")
        val _columnIndexOfRecordingTimeInSec: Int = getColumnIndexOrThrow(_stmt,
            "recordingTimeInSec")
        val _columnIndexOfName: Int = getColumnIndexOrThrow(_stmt, "name")
        val _columnIndexOfDescription: Int = getColumnIndexOrThrow(_stmt, "description")
        // The mainActivity column fills the activity property, and the distance column below fills
        // distanceInMeters, mirroring the adapters.
        val _columnIndexOfActivity: Int = getColumnIndexOrThrow(_stmt, "mainActivity")
        val _columnIndexOfCreateDate: Int = getColumnIndexOrThrow(_stmt, "createDate")
        val _columnIndexOfDistanceInMeters: Int = getColumnIndexOrThrow(_stmt, "distance")
        val _columnIndexOfTotalDurationInSec: Int = getColumnIndexOrThrow(_stmt,
            "totalDurationInSec")
        val _columnIndexOfRecordingDurationInSec: Int = getColumnIndexOrThrow(_stmt,
            "recordingDurationInSec")
        // Both maps are keyed by trip id and hold the lists that the fetch helpers fill and the
        // second pass attaches. A trip with no children therefore still gets an empty list, never
        // a missing one.
        val _collectionRecordedPois: LongSparseArray<MutableList<RecordedPoiDb>> = LongSparseArray<MutableList<RecordedPoiDb>>()
        val _collectionRecordedTrackPoints: LongSparseArray<MutableList<RecordedTrackPointDb>> = LongSparseArray<MutableList<RecordedTrackPointDb>>()
        // The first pass reads only the id column to register every trip id in both maps. The
        // containsKey checks keep one list per id even if an id showed up twice.
        while (_stmt.step()) {
          val _tmpKey: Long = _stmt.getLong(_columnIndexOfId)
          if (!_collectionRecordedPois.containsKey(_tmpKey)) {
            _collectionRecordedPois.put(_tmpKey, mutableListOf())
          }
          val _tmpKey_1: Long = _stmt.getLong(_columnIndexOfId)
          if (!_collectionRecordedTrackPoints.containsKey(_tmpKey_1)) {
            _collectionRecordedTrackPoints.put(_tmpKey_1, mutableListOf())
          }
        }
        // reset rewinds the same prepared statement so the second pass sees the rows again without
        // preparing new SQL. Without it the second loop would start past the last row and produce
        // an empty list.
        _stmt.reset()
        // The two fetches each use their own statement on the same connection and do not depend on
        // each other. Both must finish before the second pass, because that pass hands out the
        // lists they fill.
        fetchRecordedPois(_connection, _collectionRecordedPois)
        fetchRecordedTrackPoints(_connection, _collectionRecordedTrackPoints)
        val _result: MutableList<RecordedTripWithContentDb> = mutableListOf()
        // The second pass builds one RecordedTripWithContentDb per row, in the same order as the
        // first pass.
        while (_stmt.step()) {
          val _tmpTrip: RecordedTripDb
          val _tmpId: Int
          // The stored Long is narrowed to Int; under Kotlin's conversion rules a value outside
          // the Int range keeps only its low 32 bits.
          _tmpId = _stmt.getLong(_columnIndexOfId).toInt()
          val _tmpIsRecording: Boolean
          val _tmp: Int
          _tmp = _stmt.getLong(_columnIndexOfIsRecording).toInt()
          // Any non-zero stored value reads as true, so 1 and, for example, 2 both give true, and
          // only 0 gives false.
          _tmpIsRecording = _tmp != 0
          val _tmpLocalOnly: Boolean
          val _tmp_1: Int
          _tmp_1 = _stmt.getLong(_columnIndexOfLocalOnly).toInt()
          _tmpLocalOnly = _tmp_1 != 0
          val _tmpGalmeliaPLTripId: Int
          _tmpGalmeliaPLTripId = _stmt.getLong(_columnIndexOfGalmeliaPLTripId).toInt()
          val _tmpIsPublicOnGalmeliaPL: Boolean
          val _tmp_2: Int
          _tmp_2 = _stmt.getLong(_columnIndexOfIsPublicOnGalmeliaPL).toInt()
          _tmpIsPublicOnGalmeliaPL = _tmp_2 != 0
          val _tmpRecordingTimeInSec: Int
          _tmpRecordingTimeInSec = _stmt.getLong(_columnIndexOfRecordingTimeInSec).toInt()
          val _tmpName: String
          _tmpName = _stmt.getText(_columnIndexOfName)
          val _tmpDescription: String
          _tmpDescription = _stmt.getText(_columnIndexOfDescription)
          val _tmpActivity: Int
          _tmpActivity = _stmt.getLong(_columnIndexOfActivity).toInt()
          val _tmpCreateDate: String
          _tmpCreateDate = _stmt.getText(_columnIndexOfCreateDate)
          val _tmpDistanceInMeters: Double
          _tmpDistanceInMeters = _stmt.getDouble(_columnIndexOfDistanceInMeters)
          val _tmpTotalDurationInSec: Int
          _tmpTotalDurationInSec = _stmt.getLong(_columnIndexOfTotalDurationInSec).toInt()
          val _tmpRecordingDurationInSec: Int
          _tmpRecordingDurationInSec = _stmt.getLong(_columnIndexOfRecordingDurationInSec).toInt()
          _tmpTrip =
              RecordedTripDb(_tmpId,_tmpIsRecording,_tmpLocalOnly,_tmpGalmeliaPLTripId,_tmpIsPublicOnGalmeliaPL,_tmpRecordingTimeInSec,_tmpName,_tmpDescription,_tmpActivity,_tmpCreateDate,_tmpDistanceInMeters,_tmpTotalDurationInSec,_tmpRecordingDurationInSec)
          val _tmpRecordedPoisCollection: MutableList<RecordedPoiDb>
          val _tmpKey_2: Long = _stmt.getLong(_columnIndexOfId)
          // checkNotNull holds as long as the second pass sees the same rows as the first, since
          // every id got a list there. For example, trips 3 and 8 register keys 3 and 8, and the
          // row for trip 8 then takes the list holding every POI whose tripId is 8.
          _tmpRecordedPoisCollection = checkNotNull(_collectionRecordedPois.get(_tmpKey_2))
          val _tmpRecordedTrackPointsCollection: MutableList<RecordedTrackPointDb>
          val _tmpKey_3: Long = _stmt.getLong(_columnIndexOfId)
          _tmpRecordedTrackPointsCollection = checkNotNull(_collectionRecordedTrackPoints.get(_tmpKey_3))
          // The trip goes to the constructor and the two lists are set afterwards as properties.
          // These are the same list objects stored in the sparse arrays.
          val _item: RecordedTripWithContentDb = RecordedTripWithContentDb(_tmpTrip)
          _item.recordedPois = _tmpRecordedPoisCollection
          _item.recordedTrackPoints = _tmpRecordedTrackPointsCollection
          _result.add(_item)
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Emits the POIs of one trip. It queries again after any change to RecordedPoiDb, even one
   * touching another trip, and runs without a transaction because only one table is read.
   */
  public override fun observeUserPois(tripId: Int): Flow<List<RecordedPoiDb>> {
    val _sql: String = "SELECT * FROM RecordedPoiDb WHERE tripId=?"
    return createFlow(__db, false, arrayOf("RecordedPoiDb")) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        // The trip id is the only parameter. An id with no POIs yields an empty list, not null.
        _stmt.bindLong(_argIndex, tripId.toLong())
        val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
        val _columnIndexOfName: Int = getColumnIndexOrThrow(_stmt, "name")
        val _columnIndexOfDescription: Int = getColumnIndexOrThrow(_stmt, "description")
        val _columnIndexOfPhotoPath: Int = getColumnIndexOrThrow(_stmt, "photoPath")
        val _columnIndexOfCategoryId: Int = getColumnIndexOrThrow(_stmt, "categoryId")
        val _columnIndexOfLatitude: Int = getColumnIndexOrThrow(_stmt, "latitude")
        val _columnIndexOfLongitude: Int = getColumnIndexOrThrow(_stmt, "longitude")
        val _columnIndexOfTripId: Int = getColumnIndexOrThrow(_stmt, "tripId")
        val _result: MutableList<RecordedPoiDb> = mutableListOf()
        while (_stmt.step()) {
          val _item: RecordedPoiDb
          val _tmpId: Int
          _tmpId = _stmt.getLong(_columnIndexOfId).toInt()
          val _tmpName: String
          _tmpName = _stmt.getText(_columnIndexOfName)
          val _tmpDescription: String
          _tmpDescription = _stmt.getText(_columnIndexOfDescription)
          val _tmpPhotoPath: String
          _tmpPhotoPath = _stmt.getText(_columnIndexOfPhotoPath)
          val _tmpCategoryId: Int
          _tmpCategoryId = _stmt.getLong(_columnIndexOfCategoryId).toInt()
          val _tmpLatitude: Double
          _tmpLatitude = _stmt.getDouble(_columnIndexOfLatitude)
          val _tmpLongitude: Double
          _tmpLongitude = _stmt.getDouble(_columnIndexOfLongitude)
          val _tmpTripId: Int
          _tmpTripId = _stmt.getLong(_columnIndexOfTripId).toInt()
          _item =
              RecordedPoiDb(_tmpId,_tmpName,_tmpDescription,_tmpPhotoPath,_tmpCategoryId,_tmpLatitude,_tmpLongitude,_tmpTripId)
          _result.add(_item)
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Emits the track points of one trip and queries again on any change to RecordedTrackPointDb.
   * While points are being added, each insert reruns the whole query and returns every point of
   * the trip again.
   */
  public override fun observeTrackPoints(tripId: Int): Flow<List<RecordedTrackPointDb>> {
    val _sql: String = "SELECT * FROM RecordedTrackPointDb WHERE tripId=?"
    return createFlow(__db, false, arrayOf("RecordedTrackPointDb")) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        _stmt.bindLong(_argIndex, tripId.toLong())
        val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
        val _columnIndexOfLatitude: Int = getColumnIndexOrThrow(_stmt, "latitude")
        val _columnIndexOfLongitude: Int = getColumnIndexOrThrow(_stmt, "longitude")
        val _columnIndexOfAltitude: Int = getColumnIndexOrThrow(_stmt, "altitude")
        val _columnIndexOfAccuracy: Int = getColumnIndexOrThrow(_stmt, "accuracy")
        // timestampInMillis is read with getLong and kept as a Long, unlike the Int columns, which
        // are narrowed.
        val _columnIndexOfTimestampInMillis: Int = getColumnIndexOrThrow(_stmt, "timestampInMillis")
        val _columnIndexOfTripId: Int = getColumnIndexOrThrow(_stmt, "tripId")
        val _result: MutableList<RecordedTrackPointDb> = mutableListOf()
        while (_stmt.step()) {
          val _item: RecordedTrackPointDb
          val _tmpId: Int
          _tmpId = _stmt.getLong(_columnIndexOfId).toInt()
          val _tmpLatitude: Double
          _tmpLatitude = _stmt.getDouble(_columnIndexOfLatitude)
          val _tmpLongitude: Double
          _tmpLongitude = _stmt.getDouble(_columnIndexOfLongitude)
          val _tmpAltitude: Double
          _tmpAltitude = _stmt.getDouble(_columnIndexOfAltitude)
          val _tmpAccuracy: Double
          _tmpAccuracy = _stmt.getDouble(_columnIndexOfAccuracy)
          val _tmpTimestampInMillis: Long
          _tmpTimestampInMillis = _stmt.getLong(_columnIndexOfTimestampInMillis)
          val _tmpTripId: Int
          _tmpTripId = _stmt.getLong(_columnIndexOfTripId).toInt()
          _item =
              RecordedTrackPointDb(_tmpId,_tmpLatitude,_tmpLongitude,_tmpAltitude,_tmpAccuracy,_tmpTimestampInMillis,_tmpTripId)
          _result.add(_item)
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * One-shot version of observeUserTrips with the same two-pass load. The true, true flags make it
   * a read-only transaction, so trip rows and child rows are read from one snapshot.
   */
  public override suspend fun getUserTrips(): List<RecordedTripWithContentDb> {
    val _sql: String = "SELECT * FROM RecordedTripDb"
    return performSuspending(__db, true, true) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
        val _columnIndexOfIsRecording: Int = getColumnIndexOrThrow(_stmt, "isRecording")
        val _columnIndexOfLocalOnly: Int = getColumnIndexOrThrow(_stmt, "localOnly")
        val _columnIndexOfGalmeliaPLTripId: Int = getColumnIndexOrThrow(_stmt, "galmeliaPLTripId")
        val _columnIndexOfIsPublicOnGalmeliaPL: Int = getColumnIndexOrThrow(_stmt,
            "isPublicOnGalmeliaPL")
        val _columnIndexOfRecordingTimeInSec: Int = getColumnIndexOrThrow(_stmt,
            "recordingTimeInSec")
        val _columnIndexOfName: Int = getColumnIndexOrThrow(_stmt, "name")
        val _columnIndexOfDescription: Int = getColumnIndexOrThrow(_stmt, "description")
        val _columnIndexOfActivity: Int = getColumnIndexOrThrow(_stmt, "mainActivity")
        val _columnIndexOfCreateDate: Int = getColumnIndexOrThrow(_stmt, "createDate")
        val _columnIndexOfDistanceInMeters: Int = getColumnIndexOrThrow(_stmt, "distance")
        val _columnIndexOfTotalDurationInSec: Int = getColumnIndexOrThrow(_stmt,
            "totalDurationInSec")
        val _columnIndexOfRecordingDurationInSec: Int = getColumnIndexOrThrow(_stmt,
            "recordingDurationInSec")
        // The maps are built fresh for each call, so nothing carries over between calls.
        val _collectionRecordedPois: LongSparseArray<MutableList<RecordedPoiDb>> = LongSparseArray<MutableList<RecordedPoiDb>>()
        val _collectionRecordedTrackPoints: LongSparseArray<MutableList<RecordedTrackPointDb>> = LongSparseArray<MutableList<RecordedTrackPointDb>>()
        while (_stmt.step()) {
          val _tmpKey: Long = _stmt.getLong(_columnIndexOfId)
          if (!_collectionRecordedPois.containsKey(_tmpKey)) {
            _collectionRecordedPois.put(_tmpKey, mutableListOf())
          }
          val _tmpKey_1: Long = _stmt.getLong(_columnIndexOfId)
          if (!_collectionRecordedTrackPoints.containsKey(_tmpKey_1)) {
            _collectionRecordedTrackPoints.put(_tmpKey_1, mutableListOf())
          }
        }
        // Rewinds the trip query so the second pass can build objects from the rows whose ids were
        // just registered.
        _stmt.reset()
        fetchRecordedPois(_connection, _collectionRecordedPois)
        fetchRecordedTrackPoints(_connection, _collectionRecordedTrackPoints)
        val _result: MutableList<RecordedTripWithContentDb> = mutableListOf()
        // One result per trip row. Each trip's POI and track point lists are already filled when
        // it is built here.
        while (_stmt.step()) {
          val _tmpTrip: RecordedTripDb
          val _tmpId: Int
          _tmpId = _stmt.getLong(_columnIndexOfId).toInt()
          val _tmpIsRecording: Boolean
          val _tmp: Int
          _tmp = _stmt.getLong(_columnIndexOfIsRecording).toInt()
          _tmpIsRecording = _tmp != 0
          val _tmpLocalOnly: Boolean
          val _tmp_1: Int
          _tmp_1 = _stmt.getLong(_columnIndexOfLocalOnly).toInt()
          _tmpLocalOnly = _tmp_1 != 0
          val _tmpGalmeliaPLTripId: Int
          _tmpGalmeliaPLTripId = _stmt.getLong(_columnIndexOfGalmeliaPLTripId).toInt()
          val _tmpIsPublicOnGalmeliaPL: Boolean
          val _tmp_2: Int
          _tmp_2 = _stmt.getLong(_columnIndexOfIsPublicOnGalmeliaPL).toInt()
          _tmpIsPublicOnGalmeliaPL = _tmp_2 != 0
          val _tmpRecordingTimeInSec: Int
          _tmpRecordingTimeInSec = _stmt.getLong(_columnIndexOfRecordingTimeInSec).toInt()
          val _tmpName: String
          _tmpName = _stmt.getText(_columnIndexOfName)
          val _tmpDescription: String
          _tmpDescription = _stmt.getText(_columnIndexOfDescription)
          val _tmpActivity: Int
          _tmpActivity = _stmt.getLong(_columnIndexOfActivity).toInt()
          val _tmpCreateDate: String
          _tmpCreateDate = _stmt.getText(_columnIndexOfCreateDate)
          val _tmpDistanceInMeters: Double
          _tmpDistanceInMeters = _stmt.getDouble(_columnIndexOfDistanceInMeters)
          val _tmpTotalDurationInSec: Int
          _tmpTotalDurationInSec = _stmt.getLong(_columnIndexOfTotalDurationInSec).toInt()
          val _tmpRecordingDurationInSec: Int
          _tmpRecordingDurationInSec = _stmt.getLong(_columnIndexOfRecordingDurationInSec).toInt()
          _tmpTrip =
              RecordedTripDb(_tmpId,_tmpIsRecording,_tmpLocalOnly,_tmpGalmeliaPLTripId,_tmpIsPublicOnGalmeliaPL,_tmpRecordingTimeInSec,_tmpName,_tmpDescription,_tmpActivity,_tmpCreateDate,_tmpDistanceInMeters,_tmpTotalDurationInSec,_tmpRecordingDurationInSec)
          val _tmpRecordedPoisCollection: MutableList<RecordedPoiDb>
          val _tmpKey_2: Long = _stmt.getLong(_columnIndexOfId)
          _tmpRecordedPoisCollection = checkNotNull(_collectionRecordedPois.get(_tmpKey_2))
          val _tmpRecordedTrackPointsCollection: MutableList<RecordedTrackPointDb>
          val _tmpKey_3: Long = _stmt.getLong(_columnIndexOfId)
          _tmpRecordedTrackPointsCollection = checkNotNull(_collectionRecordedTrackPoints.get(_tmpKey_3))
          val _item: RecordedTripWithContentDb = RecordedTripWithContentDb(_tmpTrip)
          _item.recordedPois = _tmpRecordedPoisCollection
          _item.recordedTrackPoints = _tmpRecordedTrackPointsCollection
          _result.add(_item)
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Loads one trip with its POIs and track points using the same two-pass scheme, limited to the
   * bound id. If no trip has that id, the sparse arrays stay empty, the fetch helpers return at
   * once and the method returns null.
   */
  public override suspend fun getUserTripWithContent(tripId: Int): RecordedTripWithContentDb? {
    val _sql: String = "SELECT * FROM RecordedTripDb WHERE id=?"
    return performSuspending(__db, true, true) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        _stmt.bindLong(_argIndex, tripId.toLong())
        val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
        val _columnIndexOfIsRecording: Int = getColumnIndexOrThrow(_stmt, "isRecording")
        val _columnIndexOfLocalOnly: Int = getColumnIndexOrThrow(_stmt, "localOnly")
        val _columnIndexOfGalmeliaPLTripId: Int = getColumnIndexOrThrow(_stmt, "galmeliaPLTripId")
        val _columnIndexOfIsPublicOnGalmeliaPL: Int = getColumnIndexOrThrow(_stmt,
            "isPublicOnGalmeliaPL")
        val _columnIndexOfRecordingTimeInSec: Int = getColumnIndexOrThrow(_stmt,
            "recordingTimeInSec")
        val _columnIndexOfName: Int = getColumnIndexOrThrow(_stmt, "name")
        val _columnIndexOfDescription: Int = getColumnIndexOrThrow(_stmt, "description")
        val _columnIndexOfActivity: Int = getColumnIndexOrThrow(_stmt, "mainActivity")
        val _columnIndexOfCreateDate: Int = getColumnIndexOrThrow(_stmt, "createDate")
        val _columnIndexOfDistanceInMeters: Int = getColumnIndexOrThrow(_stmt, "distance")
        val _columnIndexOfTotalDurationInSec: Int = getColumnIndexOrThrow(_stmt,
            "totalDurationInSec")
        val _columnIndexOfRecordingDurationInSec: Int = getColumnIndexOrThrow(_stmt,
            "recordingDurationInSec")
        val _collectionRecordedPois: LongSparseArray<MutableList<RecordedPoiDb>> = LongSparseArray<MutableList<RecordedPoiDb>>()
        val _collectionRecordedTrackPoints: LongSparseArray<MutableList<RecordedTrackPointDb>> = LongSparseArray<MutableList<RecordedTrackPointDb>>()
        // The first pass walks every matching row, while the second pass below builds only from
        // the first one.
        while (_stmt.step()) {
          val _tmpKey: Long = _stmt.getLong(_columnIndexOfId)
          if (!_collectionRecordedPois.containsKey(_tmpKey)) {
            _collectionRecordedPois.put(_tmpKey, mutableListOf())
          }
          val _tmpKey_1: Long = _stmt.getLong(_columnIndexOfId)
          if (!_collectionRecordedTrackPoints.containsKey(_tmpKey_1)) {
            _collectionRecordedTrackPoints.put(_tmpKey_1, mutableListOf())
          }
        }
        _stmt.reset()
        fetchRecordedPois(_connection, _collectionRecordedPois)
        fetchRecordedTrackPoints(_connection, _collectionRecordedTrackPoints)
        val _result: RecordedTripWithContentDb?
        if (_stmt.step()) {
          val _tmpTrip: RecordedTripDb
          val _tmpId: Int
          _tmpId = _stmt.getLong(_columnIndexOfId).toInt()
          val _tmpIsRecording: Boolean
          val _tmp: Int
          _tmp = _stmt.getLong(_columnIndexOfIsRecording).toInt()
          _tmpIsRecording = _tmp != 0
          val _tmpLocalOnly: Boolean
          val _tmp_1: Int
          _tmp_1 = _stmt.getLong(_columnIndexOfLocalOnly).toInt()
          _tmpLocalOnly = _tmp_1 != 0
          val _tmpGalmeliaPLTripId: Int
          _tmpGalmeliaPLTripId = _stmt.getLong(_columnIndexOfGalmeliaPLTripId).toInt()
          val _tmpIsPublicOnGalmeliaPL: Boolean
          val _tmp_2: Int
          _tmp_2 = _stmt.getLong(_columnIndexOfIsPublicOnGalmeliaPL).toInt()
          _tmpIsPublicOnGalmeliaPL = _tmp_2 != 0
          val _tmpRecordingTimeInSec: Int
          _tmpRecordingTimeInSec = _stmt.getLong(_columnIndexOfRecordingTimeInSec).toInt()
          val _tmpName: String
          _tmpName = _stmt.getText(_columnIndexOfName)
          val _tmpDescription: String
          _tmpDescription = _stmt.getText(_columnIndexOfDescription)
          val _tmpActivity: Int
          _tmpActivity = _stmt.getLong(_columnIndexOfActivity).toInt()
          val _tmpCreateDate: String
          _tmpCreateDate = _stmt.getText(_columnIndexOfCreateDate)
          val _tmpDistanceInMeters: Double
          _tmpDistanceInMeters = _stmt.getDouble(_columnIndexOfDistanceInMeters)
          val _tmpTotalDurationInSec: Int
          _tmpTotalDurationInSec = _stmt.getLong(_columnIndexOfTotalDurationInSec).toInt()
          val _tmpRecordingDurationInSec: Int
          _tmpRecordingDurationInSec = _stmt.getLong(_columnIndexOfRecordingDurationInSec).toInt()
          _tmpTrip =
              RecordedTripDb(_tmpId,_tmpIsRecording,_tmpLocalOnly,_tmpGalmeliaPLTripId,_tmpIsPublicOnGalmeliaPL,_tmpRecordingTimeInSec,_tmpName,_tmpDescription,_tmpActivity,_tmpCreateDate,_tmpDistanceInMeters,_tmpTotalDurationInSec,_tmpRecordingDurationInSec)
          val _tmpRecordedPoisCollection: MutableList<RecordedPoiDb>
          val _tmpKey_2: Long = _stmt.getLong(_columnIndexOfId)
          _tmpRecordedPoisCollection = checkNotNull(_collectionRecordedPois.get(_tmpKey_2))
          val _tmpRecordedTrackPointsCollection: MutableList<RecordedTrackPointDb>
          val _tmpKey_3: Long = _stmt.getLong(_columnIndexOfId)
          _tmpRecordedTrackPointsCollection = checkNotNull(_collectionRecordedTrackPoints.get(_tmpKey_3))
          val _tmpResult: RecordedTripWithContentDb = RecordedTripWithContentDb(_tmpTrip)
          _tmpResult.recordedPois = _tmpRecordedPoisCollection
          _tmpResult.recordedTrackPoints = _tmpRecordedTrackPointsCollection
          _result = _tmpResult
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
   * Reads only the trip row, with no POI or track point loading, so it needs just one query. It
   * still runs as a read transaction.
   */
  public override suspend fun getUserTrip(tripId: Int): RecordedTripDb? {
    val _sql: String = "SELECT * FROM RecordedTripDb WHERE id=?"
    return performSuspending(__db, true, true) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        _stmt.bindLong(_argIndex, tripId.toLong())
        val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
        val _columnIndexOfIsRecording: Int = getColumnIndexOrThrow(_stmt, "isRecording")
        val _columnIndexOfLocalOnly: Int = getColumnIndexOrThrow(_stmt, "localOnly")
        val _columnIndexOfGalmeliaPLTripId: Int = getColumnIndexOrThrow(_stmt, "galmeliaPLTripId")
        val _columnIndexOfIsPublicOnGalmeliaPL: Int = getColumnIndexOrThrow(_stmt,
            "isPublicOnGalmeliaPL")
        val _columnIndexOfRecordingTimeInSec: Int = getColumnIndexOrThrow(_stmt,
            "recordingTimeInSec")
        val _columnIndexOfName: Int = getColumnIndexOrThrow(_stmt, "name")
        val _columnIndexOfDescription: Int = getColumnIndexOrThrow(_stmt, "description")
        val _columnIndexOfActivity: Int = getColumnIndexOrThrow(_stmt, "mainActivity")
        val _columnIndexOfCreateDate: Int = getColumnIndexOrThrow(_stmt, "createDate")
        val _columnIndexOfDistanceInMeters: Int = getColumnIndexOrThrow(_stmt, "distance")
        val _columnIndexOfTotalDurationInSec: Int = getColumnIndexOrThrow(_stmt,
            "totalDurationInSec")
        val _columnIndexOfRecordingDurationInSec: Int = getColumnIndexOrThrow(_stmt,
            "recordingDurationInSec")
        val _result: RecordedTripDb?
        if (_stmt.step()) {
          val _tmpId: Int
          _tmpId = _stmt.getLong(_columnIndexOfId).toInt()
          val _tmpIsRecording: Boolean
          val _tmp: Int
          _tmp = _stmt.getLong(_columnIndexOfIsRecording).toInt()
          _tmpIsRecording = _tmp != 0
          val _tmpLocalOnly: Boolean
          val _tmp_1: Int
          _tmp_1 = _stmt.getLong(_columnIndexOfLocalOnly).toInt()
          _tmpLocalOnly = _tmp_1 != 0
          val _tmpGalmeliaPLTripId: Int
          _tmpGalmeliaPLTripId = _stmt.getLong(_columnIndexOfGalmeliaPLTripId).toInt()
          val _tmpIsPublicOnGalmeliaPL: Boolean
          val _tmp_2: Int
          _tmp_2 = _stmt.getLong(_columnIndexOfIsPublicOnGalmeliaPL).toInt()
          _tmpIsPublicOnGalmeliaPL = _tmp_2 != 0
          val _tmpRecordingTimeInSec: Int
          _tmpRecordingTimeInSec = _stmt.getLong(_columnIndexOfRecordingTimeInSec).toInt()
          val _tmpName: String
          _tmpName = _stmt.getText(_columnIndexOfName)
          val _tmpDescription: String
          _tmpDescription = _stmt.getText(_columnIndexOfDescription)
          val _tmpActivity: Int
          _tmpActivity = _stmt.getLong(_columnIndexOfActivity).toInt()
          val _tmpCreateDate: String
          _tmpCreateDate = _stmt.getText(_columnIndexOfCreateDate)
          val _tmpDistanceInMeters: Double
          _tmpDistanceInMeters = _stmt.getDouble(_columnIndexOfDistanceInMeters)
          val _tmpTotalDurationInSec: Int
          _tmpTotalDurationInSec = _stmt.getLong(_columnIndexOfTotalDurationInSec).toInt()
          val _tmpRecordingDurationInSec: Int
          _tmpRecordingDurationInSec = _stmt.getLong(_columnIndexOfRecordingDurationInSec).toInt()
          _result =
              RecordedTripDb(_tmpId,_tmpIsRecording,_tmpLocalOnly,_tmpGalmeliaPLTripId,_tmpIsPublicOnGalmeliaPL,_tmpRecordingTimeInSec,_tmpName,_tmpDescription,_tmpActivity,_tmpCreateDate,_tmpDistanceInMeters,_tmpTotalDurationInSec,_tmpRecordingDurationInSec)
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
   * Reads one trip's POIs in read-only mode without a transaction (true, false), since a single
   * statement on a single table is involved.
   */
  public override suspend fun getUserPois(tripId: Int): List<RecordedPoiDb> {
    val _sql: String = "SELECT * FROM RecordedPoiDb WHERE tripId=?"
    return performSuspending(__db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        _stmt.bindLong(_argIndex, tripId.toLong())
        val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
        val _columnIndexOfName: Int = getColumnIndexOrThrow(_stmt, "name")
        val _columnIndexOfDescription: Int = getColumnIndexOrThrow(_stmt, "description")
        val _columnIndexOfPhotoPath: Int = getColumnIndexOrThrow(_stmt, "photoPath")
        val _columnIndexOfCategoryId: Int = getColumnIndexOrThrow(_stmt, "categoryId")
        val _columnIndexOfLatitude: Int = getColumnIndexOrThrow(_stmt, "latitude")
        val _columnIndexOfLongitude: Int = getColumnIndexOrThrow(_stmt, "longitude")
        val _columnIndexOfTripId: Int = getColumnIndexOrThrow(_stmt, "tripId")
        val _result: MutableList<RecordedPoiDb> = mutableListOf()
        while (_stmt.step()) {
          val _item: RecordedPoiDb
          val _tmpId: Int
          _tmpId = _stmt.getLong(_columnIndexOfId).toInt()
          val _tmpName: String
          _tmpName = _stmt.getText(_columnIndexOfName)
          val _tmpDescription: String
          _tmpDescription = _stmt.getText(_columnIndexOfDescription)
          val _tmpPhotoPath: String
          _tmpPhotoPath = _stmt.getText(_columnIndexOfPhotoPath)
          val _tmpCategoryId: Int
          _tmpCategoryId = _stmt.getLong(_columnIndexOfCategoryId).toInt()
          val _tmpLatitude: Double
          _tmpLatitude = _stmt.getDouble(_columnIndexOfLatitude)
          val _tmpLongitude: Double
          _tmpLongitude = _stmt.getDouble(_columnIndexOfLongitude)
          val _tmpTripId: Int
          _tmpTripId = _stmt.getLong(_columnIndexOfTripId).toInt()
          _item =
              RecordedPoiDb(_tmpId,_tmpName,_tmpDescription,_tmpPhotoPath,_tmpCategoryId,_tmpLatitude,_tmpLongitude,_tmpTripId)
          _result.add(_item)
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Returns every POI in the table regardless of trip; each item still carries its own tripId.
   */
  public override suspend fun getUserPois(): List<RecordedPoiDb> {
    val _sql: String = "SELECT * FROM RecordedPoiDb"
    return performSuspending(__db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
        val _columnIndexOfName: Int = getColumnIndexOrThrow(_stmt, "name")
        val _columnIndexOfDescription: Int = getColumnIndexOrThrow(_stmt, "description")
        val _columnIndexOfPhotoPath: Int = getColumnIndexOrThrow(_stmt, "photoPath")
        val _columnIndexOfCategoryId: Int = getColumnIndexOrThrow(_stmt, "categoryId")
        val _columnIndexOfLatitude: Int = getColumnIndexOrThrow(_stmt, "latitude")
        val _columnIndexOfLongitude: Int = getColumnIndexOrThrow(_stmt, "longitude")
        val _columnIndexOfTripId: Int = getColumnIndexOrThrow(_stmt, "tripId")
        val _result: MutableList<RecordedPoiDb> = mutableListOf()
        while (_stmt.step()) {
          val _item: RecordedPoiDb
          val _tmpId: Int
          _tmpId = _stmt.getLong(_columnIndexOfId).toInt()
          val _tmpName: String
          _tmpName = _stmt.getText(_columnIndexOfName)
          val _tmpDescription: String
          _tmpDescription = _stmt.getText(_columnIndexOfDescription)
          val _tmpPhotoPath: String
          _tmpPhotoPath = _stmt.getText(_columnIndexOfPhotoPath)
          val _tmpCategoryId: Int
          _tmpCategoryId = _stmt.getLong(_columnIndexOfCategoryId).toInt()
          val _tmpLatitude: Double
          _tmpLatitude = _stmt.getDouble(_columnIndexOfLatitude)
          val _tmpLongitude: Double
          _tmpLongitude = _stmt.getDouble(_columnIndexOfLongitude)
          val _tmpTripId: Int
          _tmpTripId = _stmt.getLong(_columnIndexOfTripId).toInt()
          _item =
              RecordedPoiDb(_tmpId,_tmpName,_tmpDescription,_tmpPhotoPath,_tmpCategoryId,_tmpLatitude,_tmpLongitude,_tmpTripId)
          _result.add(_item)
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Loads every track point of every trip at once, so the list grows with each stored point.
   */
  public override suspend fun getTrackPoints(): List<RecordedTrackPointDb> {
    val _sql: String = "SELECT * FROM RecordedTrackPointDb"
    return performSuspending(__db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
        val _columnIndexOfLatitude: Int = getColumnIndexOrThrow(_stmt, "latitude")
        val _columnIndexOfLongitude: Int = getColumnIndexOrThrow(_stmt, "longitude")
        val _columnIndexOfAltitude: Int = getColumnIndexOrThrow(_stmt, "altitude")
        val _columnIndexOfAccuracy: Int = getColumnIndexOrThrow(_stmt, "accuracy")
        val _columnIndexOfTimestampInMillis: Int = getColumnIndexOrThrow(_stmt, "timestampInMillis")
        val _columnIndexOfTripId: Int = getColumnIndexOrThrow(_stmt, "tripId")
        val _result: MutableList<RecordedTrackPointDb> = mutableListOf()
        while (_stmt.step()) {
          val _item: RecordedTrackPointDb
          val _tmpId: Int
          _tmpId = _stmt.getLong(_columnIndexOfId).toInt()
          val _tmpLatitude: Double
          _tmpLatitude = _stmt.getDouble(_columnIndexOfLatitude)
          val _tmpLongitude: Double
          _tmpLongitude = _stmt.getDouble(_columnIndexOfLongitude)
          val _tmpAltitude: Double
          _tmpAltitude = _stmt.getDouble(_columnIndexOfAltitude)
          val _tmpAccuracy: Double
          _tmpAccuracy = _stmt.getDouble(_columnIndexOfAccuracy)
          val _tmpTimestampInMillis: Long
          _tmpTimestampInMillis = _stmt.getLong(_columnIndexOfTimestampInMillis)
          val _tmpTripId: Int
          _tmpTripId = _stmt.getLong(_columnIndexOfTripId).toInt()
          _item =
              RecordedTrackPointDb(_tmpId,_tmpLatitude,_tmpLongitude,_tmpAltitude,_tmpAccuracy,_tmpTimestampInMillis,_tmpTripId)
          _result.add(_item)
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Track points of one trip in storage order, with no sorting by timestampInMillis.
   */
  public override suspend fun getTrackPoints(tripId: Int): List<RecordedTrackPointDb> {
    val _sql: String = "SELECT * FROM RecordedTrackPointDb WHERE tripId=?"
    return performSuspending(__db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        _stmt.bindLong(_argIndex, tripId.toLong())
        val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
        val _columnIndexOfLatitude: Int = getColumnIndexOrThrow(_stmt, "latitude")
        val _columnIndexOfLongitude: Int = getColumnIndexOrThrow(_stmt, "longitude")
        val _columnIndexOfAltitude: Int = getColumnIndexOrThrow(_stmt, "altitude")
        val _columnIndexOfAccuracy: Int = getColumnIndexOrThrow(_stmt, "accuracy")
        val _columnIndexOfTimestampInMillis: Int = getColumnIndexOrThrow(_stmt, "timestampInMillis")
        val _columnIndexOfTripId: Int = getColumnIndexOrThrow(_stmt, "tripId")
        val _result: MutableList<RecordedTrackPointDb> = mutableListOf()
        while (_stmt.step()) {
          val _item: RecordedTrackPointDb
          val _tmpId: Int
          _tmpId = _stmt.getLong(_columnIndexOfId).toInt()
          val _tmpLatitude: Double
          _tmpLatitude = _stmt.getDouble(_columnIndexOfLatitude)
          val _tmpLongitude: Double
          _tmpLongitude = _stmt.getDouble(_columnIndexOfLongitude)
          val _tmpAltitude: Double
          _tmpAltitude = _stmt.getDouble(_columnIndexOfAltitude)
          val _tmpAccuracy: Double
          _tmpAccuracy = _stmt.getDouble(_columnIndexOfAccuracy)
          val _tmpTimestampInMillis: Long
          _tmpTimestampInMillis = _stmt.getLong(_columnIndexOfTimestampInMillis)
          val _tmpTripId: Int
          _tmpTripId = _stmt.getLong(_columnIndexOfTripId).toInt()
          _item =
              RecordedTrackPointDb(_tmpId,_tmpLatitude,_tmpLongitude,_tmpAltitude,_tmpAccuracy,_tmpTimestampInMillis,_tmpTripId)
          _result.add(_item)
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * No ORDER BY, so intervals come back in storage order rather than sorted by
   * startTimestampInMillis. A trip with no pauses yields an empty list.
   */
  public override suspend fun getPauseIntervals(tripId: Int): List<PauseIntervalDb> {
    val _sql: String = "SELECT * FROM PauseIntervalDb WHERE tripId=?"
    return performSuspending(__db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        _stmt.bindLong(_argIndex, tripId.toLong())
        val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
        val _columnIndexOfStartTimestampInMillis: Int = getColumnIndexOrThrow(_stmt,
            "startTimestampInMillis")
        val _columnIndexOfEndTimestampInMillis: Int = getColumnIndexOrThrow(_stmt,
            "endTimestampInMillis")
        val _columnIndexOfTripId: Int = getColumnIndexOrThrow(_stmt, "tripId")
        val _result: MutableList<PauseIntervalDb> = mutableListOf()
        while (_stmt.step()) {
          val _item: PauseIntervalDb
          val _tmpId: Int
          _tmpId = _stmt.getLong(_columnIndexOfId).toInt()
          val _tmpStartTimestampInMillis: Long
          _tmpStartTimestampInMillis = _stmt.getLong(_columnIndexOfStartTimestampInMillis)
          val _tmpEndTimestampInMillis: Long
          _tmpEndTimestampInMillis = _stmt.getLong(_columnIndexOfEndTimestampInMillis)
          val _tmpTripId: Int
          _tmpTripId = _stmt.getLong(_columnIndexOfTripId).toInt()
          _item =
              PauseIntervalDb(_tmpId,_tmpStartTimestampInMillis,_tmpEndTimestampInMillis,_tmpTripId)
          _result.add(_item)
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Deletes the trip row in a write transaction. step runs the DELETE once, and an id that matches
   * nothing deletes nothing without error. use closes the statement even if step throws.
   */
  public override suspend fun removeUserTrip(tripId: Int): Unit = performSuspending(__db, false, true) { _connection ->
    val _sql: String = "DELETE FROM RecordedTripDb WHERE id=?"
    _connection.prepare(_sql).use { _stmt ->
      var _argIndex: Int = 1
      _stmt.bindLong(_argIndex, tripId.toLong())
      _stmt.step()
    }
  }

  /**
   * Same pattern for a single POI, matched by its own id, not by trip.
   */
  public override suspend fun removeUserPoi(poiId: Int): Unit = performSuspending(__db, false, true) { _connection ->
    val _sql: String = "DELETE FROM RecordedPoiDb WHERE id=?"
    _connection.prepare(_sql).use { _stmt ->
      var _argIndex: Int = 1
      _stmt.bindLong(_argIndex, poiId.toLong())
      _stmt.step()
    }
  }

  /**
   * Removes one track point by its id. An unknown id leaves the table unchanged.
   */
  public override suspend fun removeTrackPoint(trackPointId: Int): Unit = performSuspending(__db, false, true) { _connection ->
    val _sql: String = "DELETE FROM RecordedTrackPointDb WHERE id=?"
    _connection.prepare(_sql).use { _stmt ->
      var _argIndex: Int = 1
      _stmt.bindLong(_argIndex, trackPointId.toLong())
      _stmt.step()
    }
  }

  /**
   * Fills each list in map with the POIs whose tripId equals that list's key, one bound parameter
   * per key. The lists are changed in place, so the caller's map holds the results when this
   * returns.
   */
  private fun fetchRecordedPois(_connection: SQLiteConnection, map: LongSparseArray<MutableList<RecordedPoiDb>>) {
    // An empty map needs no query, so none is run and the lists, of which there are none, stay as
    // they are.
    if (map.isEmpty()) {
      return
    }
    // More than 999 keys would need more than 999 bound parameters in one statement.
    // recursiveFetchLongSparseArray splits the map into batches and calls this method again for
    // each. For 2500 trips that gives batches of 999, 999 and 502, each running its own IN query
    // and adding rows into the original lists.
    if (map.size() > 999) {
      recursiveFetchLongSparseArray(map, true) { _tmpMap ->
        fetchRecordedPois(_connection, _tmpMap)
      }
      return
    }
    val _stringBuilder: StringBuilder = StringBuilder()
    _stringBuilder.append("SELECT `id`,`name`,`description`,`photoPath`,`categoryId`,`latitude`,`longitude`,`tripId` FROM `RecordedPoiDb` WHERE `tripId` IN (")
    val _inputSize: Int = map.size()
    // appendPlaceholders writes one ? per key, separated by commas, so three keys give IN (?,?,?).
    appendPlaceholders(_stringBuilder, _inputSize)
    _stringBuilder.append(")")
    val _sql: String = _stringBuilder.toString()
    val _stmt: SQLiteStatement = _connection.prepare(_sql)
    var _argIndex: Int = 1
    // Keys are bound in the map's own index order, filling placeholder positions 1 through n.
    for (_item: Int in 0 until map.size()) {
      val _item_1: Long = map.keyAt(_item)
      _stmt.bindLong(_argIndex, _item_1)
      _argIndex++
    }
    // The finally below closes the statement on every exit from this block, including the early
    // return.
    try {
      // A result of -1 means no tripId column was found. The method then returns with every list
      // left unchanged, which callers see as trips without POIs.
      val _itemKeyIndex: Int = getColumnIndex(_stmt, "tripId")
      if (_itemKeyIndex == -1) {
        return
      }
      // These fixed positions follow the column order of the SELECT written above, from 0 for id
      // to 7 for tripId. Reordering that column list requires changing these to match.
      val _columnIndexOfId: Int = 0
      val _columnIndexOfName: Int = 1
      val _columnIndexOfDescription: Int = 2
      val _columnIndexOfPhotoPath: Int = 3
      val _columnIndexOfCategoryId: Int = 4
      val _columnIndexOfLatitude: Int = 5
      val _columnIndexOfLongitude: Int = 6
      val _columnIndexOfTripId: Int = 7
      while (_stmt.step()) {
        val _tmpKey: Long = _stmt.getLong(_itemKeyIndex)
        // The IN clause already limits rows to the requested keys, so the null check only skips a
        // row whose tripId is absent from this map.
        val _tmpRelation: MutableList<RecordedPoiDb>? = map.get(_tmpKey)
        if (_tmpRelation != null) {
          val _item_2: RecordedPoiDb
          val _tmpId: Int
          _tmpId = _stmt.getLong(_columnIndexOfId).toInt()
          val _tmpName: String
          _tmpName = _stmt.getText(_columnIndexOfName)
          val _tmpDescription: String
          _tmpDescription = _stmt.getText(_columnIndexOfDescription)
          val _tmpPhotoPath: String
          _tmpPhotoPath = _stmt.getText(_columnIndexOfPhotoPath)
          val _tmpCategoryId: Int
          _tmpCategoryId = _stmt.getLong(_columnIndexOfCategoryId).toInt()
          val _tmpLatitude: Double
          _tmpLatitude = _stmt.getDouble(_columnIndexOfLatitude)
          val _tmpLongitude: Double
          _tmpLongitude = _stmt.getDouble(_columnIndexOfLongitude)
          val _tmpTripId: Int
          _tmpTripId = _stmt.getLong(_columnIndexOfTripId).toInt()
          _item_2 =
              RecordedPoiDb(_tmpId,_tmpName,_tmpDescription,_tmpPhotoPath,_tmpCategoryId,_tmpLatitude,_tmpLongitude,_tmpTripId)
          // Adds into the list held in the map, which is the same list the caller later attaches
          // to the trip, so nothing is returned.
          _tmpRelation.add(_item_2)
        }
      }
    } finally {
      _stmt.close()
    }
  }

  /**
   * Mirrors fetchRecordedPois for track points. An empty map returns at once, more than 999 keys
   * recurse in batches, and otherwise one IN query adds each point to the list keyed by its
   * tripId.
   */
  private fun fetchRecordedTrackPoints(_connection: SQLiteConnection,
      map: LongSparseArray<MutableList<RecordedTrackPointDb>>) {
    if (map.isEmpty()) {
      return
    }
    if (map.size() > 999) {
      recursiveFetchLongSparseArray(map, true) { _tmpMap ->
        fetchRecordedTrackPoints(_connection, _tmpMap)
      }
      return
    }
    val _stringBuilder: StringBuilder = StringBuilder()
    // There is no ORDER BY on timestampInMillis, so each trip's list holds points in the order
    // SQLite returns them.
    _stringBuilder.append("SELECT `id`,`latitude`,`longitude`,`altitude`,`accuracy`,`timestampInMillis`,`tripId` FROM `RecordedTrackPointDb` WHERE `tripId` IN (")
    val _inputSize: Int = map.size()
    appendPlaceholders(_stringBuilder, _inputSize)
    _stringBuilder.append(")")
    val _sql: String = _stringBuilder.toString()
    val _stmt: SQLiteStatement = _connection.prepare(_sql)
    var _argIndex: Int = 1
    for (_item: Int in 0 until map.size()) {
      val _item_1: Long = map.keyAt(_item)
      _stmt.bindLong(_argIndex, _item_1)
      _argIndex++
    }
    try {
      val _itemKeyIndex: Int = getColumnIndex(_stmt, "tripId")
      if (_itemKeyIndex == -1) {
        return
      }
      // Positions 0 to 6 follow the SELECT list above; tripId is last at 6, the same column the
      // key lookup found.
      val _columnIndexOfId: Int = 0
      val _columnIndexOfLatitude: Int = 1
      val _columnIndexOfLongitude: Int = 2
      val _columnIndexOfAltitude: Int = 3
      val _columnIndexOfAccuracy: Int = 4
      val _columnIndexOfTimestampInMillis: Int = 5
      val _columnIndexOfTripId: Int = 6
      while (_stmt.step()) {
        val _tmpKey: Long = _stmt.getLong(_itemKeyIndex)
        val _tmpRelation: MutableList<RecordedTrackPointDb>? = map.get(_tmpKey)
        if (_tmpRelation != null) {
          val _item_2: RecordedTrackPointDb
          val _tmpId: Int
          _tmpId = _stmt.getLong(_columnIndexOfId).toInt()
          val _tmpLatitude: Double
          _tmpLatitude = _stmt.getDouble(_columnIndexOfLatitude)
          val _tmpLongitude: Double
          _tmpLongitude = _stmt.getDouble(_columnIndexOfLongitude)
          val _tmpAltitude: Double
          _tmpAltitude = _stmt.getDouble(_columnIndexOfAltitude)
          val _tmpAccuracy: Double
          _tmpAccuracy = _stmt.getDouble(_columnIndexOfAccuracy)
          val _tmpTimestampInMillis: Long
          _tmpTimestampInMillis = _stmt.getLong(_columnIndexOfTimestampInMillis)
          val _tmpTripId: Int
          _tmpTripId = _stmt.getLong(_columnIndexOfTripId).toInt()
          _item_2 =
              RecordedTrackPointDb(_tmpId,_tmpLatitude,_tmpLongitude,_tmpAltitude,_tmpAccuracy,_tmpTimestampInMillis,_tmpTripId)
          _tmpRelation.add(_item_2)
        }
      }
    } finally {
      _stmt.close()
    }
  }

  /**
   * Lists no type converters. Every column this class reads or writes maps directly to a Long,
   * Double or text value.
   */
  public companion object {
    public fun getRequiredConverters(): List<KClass<*>> = emptyList()
  }
}
