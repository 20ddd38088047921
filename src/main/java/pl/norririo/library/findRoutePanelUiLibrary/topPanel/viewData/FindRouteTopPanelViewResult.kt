/*
 * Turns each change to the top route panel into a new FindRouteTopPanelViewState through
 * toViewState, which builds the result with copy from the last state. The label map, keyed by
 * label id, is iterated in insertion order, and that order stands for the label positions: several
 * results read or write by position, and the rest keep positions by writing only to existing keys.
 * Most results that edit labels also hide the search view. The shared helpers look up a label
 * without throwing, write one label into a fresh map, and compact filled labels toward the front.
 */
package pl.norririo.library.findRoutePanelUiLibrary.topPanel.viewData

import pl.norririo.library.findRoutePanelUiLibrary.result.SearchNavigationResult
import pl.norririo.library.findRoutePanelUiLibrary.status.FindRoutePanelState
import pl.norririo.library.findRoutePanelUiLibrary.topPanel.panelDescription.FindRoutePanelViewDescription
import pl.norririo.library.findRoutePanelUiLibrary.topPanel.state.SearchLabelState
import pl.norririo.library.findRoutePanelUiLibrary.topPanel.state.SearchViewState
import pl.norririo.library.mvvm.architecture.result.ViewResult
import pl.norririo.library.searchLibrary.result.SearchResult

sealed class FindRouteTopPanelViewResult : ViewResult<FindRouteTopPanelViewState> {
    data object Reset : FindRouteTopPanelViewResult() {
        /**
         * Keeps only the first two labels in map order; subList(0, 2) needs at least two entries
         * and throws with fewer.
         */
        override fun toViewState(lastState: FindRouteTopPanelViewState) = lastState.copy(
            states = lastState.states.toMutableMap().toList().subList(0, 2).toMap(),
            searchViewState = SearchViewState.NotVisible
        )
    }


    /** Every label goes; the panel gets new ones afterwards. */
    data object RemoveLabels : FindRouteTopPanelViewResult() {
        override fun toViewState(lastState: FindRouteTopPanelViewState) = lastState.copy(
            states = emptyMap(),
            searchViewState = SearchViewState.NotVisible
        )
    }

    /** The labels take the states a panel description laid onto them. */
    class ApplyViewDescription(private val viewDescription: FindRoutePanelViewDescription) :
        FindRouteTopPanelViewResult() {
        /**
         * Map plus lets the description's entries win on shared ids, and appends ids not yet
         * present after the existing ones.
         */
        override fun toViewState(lastState: FindRouteTopPanelViewState) = lastState.copy(
            states = lastState.states + viewDescription.stateMap,
            searchViewState = SearchViewState.NotVisible
        )
    }

    data object ReverseLabels : FindRouteTopPanelViewResult() {
        /**
         * Keys stay in place while values run backwards, so {1:A, 2:B, 3:C} becomes {1:C, 2:B,
         * 3:A}.
         */
        override fun toViewState(lastState: FindRouteTopPanelViewState) = lastState.copy(
            states = lastState.states
                .run { keys.mapIndexed { index, key -> key to values.reversed()[index] } }
                .toMap(),
            searchViewState = SearchViewState.NotVisible
        )
    }

    class SwapLabels(val id: Int, val withId: Int) : FindRouteTopPanelViewResult() {
        override fun toViewState(lastState: FindRouteTopPanelViewState): FindRouteTopPanelViewState = lastState.run {
            val firstLabel = getLabelState(id, this)
            val secondLabel = getLabelState(withId, this)

            // A missing id on either side leaves the state unchanged rather than creating a label.
            if (firstLabel == null || secondLabel == null) return@run this


            val newStates = this.states.toMutableMap()

            // Both ids already exist, so overwriting them swaps contents without moving positions;
            // the search view is left as it was.
            newStates[id] = secondLabel
            newStates[withId] = firstLabel

            return copy(states = newStates)
        }
    }

    class SearchLabelsCreated(val ids: List<Int>) : FindRouteTopPanelViewResult() {
        override fun toViewState(lastState: FindRouteTopPanelViewState) = lastState.copy(
            states = mutableMapOf<Int, SearchLabelState>().apply {
                ids.forEach { id ->
                    this[id] = SearchLabelState()
                }
            }
        )
    }

    data object HideSearch : FindRouteTopPanelViewResult() {
        override fun toViewState(lastState: FindRouteTopPanelViewState) =
            lastState.copy(searchViewState = SearchViewState.NotVisible)
    }

