/*
 * Merges the stamp statistics from the facade with the current user's session into one stream of
 * widget view states.
 */
package pl.solletia.introView.stamps

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.map
import pl.norririo.galmelia.stamps.facade.StampsFacade
import pl.norririo.galmelia.userAccount.account.currentUser.CurrentUserStorage

class StampsModel(
    private val facade: StampsFacade,
    private val currentUserStorage: CurrentUserStorage,
) {
    fun observeStats(): Flow<StampsWidgetViewState> {
        val stats = facade.observeStamps().map { it.stats }
        val session = currentUserStorage.sessionFlow

        // combine waits until both flows have emitted once, then emits again whenever either flow
        // emits, pairing the latest stats with the latest session.
        return combine(stats, session) { stats, session ->
            StampsWidgetViewState(
                stats = stats,
                isLoggedIn = session.isLoggedIn
            )
        }
    }
}
