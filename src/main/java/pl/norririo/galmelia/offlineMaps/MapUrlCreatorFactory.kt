/*
 * Builds the MapUrlCreator as a HashedMapUrlCreator whose salt provider and hasher are both
 * resolved from the scope, so it uses whatever those two bindings supply.
 */
package pl.norririo.galmelia.offlineMaps

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import pl.norririo.galmelia.domain.map.download.urlCreator.HashedMapUrlCreator
import pl.norririo.galmelia.domain.map.download.urlCreator.MapUrlCreator

internal object MapUrlCreatorFactory : (Scope, ParametersHolder) -> MapUrlCreator {

    override fun invoke(scope: Scope, parameters: ParametersHolder): MapUrlCreator {
        return HashedMapUrlCreator(
            saltProvider = scope.get(),
            hasher = scope.get()
        )
    }
}
