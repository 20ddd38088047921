/*
 * Downloads a region's zip into cache/vectorTilesZip, then lists and unpacks its entries into
 * files/vectorTiles, and deletes both kinds of file. The zip's name comes from the region key, so
 * downloadZipFileWithRegion, deleteZipFilesForRegion and the returned FilePointer all point at one
 * file. That pointer is what unzipFile and extractFileNamesFromZipFile open. Network outcomes come
 * back as TileDownloadResult values instead of being thrown.
 */
package pl.norririo.galmelia.offlineMaps.download

import android.content.Context
import io.ktor.client.HttpClient
import io.ktor.client.call.body
import io.ktor.client.plugins.expectSuccess
import io.ktor.client.plugins.onDownload
import io.ktor.client.request.get
import io.ktor.client.request.parameter
import io.ktor.client.request.prepareGet
import io.ktor.client.statement.bodyAsChannel
import io.ktor.utils.io.jvm.javaio.toInputStream
import io.ktor.client.statement.HttpResponse
import io.ktor.http.HttpStatusCode
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import pl.norririo.galmelia.core.io.FilePointer
import pl.norririo.galmelia.offlineMaps.regionArea.domain.RegionId
import pl.norririo.library.httpClient.error.HttpError
import pl.norririo.library.httpClient.error.mapCallError
import java.io.File
import java.util.zip.ZipFile

/**
 * The regions' files on the device: a region's zip is downloaded into the cache (claimed from the
 * free quota when [downloadZipFileWithRegion] is told so), and its tiles are unpacked into
 * files/vectorTiles, where the map's tile server reads them.
 */
class AndroidFileRegionFacade(private val context: Context) : FileRegionFacade, KoinComponent {

    private val client by inject<HttpClient>()
    /**
     * Getters, not stored values: each use builds the File again and calls mkdirs, so a directory
     * removed in the meantime is created again.
     */
    private val tilesDirectory get() = File(context.filesDir, "vectorTiles").apply { mkdirs() }
    private val zipDirectory get() = File(context.cacheDir, "vectorTilesZip").apply { mkdirs() }

    override suspend fun removeTileFromFiles(name: String, isClaimed: Boolean, userId: Int) {
        withContext(Dispatchers.IO) { File(tilesDirectory, name).delete() }
    }

    override fun unzipFile(file: FilePointer) {
        // Entries are written in zip order under their own relative paths. require throws
        // IllegalArgumentException for a name whose canonical path leaves the tiles directory,
        // such as one starting with "../", and files already written stay.
        ZipFile(file.path).use { zip ->
            zip.entries().asSequence().filterNot { it.isDirectory }.forEach { entry ->
                val target = File(tilesDirectory, entry.name)
                require(target.canonicalPath.startsWith(tilesDirectory.canonicalPath)) { "Bad zip entry ${entry.name}" }
                // Entry names may hold subfolders, so the parent is created before writing; an
                // existing file of the same name is overwritten.
                target.parentFile?.mkdirs()
                zip.getInputStream(entry).use { input -> target.outputStream().use { input.copyTo(it) } }
            }
        }
    }

    override fun extractFileNamesFromZipFile(file: FilePointer): List<String> =
        ZipFile(file.path).use { zip -> zip.entries().asSequence().filterNot { it.isDirectory }.map { it.name }.toList() }

    override fun deleteZipFile(file: FilePointer) {
        File(file.path).delete()
    }

    override suspend fun deleteZipFilesForRegion(regionId: RegionId) {
        withContext(Dispatchers.IO) { zipFile(regionId).delete() }
    }

    override suspend fun downloadZipFileWithRegion(
        id: RegionId,
        urlToDownloadRegion: String,
        zipSize: Long,
        isClaimed: Boolean,
        progressListener: io.ktor.client.content.ProgressListener
    ): TileDownloadResult = withContext(Dispatchers.IO) {
        try {
            client.prepareGet(urlToDownloadRegion) {
                // With expectSuccess off, a non-2xx status reaches the when below as a response,
                // so 403 can be told apart from other failures.
                expectSuccess = false
                // The server receives claim=1 or claim=0, depending on whether the package is
                // taken from the free quota.
                parameter("claim", if (isClaimed) 1 else 0)
                onDownload(progressListener)
            }.execute { response: HttpResponse ->
                when {
                    response.status == HttpStatusCode.Forbidden -> TileDownloadResult.Forbidden
                    response.status.value !in 200..299 -> TileDownloadResult.Failure(HttpError.Unknown(IllegalStateException("HTTP ${response.status.value}")))
                    else -> {
                        val file = zipFile(id)
                        // The body is streamed to the file inside execute, while the response is
                        // still open; a second download of the same region overwrites the same
                        // file.
                        response.bodyAsChannel().toInputStream().use { input -> file.outputStream().use { input.copyTo(it) } }
                        TileDownloadResult.Success(id, FilePointer(file.path))
                    }
                }
            }
        } catch (e: Exception) {
            // Any exception, including one thrown while copying the body, is mapped by
            // mapCallError; only NoInternet gets its own result.
            when (val error = e.mapCallError()) {
                is HttpError.NoInternet -> TileDownloadResult.NoInternet
                else -> TileDownloadResult.Failure(error)
            }
        }
    }

    /**
     * For example, RegionId(12, RegionType.Province) has the key "12_2" and the file
     * vectorTilesZip/12_2.zip.
     */
    private fun zipFile(id: RegionId) = File(zipDirectory, "${id.regionKey}.zip")
}
