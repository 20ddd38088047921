/*
 * Produces a MapToPickListViewModel from the offline map list controller, the download and
 * purchase controllers and the map repository, each obtained from the Koin scope handed to invoke.
 * Data flows one way: the scope supplies the instances, and the object returns a new view model
 * built from them.
 */
package pl.norririo.galmelia.offlinemaps

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import pl.norririo.galmelia.offlineMaps.mapController.download.DownloadMapController
import pl.norririo.galmelia.offlinemaps.mapController.purchase.PurchaseMapController
import pl.norririo.galmelia.offlinemaps.view.list.OfflineMapListController
import pl.norririo.galmelia.offlinemaps.view.mapSettings.activeMapPick.mapToPick.list.MapToPickListViewModel
import pl.norririo.galmelia.repository.map.MapRepository

internal object MapToPickListViewModelFactory : (Scope, ParametersHolder) -> MapToPickListViewModel {
    override fun invoke(scope: Scope, params: ParametersHolder): MapToPickListViewModel {
        // The two map controllers sit between the list controller and the repository, matching the
        // constructor's order.
        return MapToPickListViewModel(
            scope.get<OfflineMapListController>(),
            scope.get<DownloadMapController>(),
            scope.get<PurchaseMapController>(),
            scope.get<MapRepository>(),
        )
    }
}
