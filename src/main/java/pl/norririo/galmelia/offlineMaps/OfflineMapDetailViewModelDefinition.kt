/*
 * Builds an OfflineMapDetailViewModel for Koin, resolving its three constructor arguments from the
 * scope by type.
 */
package pl.norririo.galmelia.offlineMaps

import org.koin.core.definition.Definition
import pl.norririo.galmelia.offlineMaps.view.detail.OfflineMapDetailViewModel

val offlineMapDetailViewModelDefinition: Definition<OfflineMapDetailViewModel> = {
    OfflineMapDetailViewModel(
        get(),
        get(),
        get()
    )
}
