/*
 * Provides a SaltProvider as an anonymous object whose suspend getSalt returns one fixed MapSalt
 * built from a constant string on each call, with no lookup or I/O.
 */
package pl.norririo.galmelia.offlineMaps

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import pl.norririo.galmelia.domain.map.download.mapSalt.MapSalt
import pl.norririo.galmelia.domain.map.download.urlCreator.SaltProvider

internal object SaltProviderFactory : (Scope, ParametersHolder) -> SaltProvider {

    override fun invoke(scope: Scope, parameters: ParametersHolder): SaltProvider {
        return object : SaltProvider {
            override suspend fun getSalt(): MapSalt = MapSalt("MAP_SALT_PLACEHOLDER")
        }
    }
}
