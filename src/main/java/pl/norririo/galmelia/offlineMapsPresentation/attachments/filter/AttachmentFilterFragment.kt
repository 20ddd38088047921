/*
 * Shows POI and route categories as checkable chips, driven by the attachment view model shared
 * with the activity. Each view state is mapped to a filter state, and the panel is shown only when
 * both category lists are non-empty. A chip row is rebuilt only when its list differs from the
 * last shown state. Rendering suspends to load icon bitmaps and runs under a mutex, so overlapping
 * renders can't interleave clearing and filling a row. Toggling a chip sends a copy of its
 * category with the new visibility back to the view model.
 */
package pl.norririo.galmelia.offlineMapsPresentation.attachments.filter

import android.graphics.Bitmap
import android.graphics.drawable.BitmapDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.flowWithLifecycle
import androidx.lifecycle.lifecycleScope
import com.google.android.material.chip.Chip
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ViewModelOwner
import org.koin.androidx.viewmodel.ext.android.sharedViewModel
import pl.norririo.library.androidUtilsLibrary.lazyFragment
import pl.norririo.library.photoUtilsLibrary.get
import pl.norririo.library.viewUtilsLibrary.dipF
import pl.norririo.library.viewUtilsLibrary.hideView
import pl.norririo.library.viewUtilsLibrary.showView
import pl.norririo.galmelia.core.color.IntegerColor
import pl.norririo.galmelia.core.firebase.EventsLogger
import pl.norririo.galmelia.core.firebase.log
import pl.norririo.galmelia.coreAndroid.extensions.loadColorStateList
import pl.norririo.galmelia.coreAndroid.extensions.loadIntegerAttrColor
import pl.norririo.galmelia.offlineMapsDomain.attachments.poi.MapPoiCategory
import pl.norririo.galmelia.offlineMapsDomain.attachments.route.MapRouteCategory
import pl.norririo.galmelia.offlineMapsPresentation.attachments.MapAttachmentViewModel
import pl.norririo.galmelia.offlineMapsPresentation.attachments.filter.viewData.AttachmentFilterViewState
import pl.norririo.galmelia.offlineMapsPresentation.attachments.viewData.MapAttachmentViewState
import pl.norririo.galmelia.offlineMapsPresentation.databinding.FragmentMapAttachmentFilterBinding

class AttachmentFilterFragment : Fragment() {

    private val viewBinding by lazyFragment { FragmentMapAttachmentFilterBinding.inflate(layoutInflater) }
    /**
     * Scoped to the hosting activity, so this fragment reads and updates the same instance as
     * anything else using that owner.
     */
    private val mapAttachmentsViewModel: MapAttachmentViewModel by sharedViewModel(
        owner = { requireActivity() }
    )
    private val eventsLogger: EventsLogger by inject()
    /**
     * Each visible emission launches its own render coroutine. Without this lock, two jobs could
     * clear and refill the same layout at once and mix their chips.
     */
    private val renderMutex = Mutex()
    /**
     * These lazy values need an attached context. They are first read from configureChip while
     * chips are being built.
     */
    private val primaryColorVariant: IntegerColor by lazy {
        requireContext().loadIntegerAttrColor(com.google.android.material.R.attr.colorPrimary)
    }

    private val backgroundTintList by lazy {
        requireContext().loadColorStateList(
            pl.norririo.galmelia.coreAndroid.R.drawable.chip_state_list
        )
    }
    private val tintList by lazy {
        requireContext().loadColorStateList(
            pl.norririo.galmelia.coreAndroid.R.drawable.chip_tint_state_list
        )
    }
    private val textTintList by lazy {
        requireContext().loadColorStateList(
            pl.norririo.galmelia.coreAndroid.R.drawable.chip_text_state_list
        )
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return viewBinding.root
    }

    override fun onResume() {
        super.onResume()
        log(eventsLogger)
    }

    override fun onViewStateRestored(savedInstanceState: Bundle?) {
        super.onViewStateRestored(savedInstanceState)
        // Holds the last state that was actually shown, outside collect so it persists across
        // emissions. It is updated only when the panel is visible, so after a hidden state the
        // next visible one is compared with the chips still in the layouts.
        var lastViewState: AttachmentFilterViewState? = null
        viewLifecycleOwner.lifecycleScope.launch {
            mapAttachmentsViewModel.viewState
                .flowWithLifecycle(viewLifecycleOwner.lifecycle)
                .map { it.mapToFilterViewState() }
                .collect {
                    it.renderViewState(lastViewState)
                    if (it.showFilterView) {
                        lastViewState = it
                    }
                }
        }
    }

