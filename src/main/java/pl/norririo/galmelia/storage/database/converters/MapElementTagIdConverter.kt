/*
 * Lets Room store a MapElementTagId as text, wrapping the stored string unchanged when reading.
 */
package pl.norririo.galmelia.storage.database.converters

import androidx.room.TypeConverter
import pl.norririo.galmelia.tag.MapElementTagId

class MapElementTagIdConverter {
    @TypeConverter
    fun toMapElementTagId(stringValue: String): MapElementTagId {
        return MapElementTagId(stringValue)
    }

    /**
     * The column holds whatever the id's toString() returns.
     */
    @TypeConverter
    fun toString(id: MapElementTagId): String {
        return id.toString()
    }
}
