/*
 * Holds the serializable detail of a planned route, a point trace with its metadata, and turns
 * per-trait index ranges into colored slices of that trace. Timestamps, trace points and color go
 * through explicit serializers: ISO-8601 text, double arrays and hex. The two public draw methods
 * hand the surface or car-traffic list to one shared helper, which maps each trait to a
 * RouteTraitSegment built from a sublist of the trace.
 */
package pl.norririo.galmelia.plannedRoute

import kotlinx.datetime.Instant
import kotlinx.datetime.serializers.InstantIso8601Serializer
import kotlinx.serialization.Serializable
import pl.norririo.library.latLngAlt.LatLngAlt
import pl.norririo.library.latLngAlt.serializer.latLngAlt.LatLngAltListDoubleArraySerializer
import pl.norririo.library.presentationUtils.color.Color
import pl.norririo.library.presentationUtils.color.serializer.HexColorSerializer
import pl.norririo.library.route.RouteAttributes
import pl.norririo.library.route.predictions.RouteInfluencePredictions
import pl.norririo.galmelia.shared.CommunityRouteId
import pl.norririo.galmelia.shared.RouteOnMapTraceType
import pl.norririo.galmelia.shared.dto.RouteInstructionDTO
import pl.norririo.galmelia.shared.dto.RouteTraitDTO
import pl.norririo.galmelia.shared.plannedRoute.PlannedRouteIcon
import pl.norririo.galmelia.shared.plannedRoute.PlannedRouteIconSerializer
import pl.norririo.galmelia.shared.plannedRoute.PlannedRouteId
import pl.norririo.galmelia.shared.plannedRoute.PlannedRouteIdSerializer
import pl.norririo.galmelia.shared.plannedRoute.PlannedRouteSource
import pl.norririo.galmelia.shared.plannedRoute.dto.PlannedRouteSpecificationDTO

@Serializable
data class PlannedRouteDetailDTO(
    val id: PlannedRouteId,
    val name: String,
    val description: String,
    @Serializable(InstantIso8601Serializer::class)
    val createdAt: Instant,
    @Serializable(InstantIso8601Serializer::class)
    val updatedAt: Instant,
    @Serializable(LatLngAltListDoubleArraySerializer::class)
    val trace: List<LatLngAlt>,
    val attributes: RouteAttributes,
    @Serializable(HexColorSerializer::class)
    val color: Color,
    val traceType: RouteOnMapTraceType,
    val specification: PlannedRouteSpecificationDTO,
    val predictions: RouteInfluencePredictions?,
    val surfaces: List<RouteTraitDTO>,
    val carTraffic: List<RouteTraitDTO>,
    val wayTypes: List<RouteTraitDTO> = emptyList(), // optional when deserializing
    val icon: PlannedRouteIcon,
    val associatedCommunityRoute: CommunityRouteId?,
    val source: PlannedRouteSource,
    val instructions: List<RouteInstructionDTO>,
) {
    fun drawTraitSegmentsForSurfaces(): List<RouteTraitSegment> = drawTraitSegments(surfaces)

    fun drawTraitSegmentsForCarTraffic(): List<RouteTraitSegment> = drawTraitSegments(carTraffic)

    /**
     * Produces one segment per trait, in the order of the input list. A trait with empty onIndexes
     * makes first() throw NoSuchElementException.
     */
    private fun drawTraitSegments(traits: List<RouteTraitDTO>): List<RouteTraitSegment> {
        return traits.map { trait ->
            val color = trait.color
            // Only the first and last entries of onIndexes are read, so any gaps between them are
            // still covered by one continuous slice.
            val startIndex = trait.onIndexes.first()
            // Push the exclusive end index past the last trait point, staying within the trace
            val endIndex = trait.onIndexes.last().let {
                // With a trace of 10 points: last index 5 gives end 7 (points up to 6); last index
                // 8 gives end 10; last index 9 gives end 10.
                if (it < trace.size - 1) {
                    if (it < trace.size - 2) {
                        it + 2
                    } else {
                        it + 2
                    }
                } else {
                    it + 1
                }
            }
            // subList returns a view backed by trace, not a copy. It throws
            // IndexOutOfBoundsException if the start is above the end. It also throws if a last
            // index at or past trace.size makes the end exceed the trace size.
            RouteTraitSegment(
                trace = trace.subList(
                    startIndex,
                    endIndex
                ),
                color = color
            )
        }
    }
}
