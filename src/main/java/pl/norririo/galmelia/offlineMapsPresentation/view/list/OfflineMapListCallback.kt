/*
 * Tells DiffUtil that rows match by id and count as changed only when purchaseDetail differs, so a
 * change in any other field causes no rebind.
 */
package pl.norririo.galmelia.offlineMapsPresentation.view.list

import androidx.recyclerview.widget.DiffUtil

import pl.norririo.galmelia.offlineMapsPresentation.view.list.data.OfflineMapListRow

class OfflineMapListCallback : DiffUtil.ItemCallback<OfflineMapListRow>() {

    override fun areItemsTheSame(
        oldItem: OfflineMapListRow,
        newItem: OfflineMapListRow
    ): Boolean {
        return oldItem.equalsById(newItem)
    }

    override fun areContentsTheSame(
        oldItem: OfflineMapListRow,
        newItem: OfflineMapListRow
    ): Boolean = oldItem.purchaseDetail == newItem.purchaseDetail

    /**
     * Passing the new purchaseDetail as the payload lets the adapter update a changed row
     * partially instead of rebinding it fully.
     */
    override fun getChangePayload(oldItem: OfflineMapListRow, newItem: OfflineMapListRow): Any? {
        return newItem.purchaseDetail
    }
}
