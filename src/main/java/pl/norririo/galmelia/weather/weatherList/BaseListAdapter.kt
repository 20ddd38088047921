/*
 * Keeps a list of items and binds them to holders a subclass creates; setItems redraws every row.
 */
package pl.norririo.galmelia.weather.weatherList

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView

/** A list of items shown by holders the subclass makes; a click on a row goes to [listener]. */
abstract class BaseListAdapter<T>(
    private val listener: BaseItemHolder.OnItemClickListener<T>?
) : RecyclerView.Adapter<BaseItemHolder<T>>() {

    private var items: List<T> = emptyList()

    /**
     * The given list is kept as is, not copied, and notifyDataSetChanged rebinds all rows.
     */
    fun setItems(items: List<T>) {
        this.items = items
        notifyDataSetChanged()
    }

    abstract fun createBaseItemHolder(parent: ViewGroup, viewType: Int): BaseItemHolder<T>

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseItemHolder<T> =
        createBaseItemHolder(parent, viewType)

    override fun onBindViewHolder(holder: BaseItemHolder<T>, position: Int) {
        val item = items[position]
        holder.onItemBind(item)
        // Set on every bind so a recycled row reports the item it now shows; a null listener makes
        // clicks do nothing.
        holder.itemView.setOnClickListener { listener?.onItemClick(item) }
    }

    override fun getItemCount(): Int = items.size
}
