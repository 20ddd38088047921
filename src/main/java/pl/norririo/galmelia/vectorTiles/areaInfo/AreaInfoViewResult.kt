/*
 * Turns outcomes of region loading, download, extraction and removal into new AreaInfoViewState
 * values, each built with copy from the previous state. The three phase flags act as one progress
 * phase: DownloadingStarted sets downloading with a progress value, DownloadingFinished switches
 * to extracting and drops progress, and ExtractingFinished returns to idle. Results carrying a
 * RegionId apply only when it equals the id of the area currently held; otherwise they return
 * lastState unchanged. ResetArea clears the area, so every such result is ignored until an area is
 * loaded again.
 */
package pl.norririo.galmelia.vectorTiles.areaInfo

import pl.norririo.library.httpClient.error.HttpError
import pl.norririo.library.mvvm.architecture.result.ViewResult
import pl.norririo.galmelia.offlineMaps.regionArea.domain.RegionArea
import pl.norririo.galmelia.offlineMaps.regionArea.domain.RegionId

sealed class AreaInfoViewResult : ViewResult<AreaInfoViewState> {
    /**
     * Refreshes the area and free-download count but leaves the phase flags and progress
     * untouched, so an operation already underway stays visible after a reload.
     */
    class ReloadArea(
        private val regionArea: RegionArea,
        private val freeDownloadsLeft: Int
    ) : AreaInfoViewResult() {
        override fun toViewState(lastState: AreaInfoViewState): AreaInfoViewState {
            return lastState.copy(
                showInfo = true,
                showError = false,
                httpError = null,
                freeDownloadsLeft = freeDownloadsLeft,
                area = regionArea
            )
        }
    }

    /**
     * Changes only the two account flags; every other field, including the area and phase flags,
     * passes through unchanged.
     */
    class SetSignedIn(
        private val isSignedIn: Boolean,
        private val isPro: Boolean
    ) : AreaInfoViewResult() {
        override fun toViewState(lastState: AreaInfoViewState): AreaInfoViewState {
            return lastState.copy(isSignedIn = isSignedIn, isPro = isPro)
        }
    }

    /**
     * Unlike ReloadArea, this clears all three phase flags, but it leaves progress as it was.
     */
    class OnAreaLoaded(
        private val regionArea: RegionArea,
        private val freeDownloadsLeft: Int
    ) : AreaInfoViewResult() {
        override fun toViewState(lastState: AreaInfoViewState): AreaInfoViewState {
            return lastState.copy(
                showInfo = true,
                showError = false,
                httpError = null,
                showDownloading = false,
                showExtracting = false,
                showRemoving = false,
                freeDownloadsLeft = freeDownloadsLeft,
                area = regionArea
            )
        }
    }

    /**
     * Returns to the no-area state while keeping isSignedIn, isPro and freeDownloadsLeft, so
     * account details survive switching regions.
     */
    object ResetArea : AreaInfoViewResult() {
        override fun toViewState(lastState: AreaInfoViewState): AreaInfoViewState {
            return lastState.copy(
                showInfo = false,
                showError = false,
                httpError = null,
                showDownloading = false,
                showExtracting = false,
                showRemoving = false,
                progress = null,
                area = null
            )
        }
    }

    /**
     * Entering removal clears progress, so a percentage left from a download is not shown
     * alongside the removing flag.
     */
    class RemovingStarted(private val regionId: RegionId) : AreaInfoViewResult() {
        override fun toViewState(lastState: AreaInfoViewState): AreaInfoViewState {
            val area = lastState.area
            // With area null, area?.id is null and never equals the non-null regionId. Example:
            // when area A is shown and removal of B starts, the state is returned as is.
            return if (area?.id == regionId) {
                lastState.copy(
                    showInfo = true,
                    showError = false,
                    httpError = null,
                    showDownloading = false,
                    showExtracting = false,
                    showRemoving = true,
                    progress = null
                )
            } else {
                lastState
            }
        }
    }

    /**
     * Ends removal in the idle phase with info still shown; the area itself is kept.
     */
    class RemovingFinished(private val regionId: RegionId) : AreaInfoViewResult() {
        override fun toViewState(lastState: AreaInfoViewState): AreaInfoViewState {
            val area = lastState.area
            return if (area?.id == regionId) {
                lastState.copy(
                    showInfo = true,
                    showError = false,
                    httpError = null,
                    showDownloading = false,
                    showExtracting = false,
                    showRemoving = false,
                    progress = null
                )
            } else {
                lastState
            }
        }
    }

    /**
     * Hides the info and ends every phase but keeps area and progress. A null httpError still sets
     * showError, so the error view can appear without HTTP details.
     */
    class ErrorOccurred(private val httpError: HttpError?) : AreaInfoViewResult() {
        override fun toViewState(lastState: AreaInfoViewState): AreaInfoViewState {
            return lastState.copy(
                showInfo = false,
                showError = true,
                httpError = httpError,
                showDownloading = false,
                showExtracting = false,
                showRemoving = false,
            )
        }
    }

    /**
     * Repeated results for the same region overwrite progress, so values such as 40 and then 55
     * replace each other rather than accumulate.
     */
    class DownloadingStarted(
        private val regionId: RegionId,
        private val progress: Int
    ) : AreaInfoViewResult() {
        override fun toViewState(lastState: AreaInfoViewState): AreaInfoViewState {
            val area = lastState.area
            return if (area?.id == regionId) {
                lastState.copy(
                    showInfo = true,
                    showError = false,
                    httpError = null,
                    showDownloading = true,
                    showExtracting = false,
                    showRemoving = false,
                    progress = progress
                )
            } else {
                lastState
            }
        }
    }

    /**
     * A finished download goes straight into extracting and clears progress.
     */
    class DownloadingFinished(
        private val regionId: RegionId
    ) : AreaInfoViewResult() {
        override fun toViewState(lastState: AreaInfoViewState): AreaInfoViewState {
            val area = lastState.area
            return if (area?.id == regionId) {
                lastState.copy(
                    showInfo = true,
                    showError = false,
                    httpError = null,
                    showDownloading = false,
                    showExtracting = true,
                    showRemoving = false,
                    progress = null
                )
            } else {
                lastState
            }
        }
    }

    /**
     * Produces the same state as ExtractingFinished and RemovingFinished: idle phase, no progress
     * and info shown.
     */
    class DownloadingCancelled(
        private val regionId: RegionId
    ) : AreaInfoViewResult() {
        override fun toViewState(lastState: AreaInfoViewState): AreaInfoViewState {
            val area = lastState.area
            return if (area?.id == regionId) {
                lastState.copy(
                    showInfo = true,
                    showError = false,
                    httpError = null,
                    showDownloading = false,
                    showExtracting = false,
                    showRemoving = false,
                    progress = null
                )
            } else {
                lastState
            }
        }
    }

    /**
     * Final step of the download chain; after it, every phase flag is false for the matching area.
     */
    class ExtractingFinished(
        private val regionId: RegionId
    ) : AreaInfoViewResult() {
        override fun toViewState(lastState: AreaInfoViewState): AreaInfoViewState {
            val area = lastState.area
            return if (area?.id == regionId) {
                lastState.copy(
                    showInfo = true,
                    showError = false,
                    httpError = null,
                    showDownloading = false,
                    showExtracting = false,
                    showRemoving = false,
                    progress = null
                )
            } else {
                lastState
            }
        }
    }
}
