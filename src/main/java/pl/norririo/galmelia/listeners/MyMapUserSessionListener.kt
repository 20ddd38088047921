package pl.norririo.galmelia.listeners

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.drop
import kotlinx.coroutines.launch
import pl.norririo.library.architecture.disptacher.DispatcherProvider
import pl.norririo.galmelia.synchronize.signInEvents.SynchronizeOnSignIn
import pl.norririo.galmelia.synchronize.signInEvents.SynchronizeOnSignOut
import pl.norririo.galmelia.userAccount.account.currentUser.CurrentUserSession
import pl.norririo.galmelia.userAccount.account.currentUser.CurrentUserStorage

/** Signing in sends the guest's commands as the user's and refreshes; signing out drops the user's maps. */
class MyMapUserSessionListener(
    private val userStorage: CurrentUserStorage,
    private val synchronizeOnSignIn: SynchronizeOnSignIn,
    private val synchronizeOnSignOut: SynchronizeOnSignOut,
) {
    private var job: Job? = null

    fun initialize(scope: CoroutineScope) {
        // The first value is the session already in place at start; only later changes count.
        job = scope.launch(DispatcherProvider.default) {
            userStorage.sessionFlow.distinctUntilChanged().drop(1).collect { session ->
                when (session) {
                    is CurrentUserSession.OnSignedIn -> synchronizeOnSignIn.onSignedIn(session)
                    CurrentUserSession.OnSignedOut -> synchronizeOnSignOut.onSignedOut()
                }
            }
        }
    }

    fun dispose() {
        job?.cancel()
        job = null
    }
}
