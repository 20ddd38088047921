/*
 * A diff-based adapter: items submitted through ListAdapter are compared by the callback, and the
 * manager supplies each row's holder type and binding. A click is matched against the current list
 * at the moment it happens, not when the holder was created.
 */
package pl.norririo.library.lists.recyclerView.system

import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import pl.norririo.library.baseEntity.IdentifiableEntity
import pl.norririo.library.lists.recyclerView.normal.BaseViewHolder
import pl.norririo.library.lists.recyclerView.normal.ViewHolderManager

/**
 * A ListAdapter whose holders come from a [ViewHolderManager]; clicks on a row are reported with
 * its view type, position and item.
 */
@Suppress("UNCHECKED_CAST")
open class DifferentialListAdapter<T : IdentifiableEntity>(
    viewHolderManager: ViewHolderManager<out T>,
    diffCallback: DiffUtil.ItemCallback<T> = DefaultItemCallback(),
) : ListAdapter<T, BaseViewHolder<T>>(diffCallback) {

    /**
     * Unchecked cast: the manager's holders are assumed to bind any T.
     */
    private val viewHolderManager = viewHolderManager as ViewHolderManager<T>
    private var onViewClicked: ((Int, Int, T) -> Unit)? = null

    fun setOnViewClicked(listener: (viewType: Int, position: Int, item: T) -> Unit) {
        onViewClicked = listener
    }

    /**
     * Null for a position outside the current list.
     */
    fun getItemOnPosition(position: Int): T? = currentList.getOrNull(position)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder<T> {
        val holder = viewHolderManager.create(viewType, parent) as BaseViewHolder<T>
        holder.setOnClick {
            // Read at click time because the holder is reused for other rows; NO_POSITION means
            // the holder is no longer bound to an item, and the click is dropped.
            val position = holder.adapterPosition
            if (position != RecyclerView.NO_POSITION) {
                getItemOnPosition(position)?.let { onViewClicked?.invoke(viewType, position, it) }
            }
        }
        return holder
    }

    override fun onBindViewHolder(holder: BaseViewHolder<T>, position: Int) {
        holder.bindViewHolder(position, getItem(position))
    }

    override fun onBindViewHolder(holder: BaseViewHolder<T>, position: Int, payloads: MutableList<Any>) {
        // An empty payload list means a full rebind through the two-argument overload.
        if (payloads.isNotEmpty()) holder.bindWithPayload(position, getItem(position), payloads)
        else onBindViewHolder(holder, position)
    }

    override fun getItemViewType(position: Int) = viewHolderManager.getType(getItem(position), position)
}
