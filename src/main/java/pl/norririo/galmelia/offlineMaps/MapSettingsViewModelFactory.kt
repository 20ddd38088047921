/*
 * Supplies a MapSettingsViewModel whose only dependency, MapSettings, comes from the Koin scope
 * passed to invoke.
 */
package pl.norririo.galmelia.offlinemaps

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import pl.norririo.galmelia.map.mapSettings.MapSettings
import pl.norririo.galmelia.offlinemaps.view.mapSettings.MapSettingsViewModel

/**
 * Its function-type signature lets the object stand in for a Koin definition lambda.
 */
internal object MapSettingsViewModelFactory : (Scope, ParametersHolder) -> MapSettingsViewModel {
    override fun invoke(scope: Scope, params: ParametersHolder): MapSettingsViewModel {
        return MapSettingsViewModel(
            scope.get<MapSettings>(),
        )
    }
}
