/*
 * Sealed result type for the offline map detail screen, whose only case, MapDetailLoaded, pairs a
 * map's detail with its state.
 */
package pl.norririo.galmelia.offlineMaps.view.detail.data

import pl.norririo.galmelia.domain.detail.OfflineMapDetail
import pl.norririo.galmelia.domain.state.synchronization.OfflineMapState

sealed class OfflineMapDetailResult {

    class MapDetailLoaded(
        val mapDetail: OfflineMapDetail,
        val mapState: OfflineMapState
    ) : OfflineMapDetailResult()
}
