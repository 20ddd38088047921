/*
 * Each subclass turns one outcome into a new view state by copying the given state, so any field
 * it leaves alone keeps its previous value.
 */
package pl.norririo.galmelia.offlineMaps.view.cumulativeMap.mapPreviewPanel.data

import pl.norririo.galmelia.domain.list.OfflineMapListElement
import pl.norririo.galmelia.domain.state.synchronization.OfflineMapState
import pl.norririo.galmelia.offlineMaps.view.list.data.OfflineMapListRow

internal sealed class MapPreviewResult {

    abstract fun mapToViewState(
        viewState: MapPreviewViewState
    ): MapPreviewViewState

    internal class MapsLoaded(
        private val elements: List<OfflineMapListElement>,
        private val states: List<OfflineMapState>
    ) : MapPreviewResult() {
        /**
         * Both lists are sorted by id and then zipped by position, with no check that the ids
         * agree. The zip stops at the shorter list, so extra elements or states are dropped. For
         * example, elements [3,1] and states [1,3] pair as 1-1 and 3-3.
         */
        override fun mapToViewState(viewState: MapPreviewViewState): MapPreviewViewState {
            // Elements and states are paired by matching map id order
            val rows = elements
                .sortedBy { it.mapId.id }
                .zip(states.sortedBy { it.mapId.id })
                .map { createOfflineMapListRow(it) }
            // Any result clears loading and error. An empty list hides the panel, and the
            // indicator shows only when there are two or more rows.
            return viewState.copy(
                showSuccess = true,
                showError = false,
                showLoading = false,
                showPanel = rows.isNotEmpty(),
                clickedMapAreas = rows,
                showIndicator = rows.size > 1
            )
        }

        private fun createOfflineMapListRow(
            element: Pair<OfflineMapListElement, OfflineMapState>
        ): OfflineMapListRow {
            val detail = element.second.toOfflineMapPurchase()
            return OfflineMapListRow.from(
                mapElement = element.first,
                mapPurchaseDetail = detail
            )
        }
    }

    internal object ClosePanelCalled : MapPreviewResult() {
        override fun mapToViewState(viewState: MapPreviewViewState): MapPreviewViewState {
            // Only the panel is hidden; the loaded rows stay in the state.
            return viewState.copy(showPanel = false)
        }
    }
}
