/*
 * Stores a Photo.Url as its plain url string and wraps that string back into Photo.Url when Room
 * reads it.
 */
package pl.norririo.galmelia.storage.database.converters

import androidx.room.TypeConverter
import pl.norririo.library.presentationUtils.photo.Photo

class PhotoConverter {

    @TypeConverter
    fun toColor(stringValue: String): Photo.Url {
        return Photo.Url(stringValue)
    }

    @TypeConverter
    fun toString(photo: Photo.Url): String {
        return photo.url
    }

}
