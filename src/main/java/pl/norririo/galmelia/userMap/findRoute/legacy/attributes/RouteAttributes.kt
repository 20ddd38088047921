/*
 * Holds a route's total distance, duration, ascent and descent, which RouteAttributesSerializer
 * encodes as four plain numbers in meters and seconds.
 */
package pl.norririo.galmelia.userMap.findRoute.legacy.attributes

import kotlinx.serialization.Serializable
import pl.norririo.library.units.distance.Distance
import kotlin.time.Duration

@Serializable(RouteAttributesSerializer::class)
class RouteAttributes(
    val distance: Distance,
    val duration: Duration,
    val ascend: Distance,
    val descend: Distance,
)
