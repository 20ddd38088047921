/*
 * Loads a route from a KMZ archive whose URI is stored in a Bundle. getByBundle opens the content
 * stream and unzips the first KML entry to a cache file. It reads that file with KmlReader,
 * flattens the result into one trace and deletes the cache file. It then passes the points, with a
 * name derived from the URI, to KmlToRouteConverter. Lookup by id or slug is not supported, and
 * both throw IllegalStateException through error().
 */
package pl.norririo.galmelia.trips.detail.detailDescriptionProvider

import android.content.Context
import android.database.Cursor
import android.net.Uri
import android.os.Bundle
import android.provider.OpenableColumns
import java.io.File
import java.io.FileInputStream
import java.io.FileOutputStream
import java.util.zip.ZipInputStream
import org.koin.core.component.KoinComponent
import pl.norririo.library.androidUtilsLibrary.files.KmlReader
import pl.norririo.galmelia.coreAndroid.extensions.uri
import pl.norririo.galmelia.tripsCommon.detail.RouteDetailDescription
import pl.norririo.galmelia.tripsCommon.detail.RouteDetailDescriptionProvider

class KmzRouteDetailProvider : RouteDetailDescriptionProvider, KoinComponent {
    override suspend fun getById(
        id: Int
    ): RouteDetailDescription {
        error("You cannot load kml file by id")
    }

    override suspend fun getBySlug(
        slug: String
    ): RouteDetailDescription {
        error("You cannot load kml file by slug")
    }

    override suspend fun getByBundle(
        context: Context,
        bundle: Bundle
    ): RouteDetailDescription {
        // A bundle without a URI fails here with a NullPointerException before any stream is
        // opened.
        val fileUri = bundle.uri!!
        val inputStream = context.contentResolver.openInputStream(fileUri)
        val inZip = ZipInputStream(inputStream)

        // The cache file is fully written before it is reopened for reading, and unzipFileToCache
        // closes the zip stream in its finally block.
        val file = unzipFileToCache(context, inZip)
        val fileInputStream = FileInputStream(file)
        val kmlName = createKmlName(context, fileUri)
        // read() returns a nested list, and flatten joins the inner lists in order into one trace.
        // The use block closes the file stream even if parsing throws.
        val points = fileInputStream.use { KmlReader(it).read().flatten() }
        // The cache copy is removed once its points are in memory.
        file.delete()
        inZip.close()
        inputStream?.close()

        return KmlToRouteConverter(kmlName, points).convert()
    }

    /**
     * Prefers the provider's display name, cut at the first dot, so "trail.v2.kmz" gives "trail".
     * When the query returns no cursor, it falls back to the last path segment with ".kmz" removed
     * and then keeps the part after the last '/', so "maps/trail.kmz" gives "trail".
     */
    private fun createKmlName(context: Context, uri: Uri): String {
        val cursor: Cursor? = context.contentResolver.query(uri, null, null, null, null)
        val nameIndex = cursor?.getColumnIndex(OpenableColumns.DISPLAY_NAME)
        val name = if (nameIndex != null) {
            cursor.moveToFirst()
            cursor.getString(nameIndex).split(".").first()
        } else {
            val nameFromPath = uri.lastPathSegment?.replace(".kmz", "") ?: ""
            val path = nameFromPath.split('/')
            path.lastOrNull() ?: path.first()
        }
        // The cursor is closed only after the name has been read. The safe call covers the
        // fallback case, where there is no cursor.
        cursor?.close()
        return name
    }

    // Extracts the zipped KML content into a temporary file in the cache directory.
    private fun unzipFileToCache(
        context: Context,
        inputStream: ZipInputStream
    ): File {
        // The output stream is created before the loop, so the file exists even when the archive
        // has no KML entry; in that case it is returned empty.
        val cachedFile = File(context.cacheDir, System.currentTimeMillis().toString())
        val outputStream = FileOutputStream(cachedFile)

        try {
            while (true) {
                val entry = inputStream.nextEntry ?: break
                // Only the first KML entry is extracted; images and other files are skipped.
                if (!entry.name.endsWith(".kml", ignoreCase = true)) continue
                val buffer = ByteArray(1024)
                // Copies the entry in 1024-byte chunks until read signals the end of the current
                // entry.
                while (true) {
                    val len = inputStream.read(buffer)
                    if (len > 0) {
                        outputStream.write(buffer, 0, len)
                    } else {
                        break
                    }
                }
                inputStream.closeEntry()
                break
            }
        } catch (t: Throwable) {
            t.printStackTrace()
            cachedFile.delete()
            throw t
        } finally {
            outputStream.close()
            inputStream.close()
        }
        return cachedFile
    }
}
