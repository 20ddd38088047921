/*
 * Describes a map publisher whose optional logo path is turned into a photo URL on demand.
 */
package pl.norririo.galmelia.offlineMapsDomain.publisher

import pl.norririo.library.presentationUtils.photo.Photo

data class Publisher(
    val id: Long,
    val name: String,
    private val logo: String?
) {
    /**
     * Null when there is no logo; rebuilt on each read.
     */
    val logoPhoto: Photo?
        get() = logo?.let { (Photo.Url("https://www.trailmaps.example/$it")) }
}
