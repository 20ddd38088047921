/*
 * Lets Room store kotlinx-datetime Instant values as Long epoch milliseconds and read them back as
 * Instant.
 */
package coreDb.typeConverters

import androidx.room.TypeConverter
import kotlinx.datetime.Instant

internal class InstantConverter {

    @TypeConverter
    fun toInstant(longValue: Long): Instant =
        Instant.fromEpochMilliseconds(longValue)

    /**
     * Anything finer than a millisecond is dropped on write.
     */
    @TypeConverter
    fun toLong(instant: Instant): Long =
        instant.toEpochMilliseconds()
}
