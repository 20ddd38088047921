/*
 * A serializable route summary with distance in meters, an optional duration in seconds, and
 * optional elevation gain and loss read from the "ascend" and "descend" keys.
 */
package pl.norririo.library.route

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import pl.norririo.library.route.elevation.RouteElevation
import pl.norririo.library.units.distance.Distance
import pl.norririo.library.units.distance.serializer.DistanceMetersSerializer
import pl.norririo.library.units.duration.Duration
import pl.norririo.library.units.duration.serializer.SecondDurationSerializer

@Serializable
data class RouteAttributes(
    @Serializable(DistanceMetersSerializer::class)
    val distance: Distance,
    @Serializable(SecondDurationSerializer::class)
    val duration: Duration? = null,
    @Serializable(DistanceMetersSerializer::class)
    @SerialName("ascend")
    val elevationGain: Distance? = null,
    @Serializable(DistanceMetersSerializer::class)
    @SerialName("descend")
    val elevationLoss: Distance? = null
) {
    /**
     * Recomputed on each access and null unless both gain and loss are present, so a route with
     * only ascend data has no elevation.
     */
    val elevation: RouteElevation?
        get() = run {
            val gain = elevationGain ?: return@run null
            val loss = elevationLoss ?: return@run null

            return RouteElevation(gain, loss)
        }
}
