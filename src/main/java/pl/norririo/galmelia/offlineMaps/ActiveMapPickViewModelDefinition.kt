/*
 * Builds an ActiveMapPickViewModel for Koin, filling its three constructor arguments through
 * type-inferred get() lookups.
 */
package pl.norririo.galmelia.offlineMaps

import org.koin.core.definition.Definition
import pl.norririo.galmelia.offlineMaps.view.mapSettings.activeMapPick.ActiveMapPickViewModel

val activeMapPickViewModelDefinition: Definition<ActiveMapPickViewModel> = {
    ActiveMapPickViewModel(
        get(),
        get(),
        get()
    )
}
