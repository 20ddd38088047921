/*
 * Tells the list library how to draw home route rows. Every item gets the same view type and is
 * shown with row_home_route, which a RouteBinder fills.
 */
package pl.norririo.galmelia.trips.homeTrips

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import pl.norririo.library.lists.recyclerView.normal.BaseViewHolder
import pl.norririo.library.lists.recyclerView.normal.ViewHolderManager
import pl.norririo.galmelia.trips.R
import pl.norririo.galmelia.trips.search.result.RouteListRow
import pl.norririo.galmelia.tripsCommon.RouteBinder

/** The home route widgets' rows: one route card each. */
class HomeTripListViewHolderManager : ViewHolderManager<RouteListRow>() {

    /**
     * There is one view type for all rows, so createViewHolder can ignore viewType.
     */
    override fun getType(item: RouteListRow, position: Int) = 0

    override fun createViewHolder(
        viewType: Int,
        parent: ViewGroup,
        inflater: LayoutInflater
    ): BaseViewHolder<out RouteListRow> =
        HomeTripViewHolder(inflater.inflate(R.layout.row_home_route, parent, false))

    private class HomeTripViewHolder(view: View) : BaseViewHolder<RouteListRow>(view) {
        // Built once per holder and reused for every route that holder is bound to.
        private val routeBinder = RouteBinder(view)

        override fun bind(position: Int, entity: RouteListRow) = routeBinder.bind(entity.route)
    }
}
