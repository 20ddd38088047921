/*
 * Keeps a registry of providers keyed by request. The lock makes lookup and creation a single
 * step, so two threads asking for equal requests get the same provider, and the factory runs once
 * per request.
 */
package pl.norririo.library.location.session

import pl.norririo.library.location.facade.LocationFacade
import pl.norririo.library.location.provider.LocationProvider
import pl.norririo.library.location.request.LocationRequest

/**
 * One provider for each distinct request, shared by everyone observing it.
 */
class LocationProviders {

    private val providers = HashMap<LocationRequest, LocationProvider>()

    fun findOrCreateProvider(request: LocationRequest): LocationProvider = synchronized(providers) {
        providers.getOrPut(request) {
            LocationFacade.factory.newProvider(request = request, scope = LocationFacade.scope)
        }
    }

    override fun toString(): String = "LocationProviders(${providers.keys})"
}
