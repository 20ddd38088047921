/*
 * Builds a MapSettingsViewModel for Koin, resolving its two constructor arguments from the scope
 * by type.
 */
package pl.norririo.galmelia.offlineMaps

import org.koin.core.definition.Definition
import pl.norririo.galmelia.offlineMaps.view.mapSettings.MapSettingsViewModel

val mapSettingsViewModelDefinition: Definition<MapSettingsViewModel> = {
    MapSettingsViewModel(
        get(),
        get()
    )
}
