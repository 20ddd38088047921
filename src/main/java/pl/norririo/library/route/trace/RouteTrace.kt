/*
 * Represents a route's points as one of three serializable states: full, simplified, or not
 * loaded.
 */
package pl.norririo.library.route.trace

import kotlinx.serialization.Serializable
import pl.norririo.library.latLngAlt.LatLngAlt
import pl.norririo.library.latLngAlt.serializer.latLngAlt.LatLngAltSerializer

@Serializable
sealed interface RouteTrace : Route {
    /**
     * Each point goes through LatLngAltSerializer, which the type annotation applies to every list
     * element.
     */
    @Serializable
    class Full(override val points: List<@Serializable(with = LatLngAltSerializer::class) LatLngAlt>) : RouteTrace
    @Serializable
    class Simplified(override val points: List<@Serializable(with = LatLngAltSerializer::class) LatLngAlt>) : RouteTrace
    @Serializable
    object NotLoaded : RouteTrace {
        /**
         * Callers can read points without checking whether the route is loaded.
         */
        override val points: List<LatLngAlt>
            get() = emptyList()
    }
}
