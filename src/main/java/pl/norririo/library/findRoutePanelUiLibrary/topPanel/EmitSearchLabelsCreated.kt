package pl.norririo.library.findRoutePanelUiLibrary.topPanel

import pl.norririo.library.findRoutePanelUiLibrary.topPanel.viewData.FindRouteTopPanelViewResult

/**
 * Informs view that library created labels with
 * given [ids].
 */
internal suspend fun FindRouteTopPanelViewModel.emitSearchLabelsCreated(ids: List<Int>) {
    // All ids go out in one result, not one per label.
    viewResult.emit(FindRouteTopPanelViewResult.SearchLabelsCreated(ids))

}
