package pl.norririo.galmelia.userMap.userFeature

import android.view.ViewGroup
import androidx.core.view.updateLayoutParams
import androidx.lifecycle.flowWithLifecycle
import androidx.lifecycle.lifecycleScope
import java.util.UUID
import kotlin.math.max
import kotlinx.coroutines.launch
import pl.norririo.library.androidUtilsLibrary.lockOnPortrait
import pl.norririo.library.androidUtilsLibrary.releaseOrientationLock
import pl.norririo.library.androidUtilsLibrary.setDarkStatusBarIcons
import pl.norririo.library.androidUtilsLibrary.setLightStatusBarIcons
import pl.norririo.library.latLngAlt.LatLng
import pl.norririo.library.latLngAlt.bounds.MapBounds
import pl.norririo.library.viewUtilsLibrary.dip
import pl.norririo.library.viewUtilsLibrary.hideView
import pl.norririo.library.viewUtilsLibrary.showKeyboard
import pl.norririo.galmelia.core.navigator.AppNavigationRequest
import pl.norririo.galmelia.coreAndroid.R
import pl.norririo.galmelia.coreAndroid.extensions.showSnackBar
import pl.norririo.galmelia.coreAndroid.insets.InsetsProvider
import pl.norririo.galmelia.coreAndroid.screen.DrawerActivity
import pl.norririo.galmelia.offlineMapsPresentation.view.cumulativeMap.mapPreviewPanel.MapPreviewInteractionListener
import pl.norririo.galmelia.point.MyMapPointId
import pl.norririo.galmelia.recordTrack.recording.RecordingPort
import pl.norririo.galmelia.search.hintList.SearchHintPort
import pl.norririo.galmelia.search.hintList.SearchUserMapPort
import pl.norririo.galmelia.trips.search.StartModifiers
import pl.norririo.galmelia.tripsDomain.pinnedRoute.PinnedRouteId
import pl.norririo.galmelia.userMap.databinding.ActivityUserMapBinding
import pl.norririo.galmelia.userMap.findRoute.bottomPanel.BottomPanelPort
import pl.norririo.galmelia.userMap.search.RouteQueryPort
import pl.norririo.galmelia.userMap.search.chip.RequestModifierChipFactory
import pl.norririo.galmelia.userMap.userFeature.map.UserMapPort

