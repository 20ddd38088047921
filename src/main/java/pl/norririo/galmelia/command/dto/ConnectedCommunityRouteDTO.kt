/*
 * Serializable record of a community route connected to a user's map, with conversions to and from
 * the domain type MyMapCommunityRoute. The domain keeps color and trace type as flat fields, while
 * this record nests them under attributes, so each conversion regroups the same four values.
 */
package pl.norririo.galmelia.command.dto

import kotlinx.datetime.Instant
import kotlinx.serialization.Serializable
import pl.norririo.galmelia.map.MyMapCommunityRoute
import pl.norririo.galmelia.shared.CommunityRouteId

@Serializable
data class ConnectedCommunityRouteDTO(
    val id: CommunityRouteId,
    val attributes: CommunityRouteUserPreferencesDTO,
    val connectedAt: Instant,
) {
    /**
     * Flattens attributes back into the domain's color and routeOnMapTraceType fields; it is the
     * inverse of from.
     */
    internal fun toDomain(): MyMapCommunityRoute =
        MyMapCommunityRoute(
            id = id,
            color = attributes.color,
            routeOnMapTraceType = attributes.traceType,
            connectedAt = connectedAt,
        )

    companion object {
        // Builds the nested attributes object from the domain's color and routeOnMapTraceType.
        internal fun from(myMapCommunityRoute: MyMapCommunityRoute): ConnectedCommunityRouteDTO =
            ConnectedCommunityRouteDTO(
                id = myMapCommunityRoute.id,
                attributes =
                    CommunityRouteUserPreferencesDTO(
                        color = myMapCommunityRoute.color,
                        traceType = myMapCommunityRoute.routeOnMapTraceType,
                    ),
                connectedAt = myMapCommunityRoute.connectedAt,
            )

        // Delegates to the instance method, giving a companion-level form of the same conversion.
        internal fun toDomain(dto: ConnectedCommunityRouteDTO): MyMapCommunityRoute = dto.toDomain()
    }
}
