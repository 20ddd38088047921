/*
 * Turns activity-type rows into list views: getType sorts each row by whether it has a type,
 * createViewHolder inflates either the header layout or the plain row layout for that view type,
 * and one holder class binds both, since each binding hands it an image view and a name view.
 */
package pl.norririo.galmelia.tripsCommon.activityType.list

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.viewbinding.ViewBinding
import pl.norririo.galmelia.tripsCommon.databinding.RowActivityBinding
import pl.norririo.galmelia.tripsCommon.databinding.RowActivityHeaderBinding
import pl.norririo.library.lists.recyclerView.normal.BaseViewHolder
import pl.norririo.library.lists.recyclerView.normal.ViewHolderManager

/** The rows of an activity-type list: the "any activity" header row (no type) and one row a type, with its icon and name. */
class ActivityTypeViewHolderManager : ViewHolderManager<ActivityTypeRow>() {

    override fun getType(item: ActivityTypeRow, position: Int) = if (item.activityType == null) ANY_TYPE else ONE_TYPE

    override fun createViewHolder(viewType: Int, parent: ViewGroup, inflater: LayoutInflater) =
        if (viewType == ANY_TYPE) {
            RowActivityHeaderBinding.inflate(inflater, parent, false).let { ActivityTypeViewHolder(it, it.activityImg, it.activityName) }
        } else {
            // Any view type other than ANY_TYPE inflates the plain row layout.
            RowActivityBinding.inflate(inflater, parent, false).let { ActivityTypeViewHolder(it, it.activityImg, it.activityName) }
        }

    private companion object {
        const val ANY_TYPE = 0
        const val ONE_TYPE = 1
    }
}

class ActivityTypeViewHolder(binding: ViewBinding, private val image: ImageView, private val name: TextView) :
    BaseViewHolder<ActivityTypeRow>(binding.root) {

    override fun bind(position: Int, entity: ActivityTypeRow) {
        val type = entity.activityType
        if (type == null) {
            name.setText(pl.norririo.galmelia.coreAndroid.R.string.all_f)
        } else {
            name.setText(type.textRes)
            // The any-activity branch sets only the name, so the header row's image stays as its
            // layout draws it.
            image.setImageResource(type.drawableRes)
        }
    }
}
