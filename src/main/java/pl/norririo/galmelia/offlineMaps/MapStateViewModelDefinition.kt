/*
 * Builds a MapStateViewModel for Koin; four get() calls resolve its constructor arguments by their
 * expected types.
 */
package pl.norririo.galmelia.offlineMaps

import org.koin.core.definition.Definition
import pl.norririo.galmelia.offlineMaps.view.detail.detailMapState.MapStateViewModel

val mapStateViewModelDefinition: Definition<MapStateViewModel> = {
    MapStateViewModel(
        get(),
        get(),
        get(),
        get(),
    )
}
