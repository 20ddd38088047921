/*
 * Shows a panel that pages through the map areas the user clicked, driven by a MapPreviewViewModel
 * shared through Koin. When the view state is restored, it subscribes to insets, view state and
 * one-shot view events, builds the pager adapter and wires the close button. Each view state fades
 * the pager, close button and indicator in or out. View events show a purchase message, start a
 * download or open the voucher dialog. Page scrolls report the position to the view model, the
 * indicator and the host listener; the adapter field links these steps and is cleared when the
 * view goes.
 */
package pl.norririo.galmelia.offlineMapsPresentation.view.cumulativeMap.mapPreviewPanel

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.flowWithLifecycle
import androidx.lifecycle.lifecycleScope
import androidx.viewpager2.widget.ViewPager2
import kotlinx.coroutines.launch
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.sharedViewModel
import pl.norririo.library.androidUtilsLibrary.ParentActivityDelegate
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
import pl.norririo.galmelia.offlineMapsPresentation.R
import pl.norririo.galmelia.offlineMapsPresentation.extensions.putMapId
import pl.norririo.galmelia.offlineMapsPresentation.mapController.purchase.PurchaseMapMessage
import pl.norririo.galmelia.offlineMapsPresentation.mapDownloadNotification.MapDownloadService
import pl.norririo.galmelia.offlineMapsPresentation.view.cumulativeMap.mapPreviewPanel.data.MapPreviewViewEvent
import pl.norririo.galmelia.offlineMapsPresentation.view.cumulativeMap.mapPreviewPanel.data.MapPreviewViewState
import pl.norririo.galmelia.offlineMapsPresentation.view.detail.OfflineMapDetailActivity
import pl.norririo.galmelia.offlineMapsPresentation.view.list.data.OfflineMapListRow
import pl.norririo.galmelia.offlineMapsPresentation.voucher.VoucherFragmentDialog

/**
 * Open so that subclasses can swap the layout, the inset padding and the show/hide animations.
 */
open class MapPreviewPanelFragment : Fragment() {

    private val insetsProvider: InsetsProvider by ParentActivityDelegate()
    /**
     * Koin's sharedViewModel scopes the view model to the host activity, so its state and
     * currentPosition outlive this fragment's view.
     */
    private val previewViewModel: MapPreviewViewModel by sharedViewModel()
    private val interactionListener: MapPreviewInteractionListener by ParentActivityDelegate()
    private val eventsLogger: EventsLogger by inject()

    /**
     * Nullable because it exists only from prepareMapPager until the view is destroyed.
     */
    private var adapter: MapPreviewAdapter? = null