    class FindRoutePanelStateChanged(
        private val panelState: FindRoutePanelState?
    ) : FindRouteTopPanelViewResult() {
        /**
         * A null panel state is stored as given.
         */
        override fun toViewState(lastState: FindRouteTopPanelViewState) =
            lastState.copy(panelState = panelState)
    }

    class AddNewLabel(
        private val labelId: Int,
    ) : FindRouteTopPanelViewResult() {

        override fun toViewState(lastState: FindRouteTopPanelViewState) = lastState.copy(
            states = lastState.states.toMutableMap().apply {
                // An id that already exists is reset in its current position; a new id is appended
                // at the end.
                this[labelId] = SearchLabelState(selectedResult = null, ongoingQuery = null)
            },
            searchViewState = SearchViewState.NotVisible
        )
    }

    class AddNewLabelWithResultAtIndex(
        private val labelId: Int,
        private val index: Int,
        private val searchResult: SearchResult
    ) : FindRouteTopPanelViewResult() {
        override fun toViewState(lastState: FindRouteTopPanelViewState) = lastState.copy(
            states = lastState.states.toMutableMap().run {
                toList().toMutableList().apply {
                    // The index counts positions in map order and must lie in 0..size, otherwise
                    // add throws. If labelId already exists, toMap keeps the key at its earlier
                    // position but takes the value from the later pair, so inserting 2 at 0 into
                    // [1:A, 2:B] gives {2:B, 1:A}.
                    add(
                        index,
                        labelId to SearchLabelState(selectedResult = searchResult, ongoingQuery = null)
                    )
                }.toMap()
            },
            searchViewState = SearchViewState.NotVisible
        )
    }

    class UserLocationResult(
        private val locationResult: SearchNavigationResult.Location
    ) : FindRouteTopPanelViewResult() {
        override fun toViewState(lastState: FindRouteTopPanelViewState): FindRouteTopPanelViewState = lastState.run {
            val newLabels = states.toMutableMap()

            // Every label whose selected result is MyLocation receives the given location, and
            // ongoingQuery and the other fields are kept through copy.
            states.filterValues { it.selectedResult is SearchNavigationResult.Location.MyLocation }
                .forEach { newLabels[it.key] = it.value.run { copy(selectedResult = locationResult) } }

            return copy(states = newLabels)
        }
    }

    class SetResultAtIndex(
        private val result: SearchNavigationResult.CustomSearchResult,
        private val index: Int
    ) : FindRouteTopPanelViewResult() {
        override fun toViewState(lastState: FindRouteTopPanelViewState) = lastState.copy(
            states = lastState.states.toMutableMap().run {
                // The index picks a position in map order and must be below the label count, or
                // the list access throws; that label's query is cleared along with the new result.
                val key = toList()[index].first
                val state = SearchLabelState(selectedResult = result, ongoingQuery = null)
                toMutableMap().apply { this[key] = state }
            }
        )
    }

    class ClearLabelAssociatedWith(val id: Int) : FindRouteTopPanelViewResult() {
        override fun toViewState(lastState: FindRouteTopPanelViewState): FindRouteTopPanelViewState = lastState.run {
            // A missing id gives null here, yet reordering still runs on the unchanged state.
            val newStateMap = getLabelState(id, this)
                ?.copy(selectedResult = null, ongoingQuery = null)
                ?.let { newLabelState -> newStateMap(lastState.states, newLabelState, id) }

            val copyWithNewStateMap = if (newStateMap != null) copy(states = newStateMap)
            else this

            // Clearing then compacting shifts later results forward: {1:A, 2:B, 3:C} with 2
            // cleared becomes {1:A, 2:C, 3:empty}.
            return reorderLabels(copyWithNewStateMap)
        }
    }

    class RemoveLabel(private val id: Int) : FindRouteTopPanelViewResult() {
        override fun toViewState(lastState: FindRouteTopPanelViewState) = lastState.copy(
            states = lastState.states.toMutableMap().apply {
                // Removing an absent id leaves the map as it was, though the search view is still
                // hidden.
                remove(id)
            },
            searchViewState = SearchViewState.NotVisible
        )
    }

    class SearchViewAssociatedWith(val id: Int) : FindRouteTopPanelViewResult() {
        override fun toViewState(lastState: FindRouteTopPanelViewState) = lastState.run {
            // The selected result's queryKey takes precedence over the ongoing query; an unknown
            // id opens the search with a null query.
            val query = getLabelState(id, this).run {
                this?.selectedResult?.queryKey
                    ?: this?.ongoingQuery
            }

            copy(searchViewState = SearchViewState.Queering(id, query))
        }
    }

