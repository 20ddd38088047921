/*
 * Joins the map's community route references with stored route details by id. Each result pairs
 * the stored detail with the color and trace type set on the map. Map entries with no stored
 * detail are dropped, and map order is kept.
 */
package pl.norririo.galmelia.communityRoute

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.map
import pl.norririo.galmelia.map.MyMapRepository

class CommunityRouteOnMapProvider(
    val mapRepository: MyMapRepository,
    val communityRouteStorage: CommunityRouteStorage,
) {

    /**
     * Nothing is emitted until both the map flow and the storage flow have produced a value; after
     * that, either source emitting recomputes the whole list.
     */
    fun observe(): Flow<List<CommunityRouteOnMap>> = combine(
        mapRepository
            .observeMap()
            .map { map ->
                map.communityRoutes
            },
        communityRouteStorage
            .observeAll(),
    ) { routes, all ->
        routes.mapNotNull { communityRouteOnMap ->
            all
                .find { it.id == communityRouteOnMap.id }
                ?.let { communityRouteDetail ->
                    CommunityRouteOnMap(
                        detail = communityRouteDetail,
                        color = communityRouteOnMap.color,
                        traceType = communityRouteOnMap.routeOnMapTraceType,
                    )
                }
        }
    }


}
