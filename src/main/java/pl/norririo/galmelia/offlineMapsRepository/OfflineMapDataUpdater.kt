/*
 * Gets the update controller from Koin and runs its JSON update, then its API update, one after
 * the other.
 */
package pl.norririo.galmelia.offlineMapsRepository

import org.koin.core.component.KoinComponent
import org.koin.core.component.get
import pl.norririo.galmelia.offlineMapsRepository.update.OfflineMapsUpdateController

class OfflineMapDataUpdater : KoinComponent {

    suspend fun update(onUpdateSuccess: suspend () -> Unit) {
        val controller = get<OfflineMapsUpdateController>()
        controller.updateFromJson()
        // Only the API step receives onUpdateSuccess.
        controller.updateFromApi(onUpdateSuccess)
    }
}
