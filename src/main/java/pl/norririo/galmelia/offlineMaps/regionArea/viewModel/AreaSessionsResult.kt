/*
 * Lists the events a region's download session can report, and each event carries the id of its
 * region.
 */
package pl.norririo.galmelia.offlineMaps.regionArea.viewModel

import pl.norririo.library.httpClient.error.HttpError
import pl.norririo.galmelia.offlineMaps.regionArea.domain.RegionId

sealed class AreaSessionsResult {
    class DownloadingStarted(val regionId: RegionId) : AreaSessionsResult()
    class ExtractingStarted(val regionId: RegionId) : AreaSessionsResult()
    class ExtractingStopped(val regionId: RegionId) : AreaSessionsResult()
    class DownloadingStopped(val regionId: RegionId) : AreaSessionsResult()
    class DownloadingCancelled(val regionId: RegionId) : AreaSessionsResult()
    /**
     * The HTTP error is nullable, so a failure can be reported without one.
     */
    class ErrorOccurred(val regionId: RegionId, val httpError: HttpError?) : AreaSessionsResult()
}
