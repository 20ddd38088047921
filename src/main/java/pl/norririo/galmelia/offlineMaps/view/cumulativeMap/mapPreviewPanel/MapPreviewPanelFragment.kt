/*
 * Shows a panel of map-area cards in a ViewPager2, driven by a view model shared with the host
 * activity. Observers set up after view state is restored send state to renderViewState, which
 * fades the panel in or out and swaps the adapter data, and send one-off effects to
 * resolveViewEffect, which shows purchase messages, starts downloads or opens the voucher dialog.
 * Card actions go back to the view model, while page scrolls update its position, the indicator
 * and the host's selected map. The host activity must supply both InsetsProvider and
 * MapPreviewInteractionListener.
 */
package pl.norririo.galmelia.offlineMaps.view.cumulativeMap.mapPreviewPanel

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.fragment.app.Fragment
import androidx.viewpager2.widget.ViewPager2

import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ViewModelOwner
import org.koin.androidx.viewmodel.ext.android.getSharedViewModel

import pl.norririo.library.androidUtilsLibrary.ParentActivityDelegate
import pl.norririo.library.mvvm.architecture.liveData.observeEvent
import pl.norririo.library.mvvm.architecture.liveData.observeSkipNull
import pl.norririo.library.viewUtilsLibrary.dip
import pl.norririo.library.viewUtilsLibrary.fadeIn
import pl.norririo.library.viewUtilsLibrary.fadeOut
import pl.norririo.library.viewUtilsLibrary.longToast
import pl.norririo.library.viewUtilsLibrary.onClick
import pl.norririo.galmelia.core.firebase.EventsLogger
import pl.norririo.galmelia.core.firebase.log
import pl.norririo.galmelia.coreAndroid.insets.Insets
import pl.norririo.galmelia.coreAndroid.insets.InsetsProvider
import pl.norririo.galmelia.coreAndroid.viewPager.ZoomOutPageTransformer
import pl.norririo.galmelia.coreAndroid.viewPager.indicator.IndicatorView
import pl.norririo.galmelia.offlineMaps.R
import pl.norririo.galmelia.offlineMaps.extensions.putMapId
import pl.norririo.galmelia.offlineMaps.mapController.purchase.PurchaseMapMessage
import pl.norririo.galmelia.offlineMaps.mapDownloadNotification.MapDownloadService
import pl.norririo.galmelia.offlineMaps.view.cumulativeMap.mapPreviewPanel.data.MapPreviewViewEffect
import pl.norririo.galmelia.offlineMaps.view.cumulativeMap.mapPreviewPanel.data.MapPreviewViewState
import pl.norririo.galmelia.offlineMaps.view.detail.OfflineMapDetailActivity
import pl.norririo.galmelia.offlineMaps.view.list.data.OfflineMapListRow
import pl.norririo.galmelia.offlineMaps.voucher.VoucherFragmentDialog

open class MapPreviewPanelFragment : Fragment() {

    /**
     * Created in prepareMapPager and cleared in onDestroy; notifyMapAboutSelection asserts it is
     * non-null, so it must exist whenever pages scroll.
     */
    private var adapter: MapPreviewAdapter? = null
    private val insetsProvider: InsetsProvider by ParentActivityDelegate()
    /**
     * Scoped to the activity, so this fragment shares one instance with anything else in that
     * activity; NONE is enough because it is only read on the main thread.
     */
    private val previewViewModel by lazy(LazyThreadSafetyMode.NONE) {
        getSharedViewModel<MapPreviewViewModel>(
            owner = { ViewModelOwner.from(requireActivity(), requireActivity()) }
        )
    }
    private val interactionListener: MapPreviewInteractionListener by ParentActivityDelegate()

    /**
     * Subclasses may swap the layout, but it must still contain the pager, close button and
     * indicator ids looked up below.
     */
    protected open val layoutId: Int = R.layout.fragment_map_preview_detail
    private val eventsLogger: EventsLogger by inject()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View? = inflater.inflate(layoutId, container, false)

    override fun onResume() {
        super.onResume()
        log(eventsLogger)
    }

    /**
     * Top padding stays 0 and the bottom adds 8 dp; e.g. a 48 px bottom inset at 2x density gives
     * 16 + 48 = 64 px.
     */
    protected open fun applyInsets(insets: Insets, view: View) = view.setPadding(
        insets.systemWindowInsetLeft,
        0,
        insets.systemWindowInsetRight,
        dip(8) + insets.systemWindowInsetBottom,
    )

    override fun onViewStateRestored(savedInstanceState: Bundle?) {
        super.onViewStateRestored(savedInstanceState)
        // Bound to viewLifecycleOwner, so every recreated view gets fresh observers and old ones
        // stop with the old view.
        insetsProvider.insetsLiveData.observeSkipNull(viewLifecycleOwner) { applyInsets(it, requireView()) }

        previewViewModel.stateData.observeSkipNull(viewLifecycleOwner, ::renderViewState)
        previewViewModel.effectData.observeEvent(viewLifecycleOwner, ::resolveViewEffect)

        // LiveData delivers only once the owner is started, which comes after this method, so the
        // adapter exists before the first state is rendered.
        prepareMapPager()

        // The host listener is told before the view model.
        requireView().findViewById<View>(R.id.map_preview_close_button).onClick {
            interactionListener.onCloseClicked()
            previewViewModel.onCloseClicked()
        }
    }

