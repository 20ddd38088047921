/*
 * Result of loading offline map states: either the list of states or the throwable raised instead.
 */
package pl.norririo.galmelia.offlineMaps.view.cumulativeMap.mapPreviewPanel.data

import pl.norririo.galmelia.domain.state.synchronization.OfflineMapState

internal sealed class OfflineMapResponse {

    internal class Correct(
        val states: List<OfflineMapState>
    ) : OfflineMapResponse()

    internal class Failure(val t: Throwable) : OfflineMapResponse()
}
