/*
 * Shows route headers from a PagedList in a RecyclerView, makes one PlannedRoutesViewHolder per
 * row and passes the row's header to the click callback. When diffing, two headers are the same
 * item if their route ids match, and unchanged if their names match.
 */
package pl.norririo.galmelia.userAccount.userProfile.plannedTripsModel

import android.view.ViewGroup
import androidx.paging.PagedListAdapter
import androidx.recyclerview.widget.DiffUtil
import pl.norririo.library.viewUtilsLibrary.onClick
import pl.norririo.galmelia.tripsCommon.header.RouteHeader

class PlannedRoutesAdapter(
    private val onItemClick: (RouteHeader?) -> Unit,
) : PagedListAdapter<RouteHeader, PlannedRoutesViewHolder>(diffCallback) {

    companion object {

        private val diffCallback = object : DiffUtil.ItemCallback<RouteHeader>() {
            override fun areItemsTheSame(oldItem: RouteHeader, newItem: RouteHeader): Boolean {
                return oldItem.routeType.saveLoadGalmeliaRouteId().rawValue == newItem.routeType.saveLoadGalmeliaRouteId().rawValue
            }

            override fun areContentsTheSame(oldItem: RouteHeader, newItem: RouteHeader): Boolean {
                // Only the name is compared, so a change in any other field does not cause a diff
                // to rebind the row.
                return oldItem.name == newItem.name
            }
        }
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int,
    ): PlannedRoutesViewHolder {
        return PlannedRoutesViewHolder(parent)
    }

    override fun onBindViewHolder(
        holder: PlannedRoutesViewHolder,
        position: Int,
    ) {
        // getItem can return null for a position that is not loaded yet, so the callback and bind
        // both take a nullable header.
        val item = getItem(position)
        // The listener is set again on every bind, so a recycled view reports the header that is
        // now at its position.
        holder.itemView.onClick { onItemClick(item) }
        holder.bind(item)
    }
}
