package pl.norririo.galmelia.userMap.search.hintResolver

import android.app.Activity
import pl.norririo.galmelia.core.firebase.EventsLogger
import pl.norririo.galmelia.core.model.GalmeliaRouteId
import pl.norririo.galmelia.core.navigator.AppNavigationRequest
import pl.norririo.galmelia.core.navigator.InAppNavigator
import pl.norririo.galmelia.core.navigator.RouteDetailNavigator
import pl.norririo.galmelia.search.hint.Hint
import pl.norririo.galmelia.search.hintList.SearchUserMapPort
import pl.norririo.galmelia.userMap.search.RouteQueryPort

/**
 * What a hint picked on the map's search does: a place is put on the map, a route opens its
 * detail, a map opens the offline maps, any other hint is searched by its name.
 */
class RouteSearchHintHandler(
    private val inAppNavigator: InAppNavigator,
    private val eventsLogger: EventsLogger,
    private val port: SearchUserMapPort,
    private val routeDetailNavigator: RouteDetailNavigator,
) {

    fun handle(hint: Hint, activity: Activity) {
        eventsLogger.logEvent("search_hint_${hint::class.simpleName?.lowercase()}")
        when (hint) {
            is Hint.Poi -> port.addPoint(hint.position, hint.name, hint.radius, hint.isRegion)
            is Hint.Route -> routeDetailNavigator.startOnlineDetail(activity, GalmeliaRouteId(hint.id.toInt()))
            is Hint.Map -> inAppNavigator.openOfflineMaps(AppNavigationRequest(activity))
            is Hint.Category -> (port as? RouteQueryPort)?.submitQuery(hint.name)
        }
    }
}