    private fun MapAttachmentViewState.mapToFilterViewState(): AttachmentFilterViewState {
        // Both lists are needed: for example, 3 POI categories and 0 route categories give false
        // and hide the whole panel.
        val showFilterView = poiCategories.isNotEmpty() && routeCategories.isNotEmpty()

        return AttachmentFilterViewState(
            poiCategories = poiCategories,
            routeCategories = routeCategories,
            showFilterView = showFilterView,
        )
    }

    private fun AttachmentFilterViewState.renderViewState(lastViewState: AttachmentFilterViewState?) {
        if (showFilterView) {
            viewBinding.attachmentFilterRoot.showView()
            // Runs as a coroutine because building a chip suspends on bitmap loading. The mutex
            // makes these jobs run one after another.
            viewLifecycleOwner.lifecycleScope.launchWhenCreated {
                renderMutex.withLock {
                // Rendering errors are ignored
                try {
                    // Uses list equality, so toggling one POI chip produces a new POI list and
                    // rebuilds only the POI row; the route row keeps its chips.
                    if (poiCategories != lastViewState?.poiCategories) {
                        renderPoiCategories(poiCategories)
                    }
                    if (routeCategories != lastViewState?.routeCategories) {
                        renderRouteCategories(routeCategories)
                    }
                } catch (e: Throwable) {
                }
                }
            }
        } else {
            viewBinding.attachmentFilterRoot.hideView()
        }
    }

    private suspend fun renderRouteCategories(routeCategories: List<MapRouteCategory>) {
        viewBinding.attachmentFilterRouteLayout.removeAllViews()
        routeCategories.mapNotNull { it.mapToChip() }
            .forEach { viewBinding.attachmentFilterRouteLayout.addView(it) }
    }

    private suspend fun renderPoiCategories(poiCategories: List<MapPoiCategory>) {
        viewBinding.attachmentFilterPoiLayout.removeAllViews()
        poiCategories.mapNotNull { it.mapToChip() }
            .forEach { viewBinding.attachmentFilterPoiLayout.addView(it) }
    }

    private suspend fun MapPoiCategory.mapToChip(): Chip? {
        // A category whose icon can't be loaded gets no chip and is dropped by the caller's
        // mapNotNull.
        val bitmap: Bitmap = (layer.iconPhoto.get(requireContext())) ?: return null
        val chip = createChip(bitmap, isVisible) ?: return null

        chip.text = layer.name

        // The listener captures the category as it was at render time and sends a copy with only
        // isVisible changed.
        chip.setOnCheckedChangeListener { _, isChecked ->
            mapAttachmentsViewModel.onPoiCategoryChanged(this.copy(isVisible = isChecked))
        }

        return chip
    }

    private suspend fun MapRouteCategory.mapToChip(): Chip? {
        val bitmap: Bitmap = (layer.iconPhoto.get(requireContext())) ?: return null
        val chip = createChip(bitmap, isVisible) ?: return null

        chip.text = layer.name

        // Only route chips get an icon tint and start padding here; POI chips leave both unset.
        chip.chipIconTint = tintList
        chip.iconStartPadding = dipF(4)
        chip.setOnCheckedChangeListener { _, isChecked ->
            mapAttachmentsViewModel.onRouteCategoryChanged(this.copy(isVisible = isChecked))
        }

        return chip
    }

    /**
     * Returns null once the fragment has no context, for example when a render job finishes after
     * detaching. The caller then skips that chip.
     */
    private suspend fun createChip(bitmap: Bitmap, visible: Boolean): Chip? =
        context?.run {
            val drawable = BitmapDrawable(resources, bitmap)
            Chip(this)
                .also { configureCheckableChip(it, visible) }
                .apply { chipIcon = drawable }
        }

    /**
     * The checked state is set here, before mapToChip attaches the change listener, so setting it
     * does not call back into the view model.
     */
    private fun configureCheckableChip(chip: Chip, isChecked: Boolean) {
        configureChip(chip)
        chip.isCheckable = true
        chip.isChecked = isChecked
    }

    private fun configureChip(chip: Chip) {
        chip.isCheckedIconVisible = false
        chip.rippleColor = primaryColorVariant.toColorStateList()
        // Converts 4 dp to pixels for the current display density.
        chip.elevation = requireContext().dipF(4)
        chip.chipBackgroundColor = backgroundTintList
        chip.setTextColor(textTintList)
    }
}
