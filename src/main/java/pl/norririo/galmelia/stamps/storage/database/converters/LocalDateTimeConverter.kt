/*
 * Stores a LocalDateTime as its toString text and reads it back with LocalDateTime.parse, which
 * throws on malformed text.
 */
package pl.norririo.galmelia.stamps.storage.database.converters

import androidx.room.TypeConverter
import kotlinx.datetime.LocalDateTime

class LocalDateTimeConverter {
    @TypeConverter
    fun toLocalDateTimeList(string: String): LocalDateTime{
        return LocalDateTime.parse(string)
    }

    @TypeConverter
    fun toString(localDateTime: LocalDateTime): String{
        return localDateTime.toString()
    }
}
