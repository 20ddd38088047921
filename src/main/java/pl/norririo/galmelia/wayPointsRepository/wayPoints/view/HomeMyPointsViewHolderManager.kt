/*
 * Builds the row holders for the home points list, inflating row_intro_my_point for each row.
 */
package pl.norririo.galmelia.wayPointsRepository.wayPoints.view

import android.view.LayoutInflater
import android.view.ViewGroup
import pl.norririo.library.lists.recyclerView.normal.ViewHolderManager
import pl.norririo.galmelia.wayPointsRepository.R

class HomeMyPointsViewHolderManager : ViewHolderManager<HomeMyMapPointView>() {

    override fun createViewHolder(
        viewType: Int,
        parent: ViewGroup,
        inflater: LayoutInflater
    ) = HomeMyPointViewHolder(inflater.inflate(R.layout.row_intro_my_point, parent, false))

    /**
     * Returning 0 for every item gives the list a single view type, so viewType in
     * createViewHolder is always 0.
     */
    override fun getType(item: HomeMyMapPointView, position: Int) = 0
}
