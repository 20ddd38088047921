/*
 * Turns a waypoint JSON object from Moshi into a UserPointApi. fromJson walks the keys in any
 * order and holds each value in a local variable with a default. It hands the nested photo object
 * to readNullablePhotos and the tags array to readTags, which reuses the category adapter for each
 * element. Once the object is closed it builds the result, making a position only when both
 * latitude and longitude arrived.
 */
package pl.norririo.galmelia.wayPointsRepository.wayPoints.repository

import com.squareup.moshi.FromJson
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.ToJson

import kotlin.time.Duration

import pl.norririo.library.latLngAlt.LatLngAlt
import pl.norririo.library.presentationUtils.photo.Photo
import pl.norririo.galmelia.core.extensions.nextDoubleOrNull
import pl.norririo.galmelia.core.extensions.nextStringDate
import pl.norririo.galmelia.core.extensions.nextStringOrNull
import pl.norririo.galmelia.coreAndroid.poiCategory.UserPoiCategory
import pl.norririo.galmelia.wayPointsRepository.wayPoints.category.UserPointCategoryJsonAdapter
import pl.norririo.galmelia.wayPointsRepository.wayPoints.model.UserPointCategory
import pl.norririo.galmelia.wayPointsRepository.wayPoints.model.UserPointId

internal object UserPointJsonAdapter {

    @FromJson
    fun fromJson(jsonReader: JsonReader): pl.norririo.galmelia.wayPointsRepository.wayPoints.model.UserPointApi {
        // A missing key keeps its default: id 0, empty name and description, ATTRACTION as the
        // main category, no tags, and null coordinates, photos and dates.
        var id = 0
        var name = ""
        var description = ""
        var mainTagId: UserPoiCategory = UserPoiCategory.ATTRACTION
        var tags: List<UserPointCategory> = emptyList()
        var latitude: Double? = null
        var longitude: Double? = null
        var altitude: Double? = null
        var thumbPhoto: Photo? = null
        var photo: Photo? = null
        var addDate: Duration? = null
        var editDate: Duration? = null

        jsonReader.beginObject()
        while (jsonReader.hasNext()) {
            // Ids are read as longs and narrowed with toInt. A main category id that findById does
            // not know falls back to ATTRACTION, and unlisted keys are skipped whole.
            when (jsonReader.nextName()) {
                "id" -> id = jsonReader.nextLong().toInt()
                "name" -> name = jsonReader.nextString()
                "description" -> description = jsonReader.nextStringOrNull().orEmpty()
                "add_date" -> addDate = jsonReader.nextStringDate()
                "update_date" -> editDate = jsonReader.nextStringDate()
                "latitude" -> latitude = jsonReader.nextDoubleOrNull()
                "longitude" -> longitude = jsonReader.nextDoubleOrNull()
                "elevation" -> altitude = jsonReader.nextDoubleOrNull()
                "main_waypoint_category_id" -> mainTagId = UserPoiCategory.findById(jsonReader.nextLong().toInt())
                    ?: UserPoiCategory.ATTRACTION

                "photo" -> {
                    // The helper returns the thumbnail first and the full photo second, which
                    // matches this destructuring order.
                    val (thumb: Photo.Url?, photoItem: Photo.Url?) = readNullablePhotos(jsonReader)
                    thumbPhoto = thumb
                    photo = photoItem
                }

                "tags" -> tags = readTags(jsonReader)
                else -> jsonReader.skipValue()
            }
        }
        jsonReader.endObject()

        // For example, latitude 50.0 and longitude 19.9 with no elevation give a two-part
        // LatLngAlt, while a missing longitude gives null whatever the altitude.
        val latLngAlt: LatLngAlt? = if (latitude != null && longitude != null) {
            val latLngAlt: LatLngAlt = if (altitude != null) {
                LatLngAlt.create(
                    lat = latitude,
                    lng = longitude,
                    alt = altitude
                )
            } else {
                LatLngAlt.create(lat = latitude, lng = longitude)
            }
            latLngAlt
        } else {
            null
        }

        return pl.norririo.galmelia.wayPointsRepository.wayPoints.model.UserPointApi(
            UserPointId(id),
            latLngAlt,
            name,
            description,
            mainTagId,
            thumbPhoto,
            photo,
            addDate,
            editDate,
            tags
        )
    }

    /**
     * Reads url and thumb_url as nullable strings, reads the id and discards it, and wraps each
     * non-null string in Photo.Url. The inner catch consumes the failed value and the remaining
     * name/value pairs, then closes the object.
     */
    private fun readNullablePhotos(reader: JsonReader): Pair<Photo.Url?, Photo.Url?> {
        var item: String? = null
        var thumb: String? = null
        // Set to true once the photo object has been fully consumed, whether by normal reading or
        // by the inner recovery.
        var ok = false
        try {
            reader.beginObject()
            ok = false
            try {
                while (reader.hasNext()) {
                    when (reader.nextName()) {
                        "id" -> reader.nextLong()
                        "url" -> item = reader.nextStringOrNull()
                        "thumb_url" -> thumb = reader.nextStringOrNull()
                        else -> reader.skipValue()
                    }
                }
                reader.endObject()
                ok = true
            } catch (e: JsonDataException) {
                // Drop the unreadable value and the rest of the object so the reader stays aligned.
                reader.skipValue()
                while (reader.hasNext()) {
                    reader.nextName()
                    reader.skipValue()
                }
                reader.endObject()
                ok = true
            }
        } catch (e: JsonDataException) {
            // This is reached when beginObject rejects the value, for example a JSON null photo,
            // so no key has been read yet.
            thumb = null
        }
        // If ok is still false, the value beginObject could not open remains in the reader and is
        // skipped here; both Photo.Url results then come back null.
        if (!ok) reader.skipValue()
        return thumb?.let { Photo.Url(it) } to item?.let { Photo.Url(it) }
    }

    /**
     * Each element goes to the category adapter, which consumes one object per call and so moves
     * the loop forward. An empty array gives an empty list.
     */
    private fun readTags(reader: JsonReader): List<UserPointCategory> {
        return buildList {
            reader.beginArray()
            while (reader.hasNext()) {
                UserPointCategoryJsonAdapter.fromJson(reader)
                    ?.let(::add)
            }
            reader.endArray()
        }
    }

    @ToJson
    fun toJson(userPoint: pl.norririo.galmelia.wayPointsRepository.wayPoints.model.UserPointApi): String {
        throw IllegalStateException()
    }
}
