/*
 * Shows the offline maps a user can pick as the active map, with filter chips and a link to the
 * full map list. The list mirrors view state from MapToPickListViewModel, and one-off effects from
 * it open the voucher dialog, start a map download, show a purchase message, or set the active map
 * on MapSettingsViewModel. Setting the active map then pops the back stack past the map settings
 * screen. All wiring happens in onViewStateRestored: the adapter is built first, then observers
 * are added, then the chips are bound, and only then is the list view model started.
 */
package pl.norririo.galmelia.offlinemaps.view.mapSettings.activeMapPick.mapToPick

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.LayoutAnimationController
import android.widget.ProgressBar
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.button.MaterialButton
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ViewModelOwner
import org.koin.androidx.viewmodel.ext.android.sharedViewModel
import pl.norririo.library.androidUtilsLibrary.ParentActivityDelegate
import pl.norririo.library.lists.recyclerView.system.DifferentialListAdapter
import pl.norririo.library.mvvm.architecture.liveData.observeEvent
import pl.norririo.library.mvvm.architecture.liveData.observeSkipNull
import pl.norririo.library.viewUtilsLibrary.dip
import pl.norririo.library.viewUtilsLibrary.hideView
import pl.norririo.library.viewUtilsLibrary.onClick
import pl.norririo.library.viewUtilsLibrary.setTopPadding
import pl.norririo.library.viewUtilsLibrary.showView
import pl.norririo.galmelia.core.firebase.EventsLogger
import pl.norririo.galmelia.core.firebase.log
import pl.norririo.galmelia.coreAndroid.extensions.loadLayoutAnimation
import pl.norririo.galmelia.coreAndroid.insets.Insets
import pl.norririo.galmelia.coreAndroid.insets.InsetsProvider
import pl.norririo.galmelia.offlinemaps.R
import pl.norririo.galmelia.offlinemaps.extensions.putMapId
import pl.norririo.galmelia.offlinemaps.mapController.purchase.PurchaseMapMessage
import pl.norririo.galmelia.offlineMaps.mapDownloadNotification.MapDownloadService
import pl.norririo.galmelia.offlinemaps.view.detail.OfflineMapDetailActivity
import pl.norririo.galmelia.offlinemaps.view.list.MapListFilterer
import pl.norririo.galmelia.offlinemaps.view.list.data.OfflineMapListRow
import pl.norririo.galmelia.offlinemaps.view.list.data.OfflineMapListViewState
import pl.norririo.galmelia.offlinemaps.view.list.full.OfflineMapListActivity
import pl.norririo.galmelia.offlinemaps.view.mapSettings.MapSettingsViewModel
import pl.norririo.galmelia.offlinemaps.view.mapSettings.activeMapPick.mapToPick.data.MapToPickViewEffect
import pl.norririo.galmelia.offlinemaps.view.mapSettings.activeMapPick.mapToPick.list.MapToPickAdapter
import pl.norririo.galmelia.offlinemaps.view.mapSettings.activeMapPick.mapToPick.list.MapToPickListViewModel
import pl.norririo.galmelia.offlinemaps.view.mapSettings.activeMapPick.mapToPick.list.MapToPickViewHolderManager
import pl.norririo.galmelia.offlinemaps.voucher.VoucherFragmentDialog

