/*
 * Shows a filterable list of offline maps from which the user picks the active map inside the map
 * settings screen. When the view state is restored, it builds the adapter, routes row clicks to
 * MapToPickListViewModel, and collects two flows. View states switch between progress, list and
 * the empty placeholder. One-off view events pick a map, start a download, show a purchase message
 * or open a voucher dialog. Both view models are scoped to the activity, so the picked map reaches
 * MapSettingsViewModel before the settings destination is popped, and window insets from the host
 * activity set the list and root padding.
 */
package pl.norririo.galmelia.offlineMapsPresentation.view.mapSettings.activeMapPick.mapToPick

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.LayoutAnimationController
import androidx.fragment.app.Fragment
import androidx.lifecycle.flowWithLifecycle
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.LinearLayoutManager
import kotlinx.coroutines.launch
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ViewModelOwner
import org.koin.androidx.viewmodel.ext.android.sharedViewModel
import pl.norririo.library.androidUtilsLibrary.ParentActivityDelegate
import pl.norririo.library.androidUtilsLibrary.lazyFragment
import pl.norririo.library.lists.recyclerView.system.DifferentialListAdapter
import pl.norririo.library.mvvm.architecture.liveData.observeSkipNull
import pl.norririo.library.viewUtilsLibrary.dip
import pl.norririo.library.viewUtilsLibrary.hideView
import pl.norririo.library.viewUtilsLibrary.onClick
import pl.norririo.library.viewUtilsLibrary.setTopPadding
import pl.norririo.library.viewUtilsLibrary.showView
import pl.norririo.library.viewUtilsLibrary.toast
import pl.norririo.galmelia.core.firebase.EventsLogger
import pl.norririo.galmelia.core.firebase.log
import pl.norririo.galmelia.coreAndroid.extensions.loadLayoutAnimation
import pl.norririo.galmelia.coreAndroid.insets.Insets
import pl.norririo.galmelia.coreAndroid.insets.InsetsProvider
import pl.norririo.galmelia.offlineMapsPresentation.databinding.FragmentMapToPickListBinding
import pl.norririo.galmelia.offlineMapsPresentation.extensions.putMapId
import pl.norririo.galmelia.offlineMapsPresentation.mapController.purchase.PurchaseMapMessage
import pl.norririo.galmelia.offlineMapsPresentation.mapDownloadNotification.MapDownloadService
import pl.norririo.galmelia.offlineMapsPresentation.view.detail.OfflineMapDetailActivity
import pl.norririo.galmelia.offlineMapsPresentation.view.list.MapListFilterer
import pl.norririo.galmelia.offlineMapsPresentation.view.list.data.OfflineMapListRow
import pl.norririo.galmelia.offlineMapsPresentation.view.list.data.OfflineMapListViewState
import pl.norririo.galmelia.offlineMapsPresentation.view.list.full.OfflineMapListActivity
import pl.norririo.galmelia.offlineMapsPresentation.view.mapSettings.MapSettingsViewModel
import pl.norririo.galmelia.offlineMapsPresentation.view.mapSettings.activeMapPick.mapToPick.data.MapToPickViewEvent
import pl.norririo.galmelia.offlineMapsPresentation.view.mapSettings.activeMapPick.mapToPick.list.MapToPickAdapter
import pl.norririo.galmelia.offlineMapsPresentation.view.mapSettings.activeMapPick.mapToPick.list.MapToPickListViewModel
import pl.norririo.galmelia.offlineMapsPresentation.view.mapSettings.activeMapPick.mapToPick.list.MapToPickViewHolderManager
import pl.norririo.galmelia.offlineMapsPresentation.voucher.VoucherFragmentDialog

class MapToPickListFragment : Fragment() {

