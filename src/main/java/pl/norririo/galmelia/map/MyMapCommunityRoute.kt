package pl.norririo.galmelia.map

import kotlinx.datetime.Instant
import kotlinx.serialization.Serializable
import pl.norririo.library.presentationUtils.color.Color
import pl.norririo.library.presentationUtils.color.serializer.HexColorSerializer
import pl.norririo.galmelia.shared.CommunityRouteId
import pl.norririo.galmelia.shared.RouteOnMapTraceType

/**
 * A community route connected to one map, with how that map draws it (used by
 * MyMap and ConnectedCommunityRouteDTO).
 */
@Serializable
data class MyMapCommunityRoute(
    val id: CommunityRouteId,
    @Serializable(with = HexColorSerializer::class)
    val color: Color,
    val routeOnMapTraceType: RouteOnMapTraceType,
    val connectedAt: Instant,
)
