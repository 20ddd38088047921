/*
 * Binds one UserPointDb to an upsert into the UserPointDb table. Room's insert helpers call
 * createQuery for the SQL and bind to fill its twelve placeholders. The bind indices must follow
 * the column list order exactly, or values land in the wrong columns.
 */
package pl.norririo.galmelia.database.userPoints

import androidx.room.EntityInsertAdapter
import androidx.sqlite.SQLiteStatement
import pl.norririo.galmelia.database.userPoints.model.UserPointDb

internal class UserPointDbInsertAdapter : EntityInsertAdapter<UserPointDb>() {
  /**
   * nullif(?, 0) turns an id of 0 into NULL, so SQLite assigns a new row key. Any other id
   * replaces the row that already has that key.
   */
  protected override fun createQuery(): String =
      "INSERT OR REPLACE INTO `UserPointDb` (`id`,`uuid`,`userPointId`,`latitude`,`longitude`,`name`,`description`,`poiCategoryId`,`thumbPhotoPath`,`photoPath`,`addDateMillis`,`updateDateMillis`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?)"

  protected override fun bind(statement: SQLiteStatement, entity: UserPointDb) {
    statement.bindLong(1, entity.id.toLong())
    statement.bindText(2, entity.uuid)
    statement.bindLong(3, entity.userPointId.toLong())
    statement.bindDouble(4, entity.latitude)
    statement.bindDouble(5, entity.longitude)
    statement.bindText(6, entity.name)
    statement.bindText(7, entity.description)
    statement.bindLong(8, entity.poiCategoryId.toLong())
    statement.bindText(9, entity.thumbPhotoPath)
    statement.bindText(10, entity.photoPath)
    statement.bindLong(11, entity.addDateMillis)
    statement.bindLong(12, entity.updateDateMillis)
  }
}
