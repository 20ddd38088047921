/*
 * File and download operations for region tile archives behind an interface. AreaDownloader calls
 * downloadZipFileWithRegion, then extractFileNamesFromZipFile, unzipFile and deleteZipFile on the
 * returned FilePointer, in that order; @Throws marks the checked exceptions implementations may
 * throw.
 */
package pl.norririo.galmelia.offlineMaps.download

import java.io.IOException

import net.lingala.zip4j.exception.ZipException

import pl.norririo.galmelia.core.io.FilePointer
import pl.norririo.galmelia.offlineMaps.regionArea.domain.RegionId

interface FileRegionFacade {

    suspend fun removeTileFromFiles(name: String, isClaimed: Boolean, userId: Int)

    @Throws(ZipException::class)
    fun unzipFile(file: FilePointer)

    @Throws(IOException::class)
    fun extractFileNamesFromZipFile(file: FilePointer): List<String>

    fun deleteZipFile(file: FilePointer)

    suspend fun deleteZipFilesForRegion(regionId: RegionId)

    suspend fun downloadZipFileWithRegion(
        id: RegionId,
        urlToDownloadRegion: String,
        zipSize: Long,
        isClaimed: Boolean,
        progressListener: io.ktor.client.content.ProgressListener
    ): TileDownloadResult
}
