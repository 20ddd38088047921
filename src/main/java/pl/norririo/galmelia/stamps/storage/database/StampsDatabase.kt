/*
 * Declares the Room database of the stamps file: three entity tables, the converters Room applies
 * to their non-primitive fields, and the two DAOs through which callers read and write them.
 */
package pl.norririo.galmelia.stamps.storage.database

import androidx.room.Database
import androidx.room.RoomDatabase
import androidx.room.TypeConverters
import pl.norririo.galmelia.stamps.storage.database.converters.LocalDateTimeConverter
import pl.norririo.galmelia.stamps.storage.database.converters.LocalDateTimeListConverter
import pl.norririo.galmelia.stamps.storage.database.converters.StampIdConverter
import pl.norririo.galmelia.stamps.storage.database.entities.ObtainedStampEntity
import pl.norririo.galmelia.stamps.storage.database.entities.StampToSendEntity
import pl.norririo.galmelia.stamps.storage.database.entities.StampsEntity

/**
 * The stamps file (galmelia_stamps.db): the stamp groups, the obtained stamps and the stamps
 * waiting to be sent. Version 4 added StampToSendEntity.
 */
@Database(
    entities = [StampsEntity::class, ObtainedStampEntity::class, StampToSendEntity::class],
    version = 4,
)
/**
 * These converters turn StampId and LocalDateTime values into column values for the entities and
 * DAOs of this database.
 */
@TypeConverters(StampIdConverter::class, LocalDateTimeConverter::class, LocalDateTimeListConverter::class)
abstract class StampsDatabase : RoomDatabase() {
    abstract val dao: StampsDao
    abstract val stampToSendDao: StampsToSendDao
}
