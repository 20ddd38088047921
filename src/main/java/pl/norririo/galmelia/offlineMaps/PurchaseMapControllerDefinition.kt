/*
 * Koin definition for PurchaseMapController: its factory and the map state and map stats
 * repositories are all resolved from the scope, and parameters are ignored.
 */
package pl.norririo.galmelia.offlineMaps

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

import pl.norririo.galmelia.offlineMaps.mapController.purchase.PurchaseMapController

internal val PurchaseMapControllerDefinition = { scope: Scope, _: ParametersHolder ->
    PurchaseMapController(
        factory = scope.get(),
        mapStateRepository = scope.get(),
        mapStatsRepository = scope.get()
    )
}
