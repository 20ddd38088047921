/*
 * Defines the wire format for route guidance steps as a sealed hierarchy that
 * kotlinx.serialization encodes polymorphically, tagging each variant with its SerialName.
 * Path-based steps carry a list of coordinates, while StopReached and Finish carry one position;
 * every coordinate goes through LatLngAltSerializer.
 */
package pl.norririo.galmelia.shared.dto

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import pl.norririo.library.latLngAlt.LatLngAlt
import pl.norririo.library.latLngAlt.serializer.latLngAlt.LatLngAltSerializer

/**
 * The SerialName strings are the type tags in encoded data, so renaming one breaks decoding of
 * data written with the old tag.
 */
@Serializable
sealed class RouteInstructionDTO {
    @Serializable
    @SerialName("stopReached")
    data class StopReached(
        @Serializable(LatLngAltSerializer::class) val position: LatLngAlt
    ) : RouteInstructionDTO()

    @Serializable
    @SerialName("turn")
    data class Turn(
        val points: List<@Serializable(LatLngAltSerializer::class) LatLngAlt>,
        val turnType: RouteTurn,
        val name: String?
    ) : RouteInstructionDTO()

    @Serializable
    @SerialName("continueOn")
    data class ContinueOn(
        val points: List<@Serializable(LatLngAltSerializer::class) LatLngAlt>,
        val name: String?
    ) : RouteInstructionDTO()

    @Serializable
    @SerialName("keepRight")
    data class KeepRight(
        val points: List<@Serializable(LatLngAltSerializer::class) LatLngAlt>,
        val text: String?
    ) : RouteInstructionDTO()

    @Serializable
    @SerialName("keepLeft")
    data class KeepLeft(
        val points: List<@Serializable(LatLngAltSerializer::class) LatLngAlt>,
        val text: String?
    ) : RouteInstructionDTO()

    /**
     * Unlike the keep variants, text here is non-null, so decoding fails if it is absent or null.
     */
    @Serializable
    @SerialName("roundabout")
    data class Roundabout(
        val points: List<@Serializable(LatLngAltSerializer::class) LatLngAlt>,
        val text: String,
    ) : RouteInstructionDTO()

    @Serializable
    @SerialName("finish")
    data class Finish(
        @Serializable(LatLngAltSerializer::class) val position: LatLngAlt
    ) : RouteInstructionDTO()

    /**
     * As an object it encodes only its tag and decodes to the single shared instance.
     */
    @Serializable
    @SerialName("unknown")
    object Unknown : RouteInstructionDTO()
}
