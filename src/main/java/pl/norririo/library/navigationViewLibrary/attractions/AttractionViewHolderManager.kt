/*
 * Builds and fills the one row type of the attraction pager. The manager inflates a binding per
 * holder, and each holder's bind writes one AttractionOnRouteRow into it. Holders are reused, so
 * bind sets every view on each call, including ones with no data.
 */
package pl.norririo.library.navigationViewLibrary.attractions

import android.graphics.Typeface
import android.view.LayoutInflater
import android.view.ViewGroup
import pl.norririo.library.lists.recyclerView.normal.BaseViewHolder
import pl.norririo.library.lists.recyclerView.normal.ViewHolderManager
import pl.norririo.library.navigationViewLibrary.databinding.RowNavigationAttractionBinding
import pl.norririo.library.photoUtilsLibrary.loadInto
import pl.norririo.library.presentationUtils.text.get

/** The rows of the top panel's attraction pager: name, photo, icon and the user's distance. */
class AttractionViewHolderManager : ViewHolderManager<AttractionOnRouteRow>() {

    /**
     * Every row uses the same layout, so the type is always 0.
     */
    override fun getType(item: AttractionOnRouteRow, position: Int) = 0

    /**
     * Passing parent with false gives the row layout params from parent without attaching it here.
     */
    override fun createViewHolder(viewType: Int, parent: ViewGroup, inflater: LayoutInflater) =
        AttractionViewHolder(RowNavigationAttractionBinding.inflate(inflater, parent, false))
}

class AttractionViewHolder(private val binding: RowNavigationAttractionBinding) :
    BaseViewHolder<AttractionOnRouteRow>(binding.root) {

    override fun bind(position: Int, entity: AttractionOnRouteRow) {
        val attraction = entity.attractionOnRoute.attraction
        binding.itemAttractionText.text = attraction.name.get(binding.root.context)
        // The NORMAL branch resets a reused holder that last showed a focused row.
        binding.itemAttractionText.setTypeface(null, if (entity.focused) Typeface.BOLD else Typeface.NORMAL)
        // With no distance the text is cleared rather than left over from the previous row.
        binding.attractionInfoDistance.text = entity.userDistanceToAttraction?.toStringKmMetres() ?: ""
        attraction.photo.loadInto(binding.attractionImage)
        val icon = attraction.icon
        // Clearing the drawable stops a reused holder from showing the previous row's icon.
        if (icon != null) icon.loadInto(binding.attractionIcon) else binding.attractionIcon.setImageDrawable(null)
    }
}
