package pl.norririo.galmelia.core.navigator

import android.app.Activity
import android.os.Bundle
import pl.norririo.galmelia.core.model.GalmeliaRouteId

/** Opens the detail screen of a route. */
interface RouteDetailNavigator {
    fun startOnlineDetail(context: Activity, routeId: GalmeliaRouteId)
    fun startMyMapCommunityRouteDetail(context: Activity, routeId: GalmeliaRouteId)
    /** Opens the detail screen with the extras [putExtras] writes (e.g. a detail provider and the route id). */
    fun startDetail(context: Activity, putExtras: (Bundle) -> Unit)
}
