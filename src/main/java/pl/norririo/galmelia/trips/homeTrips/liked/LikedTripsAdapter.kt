/*
 * Shows liked trips as a paged list, creating a LikedTripViewHolder for each row and passing the
 * tapped row's header to onItemClick.
 */
package pl.norririo.galmelia.trips.homeTrips.liked

import android.view.ViewGroup
import androidx.paging.PagedListAdapter
import androidx.recyclerview.widget.DiffUtil
import pl.norririo.library.viewUtilsLibrary.onClick
import pl.norririo.galmelia.tripsCommon.header.RouteHeader

class LikedTripsAdapter(
  private val onItemClick: (item: RouteHeader?) -> Unit,
) : PagedListAdapter<RouteHeader, LikedTripViewHolder>(diffCallback) {

  companion object {
    private val diffCallback = object : DiffUtil.ItemCallback<RouteHeader>() {
      // Two headers count as the same item when the raw values of their route ids, taken from the
      // route type, are equal.
      override fun areItemsTheSame(oldItem: RouteHeader, newItem: RouteHeader) =
        oldItem.routeType.saveLoadGalmeliaRouteId().rawValue == newItem.routeType.saveLoadGalmeliaRouteId().rawValue

      // Only names are compared, so a matched row is redrawn only when its name changes.
      override fun areContentsTheSame(oldItem: RouteHeader, newItem: RouteHeader) =
        oldItem.name == newItem.name
    }
  }

  override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): LikedTripViewHolder {
    return LikedTripViewHolder(parent)
  }

  override fun onBindViewHolder(holder: LikedTripViewHolder, position: Int) {
    val item = getItem(position)
    holder.itemView.onClick { onItemClick(item) }
    holder.bind(item)
  }

}
