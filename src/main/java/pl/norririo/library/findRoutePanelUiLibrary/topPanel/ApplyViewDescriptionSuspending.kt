package pl.norririo.library.findRoutePanelUiLibrary.topPanel

import pl.norririo.library.findRoutePanelUiLibrary.topPanel.panelDescription.FindRoutePanelViewDescription
import pl.norririo.library.findRoutePanelUiLibrary.topPanel.viewData.FindRouteTopPanelViewResult

/**
 * Calls suspending actions for [FindRoutePanelViewDescription] passed in [viewDescription].
 * [labelsToAddList] contains ids of labels that have to be added to the view.
 * Selected results of the labels are then passed for special treatment.
 */
internal suspend fun FindRouteTopPanelViewModel.applyViewDescriptionSuspending(
    labelsToAddList: List<Int>,
    viewDescription: FindRoutePanelViewDescription
) {
    // New labels are emitted before the state map, so the view receives them first.
    labelsToAddList.forEach {
        viewResult.emit(FindRouteTopPanelViewResult.AddNewLabel(it))
    }
    viewResult.emit(FindRouteTopPanelViewResult.LabelsStateChanged(viewDescription.stateMap))
    // Labels without a selected result are skipped. Each selected one is treated only after the
    // states were emitted.
    viewDescription.stateMap.values.mapNotNull {
        it.selectedResult
    }.forEach { result ->
        specialResultTreatment(result)
    }
}
