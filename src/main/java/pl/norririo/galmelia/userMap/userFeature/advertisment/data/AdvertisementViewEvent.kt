/*
 * Sealed event type for the advertisement view. Its only case pairs a route request modifier with
 * the map bounds that were loaded.
 */
package pl.norririo.galmelia.userMap.userFeature.advertisment.data

import pl.norririo.library.latLngAlt.bounds.MapBounds
import pl.norririo.galmelia.tripsDomain.filter.options.RouteRequestModifier

sealed class AdvertisementViewEvent {

    class MapBoundsLoaded(val routeRequestModifier: RouteRequestModifier, val mapBounds: MapBounds) : AdvertisementViewEvent()

}
