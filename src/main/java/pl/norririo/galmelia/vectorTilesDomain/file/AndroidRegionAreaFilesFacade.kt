/*
 * Downloads a region's tile archive, unpacks it and records the result in the saved-regions
 * database. It can also check whether a region is saved and delete one. `downloadArea` reports
 * progress and outcome as a flow of events. On success it reads the archive's entry names,
 * extracts the archive, deletes it, then stores one tile row per entry and a region row. Every
 * operation keys its rows by region id, region type id and the session user id.
 */
package pl.norririo.galmelia.vectorTilesDomain.file

import android.app.Application
import java.util.zip.ZipFile
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.channelFlow
import pl.norririo.library.httpClient.error.mapCallError
import pl.norririo.library.userAccountLibrary.UserAccount
import pl.norririo.galmelia.core.account.User
import pl.norririo.galmelia.core.file.extract.FileExtractorPolicy
import pl.norririo.galmelia.coreAndroid.logs.getUserIdOrNull
import pl.norririo.galmelia.database.vectorTiles.savedRegions.RegionTileDb
import pl.norririo.galmelia.database.vectorTiles.savedRegions.SavedRegionDb
import pl.norririo.galmelia.database.vectorTiles.savedRegions.SavedRegionsDbRepository
import pl.norririo.galmelia.offlineMaps.regionArea.domain.DownloadableRegionArea
import pl.norririo.galmelia.offlineMaps.regionArea.domain.RegionArea
import pl.norririo.galmelia.offlineMaps.regionArea.domain.RegionDownloadResult
import pl.norririo.galmelia.offlineMaps.regionArea.domain.RegionId
import pl.norririo.galmelia.offlineMaps.regions.RegionAreaFilesFacade
import pl.norririo.galmelia.vectorTilesDomain.download.DownloadedVectorTileFactory
import pl.norririo.galmelia.vectorTilesDomain.download.TileDownloadResult

/**
 * When the session yields no user id, 0 is used instead, so downloads saved without a session are
 * found and removed under user 0.
 */