    /**
     * Any overriding layout must still contain the pager, close button and indicator ids that the
     * methods below look up.
     */
    protected open val layoutId: Int = R.layout.fragment_map_preview_detail

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ) = inflater.inflate(layoutId, container, false)

    override fun onResume() {
        super.onResume()
        log(eventsLogger)
    }

    protected open fun applyInsets(insets: Insets, view: View) {
        // Side insets pass straight through, the top gets none, and the bottom adds 8dp: at
        // density 2 with a 48px bottom inset, that gives 16 + 48 = 64px.
        view.setPadding(insets.systemWindowInsetLeft, 0,
            insets.systemWindowInsetRight, dip(8) + insets.systemWindowInsetBottom)
    }

    override fun onViewStateRestored(savedInstanceState: Bundle?) {
        super.onViewStateRestored(savedInstanceState)
        // Inset updates are tied to the view lifecycle, and null values are skipped.
        insetsProvider.insetsLiveData.observeSkipNull(viewLifecycleOwner) {
            applyInsets(it, requireView())
        }
        // flowWithLifecycle collects only while the view is at least STARTED, which comes after
        // this method returns. The adapter from prepareMapPager therefore exists before the first
        // state renders.
        viewLifecycleOwner.lifecycleScope.launch {
            previewViewModel.viewState.flowWithLifecycle(viewLifecycleOwner.lifecycle)
                .collect {
                    renderViewState(it)
                }
        }
        viewLifecycleOwner.lifecycleScope.launch {
            previewViewModel.viewEvent.flowWithLifecycle(viewLifecycleOwner.lifecycle).collect {
                renderViewEvent(it)
            }
        }
        prepareMapPager()
        // The host listener is told before the view model.
        requireView().findViewById<View>(R.id.map_preview_close_button).onClick {
            interactionListener.onCloseClicked()
            previewViewModel.onCloseClicked()
        }
    }

    private fun renderViewEvent(viewEvent: MapPreviewViewEvent) {
        when (viewEvent) {
            is MapPreviewViewEvent.PurchaseMap -> PurchaseMapMessage(viewEvent.success, viewEvent
                .mapName, requireContext()).show()
            is MapPreviewViewEvent.DownloadMapStarted -> {
                // The download service runs independently of this fragment; the toast only
                // confirms that it started.
                MapDownloadService.start(requireContext(), viewEvent.mapId)
                longToast(pl.norririo.galmelia.coreAndroid.R.string.downloading_maps)
            }
            is MapPreviewViewEvent.ShowVoucherMenu -> VoucherFragmentDialog
                .showNewInstance(viewEvent.mapId, childFragmentManager)
        }
    }

    private fun renderViewState(viewState: MapPreviewViewState) {
        // States without showSuccess are dropped entirely, so the panel keeps whatever it last
        // showed.
        if (!viewState.showSuccess) return
        if (viewState.showPanel) {
            showPanelViews()
            applyNewDataToList(viewState.clickedMapAreas)
            // An indicator is only created when the state asks for one; otherwise any earlier
            // indicator fades out.
            if (viewState.showIndicator) createAndShowIndicators(viewState
                .clickedMapAreas.size) else requireView()
                .findViewById<View>(R.id.map_preview_indicator_layout).fadeOut()
            // The jump is made without animation, so after new data or a recreated view the pager
            // lands on the view model's stored page.
            requireView().findViewById<ViewPager2>(R.id.map_preview_detail_pager)
                .setCurrentItem(previewViewModel.currentPosition, false)
        } else hidePanelViews()
    }

    private fun prepareMapPager() {
        adapter = MapPreviewAdapter(MapPreviewViewHolderManager()).apply {
            // The action callback also receives the activity, because the view model may need it
            // to start the action.
            onActionClicked = {
                previewViewModel.onActionClicked(it, requireActivity())
            }
        }
        adapter?.run {
            onSecondardyActionClicked = {
                previewViewModel.onSecondaryActionClicked(it)
            }
            onSelectClicked = {
                previewViewModel.onMapSelected(it)
            }
            // Tapping a page opens the detail screen, with the row's map id passed in the extras.
            setOnViewClicked { _, _, offlineMapListRow ->
                val bundle = Bundle().putMapId(offlineMapListRow.mapId)
                requireContext().startActivity(Intent(requireContext(), OfflineMapDetailActivity::class
                    .java).putExtras(bundle))
            }
        }
        requireView().findViewById<ViewPager2>(R.id.map_preview_detail_pager).apply {
            this.adapter = this@MapPreviewPanelFragment.adapter
            setPageTransformer(ZoomOutPageTransformer())
            registerOnPageChangeCallback(object: ViewPager2.OnPageChangeCallback() {

                // onPageScrolled fires many times during a single drag, with the left visible page
                // as the position. The view model, indicator and host can therefore receive the
                // same position repeatedly within one swipe.
                override fun onPageScrolled(
                    position: Int,
                    positionOffset: Float,
                    positionOffsetPixels: Int
                ) {
                    super.onPageScrolled(position, positionOffset, positionOffsetPixels)
                    previewViewModel.onPositionSelected(position)
                    requireView().findViewById<IndicatorView>(R.id.map_preview_indicator_layout)
                        .select(position)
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
        // After new data arrives, the first row is announced at once. A later jump to another page
        // reports that page through the scroll callback.
        if (clickedMapAreas.isNotEmpty()) notifyMapAboutSelection(0)
    }

    private fun notifyMapAboutClosingPanel() {
        interactionListener.onPanelClosed()
    }

    private fun notifyMapAboutSelection(position: Int) {
        // Passes the map id of the row at this pager position to the host. The non-null assertion
        // throws if the adapter has been cleared.
        interactionListener.onMapSelected(adapter?.getItemOnPosition(position)!!.mapId)
    }

    /**
     * Every rendered hidden state also tells the host that the panel closed, even if it was
     * already hidden.
     */
    protected open fun hidePanelViews() {
        requireView().findViewById<View>(R.id.map_preview_detail_pager).fadeOut()
        requireView().findViewById<View>(R.id.map_preview_close_button).fadeOut()
        requireView().findViewById<View>(R.id.map_preview_indicator_layout).fadeOut()
        notifyMapAboutClosingPanel()
    }

    /**
     * The indicator is left out here, because renderViewState decides whether it is shown.
     */
    protected open fun showPanelViews() {
        requireView().findViewById<View>(R.id.map_preview_detail_pager).fadeIn()
        requireView().findViewById<View>(R.id.map_preview_close_button).fadeIn()
    }
    /**
     * The adapter is released with each view; prepareMapPager creates a new one for each new view.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        adapter = null
    }

    override fun onDestroy() {
        super.onDestroy()
        adapter = null
    }
}
