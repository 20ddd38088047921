/*
 * Hands the cached-location lookup to the location library's facade and returns its state
 * unchanged.
 */
package pl.norririo.galmelia.coreAndroid.location

import pl.norririo.library.location.facade.LocationFacade
import pl.norririo.library.location.state.LocationState

/** [CachedLocation] from the location library's cache. */
class AndroidCachedLocation : CachedLocation {
    override fun getLastCachedLocation(): LocationState = LocationFacade.getLastCachedLocation()
}
