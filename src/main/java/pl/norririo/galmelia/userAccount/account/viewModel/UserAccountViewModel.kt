/*
 * Turns the stored user session into account-screen state. Session changes become a signed-in
 * result followed by a refresh, or a signed-out result. refresh fetches account info, sends rank,
 * score and notification count to the state, then saves the pro flag and premium value back to
 * storage. removeUser asks the server to remove the account, signs out on success and reports
 * failure as a one-off event.
 */
package pl.norririo.galmelia.userAccount.account.viewModel

import com.github.michaelbull.result.Err
import com.github.michaelbull.result.Ok
import kotlinx.coroutines.flow.distinctUntilChanged
import pl.norririo.library.architecture.model.StateModel
import pl.norririo.galmelia.userAccount.account.currentUser.CurrentUser
import pl.norririo.galmelia.userAccount.account.currentUser.CurrentUserSession
import pl.norririo.galmelia.userAccount.account.currentUser.CurrentUserStorage
import pl.norririo.galmelia.coreAndroid.userAccount.networking.AccountInfo
import pl.norririo.galmelia.userAccount.account.info.networking.AccountInfoProvider
import pl.norririo.galmelia.userAccount.account.viewModel.UserAccountEvent.AccountRemoved
import pl.norririo.galmelia.userAccount.account.viewModel.UserAccountEvent.CouldNotRemoveAccount
import pl.norririo.galmelia.userAccount.account.viewModel.UserAccountViewResult.AdditionalInfoLoaded
import pl.norririo.galmelia.userAccount.account.viewModel.UserAccountViewResult.UserSignedIn
import pl.norririo.galmelia.userAccount.account.viewModel.UserAccountViewResult.UserSignedOut
import pl.norririo.galmelia.userAccount.signOut.SignOutService

class UserAccountViewModel(
    private val currentUserStorage: CurrentUserStorage,
    private val accountInfoProvider: AccountInfoProvider,
    private val signOutService: SignOutService
) : StateModel<UserAccountViewState, UserAccountViewResult, UserAccountEvent>(UserAccountViewState()) {

    /**
     * Each call starts another collector, so call it once for each view model.
     */
    fun startWatchingUserSession() {
        launch {
            currentUserStorage.sessionFlow
                .distinctUntilChanged()
                .collect { session ->
                    when (session) {
                        is CurrentUserSession.OnSignedIn -> onUserSignedIn(session.user)
                        CurrentUserSession.OnSignedOut -> sendResult(UserSignedOut)
                    }
                }
        }
    }

    fun signOut() = launch {
        signOutService.signOut()
    }

    fun removeUser() = launch {
        val response = accountInfoProvider.requestRemoval()
        when (response) {
            is Ok -> signOutService.signOut()
            is Err -> sendEvent(CouldNotRemoveAccount(response.error))
        }
        // AccountRemoved is sent only on success, and only after signOut has returned.
        if (response is Ok) sendEvent(AccountRemoved)
    }

    fun refresh() = launch {
        // A failed fetch is ignored, and both the view state and the stored user stay as they
        // were.
        val result = accountInfoProvider.mineAccount(true)
        if (result is Ok) sendResult(result.value.asResult())

        // The view state is updated before storage, so the screen shows the new numbers even if
        // the save fails.
        if (result is Ok) updateCurrentUserSession(result.value)
    }

    private suspend fun updateCurrentUserSession(accountInfo: AccountInfo) {
        // Only a signed-in session is saved again. When signed out, the method returns without
        // writing. Example: the stored isPro is false and the server reports true, so a copy with
        // isPro true is saved and its other fields are kept.
        val user = currentUserStorage.getCurrentUserSession() as? CurrentUserSession.OnSignedIn
        user ?: return
        val currentUser = user.user.copy(isPro = accountInfo.isPro)
        currentUserStorage.save(currentUser, accountInfo.premium)
    }

    private suspend fun onUserSignedIn(user: CurrentUser) {
        sendResult(UserSignedIn(user.login, user.id, user.isPro))
        refresh()
    }

    private fun AccountInfo.asResult(): UserAccountViewResult =
        AdditionalInfoLoaded(unread_notifications, rank, score)
}
