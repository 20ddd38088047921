/*
 * Models a navigation instruction at a route point as one of five kinds, each passing its own
 * coordinate up as the shared position. kotlinx.serialization encodes a sealed base
 * polymorphically, so each subclass's SerialName string names its kind.
 */
package routing.response.navigationInstruction.v1

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import pl.norririo.library.latLngAlt.LatLngAlt
import pl.norririo.library.latLngAlt.serializer.latLngAlt.LatLngAltSerializer
import routing.response.navigationInstruction.TurnTypeDTO

/**
 * Sealed, so only the five nested classes can extend it. A decoder picks the subclass by its
 * SerialName value, and an unknown value fails to decode.
 */
@Serializable
sealed class NavigationInstructionV1DTO(
    @Serializable(with = LatLngAltSerializer::class)
    val position: LatLngAlt,
) {
    /**
     * Apart from multi-step navigation instruction, The Turn instruction can also contain name of the step.
     */
    @Serializable
    @SerialName("pl.norririo.library.navigationEngine.landmark.Landmark.Turn")
    data class Turn(
        @Serializable(with = LatLngAltSerializer::class)
        private val pos: LatLngAlt,
        @SerialName("turn_type")
        val turnType: TurnTypeDTO,
        val name: String?,
    ) : NavigationInstructionV1DTO(pos)

    /**
     * Cross carries an angle, with no range or unit checked here.
     */
    @Serializable
    @SerialName("pl.norririo.library.navigationEngine.landmark.Landmark.Cross")
    data class Cross(
        @Serializable(with = LatLngAltSerializer::class)
        private val pos: LatLngAlt,
        val angle: Double,
    ) : NavigationInstructionV1DTO(pos)

    /**
     * Finish holds only the coordinate.
     */
    @Serializable
    @SerialName("pl.norririo.library.navigationEngine.landmark.Landmark.Finish")
    data class Finish(
        @Serializable(with = LatLngAltSerializer::class)
        private val pos: LatLngAlt
    ) : NavigationInstructionV1DTO(pos)

    /**
     * Object pairs a numeric id with a name, and unlike Turn the name must be present.
     */
    @Serializable
    @SerialName("pl.norririo.library.navigationEngine.landmark.Landmark.Object")
    data class Object(
        @Serializable(with = LatLngAltSerializer::class)
        private val pos: LatLngAlt,
        val id: Int,
        val name: String,
    ) : NavigationInstructionV1DTO(pos)

    /**
     * Attraction is Object without the id, and the order of its two annotations does not change
     * how it is serialized.
     */
    @SerialName("pl.norririo.library.navigationEngine.landmark.Landmark.Attraction")
    @Serializable
    data class Attraction(
        @Serializable(with = LatLngAltSerializer::class)
        private val pos: LatLngAlt,
        val name: String,
    ) : NavigationInstructionV1DTO(pos)
}
