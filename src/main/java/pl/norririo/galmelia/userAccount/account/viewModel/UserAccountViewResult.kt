/*
 * Results reduce the account view state. Each toViewState copies the old state and replaces only
 * the fields its result owns, and every other field carries over unchanged.
 */
package pl.norririo.galmelia.userAccount.account.viewModel

import pl.norririo.library.architecture.result.ViewResult

sealed class UserAccountViewResult : ViewResult<UserAccountViewState> {
    /**
     * isPro defaults to false when the caller leaves it out.
     */
    class UserSignedIn(private val userName: String, private val userId: Int, private val isPro: Boolean = false) :
        UserAccountViewResult() {
        override fun toViewState(oldState: UserAccountViewState): UserAccountViewState =
            oldState.copy(isLoggedIn = true, userName = userName, userId = userId, isPro = isPro)
    }

    /**
     * The login fields are left alone, so this result keeps the name and id set by an earlier
     * UserSignedIn.
     */
    class AdditionalInfoLoaded(private val notifications: Int, private val rank: Int, private val score: Int) :
        UserAccountViewResult() {
        override fun toViewState(oldState: UserAccountViewState) =
            oldState.copy(rank = rank, score = score, notifications = notifications)
    }

    class ReloadNotifications(private val unreadNotifications: Int) : UserAccountViewResult() {
        override fun toViewState(oldState: UserAccountViewState): UserAccountViewState =
            oldState.copy(notifications = unreadNotifications)
    }

    /**
     * Only the identity fields are reset. Rank, score and notifications keep their last values
     * after sign-out.
     */
    object UserSignedOut : UserAccountViewResult() {
        override fun toViewState(oldState: UserAccountViewState): UserAccountViewState =
            oldState.copy(isLoggedIn = false, userName = "", userId = 0, isPro = false)
    }
}
