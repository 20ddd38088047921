/*
 * Sealed set of events that each carry a RouteId, so a receiver always knows which route the
 * outcome refers to.
 */
package pl.norririo.galmelia.recordTrack.saveTrack

import pl.norririo.galmelia.core.model.RouteId

sealed class SaveTrackViewEvent {
    class RouteLocal(val routeId: RouteId) : SaveTrackViewEvent()
    class RouteSavedOnline(val routeId: RouteId) : SaveTrackViewEvent()
    class ShowSignInScreen(val routeId: RouteId) : SaveTrackViewEvent()
}
