/*
 * Shows the offline map list that OfflineMapListViewModel drives. onCreate sets up insets and the
 * recycler adapter, starts lifecycle-bound collectors for view state and one-off view events,
 * wires the filter chips and only then asks the view model to load. Each view state toggles the
 * list, the progress indicator and the empty layout, and submits rows to the adapter. Events
 * either show a toast or open the cumulative map screen with a set of ids. Row taps open a detail
 * screen for one map id, and the search menu forwards query text to the view model while reporting
 * its expanded state to GoToMapButtonController and the bottom bar.
 */
package pl.norririo.galmelia.offlineMapsPresentation.view.list.full

import android.os.Bundle
import android.content.Intent
import android.view.Menu
import android.view.MenuItem
import androidx.appcompat.widget.SearchView
import androidx.lifecycle.flowWithLifecycle
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.viewbinding.ViewBinding
import kotlinx.coroutines.launch
import org.koin.androidx.viewmodel.ext.android.viewModel
import pl.norririo.library.lists.recyclerView.system.DifferentialListAdapter
import pl.norririo.library.viewUtilsLibrary.fadeIn
import pl.norririo.library.viewUtilsLibrary.fadeOut
import pl.norririo.library.viewUtilsLibrary.hideView
import pl.norririo.library.viewUtilsLibrary.onClick
import pl.norririo.library.viewUtilsLibrary.showView
import pl.norririo.library.viewUtilsLibrary.toast
import pl.norririo.galmelia.coreAndroid.extensions.fade
import pl.norririo.galmelia.coreAndroid.extensions.loadLayoutAnimation
import pl.norririo.galmelia.coreAndroid.extensions.slideInRight
import pl.norririo.galmelia.coreAndroid.insets.InsetsProvider
import pl.norririo.galmelia.coreAndroid.screen.DrawerBottomBarActivity
import pl.norririo.galmelia.coreAndroid.ui.SearchViewDecorator
import pl.norririo.galmelia.offlineMapsPresentation.R
import pl.norririo.galmelia.offlineMapsPresentation.databinding.ActivityMapListBinding
import pl.norririo.galmelia.offlineMapsPresentation.extensions.putMapId
import pl.norririo.galmelia.offlineMapsPresentation.extensions.putMapIds
import pl.norririo.galmelia.offlineMapsPresentation.view.cumulativeMap.CumulativeOfflineMapsActivity
import pl.norririo.galmelia.offlineMapsPresentation.view.detail.OfflineMapDetailActivity
import pl.norririo.galmelia.offlineMapsPresentation.view.list.MapListFilterer
import pl.norririo.galmelia.offlineMapsPresentation.view.list.OfflineMapListCallback
import pl.norririo.galmelia.offlineMapsPresentation.view.list.OfflineMapListViewModel
import pl.norririo.galmelia.offlineMapsPresentation.view.list.data.OfflineMapListRow
import pl.norririo.galmelia.offlineMapsPresentation.view.list.data.OfflineMapListViewEvent
import pl.norririo.galmelia.offlineMapsPresentation.view.list.data.OfflineMapListViewState
import pl.norririo.galmelia.coreAndroid.R as CoreR
import pl.norririo.library.translationsLibrary.R as TranslationsR

class OfflineMapListActivity : DrawerBottomBarActivity(), InsetsProvider {
    
    /**
     * Being lateinit, any read before inflateViewBinding assigns it throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var viewBinding: ActivityMapListBinding
    override fun inflateViewBinding(): ViewBinding {
        viewBinding = ActivityMapListBinding.inflate(layoutInflater)
        return viewBinding
    }
    
    private val mapListViewModel: OfflineMapListViewModel by viewModel()
    
    /**
     * Built lazily on first use in prepareRecyclerView, because the activity cannot load resources
     * while it is being constructed.
     */
    private val layoutAnimation by lazy {
        loadLayoutAnimation(
            this,
            CoreR.anim.layout_animation_right_to_center,
        )
    }
    
