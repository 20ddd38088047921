/*
 * Result of loading offline map states: either the state list or the error that stopped loading.
 */
package pl.norririo.galmelia.offlineMapsPresentation.view.cumulativeMap.mapPreviewPanel.data

import pl.norririo.galmelia.offlineMapsDomain.state.synchronization.OfflineMapState

sealed class OfflineMapResponse{
    class Correct(val states: List<OfflineMapState>) : OfflineMapResponse()
    class Failure(val t:Throwable) : OfflineMapResponse()
}
