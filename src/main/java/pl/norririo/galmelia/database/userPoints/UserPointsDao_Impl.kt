/*
 * Implements the user point DAO on a RoomDatabase. Inserts go through the two insert adapters,
 * which are created once in init and reused. Deletes prepare a one-parameter statement by hand.
 * Every method runs inside performSuspending as a writable transaction on the connection it
 * supplies, so each call commits or rolls back on its own.
 */
package pl.norririo.galmelia.database.userPoints

import androidx.room.EntityInsertAdapter
import androidx.room.RoomDatabase
import androidx.room.util.performSuspending
import androidx.sqlite.SQLiteStatement
import kotlin.reflect.KClass
import pl.norririo.galmelia.database.userPoints.model.UserPointDb
import pl.norririo.galmelia.database.userPoints.model.UserPointHasCategoryDb

@Suppress("UNCHECKED_CAST")
public class UserPointsDao_Impl(
  __db: RoomDatabase,
) : UserPointsDao {
  private val __db: RoomDatabase

  private val __insertAdapterOfUserPointDb: EntityInsertAdapter<UserPointDb>

  private val __insertAdapterOfUserPointHasCategoryDb: EntityInsertAdapter<UserPointHasCategoryDb>
  init {
    this.__db = __db
    this.__insertAdapterOfUserPointDb = UserPointDbInsertAdapter()
    this.__insertAdapterOfUserPointHasCategoryDb = UserPointHasCategoryDbInsertAdapter()
  }

  /**
   * Returns the SQLite row id of the inserted or replaced row. When point.id was 0, this is the
   * newly generated key.
   */
  public override suspend fun addUserPoint(point: UserPointDb): Long = performSuspending(__db, false,
      true) { _connection ->
    val _result: Long = __insertAdapterOfUserPointDb.insertAndReturnId(_connection, point)
    _result
  }

  public override suspend fun addUserPointHasCategory(userPointHasCategoryDb: UserPointHasCategoryDb): Long = performSuspending(__db,
      false, true) { _connection ->
    val _result: Long =
        __insertAdapterOfUserPointHasCategoryDb.insertAndReturnId(_connection, userPointHasCategoryDb)
    _result
  }

  /**
   * Deletes every point row whose uuid matches. If no row matches, the statement simply changes
   * nothing.
   */
  public override suspend fun removeUserPoint(uuid: String) {
    val _cmd: String = "DELETE FROM UserPointDb WHERE uuid=?"
    return performSuspending(__db, false, true) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_cmd)
      try {
        var _argIndex: Int = 1
        _stmt.bindText(_argIndex, uuid)
        _stmt.step()
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Removes all category links of one point at once, in a transaction separate from
   * removeUserPoint.
   */
  public override suspend fun removeUserPointCategoryConnection(uuid: String) {
    val _cmd: String = "DELETE FROM UserPointHasCategoryDb WHERE uuid=?"
    return performSuspending(__db, false, true) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_cmd)
      try {
        var _argIndex: Int = 1
        _stmt.bindText(_argIndex, uuid)
        _stmt.step()
      } finally {
        _stmt.close()
      }
    }
  }

  public companion object {
    public val requiredConverters: List<KClass<*>>
      get() = emptyList()
  }
}