    /**
     * Inflated with the fragment's own layoutInflater and no parent; onCreateView only returns its
     * root.
     */
    private val viewBinding by lazyFragment { FragmentMapToPickListBinding.inflate(layoutInflater) }
    /**
     * Scoped to the activity, so the loaded rows and chosen filter are shared with any other
     * fragment of the same activity and outlive this view.
     */
    private val mapListViewModel: MapToPickListViewModel by sharedViewModel(
        owner = { requireActivity() }
    )
    private val mapSettingsViewModel: MapSettingsViewModel by sharedViewModel(
        owner = { requireActivity() })
    private val insetsProvider: InsetsProvider by ParentActivityDelegate()
    private val eventsLogger: EventsLogger by inject()
    /**
     * Loaded once and reused each time prepareRecyclerView runs for a new view.
     */
    private val layoutAnimation: LayoutAnimationController by lazy {
        loadLayoutAnimation(this, pl.norririo.galmelia.coreAndroid.R.anim.layout_animation_right_to_center)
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

    /**
     * Setup runs here rather than in onCreateView because savedInstanceState tells a first
     * creation from a restore. Each new view gets its own adapter and collectors, launched in the
     * view lifecycle scope so they are cancelled with the view. flowWithLifecycle pauses
     * collection while the view is below STARTED.
     */
    override fun onViewStateRestored(savedInstanceState: Bundle?) {
        super.onViewStateRestored(savedInstanceState)
        val adapter = prepareRecyclerView()
        viewLifecycleOwner.lifecycleScope.launch {
            mapListViewModel.viewState.flowWithLifecycle(viewLifecycleOwner.lifecycle).collect {
                renderViewState(it, adapter)
            }
        }
        viewLifecycleOwner.lifecycleScope.launch {
            mapListViewModel.mapViewEvent.flowWithLifecycle(viewLifecycleOwner.lifecycle)
                .collect {
                    renderViewEvent(it)
                }
        }
        // The three chips drive the free, bought and downloaded filters.
        val filterer = with(viewBinding) {
            MapListFilterer(
                mapToPickFreeChip,
                mapToPickBoughtChip,
                mapToPickDownloadedChip
            )
        }
        // Filter wiring is attached before load() so the first result is already filtered by the
        // chip state.
        filterer.setupWith(mapListViewModel)
        mapListViewModel.load()
        insetsProvider.insetsLiveData.observeSkipNull(viewLifecycleOwner, ::applyInsets)
        // Bought maps are the default filter on first creation only
        if (savedInstanceState == null) {
            filterer.setBoughtChecked(mapListViewModel)
        }
        // The see-more button in the empty placeholder opens the full offline map list.
        viewBinding.layoutEmptySeeMore.offlineMapsSeeMoreMaps.onClick {
            val context = requireContext()
            context.startActivity(Intent(context, OfflineMapListActivity::class.java))
        }
    }


    private fun applyInsets(insets: Insets) {
        with(viewBinding) {
            mapToPickList.clipToPadding = false
            // The 60 dp top gap and a bottom padding equal to the system bar inset, with
            // clipToPadding off, let rows scroll under both areas. For example, a 48 px bottom
            // inset leaves the last row resting 48 px above the screen edge.
            mapToPickList.setPadding(0, dip(60), 0, insets.systemWindowInsetBottom)
            mapToPickRoot.setTopPadding(insets.systemWindowInsetTop)
        }
    }


    private fun renderViewEvent(viewEvent: MapToPickViewEvent) {
        when (viewEvent) {
            // This event only prints to standard output; nothing changes on screen.
            MapToPickViewEvent.CannotPickMap -> println("Cannot pick map")
            is MapToPickViewEvent.PickMap -> {
                // Both calls go to the activity-scoped view model, which outlives this fragment,
                // before the navigation pop below removes the settings screen.
                mapSettingsViewModel.pickActiveMap(viewEvent.mapId)
                mapSettingsViewModel.moveCameraToSelectedMap(viewEvent.mapId)
                closeMapSettings()
            }
            is MapToPickViewEvent.DownloadMapStarted -> {
                // The download runs in a service so it continues after this screen closes.
                MapDownloadService.start(requireContext(), viewEvent.mapId)
            }
            is MapToPickViewEvent.PurchaseMap -> PurchaseMapMessage(
                viewEvent.success,
                viewEvent.mapName,
                requireContext()
            ).show()
            is MapToPickViewEvent.ShowVoucherMenu -> {
                VoucherFragmentDialog.showNewInstance(
                    viewEvent.mapId,
                    childFragmentManager
                )
            }
        }
    }


    private fun closeMapSettings() {
        // Passing inclusive = true pops mapSettingsFragment itself along with every destination
        // above it.
        findNavController().popBackStack(pl.norririo.galmelia.offlineMapsPresentation.R.id.mapSettingsFragment, true)
    }


    private fun renderViewState(
        state: OfflineMapListViewState,
        adapter: DifferentialListAdapter<OfflineMapListRow>
    ) {
        // A state may set both success and loading. Loading is checked after success, so it wins:
        // the list stays hidden behind the progress bar. If no flag is set, the view is left as it
        // was.
        if (state.showSuccess) {
            viewBinding.mapToPickProgress.hideView()
            viewBinding.mapToPickList.showView()
            // toMutableList hands the adapter a fresh list instance for every state, even when the
            // rows are unchanged.
            adapter.submitList(state.rows.toMutableList())
            with(viewBinding.layoutEmptySeeMore) {
                // An empty result still shows the list, with the placeholder and its see-more
                // button over it.
                if (state.rows.isEmpty()) {
                    layoutEmptyRoot.showView()
                } else {
                    layoutEmptyRoot.hideView()
                }
            }
        }
        if (state.showLoading) {
            viewBinding.mapToPickList.hideView()
            viewBinding.mapToPickProgress.showView()
        }
        // An error hides only the progress bar; the list keeps whatever visibility it had.
        if (state.showError) {
            viewBinding.mapToPickProgress.hideView()
            toast(pl.norririo.library.translationsLibrary.R.string.error_occurred)
        }
    }

    /**
     * Returns the adapter so onViewStateRestored can feed it states. The select, action and
     * secondary-action callbacks only forward the clicked row to the view model. The action
     * callback also passes the activity.
     */
    private fun prepareRecyclerView(): DifferentialListAdapter<OfflineMapListRow> {
        val adapter = MapToPickAdapter(MapToPickViewHolderManager())
        adapter.onSelectClicked = { mapListViewModel.onSelectClicked(it) }
        adapter.onActionClicked = {
            mapListViewModel.onActionClicked(
                it,
                this.requireActivity()
            )
        }
        adapter.onSecondardyActionClicked = { mapListViewModel.onSecondaryActionClicked(it) }
        // Tapping the row body, rather than one of its buttons, opens the map detail screen with
        // the map id in the extras.
        adapter.setOnViewClicked { _, _, item ->
            val bundle = Bundle().putMapId(item.mapId)
            val context = requireContext()
            context.startActivity(
                Intent(context, OfflineMapDetailActivity::class.java).putExtras(
                    bundle
                )
            )
        }
        // The shared layout animation is attached before the adapter and layout manager are set.
        viewBinding.mapToPickList.layoutAnimation = layoutAnimation
        viewBinding.mapToPickList.adapter = adapter
        viewBinding.mapToPickList.layoutManager = LinearLayoutManager(requireContext())
        return adapter
    }

}
