/*
 * Stores a StampId as its toString text and rebuilds it by passing that text to the StampId
 * constructor.
 */
package pl.norririo.galmelia.stamps.storage.database.converters

import androidx.room.TypeConverter
import pl.norririo.galmelia.stamps.stamp.StampId

class StampIdConverter{
    @TypeConverter
    fun toStampId(stringValue: String): StampId{
        return StampId(stringValue)
    }

    @TypeConverter
    fun toString(id: StampId): String{
        return id.toString()
    }
}
