/*
 * Immutable screen state that AreaInfoViewResult rebuilds with copy; the defaults mean nothing is
 * shown, the user is signed out and not pro, no free downloads remain and there is no area.
 */
package pl.norririo.galmelia.vectorTiles.areaInfo

import pl.norririo.library.httpClient.error.HttpError
import pl.norririo.galmelia.offlineMaps.regionArea.domain.RegionArea

data class AreaInfoViewState(
    val showInfo: Boolean = false,
    val showError: Boolean = false,
    val httpError: HttpError? = null,
    val showDownloading: Boolean = false,
    val showExtracting: Boolean = false,
    val showRemoving: Boolean = false,
    val progress: Int? = null,
    val isSignedIn: Boolean = false,
    val isPro: Boolean = false,
    val freeDownloadsLeft: Int = 0,
    val area: RegionArea? = null
)
