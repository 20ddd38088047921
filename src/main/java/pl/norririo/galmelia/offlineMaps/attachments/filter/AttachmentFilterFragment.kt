/*
 * Shows a filter panel of toggleable chips for POI and route categories, driven by the attachment
 * view model's state. Each emitted state is reduced to a filter state, then either hides the panel
 * or shows it and rebuilds only the chip groups whose category list differs from the last shown
 * state. Chips are built in a coroutine because each first loads its category's icon bitmap, and a
 * category without an icon gets no chip. Toggling a chip sends a copy of its category with the new
 * visibility back to the view model.
 */
package pl.norririo.galmelia.offlinemaps.attachments.filter

import android.graphics.Bitmap
import android.graphics.drawable.BitmapDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import com.google.android.material.chip.Chip
import com.google.android.material.chip.ChipGroup
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.sharedViewModel
import pl.norririo.library.mvvm.architecture.liveData.observeSkipNull
import pl.norririo.library.viewUtilsLibrary.dipF
import pl.norririo.library.viewUtilsLibrary.hideView
import pl.norririo.library.viewUtilsLibrary.showView
import pl.norririo.galmelia.core.extensions.map
import pl.norririo.galmelia.core.firebase.EventsLogger
import pl.norririo.galmelia.core.firebase.log
import pl.norririo.galmelia.coreAndroid.extensions.loadColorStateList
import pl.norririo.galmelia.coreAndroid.extensions.loadIntegerAttrColor
import pl.norririo.galmelia.domain.attachments.poi.MapPoiCategory
import pl.norririo.galmelia.domain.attachments.route.MapRouteCategory
import pl.norririo.galmelia.offlinemaps.R
import pl.norririo.galmelia.offlineMaps.attachments.MapAttachmentViewModel
import pl.norririo.galmelia.offlineMaps.attachments.filter.viewData.AttachmentFilterViewState
import pl.norririo.galmelia.offlineMaps.attachments.viewData.MapAttachmentViewState

internal class AttachmentFilterFragment : Fragment() {

    /**
     * Obtained through Koin's sharedViewModel, so this fragment reads and updates the same
     * instance as its host activity.
     */
    private val mapAttachmentsViewModel: MapAttachmentViewModel by sharedViewModel()

    private val eventsLogger: EventsLogger by inject()

    private val primaryColorVariant by lazy {
        requireContext().loadIntegerAttrColor(R.attr.colorPrimaryVariant)
    }

    /**
     * These lazy values call requireContext, so they must first be read while the fragment is
     * attached; the chip builders below only read them after checking context.
     */
    private val backgroundTintList by lazy {
        requireContext().loadColorStateList(R.drawable.chip_state_list)
    }

    private val tintList by lazy {
        requireContext().loadColorStateList(R.drawable.chip_tint_state_list)
    }

