/*
 * Copies a stream into a subfolder of the public Downloads, through MediaStore from Android 10 or
 * by writing the file directly on older versions. Neither implementation closes inputStream; the
 * caller keeps it.
 */
package pl.norririo.library.androidUtilsLibrary.download

import android.content.ContentValues
import android.content.Context
import android.os.Build
import android.os.Environment
import android.provider.MediaStore
import androidx.annotation.RequiresApi
import java.io.File
import java.io.InputStream

/**
 * The public Downloads folder.
 */
interface DownloadsDirectory {
    /**
     * Copies inputStream into Downloads/directory/name.
     * @return true when the whole file was written
     */
    fun addFile(name: String, mime: String, inputStream: InputStream, directory: String): Boolean
}

/**
 * Android 10 and above: writes through MediaStore, no storage permission needed.
 */
@RequiresApi(Build.VERSION_CODES.Q)
class AndroidDownloadsDirectory(private val context: Context) : DownloadsDirectory {
    override fun addFile(name: String, mime: String, inputStream: InputStream, directory: String): Boolean {
        val resolver = context.contentResolver
        val values = ContentValues().apply {
            put(MediaStore.Downloads.DISPLAY_NAME, name)
            put(MediaStore.Downloads.MIME_TYPE, mime)
            put(MediaStore.Downloads.RELATIVE_PATH, "${Environment.DIRECTORY_DOWNLOADS}/$directory")
            // A pending entry stays hidden from other apps until the copy ends and the flag is
            // cleared.
            put(MediaStore.Downloads.IS_PENDING, 1)
        }
        // A failed insert returns false before anything is written.
        val uri = resolver.insert(MediaStore.Downloads.EXTERNAL_CONTENT_URI, values) ?: return false
        return try {
            resolver.openOutputStream(uri)?.use { output -> inputStream.copyTo(output) } ?: return false
            // Cleared so the update sets only IS_PENDING and touches no other column.
            values.clear()
            values.put(MediaStore.Downloads.IS_PENDING, 0)
            resolver.update(uri, values, null, null)
            true
        } catch (exception: Exception) {
            // An exception during the copy or the update removes the half-made entry, so no
            // partial file stays listed.
            resolver.delete(uri, null, null)
            false
        }
    }
}

/**
 * Below Android 10: writes the file straight into the public Downloads folder (needs the storage
 * permission).
 */
class LegacyDownloadDirectory : DownloadsDirectory {
    /**
     * Needed for getExternalStoragePublicDirectory, deprecated from Android 10.
     */
    @Suppress("DEPRECATION")
    override fun addFile(name: String, mime: String, inputStream: InputStream, directory: String): Boolean {
        return try {
            val folder = File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS), directory)
            // A missing folder that cannot be created gives false.
            if (!folder.exists() && !folder.mkdirs()) return false
            // An existing file of that name is overwritten.
            File(folder, name).outputStream().use { output -> inputStream.copyTo(output) }
            true
        } catch (exception: Exception) {
            false
        }
    }
}
