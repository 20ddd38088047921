package pl.norririo.galmelia.trips.detail.photos

import java.io.File

/** Gets a photo from the network into a file on the phone; null when it cannot. */
interface PhotoLoader {
    suspend fun loadPhoto(url: String): File?
}
