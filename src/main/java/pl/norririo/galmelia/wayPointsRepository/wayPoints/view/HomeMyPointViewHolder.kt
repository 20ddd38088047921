/*
 * Fills a my-place row with the point's name, binding the layout once per holder.
 */
package pl.norririo.galmelia.wayPointsRepository.wayPoints.view

import android.view.View
import pl.norririo.library.lists.recyclerView.normal.BaseViewHolder
import pl.norririo.galmelia.wayPointsRepository.databinding.RowIntroMyPointBinding

/** A row_intro_my_point row showing the place's name. */
class HomeMyPointViewHolder(itemView: View) : BaseViewHolder<HomeMyMapPointView>(itemView) {

    /**
     * Looked up once when the holder is made, not on each bind.
     */
    private val viewBinding = RowIntroMyPointBinding.bind(itemView)

    override fun bind(position: Int, entity: HomeMyMapPointView) {
        viewBinding.pointName.text = entity.point.name
    }
}
