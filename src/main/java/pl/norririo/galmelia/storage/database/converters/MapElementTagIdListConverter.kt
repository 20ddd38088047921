/*
 * Packs a list of MapElementTagId into one comma-joined text column and splits it back for Room.
 */
package pl.norririo.galmelia.storage.database.converters

import androidx.room.TypeConverter
import pl.norririo.galmelia.tag.MapElementTagId

class MapElementTagIdListConverter {
    @TypeConverter
    fun toMapElementTagId(stringValue: String): List<MapElementTagId> {
        // Blank pieces are dropped, so an empty column yields an empty list and "a,,b" yields two
        // ids.
        return stringValue.split(',')
            .filter { it.isNotBlank() }
            .map { MapElementTagId(it) }
    }

    @TypeConverter
    fun toString(ids: List<MapElementTagId>): String {
        return ids.joinToString(separator = ",", transform = { it.asString() })
    }
}
