/*
 * Each result variant turns the previous view state into a new one by copying it with the three
 * status flags set so that exactly one of them is true. A loaded result replaces the proposition
 * list, an error clears it, and loading keeps whatever list was there.
 */
package pl.norririo.galmelia.viewModel

import pl.norririo.library.architecture.result.ViewResult
import pl.norririo.galmelia.proposition.RouteProposition

sealed class RoutePropositionViewResult: ViewResult<RoutePropositionViewState> {
    object Loading: RoutePropositionViewResult() {
        override fun toViewState(oldState: RoutePropositionViewState): RoutePropositionViewState {
            // Leaving routePropositions unchanged means the earlier list stays in state while a
            // reload is in progress.
            return oldState.copy(isLoading = true, isError = false, isSuccess = false)
        }
    }

    object Error: RoutePropositionViewResult() {
        override fun toViewState(oldState: RoutePropositionViewState): RoutePropositionViewState {
            return oldState.copy(
                isLoading = false,
                isError = true,
                isSuccess = false,
                routePropositions = emptyList()
            )
        }
    }

    class PropositionLoaded(val propositions: List<RouteProposition>): RoutePropositionViewResult() {
        override fun toViewState(oldState: RoutePropositionViewState): RoutePropositionViewState {
            return oldState.copy(
                isLoading = false,
                isError = false,
                isSuccess = true,
                routePropositions = propositions
            )
        }
    }
}
