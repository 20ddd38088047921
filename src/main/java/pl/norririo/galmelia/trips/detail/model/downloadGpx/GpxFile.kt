package pl.norririo.galmelia.trips.detail.model.downloadGpx

import android.content.Context
import android.os.Build
import kotlinx.coroutines.withContext
import pl.norririo.coroutinedispatchers.DispatcherProvider
import pl.norririo.library.androidUtilsLibrary.download.AndroidDownloadsDirectory
import pl.norririo.library.androidUtilsLibrary.download.LegacyDownloadDirectory

/**
 * A route's GPX text saved as "name.gpx" in the public Downloads folder (by
 * the planned route's download button); a failed write throws.
 */
class GpxFile(private val name: String, private val content: String) {
    suspend fun saveInDownloads(context: Context) = withContext(DispatcherProvider.IO) {
        val directory = if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) LegacyDownloadDirectory()
        else AndroidDownloadsDirectory(context)
        check(directory.addFile("$name.gpx", "application/gpx+xml", content.byteInputStream(), "")) { "GPX not saved" }
    }
}