    class UpdateSearchView(private val newState: SearchViewState.Queering) :
        FindRouteTopPanelViewResult() {
        override fun toViewState(lastState: FindRouteTopPanelViewState) =
            lastState.copy(searchViewState = newState)
    }

    class NewOngoingQueryOnLabel(
        val ongoingQuery: String?,
        val id: Int
    ) : FindRouteTopPanelViewResult() {
        override fun toViewState(lastState: FindRouteTopPanelViewState) = lastState.run {
            // Only ongoingQuery changes; the selected result stays, and an unknown id leaves the
            // state as it was.
            getLabelState(id, this)
                ?.copy(ongoingQuery = ongoingQuery)
                ?.let { copy(states = newStateMap(states, it, id)) }
                ?: this
        }
    }

    class NewResults(private val results: List<SearchResult>) : FindRouteTopPanelViewResult() {
        override fun toViewState(lastState: FindRouteTopPanelViewState): FindRouteTopPanelViewState =
            lastState.run {
                val previousSearchView = searchViewState
                // Results that arrive while no search is open are dropped.
                if (previousSearchView !is SearchViewState.Queering) return@run this
                val new = previousSearchView.copy(results = results)
                return copy(searchViewState = new)
            }
    }

    // Moves the labels that have a selected result to the front, keeping the key order.
    protected fun reorderLabels(lastState: FindRouteTopPanelViewState): FindRouteTopPanelViewState =
        lastState.run {
            // Only labels with a selected result move, each carrying its ongoingQuery along;
            // queries typed on labels without a result are lost.
            val notEmptyStates = states.filterValues { it.selectedResult != null }.values.toList()
            // Each key keeps its own remaining fields; only selectedResult and ongoingQuery are
            // filled from the ordered list, and positions beyond its end are emptied.
            val allSet = states
                .mapValues { it.value.copy(selectedResult = null, ongoingQuery = null) }
                .toList()
                .mapIndexed { index, pair ->
                    val fillLabel = notEmptyStates.getOrNull(index)
                    pair.first to pair.second.copy(
                        selectedResult = fillLabel?.selectedResult,
                        ongoingQuery = fillLabel?.ongoingQuery
                    )
                }.toMap()
            return copy(states = allSet)
        }

    /**
     * Works on a copy, so the caller's map is untouched; an existing id keeps its position and a
     * new one goes last.
     */
    protected fun newStateMap(
        statesMap: Map<Int, SearchLabelState>,
        state: SearchLabelState,
        id: Int
    ): Map<Int, SearchLabelState> =
        statesMap.toMutableMap().apply { this[id] = state }

    class ResultSelected(val result: SearchResult, val id: Int) : FindRouteTopPanelViewResult() {
        override fun toViewState(lastState: FindRouteTopPanelViewState) = lastState.run {
            // The new result keeps the label's ongoingQuery; an unknown id returns lastState with
            // the search view still open.
            getLabelState(id, lastState)
                ?.copy(selectedResult = result)
                ?.let {
                    lastState.copy(
                        states = newStateMap(lastState.states, it, id),
                        searchViewState = SearchViewState.NotVisible
                    )
                }
                ?: lastState
        }
    }

    class ResultSelectedFromMap(
        val result: SearchNavigationResult,
        val firstSelectFromMapLabel: Map.Entry<Int, SearchLabelState>
    ) :
        FindRouteTopPanelViewResult() {
        /**
         * Writes from the captured entry's value, not the label's current state in lastState, and
         * adds the key if it is gone; the search view is not changed.
         */
        override fun toViewState(lastState: FindRouteTopPanelViewState) =
            lastState.copy(
                states = newStateMap(
                    lastState.states,
                    firstSelectFromMapLabel.value.copy(selectedResult = result as SearchResult),
                    firstSelectFromMapLabel.key
                )
            )
    }

    class LabelsStateChanged(val newStatesMap: Map<Int, SearchLabelState>) :
        FindRouteTopPanelViewResult() {
        override fun toViewState(lastState: FindRouteTopPanelViewState): FindRouteTopPanelViewState {
            // Replaces the whole label map, order included, leaving the other fields untouched.
            return lastState.copy(
                states = newStatesMap
            )
        }
    }

    protected fun getLabelState(id: Int, lastState: FindRouteTopPanelViewState): SearchLabelState? =
        try {
            // getValue throws NoSuchElementException for an unknown id, which the catch turns into
            // null for the callers' null checks.
            lastState.states.getValue(id)
        } catch (e: Exception) {
            null
        }
}
