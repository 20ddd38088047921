/*
 * Inflates one planned-route row, fills its common fields through RouteBinder and loads the
 * route's trace image as an SVG from a URL built from the route's uuid.
 */
package pl.norririo.galmelia.userAccount.userProfile.plannedTripsModel

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import pl.norririo.galmelia.trips.R
import pl.norririo.galmelia.tripsCommon.RouteBinder
import pl.norririo.galmelia.tripsCommon.header.RouteHeader
import pl.norririo.galmelia.tripsCommon.loadSvg
import pl.norririo.galmelia.tripsCommon.route.RouteType

class PlannedRoutesViewHolder(parent: ViewGroup) : RecyclerView.ViewHolder(
    LayoutInflater.from(parent.context).inflate(R.layout.row_planned_route, parent, false),
) {

    private val routeBinder = RouteBinder(itemView)
    /**
     * The view is looked up with findViewById on every access rather than being cached.
     */
    private val routeTrace: ImageView
        get() = itemView.findViewById(R.id.route_trace_img)

    fun bind(trip: RouteHeader?) {
        routeBinder.bind(trip)

        val routeType = trip?.routeType
        // For a null header, or a route type other than LoadedFromRoutePlanner, uuid is null and
        // string interpolation writes it as "null" in the URL.
        val uuid = (
            routeType as? RouteType.LoadedFromRoutePlanner
            )?.uuid
        val url =
            "https://services.planner.example/app/plannedRoutes/$uuid/svg"
        routeTrace.loadSvg(url)
    }
}
