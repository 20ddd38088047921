/*
 * Lets the user choose a new waypoint position by panning a map under a fixed centre cross and
 * pressing the add button, then returns that position to the caller. The map's centre is read when
 * the add button is pressed and passed to the view model, and its emitted position becomes the
 * activity result before the activity finishes. A search widget queries POI hints, and selecting a
 * POI hint moves the camera there. Window insets feed margins for the overlay controls, and each
 * flow is collected only while the lifecycle allows.
 */
package pl.norririo.galmelia.trips.editRoute.map

import android.content.Intent
import android.os.Bundle
import android.view.ViewGroup
import androidx.activity.addCallback
import androidx.core.view.updateLayoutParams
import androidx.lifecycle.flowWithLifecycle
import androidx.lifecycle.lifecycleScope
import androidx.navigation.findNavController
import androidx.viewbinding.ViewBinding
import kotlinx.coroutines.launch
import org.koin.androidx.viewmodel.ext.android.viewModel
import pl.norririo.library.coroutineLocation.provider.getLastSavedLocation
import pl.norririo.library.coroutineLocation.state.LocationState
import pl.norririo.library.latLngAlt.LatLngAlt
import pl.norririo.library.mvvm.architecture.liveData.observeSkipNull
import pl.norririo.library.viewUtilsLibrary.dip
import pl.norririo.library.viewUtilsLibrary.onClick
import pl.norririo.library.viewUtilsLibrary.toast
import pl.norririo.mapEngine.cameraUpdate.CameraPositionUpdate
import pl.norririo.mapboxEngine.MapboxView
import pl.norririo.galmelia.core.navigator.AppNavigationRequest
import pl.norririo.galmelia.coreAndroid.R
import pl.norririo.galmelia.coreAndroid.extensions.getLatLng
import pl.norririo.galmelia.coreAndroid.extensions.putLatLng
import pl.norririo.galmelia.coreAndroid.extensions.toLatLngAlt
import pl.norririo.galmelia.coreAndroid.insets.Insets
import pl.norririo.galmelia.coreAndroid.insets.InsetsProvider
import pl.norririo.galmelia.map.base.MapActivity
import pl.norririo.galmelia.search.acceptedType.AcceptedType
import pl.norririo.galmelia.search.hint.Hint
import pl.norririo.galmelia.search.hintList.SearchHintListViewModel
import pl.norririo.galmelia.search.hintList.SearchHintPort
import pl.norririo.galmelia.search.searchView.SearchWidgetViewModel
import pl.norririo.galmelia.search.viewModel.SearchHintEvent
import pl.norririo.galmelia.trips.databinding.ActivityEditWaypointMapBinding
import pl.norririo.galmelia.tripsDomain.filter.options.RouteRequestModifier

class EditWaypointPositionMapActivity : MapActivity(), InsetsProvider, SearchHintPort {

    /**
     * Fed by listenForInsets in setViewInsets; applyInsets observes it.
     */
    override val insetsLiveData: EditWaypointPositionMapInsets = EditWaypointPositionMapInsets()
    /**
     * Lazy, so the nav controller lookup is deferred until closeSearchView first needs it rather
     * than happening at construction.
     */
    private val controller by lazy { findNavController(pl.norririo.galmelia.trips.R.id.edit_waypoint_map_feature_nav) }

    private val searchViewModel by viewModel<SearchWidgetViewModel>()
    private val searchHintViewModel by viewModel<SearchHintListViewModel>()
    private val viewModel by viewModel<EditWaypointPositionMapViewModel>()

    /**
     * Assigned only in inflateViewBinding, so mapboxView and every view access must come after
     * that call.
     */
    lateinit var viewBinding: ActivityEditWaypointMapBinding

    override fun inflateViewBinding(): ViewBinding {
        viewBinding = ActivityEditWaypointMapBinding.inflate(layoutInflater)
        return viewBinding
    }

    override val mapboxView: MapboxView
        get() = viewBinding.editWaypointMapboxMapView

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setViewInsets()
        prepareMapButton(viewBinding.editWaypointLocationButton)

        // A non-empty query is cleared first. On an empty query the callback removes itself before
        // calling onBackPressed, so the dispatcher does not route the call back into this same
        // callback.
        onBackPressedDispatcher.addCallback(this) {
            if (viewBinding.editWaypointMapSearchView.isTextEmpty()) {
                remove()
                onBackPressed()
            } else {
                viewBinding.editWaypointMapSearchView.clearEditTextValue()
            }
        }
        setupSearchViewListeners()

