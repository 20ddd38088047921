package pl.norririo.library.findRoutePanelUiLibrary.topPanel.panelDescription

import pl.norririo.library.findRoutePanelUiLibrary.queryLabel.FindRouteQueryLabel
import pl.norririo.library.findRoutePanelUiLibrary.topPanel.state.SearchLabelState

/** A [FindRoutePanelDataDescription] laid onto the labels the panel shows, by label id. */
class FindRoutePanelViewDescription(val stateMap: Map<Int, SearchLabelState>) {

    companion object {
        /**
         * The start goes to the first label, the end to the last, the points between to the
         * labels between in order; labels left over stay empty.
         */
        fun from(
            viewDescription: FindRoutePanelDataDescription,
            currentLabels: List<FindRouteQueryLabel>
        ): FindRoutePanelViewDescription {
            val ids = currentLabels.map { it.labelId() }
            val results = arrayOfNulls<SearchLabelState>(ids.size)
            if (ids.isNotEmpty()) {
                results[0] = SearchLabelState(viewDescription.startPosition)
                viewDescription.additionalPositions.forEachIndexed { index, result ->
                    if (index + 1 < ids.size - 1) results[index + 1] = SearchLabelState(result)
                }
                if (ids.size > 1) results[ids.size - 1] = SearchLabelState(viewDescription.endPosition)
            }
            return FindRoutePanelViewDescription(
                ids.mapIndexed { index, id -> id to (results[index] ?: SearchLabelState()) }.toMap()
            )
        }
    }
}
