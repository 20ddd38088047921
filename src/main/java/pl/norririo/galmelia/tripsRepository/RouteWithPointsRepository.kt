/*
 * Declares how to load one route with its points, or observe several.
 */
package pl.norririo.galmelia.tripsRepository

import androidx.lifecycle.LiveData
import pl.norririo.galmelia.core.model.RouteId
import pl.norririo.galmelia.tripsCommon.route.RouteWithPoints

interface RouteWithPointsRepository {
    suspend fun get(routeId: RouteId): RouteWithPoints

    /**
     * Unlike get, takes plain Long ids and reports changes through LiveData.
     */
    fun observe(ids: List<Long>): LiveData<List<RouteWithPoints>>
}
