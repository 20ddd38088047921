package pl.norririo.library.lists.recyclerView.normal

import android.view.LayoutInflater
import android.view.ViewGroup

/** A [ViewHolderManager] of one view type whose holders [create] makes. */
class SimpleViewHolderManager<T>(private val create: (ViewGroup) -> BaseViewHolder<T>) :
    ViewHolderManager<T>() {

    override fun getType(item: T, position: Int) = 0

    override fun createViewHolder(viewType: Int, parent: ViewGroup, inflater: LayoutInflater) =
        create(parent)
}
