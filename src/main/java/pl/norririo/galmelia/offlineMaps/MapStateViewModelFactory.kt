/*
 * Assembles a MapStateViewModel from a MapController, the map state and map repositories, and
 * MapSettings, all fetched from the given Koin scope each time invoke runs.
 */
package pl.norririo.galmelia.offlinemaps

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import pl.norririo.galmelia.map.mapSettings.MapSettings
import pl.norririo.galmelia.offlinemaps.mapController.MapController
import pl.norririo.galmelia.offlinemaps.view.detail.detailMapState.MapStateViewModel
import pl.norririo.galmelia.repository.map.MapRepository
import pl.norririo.galmelia.repository.mapState.MapStateRepository

internal object MapStateViewModelFactory : (Scope, ParametersHolder) -> MapStateViewModel {
    override fun invoke(scope: Scope, params: ParametersHolder): MapStateViewModel {
        // Arguments are evaluated left to right, so a missing MapController definition fails
        // before the other types are looked up.
        return MapStateViewModel(
            scope.get<MapController>(),
            scope.get<MapStateRepository>(),
            scope.get<MapRepository>(),
            scope.get<MapSettings>(),
        )
    }
}
