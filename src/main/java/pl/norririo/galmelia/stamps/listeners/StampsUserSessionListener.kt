/*
 * Keeps stamp data in step with sign-in state. initialize launches a coroutine in the given scope
 * that collects the current user's session flow for as long as that scope runs. On sign-out,
 * obtained stamps are removed from storage. On sign-in, stamps are fetched and then synchronized
 * through the facade.
 */
package pl.norririo.galmelia.stamps.listeners

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import pl.norririo.galmelia.stamps.StampsLogger
import pl.norririo.galmelia.stamps.facade.StampsFacade
import pl.norririo.galmelia.stamps.storage.StampsStorage
import pl.norririo.galmelia.userAccount.account.currentUser.CurrentUserSession
import pl.norririo.galmelia.userAccount.account.currentUser.CurrentUserStorage

class StampsUserSessionListener(
    val storage: CurrentUserStorage,
    val stampStorage: StampsStorage,
    val stampsFacade: StampsFacade,
) {
    fun initialize(coroutineScope: CoroutineScope) {
        StampsLogger.log("initialize StampsUserSessionListener")
        // Each call launches a separate collector.
        coroutineScope.launch {
            storage.sessionFlow.collect { session ->
                when (session) {
                    CurrentUserSession.OnSignedOut -> {
                        StampsLogger.log("StampsUserSessionListener OnSignedOut")
                        stampStorage.removeObtainedStamps()
                    }

                    is CurrentUserSession.OnSignedIn -> {
                        StampsLogger.log("StampsUserSessionListener OnSignedIn")
                        // The collector handles session values one at a time, so the next change
                        // waits until fetch and sync return.
                        stampsFacade.fetchStamps()
                        stampsFacade.synchronizeStamps()
                    }
                }
            }
        }
    }
}
