package pl.norririo.galmelia.trips.detail.photos

import android.content.Context
import java.io.File
import java.net.URL
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/** Downloads a photo into the app's cache (a temporary file, which the photo export names .jpg). */
class OnlinePhotoLoader(private val context: Context) : PhotoLoader {
    override suspend fun loadPhoto(url: String): File? = withContext(Dispatchers.IO) {
        runCatching {
            File.createTempFile("photo", null, context.cacheDir).also { file ->
                URL(url).openStream().use { input -> file.outputStream().use { input.copyTo(it) } }
            }
        }.getOrNull()
    }
}
