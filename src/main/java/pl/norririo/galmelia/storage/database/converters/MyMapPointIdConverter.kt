/*
 * Maps MyMapPointId to and from its text column for Room, wrapping the stored string as is when
 * reading.
 */
package pl.norririo.galmelia.storage.database.converters

import androidx.room.TypeConverter
import pl.norririo.galmelia.point.MyMapPointId

class MyMapPointIdConverter {

    @TypeConverter
    fun toMyMapPointId(stringValue: String): MyMapPointId {
        return MyMapPointId(stringValue)
    }

    @TypeConverter
    fun toString(id: MyMapPointId): String {
        return id.toString()
    }
}
