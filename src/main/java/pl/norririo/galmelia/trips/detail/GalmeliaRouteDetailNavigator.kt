package pl.norririo.galmelia.trips.detail

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import pl.norririo.galmelia.core.model.GalmeliaRouteId
import pl.norririo.galmelia.core.navigator.InAppNavigator
import pl.norririo.galmelia.core.navigator.RouteDetailNavigator
import pl.norririo.galmelia.coreAndroid.extensions.putId
import pl.norririo.galmelia.trips.detail.detailDescriptionProvider.MyMapCommunityRouteDetailDescriptionProvider
import pl.norririo.galmelia.tripsCommon.detail.putDetailProvider

/** Opens a community route's detail screen with the route's id in the extras. */
class GalmeliaRouteDetailNavigator(
    private val inAppNavigator: InAppNavigator
) : RouteDetailNavigator {

    override fun startOnlineDetail(context: Activity, routeId: GalmeliaRouteId) {
        startDetail(context) { it.putId(routeId.rawValue) }
    }

    // A community route saved in my map is read from the phone, not from the server.
    override fun startMyMapCommunityRouteDetail(context: Activity, routeId: GalmeliaRouteId) =
        startDetail(context) { it.putDetailProvider(MyMapCommunityRouteDetailDescriptionProvider()).putId(routeId.rawValue) }

    override fun startDetail(context: Activity, putExtras: (Bundle) -> Unit) {
        context.startActivity(Intent(context, TripDetailActivity::class.java).putExtras(Bundle().apply(putExtras)))
    }

    companion object {
        const val EXTRA_ROUTE_ID = "id"
    }
}
