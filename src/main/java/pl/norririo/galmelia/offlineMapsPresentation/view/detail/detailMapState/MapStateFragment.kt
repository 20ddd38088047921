/*
 * Shows the purchase and download state of one offline map, either as a progress view or as
 * buttons, with the state driven by a shared view model. In onViewStateRestored it reads the map
 * id from the arguments and starts two lifecycle-bound collectors, one for view state and one for
 * navigation events. It then calls doStart. Each rendered state picks progress, error, or a button
 * layout from the purchase detail and the download state. Button taps call into the view model,
 * start the download service, or open child dialogs. setNewId switches the fragment to another
 * map.
 */
package pl.norririo.galmelia.offlineMapsPresentation.view.detail.detailMapState

import android.os.Bundle
import android.transition.TransitionManager
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.flowWithLifecycle
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.launch
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.sharedViewModel
import pl.norririo.library.androidUtilsLibrary.lazyFragment
import pl.norririo.library.viewUtilsLibrary.hideView
import pl.norririo.library.viewUtilsLibrary.onClick
import pl.norririo.library.viewUtilsLibrary.showView
import pl.norririo.galmelia.core.firebase.EventsLogger
import pl.norririo.galmelia.core.firebase.log
import pl.norririo.galmelia.core.navigator.AppNavigationRequest
import pl.norririo.galmelia.core.navigator.InAppNavigator
import pl.norririo.galmelia.coreAndroid.R
import pl.norririo.galmelia.coreAndroid.extensions.putMapBounds
import pl.norririo.galmelia.mapDomain.MapId
import pl.norririo.galmelia.offlineMapsDomain.detail.OfflineMapDownloadState
import pl.norririo.galmelia.offlineMapsDomain.detail.OfflineMapPurchaseDetail
import pl.norririo.galmelia.offlineMapsPresentation.databinding.FragmentMapStateDetailBinding
import pl.norririo.galmelia.offlineMapsPresentation.extensions.getMapId
import pl.norririo.galmelia.offlineMapsPresentation.extensions.putMapId
import pl.norririo.galmelia.offlineMapsPresentation.mapDownloadNotification.MapDownloadService
import pl.norririo.galmelia.offlineMapsPresentation.view.detail.detailMapState.data.MapDownloadProgress
import pl.norririo.galmelia.offlineMapsPresentation.view.detail.detailMapState.data.MapStateViewEvent
import pl.norririo.galmelia.offlineMapsPresentation.view.detail.detailMapState.data.MapStateViewState
import pl.norririo.galmelia.offlineMapsPresentation.view.detail.detailMapState.removeDialog.RemoveDialogPort
import pl.norririo.galmelia.offlineMapsPresentation.view.detail.detailMapState.removeDialog.RemoveMapDialog
import pl.norririo.galmelia.offlineMapsPresentation.voucher.VoucherFragmentDialog

class MapStateFragment : Fragment(), RemoveDialogPort {

