/*
 * Binds a TrackPointDb to one INSERT OR REPLACE statement, with one placeholder per column in the
 * query's order.
 */
package pl.norririo.galmelia.database.routes

import androidx.room.EntityInsertAdapter
import androidx.sqlite.SQLiteStatement
import pl.norririo.galmelia.database.routes.model.TrackPointDb

internal class TrackPointDbInsertAdapter : EntityInsertAdapter<TrackPointDb>() {
  /** Id 0 becomes NULL, so SQLite assigns a new row id; any other id replaces that row. */
  protected override fun createQuery(): String =
      "INSERT OR REPLACE INTO `TrackPointDb` (`id`,`latitude`,`longitude`,`elevation`,`time`,`tripId`) VALUES (nullif(?, 0),?,?,?,?,?)"

  protected override fun bind(statement: SQLiteStatement, entity: TrackPointDb) {
    // A new point's id 0 is bound as 0 here, and nullif in the query turns it into NULL.
    statement.bindLong(1, entity.id.toLong())
    statement.bindDouble(2, entity.latitude)
    statement.bindDouble(3, entity.longitude)
    statement.bindDouble(4, entity.elevation)
    statement.bindLong(5, entity.time.toLong())
    // tripId is the owning route's row id, which RoutesDao.addFullRoute sets.
    statement.bindLong(6, entity.tripId.toLong())
  }
}
