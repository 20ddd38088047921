/*
 * Results that each turn the previous preview state into the next one. The three objects only
 * switch panel visibility or the loading, error and success flags. MapsLoaded builds the rows and
 * decides whether the panel and the indicator appear.
 */
package pl.norririo.galmelia.offlineMapsPresentation.view.cumulativeMap.mapPreviewPanel.data

import kotlin.Pair
import pl.norririo.library.mvvm.architecture.result.ViewResult
import pl.norririo.galmelia.offlineMapsDomain.list.OfflineMapListElement
import pl.norririo.galmelia.offlineMapsDomain.state.synchronization.OfflineMapState
import pl.norririo.galmelia.offlineMapsPresentation.view.list.data.OfflineMapListRow

sealed class MapPreviewResult : ViewResult<MapPreviewViewState> {
    data object ClosePanelCalled : MapPreviewResult() {
        override fun toViewState(lastState: MapPreviewViewState): MapPreviewViewState {
            return lastState.copy(showPanel = false)
        }
    }

    data object ShowError : MapPreviewResult() {
        override fun toViewState(lastState: MapPreviewViewState): MapPreviewViewState {
            return lastState.copy(showSuccess = false, showError = true, showLoading = false)
        }
    }

    data object ShowLoading : MapPreviewResult() {
        override fun toViewState(lastState: MapPreviewViewState): MapPreviewViewState {
            return lastState.copy(showSuccess = false, showError = false, showLoading = true)
        }
    }

    class MapsLoaded(
        private val elements: List<OfflineMapListElement>,
        private val states: List<OfflineMapState>
    ) : MapPreviewResult() {
        override fun toViewState(lastState: MapPreviewViewState): MapPreviewViewState {
            // Both lists are sorted by map id and zipped by position, so a pair matches only when
            // both lists cover the same ids. Zip stops at the shorter list. Example: elements with
            // ids 3 and 1 and states with ids 1 and 3 both sort to 1, 3 and give two rows.
            val createOfflineMapListRow = elements.sortedBy { it.mapId.id }.zip(
                states.sortedBy { it.mapId.id }
            ).map {
                return@map createOfflineMapListRow(it)
            }
            // The panel opens only when at least one row exists. The indicator appears only when
            // there are two or more rows, so two rows give showPanel and showIndicator both true.
            return lastState.copy(
                showSuccess = true,
                showError = false,
                showLoading = false,
                showPanel = createOfflineMapListRow.isNotEmpty(),
                clickedMapAreas = createOfflineMapListRow,
                showIndicator = createOfflineMapListRow.size > 1
            )
        }

        private fun createOfflineMapListRow(it: Pair<OfflineMapListElement, OfflineMapState>): OfflineMapListRow {
            // The state supplies the purchase data, and the list element supplies the rest of the
            // row.
            val offlineMapBluePrint = it.second.toOfflineMapPurchase()
            return OfflineMapListRow.from(
                it.first,
                offlineMapBluePrint
            )
        }
    }
}
