/*
 * Holds the swappable LocationStrategy that observeLocation listens through; it starts as the
 * fused provider.
 */
package pl.norririo.library.coroutineLocation

import pl.norririo.library.coroutineLocation.provider.FusedLocationStrategy

object CoroutineLocationSettings {
    var strategy: LocationStrategy = FusedLocationStrategy()
}
