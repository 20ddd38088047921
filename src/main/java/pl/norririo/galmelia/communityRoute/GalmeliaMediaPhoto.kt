/*
 * Holds a photo URL and can build one from a numeric media id, grouping photos into folders by the
 * id divided by 1000. It serializes as a bare string through ThumbUrlSerializer.
 */
package pl.norririo.galmelia.communityRoute

import kotlinx.serialization.Serializable
import pl.norririo.library.presentationUtils.photo.Photo

@Serializable(with = ThumbUrlSerializer::class)
class GalmeliaMediaPhoto(
    val url: String,
) {

    val photo: Photo.Url
        get() = Photo.Url(url = url)

    companion object {
        // For id 123456, the path is /media/photo/123/123456/ followed by the size segment and
        // .jpg.
        fun generate(mediaId: Number, size: GalmeliaMediaPhotoSize = GalmeliaMediaPhotoSize.Medium): GalmeliaMediaPhoto? {
            return mediaId
                .let {
                    val id = it.toLong()
                    // An id of zero yields no photo, and fractional ids are truncated by toLong
                    // first.
                    if (id == 0L) null else id
                }?.let { id ->
                    GalmeliaMediaPhoto(
                        url = "https://www.photos.example/${"/media/photo/${id / 1000}/$id/${size.value}.jpg"}",
                    )
                }
        }
    }
}
