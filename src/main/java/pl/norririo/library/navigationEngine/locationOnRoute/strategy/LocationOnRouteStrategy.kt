/*
 * Declares one suspending lookup from a location fix to a LocationOnRoute, with a companion
 * factory that hides the internal historical implementation behind this interface.
 */
package pl.norririo.library.navigationEngine.locationOnRoute.strategy

import pl.norririo.library.location.model.Location
import pl.norririo.library.navigationEngine.Navigation
import pl.norririo.library.navigationEngine.configuration.HistoricalLocationStrategyConfiguration
import pl.norririo.library.navigationEngine.locationOnRoute.LocationOnRoute
import pl.norririo.library.navigationEngine.locationOnRoute.strategy.historical.HistoricalLocationOnRouteStrategy

/** Places a location fix on the route. */
interface LocationOnRouteStrategy {
    /**
     * The historical implementation throws RouteWasEmptyException when the route has no points.
     */
    suspend fun get(location: Location): LocationOnRoute

    companion object {
        fun historical(
            navigation: Navigation,
            configuration: HistoricalLocationStrategyConfiguration,
        ): LocationOnRouteStrategy = HistoricalLocationOnRouteStrategy(navigation, configuration)
    }
}
