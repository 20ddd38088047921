/*
 * Sends the ids of maps marked as bought to the stats repository and stores the result in a
 * private preferences flag. start runs on GlobalScope with the IO dispatcher. It sends only when
 * the current session is logged in and the flag is not yet true. A false result or any thrown
 * error writes false, so a later start tries again.
 */
package pl.norririo.galmelia.offlineMaps.restoreData

import android.content.Context
import android.content.SharedPreferences
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import pl.norririo.coroutinedispatchers.DispatcherProvider
import pl.norririo.galmelia.domain.state.MapPurchaseType
import pl.norririo.galmelia.offlineMaps.mapController.stats.MapStatsRepository
import pl.norririo.galmelia.repository.mapState.MapStateRepository
import pl.norririo.galmelia.userAccount.account.currentUser.CurrentUserStorage

internal class BoughtMapStatsRestore(
    context: Context,
    private val currentUserStorage: CurrentUserStorage,
    private val mapStateRepository: MapStateRepository,
    private val mapStatsRepository: MapStatsRepository,
) {

    private val preferences: SharedPreferences = context.getSharedPreferences(
        "map_bought_memory",
        Context.MODE_PRIVATE
    )

    /**
     * The only key used in the map_bought_memory preferences; it holds the completion flag.
     */
    private val MAP_BOUGHT_KEY = "MAP_BOUGHT_KEY"

    fun start() {
        GlobalScope.launch(DispatcherProvider.IO) {
            val isLoggedIn: Boolean =
                currentUserStorage.getCurrentUserSession().isLoggedIn
            val alreadyCompleted: Boolean =
                preferences.getBoolean(MAP_BOUGHT_KEY, false)
            if (isLoggedIn && !alreadyCompleted) {
                sendBoughtMaps()
            }
        }
    }

    suspend fun sendBoughtMaps() {
        try {
            // Example: with three stored maps of which two are BOUGHT, the two ids are sent; with
            // none bought, an empty list is still sent.
            val maps = mapStateRepository.getAll()
            val boughtMaps = maps
                .filter { it.mapPurchaseType == MapPurchaseType.BOUGHT }
                .map { it.mapId }
            val success = mapStatsRepository.sendAlreadyBoughtMaps(boughtMaps)
            if (success) {
                preferences.edit()
                    .putBoolean(MAP_BOUGHT_KEY, true)
                    .apply()
            } else {
                preferences.edit()
                    .putBoolean(MAP_BOUGHT_KEY, false)
                    .apply()
            }
        } catch (e: Throwable) {
            preferences.edit()
                .putBoolean(MAP_BOUGHT_KEY, false)
                .apply()
        }
    }
}
