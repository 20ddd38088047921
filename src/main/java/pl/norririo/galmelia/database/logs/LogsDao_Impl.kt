package pl.norririo.galmelia.database.logs

import androidx.room.RoomDatabase
import kotlin.reflect.KClass

/** Room implementation of [LogsDao], bound to the database that creates it. */
public class LogsDao_Impl(
  private val __db: RoomDatabase,
) : LogsDao {
  public companion object {
    public fun getRequiredConverters(): List<KClass<*>> = emptyList()
  }
}