    /**
     * Lazy because the binding does not exist at construction; the first call from showEmptyList,
     * showList or the search listeners creates it.
     */
    private val mapButtonController by lazy {
        GoToMapButtonController(viewBinding.offlineMapListMapButton)
    }
    
    override val insetsLiveData: OfflineMapListInsets = OfflineMapListInsets()
    
    override val galmeliaBottomAppBarId: Int = R.id.offline_map_list_bottom_bar
    
    override val drawerId: Int = R.id.drawer
    
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Placed after super.onCreate, so the binding is readable; the drawer's navigation root is
        // passed alongside the screen root.
        insetsLiveData.listenForInsets(
            viewBinding.offlineMapListRoot,
            viewBinding.drawer.findViewById(CoreR.id.navigation_drawer_root),
        )
        // The adapter is built before the collectors start, so renderViewState always has a
        // target.
        val adapter = prepareRecyclerView()
        // flowWithLifecycle defaults to STARTED, so collection pauses while the screen is stopped
        // and restarts when it becomes visible again.
        lifecycleScope.launch {
            mapListViewModel.viewState
                .flowWithLifecycle(lifecycle)
                .collect {
                    renderViewState(it, adapter)
                }
        }
        // This is a separate coroutine because collect suspends, so a second collect in the first
        // coroutine would never be reached.
        lifecycleScope.launch {
            mapListViewModel.viewEvent
                .flowWithLifecycle(lifecycle)
                .collect {
                    renderViewEvent(it)
                }
        }
        viewBinding.offlineMapListMapButton.onClick { mapListViewModel.onMapClicked() }
        MapListFilterer(
            viewBinding.offlineMapListFreeChip,
            viewBinding.offlineMapListBoughtChip,
            viewBinding.offlineMapListDownloadedChip,
        )
            .setupWith(mapListViewModel)
        
