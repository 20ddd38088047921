/*
 * Holds an offline map's state together with optional download progress details. downloadProgress
 * may be null.
 */
package pl.norririo.galmelia.offlineMaps.view.detail.detailMapState.data

import pl.norririo.galmelia.domain.state.synchronization.OfflineMapState

class MapStateResult(
    val mapState: OfflineMapState,
    val downloadProgress: DownloadProgress?
) {
    class DownloadProgress(
        val indeterminate: Boolean,
        val showProgress: Boolean,
        val progress: Int,
        val progressMessageResource: Int
    )
}
