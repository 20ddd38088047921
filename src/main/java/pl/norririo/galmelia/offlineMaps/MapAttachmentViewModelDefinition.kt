/*
 * Builds a MapAttachmentViewModel for Koin, resolving its three constructor arguments from the
 * scope by type.
 */
package pl.norririo.galmelia.offlineMaps

import org.koin.core.definition.Definition
import pl.norririo.galmelia.offlineMaps.attachments.MapAttachmentViewModel

val mapAttachmentViewModelDefinition: Definition<MapAttachmentViewModel> = {
    MapAttachmentViewModel(
        get(),
        get(),
        get()
    )
}
