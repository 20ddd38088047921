/*
 * Builds OfflineMapListController from the scope's map repository and map state repository,
 * passing both by name so the constructor's parameter order does not matter here.
 */
package pl.norririo.galmelia.offlineMaps

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import pl.norririo.galmelia.offlineMaps.view.list.OfflineMapListController

internal object OfflineMapListControllerFactory : (Scope, ParametersHolder) -> OfflineMapListController {

    override fun invoke(scope: Scope, parameters: ParametersHolder): OfflineMapListController {
        return OfflineMapListController(
            mapRepository = scope.get(),
            mapStateRepository = scope.get()
        )
    }
}
