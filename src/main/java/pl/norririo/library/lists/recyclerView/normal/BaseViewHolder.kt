package pl.norririo.library.lists.recyclerView.normal

import android.view.View
import androidx.recyclerview.widget.RecyclerView

/**
 * A view holder that binds one entity; subclasses draw it in [bind].
 */
abstract class BaseViewHolder<T>(itemView: View) : RecyclerView.ViewHolder(itemView) {

    abstract fun bind(position: Int, entity: T)

    fun bindViewHolder(position: Int, entity: T) = bind(position, entity)

    /**
     * A partial bind; without an override it binds the whole entity again.
     */
    open fun bindWithPayload(position: Int, t: T, payloads: MutableList<Any>) = bind(position, t)

    fun setOnClick(onClick: ((View) -> Unit)?) {
        itemView.setOnClickListener(onClick?.let { block -> View.OnClickListener { block(it) } })
    }
}
