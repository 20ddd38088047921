/*
 * Tells DiffUtil how to compare route rows. Identity comes from equalsById. Content equality
 * checks only the route name and activity type id. The change payload hands over the new values of
 * those same two fields.
 */
package pl.norririo.galmelia.trips.homeTrips.suggested

import androidx.recyclerview.widget.DiffUtil

import pl.norririo.galmelia.trips.search.result.RouteListRow

class RouteListCallback : DiffUtil.ItemCallback<RouteListRow>() {
    override fun areItemsTheSame(oldItem: RouteListRow, newItem: RouteListRow) =
        oldItem.equalsById(newItem)

    override fun areContentsTheSame(oldItem: RouteListRow, newItem: RouteListRow) =
        oldItem.route.name == newItem.route.name &&
                oldItem.route.activityType.id == newItem.route.activityType.id

    /**
     * DiffUtil asks for this payload only when areItemsTheSame is true and areContentsTheSame is
     * false. The payload holds the full activityType object, even though the comparison above
     * looks only at its id.
     */
    override fun getChangePayload(oldItem: RouteListRow, newItem: RouteListRow): Any =
        listOf(
            newItem.route.name,
            newItem.route.activityType
        )
}
