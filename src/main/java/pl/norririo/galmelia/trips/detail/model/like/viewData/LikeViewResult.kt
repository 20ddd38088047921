package pl.norririo.galmelia.trips.detail.model.like.viewData

import pl.norririo.galmelia.trips.detail.model.like.LikeState
import pl.norririo.library.mvvm.architecture.result.ViewResult

sealed class LikeViewResult : ViewResult<LikeViewState> {
    object LoadingStarted : LikeViewResult() {
        override fun toViewState(previousState: LikeViewState) = previousState.copy(isLoading = true)
    }

    /** A status from the server: it also ends the loading a sent vote started. */
    class StateLoaded(private val state: LikeState, private val count: Int?) : LikeViewResult() {
        override fun toViewState(previousState: LikeViewState) = LikeViewState(state, count, isLoading = false)
    }
}
