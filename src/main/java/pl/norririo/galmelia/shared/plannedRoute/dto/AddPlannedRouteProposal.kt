/*
 * Carries a proposed planned route as a kotlinx.serialization payload and turns it into a
 * PlannedRouteDetailDTO. Fields with non-standard types name their serializer explicitly, so the
 * id, trace, creation time, color and icon use those custom wire formats. Conversion stamps the
 * route with one caller-given instant.
 */
package pl.norririo.galmelia.shared.plannedRoute.dto

import kotlinx.datetime.Instant
import kotlinx.datetime.serializers.InstantIso8601Serializer
import kotlinx.serialization.Serializable
import pl.norririo.library.latLngAlt.LatLngAlt
import pl.norririo.library.latLngAlt.serializer.latLngAlt.LatLngAltListDoubleArraySerializer
import pl.norririo.library.presentationUtils.color.Color
import pl.norririo.library.presentationUtils.color.serializer.HexColorSerializer
import pl.norririo.library.route.RouteAttributes
import pl.norririo.library.route.predictions.RouteInfluencePredictions
import pl.norririo.galmelia.plannedRoute.PlannedRouteDetailDTO
import pl.norririo.galmelia.shared.RouteOnMapTraceType
import pl.norririo.galmelia.shared.dto.RouteInstructionDTO
import pl.norririo.galmelia.shared.dto.RouteTraitDTO
import pl.norririo.galmelia.shared.plannedRoute.PlannedRouteIcon
import pl.norririo.galmelia.shared.plannedRoute.PlannedRouteIconSerializer
import pl.norririo.galmelia.shared.plannedRoute.PlannedRouteId
import pl.norririo.galmelia.shared.plannedRoute.PlannedRouteIdSerializer
import pl.norririo.galmelia.shared.plannedRoute.PlannedRouteSource

/**
 * Because id, createdAt and wayTypes have defaults, decoding accepts payloads that omit them: a
 * missing id becomes PlannedRouteId.random(), a missing createdAt becomes null and a missing
 * wayTypes becomes an empty list. Every other property must be present in the input.
 */
@Serializable
data class AddPlannedRouteProposal(
    @Serializable(PlannedRouteIdSerializer::class) val id: PlannedRouteId = PlannedRouteId.random(),
    val name: String,
    @Serializable(LatLngAltListDoubleArraySerializer::class) val trace: List<LatLngAlt>,
    @Serializable(InstantIso8601Serializer::class) val createdAt: Instant? = null,
    val specificationDTO: PlannedRouteSpecificationDTO,
    val attributes: RouteAttributes,
    val description: String,
    @Serializable(HexColorSerializer::class) val color: Color,
    val type: RouteOnMapTraceType,
    val surfaces: List<RouteTraitDTO>,
    val carTraffic: List<RouteTraitDTO>,
    val wayTypes: List<RouteTraitDTO> = emptyList(),
    val predictions: RouteInfluencePredictions?,
    @Serializable(PlannedRouteIconSerializer::class) val icon: PlannedRouteIcon,
    val source: PlannedRouteSource,
    val instructions: List<RouteInstructionDTO>,
) {

    // The timestamp is used both as creation and modification time.
    fun asPlannedRouteDetailDTO(timestamp: Instant): PlannedRouteDetailDTO {
        // Arguments are passed by position, so their order must match the PlannedRouteDetailDTO
        // constructor exactly. Neighbouring values of the same type, such as name and description
        // or surfaces and carTraffic, would be silently swapped if that constructor were
        // reordered. The argument after icon is always null here, and createdAt is not passed on.
        return PlannedRouteDetailDTO(
            id,
            name,
            description,
            timestamp,
            timestamp,
            trace,
            attributes,
            color,
            type,
            specificationDTO,
            predictions,
            surfaces,
            carTraffic,
            wayTypes,
            icon,
            null,
            source,
            instructions,
        )
    }
}
