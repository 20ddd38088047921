package pl.norririo.galmelia.trips.detail

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import pl.norririo.galmelia.core.model.GalmeliaRouteId
import pl.norririo.galmelia.core.navigator.InAppNavigator
import pl.norririo.galmelia.core.navigator.RouteDetailNavigator

/** Opens a community route's detail screen with the route's id in the extras. */
class GalmeliaRouteDetailNavigator(
    private val inAppNavigator: InAppNavigator
) : RouteDetailNavigator {

    override fun startOnlineDetail(context: Activity, routeId: GalmeliaRouteId) {
        context.startActivity(Intent(context, TripDetailActivity::class.java).putExtra(EXTRA_ROUTE_ID, routeId.rawValue))
    }

    override fun startMyMapCommunityRouteDetail(context: Activity, routeId: GalmeliaRouteId) =
        startOnlineDetail(context, routeId)

    override fun startDetail(context: Activity, putExtras: (Bundle) -> Unit) {
        context.startActivity(Intent(context, TripDetailActivity::class.java).putExtras(Bundle().apply(putExtras)))
    }

    companion object {
        const val EXTRA_ROUTE_ID = "id"
    }
}
