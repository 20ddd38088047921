package pl.norririo.library.lists.recyclerView.normal

import android.view.LayoutInflater
import android.view.ViewGroup

/**
 * Tells a list the view type of each item and creates the holder for a type.
 */
abstract class ViewHolderManager<T> {

    abstract fun getType(item: T, position: Int): Int

    abstract fun createViewHolder(
        viewType: Int,
        parent: ViewGroup,
        inflater: LayoutInflater
    ): BaseViewHolder<out T>

    fun create(viewType: Int, parent: ViewGroup): BaseViewHolder<out T> =
        createViewHolder(viewType, parent, LayoutInflater.from(parent.context))
}
