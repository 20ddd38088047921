/*
 * Holds a non-null route id and narrows it to a typed GalmeliaRouteId.
 */
package pl.norririo.galmelia.core.network.data

import pl.norririo.galmelia.core.model.GalmeliaRouteId

data class GalmeliaRecommendedDataDto(
    val route_id: Long,
){
    fun toGalmeliaRouteId(): GalmeliaRouteId {
        return GalmeliaRouteId(route_id.toInt())
    }
}
