/*
 * Creates a MapAttachmentViewModel on each call, taking map settings, the attachments repository
 * and the events logger from whatever Koin scope the caller supplies.
 */
package pl.norririo.galmelia.offlinemaps

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import pl.norririo.galmelia.core.firebase.EventsLogger
import pl.norririo.galmelia.map.mapSettings.MapSettings
import pl.norririo.galmelia.offlinemaps.attachments.MapAttachmentViewModel
import pl.norririo.galmelia.repository.attachments.MapAttachmentsRepository

internal object MapAttachmentViewModelFactory : (Scope, ParametersHolder) -> MapAttachmentViewModel {
    override fun invoke(scope: Scope, params: ParametersHolder): MapAttachmentViewModel {
        // Each get resolves at call time, and a type with no definition in the scope makes Koin
        // throw here rather than produce a partial view model.
        return MapAttachmentViewModel(
            scope.get<MapSettings>(),
            scope.get<MapAttachmentsRepository>(),
            scope.get<EventsLogger>()
        )
    }
}
