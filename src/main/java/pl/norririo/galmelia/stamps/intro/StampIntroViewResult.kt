/*
 * Each case turns an incoming update into a new view state. It copies the previous state and
 * replaces only its own field, so stamp and user updates keep each other's values.
 */
package pl.norririo.galmelia.stamps.intro

import pl.norririo.library.architecture.result.ViewResult
import pl.norririo.galmelia.stamps.Stamps
import pl.norririo.galmelia.userAccount.account.currentUser.CurrentUser

sealed class StampIntroViewResult : ViewResult<StampIntroViewState> {

    data class StampsLoaded(val stamps: Stamps) : StampIntroViewResult() {
        override fun toViewState(
            previousState: StampIntroViewState,
        ) = previousState.copy(
            stamps = stamps
        )
    }

    /**
     * A null user, sent on sign-out, clears the user from the state.
     */
    data class UserLoaded(val user: CurrentUser?) : StampIntroViewResult() {
        override fun toViewState(
            previousState: StampIntroViewState,
        ) = previousState.copy(
            user = user
        )
    }
}
