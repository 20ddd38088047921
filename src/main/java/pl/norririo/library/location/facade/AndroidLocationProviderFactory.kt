/*
 * Builds Android location providers for a request and scope, all sharing the fused client from
 * LocationContext, which must already be initialized.
 */
package pl.norririo.library.location.facade

import kotlinx.coroutines.CoroutineScope
import pl.norririo.library.location.configuration.LocationContext
import pl.norririo.library.location.provider.AndroidLocationProvider
import pl.norririo.library.location.provider.LocationProvider
import pl.norririo.library.location.request.LocationRequest

class AndroidLocationProviderFactory : LocationProviderFactory {
    override fun newProvider(request: LocationRequest, scope: CoroutineScope): LocationProvider {
        // Each call creates a new provider; only the client is shared between them.
        return AndroidLocationProvider(
            request = request,
            client = LocationContext.provider,
            scope = scope
        )
    }
}
