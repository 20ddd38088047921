/*
 * The full list screen state; by default no flag is set and there are no rows.
 */
package pl.norririo.galmelia.offlineMapsPresentation.view.list.data

data class OfflineMapListViewState(
    val showSuccess: Boolean = false,
    val showLoading: Boolean = false,
    val showError: Boolean = false,
    val rows: List<OfflineMapListRow> = emptyList(),
)
