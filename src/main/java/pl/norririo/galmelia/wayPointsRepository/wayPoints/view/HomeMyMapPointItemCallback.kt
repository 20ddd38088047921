/*
 * Lets the list differ match rows by point id and redraw a row only when the whole row value
 * changed.
 */
package pl.norririo.galmelia.wayPointsRepository.wayPoints.view

import androidx.recyclerview.widget.DiffUtil

class HomeMyMapPointItemCallback : DiffUtil.ItemCallback<HomeMyMapPointView>() {

    override fun areItemsTheSame(oldItem: HomeMyMapPointView, newItem: HomeMyMapPointView) = oldItem.equalsById(newItem)

    override fun areContentsTheSame(oldItem: HomeMyMapPointView, newItem: HomeMyMapPointView) = oldItem == newItem
}
