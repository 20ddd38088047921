/*
 * Models route landmarks as a sealed hierarchy of five point kinds, each of which can also be used
 * directly as a LatLngAlt. Every subtype carries a position plus altitude, latitude and longitude
 * properties that default to that position's values. The sealed parent lets toJson and fromJson
 * round-trip any subtype through one polymorphic serializer keyed by each SerialName.
 */
package pl.norririo.galmelia.userMap.findRoute.legacy.landmark

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.serialization.Transient
import kotlinx.serialization.decodeFromString
import kotlinx.serialization.encodeToString
import pl.norririo.library.kotlinUtils.serialization.Serialization
import pl.norririo.library.latLngAlt.LatLngAlt
import pl.norririo.library.navigationEngine.model.TurnType

@Serializable
sealed class Landmark : LatLngAlt {
    companion object {
        /**
         * Decodes through the Landmark serializer, so the JSON must carry a type discriminator
         * matching one of the SerialName values, and that value selects the concrete subtype.
         */
        fun fromJson(json: String): Landmark = Serialization.commonJson.decodeFromString<Landmark>(json)
    }

    abstract val position: LatLngAlt

    // Not part of the serialized form.
    @Transient
    var tag: Any? = null

    /**
     * Encoding with the base type rather than the runtime subtype is what writes the discriminator
     * that fromJson needs.
     */
    fun toJson(): String = Serialization.commonJson.encodeToString<Landmark>(this)

    @SerialName("attraction")
    @Serializable
    data class Attraction(
        @Serializable(with = LandmarkLatLngAltSerializer::class)
        override val position: LatLngAlt,
        val name: String,
        override val altitude: Double = position.altitude,
        override val latitude: Double = position.latitude,
        override val longitude: Double = position.longitude,
    ) : Landmark()

    @SerialName("turn")
    @Serializable
    data class Turn(
        @Serializable(with = LandmarkLatLngAltSerializer::class)
        override val position: LatLngAlt,
        @SerialName("turn_type")
        val turnType: TurnType,
        val name: String?,
        override val altitude: Double = position.altitude,
        override val latitude: Double = position.latitude,
        override val longitude: Double = position.longitude,
    ) : Landmark()

    @SerialName("object")
    @Serializable
    data class Object(
        @Serializable(with = LandmarkLatLngAltSerializer::class)
        override val position: LatLngAlt,
        val id: Int,
        val name: String,
        override val altitude: Double = position.altitude,
        override val latitude: Double = position.latitude,
        override val longitude: Double = position.longitude,
    ) : Landmark()

    @SerialName("cross")
    @Serializable
    data class Cross(
        @Serializable(with = LandmarkLatLngAltSerializer::class)
        override val position: LatLngAlt,
        val angle: Double,
        override val altitude: Double = position.altitude,
        override val latitude: Double = position.latitude,
        override val longitude: Double = position.longitude,
    ) : Landmark()

    @SerialName("finish")
    @Serializable
    data class Finish(
        @Serializable(with = LandmarkLatLngAltSerializer::class)
        override val position: LatLngAlt,
        override val altitude: Double = position.altitude,
        override val latitude: Double = position.latitude,
        override val longitude: Double = position.longitude,
    ) : Landmark()
}
