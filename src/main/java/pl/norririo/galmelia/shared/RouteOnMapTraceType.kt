/*
 * Lists the four serializable line styles a route trace can be drawn with on a map.
 */
package pl.norririo.galmelia.shared

import kotlinx.serialization.Serializable

@Serializable
enum class RouteOnMapTraceType {
    Solid, Dashed, Dotted, Squared;
}
