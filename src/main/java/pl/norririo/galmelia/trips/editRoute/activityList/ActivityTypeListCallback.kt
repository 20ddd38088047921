/*
 * DiffUtil callback for activity type rows that matches rows by id but always reports their
 * contents as changed.
 */
package pl.norririo.galmelia.trips.editRoute.activityList

import androidx.recyclerview.widget.DiffUtil
import pl.norririo.galmelia.tripsCommon.activityType.list.ActivityTypeRow

class ActivityTypeListCallback : DiffUtil.ItemCallback<ActivityTypeRow>() {
    override fun areItemsTheSame(oldItem: ActivityTypeRow, newItem: ActivityTypeRow): Boolean {
        return oldItem.equalsById(newItem)
    }

    override fun areContentsTheSame(oldItem: ActivityTypeRow, newItem: ActivityTypeRow): Boolean {
        // Returning false makes every row that survives a submitList rebind, even when nothing in
        // it changed.
        return false
    }

    override fun getChangePayload(oldItem: ActivityTypeRow, newItem: ActivityTypeRow): Any? {
        return null
    }
}
