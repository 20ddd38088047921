/*
 * Lets DiffUtil match attraction rows by attraction identifier, and rebind a matched row when any
 * of its fields differs.
 */
package pl.norririo.library.navigationViewLibrary.attractions

import androidx.recyclerview.widget.DiffUtil

class AttractionDiffCallback : DiffUtil.ItemCallback<AttractionOnRouteRow>() {
    override fun areItemsTheSame(oldItem: AttractionOnRouteRow, newItem: AttractionOnRouteRow) = oldItem.equalsById(newItem)

    /**
     * Data class equality, so a new distance or focus flag alone counts as changed content.
     */
    override fun areContentsTheSame(oldItem: AttractionOnRouteRow, newItem: AttractionOnRouteRow) = oldItem == newItem
}
