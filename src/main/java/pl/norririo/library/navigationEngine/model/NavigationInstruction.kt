/*
 * Models the kinds of navigation instruction, each pairing display text with the point where it
 * applies. The file-level serializers let kotlinx.serialization encode the LatLngAlt and Text
 * properties. Every subclass has an internal primary constructor taking a list of texts and a
 * public one that wraps a single Text, so code outside this module builds one-text instructions.
 * Only Turn carries extra data.
 */
@file:UseSerializers(LatLngAltSerializer::class, TextSerializer::class)

package pl.norririo.library.navigationEngine.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.serialization.UseSerializers
import pl.norririo.library.latLngAlt.LatLngAlt
import pl.norririo.library.latLngAlt.serializer.latLngAlt.LatLngAltSerializer
import pl.norririo.library.presentationUtils.text.Text

@Serializable
sealed class NavigationInstruction : LatLngAlt {
    abstract val text: List<Text>
    abstract val position: LatLngAlt

    /**
     * The coordinates are read from position on every access, so an instruction can be passed
     * anywhere a LatLngAlt is expected.
     */
    override val latitude: Double
        get() = position.latitude

    override val longitude: Double
        get() = position.longitude

    override val altitude: Double
        get() = position.altitude

    @Suppress("MemberVisibilityCanBePrivate")
    @SerialName("continueOn")
    @Serializable
    data class ContinueOn internal constructor(
        override val text: List<Text>,
        override val position: LatLngAlt
    ) : NavigationInstruction() {
        /**
         * Wraps the single text in a one-element list, so text is never empty when this
         * constructor is used.
         */
        constructor(
            text: Text,
            position: LatLngAlt
        ) : this(listOf(text), position)
    }

    @Suppress("MemberVisibilityCanBePrivate")
    @SerialName("finish")
    @Serializable
    data class Finish internal constructor(
        override val text: List<Text>,
        override val position: LatLngAlt
    ) : NavigationInstruction() {
        constructor(
            text: Text,
            position: LatLngAlt
        ) : this(listOf(text), position)
    }

    @Suppress("MemberVisibilityCanBePrivate")
    @SerialName("keepLeft")
    @Serializable
    data class KeepLeft internal constructor(
        override val text: List<Text>,
        override val position: LatLngAlt
    ) : NavigationInstruction() {
        constructor(
            text: Text,
            position: LatLngAlt
        ) : this(listOf(text), position)
    }

    @Suppress("MemberVisibilityCanBePrivate")
    @SerialName("keepRight")
    @Serializable
    data class KeepRight internal constructor(
        override val text: List<Text>,
        override val position: LatLngAlt
    ) : NavigationInstruction() {
        constructor(
            text: Text,
            position: LatLngAlt
        ) : this(listOf(text), position)
    }

    @Suppress("MemberVisibilityCanBePrivate")
    @SerialName("roundabout")
    @Serializable
    data class Roundabout internal constructor(
        override val text: List<Text>,
        override val position: LatLngAlt
    ) : NavigationInstruction() {
        constructor(
            text: Text,
            position: LatLngAlt
        ) : this(listOf(text), position)
    }

    @Suppress("MemberVisibilityCanBePrivate")
    @SerialName("stopReached")
    @Serializable
    data class StopReached internal constructor(
        override val text: List<Text>,
        override val position: LatLngAlt
    ) : NavigationInstruction() {
        constructor(
            text: Text,
            position: LatLngAlt
        ) : this(listOf(text), position)
    }

    @SerialName("turn")
    @Serializable
    data class Turn internal constructor(
        override val text: List<Text>,
        override val position: LatLngAlt,
        val turnType: TurnType,
        val identifier: String = position.toGeographicCoordinateFormat()
    ) : NavigationInstruction() {
        /**
         * If identifier is omitted, the same position-based default applies as in the primary
         * constructor.
         */
        constructor(
            text: Text,
            position: LatLngAlt,
            turnType: TurnType,
            identifier: String = position.toGeographicCoordinateFormat()
        ) : this(listOf(text), position, turnType, identifier)
    }
}
