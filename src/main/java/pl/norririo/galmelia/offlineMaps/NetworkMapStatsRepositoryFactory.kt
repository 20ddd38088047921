/*
 * Creates NetworkMapStatsRepository from an API, a salt provider and a hasher, all resolved from
 * the scope; the last two are the same types that HashedMapUrlCreator is given.
 */
package pl.norririo.galmelia.offlineMaps

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import pl.norririo.galmelia.offlineMaps.mapController.stats.NetworkMapStatsRepository

internal object NetworkMapStatsRepositoryFactory : (Scope, ParametersHolder) -> NetworkMapStatsRepository {

    override fun invoke(scope: Scope, parameters: ParametersHolder): NetworkMapStatsRepository {
        return NetworkMapStatsRepository(
            api = scope.get(),
            saltProvider = scope.get(),
            hasher = scope.get()
        )
    }
}
