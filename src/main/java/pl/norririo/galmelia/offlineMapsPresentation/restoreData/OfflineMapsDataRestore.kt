/*
 * Restores a user's offline-map states as one step of a data-restore flow. restore loads the
 * offline map list and has the factory combine it with billing and voucher data into OfflineMaps.
 * OfflineMapStates then derives new states from the states already stored, and the result is saved
 * back. Only after the save completes is the maps-loaded configuration flag set and SUCCESS
 * returned. Any exception along the chain is sent to three loggers and becomes FAILURE, with the
 * flag left untouched.
 */
package pl.norririo.galmelia.offlineMapsPresentation.restoreData

import pl.norririo.galmelia.core.firebase.EventsLogger
import pl.norririo.galmelia.core.logs.GalmeliaLogger
import pl.norririo.galmelia.core.preferences.ApplicationConfiguration
import pl.norririo.galmelia.offlineMapsDomain.state.synchronization.OfflineMapStates
import pl.norririo.galmelia.offlineMapsRepository.map.MapRepository
import pl.norririo.galmelia.offlineMapsRepository.mapState.MapStateRepository
import pl.norririo.galmelia.restoreData.restoreData.DataToRestoreDescription
import pl.norririo.galmelia.restoreData.restoreData.RestoreDataResult
import pl.norririo.galmelia.restoreData.restoreData.UserDataToRestore

class OfflineMapsDataRestore(
    val mapRepository: MapRepository,
    val stateRepository: MapStateRepository,
    val offlineMapsFactory: OfflineMapsFactory,
    val applicationConfiguration: ApplicationConfiguration,
    val eventsLogger: EventsLogger,
    val logger: GalmeliaLogger
) : UserDataToRestore {

    override suspend fun restore(userToken: String): RestoreDataResult {
        return try {
            val mapList = mapRepository.getOfflineMaps()
            // A null map list is treated as empty, so states are still built and saved.
            val offlineMaps = offlineMapsFactory.createOfflineMaps(mapList.orEmpty(), userToken)
            val offlineMapStates = OfflineMapStates(offlineMaps)
            val stateList = stateRepository.getAll()
            val states = offlineMapStates.createStates(stateList)
            stateRepository.save(states)
            // This runs after save, so it is never set unless the states were stored.
            applicationConfiguration.setMapsLoaded(true)
            RestoreDataResult.SUCCESS
        } catch (throwable: Throwable) {
            logger.sendError("OfflineMaps", throwable)
            eventsLogger.sendNonFatal(throwable)
            eventsLogger.printlnError(throwable)
            RestoreDataResult.FAILURE
        }
    }

    override val description = DataToRestoreDescription(
        "map_state_restore",
        false,
        false
    )

}
