/*
 * Runs an offline maps update through an OfflineMapsUpdateController obtained from Koin: the JSON
 * update first, then the API update, which receives the success callback.
 */
package pl.norririo.galmelia.repository

import org.koin.core.component.KoinComponent
import org.koin.core.component.get

import pl.norririo.galmelia.repository.update.OfflineMapsUpdateController

class OfflineMapDataUpdater: KoinComponent {
    suspend fun update(onUpdateSuccess: suspend () -> Unit){
        // The controller is looked up on each call to update. Both suspend steps run in sequence,
        // so the API step starts only after updateFromJson returns.
        this.get<OfflineMapsUpdateController>().apply {
            updateFromJson()
            updateFromApi(onUpdateSuccess)
        }
    }
}
