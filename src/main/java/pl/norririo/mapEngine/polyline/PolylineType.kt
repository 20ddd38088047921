package pl.norririo.mapEngine.polyline

import kotlinx.serialization.Serializable

@Serializable
sealed class PolylineType {
    /**
     * Plain class, not data class, so two Normal values with equal flags never compare equal.
     */
    @Serializable
    class Normal(
        val above: Boolean = true,
        val rounded: Boolean = false,
        /** Kept for the callers that ask for them; the engine draws every Normal line alike. */
        val showOutline: Boolean = false,
        val touchable: Boolean = false,
        val nativeDashed: Boolean = false,
    ) : PolylineType()

    @Serializable
    class Dotted(
        val spread: Boolean = true
    ) : PolylineType()

    @Serializable
    data object Squared : PolylineType()

    @Serializable
    data object Dashed : PolylineType()
}
