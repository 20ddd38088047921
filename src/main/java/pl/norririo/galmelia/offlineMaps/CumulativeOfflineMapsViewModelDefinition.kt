/*
 * Builds a CumulativeOfflineMapsViewModel for Koin, resolving both constructor arguments from the
 * current scope by type.
 */
package pl.norririo.galmelia.offlineMaps

import org.koin.core.definition.Definition
import pl.norririo.galmelia.offlineMaps.view.cumulativeMap.CumulativeOfflineMapsViewModel

val cumulativeOfflineMapsViewModelDefinition: Definition<CumulativeOfflineMapsViewModel> = {
    CumulativeOfflineMapsViewModel(
        get(),
        get()
    )
}