    private val viewBinding by lazyFragment { FragmentMapStateDetailBinding.inflate(layoutInflater) }
    /**
     * Koin's sharedViewModel scopes this instance to the host activity, so other fragments of that
     * activity see the same doStart, restart and download calls.
     */
    private val viewModel by sharedViewModel<MapStateViewModel>()
    private val inAppNavigator by inject<InAppNavigator>()
    private val eventsLogger by inject<EventsLogger>()
    private var currentBlendPercent: Int = 0
    /**
     * Set in onViewStateRestored or setNewId. Any click handler or dialog that reads it before
     * either call throws UninitializedPropertyAccessException.
     */
    private lateinit var mapId: MapId

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ) = viewBinding.root

    /**
     * Called through RemoveDialogPort and forwarded to the shared view model.
     */
    override fun removeMap() {
        viewModel.removeMap()
    }

    /**
     * Writing the id into the arguments means a later onViewStateRestored, for example after
     * recreation, reads this id rather than the one the fragment was created with.
     */
    fun setNewId(mapId: MapId) {
        this.mapId = mapId
        arguments?.putMapId(mapId)
        viewModel.restart(mapId)
    }

    override fun onResume() = super.onResume().also {
        log(eventsLogger)
    }

    override fun onViewStateRestored(savedInstanceState: Bundle?) {
        super.onViewStateRestored(savedInstanceState)
        // The fragment must be created with arguments holding a map id, otherwise the !! throws
        // here.
        mapId = arguments?.getMapId()!!
        // flowWithLifecycle collects only while the view is at least STARTED and restarts
        // collection when it returns. The view-scoped coroutine is cancelled when the view is
        // destroyed. Each flow gets its own launch because collect suspends indefinitely.
        viewLifecycleOwner.lifecycleScope.launch {
            viewModel.viewState.flowWithLifecycle(viewLifecycleOwner.lifecycle).collect {
                renderViewState(it)
            }
        }
        viewLifecycleOwner.lifecycleScope.launch {
            viewModel.viewEvent.flowWithLifecycle(viewLifecycleOwner.lifecycle).collect {
                renderViewEvent(it)
            }
        }
        // Called after both collectors are launched, so states and events emitted for this start
        // reach the renderers.
        viewModel.doStart(mapId)
    }

    private fun renderViewEvent(viewEvent: MapStateViewEvent) = when (viewEvent) {
        is MapStateViewEvent.NavigateToUserMap -> inAppNavigator.openUserMap(AppNavigationRequest(requireActivity()) {
            // The map-bounds extras are attached only when the event carries bounds; otherwise the
            // user map opens without them.
            viewEvent.mapBounds?.let { mapBounds ->
                it.putExtras(Bundle().putMapBounds(mapBounds))
            }
        })
    }

    private fun renderViewState(
        state: MapStateViewState
    ) = with(viewBinding) {
        // Animates every view change made below in this frame, so switching between button layouts
        // and progress is transitioned rather than instant.
        TransitionManager.beginDelayedTransition(mapStateDetailRoot)
        if (state.showSuccess) renderSuccess(state, state.downloadProgress)
        // The two flags are checked independently. If both are true, the success layout is drawn
        // first and renderError then replaces it with the retry button.
        if (state.showError) {
            state.errorThrowable?.let { eventsLogger.sendNonFatal(it) }
            renderError()
        }
    }

    private fun renderError() = with(viewBinding) {
        showFullWidthButton()
        hideView(mapStateDetailProgressRoot)
        // The error button doubles as a retry that restarts the whole download flow.
        mapStateFullWidthButton.onClick { startDownloadingMap() }
        mapStateFullWidthButton.text = getString(R.string.downloading_error)
    }

    private fun renderSuccess(state: MapStateViewState, downloadProgress: MapDownloadProgress?) {
        // Progress is shown only when showProgress is exactly true. A null progress falls through
        // to the button layouts, just like a false flag does.
        if (downloadProgress?.showProgress == true) showDownloadProgress(downloadProgress)
        else viewBinding.run {
            hideView(mapStateDetailProgressRoot)
            checkPurchaseDetail(state.purchaseDetail)
        }
    }

    private fun checkPurchaseDetail(
        purchaseDetail: OfflineMapPurchaseDetail?
    ) = when (purchaseDetail) {
        is OfflineMapPurchaseDetail.Bought -> checkDownloadedState(
            purchaseDetail.downloadState
        )

        is OfflineMapPurchaseDetail.Free -> checkDownloadedState(
            purchaseDetail.downloadState
        )

        is OfflineMapPurchaseDetail.NotAvailable -> showNotAvailableButton()
        is OfflineMapPurchaseDetail.ToBuy -> showToBuyButton()
        // A state without a purchase detail leaves whatever buttons were shown before untouched.
        null -> Unit
    }

    private fun checkDownloadedState(
        downloadState: OfflineMapDownloadState
    ) = when (downloadState) {
        OfflineMapDownloadState.NotDownloaded -> showDownloadMapButton()
        is OfflineMapDownloadState.Downloaded -> showAlreadyDownloadedMapButton(downloadState.isValid)
    }

    /**
     * All three buttons are hidden so that only the progress view, with its cancel action, can be
     * used while downloading.
     */
    private fun showDownloadProgress(downloadProgress: MapDownloadProgress) = with(viewBinding) {
        mapStateDetailProgressRoot.addOnCancelListener {
            viewModel.cancelDownload()
        }
        mapStateDetailProgressRoot.bindDownloadProgress(downloadProgress)
        hideView(mapStateFullWidthButton)
        hideView(mapStateLeftButton)
        hideView(mapStateRightButton)
    }

    fun onMovedTopBy(percent: Int) {
        currentBlendPercent = percent
    }

    private fun showToBuyButton() = with(viewBinding) {
        showLeftAndRightButtons()
        // The buttons are reused across states, so each branch resets the icon, text and listener
        // instead of relying on earlier values.
        mapStateLeftButton.apply {
            icon = null
            text = getString(R.string.voucher)
            onClick { showVoucherDialog() }
        }
        mapStateRightButton.apply {
            setIconResource(R.drawable.download_map_tiles)
            text = getString(R.string.buy_map)
            onClick { viewModel.purchaseMap(requireActivity()) }
        }
    }

    private fun showVoucherDialog() {
        VoucherFragmentDialog().apply {
            // The voucher dialog gets the current map id through its own arguments.
            arguments = Bundle().putMapId(mapId)
        }.show(childFragmentManager, "")
    }

    private fun showNotAvailableButton() = with(viewBinding) {
        showFullWidthButton()
        // Only clicks are disabled here. The text and icon mark the map as not yet available.
        mapStateFullWidthButton.isClickable = false
        mapStateFullWidthButton.text = getString(R.string.available_soon)
        mapStateFullWidthButton.setIconResource(R.drawable.ic_close)
    }

    private fun showAlreadyDownloadedMapButton(
        isValid: Boolean
    ) = with(viewBinding) {
        showLeftAndRightButtons()
        mapStateLeftButton.apply {
            // A downloaded map that is no longer valid offers an update instead of deletion.
            if (isValid) {
                setIconResource(R.drawable.ic_delete)
                text = getString(R.string.delete)
                // Deletion is confirmed through the child dialog, which leads back to removeMap
                // through RemoveDialogPort.
                onClick { RemoveMapDialog().show(childFragmentManager, null) }
            } else {
                icon = null
                text = context.getString(R.string.update_do)
                onClick { viewModel.updateMap() }
            }
        }
        mapStateRightButton.apply {
            onClick { viewModel.onMapShowClicked(mapId) }
            text = getString(R.string.show)
            setIconResource(R.drawable.ic_my_map)
        }
    }

    private fun showDownloadMapButton() = with(viewBinding) {
        showFullWidthButton()
        mapStateFullWidthButton.run {
            onClick { startDownloadingMap() }
            text = getString(R.string.download_map)
            setIconResource(R.drawable.ic_import_file)
        }
    }

    private fun startDownloadingMap() {
        // The foreground download service is started before the view model is told, so both use
        // the same mapId.
        MapDownloadService.start(requireContext(), mapId)
        viewModel.downloadMap()
    }

    /**
     * Shows only the full-width button.
     */
    private fun showFullWidthButton() = viewBinding.run {
        showView(mapStateFullWidthButton)
        hideView(mapStateLeftButton)
        hideView(mapStateRightButton)
    }

    /**
     * Shows only the two side buttons, so exactly one of the two layouts is visible at a time.
     */
    private fun showLeftAndRightButtons() = viewBinding.run {
        hideView(mapStateFullWidthButton)
        showView(mapStateLeftButton)
        showView(mapStateRightButton)
    }
}
