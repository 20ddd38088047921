package pl.norririo.galmelia.userMap.myPointDetail.add.setPosition

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.ViewGroup
import androidx.activity.addCallback
import androidx.core.view.updateLayoutParams
import androidx.lifecycle.flowWithLifecycle
import androidx.lifecycle.lifecycleScope
import androidx.navigation.NavController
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
import pl.norririo.galmelia.coreAndroid.R as CoreR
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
import pl.norririo.galmelia.tripsDomain.filter.options.RouteRequestModifier
import pl.norririo.galmelia.userMap.R
import pl.norririo.galmelia.userMap.databinding.ActivityAddMyPointMapBinding

/**
 * Activity for setting the position of a point on the map.
 * It handles user interaction for selecting a location and displays the map view.
 */
class SetPointPositionMapActivity : MapActivity(),
    InsetsProvider,
    SearchHintPort {

    private val viewModel by viewModel<SetPointPositionMapViewModel>()

    // Lazy initialization of the navigation controller
    private val controller: NavController by lazy { findNavController(R.id.set_position_map_feature_nav) }

    // ViewBinding for the activity
    private lateinit var viewBinding: ActivityAddMyPointMapBinding

    override val insetsLiveData: PositionMapInsets = PositionMapInsets()

    private val searchViewModel: SearchWidgetViewModel by viewModel()
    private val searchHintViewModel: SearchHintListViewModel by viewModel()

    /**
     * Inflates the view binding for the activity and returns it.
     */
    override fun inflateViewBinding(): ViewBinding {
        // mapboxView and every use of viewBinding in this class depend on this assignment having
        // run.
        viewBinding = ActivityAddMyPointMapBinding.inflate(layoutInflater)
        return viewBinding
    }

    override val mapboxView: MapboxView
        get() = viewBinding.addMyPointMapboxMapView

    /**
     * Called when the activity is created. Handles setup for listeners, view state observation, and map interaction.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setViewInsets()
        prepareMapButton(viewBinding.addMyPointLocationButton)

        // Handle back press to close the activity or clear the search view
        onBackPressedDispatcher.addCallback(this) {
            if (viewBinding.mapSearchView.isTextEmpty()) {
                // The callback removes itself before re-dispatching the back press. Otherwise
                // onBackPressed() would route straight back into this callback and the activity
                // would never close.
                this.remove()
                this@SetPointPositionMapActivity.onBackPressed()
            } else {
                viewBinding.mapSearchView.clearEditTextValue()
            }
        }

        setupSearchViewListeners()

        // Observe search hint events
        lifecycleScope.launch {
            // With flowWithLifecycle, collection stops while the activity is below STARTED and
            // resumes when it returns.
            searchHintViewModel.model.eventFlow
                .flowWithLifecycle(lifecycle)
                .collect { event -> resolveSearchHint(event) }
        }

        // Observe search view state
        lifecycleScope.launch {
            searchViewModel.viewState
                .flowWithLifecycle(lifecycle)
                .collect { state -> viewBinding.mapSearchView.renderViewState(state) }
        }

        // Observe the view event to handle location update
        lifecycleScope.launch {
            viewModel.viewEvent
                .flowWithLifecycle(lifecycle)
                .collect {
                    // Show toast and close the activity after location is updated
                    toast(CoreR.string.location_updated)
                    // The chosen LatLng goes back to the caller as intent extras. setResult must
                    // run before finish(), or the caller gets no RESULT_OK.
                    val result = Intent()
                    result.putExtras(Bundle().putLatLng(it))
                    setResult(Activity.RESULT_OK, result)
                    finish()
                }
        }

        // Initialize the Mapbox view and set the camera position
        viewBinding.addMyPointMapboxMapView.postOnMap {
            val lastKnownLocation = getLastSavedLocation()
            val startLocation = intent?.extras?.getLatLng()
            // The order of priority is an explicit start location from the intent, then the last
            // saved device location, then a fixed pair of points. Both point cases use zoom 14.0.
            val cameraUpdate = when {
                // If a start location is provided, zoom to it
                startLocation != null -> CameraPositionUpdate.ToPointZoom(
                    startLocation,
                    14.0,
                )
                // If there's a saved last known location, zoom to it
                lastKnownLocation is LocationState.Success -> CameraPositionUpdate.ToPointZoom(
                    lastKnownLocation.location.toLatLngAlt(),
                    14.0
                )
                // Fallback location if no last known location is available
                else -> CameraPositionUpdate.ToPointList(
                    points = listOf(
                        LatLngAlt.create(54.885897, 23.428116),
                        LatLngAlt.create(49.557075, 14.891739),
                    )
                )
            }
            it.updateCamera(cameraUpdate)
        }

        // Set the on-click listener for the "Add" button to use the current camera position
        viewBinding.addButton.onClick {
            // The point is read from the camera centre at the moment of the click, so it is the
            // spot under the centre cross. Only latitude and longitude are kept.
            mapboxView.postOnMap {
                val positionData = it.getCameraPosition()
                val addedLocation = LatLngAlt.create(positionData.latitude, positionData.longitude)
                viewModel.addPoint(addedLocation)
            }
        }
        searchViewModel.load()
        // The hint list here is fed only POI queries (see the query listener), so the filters
        // button is hidden.
        searchHintViewModel.model.hideMoreFiltersButton(true)
    }

    private fun resolveSearchHint(searchHintEvent: SearchHintEvent) {
        // Only a selected POI hint moves the map. Other events and hint types are ignored.
        if (searchHintEvent is SearchHintEvent.HintSelected) {
            (searchHintEvent.hint as? Hint.Poi)?.run {
                // Animate the map to the selected hint's position
                closeSearchView()
                viewBinding.addMyPointMapboxMapView.postOnMap {
                    it.updateCamera(
                        CameraPositionUpdate.ToPoint(
                            point = position,
                            animate = true
                        )
                    )
                }
            }
        }
    }

    private fun setupSearchViewListeners() {
        with(viewBinding.mapSearchView) {
            // Set listener for the back button in the search view
            setOnBackClickListener {
                onBackPressed()
            }

            // Set listener for the menu button in the search view
            setOnMenuClickListener {
                openDrawer()
            }

            // Set listener for the user button in the search view
            setOnUserClickListener {
                navigator.openMyProfile(AppNavigationRequest(this@SetPointPositionMapActivity))
            }

            // Set listener for query changes in the search view
            setOnQueryChangeListener {
                searchHintViewModel.onQueryChanged(it, AcceptedType.POI)
                // The query is always forwarded to the hint list. Navigation happens only when the
                // hint list is not already showing, so repeated keystrokes don't stack duplicate
                // destinations. An empty query never opens it.
                if (controller.currentDestination?.id != R.id.searchHintListFragment) {
                    if (it.isNotEmpty()) {
                        controller.navigate(R.id.open_searchFragment)
                    }
                }
            }

            // Set listener for focus changes in the search view
            setOnFocusChangeListener {
                // Unlike the query listener, gaining focus opens the hint list even with no text.
                if (controller.currentDestination?.id != R.id.searchHintListFragment) {
                    controller.navigate(R.id.open_searchFragment)
                }
            }

            // Set listener for the remove query button in the search view
            setOnQueryRemoveClickListener {
                viewBinding.mapSearchView.clearEditTextValue()
                closeSearchView()
            }
        }
    }

    // Method to close the search view
    private fun closeSearchView() {
        viewBinding.mapSearchView.clearSearchLabelFocus()
        // This pops whatever is on top of the navigation stack. It is called after the hint list
        // has been opened, either from hint selection or from the remove-query button.
        controller.popBackStack()
    }

    // Method to set the view insets to adjust for system windows (e.g., status bar, navigation bar)
    private fun setViewInsets() {
        // Insets are taken from both the activity root and the drawer root.
        insetsLiveData.listenForInsets(
            viewBinding.addMyPointMapRoot,
            viewBinding.setPointMapDrawer.findViewById<ViewGroup>(CoreR.id.navigation_drawer_root)
        )
        insetsLiveData.observeSkipNull(this, ::applyInsets)
    }


    private fun applyInsets(insets: Insets) {
        // Mapbox's own internal views get the raw window insets once the map is ready.
        mapboxView.postOnMapbox { prepareMapboxInternalViews(insets.windowInsets) }
        // Add margins to various views based on the system window insets
        with(viewBinding.addMyPointLocationButton) {
            updateLayoutParams<ViewGroup.MarginLayoutParams> {
                // The 8dp base gap is added to the system inset. For example, at density 2 with a
                // 24px right inset, the margin is 16 + 24 = 40px.
                rightMargin = dip(8) + insets.systemWindowInsetRight
            }
        }
        with(viewBinding.addButton) {
            updateLayoutParams<ViewGroup.MarginLayoutParams> {
                bottomMargin = dip(8) + insets.systemWindowInsetBottom
            }
        }
        with(viewBinding.centerCross) {
            updateLayoutParams<ViewGroup.MarginLayoutParams> {
                // The centre cross is shifted by the bottom inset alone, with no extra dip(8),
                // unlike the buttons.
                bottomMargin = insets.systemWindowInsetBottom
            }
        }
        with(viewBinding.mapSearchView) {
            updateLayoutParams<ViewGroup.MarginLayoutParams> {
                topMargin = dip(8) + insets.systemWindowInsetTop
            }
        }
    }

    override fun loadCacheSearch(text: String) {
        viewBinding.mapSearchView.setQuery(text)
    }

    override fun requestSerachHintModifiers(modifiers: List<RouteRequestModifier>) {
    }

}
