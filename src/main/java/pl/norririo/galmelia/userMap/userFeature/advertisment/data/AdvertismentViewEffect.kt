/*
 * Sealed effect type whose only case, MapBoundsLoaded, pairs a RouteRequestModifier with a
 * MapBounds value.
 */
package pl.norririo.galmelia.userMap.userFeature.advertisment.data

import pl.norririo.library.latLngAlt.bounds.MapBounds
import pl.norririo.galmelia.tripsDomain.filter.options.RouteRequestModifier

sealed class AdvertismentViewEffect {

    class MapBoundsLoaded(val routeRequestModifier: RouteRequestModifier, val mapBounds: MapBounds) : AdvertismentViewEffect()
}
