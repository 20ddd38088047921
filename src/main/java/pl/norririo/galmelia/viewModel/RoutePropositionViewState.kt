/*
 * Holds the screen's status flags and route list; the defaults start in loading with an empty
 * list.
 */
package pl.norririo.galmelia.viewModel

import pl.norririo.galmelia.proposition.RouteProposition

data class RoutePropositionViewState(
    val isLoading: Boolean = true,
    val isError: Boolean = false,
    val isSuccess: Boolean = false,
    val routePropositions: List<RouteProposition> = emptyList()
) {
    companion object {
        val defaultState = RoutePropositionViewState()
    }
}
