/*
 * Builds a Koin module with two singletons: a LastLocationProvider that yields a LatLng from the
 * cached location only when that location is a Success, and an HttpOsmRepository built from the
 * container's HttpClient and that provider.
 */
package pl.norririo.galmelia.osmSearch

import io.ktor.client.HttpClient
import org.koin.core.module.Module
import org.koin.dsl.bind
import org.koin.dsl.module
import pl.norririo.library.coroutineLocation.provider.getLastCachedLocation
import pl.norririo.library.coroutineLocation.state.LocationState
import pl.norririo.library.latLngAlt.LatLng

object OsmSearchModule {

    operator fun invoke(): Module {
        return module {
            // The last position the location provider cached, or none yet.
            single<LastLocationProvider> {
                LastLocationProvider {
                    (getLastCachedLocation() as? LocationState.Success)?.location?.let { LatLng.create(it.latitude, it.longitude) }
                }
            }
            single<OsmRepository> {
                // HttpClient is not declared here, so it must come from another loaded module or
                // resolution fails.
                HttpOsmRepository(get<HttpClient>(), get<LastLocationProvider>())
            } bind OsmRepository::class
        }
    }
}
