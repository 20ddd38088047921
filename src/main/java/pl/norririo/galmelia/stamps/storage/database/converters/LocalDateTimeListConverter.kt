/*
 * Packs a list of LocalDateTime into one text column joined by '|' and splits it back; ISO time
 * text never contains '|', so non-empty lists round-trip intact.
 */
package pl.norririo.galmelia.stamps.storage.database.converters

import androidx.room.TypeConverter
import kotlinx.datetime.LocalDateTime

class LocalDateTimeListConverter {
    @TypeConverter
    fun toLocalDateTimeList(string: String): List<LocalDateTime>{
        return string.split("|").map {
            LocalDateTime.parse(it)
        }
    }

    @TypeConverter
    fun toString(localDateTimeList: List<LocalDateTime>): String{
        return localDateTimeList.map { it.toString() }.joinToString(separator = "|")
    }
}
