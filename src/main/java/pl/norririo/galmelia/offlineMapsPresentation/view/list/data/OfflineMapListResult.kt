/*
 * Turns loading outcomes into list screen states. Each result's toViewState copies the previous
 * state and sets one of the three display flags true and the other two false. Only FiltersLoaded
 * replaces the rows, so loading or error keeps the last rows in the state.
 */
package pl.norririo.galmelia.offlineMapsPresentation.view.list.data

import pl.norririo.library.mvvm.architecture.result.ViewResult
import pl.norririo.galmelia.offlineMapsPresentation.view.list.filter.OfflineMapFilterElement

sealed class OfflineMapListResult : ViewResult<OfflineMapListViewState> {
    data object ShowLoading : OfflineMapListResult() {
        override fun toViewState(lastState: OfflineMapListViewState): OfflineMapListViewState {
            // Rows are left untouched, so a reload still carries the previous list.
            return lastState.copy(showSuccess = false, showLoading = true, showError = false)
        }
    }

    data object ShowError : OfflineMapListResult() {
        override fun toViewState(lastState: OfflineMapListViewState): OfflineMapListViewState {
            return lastState.copy(showSuccess = false, showLoading = false, showError = true)
        }
    }

    class FiltersLoaded(
        private val filterElements: List<OfflineMapFilterElement>,
    ) : OfflineMapListResult() {
        override fun toViewState(lastState: OfflineMapListViewState): OfflineMapListViewState {
            // Builds one row per filter element, in the same order. Each row's purchase detail is
            // derived from the element's state. An empty input still sets showSuccess, with no
            // rows.
            val rows = filterElements.map { filterElement ->
                OfflineMapListRow.from(
                    element = filterElement.element,
                    purchaseDetail = filterElement.state.toOfflineMapPurchase()
                )
            }
            return lastState.copy(
                showSuccess = true,
                showLoading = false,
                showError = false,
                rows = rows,
            )
        }
    }
}
