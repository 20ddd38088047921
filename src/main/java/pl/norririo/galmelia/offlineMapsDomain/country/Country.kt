/*
 * Country code and name; the flag photo appends the flag value to a fixed URL.
 */
package pl.norririo.galmelia.offlineMapsDomain.country

import pl.norririo.library.presentationUtils.photo.Photo

data class Country(
    val code: String,
    val name: String,
    private val flag: String,
) {

    val flagPhoto: Photo get() = Photo.Url("https://www.trailmaps.example/$flag")
}
