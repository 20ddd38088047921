package pl.norririo.galmelia.database.routes

import androidx.room.EntityInsertAdapter
import androidx.sqlite.SQLiteStatement
import pl.norririo.galmelia.database.routes.model.RouteDb

internal class RouteDbInsertAdapter : EntityInsertAdapter<RouteDb>() {
  /**
   * Id 0 becomes NULL, so SQLite assigns a new row id; any other id replaces that row.
   */
  protected override fun createQuery(): String =
      "INSERT OR REPLACE INTO `RouteDb` (`id`,`trackId`,`recordedRouteId`,`activity_id`,`name`,`slug`,`description`,`rating`,`score`,`recommended`,`isOfficialRoute`,`thumbId`,`country`,`province`,`city`,`isPublic`,`distance`,`durationInSec`,`level`,`userId`,`userName`,`userLogin`,`addDateTimestampSec`,`modificationDateTimestampSec`,`latitude`,`longitude`,`speedAvg`,`elevationDelta`,`elevationUp`,`elevationDown`,`startTimestampInSec`,`routeType`,`thumbPath`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)"

  protected override fun bind(statement: SQLiteStatement, entity: RouteDb) {
    statement.bindLong(1, entity.id.toLong())
    statement.bindLong(2, entity.trackId.toLong())
    statement.bindLong(3, entity.recordedRouteId.toLong())
    statement.bindLong(4, entity.activityId.toLong())
    statement.bindText(5, entity.name)
    statement.bindText(6, entity.slug)
    statement.bindText(7, entity.description)
    statement.bindDouble(8, entity.rating)
    statement.bindDouble(9, entity.score)
    statement.bindLong(10, if (entity.recommended) 1L else 0L)
    statement.bindLong(11, if (entity.isOfficialRoute) 1L else 0L)
    statement.bindLong(12, entity.thumbId.toLong())
    statement.bindText(13, entity.country)
    statement.bindText(14, entity.province)
    statement.bindText(15, entity.city)
    statement.bindLong(16, if (entity.isPublic) 1L else 0L)
    statement.bindDouble(17, entity.distance)
    statement.bindLong(18, entity.durationInSec.toLong())
    statement.bindLong(19, entity.level.toLong())
    statement.bindLong(20, entity.userId.toLong())
    val userName = entity.userName
    if (userName == null) statement.bindNull(21) else statement.bindText(21, userName)
    statement.bindText(22, entity.userLogin)
    statement.bindLong(23, entity.addDateTimestampSec)
    statement.bindLong(24, entity.modificationDateTimestampSec)
    statement.bindDouble(25, entity.latitude)
    statement.bindDouble(26, entity.longitude)
    statement.bindDouble(27, entity.speedAvg)
    statement.bindDouble(28, entity.elevationDelta)
    statement.bindDouble(29, entity.elevationUp)
    statement.bindDouble(30, entity.elevationDown)
    statement.bindLong(31, entity.startTimestampInSec)
    statement.bindLong(32, entity.routeType.toLong())
    statement.bindText(33, entity.thumbPath)
  }
}
