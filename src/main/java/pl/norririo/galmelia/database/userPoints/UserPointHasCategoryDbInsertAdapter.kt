/*
 * Binds a point-to-category link row for Room's insert helpers, with placeholders in the order
 * uuid, then userPointCategoryId.
 */
package pl.norririo.galmelia.database.userPoints

import androidx.room.EntityInsertAdapter
import androidx.sqlite.SQLiteStatement
import pl.norririo.galmelia.database.userPoints.model.UserPointHasCategoryDb

internal class UserPointHasCategoryDbInsertAdapter :
    EntityInsertAdapter<UserPointHasCategoryDb>() {
  /**
   * OR REPLACE means inserting a pair that already exists overwrites it instead of failing, since
   * the pair is the primary key.
   */
  protected override fun createQuery(): String =
      "INSERT OR REPLACE INTO `UserPointHasCategoryDb` (`uuid`,`userPointCategoryId`) VALUES (?,?)"

  protected override fun bind(statement: SQLiteStatement, entity: UserPointHasCategoryDb) {
    statement.bindText(1, entity.uuid)
    statement.bindLong(2, entity.userPointCategoryId)
  }
}
