/*
 * Immutable panel state. The defaults describe a hidden, empty panel, and updates are made as
 * copies with changed fields.
 */
package pl.norririo.galmelia.offlineMaps.view.cumulativeMap.mapPreviewPanel.data

import pl.norririo.galmelia.offlineMaps.view.list.data.OfflineMapListRow

internal data class MapPreviewViewState(
    val showSuccess: Boolean = false,
    val showError: Boolean = false,
    val showLoading: Boolean = false,
    val showPanel: Boolean = false,
    val clickedMapAreas: List<OfflineMapListRow> = listOf(),
    val showIndicator: Boolean = false,
)
