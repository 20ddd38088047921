/*
 * Builds a MapToPickListViewModel for Koin; four get() calls resolve arguments by type, throwing
 * if one lacks a definition.
 */
package pl.norririo.galmelia.offlineMaps

import org.koin.core.definition.Definition
import pl.norririo.galmelia.offlineMaps.view.mapSettings.activeMapPick.mapToPick.list.MapToPickListViewModel

val mapToPickListViewModelDefinition: Definition<MapToPickListViewModel> = {
    MapToPickListViewModel(
        get(),
        get(),
        get(),
        get(),
    )
}
