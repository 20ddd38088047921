/*
 * Builds a TilePickViewModel for Koin, resolving its three constructor arguments from the scope by
 * type.
 */
package pl.norririo.galmelia.offlineMaps

import org.koin.core.definition.Definition
import pl.norririo.galmelia.offlineMaps.view.mapSettings.tilePick.TilePickViewModel

val tilePickViewModelDefinition: Definition<TilePickViewModel> = {
    TilePickViewModel(
        get(),
        get(),
        get()
    )
}
