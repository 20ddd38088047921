/*
 * Holds the immutable state of the offline area map screen: loading, success and error flags, an
 * optional HTTP error, the downloadable areas, the user's sign-in and pro flags, and which view is
 * shown. As a data class it is changed through copy, and default gives the starting state.
 */
package pl.norririo.galmelia.offlineMaps.regionArea.viewModel

import pl.norririo.library.httpClient.error.HttpError
import pl.norririo.galmelia.offlineMaps.regionArea.domain.DownloadableRegionArea
import pl.norririo.galmelia.offlineMaps.regionArea.viewModel.area.DownloadableRegionAreasState

data class AreaMapViewState(
    val isLoading: Boolean = false,
    val showSuccess: Boolean = false,
    val showError: Boolean = false,
    val httpError: HttpError? = null,
    val regionAreasState: DownloadableRegionAreasState? = null,
    val isUserSignedIn: Boolean = false,
    val isUserPro: Boolean = false,
    val currentViewState: CurrentViewState? = null,
) {
    /**
     * Counts downloaded areas over all countries, giving 0 when regionAreasState or its countries
     * list is null.
     */
    fun getDownloadedAreasSize(): Int {
        return regionAreasState?.let { regionAreasState ->
            regionAreasState.countries?.fold(0) { downloadedCount, area ->
                when (area) {
                    is DownloadableRegionArea.DownloadableCountry -> {
                        // A multi-area country adds one per downloaded area, so three areas with
                        // two downloaded add 2.
                        downloadedCount + area.areas.count { it.isDownloaded }
                    }

                    is DownloadableRegionArea.DownloadableOneProvinceCountry -> {
                        // One-province countries and provinces add 1 only when they are downloaded
                        // themselves.
                        downloadedCount + if (area.isDownloaded) 1 else 0
                    }

                    is DownloadableRegionArea.DownloadableProvince -> {
                        downloadedCount + if (area.isDownloaded) 1 else 0
                    }
                }
            }
        } ?: 0
    }

    companion object {
        /**
         * Shared instance with every field at its default: no flags set, no error, no areas and no
         * current view.
         */
        val default = AreaMapViewState()
    }
}