        // flowWithLifecycle stops collection below STARTED and restarts it on return, so hint
        // events are handled only while the screen is visible.
        lifecycleScope.launch {
            searchHintViewModel.model.eventFlow
                .flowWithLifecycle(lifecycle)
                .collect { event ->
                    resolveSearchHint(event)
                }
        }
        lifecycleScope.launch {
            searchViewModel.viewState
                .flowWithLifecycle(lifecycle)
                .collect { viewState ->
                    viewBinding.editWaypointMapSearchView.renderViewState(viewState)
                }
        }
        // Each emitted position is written into the result Bundle with putLatLng, and the activity
        // then finishes after RESULT_OK is set.
        lifecycleScope.launch {
            viewModel.positionViewEvent
                .flowWithLifecycle(lifecycle)
                .collect {
                    toast(R.string.location_updated)
                    setResult(
                        RESULT_OK,
                        Intent()
                            .putExtras(Bundle().putLatLng(it))
                    )
                    finish()
                }
        }
        // Camera start priority is: a position passed in the intent extras, then the last saved
        // location if it is a Success, otherwise a fixed pair of points. For example, with no
        // extras and a non-Success last location, ToPointList is used.
        mapboxView.postOnMap {
            val lastLocation = getLastSavedLocation()
            val extras = intent?.extras
            val zoomPosition: LatLngAlt? = extras?.getLatLng()

            val update = if (zoomPosition != null) {
                // Both point cases use zoom 14.0, so an explicit position and the device location
                // open at the same scale.
                CameraPositionUpdate.ToPointZoom(
                    point = zoomPosition,
                    zoom = 14.0,
                )
            } else if (lastLocation is LocationState.Success) {
                CameraPositionUpdate.ToPointZoom(
                    point = lastLocation.location.toLatLngAlt(),
                    zoom = 14.0,
                )
            } else {
                CameraPositionUpdate.ToPointList(
                    listOf(
                        LatLngAlt.create(54.885897, 23.428116),
                        LatLngAlt.create(49.557075, 14.891739),
                    ),
                )
            }
            it.updateCamera(
                cameraPositionUpdate = update,
            )
        }

        // The add button records the camera centre at the moment the map is ready. Altitude is not
        // passed, only latitude and longitude.
        viewBinding.editWaypointAddButton.onClick {
            mapboxView.postOnMap {
                viewModel.addPoint(
                    LatLngAlt.create(
                        it.cameraPosition.latitude,
                        it.cameraPosition.longitude,
                    ),
                )
            }
        }
        // Starts the search widget; its view state is rendered by the collector above.
        searchViewModel.load()
        searchHintViewModel.model.hideMoreFiltersButton(true)
    }

    /**
     * Only a selected POI hint acts. Other event types and other hint kinds are ignored, and the
     * search view stays open.
     */
    private fun resolveSearchHint(event: SearchHintEvent) {
        if (event is SearchHintEvent.HintSelected) {
            val hint = event.hint
            if (hint is Hint.Poi) {
                closeSearchView()
                // The search view is closed before the animated camera move, so the map is
                // uncovered when the camera moves.
                mapboxView.postOnMap {
                    it.updateCamera(
                        cameraPositionUpdate = CameraPositionUpdate.ToPoint(point = hint.position, animate = true),
                    )
                }
            }
        }
    }

    private fun setupSearchViewListeners() {
        viewBinding.editWaypointMapSearchView.apply {
            setOnBackClickListener {
                onBackPressed()
            }
            setOnMenuClickListener {
                openDrawer()
            }
            setOnUserClickListener {
                navigator.openMyProfile(AppNavigationRequest(this@EditWaypointPositionMapActivity))
            }
            setOnQueryChangeListener {
                searchHintViewModel.onQueryChanged(it, AcceptedType.POI)
            }
            setOnFocusChangeListener { _ ->
            }
            // Clearing the text alone would leave the search destination on the back stack, so
            // closeSearchView is also called.
            setOnQueryRemoveClickListener {
                viewBinding.editWaypointMapSearchView.clearEditTextValue()
                closeSearchView()
            }
        }
    }

    /**
     * Drops focus from the search label, then pops the top destination of the feature nav graph.
     */
    private fun closeSearchView() {
        viewBinding.editWaypointMapSearchView.clearSearchLabelFocus()
        controller.popBackStack()
    }

    /**
     * Called by the search hint list to put a cached query back into the search field.
     */
    override fun loadCacheSearch(text: String) {
        viewBinding.editWaypointMapSearchView.setQuery(text)
    }

    // Route request modifiers are ignored on this screen.
    override fun requestSerachHintModifiers(modifiers: List<RouteRequestModifier>) {
    }

    /**
     * Listens on the root and on the drawer's navigation root view. Null inset values are skipped
     * before applyInsets runs.
     */
    private fun setViewInsets() {
        insetsLiveData.listenForInsets(
            viewBinding.editWaypointMapRoot,
            viewBinding.editWaypointMapDrawer.findViewById(pl.norririo.galmelia.coreAndroid.R.id.navigation_drawer_root),
        )
        insetsLiveData.observeSkipNull(this, ::applyInsets)
    }

    /**
     * Each margin adds the matching system inset to a base value. For example, with an 8dp base
     * and a 48px bottom inset, the add button's bottom margin becomes dip(8) + 48. The centre
     * cross gets only the bottom inset, with no base value.
     */
    private fun applyInsets(insets: Insets) {
        // Mapbox's own internal views are positioned from the raw window insets once Mapbox is
        // available.
        mapboxView.postOnMapbox {
            prepareMapboxInternalViews(insets.windowInsets)
        }
        viewBinding.editWaypointLocationButton.updateLayoutParams<ViewGroup.MarginLayoutParams> {
            rightMargin = dip(8) + insets.systemWindowInsetRight
        }
        viewBinding.editWaypointAddButton.updateLayoutParams<ViewGroup.MarginLayoutParams> {
            bottomMargin = dip(8) + insets.systemWindowInsetBottom
        }
        viewBinding.editWaypointCenterCross.updateLayoutParams<ViewGroup.MarginLayoutParams> {
            bottomMargin = insets.systemWindowInsetBottom
        }
        viewBinding.editWaypointMapSearchView.updateLayoutParams<ViewGroup.MarginLayoutParams> {
            topMargin = dip(8) + insets.systemWindowInsetTop
        }
    }

}
