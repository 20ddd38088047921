/*
 * Reports the IDs of maps whose stored state is BOUGHT to the stats repository, at most until one
 * send succeeds. start launches on the application scope, checks that a user is logged in and that
 * the preference flag is not yet set, and only then calls sendBoughtMaps. The flag is the only
 * state shared between the two methods: it is written true only when the repository confirms the
 * save, and false on a rejected send or any exception, so the next start tries again.
 */
package pl.norririo.galmelia.offlineMapsPresentation.restoreData

import android.content.Context
import android.content.SharedPreferences

import kotlinx.coroutines.launch

import pl.norririo.galmelia.coreAndroid.scope.ApplicationScope
import pl.norririo.galmelia.offlineMapsDomain.state.MapPurchaseType
import pl.norririo.galmelia.offlineMapsDomain.state.synchronization.OfflineMapState
import pl.norririo.galmelia.offlineMapsPresentation.mapController.stats.MapStatsRepository
import pl.norririo.galmelia.offlineMapsRepository.mapState.MapStateRepository
import pl.norririo.galmelia.userAccount.account.currentUser.CurrentUserStorage

class BoughtMapStatsRestore(
    context: Context,
    private val applicationScope: ApplicationScope,
    private val currentUserStorage: CurrentUserStorage,
    private val mapStateRepository: MapStateRepository,
    private val mapStatsRepository: MapStatsRepository
) {

    /**
     * The flag lives in its own private preferences file, so it persists across app restarts until
     * cleared.
     */
    private val preferences: SharedPreferences = context.getSharedPreferences("map_bought_memory", Context.MODE_PRIVATE)
    private val MAP_BOUGHT_KEY = "MAP_BOUGHT_KEY"

    fun start() {
        applicationScope.launch {
            val isLoggedIn = currentUserStorage.getCurrentUserSession().isLoggedIn()
            // The default is false, so a fresh install with no stored flag attempts the send.
            val isBoughtSent = preferences.getBoolean(MAP_BOUGHT_KEY, false)
            // A logged-out session returns without touching the flag, leaving the send pending for
            // a later start.
            if (isLoggedIn && !isBoughtSent) sendBoughtMaps()
        }
    }

    private suspend fun sendBoughtMaps() {
        try {
            // For example, states A (BOUGHT) and B (another type) give [A]; with no bought maps an
            // empty list is still sent.
            val boughtMaps = mapStateRepository.getAll()
                .filter { it.mapPurchaseType == MapPurchaseType.BOUGHT }
                .map { it.mapId }
            val areBoughtMapsSaved = mapStatsRepository.sendAlreadyBoughtMaps(boughtMaps)
            if (areBoughtMapsSaved) {
                preferences
                    .edit()
                    .putBoolean(MAP_BOUGHT_KEY, true)
                    .apply()
            } else {
                // Writing false matches the missing-key default and keeps the send eligible for a
                // retry.
                preferences
                    .edit()
                    .putBoolean(MAP_BOUGHT_KEY, false)
                    .apply()
            }
        } catch (throwable: Throwable) {
            // Every Throwable, including a cancellation of the scope, ends here and leaves the
            // flag false.
            preferences
                .edit()
                .putBoolean(MAP_BOUGHT_KEY, false)
                .apply()
        }
    }

}
