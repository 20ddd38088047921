package pl.norririo.library.findRoutePanelUiLibrary.topPanel

import pl.norririo.library.findRoutePanelUiLibrary.topPanel.viewData.FindRouteTopPanelViewEvent
import pl.norririo.library.findRoutePanelUiLibrary.topPanel.viewData.FindRouteTopPanelViewState

/**
 * Handles new state of panel view [FindRouteTopPanelViewState].
 *
 * Does nothing when the sketch did not change. Otherwise emits the new sketch
 * and then starts finding route if the sketch gives a final
 * [FindRouteSpecification], or cancels finding route if it does not.
 */
internal suspend fun FindRouteTopPanelViewModel.handleStateChanged(state: FindRouteTopPanelViewState) {
    val sketch = state.sketch
    // An equal sketch is ignored, so repeated states neither restart nor cancel route finding.
    if (lastSketch == sketch) return
    lastSketch = sketch
    mutableViewEvent.emitEvent(
        event = FindRouteTopPanelViewEvent.SpecificationSketchChanged(sketch = sketch)
    )
    // A sketch with fewer than two points cannot give a specification, since one requires two. A
    // null result cancels finding.
    val specification = sketch.asFinalSpecification()
    if (specification != null) {
        // Kept only when finding starts. A cancel leaves the previous value.
        lastSpecification = specification
        mutableViewEvent.emitEvent(
            event = FindRouteTopPanelViewEvent.StartFindingRoute(
                specification = specification
            )
        )
    } else {
        mutableViewEvent.emitEvent(
            event = FindRouteTopPanelViewEvent.CancelFindingRoute
        )
    }
}