    private val textTintList by lazy {
        requireContext().loadColorStateList(R.drawable.chip_text_state_list)
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_map_attachment_filter, container, false)
    }

    override fun onResume() {
        super.onResume()
        log(eventsLogger)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Only states that were actually shown are remembered, so hidden states never skip a re-render
        var lastViewState: AttachmentFilterViewState? = null
        mapAttachmentsViewModel.viewStateData
            .map(::mapToFilterViewState)
            .observeSkipNull(viewLifecycleOwner) {
                renderViewState(it, lastViewState)
                if (it.showFilterView) {
                    lastViewState = it
                }
            }
    }

    private fun mapToFilterViewState(mapViewState: MapAttachmentViewState): AttachmentFilterViewState {
        // The panel needs both kinds of category: for example, three POI categories with no route
        // categories gives a hidden panel.
        val showFilterView = mapViewState.poiCategories.isNotEmpty() && mapViewState.routeCategories.isNotEmpty()

        return AttachmentFilterViewState(
            poiCategories = mapViewState.poiCategories,
            routeCategories = mapViewState.routeCategories,
            showFilterView = showFilterView
        )
    }

    private fun renderViewState(viewState: AttachmentFilterViewState, lastViewState: AttachmentFilterViewState?) {
        if (viewState.showFilterView.not()) {
            requireView().findViewById<ConstraintLayout>(R.id.attachment_filter_root).hideView()
            return
        }

        requireView().findViewById<ConstraintLayout>(R.id.attachment_filter_root).showView()
        // The block starts once the view lifecycle is at least CREATED and is tied to that
        // lifecycle, so it is cancelled when the view is destroyed.
        viewLifecycleOwner.lifecycleScope.launchWhenCreated {

            // Any exception thrown while rendering is caught and dropped, leaving the chip groups
            // as they were at that point.
            runCatching {
                // lastViewState is the value passed in at emission time; when it is null, as for
                // the first shown state, both groups are rendered.
                if (viewState.poiCategories != lastViewState?.poiCategories) {
                    renderPoiCategories(viewState.poiCategories)
                }

                if (viewState.routeCategories != lastViewState?.routeCategories) {
                    renderRouteCategories(viewState.routeCategories)
                }
            }
        }
    }

    private suspend fun renderRouteCategories(routeCategories: List<MapRouteCategory>) {
        // The group is cleared before the icons load, so it stays empty until every chip is built
        // and then receives them all in order.
        requireView().findViewById<ChipGroup>(R.id.attachment_filter_route_layout).removeAllViews()
        val routeCategoriesChips = routeCategories
            .mapNotNull { mapToChip(it) }

        routeCategoriesChips.forEach {
            requireView().findViewById<ChipGroup>(R.id.attachment_filter_route_layout).addView(it)
        }
    }

    private suspend fun renderPoiCategories(poiCategories: List<MapPoiCategory>) {
        requireView().findViewById<ChipGroup>(R.id.attachment_filter_poi_layout).removeAllViews()
        val categoryChips = poiCategories.mapNotNull { mapToChip(it) }

        categoryChips.forEach {
            requireView().findViewById<ChipGroup>(R.id.attachment_filter_poi_layout).addView(it)
        }
    }

    private suspend fun mapToChip(category: MapPoiCategory): Chip? {
        // A missing icon bitmap means no chip for this category rather than a chip without an
        // icon.
        val bitmap = category.layer.iconPhoto.get(requireContext()) ?: return null

        return createChip(bitmap, category.isVisible)?.apply {
            text = category.layer.name
            // The listener is attached after createChip has set the initial checked state, so
            // building the chip does not report a change to the view model.
            setOnCheckedChangeListener { _, isChecked ->
                mapAttachmentsViewModel.onPoiCategoryChanged(
                    category = category.copy(isVisible = isChecked)
                )
            }
        }
    }

    private suspend fun mapToChip(category: MapRouteCategory): Chip? {
        val bitmap = category.layer.iconPhoto.get(requireContext()) ?: return null

        return createChip(bitmap, category.isVisible)?.apply {
            text = category.layer.name
            // Only route chips tint their icon and add 4dp of icon start padding; POI icons keep
            // their own colors.
            chipIconTint = tintList
            iconStartPadding = this@AttachmentFilterFragment.dipF(4)
            setOnCheckedChangeListener { _, isChecked ->
                mapAttachmentsViewModel.onRouteCategoryChanged(category.copy(isVisible = isChecked))
            }
        }
    }

    private suspend fun createChip(
        bitmap: Bitmap,
        isVisible: Boolean
    ): Chip? {
        // The fragment can detach while an icon is loading; returning null here skips the chip
        // instead of letting requireContext throw.
        if (context == null) return null
        val icon = BitmapDrawable(resources, bitmap)

        return Chip(requireContext(), null).apply {
            configureCheckableChip(this, isVisible)
            chipIcon = icon
        }
    }

    private fun configureCheckableChip(
        chip: Chip,
        isChecked: Boolean
    ) {
        configureChip(chip)

        chip.apply {
            isCheckable = true
            this.isChecked = isChecked
        }
    }

    private fun configureChip(chip: Chip) {
        chip.apply {
            // The check mark is hidden, so checked and unchecked chips differ only through the
            // background and text color state lists set below.
            isCheckedIconVisible = false
            rippleColor = primaryColorVariant.toColorStateList()
            elevation = requireContext().dipF(4)
            chipBackgroundColor = backgroundTintList
            setTextColor(textTintList)
        }
    }
}
