/*
 * Immutable detail-screen state. Every field has a default, so MapStateViewState() means no
 * detail, no progress, no error and no success shown.
 */
package pl.norririo.galmelia.offlineMaps.view.detail.detailMapState.data

import pl.norririo.galmelia.domain.detail.OfflineMapPurchaseDetail

data class MapStateViewState(
    val purchaseDetail: OfflineMapPurchaseDetail? = null,
    val downloadProgress: MapStateResult.DownloadProgress? = null,
    val errorMessage: String = "",
    val showError: Boolean = false,
    val errorThrowable: Throwable? = null,
    val showSuccess:Boolean = false
)
