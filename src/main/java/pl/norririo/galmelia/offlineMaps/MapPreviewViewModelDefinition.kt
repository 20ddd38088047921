/*
 * Builds a MapPreviewViewModel for Koin; each of five get() calls resolves one constructor
 * argument by type.
 */
package pl.norririo.galmelia.offlineMaps

import org.koin.core.definition.Definition
import pl.norririo.galmelia.offlineMaps.view.cumulativeMap.mapPreviewPanel.MapPreviewViewModel

val mapPreviewViewModelDefinition: Definition<MapPreviewViewModel> = {
    MapPreviewViewModel(
        get(),
        get(),
        get(),
        get(),
        get()
    )
}
