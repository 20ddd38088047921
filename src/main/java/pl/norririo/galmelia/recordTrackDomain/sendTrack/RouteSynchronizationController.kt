package pl.norririo.galmelia.recordTrackDomain.sendTrack

import kotlinx.coroutines.flow.Flow
import pl.norririo.galmelia.tripsCommon.header.RecordedRouteId

/** Where the sending of a saved track stands; COMPLETED carries the route id the server gave. */
sealed class SendRouteState {
    object SYNCHRONIZING : SendRouteState()
    class COMPLETED(val routeId: Int) : SendRouteState()
    object ERROR : SendRouteState()
}

/** Sends saved tracks to the server: one on request, and all those not sent yet. */
interface RouteSynchronizationController {
    val synchronizationState: Flow<SendRouteState>
    fun synchronizeTrip(recordedRouteId: RecordedRouteId)
    fun synchronizeTrips()
}