    private fun resolveViewEffect(viewEffect: MapPreviewViewEffect) {
        when (viewEffect) {
            is MapPreviewViewEffect.PurchaseMap -> PurchaseMapMessage(viewEffect.success, viewEffect.mapName, requireContext()).show()
            is MapPreviewViewEffect.DownloadMapStarted -> {
                // The download runs in a service keyed by map id; the toast only confirms it
                // started.
                MapDownloadService.start(requireContext(), viewEffect.mapId)
                longToast(pl.norririo.galmelia.coreAndroid.R.string.map_downloading)
            }
            is MapPreviewViewEffect.ShowVoucherMenu -> VoucherFragmentDialog.showNewInstance(viewEffect.mapId, childFragmentManager)
        }
    }

    private fun renderViewState(viewState: MapPreviewViewState) {
        // Without a success flag nothing changes and the panel keeps its previous look.
        if (!viewState.showSuccess) return

        if (viewState.showPanel) {
            showPanelViews()
            // Data is applied before the indicator and position restore so the pager already holds
            // the items that setCurrentItem targets.
            applyNewDataToList(viewState.clickedMapAreas)
            // One indicator per clicked area, e.g. 3 areas give 3 dots.
            if (viewState.showIndicator) createAndShowIndicators(viewState.clickedMapAreas.size)
            else requireView().findViewById<View>(R.id.map_preview_indicator_layout).fadeOut()
            // Restores the view model's position without animation, so a recreated view reopens on
            // the same card.
            requireView().findViewById<ViewPager2>(R.id.map_preview_detail_pager).setCurrentItem(previewViewModel.currentPosition, false)
        } else hidePanelViews()
    }

    private fun prepareMapPager() {
        adapter = MapPreviewAdapter(MapPreviewViewHolderManager()).apply {
            onActionClicked = { previewViewModel.onActionClicked(it, requireActivity()) }
            onSecondardyActionClicked = { previewViewModel.onSecondaryActionClicked(it) }
            onSelectClicked = { previewViewModel.onMapSelected(it) }
            // Tapping a card opens the detail screen with the map id put into the extras.
            setOnViewClicked { _, _, item -> item.run { Bundle().putMapId(mapId) }.also { requireContext().run { startActivity(Intent(this, OfflineMapDetailActivity::class.java).putExtras(it)) } } }
        }
        requireView().findViewById<ViewPager2>(R.id.map_preview_detail_pager).apply {
            adapter = this@MapPreviewPanelFragment.adapter
            setPageTransformer(ZoomOutPageTransformer())
            // onPageScrolled fires repeatedly during a drag with the leftmost visible page, so the
            // view model, indicator and host can get the same position many times.
            registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
                override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
                    super.onPageScrolled(position, positionOffset, positionOffsetPixels)
                    previewViewModel.onPositionSelected(position)
                    requireView().findViewById<IndicatorView>(R.id.map_preview_indicator_layout).select(position)
                    notifyMapAboutSelection(position)
                }
            })
        }
    }

    private fun createAndShowIndicators(size: Int) {
        requireView().findViewById<IndicatorView>(R.id.map_preview_indicator_layout).create(size)
        requireView().findViewById<View>(R.id.map_preview_indicator_layout).fadeIn()
    }

    private fun applyNewDataToList(clickedMapAreas: List<OfflineMapListRow>) {
        adapter?.onNewData(clickedMapAreas)
        adapter?.notifyDataSetChanged()
        // The host is told the first map is selected; the guard keeps an empty list from reaching
        // the non-null assertion.
        if (clickedMapAreas.isNotEmpty()) notifyMapAboutSelection(0)
    }

    private fun notifyMapAboutClosingPanel() {
        interactionListener.onPanelClosed()
    }

    private fun notifyMapAboutSelection(position: Int) {
        // Fails if the adapter is gone or has no item at this position.
        val item = adapter?.getItemOnPosition(position)!!
        interactionListener.onMapSelected(item.mapId)
    }

    /**
     * Overrides drop the onPanelClosed notice unless they call super.
     */
    protected open fun hidePanelViews() {
        requireView().findViewById<View>(R.id.map_preview_detail_pager).fadeOut()
        requireView().findViewById<View>(R.id.map_preview_close_button).fadeOut()
        requireView().findViewById<View>(R.id.map_preview_indicator_layout).fadeOut()
        notifyMapAboutClosingPanel()
    }

    /**
     * The indicator is not faded in here; renderViewState handles it separately based on
     * showIndicator.
     */
    protected open fun showPanelViews() {
        requireView().findViewById<View>(R.id.map_preview_detail_pager).fadeIn()
        requireView().findViewById<View>(R.id.map_preview_close_button).fadeIn()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Releases the adapter once the fragment itself is destroyed, not when only its view is.
        adapter = null
    }
}
