/*
 * Assembles the MapController as a CombinedMapController over three scope-resolved parts that
 * remove, download and purchase maps.
 */
package pl.norririo.galmelia.offlineMaps

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import pl.norririo.galmelia.offlineMaps.mapController.CombinedMapController
import pl.norririo.galmelia.offlineMaps.mapController.MapController

internal object MapControllerFactory : (Scope, ParametersHolder) -> MapController {

    override fun invoke(scope: Scope, parameters: ParametersHolder): MapController {
        // Koin resolves each part by the declared type of its constructor parameter, so all three
        // controller types must be bound where this scope can reach them.
        return CombinedMapController(
            removeMapController = scope.get(),
            downloadMapController = scope.get(),
            purchaseMapController = scope.get(),
        )
    }
}
