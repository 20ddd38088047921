/*
 * Restores recorded routes that were sent to the server. For each id from the repository, it
 * fetches the trip detail from the server and finds the local full route by that detail's route
 * id. It then converts the detail to a recorded-sent route and saves it back with its type
 * changed. Routes are handled one at a time, so a failure partway leaves the earlier ones already
 * updated.
 */
package pl.norririo.galmelia.recordTrack.restore.recordedSentToGalmelia

import pl.norririo.galmelia.core.model.RouteId
import pl.norririo.galmelia.core.model.GalmeliaRouteId
import pl.norririo.galmelia.restoreData.restoreData.DataToRestoreDescription
import pl.norririo.galmelia.restoreData.restoreData.RestoreDataResult
import pl.norririo.galmelia.restoreData.restoreData.UserDataToRestore
import pl.norririo.galmelia.tripsCommon.header.RecordedRouteId
import pl.norririo.galmelia.tripsDomain.request.RouteDetailRequest
import pl.norririo.galmelia.tripsRepository.RouteServerRepository
import pl.norririo.galmelia.tripsStructure.networking.convertToRecordedSentRoute
import pl.norririo.galmelia.tripsStructure.routes.SavedRoutesRepository

class RecordedSentRoutesToRestore(
    private val restoredRecordedSendRoutesRepository: RestoredRecordedSendRoutesRepository,
    private val routeServerRepository: RouteServerRepository,
    private val savedRouteRepository: SavedRoutesRepository
) : UserDataToRestore {

    override val description = DataToRestoreDescription("recorded_sent_routes_restore", true, false)

    override suspend fun restore(userToken: String): RestoreDataResult = try {
        // An empty id list makes no calls and still returns SUCCESS.
        restoredRecordedSendRoutesRepository.get().forEach { recordedRouteId ->
            val recordedRouteResponse = routeServerRepository.getTripDetail(RouteDetailRequest(recordedRouteId))
            val fullRoute = savedRouteRepository.getFullRoute(GalmeliaRouteId(recordedRouteResponse.route.id))
            // If there is no saved route, or its type yields no id, both ids fall back to
            // zero-valued wrappers instead of null.
            val galmeliaRouteId = fullRoute?.route?.routeType?.loadRouteIdOrNull() ?: RouteId(0)
            val recordedRouteIdOfSavedRoute = fullRoute?.route?.routeType?.loadRecordedRouteIdOrNull() ?: RecordedRouteId(0)
            val recordedRoute = recordedRouteResponse.convertToRecordedSentRoute(galmeliaRouteId, recordedRouteIdOfSavedRoute)
            savedRouteRepository.changeTypeAndUpdateFullRoute(recordedRoute)
        }
        RestoreDataResult.SUCCESS
    } catch (e: Throwable) {
        e.printStackTrace()
        RestoreDataResult.FAILURE
    }
}
