/*
 * Produces MapDownloadApi as a Retrofit-generated proxy of the interface; the base URL, client and
 * converters all come from the Retrofit bound in the scope.
 */
package pl.norririo.galmelia.offlineMaps

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import pl.norririo.galmelia.domain.map.download.api.MapDownloadApi
import retrofit2.Retrofit

internal object MapDownloadApiFactory : (Scope, ParametersHolder) -> MapDownloadApi {

    override fun invoke(scope: Scope, parameters: ParametersHolder): MapDownloadApi {
        return scope.get<Retrofit>()
            .create(MapDownloadApi::class.java)
    }
}
