/*
 * Folds loaded contests into the contest view state by replacing the contest list in the previous
 * state.
 */
package pl.norririo.galmelia.trips.detail.model.contest

import pl.norririo.galmelia.contest.dependencyInjection.model.Contest
import pl.norririo.library.mvvm.architecture.result.ViewResult

sealed class ContestViewResult : ViewResult<ContestViewState> {
    class StateLoaded(private val contestModels: List<Contest>) : ContestViewResult() {
        override fun toViewState(previousState: ContestViewState): ContestViewState =
            previousState.copy(contestModels = contestModels)
    }
}
