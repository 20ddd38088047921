package pl.norririo.galmelia.coreAndroid.location

import pl.norririo.galmelia.core.location.Locatable
import pl.norririo.library.latLngAlt.LatLng
import pl.norririo.library.location.facade.LocationFacade
import pl.norririo.library.location.state.LocationState

/**
 * Sorts a mutable list in place, nearest to the last cached user location first. Without a cached
 * location, or on a read-only list, the order stays as it is.
 */
fun <T : Locatable> List<T>.sortByUserLocation() {
    val userPoint = (LocationFacade.getLastCachedLocation() as? LocationState.Success)?.location?.position ?: return
    (this as? MutableList<T>)?.sortBy { LatLng.distanceInMeters(it.location, userPoint) }
}
