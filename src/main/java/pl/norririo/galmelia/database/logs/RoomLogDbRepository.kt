package pl.norririo.galmelia.database.logs

/** [LogDbRepository] over the Room [LogsDao]. */
class RoomLogDbRepository(private val logsDao: LogsDao) : LogDbRepository
