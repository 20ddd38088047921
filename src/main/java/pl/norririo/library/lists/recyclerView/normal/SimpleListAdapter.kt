package pl.norririo.library.lists.recyclerView.normal

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView

/**
 * A plain adapter over a list handed in by [onNewData] (the caller notifies the changes); holders
 * come from a [ViewHolderManager], clicks on a row are reported with its view type, position and
 * item.
 */
@Suppress("UNCHECKED_CAST")
open class SimpleListAdapter<T>(viewHolderManager: ViewHolderManager<out T>) :
    RecyclerView.Adapter<BaseViewHolder<T>>() {

    private val viewHolderManager = viewHolderManager as ViewHolderManager<T>
    private var items: List<T> = emptyList()
    private var onViewClicked: ((Int, Int, T) -> Unit)? = null

    fun setOnViewClicked(listener: (viewType: Int, position: Int, item: T) -> Unit) {
        onViewClicked = listener
    }

    fun onNewData(newItems: List<T>) {
        items = newItems
    }

    fun getItemOnPosition(position: Int): T? = items.getOrNull(position)

    override fun getItemCount() = items.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder<T> {
        val holder = viewHolderManager.create(viewType, parent) as BaseViewHolder<T>
        holder.setOnClick {
            getItemOnPosition(holder.adapterPosition)?.let { onViewClicked?.invoke(viewType, holder.adapterPosition, it) }
        }
        return holder
    }

    override fun onBindViewHolder(holder: BaseViewHolder<T>, position: Int) {
        holder.bindViewHolder(position, items[position])
    }

    override fun getItemViewType(position: Int) = viewHolderManager.getType(items[position], position)
}
