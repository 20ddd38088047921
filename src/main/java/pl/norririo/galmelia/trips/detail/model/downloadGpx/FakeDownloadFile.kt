/*
 * Copies a stream into the downloads area on the IO dispatcher, then shows a notification on the
 * main dispatcher only if the write succeeded and one was requested.
 */
package pl.norririo.galmelia.trips.detail.model.downloadGpx

import android.content.Context
import android.os.Build
import kotlinx.coroutines.withContext
import pl.norririo.coroutinedispatchers.DispatcherProvider
import pl.norririo.library.androidUtilsLibrary.download.AndroidDownloadsDirectory
import pl.norririo.library.androidUtilsLibrary.download.DownloadsDirectory
import pl.norririo.library.androidUtilsLibrary.download.LegacyDownloadDirectory
import pl.norririo.galmelia.trips.detail.model.downloadGpx.notification.OpenDownloadsNotification
import java.io.InputStream

internal class FakeDownloadFile(private val context: Context, private val notification: OpenDownloadsNotification) {
    suspend fun fakeDownload(name: String, mime: String, inputStream: InputStream, directory: String, showNotification: Boolean): Boolean {
        val wasCompleted = withContext(DispatcherProvider.IO) {
            // Devices below API level Q get the legacy directory and Q or newer get the
            // context-based one.
            val downloadsDirectory: DownloadsDirectory =
                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) LegacyDownloadDirectory()
                else AndroidDownloadsDirectory(context)
            downloadsDirectory.addFile(name, mime, inputStream, directory)
        }
        // A failed write skips the notification even when showNotification is true.
        if (wasCompleted && showNotification) withContext(DispatcherProvider.Main) {
                notification.create(name)
            }
        // The result reflects only the write, not whether a notification was shown.
        return wasCompleted
    }
}