class MapToPickListFragment : Fragment() {
    /**
     * Both view models are scoped to the hosting activity, so other fragments of that activity
     * that request them the same way get the same instances and state.
     */
    private val mapListViewModel: MapToPickListViewModel by sharedViewModel(owner = { ViewModelOwner.from(requireActivity(), requireActivity()) })
    private val mapSettingsViewModel: MapSettingsViewModel by sharedViewModel(owner = { ViewModelOwner.from(requireActivity(), requireActivity()) })
    private val insetsProvider: InsetsProvider by ParentActivityDelegate()
    private val eventsLogger: EventsLogger by inject()
    /**
     * Lazy, so the animation is loaded only when the list is first prepared, while the fragment is
     * attached and has a context.
     */
    private val layoutAnimation: LayoutAnimationController by lazy {
        loadLayoutAnimation(R.anim.layout_animation_right_to_center)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_map_to_pick_list, container, false)
    }

    override fun onResume() {
        super.onResume()
        // Sends a logging event on every resume, not just on the first display.
        log(eventsLogger)
    }

    /**
     * Observers use viewLifecycleOwner, so they end with this view. A recreated view registers its
     * own observers without stacking duplicates.
     */
    override fun onViewStateRestored(savedInstanceState: Bundle?) {
        super.onViewStateRestored(savedInstanceState)

        // The adapter must exist before the state observer is added, because LiveData may deliver
        // its current value at once and renderViewState needs the adapter.
        val adapter = prepareRecyclerView()

        mapListViewModel.viewStateData.observeSkipNull(viewLifecycleOwner) { renderViewState(it, adapter) }
        mapListViewModel.mapViewEffectData.observeEvent(viewLifecycleOwner, ::resolveEvent)

        MapListFilterer(
            requireView().findViewById(R.id.map_to_pick_free_chip),
            requireView().findViewById(R.id.map_to_pick_bought_chip),
            requireView().findViewById(R.id.map_to_pick_downloaded_chip)
        ).also { filterer ->
            filterer.setupWith(mapListViewModel)
            // The chips are bound to the view model before start() is called.
            mapListViewModel.start()
            insetsProvider.insetsLiveData.observeSkipNull(viewLifecycleOwner, ::applyInsets)
            // The bought chip is checked by default only on first creation. After recreation, the
            // restored chip state is left as the user set it.
            if (savedInstanceState == null) {
                filterer.setBoughtChecked(mapListViewModel)
            }
        }

        requireView().findViewById<MaterialButton>(R.id.offline_maps_see_more_maps).onClick {
            requireContext().startActivity(Intent(requireContext(), OfflineMapListActivity::class.java))
        }
    }

    internal fun applyInsets(insets: Insets) {
        requireView().findViewById<RecyclerView>(R.id.map_to_pick_list).apply {
            clipToPadding = false
            // The list gets a fixed 60dp top padding plus the bottom system inset. For example, a
            // 48px inset gives a 48px bottom padding. With clipToPadding off, rows still draw
            // while scrolled into the padded areas.
            setPadding(0, dip(60), 0, insets.systemWindowInsetBottom)
        }

        // The root is pushed down by the status bar inset, so the content starts below it.
        requireView().findViewById<ConstraintLayout>(R.id.map_to_pick_root)
            .setTopPadding(insets.systemWindowInsetTop)
    }

    internal fun resolveEvent(viewEffect: MapToPickViewEffect) {
        when(viewEffect) {
            MapToPickViewEffect.CannotPickMap ->
                println("Cannot pick map")
            is MapToPickViewEffect.ShowVoucherMenu -> VoucherFragmentDialog.showNewInstance(viewEffect.mapId, childFragmentManager)
            is MapToPickViewEffect.DownloadMapStarted -> MapDownloadService.start(requireContext(), viewEffect.mapId)
            is MapToPickViewEffect.PurchaseMap -> PurchaseMapMessage(viewEffect.success, viewEffect.mapName, requireContext()).show()
            is MapToPickViewEffect.PickMap -> {
                // The map is set as active before navigating away. The inclusive pop also removes
                // mapSettingsFragment itself, not only the screens above it.
                mapSettingsViewModel.pickActiveMap(viewEffect.mapId)
                closeMapSettings()
            }
        }
    }

    private fun closeMapSettings() {
        findNavController().popBackStack(R.id.mapSettingsFragment, true)
    }

    private fun renderViewState(
        state: OfflineMapListViewState,
        adapter: DifferentialListAdapter<OfflineMapListRow>
    ) {
        // The two flags are checked separately. If both are true, the loading branch runs last, so
        // the list ends hidden and the progress bar shown. If neither is true, the views stay as
        // they were.
        if (state.showSuccess) {
            requireView().findViewById<ProgressBar>(R.id.map_to_pick_progress).hideView()
            requireView().findViewById<RecyclerView>(R.id.map_to_pick_list).showView()

            // A new list is passed, so later changes to state.rows don't reach the list the
            // adapter holds.
            adapter.submitList(state.rows.toMutableList())
            // The empty placeholder appears only for a successful load with zero rows.
            if (state.rows.isEmpty()) {
                requireView().findViewById<ConstraintLayout>(R.id.layout_empty_root).showView()
            } else {
                requireView().findViewById<ConstraintLayout>(R.id.layout_empty_root).hideView()
            }
        }

        if (state.showLoading) {
            requireView().findViewById<RecyclerView>(R.id.map_to_pick_list).hideView()
            requireView().findViewById<ProgressBar>(R.id.map_to_pick_progress).showView()
        }
    }

    private fun prepareRecyclerView(): DifferentialListAdapter<OfflineMapListRow> {
        val viewHolderManager = MapToPickViewHolderManager()
        return MapToPickAdapter(viewHolderManager).apply {
            setOnSelectClicked {
                mapListViewModel.onSelectClicked(it)
            }
            setOnActionClicked {
                // Unlike the other row callbacks, the action click also passes the activity to the
                // view model.
                mapListViewModel.onActionClicked(it, requireActivity())
            }
            setOnSecondardyActionClicked {
                mapListViewModel.onSecondaryActionClicked(it)
            }
            // Tapping a row opens the detail screen with that row's map id put into the intent
            // extras.
            setOnViewClicked { _, _, row ->
                Bundle().putMapId(row.mapId).let {
                    requireContext().startActivity(
                        Intent(requireContext(),
                        OfflineMapDetailActivity::class.java).
                        putExtras(it)
                    )
                }
            }
        }.also {
            requireView().findViewById<RecyclerView>(R.id.map_to_pick_list).apply {
                // The layout animation is set together with the adapter, so rows animate when they
                // are first laid out.
                layoutAnimation = this@MapToPickListFragment.layoutAnimation
                adapter = it
                layoutManager = LinearLayoutManager(requireContext())
            }
        }
    }
}
