/*
 * Stores a whole list of PointPhotoDTO as one JSON array string, using the shared
 * Serialization.commonJson setup in both directions.
 */
package pl.norririo.galmelia.storage.database.converters

import androidx.room.TypeConverter
import kotlinx.serialization.builtins.ListSerializer

import pl.norririo.library.kotlinUtils.serialization.Serialization
import pl.norririo.galmelia.point.PointPhotoDTO

class PointPhotoListConverter {

    @TypeConverter
    fun toPointPhotos(stringValue: String): List<PointPhotoDTO> {
        // Decoding throws if the stored text is not a JSON array matching PointPhotoDTO; an empty
        // list is written as [] and reads back empty.
        return Serialization.commonJson.decodeFromString(
            deserializer = ListSerializer(PointPhotoDTO.serializer()),
            string = stringValue,
        )
    }

    @TypeConverter
    fun toString(photos: List<PointPhotoDTO>): String {
        return Serialization.commonJson.encodeToString(
            serializer = ListSerializer(PointPhotoDTO.serializer()),
            value = photos,
        )
    }
}