        // Called last, so that the collectors and the chip filter are already listening when
        // loading begins.
        mapListViewModel.load()
    }
    
    override fun onResume() {
        super.onResume()
        // This runs on every resume, not only the first, so returning from a detail screen reports
        // again.
        navigator.offlineMapsInvoked()
        eventsLogger.logScreen(this, "Ekran map offline")
    }
    
    private fun renderViewEvent(viewEvent: OfflineMapListViewEvent) {
        when (viewEvent) {
            OfflineMapListViewEvent.ShowEmptyMessage -> {
                toast(getString(CoreR.string.list_empty))
            }
            is OfflineMapListViewEvent.NavigateToMap -> {
                // The ids from the event are packed into a fresh Bundle that becomes the intent's
                // extras.
                val bundle = Bundle().apply { putMapIds(viewEvent.ids) }
                startActivity(
                    Intent(this, CumulativeOfflineMapsActivity::class.java)
                        .putExtras(bundle),
                )
                // Called right after startActivity, so the transition applies to the activity just
                // launched.
                fade()
            }
        }
    }
    
    private fun prepareRecyclerView(): DifferentialListAdapter<OfflineMapListRow> {
        val viewHolderManager = OfflineMapsListViewHolderManager()
        val adapter =
            DifferentialListAdapter(viewHolderManager, OfflineMapListCallback())
        val manager = LinearLayoutManager(this)
        viewBinding.offlineMapList.apply {
            layoutAnimation = this@OfflineMapListActivity.layoutAnimation
            this.adapter = adapter
            layoutManager = manager
        }
        
        // Of the three callback arguments, only the row itself is used.
        adapter.setOnViewClicked { _, _, offlineMapListRow ->
            onRowClicked(offlineMapListRow)
        }
        return adapter
    }
    
    private fun onRowClicked(offlineMapListRow: OfflineMapListRow) {
        val bundle = Bundle().putMapId(offlineMapListRow.mapId)
        val intent = Intent(this, OfflineMapDetailActivity::class.java)
            .putExtras(bundle)
        startActivity(intent)
        slideInRight()
    }
    
    /**
     * The three flags are checked independently and in order, so several can apply to one state.
     * For example, showSuccess and showLoading both true first submits the rows, then hides the
     * list and fades the progress back in.
     */
    internal fun renderViewState(
        offlineMapListViewState: OfflineMapListViewState,
        adapter: DifferentialListAdapter<OfflineMapListRow>,
    ) {
        if (offlineMapListViewState.showSuccess) {
            // A mutable copy of the rows is what goes to the adapter.
            val list = offlineMapListViewState.rows.toMutableList()
            if (list.isEmpty()) {
                showEmptyList()
            } else {
                showList()
            }
            viewBinding.offlineMapList.showView()
            viewBinding.offlineMapListProgress.fadeOut()
            // An empty list is submitted as well, so rows from an earlier state are cleared.
            adapter.submitList(list)
        }
        if (offlineMapListViewState.showLoading) {
            viewBinding.offlineMapList.hideView()
            viewBinding.offlineMapListProgress.fadeIn()
        }
        // The list's visibility is left as it was, so rows from an earlier success stay on screen
        // under the error toast.
        if (offlineMapListViewState.showError) {
            viewBinding.offlineMapListProgress.fadeOut()
            toast(getString(TranslationsR.string.error_occurred))
        }
    }
    
    private fun showEmptyList() {
        viewBinding.offlineMapList.fadeOut()
        viewBinding.offlineMapListProgress.fadeOut()
        viewBinding.layoutEmpty.layoutEmptyRoot.fadeIn()
        // The map button is told whether rows exist, so it can react to the list's state.
        mapButtonController.listIsEmpty()
    }
    
    private fun showList() {
        viewBinding.offlineMapList.fadeIn()
        viewBinding.offlineMapListProgress.fadeOut()
        viewBinding.layoutEmpty.layoutEmptyRoot.fadeOut()
        mapButtonController.listIsNotEmpty()
    }
    
    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(CoreR.menu.search_list_menu, menu)
        val searchMenuItem = menu.findItem(CoreR.id.menu_search)
        // The cast throws ClassCastException if the menu item's action view is any other type.
        val searchView = searchMenuItem.actionView as androidx.appcompat.widget.SearchView
        setupSearchViewListeners(searchView, searchMenuItem)
        SearchViewDecorator.prepareSearchView(searchView)
        return true
    }
    
    private fun setupSearchViewListeners(
        searchView: SearchView,
        searchItem: MenuItem,
    ) {
        searchView.setOnQueryTextListener(object : SearchView.OnQueryTextListener {
            // Returning false leaves submit to SearchView's default handling; filtering follows
            // onQueryTextChange alone.
            override fun onQueryTextSubmit(query: String?) = false
            override fun onQueryTextChange(newText: String?): Boolean {
                // A null text is sent as an empty query, e.g. when the field is cleared.
                mapListViewModel.onQuery(newText.orEmpty())
                return false
            }
        })
        
        searchItem.setOnActionExpandListener(object : MenuItem.OnActionExpandListener {
            override fun onMenuItemActionExpand(item: MenuItem): Boolean {
                mapButtonController.searchViewIsExpanded()
                // While search is open the bottom bar stays put on scroll; collapsing restores
                // hide-on-scroll.
                viewBinding.offlineMapListBottomBar.setHideOnScroll(false)
                // Returning true lets the expansion proceed; false would block it.
                return true
            }
            
            override fun onMenuItemActionCollapse(item: MenuItem): Boolean {
                mapButtonController.searchViewIsNotExpanded()
                viewBinding.offlineMapListBottomBar.setHideOnScroll(true)
                return true
            }
        })
    }
    
    override fun onBackPressed() {
        super.onBackPressed()
        // The fade is applied after super.onBackPressed, which finishes the activity in the
        // default case.
        fade()
    }

}
