/*
 * Describes the instruction steps of a route response as a closed set of variants that
 * kotlinx.serialization encodes polymorphically, with each variant's SerialName as the
 * discriminator value. Every coordinate goes through LatLngAltDoubleArraySerializer, so it is
 * written as a number array rather than an object.
 */
package routing.response.navigationInstruction.v3

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import pl.norririo.library.latLngAlt.LatLngAlt
import pl.norririo.library.latLngAlt.serializer.latLngAlt.LatLngAltDoubleArraySerializer
import routing.response.navigationInstruction.TurnTypeDTO

/**
 * Being sealed, the generated serializer knows every subclass at compile time, so no runtime
 * module registration is needed.
 */
@Serializable
sealed class NavigationInstructionV3DTO {

    @Serializable
    @SerialName("continueOn")
    data class ContinueOn(
        val points: List<@Serializable(LatLngAltDoubleArraySerializer::class) LatLngAlt>,
        val name: String?
    ) : NavigationInstructionV3DTO()

    @Serializable
    @SerialName("finish")
    data class Finish(val position: @Serializable(LatLngAltDoubleArraySerializer::class) LatLngAlt) :
        NavigationInstructionV3DTO()

    @Serializable
    @SerialName("keepLeft")
    data class KeepLeft(
        val points: List<@Serializable(LatLngAltDoubleArraySerializer::class) LatLngAlt>,
        val text: String?
    ) : NavigationInstructionV3DTO()

    @Serializable
    @SerialName("keepRight")
    data class KeepRight(
        val points: List<@Serializable(LatLngAltDoubleArraySerializer::class) LatLngAlt>,
        val text: String?
    ) : NavigationInstructionV3DTO()

    @Serializable
    @SerialName("roundabout")
    data class Roundabout(
        val points: List<@Serializable(LatLngAltDoubleArraySerializer::class) LatLngAlt>,
        val text: String
    ) : NavigationInstructionV3DTO()

    @Serializable
    @SerialName("stopReached")
    data class StopReached(val position: @Serializable(LatLngAltDoubleArraySerializer::class) LatLngAlt) :
        NavigationInstructionV3DTO()

    @Serializable
    @SerialName("turn")
    data class Turn(
        val points: List<@Serializable(LatLngAltDoubleArraySerializer::class) LatLngAlt>,
        @SerialName("turn_type") val turnType: TurnTypeDTO,
        val name: String?
    ) : NavigationInstructionV3DTO()

    /**
     * Carries no fields, so its encoded form holds only the discriminator.
     */
    @Serializable
    @SerialName("unknown")
    object Unknown : NavigationInstructionV3DTO()
}
