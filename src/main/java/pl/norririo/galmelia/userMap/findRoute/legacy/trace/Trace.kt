/*
 * Wraps an ordered list of points that TraceSerializer encodes as nested number lists.
 */
package pl.norririo.galmelia.userMap.findRoute.legacy.trace

import kotlinx.serialization.Serializable
import pl.norririo.library.latLngAlt.LatLngAlt

@Serializable(TraceSerializer::class)
class Trace(
    val points: List<LatLngAlt>,
) {
    fun isNotEmpty() = points.isNotEmpty()
}
