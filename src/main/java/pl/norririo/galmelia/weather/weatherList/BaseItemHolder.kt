package pl.norririo.galmelia.weather.weatherList

import android.view.View
import androidx.recyclerview.widget.RecyclerView

/** A row of a [BaseListAdapter]: shows one item. */
abstract class BaseItemHolder<T>(itemView: View) : RecyclerView.ViewHolder(itemView) {

    abstract fun onItemBind(item: T)

    fun interface OnItemClickListener<T> {
        fun onItemClick(item: T)
    }
}
