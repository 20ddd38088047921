/*
 * Keeps the stamp intro screen in step with stamp data from the facade and with the user from
 * session storage. On creation it starts a fetch, subscribes to stamps and sessions, and launches
 * a synchronization. Each value that arrives is sent as a result, which produces the next view
 * state.
 */
package pl.norririo.galmelia.stamps.intro

import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch
import pl.norririo.library.architecture.model.StateModel
import pl.norririo.galmelia.stamps.facade.StampsFacade
import pl.norririo.galmelia.userAccount.account.currentUser.CurrentUserSession
import pl.norririo.galmelia.userAccount.account.currentUser.CurrentUserStorage

class StampIntroViewModel(
    private val facade: StampsFacade,
    private val currentUserStorage: CurrentUserStorage,
) : StateModel<StampIntroViewState, StampIntroViewResult, Any>(
    StampIntroViewState()
) {
    init {
        fetchStamps()
        observeStamps()
        observeUser()
        scope.launch { facade.synchronizeStamps() }
    }

    private fun observeUser() {
        currentUserStorage.sessionFlow
            .onEach { sendResult(
                when (it) {
                    is CurrentUserSession.OnSignedIn -> StampIntroViewResult.UserLoaded(it.user)
                    // A signed-out session maps to a null user, which clears the user in the
                    // state.
                    CurrentUserSession.OnSignedOut -> StampIntroViewResult.UserLoaded(null)
                }
            ) }
            .launchIn(scope)
    }

    private fun fetchStamps() = launch {
        facade.fetchStamps()
    }

    private fun observeStamps() = launch {
        facade.observeStamps().collect {
            sendResult(StampIntroViewResult.StampsLoaded(it))
        }
    }

    /**
     * The return value of fetchStamps is ignored here, so the state changes only through the
     * stamps flow collected in observeStamps.
     */
    fun refresh() = launch {
        facade.fetchStamps()
    }
}
