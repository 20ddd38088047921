package pl.norririo.galmelia.offlineMaps.regionArea.domain

import pl.norririo.library.httpClient.error.HttpError

/** What a region's download reports, in order: progress, the zip downloaded, its tiles extracted; or why it stopped. */
sealed class RegionDownloadResult {
    class ProgressChanged(val bytesSentTotal: Long, val contentLength: Long) : RegionDownloadResult()
    class DownloadSuccess(val regionId: RegionId) : RegionDownloadResult()
    class ExtractSuccess(val regionId: RegionId) : RegionDownloadResult()
    class Failure(val httpError: HttpError?) : RegionDownloadResult()
    object Forbidden : RegionDownloadResult()
    object NoInternet : RegionDownloadResult()
}
