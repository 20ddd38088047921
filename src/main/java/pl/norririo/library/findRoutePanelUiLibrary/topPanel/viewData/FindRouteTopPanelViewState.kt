/*
 * Holds the top panel's search labels, keyed by Int, and derives counts, map positions and a route
 * sketch from them. Nothing is cached, so every getter walks the map again in its iteration order.
 * A label counts as filled when it has a selected result that is not SelectFromMap. The sketch
 * turns each label whose result is Positionable into a routing point, and numbers the points so
 * that labels with no position still take up an index.
 */
package pl.norririo.library.findRoutePanelUiLibrary.topPanel.viewData

import pl.norririo.library.findRoutePanelUiLibrary.result.SearchNavigationResult
import pl.norririo.library.findRoutePanelUiLibrary.status.FindRoutePanelState
import pl.norririo.library.findRoutePanelUiLibrary.topPanel.FindRouteSketchPoint
import pl.norririo.library.findRoutePanelUiLibrary.topPanel.FindRouteSpecificationSketch
import pl.norririo.library.findRoutePanelUiLibrary.topPanel.state.SearchLabelState
import pl.norririo.library.findRoutePanelUiLibrary.topPanel.state.SearchViewState
import pl.norririo.library.latLngAlt.LatLng
import pl.norririo.library.searchLibrary.result.Positionable

import routing.points.RoutingPoint
import routing.points.RoutingPointOrigin

data class FindRouteTopPanelViewState(
    val states: Map<Int, SearchLabelState> = mutableMapOf(),
    val searchViewState: SearchViewState = SearchViewState.NotVisible,
    val panelState: FindRoutePanelState? = null
) {

    val labelsCount
        get() = states.size

    val hasSearchView: Boolean
        get() = searchViewState is SearchViewState.Queering

    /**
     * This test and the one in unfilledLabelsCount are exact negations of each other, so the two
     * counts always add up to labelsCount.
     */
    val filledLabelsCount: Int
        get() = states.values.count {
            it.selectedResult != null && it.selectedResult != SearchNavigationResult.SelectFromMap
        }

    val unfilledLabelsCount
        get() = states.values.count {
            !(it.selectedResult != null && it.selectedResult != SearchNavigationResult.SelectFromMap)
        }

    /**
     * Labels whose result is not Positionable are skipped, so this list can be shorter than
     * labelsCount and does not line up with label order by index.
     */
    val positions: List<LatLng>
        get() = mutableListOf<LatLng>().apply {
            states.forEach { (_, state) ->
                (state.selectedResult as? Positionable)?.position?.let(::add)
            }
        }

    val sketch: FindRouteSpecificationSketch
        get() {
            // Every label without a position raises this counter, and the final total is passed on
            // as unfilledPoints.
            var unfilledLabelsBeforePresentLabels = 0
            var presentLabels = 0

            val sketchPoints: List<FindRouteSketchPoint> = states.mapNotNull { (_, state) ->
                var stringLabel: String? = null
                // Only a CustomSearchResult supplies a name; every other point gets an empty
                // predefinedName through orEmpty.
                if (state.selectedResult is SearchNavigationResult.CustomSearchResult) {
                    stringLabel = (state.selectedResult as SearchNavigationResult.CustomSearchResult).name
                }

                // Each point's index is its place among all labels. For example, with labels
                // [empty, A, empty, B], A gets 1+0=1 and B gets 2+1=3, and unfilledPoints ends at
                // 2.
                state.getPosition()?.let { position ->
                    FindRouteSketchPoint(
                        findRoutePoint = RoutingPoint(
                            position = position,
                            type = RoutingPointOrigin.MAP,
                            predefinedName = stringLabel.orEmpty()
                        ),
                        index = unfilledLabelsBeforePresentLabels + presentLabels++
                    )
                } ?: kotlin.run {
                    unfilledLabelsBeforePresentLabels++
                    null
                }

            }

            return FindRouteSpecificationSketch(
                sketchPoints = sketchPoints,
                unfilledPoints = unfilledLabelsBeforePresentLabels
            )
        }


    private fun SearchLabelState?.getPosition(): LatLng? = (this?.selectedResult as? Positionable)?.position
}
