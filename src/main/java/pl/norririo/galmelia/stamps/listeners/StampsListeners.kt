/*
 * Connects the stamps listeners at startup by passing the injected coroutine scope to the user
 * session listener, which starts collecting there.
 */
package pl.norririo.galmelia.stamps.listeners

import kotlinx.coroutines.CoroutineScope
import pl.norririo.galmelia.stamps.StampsLogger

class StampsListeners(
    private val coroutineScope: CoroutineScope,
    private val userSessionListener: StampsUserSessionListener,
) {
    fun initializeListeners() {
        StampsLogger.log("initializeListeners")
        userSessionListener.initialize(coroutineScope)
    }
}
