/*
 * A paging RecyclerView adapter that hands holder creation, view types and binding to a
 * ViewHolderManager. It reports clicks through onViewClicked with the view type, position and
 * item. submitList also keeps the latest list in items before passing it on.
 */
package pl.norririo.galmelia.coreAndroid.list

import android.view.ViewGroup
import androidx.paging.PagedList
import androidx.paging.PagedListAdapter
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import pl.norririo.library.baseEntity.IdentifiableEntity
import pl.norririo.library.lists.recyclerView.normal.BaseViewHolder
import pl.norririo.library.lists.recyclerView.normal.ViewHolderManager
import pl.norririo.library.lists.recyclerView.system.DefaultItemCallback

@Suppress("UNCHECKED_CAST")
class DifferentialPagedAdapter<T : IdentifiableEntity>(
    viewHolderManager: ViewHolderManager<out T>,
    diffCallback: DiffUtil.ItemCallback<T> = DefaultItemCallback(),
    val disableClicks: Boolean = false
) : PagedListAdapter<T, BaseViewHolder<T>>(diffCallback) {

    /**
     * The unchecked cast lets a manager that produces some subtype of T be called with T for
     * create and getType.
     */
    private val viewHolderManager = viewHolderManager as ViewHolderManager<T>

    override fun submitList(pagedList: PagedList<T>?) {
        // items is set before super.submitList, so it already reflects the new list. An empty list
        // leaves items null, just as a null list does.
        items = if (pagedList != null && pagedList.isEmpty()) null else pagedList
        super.submitList(pagedList)
    }

    var items: PagedList<T>? = null
        private set
    var onViewClicked: ((Int, Int, T) -> Unit)? = null

    /**
     * Returns the item at [position], or null when the position is out of bounds.
     */
    fun getItemOnPosition(position: Int): T? = try {
        getItem(position)
    } catch (e: IndexOutOfBoundsException) {
        null
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder<T> {
        val holder = viewHolderManager.create(viewType, parent) as BaseViewHolder<T>

        if (disableClicks) {
            holder.setOnClick(null)

            return holder
        }

        holder.setOnClick {
            // The position is read at click time rather than at creation, because the holder is
            // reused for other items. NO_POSITION means the holder currently has no item.
            val adapterPosition: Int = holder.adapterPosition

            if (adapterPosition != RecyclerView.NO_POSITION)
                // getItem returns null for a placeholder, so clicks on one are ignored.
                getItem(adapterPosition)?.let { item ->
					onViewClicked?.invoke(viewType, adapterPosition, item)
                }
        }

        return holder
    }

    override fun onBindViewHolder(holder: BaseViewHolder<T>, position: Int) {
        getItem(position)?.let {
            holder.bindViewHolder(position, it)
        }
    }

    override fun onBindViewHolder(holder: BaseViewHolder<T>, position: Int, payloads: MutableList<Any>) {
        // A non-empty payload list means a partial update. Otherwise binding falls back to the
        // full two-argument bind.
        if (payloads.isNotEmpty()) {
            getItem(position)?.let { item ->
                holder.bindWithPayload(position, item, payloads)
            }
        } else
            onBindViewHolder(holder, position)
    }

    override fun getItemViewType(position: Int): Int {
        val item = getItem(position)

        // Null items, which are placeholders not yet loaded, take the default view type.
        return if (item != null) viewHolderManager.getType(item, position) else super.getItemViewType(position)
    }
}
