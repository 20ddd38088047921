package pl.norririo.galmelia.core.navigator

import android.app.Activity
import pl.norririo.galmelia.core.model.GalmeliaRouteId

/** Opens the detail screen of a route. */
interface RouteDetailNavigator {
    fun startOnlineDetail(context: Activity, routeId: GalmeliaRouteId)
    fun startMyMapCommunityRouteDetail(context: Activity, routeId: GalmeliaRouteId)
}
