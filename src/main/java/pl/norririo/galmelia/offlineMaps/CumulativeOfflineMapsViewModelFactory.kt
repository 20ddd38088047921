/*
 * Builds a CumulativeOfflineMapsViewModel by resolving the map repository and map settings from
 * the Koin scope it is handed, so the view model gets its dependencies without looking them up
 * itself.
 */
package pl.norririo.galmelia.offlinemaps

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import pl.norririo.galmelia.map.mapSettings.MapSettings
import pl.norririo.galmelia.offlineMaps.view.cumulativeMap.CumulativeOfflineMapsViewModel
import pl.norririo.galmelia.repository.map.MapRepository

internal object CumulativeOfflineMapsViewModelFactory: (Scope, ParametersHolder) -> CumulativeOfflineMapsViewModel {
    override fun invoke(scope: Scope, params: ParametersHolder): CumulativeOfflineMapsViewModel {
        // Arguments are positional, so they must follow the constructor's parameter order.
        return CumulativeOfflineMapsViewModel(
            scope.get<MapRepository>(),
            scope.get<MapSettings>(),
        )
    }
}
