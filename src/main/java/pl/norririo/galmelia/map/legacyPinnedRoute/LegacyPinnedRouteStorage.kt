/*
 * Abstracts a suspending source that returns the stored legacy pinned routes.
 */
package pl.norririo.galmelia.map.legacyPinnedRoute

interface LegacyPinnedRouteStorage {
    suspend fun getAll(): List<LegacyPinnedRoute>
}
