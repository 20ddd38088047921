package pl.norririo.library.findRoutePanelUiLibrary.topPanel

import pl.norririo.library.findRoutePanelUiLibrary.queryLabel.FindRouteQueryLabel
import pl.norririo.library.findRoutePanelUiLibrary.topPanel.panelDescription.FindRoutePanelDataDescription
import pl.norririo.library.findRoutePanelUiLibrary.topPanel.panelDescription.FindRoutePanelViewDescription

/**
 * Clears labels creating new, clear labels
 * based on [currentLabels].
 *
 * Removes all previous states of previous labels as well
 * as remove details about searched results.
 */
internal fun FindRouteTopPanelViewModel.clearAllLabels(currentLabels: List<FindRouteQueryLabel>) {
    // A new data description carries no earlier label states or found results, so building the
    // view description from it resets every current label.
    val dataDescription = FindRoutePanelDataDescription()
    val viewDescription = FindRoutePanelViewDescription.from(viewDescription = dataDescription, currentLabels = currentLabels)

    applyViewDescription(viewDescription = viewDescription, mutableListOf())
}
