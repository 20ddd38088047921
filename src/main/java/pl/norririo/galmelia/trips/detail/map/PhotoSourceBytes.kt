/*
 * Reads a photo source's bytes on the IO dispatcher. In-memory data is returned as it is, while a
 * file path, URL or drawable name is read in full. Any failure to resolve or read the source gives
 * null instead of throwing.
 */
package pl.norririo.galmelia.trips.detail.map

import android.content.Context
import java.io.File
import java.net.URL
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import pl.norririo.library.presentationUtils.photo.Photo
import pl.norririo.library.presentationUtils.photo.PhotoSource

/** The bytes of a shown picture (its caller keeps them to restore a place). */
suspend fun PhotoSource.toByteArray(context: Context): ByteArray? = withContext(Dispatchers.IO) {
    // this@toByteArray is needed because inside withContext a plain this is the coroutine scope.
    when (this@toByteArray) {
        is PhotoSource.Data -> byteArray
        is PhotoSource.Reference -> runCatching {
            when (val photo = photo) {
                is Photo.File -> File(photo.path).readBytes()
                is Photo.Url -> URL(photo.url).readBytes()
                is Photo.Resource -> context.resources.getIdentifier(photo.name, "drawable", context.packageName)
                    .let { id -> context.resources.openRawResource(id).use { it.readBytes() } }
            }
        }.getOrNull()
    }
}
