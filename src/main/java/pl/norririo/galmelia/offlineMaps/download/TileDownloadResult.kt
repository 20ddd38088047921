/*
 * Outcome of an archive download: Success holds the region id and zip file, Failure an optional
 * HttpError, while Forbidden and NoInternet carry no data.
 */
package pl.norririo.galmelia.offlineMaps.download

import pl.norririo.library.httpClient.error.HttpError
import pl.norririo.galmelia.core.io.FilePointer
import pl.norririo.galmelia.offlineMaps.regionArea.domain.RegionId

sealed class TileDownloadResult {
    class Success(val regionId: RegionId, val file: FilePointer) : TileDownloadResult()
    class Failure(val httpError: HttpError?) : TileDownloadResult()
    object Forbidden : TileDownloadResult()
    object NoInternet : TileDownloadResult()
}
