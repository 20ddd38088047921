/*
 * Builds the provider that serves one location request, given the coroutine scope its work runs
 * in.
 */
package pl.norririo.library.location.facade

import kotlinx.coroutines.CoroutineScope
import pl.norririo.library.location.provider.LocationProvider
import pl.norririo.library.location.request.LocationRequest

interface LocationProviderFactory {
    fun newProvider(request: LocationRequest, scope: CoroutineScope): LocationProvider
}
