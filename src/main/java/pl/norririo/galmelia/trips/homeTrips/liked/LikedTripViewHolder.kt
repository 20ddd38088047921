/*
 * Row holder that inflates the home route layout into the parent without attaching it, then passes
 * each item's possibly null RouteHeader to one RouteBinder built on that row.
 */
package pl.norririo.galmelia.trips.homeTrips.liked

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import pl.norririo.galmelia.trips.R
import pl.norririo.galmelia.tripsCommon.RouteBinder
import pl.norririo.galmelia.tripsCommon.header.RouteHeader

class LikedTripViewHolder(parent: ViewGroup) : RecyclerView.ViewHolder(
    LayoutInflater.from(parent.context).inflate(R.layout.row_home_route, parent, false)
) {

    private val routeBinder = RouteBinder(itemView)

    fun bind(trip: RouteHeader?) = routeBinder.bind(trip)
}
