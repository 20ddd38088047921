/*
 * Turns pages of the recorded and saved route searches into RouteDb lists. Each
 * LimitOffsetDataSource subclass runs its query one page at a time and passes the stepped
 * statement to convertRows. Both subclasses hand that statement to the same private reader, so
 * both searches must select the same RouteDb columns. The reader finds every column index by name
 * once, then reads each row into a RouteDb. Integer flag columns become booleans, and userName is
 * the only column read as nullable.
 */
package pl.norririo.galmelia.database.routes

import androidx.room.RoomDatabase
import androidx.room.RoomSQLiteQuery
import androidx.room.paging.LimitOffsetDataSource
import androidx.room.util.getColumnIndexOrThrow
import androidx.sqlite.SQLiteStatement
import pl.norririo.galmelia.database.routes.model.RouteDb

/** Pages of the recorded-routes search in [RoutesDao_Impl.getRecordedRoutesDataSource]. */
internal class RecordedRoutesLimitOffsetDataSource(
  statement: RoomSQLiteQuery,
  db: RoomDatabase,
  tableNames: Array<String>,
) : LimitOffsetDataSource<RouteDb>(db, statement, false, true, *tableNames) {
  /**
   * Recorded-route pages use the shared reader, so a column missing from this query fails the
   * whole page.
   */
  protected override fun convertRows(statement: SQLiteStatement): List<RouteDb> = statement.readRouteDbRows()
}

/** Pages of the saved-routes search in [RoutesDao_Impl.getSavedRoutesDataSource]. */
internal class SavedRoutesLimitOffsetDataSource(
  statement: RoomSQLiteQuery,
  db: RoomDatabase,
  tableNames: Array<String>,
) : LimitOffsetDataSource<RouteDb>(db, statement, false, true, *tableNames) {
  /**
   * Uses the same reader as recorded routes, so a change to the row mapping affects both searches.
   */
  protected override fun convertRows(statement: SQLiteStatement): List<RouteDb> = statement.readRouteDbRows()
}

/** Reads every remaining row of a `SELECT * FROM RouteDb` statement, columns found by name. */
private fun SQLiteStatement.readRouteDbRows(): List<RouteDb> {
  // Throws when the statement has no such column, so a renamed column fails on the first page
  // instead of reading another column.
  fun col(name: String) = getColumnIndexOrThrow(this, name)
  // All indexes are looked up before the loop: once per page, not once per row.
  val id = col("id"); val trackId = col("trackId"); val recordedRouteId = col("recordedRouteId")
  val activityId = col("activity_id"); val name = col("name"); val slug = col("slug")
  val description = col("description"); val rating = col("rating"); val score = col("score")
  val recommended = col("recommended"); val isOfficialRoute = col("isOfficialRoute")
  val thumbId = col("thumbId"); val country = col("country"); val province = col("province")
  val city = col("city"); val isPublic = col("isPublic"); val distance = col("distance")
  val durationInSec = col("durationInSec"); val level = col("level"); val userId = col("userId")
  val userName = col("userName"); val userLogin = col("userLogin")
  // These local names are shorter than the columns: addDate reads addDateTimestampSec and
  // modificationDate reads modificationDateTimestampSec.
  val addDate = col("addDateTimestampSec"); val modificationDate = col("modificationDateTimestampSec")
  val latitude = col("latitude"); val longitude = col("longitude"); val speedAvg = col("speedAvg")
  val elevationDelta = col("elevationDelta"); val elevationUp = col("elevationUp")
  val elevationDown = col("elevationDown"); val startTimestamp = col("startTimestampInSec")
  val routeType = col("routeType"); val thumbPath = col("thumbPath")
  val result = mutableListOf<RouteDb>()
  // step() moves to the next row and returns false past the last one, so a page with no rows gives
  // an empty list.
  while (step()) {
    // Integer fields are read as Long and cut to Int, so only the low 32 bits are kept. Flags are
    // true for any nonzero value: 2 gives true and 0 gives false.
    result.add(
      RouteDb(
        id = getLong(id).toInt(),
        trackId = getLong(trackId).toInt(),
        recordedRouteId = getLong(recordedRouteId).toInt(),
        activityId = getLong(activityId).toInt(),
        name = getText(name),
        slug = getText(slug),
        description = getText(description),
        rating = getDouble(rating),
        score = getDouble(score),
        recommended = getLong(recommended).toInt() != 0,
        isOfficialRoute = getLong(isOfficialRoute).toInt() != 0,
        thumbId = getLong(thumbId).toInt(),
        country = getText(country),
        province = getText(province),
        city = getText(city),
        isPublic = getLong(isPublic).toInt() != 0,
        distance = getDouble(distance),
        durationInSec = getLong(durationInSec).toInt(),
        level = getLong(level).toInt(),
        userId = getLong(userId).toInt(),
        userName = if (isNull(userName)) null else getText(userName),
        userLogin = getText(userLogin),
        addDateTimestampSec = getLong(addDate),
        modificationDateTimestampSec = getLong(modificationDate),
        latitude = getDouble(latitude),
        longitude = getDouble(longitude),
        speedAvg = getDouble(speedAvg),
        elevationDelta = getDouble(elevationDelta),
        elevationUp = getDouble(elevationUp),
        elevationDown = getDouble(elevationDown),
        startTimestampInSec = getLong(startTimestamp),
        routeType = getLong(routeType).toInt(),
        thumbPath = getText(thumbPath),
      )
    )
  }
  return result
}
