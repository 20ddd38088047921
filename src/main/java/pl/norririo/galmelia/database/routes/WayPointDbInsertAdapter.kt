/*
 * Binds a WayPointDb to one INSERT OR REPLACE statement. Positions 1 to 10 follow the column list
 * in the query.
 */
package pl.norririo.galmelia.database.routes

import androidx.room.EntityInsertAdapter
import androidx.sqlite.SQLiteStatement
import pl.norririo.galmelia.database.routes.model.WayPointDb

internal class WayPointDbInsertAdapter : EntityInsertAdapter<WayPointDb>() {
  /** Id 0 becomes NULL, so SQLite assigns a new row id; any other id replaces that row. */
  protected override fun createQuery(): String =
      "INSERT OR REPLACE INTO `WayPointDb` (`id`,`wayPointId`,`latitude`,`longitude`,`name`,`description`,`categoryId`,`photoPath`,`localPhoto`,`tripId`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?)"

  protected override fun bind(statement: SQLiteStatement, entity: WayPointDb) {
    // nullif turns id 0 into NULL, which gives the point a new row id.
    statement.bindLong(1, entity.id.toLong())
    statement.bindLong(2, entity.wayPointId.toLong())
    statement.bindDouble(3, entity.latitude)
    statement.bindDouble(4, entity.longitude)
    statement.bindText(5, entity.name)
    statement.bindText(6, entity.description)
    statement.bindLong(7, entity.categoryId.toLong())
    statement.bindText(8, entity.photoPath)
    // The flag is stored as 1 or 0.
    statement.bindLong(9, if (entity.localPhoto) 1L else 0L)
    // tripId is the owning route's row id, which RoutesDao.addFullRoute sets.
    statement.bindLong(10, entity.tripId.toLong())
  }
}
