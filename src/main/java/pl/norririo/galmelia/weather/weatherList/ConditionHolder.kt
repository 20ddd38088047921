/*
 * Shows one ConditionItem in a row_condition row: its drawable as the icon and its text.
 */
package pl.norririo.galmelia.weather.weatherList

import android.view.View
import pl.norririo.galmelia.weather.databinding.RowConditionBinding

class ConditionHolder(itemView: View) : BaseItemHolder<ConditionItem>(itemView) {

    /**
     * Bound once per holder.
     */
    private val viewBinding = RowConditionBinding.bind(itemView)

    override fun onItemBind(item: ConditionItem) {
        viewBinding.icon.setImageResource(item.icon)
        viewBinding.description.text = item.description
    }
}
