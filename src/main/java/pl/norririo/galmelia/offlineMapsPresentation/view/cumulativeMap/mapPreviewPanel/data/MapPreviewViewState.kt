/*
 * State rendered by the preview panel; every flag starts false and the list of clicked map rows
 * starts empty.
 */
package pl.norririo.galmelia.offlineMapsPresentation.view.cumulativeMap.mapPreviewPanel.data

import pl.norririo.galmelia.offlineMapsPresentation.view.list.data.OfflineMapListRow

data class MapPreviewViewState(
    val showSuccess: Boolean = false,
    val showError: Boolean = false,
    val showLoading: Boolean = false,
    val showPanel: Boolean = false,
    val clickedMapAreas: List<OfflineMapListRow> = emptyList(),
    val showIndicator: Boolean = false,
)
