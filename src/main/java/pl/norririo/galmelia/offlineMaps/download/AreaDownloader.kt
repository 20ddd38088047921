/*
 * Downloads an offline map area's tile archive and records its tiles, reporting status as a flow.
 * downloadArea picks the archive link and asks FileRegionFacade for the zip while forwarding byte
 * progress. On success it reads the archive's file names, runs the removal calls, unzips and
 * deletes the archive, and writes tile rows plus one saved-region row through
 * SavedRegionsDbRepository. Facade outcomes map one-to-one onto RegionDownloadResult, and errors
 * after the download become a Failure event.
 */
package pl.norririo.galmelia.offlineMaps.download

import kotlinx.coroutines.flow.channelFlow

import pl.norririo.library.httpClient.error.mapCallError
import pl.norririo.galmelia.offlineMaps.regionArea.domain.DownloadableRegionArea
import pl.norririo.galmelia.offlineMaps.regionArea.domain.RegionArea
import pl.norririo.galmelia.offlineMaps.regionArea.domain.RegionDownloadResult
import pl.norririo.galmelia.offlineMaps.regionArea.domain.remove.RemoveAreaTiles
import pl.norririo.galmelia.offlineMaps.regions.RegionAreaDbFacade
import pl.norririo.galmelia.offlineMaps.storage.savedRegions.RegionTileDb
import pl.norririo.galmelia.offlineMaps.storage.savedRegions.SavedRegionDb
import pl.norririo.galmelia.offlineMaps.storage.savedRegions.SavedRegionsDbRepository
import pl.norririo.galmelia.userAccount.account.currentUser.CurrentUserStorage

class AreaDownloader(
   private val currentUserStorage: CurrentUserStorage,
    private val savedRegionsDbRepository: SavedRegionsDbRepository,
    private val fileRegionFacade: FileRegionFacade,
    private val regionAreaDbFacade: RegionAreaDbFacade
) {

    /**
     * Returns a cold channelFlow, so nothing runs until it is collected; a successful run emits
     * ProgressChanged events, then DownloadSuccess, then ExtractSuccess.
     */
    suspend fun downloadArea(regionArea: RegionArea, isClaimed: Boolean) = channelFlow<RegionDownloadResult> {

        // Country variants pass an empty link; the other four variants use their tiles package's
        // download link.
        val linkWithUrlToDownload = when (regionArea) {
            is RegionArea.OneProvinceCountry -> regionArea.tilesPackage.downloadLink
            is RegionArea.Country -> ""
            is RegionArea.Province -> regionArea.tilesPackage.downloadLink
            is DownloadableRegionArea.DownloadableOneProvinceCountry -> regionArea.tilesPackage.downloadLink
            is DownloadableRegionArea.DownloadableCountry -> ""
            is DownloadableRegionArea.DownloadableProvince -> regionArea.tilesPackage.downloadLink
        }

        // Scales the area's declared size by 0.63 and truncates, e.g. 100,000,000 bytes gives
        // 63,000,000, which is passed as zipSize.
        val sizeOfUnzippedZip = (regionArea.size.inWholeBytes * 0.63).toLong()

        when (val result =
            fileRegionFacade.downloadZipFileWithRegion(
                id = regionArea.id,
                urlToDownloadRegion = linkWithUrlToDownload, zipSize = sizeOfUnzippedZip,
                isClaimed = isClaimed,
                progressListener = object : io.ktor.client.content.ProgressListener {
                    override suspend fun onProgress(
                        bytesSentTotal: Long,
                        contentLength: Long?,
                    ) {

                        // Progress is forwarded only when a content length is known; with a null
                        // length no ProgressChanged event is emitted.
                        contentLength?.let {
                            send(
                                RegionDownloadResult.ProgressChanged(
                                    bytesSentTotal, it
                                )
                            )
                        }
                    }

                }
            )
        ) {
            is TileDownloadResult.Failure -> {
                send(RegionDownloadResult.Failure(result.httpError))
            }

            TileDownloadResult.Forbidden -> send(RegionDownloadResult.Forbidden)
            TileDownloadResult.NoInternet -> send(RegionDownloadResult.NoInternet)
            is TileDownloadResult.Success -> {
                // DownloadSuccess is emitted before extraction, so a collector may see it followed
                // by a Failure if a later step throws.
                send(RegionDownloadResult.DownloadSuccess(result.regionId))
                try {
                    // File names are read while the zip still exists, since deleteZipFile runs
                    // further down.
                    val fileNames = fileRegionFacade.extractFileNamesFromZipFile(result.file)

                    // With no user id in the session, the removals and rows below use 0 as the
                    // user id.
                    val userId = currentUserStorage.currentUserSession.userIdOrNull ?: 0
                    // Both removal calls run before unzipFile, so whatever they remove for this
                    // area and user is gone before the new files are written.
                    RemoveAreaTiles(
                        fileRegionFacade = fileRegionFacade,
                        regionAreaDbFacade = regionAreaDbFacade,
                    ).removeArea(regionArea.id, userId = userId)

                    regionAreaDbFacade.removeArea(regionArea, userId = userId)

                    fileRegionFacade.unzipFile(result.file)
                    fileRegionFacade.deleteZipFile(result.file)

                    // Country variants store version 0; the rest take their tiles package's
                    // version.
                    val version = when (regionArea) {
                        is RegionArea.Country -> 0
                        is RegionArea.OneProvinceCountry -> regionArea.tilesPackage.version
                        is RegionArea.Province -> regionArea.tilesPackage.version
                        is DownloadableRegionArea.DownloadableCountry -> 0
                        is DownloadableRegionArea.DownloadableOneProvinceCountry -> regionArea.tilesPackage.version
                        is DownloadableRegionArea.DownloadableProvince -> regionArea.tilesPackage.version
                    }

                    // One RegionTileDb row per archive file name, keyed by area raw id, region
                    // type id and user id.
                    savedRegionsDbRepository.addTiles(
                        fileNames.map { tileName ->
                            RegionTileDb(
                                areaId = regionArea.id.rawValue,
                                regionTypeId = regionArea.id.regionType.regionTypeId,
                                userId = userId,
                                tile = tileName
                            )
                        }
                    )

                    savedRegionsDbRepository.addItem(
                        SavedRegionDb(
                            areaId = regionArea.id.rawValue,
                            regionTypeId = regionArea.id.regionType.regionTypeId,
                            isClaimed = isClaimed,
                            userId = userId,
                            version = version,
                            northEastLat = regionArea.mapBounds.northEastLatLngAlt.latitude,
                            northEastLng = regionArea.mapBounds.northEastLatLngAlt.longitude,
                            southWestLat = regionArea.mapBounds.southWestLatLngAlt.latitude,
                            southWestLng = regionArea.mapBounds.southWestLatLngAlt.longitude
                        )
                    )
                    send(RegionDownloadResult.ExtractSuccess(result.regionId))
                } catch (exception: Throwable) {
                    // Any throwable from the file or database steps is converted by mapCallError
                    // and emitted rather than escaping the flow.
                    send(RegionDownloadResult.Failure(exception.mapCallError()))
                }
            }
        }
    }
}
