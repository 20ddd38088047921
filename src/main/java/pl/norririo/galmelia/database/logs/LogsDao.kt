package pl.norririo.galmelia.database.logs

import androidx.room.Dao

/** DAO over the LogDb table. */
@Dao
interface LogsDao
