/*
 * Turns loading, error and loaded outcomes into a new OfflineMapDetailViewState by copying the
 * previous state. ShowLoading and ShowError only change the three status flags, so content already
 * shown stays in the state. MapDetailLoaded also fills the content fields from the map detail and
 * its state.
 */
package pl.norririo.galmelia.offlineMapsPresentation.view.detail.data

import pl.norririo.library.mvvm.architecture.result.ViewResult
import pl.norririo.galmelia.offlineMapsDomain.detail.OfflineMapDetail
import pl.norririo.galmelia.offlineMapsDomain.state.synchronization.OfflineMapState

sealed class OfflineMapDetailResult : ViewResult<OfflineMapDetailViewState> {

    data object ShowLoading : OfflineMapDetailResult() {
        override fun toViewState(lastState: OfflineMapDetailViewState): OfflineMapDetailViewState {
            // Exactly one of the three status flags is true after each result, so the view never
            // shows two states at once.
            return lastState.copy(
                showLoading = true,
                showSuccess = false,
                showError = false,
            )
        }
    }

    data object ShowError : OfflineMapDetailResult() {
        override fun toViewState(lastState: OfflineMapDetailViewState): OfflineMapDetailViewState {
            return lastState.copy(
                showLoading = false,
                showSuccess = false,
                showError = true,
            )
        }
    }

    class MapDetailLoaded(
        val mapDetail: OfflineMapDetail,
        val mapState: OfflineMapState,
        val freeSpaceMB: Long
    ) : OfflineMapDetailResult() {

        override fun toViewState(lastState: OfflineMapDetailViewState): OfflineMapDetailViewState {
            // Warns when free space is below 1.3 times the map size value; for example, a size of
            // 100 with 120 MB free gives 120 < 130, so the warning shows.
            val notEnoughSpace = freeSpaceMB < mapDetail.size.value * MULTIPLIER
            // The subtitle appears only if an original name exists and differs from the title; an
            // empty original name hides it.
            val showOriginalName =
                mapDetail.originalName.isNotEmpty() && (mapDetail.originalName != mapDetail.name)
            return lastState.copy(
                showLoading = false,
                showSuccess = true,
                showError = false,
                showSubtitle = showOriginalName,
                mapTitle = mapDetail.name,
                mapSubtitle = mapDetail.originalName,
                description = mapDetail.description,
                mapScale = mapDetail.scaleString,
                routesCount = mapDetail.routesCount,
                mapSize = mapDetail.size.getDefaultStringReprezentation(),
                mapAlpha = 100,
                mapShape = mapDetail.mapShape,
                publisherLogo = mapDetail.publisher.logoPhoto,
                mapCover = mapDetail.coverPhoto,
                countries = mapDetail.countries,
                legendPhoto = mapDetail.legendPhoto,
                mapFragment = mapDetail.fragmentPhoto,
                mapPurchaseDetail = mapState.toOfflineMapPurchase(),
                isDownloaded = mapState.isDownloaded == true,
                noSpaceWarning = notEnoughSpace,

                )
        }

    }

    private companion object {
        /**
         * Headroom factor applied to the map size before comparing it with free space.
         */
        const val MULTIPLIER = 1.3
    }
}
