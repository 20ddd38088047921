/*
 * Builds an OfflineMapDetailViewModel from the map repository, the map state repository and a
 * DiskSpaceProvider, each resolved from the Koin scope given to invoke.
 */
package pl.norririo.galmelia.offlinemaps

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import pl.norririo.galmelia.coreAndroid.diskSpace.DiskSpaceProvider
import pl.norririo.galmelia.offlinemaps.view.detail.OfflineMapDetailViewModel
import pl.norririo.galmelia.repository.map.MapRepository
import pl.norririo.galmelia.repository.mapState.MapStateRepository

internal object OfflineMapDetailViewModelFactory: (Scope, ParametersHolder) -> OfflineMapDetailViewModel {
    override fun invoke(scope: Scope, params: ParametersHolder): OfflineMapDetailViewModel {
        // A new view model is returned on every call, and the object keeps no state of its own.
        return OfflineMapDetailViewModel(
            scope.get<MapRepository>(),
            scope.get<MapStateRepository>(),
            scope.get<DiskSpaceProvider>(),
        )
    }
}