class AndroidRegionAreaFilesFacade(
    private val application: Application,
    private val factory: DownloadedVectorTileFactory,
    private val fileExtractorPolicy: FileExtractorPolicy,
    private val savedRegionsDbRepository: SavedRegionsDbRepository,
    private val userAccount: UserAccount<User>,
) : RegionAreaFilesFacade {

    override suspend fun downloadArea(
        regionArea: RegionArea,
        isClaimed: Boolean
    ): Flow<RegionDownloadResult> = channelFlow {

        // The two country variants carry no tiles package here and get an empty link. The other
        // four take the link from their `tilesPackage`.
        val downloadLink = when (regionArea) {
            is DownloadableRegionArea.DownloadableCountry -> ""
            is DownloadableRegionArea.DownloadableOneProvinceCountry -> regionArea.tilesPackage.downloadLink
            is DownloadableRegionArea.DownloadableProvince -> regionArea.tilesPackage.downloadLink
            is RegionArea.Country -> ""
            is RegionArea.OneProvinceCountry -> regionArea.tilesPackage.downloadLink
            is RegionArea.Province -> regionArea.tilesPackage.downloadLink
        }

        // Region size scaled by a fixed factor and passed on to the download
        val estimatedSizeAfterExtract = (regionArea.size.inWholeBytes * 0.63).toLong()

        // A tile object is created for this region id and performs the actual download.
        val tile = factory.create(regionArea.id)

        // The callback runs inside `channelFlow`, so each progress report is sent as a
        // `ProgressChanged` event before any final event.
        val result = tile.download(downloadLink, isClaimed, estimatedSizeAfterExtract) { bytesSentTotal, contentLength ->
                send(RegionDownloadResult.ProgressChanged(bytesSentTotal, contentLength))
            }

        // `Success` continues to extraction, and the other three results map one-to-one to flow
        // events. A result matching none of the four branches sends nothing after the progress
        // events.
        if (result is TileDownloadResult.Success) {
            // This is sent before extraction, so a full run emits `DownloadSuccess` then
            // `ExtractSuccess`. A `Failure` can still follow `DownloadSuccess` if extraction or
            // saving throws.
            send(RegionDownloadResult.DownloadSuccess(result.regionId))

            try {
                // Entry names are read before extraction because the archive is deleted two steps
                // later. These names become the tile file names stored in the database.
                val tiles = ZipFile(result.file).use { zip -> zip.entries().toList().map { it.name } }

                fileExtractorPolicy.extract(result.file)
                // The archive is removed only after `extract` returns. If extraction throws, the
                // file stays and the catch sends `Failure`.
                result.file.deleteRecursively()

                // Like the link selection, country variants get version 0 and the rest use their
                // package version.
                val version = when (regionArea) {
                    is DownloadableRegionArea.DownloadableCountry -> 0
                    is DownloadableRegionArea.DownloadableOneProvinceCountry -> regionArea.tilesPackage.version
                    is DownloadableRegionArea.DownloadableProvince -> regionArea.tilesPackage.version
                    is RegionArea.Country -> 0
                    is RegionArea.OneProvinceCountry -> regionArea.tilesPackage.version
                    is RegionArea.Province -> regionArea.tilesPackage.version
                }

                val localUserId = userAccount.userSession.getUserIdOrNull() ?: 0

                // One row is written per archive entry, so an empty archive adds no tile rows.
                savedRegionsDbRepository.addTiles(
                    tiles.map { tileName ->
                        RegionTileDb(
                            regionId = regionArea.id.rawValue,
                            regionTypeId = regionArea.id.regionType.regionTypeId,
                            userId = localUserId,
                            fileName = tileName
                        )
                    }
                )

                // Max latitude and longitude come from the north-east corner, min from the
                // south-west corner.
                savedRegionsDbRepository.addItem(
                    SavedRegionDb(
                        id = regionArea.id.rawValue,
                        regionTypeId = regionArea.id.regionType.regionTypeId,
                        isClaimed = isClaimed,
                        userId = localUserId,
                        version = version,
                        boundsMaxLat = regionArea.mapBounds.northEastLatLngAlt.latitude,
                        boundsMaxLng = regionArea.mapBounds.northEastLatLngAlt.longitude,
                        boundsMinLat = regionArea.mapBounds.southWestLatLngAlt.latitude,
                        boundsMinLng = regionArea.mapBounds.southWestLatLngAlt.longitude,
                    )
                )

                send(RegionDownloadResult.ExtractSuccess(result.regionId))

            } catch (e: Throwable) {
                // Any throwable from reading the zip, extracting or writing the database ends up
                // here. It is mapped through `mapCallError` and sent as a single `Failure`.
                send(RegionDownloadResult.Failure(e.mapCallError()))
            }
        } else if (result is TileDownloadResult.Failure) {
            send(RegionDownloadResult.Failure(result.httpError))
        } else if (result == TileDownloadResult.Forbidden) {
            send(RegionDownloadResult.Forbidden)
        } else if (result == TileDownloadResult.NoInternet) {
            send(RegionDownloadResult.NoInternet)
        }
    }

    /**
     * The check looks only at the database row, not at files on disk.
     */
    override suspend fun isDownloaded(id: RegionId): Boolean {
        val userId = userAccount.userSession.getUserIdOrNull() ?: 0
        return savedRegionsDbRepository.areaExists(
            regionId = id.rawValue,
            regionType = id.regionType.regionTypeId,
            userId = userId
        )
    }

    /**
     * Tile files are removed through `RemoveAreaTiles` first, then the region row is deleted under
     * the same fallback user id.
     */
    override suspend fun removeArea(regionArea: RegionArea) {
        val localUserId = userAccount.userSession.getUserIdOrNull() ?: 0
        RemoveAreaTiles(application, savedRegionsDbRepository, userAccount).removeArea(regionArea.id)
        savedRegionsDbRepository.removeArea(regionArea.id.rawValue, regionArea.id.regionType.regionTypeId, localUserId)
    }
}
