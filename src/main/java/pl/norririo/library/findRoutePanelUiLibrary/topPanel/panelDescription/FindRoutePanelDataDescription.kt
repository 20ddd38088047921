package pl.norririo.library.findRoutePanelUiLibrary.topPanel.panelDescription

import pl.norririo.library.findRoutePanelUiLibrary.result.SearchNavigationResult

/**
 * The points a caller wants the panel to show: the start, the points between and the end, each
 * null (or empty) where the label stays empty.
 */
class FindRoutePanelDataDescription(
    val startPosition: SearchNavigationResult? = null,
    val additionalPositions: List<SearchNavigationResult> = emptyList(),
    val endPosition: SearchNavigationResult? = null
) {
    constructor(startPosition: SearchNavigationResult?, destination: SearchNavigationResult) :
            this(startPosition, emptyList(), destination)

    val additionalResults: List<SearchNavigationResult>
        get() = additionalPositions

    /** The results in label order: start, the points between, end. */
    val orderedResults: List<SearchNavigationResult?>
        get() = listOf(startPosition) + additionalPositions + listOf(endPosition)
}
