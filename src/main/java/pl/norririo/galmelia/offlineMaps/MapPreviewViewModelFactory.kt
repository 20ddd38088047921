/*
 * Wires a MapPreviewViewModel from five scope-resolved dependencies: the map state and map
 * repositories, the download and purchase controllers, and map settings. Every invocation queries
 * the scope again, so whether those instances are shared depends on how each is defined in Koin,
 * not on this object.
 */
package pl.norririo.galmelia.offlinemaps

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import pl.norririo.galmelia.map.mapSettings.MapSettings
import pl.norririo.galmelia.offlineMaps.mapController.download.DownloadMapController
import pl.norririo.galmelia.offlinemaps.mapController.purchase.PurchaseMapController
import pl.norririo.galmelia.offlinemaps.view.cumulativeMap.mapPreviewPanel.MapPreviewViewModel
import pl.norririo.galmelia.repository.map.MapRepository
import pl.norririo.galmelia.repository.mapState.MapStateRepository

internal object MapPreviewViewModelFactory : (Scope, ParametersHolder) -> MapPreviewViewModel {
    override fun invoke(scope: Scope, params: ParametersHolder): MapPreviewViewModel {
        // Argument order follows the constructor's parameter list.
        return MapPreviewViewModel(
            scope.get<MapStateRepository>(),
            scope.get<MapRepository>(),
            scope.get<DownloadMapController>(),
            scope.get<PurchaseMapController>(),
            scope.get<MapSettings>()
        )
    }
}
