/*
 * Serializable pair of remote photo URLs: a large image and its thumbnail.
 */
package pl.norririo.galmelia.point

import kotlinx.serialization.Serializable

import pl.norririo.library.presentationUtils.photo.Photo

@Serializable
class PointPhotoDTO(
    val large: Photo.Url, val thumbnail: Photo.Url,
)