// This file holds part 3 of 9 of the UserMapFeatureActivity class. It covers the search bar's
// insets and visibility, the status bar and orientation settings, the search view listeners,
// the route selection and snackbar callbacks, and the coroutines that observe the view models.
// Members used here but declared in other parts:
//   private val mapInsetsProvider: MapInsetsProvider
//   val userMapViewModel: UserMapViewModel
//   private val findRouteTopViewModel: FindRouteTopPanelViewModel
//   private val routeFeatureViewModel: RouteSearchFeatureViewModel
//   private val searchViewModel: SearchWidgetViewModel
//   private val searchHintViewModel: SearchHintListViewModel
//   private fun resolveFindRouteEvent(event: FindRouteTopPanelViewEvent)
//   private fun renderRouteFeatureViewEvent(viewEvent: TripsViewEvent)
//   fun openPlannedRoute(uuid: UUID)
//   override fun onBackPressed()
class UserMapFeatureActivity : DrawerActivity(),
    MapPreviewInteractionListener, UserMapPort, BottomPanelPort, RecordingPort,
    InsetsProvider,
    RouteQueryPort, SearchHintPort, SearchUserMapPort {

    private lateinit var viewBinding: ActivityUserMapBinding

    private fun preloadInsets() {
        viewBinding.routeSearchView.updateLayoutParams<ViewGroup.MarginLayoutParams> {
            // Keeps the search bar at least 32dp from the top, or lower when the top inset is
            // larger; dip(32) is converted to pixels so both sides use the same unit.
            topMargin = max(dip(32), mapInsetsProvider.topInsets)
        }
    }

    /**
     * Hides the whole vector tile settings view, not just its contents.
     */
    private fun hideVectorTilesCloud() {
        viewBinding.vectorTileOpenSettings.root.hideView()
    }


    override fun startWithModifiers(modifiers: StartModifiers) {
        routeFeatureViewModel.loadWithModifiers(modifiers)
    }


    /**
     * Allows rotation and dark status bar icons; releaseNavigationScreenSettings undoes both, so
     * the two calls must stay paired.
     */
    private fun initNavigationScreenSettings() {
        releaseOrientationLock()
        setDarkStatusBarIcons()
    }

    override fun releaseNavigationScreenSettings() {
        lockOnPortrait()
        setLightStatusBarIcons()
    }

    override fun selectRoute(id: PinnedRouteId, mapBounds: MapBounds) {
        userMapViewModel.selectRoute(id, mapBounds)
    }

    override fun selectPlace(uuid: MyMapPointId, name: String, position: LatLng) {
        userMapViewModel.selectPlace(uuid, name, position, true)
    }

    override fun deselectRouteOrPoint() {
        userMapViewModel.deselectRoute()
    }

    override fun showPlannedRouteCreatedSnackbar(uuid: UUID) {
        showSnackBar(
            viewBinding.root,
            R.string.msg_route_added_to_my_map,
        )
    }

    /**
     * The snackbar action opens the same route whose update is reported.
     */
    override fun showPlannedRouteUpdatedSnackbar(uuid: UUID) {
        showSnackBar(
            viewBinding.root,
            R.string.msg_route_has_been_updated,
            R.string.show
        ) {
            openPlannedRoute(uuid)
        }
    }

    private fun setupSearchViewListeners() {
        viewBinding.routeSearchView.apply {
            setOnBackClickListener {
                onBackPressed()
            }
            setOnMenuClickListener {
                openDrawer()
            }
            setOnUserClickListener {
                navigator.openMyProfile(
                    AppNavigationRequest(
                        this@UserMapFeatureActivity
                    )
                )
            }
            // Every query change goes to the hint list, while only a submitted query reaches the
            // route search.
            setOnQueryChangeListener { query ->
                searchHintViewModel.onQueryChanged(query)
            }
            setOnQuerySubmitListener { query ->
                routeFeatureViewModel.onQuerySubmitted(query)
            }
            // Only gaining focus reacts here: losing focus leaves the keyboard and the vector tile
            // panel as they are.
            setOnFocusChangeListener {
                if (it) {
                    routeFeatureViewModel.onSearchViewFocused()
                    this@UserMapFeatureActivity.showKeyboard()
                    hideVectorTilesCloud()
                }
            }
            setOnQueryRemoveClickListener {
                routeFeatureViewModel.onQueryRemoveClick()
            }
        }
    }

    private fun observeViewModels(
        chipFactory: RequestModifierChipFactory
    ) {
        // Each flow gets its own coroutine, so a collector that suspends cannot hold up the
        // others; lifecycleScope cancels all of them when the activity is destroyed.
        lifecycleScope.launch {
            // flowWithLifecycle stops collecting when the lifecycle falls below STARTED and
            // restarts when it returns, so no view updates arrive while the activity is in the
            // background.
            searchViewModel.viewState
                .flowWithLifecycle(lifecycle)
                .collect(SearchViewStateCollector(this@UserMapFeatureActivity))
        }
        lifecycleScope.launch {
            searchHintViewModel.model.eventFlow
                .flowWithLifecycle(lifecycle)
                .collect(SearchHintEventCollector(this@UserMapFeatureActivity))
        }
        lifecycleScope.launch {
            routeFeatureViewModel.model.eventFlow
                .flowWithLifecycle(lifecycle)
                .collect { renderRouteFeatureViewEvent(it) }
        }
        lifecycleScope.launch {
            // State rendering needs the chip factory, which is why it is passed into this method
            // rather than built here.
            routeFeatureViewModel.model.stateFlow
                .flowWithLifecycle(lifecycle)
                .collect(RouteFeatureStateCollector(this@UserMapFeatureActivity, chipFactory))

        }
        lifecycleScope.launch {
            findRouteTopViewModel.viewEvent
                .flowWithLifecycle(lifecycle)
                .collect { resolveFindRouteEvent(it) }
        }
        // Loading is requested once, after every collector has been launched.
        searchViewModel.load()
    }

}
