package pl.norririo.galmelia.recordTrack.saveTrack

import pl.norririo.galmelia.core.model.RouteId

/**
 * Every case carries a RouteId, so handlers can always read one.
 */
sealed class SaveTrackViewEffect {
    class RouteLocal(val routeId: RouteId) : SaveTrackViewEffect()
    class RouteSavedOnline(val routeId: RouteId) : SaveTrackViewEffect()
    class ShowSignInScreen(val routeId: RouteId) : SaveTrackViewEffect()
}
