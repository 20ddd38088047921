/*
 * Shows stamps on a map in two modes: every stamp as clustered markers, or one selected stamp
 * drawn as a circle and marker with a detail bottom sheet. onCreate picks the load mode from the
 * arguments once, and onViewStateRestored wires the back handling, map controller, camera restore,
 * cluster group and Compose sheet. The model's eventFlow drives camera moves and closing, while
 * its stateFlow drives renderView and the sheet content. The view model is scoped to the activity,
 * so lastCameraPosition and closeOnBack outlive view recreation. The window-insets listener stores
 * bottomInsets, which the sheet show and hide methods then read.
 */
package pl.norririo.galmelia.stamps.map

import android.graphics.Bitmap
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.addCallback
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Surface
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.unit.dp
import androidx.core.view.updateLayoutParams
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.lifecycle.flowWithLifecycle
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import com.google.android.material.bottomsheet.BottomSheetBehavior
import kotlinx.coroutines.launch
import kotlin.time.DurationUnit
import kotlin.time.toDuration
import org.koin.androidx.viewmodel.ext.android.sharedViewModel
import pl.norririo.androidMapEngine.clustering.ClusterIconStyle
import pl.norririo.library.androidUtilsLibrary.lazyFragment
import pl.norririo.library.coroutinePermission.location.LocationPermission
import pl.norririo.library.latLngAlt.LatLng
import pl.norririo.library.mapButtonsLibrary.compass.CompassButton
import pl.norririo.library.mapButtonsLibrary.userLocation.UserLocationButton
import pl.norririo.library.viewUtilsLibrary.dip
import pl.norririo.library.viewUtilsLibrary.loadColor
import pl.norririo.library.viewUtilsLibrary.onClick
import pl.norririo.library.viewUtilsLibrary.views.bottomSheet.collapseSheet
import pl.norririo.library.viewUtilsLibrary.views.bottomSheet.hideSheet
import pl.norririo.mapEngine.cameraUpdate.CameraPositionUpdate
import pl.norririo.mapEngine.circle.Circle
import pl.norririo.mapEngine.circle.CircleOptions
import pl.norririo.mapEngine.clustering.ClusterGroup
import pl.norririo.mapEngine.clustering.ClusterGroupTag
import pl.norririo.mapEngine.clustering.renderer.DefaultClusterRenderer
import pl.norririo.mapEngine.marker.AnchorType
import pl.norririo.mapEngine.marker.Marker
import pl.norririo.mapEngine.marker.MarkerOptions
import pl.norririo.mapboxEngine.MapboxView
import pl.norririo.galmelia.coreAndroid.R
import pl.norririo.galmelia.coreAndroid.extensions.getBitmapFromVectorDrawable
import pl.norririo.galmelia.map.base.MapController
import pl.norririo.galmelia.map.base.MapFragment
import pl.norririo.galmelia.map.base.settings.MapZoom
import pl.norririo.galmelia.map.base.setMarkerToDefault
import pl.norririo.galmelia.stamps.databinding.FragmentStampsMapBinding
import pl.norririo.galmelia.stamps.extensions.getStampId
import pl.norririo.galmelia.stamps.stamp.StampId
import pl.galmelia.coreCompose.theme.GalmeliaColors
import pl.galmelia.coreCompose.theme.GalmeliaTheme

class StampsMapFragment : MapFragment() {

    /**
     * Scoped to the activity rather than the fragment, so the model, the saved camera position and
     * closeOnBack persist while this fragment's view is destroyed and recreated.
     */
    internal val viewModel by sharedViewModel<AppStampsMapViewModel>(
        owner = { requireActivity() }
    )

    /**
     * The binding is created lazily on first access; onCreateView returns its root and mapboxView
     * reads from it.
     */
    private val viewBinding: FragmentStampsMapBinding by lazyFragment {
        FragmentStampsMapBinding.inflate(layoutInflater)
    }

    /**
     * Sheet height in dp, converted with dip before use; it sets the sheet peek height, the
     * guideline offset and the camera's bottom padding, so a centred point stays visible above the
     * sheet.
     */
    private val bottomSheetHeight = 376

    override val mapboxView: MapboxView
        get() = viewBinding.stampMapMapboxView

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Loading runs only on first creation, so a recreated fragment does not reload or reset
        // closeOnBack.
        if (savedInstanceState == null) {
            val stampId = arguments?.getStampId()
            // A stamp id in the arguments means the screen was opened for one stamp, so back
            // should leave the screen instead of just closing the detail.
            if (stampId != null) {
                viewModel.model.loadAllWithDetail(stampId)
                viewModel.closeOnBack = true
            } else {
                viewModel.model.loadAll()
                viewModel.closeOnBack = false
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return viewBinding.root
    }

    override fun onViewStateRestored(savedInstanceState: Bundle?) {
        super.onViewStateRestored(savedInstanceState)

        // The callback is bound to viewLifecycleOwner and goes away with the view. When a detail
        // is open and closeOnBack is false, back only closes it. Otherwise the callback removes
        // itself before re-dispatching back, so the press goes to the next handler instead of
        // looping into this one.
        activity?.onBackPressedDispatcher?.addCallback(viewLifecycleOwner) {
            if (viewModel.model.isDetailSelected() && !viewModel.closeOnBack) {
                viewModel.model.closeDetail()
            } else {
                this.remove()
                activity?.onBackPressed()
            }
        }

        val context = requireContext()
        val lifecycle = lifecycle
        val mapboxView = mapboxView
        val userLocationViewModel = userLocationViewModel
        val permissions = viewModel.permissions
        val mapSettings = mapSettings
        val applicationConfiguration = applicationConfiguration
        mapController = MapController(
            context, lifecycle, mapboxView, userLocationViewModel, permissions, mapSettings,
            applicationConfiguration
        )

        // Once the map is ready, location permission is requested; only a FINE grant switches the
        // map's location marker to the default.
        mapboxView.postOnMap { mapEngine ->
            lifecycleScope.launchWhenCreated {
                if (viewModel.permissions.requestLocation() == LocationPermission.FINE) {
                    mapEngine.setMarkerToDefault(applicationConfiguration)
                }
            }
        }

        viewBinding.stampMapBackButton.onClick { requireActivity().onBackPressed() }
        // Every camera move is saved to the view model, so the view can restore the position after
        // it is recreated.
        mapboxView.postOnMap { mapEngine ->
            mapEngine.addOnMapMoveListener {
                viewModel.lastCameraPosition = mapEngine.cameraPosition
            }
        }

        // Restores the saved camera without animation. With a detail open, the bottom padding
        // equals the sheet height (376 dp, i.e. 752 px at density 2), so the target sits above the
        // sheet; otherwise the padding is 0.
        viewModel.lastCameraPosition?.also { cameraPosition ->
            mapboxView.postOnMap { mapEngine ->
                val sheetHeight = if (viewModel.model.stateFlow.value.stampDetailViewState != null) {
                    requireContext().dip(bottomSheetHeight)
                } else 0
                mapEngine.updateCamera(
                    CameraPositionUpdate.ToPointZoom(
                        LatLng.create(cameraPosition.latitude, cameraPosition.longitude),
                        cameraPosition.zoom,
                        false,
                        paddingBottom = sheetHeight,
                    )
                )
            }
        }

        // The cluster group is built before the collectors start, because renderView needs it for
        // every state.
        val clusterGroup = initMarkerRenderer()
        val viewLifecycleOwner = viewLifecycleOwner
        viewLifecycleOwner.lifecycleScope.launch {
            // flowWithLifecycle stops collecting when the view lifecycle drops below STARTED and
            // restarts it on return, so events are never rendered into a stopped view.
            viewModel.model.eventFlow
                .flowWithLifecycle(viewLifecycleOwner.lifecycle)
                .collect { event -> renderEvent(event) }
        }

        viewLifecycleOwner.lifecycleScope.launch {
            viewModel.model.stateFlow
                .flowWithLifecycle(viewLifecycleOwner.lifecycle)
                .collect { viewState -> renderView(viewState, clusterGroup) }
        }


        val behaviour = BottomSheetBehavior.from(viewBinding.bottomSheet)

        // The sheet content reads the same stateFlow as renderView, so the map and the sheet show
        // the same state.
        viewBinding.composeView.setContent {
            val viewState by viewModel.model.stateFlow.collectAsStateWithLifecycle()
            GalmeliaTheme {

                val scrollState = rememberScrollState()
                // Keep the sheet expanded while its content is scrolled
                DisposableEffect(behaviour, scrollState) {
                    val callback = object : BottomSheetBehavior.BottomSheetCallback() {
                        override fun onStateChanged(bottomSheet: View, newState: Int) {
                            if (scrollState.value != 0) {
                                behaviour.state = BottomSheetBehavior.STATE_EXPANDED
                            }
                        }

                        override fun onSlide(bottomSheet: View, slideOffset: Float) {
                            if (scrollState.value != 0) {
                                behaviour.state = BottomSheetBehavior.STATE_EXPANDED
                            }
                        }
                    }
                    behaviour.addBottomSheetCallback(callback)
                    onDispose { behaviour.removeBottomSheetCallback(callback) }
                }
                Surface(
                    color = GalmeliaColors.primaryBackground,
                    modifier = Modifier
                        .fillMaxWidth()
                        .clip(RoundedCornerShape(8.dp, 8.dp))
                ) {
                    StampsMapSheetContent(scrollState, this@StampsMapFragment, viewState)
                }
            }
        }
        // These run after mapController is assigned, because prepareMapButton uses it through a
        // safe call and does nothing while it is null.
        prepareInsets()
        prepareMapScaleBar()
        prepareMapButton(viewBinding.userMapLocationButton)
    }

    /**
     * These hold the circle and marker last drawn for the detail, so each render replaces them
     * instead of stacking new shapes.
     */
    private var circleCache: Circle? = null
    private var markerCache: Marker? = null

    /**
     * In detail mode this draws the circle and marker and empties the cluster group; in list mode
     * it removes the cached shapes and clusters every stamp. Either way it then shows or hides the
     * sheet to match.
     */
    internal fun renderView(
        viewState: StampsMapViewState,
        clusterGroup: ClusterGroup<StampMapItem, Bitmap>
    ) {
        if (viewState.stampDetailViewState?.stampDetail != null) {
            val stampDetail = viewState.stampDetailViewState.stampDetail
            mapboxView.postOnMap { mapEngine ->
                val radius = stampDetail.radius
                val circleOptions =
                    CircleOptions(
                        center = stampDetail.position,
                        radius = radius,
                        fillColor = loadColor(requireContext(), R.color.colorSecondary_60)
                    )

                // If removing the old circle throws, the cache is cleared and the new circle is
                // added anyway.
                circleCache?.also {
                    try {
                        mapEngine.removeCircle(it)
                    } catch (e: Exception) {
                        circleCache = null
                    }
                }
                circleCache = mapEngine.addCircle(circleOptions)

                // A completed stamp gets a different marker icon.
                val drawableRes = if (stampDetail.isAccomplished)
                    R.drawable.stamp_marker_completed
                else R.drawable.stamp_marker_default
                val bitmap =
                    requireContext().getBitmapFromVectorDrawable(drawableRes)
                val markerOptions = MarkerOptions(
                    stampDetail.position,
                    bitmap,
                    AnchorType.CENTERED
                )

                markerCache?.also { marker ->
                    mapEngine.removeMarker(marker)
                }
                markerCache = mapEngine.addMarker(markerOptions)
            }
            // An empty list clears the cluster markers, so only the selected stamp's marker stays
            // visible.
            lifecycleScope.launchWhenCreated {
                clusterGroup.clusterItems(emptyList())
            }
        } else {
            // The shapes are removed and the caches nulled, so a later detail render does not try
            // to remove shapes already gone.
            mapboxView.postOnMap { mapEngine ->
                circleCache?.also { circle -> mapEngine.removeCircle(circle) }
                circleCache = null
                markerCache?.also { marker -> mapEngine.removeMarker(marker) }
                markerCache = null
            }
            lifecycleScope.launchWhenCreated {
                // Each stamp is mapped with toMapItem for the cluster group.
                clusterGroup.clusterItems(viewState.stamps.map { it.toMapItem() })
            }
        }

        if (viewState.stampDetailViewState?.stampDetail == null) {
            hideStampsDetailSheet()
        } else {
            showStampsDetailSheet()
        }
    }

    /**
     * The sheet collapses to its peek height, and the bottom guideline is raised by the sheet
     * height plus the bottom system inset.
     */
    private fun showStampsDetailSheet() {
        val bottomSheetBehaviour = BottomSheetBehavior.from(viewBinding.bottomSheet)
        bottomSheetBehaviour.collapseSheet()
        viewBinding.bottomGuideline.setGuidelineEnd(requireContext().dip(bottomSheetHeight) + bottomInsets)
    }

    /**
     * With the sheet hidden, the guideline drops to the bottom inset plus 32 dp.
     */
    private fun hideStampsDetailSheet() {
        val bottomSheetBehaviour = BottomSheetBehavior.from(viewBinding.bottomSheet)
        bottomSheetBehaviour.hideSheet()
        viewBinding.bottomGuideline.setGuidelineEnd(bottomInsets + requireContext().dip(32))
    }

    /**
     * CenterCamera zooms to MapZoom.MoveToPoint over 2 seconds, padded for the sheet. CloseScreen
     * pops the back stack. CenterCameraForList fits every given position without animation.
     */
    private fun renderEvent(viewEvent: StampsMapViewEvent) {
        when (viewEvent) {
            is StampsMapViewEvent.CenterCamera -> {
                mapboxView.postOnMap { mapEngine ->
                    mapEngine.updateCamera(
                        CameraPositionUpdate.ToPointZoom(
                            viewEvent.position,
                            MapZoom.MoveToPoint.value,
                            viewEvent.animate,
                            duration = 2.toDuration(DurationUnit.SECONDS),
                            paddingBottom = requireContext().dip(bottomSheetHeight)
                        )
                    )
                }
            }

            StampsMapViewEvent.CloseScreen -> findNavController().popBackStack()
            is StampsMapViewEvent.CenterCameraForList -> {
                mapboxView.postOnMap { mapEngine ->
                    mapEngine.updateCamera(CameraPositionUpdate.ToPointList(viewEvent.positions, animate = false))
                }
            }
        }
    }

    /**
     * The renderer draws icons from StampClusterIconGenerator, and the group's tag and minimum
     * cluster size of 6 are set here. The same method registers the click and move listeners that
     * feed the model and refresh clustering.
     */
    private fun initMarkerRenderer(): ClusterGroup<StampMapItem, Bitmap> {
        val iconGenerator = StampClusterIconGenerator(requireContext(), ClusterIconStyle.default)
        val clusterRenderer = DefaultClusterRenderer(
            mapboxView,
            iconGenerator
        )
        clusterRenderer.default = AnchorType.CENTERED

        val clusterGroup = ClusterGroup(
            mapboxView,
            clusterRenderer,
            ClusterGroupTag("stamps_map")
        )
        clusterGroup.setMinClusterSize(6)

        mapboxView.postOnMap { mapEngine ->
            mapEngine.addOnClusterItemClickListener {
                val clusterItem = it.second
                if (clusterItem is StampMapItem) {
                    // The item's iconCacheKey is wrapped as the StampId passed to the model.
                    val id = StampId(clusterItem.iconCacheKey)
                    viewModel.model.onMarkerClick(id)
                }
            }
            mapEngine.addOnClusterClickListener { result ->
                val clusterMarker = result.first
                // Clicking a cluster zooms by 2.0 toward the cluster's position.
                mapEngine.zoomTo(clusterMarker.position, 2.0)
            }
            mapEngine.addOnMapMoveListener {
                // Clustering is recomputed on every camera move; a failure is printed instead of
                // escaping the listener.
                lifecycleScope.launchWhenCreated {
                    try {
                        clusterGroup.onCameraIdle()
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }
            }
        }
        return clusterGroup
    }

    /**
     * This is assigned in onViewStateRestored and stays null before that.
     */
    private var mapController: MapController? = null

    private fun prepareMapButton(mapButton: UserLocationButton, compassButton: CompassButton? = null) {
        mapController?.prepareMapButton(mapButton, compassButton)
    }

    /**
     * The scale bar shows meters only and is refreshed on every move with zoom and latitude,
     * because the map scale depends on both.
     */
    private fun prepareMapScaleBar() {
        viewBinding.scaleBar.apply {
            metersOnly()
            setOutlineEnabled(false)
            setStrokeWidth(dip(3))
        }

        mapboxView.postOnMap { mapEngine ->
            val engineMoveListener = {
                val cameraPosition = mapEngine.cameraPosition
                viewBinding.scaleBar.update(cameraPosition.zoom.toFloat(), cameraPosition.latitude)
            }
            mapEngine.addOnMapMoveListener(engineMoveListener)
        }
    }

    /**
     * Starts at 1 until the first insets arrive; the show and hide sheet methods read it.
     */
    private var bottomInsets = 1

    /**
     * On each insets dispatch this stores the bottom inset and sets the peek height to the sheet
     * height plus the top inset. It also shifts the top view, the back button and the location
     * button clear of the system bars.
     */
    private fun prepareInsets() {
        viewBinding.root.setOnApplyWindowInsetsListener { _, insets ->
            bottomInsets = insets.systemWindowInsetBottom
            BottomSheetBehavior.from(viewBinding.bottomSheet).peekHeight =
                dip(bottomSheetHeight) + insets.systemWindowInsetTop
            viewBinding.marginTopView.updateLayoutParams<ViewGroup.MarginLayoutParams> {
                topMargin = insets.systemWindowInsetTop
            }

            viewBinding.stampMapBackButton.updateLayoutParams<ViewGroup.MarginLayoutParams> {
                topMargin = insets.systemWindowInsetTop + requireContext().dip(8)
            }

            viewBinding.userMapLocationButton.updateLayoutParams<ViewGroup.MarginLayoutParams> {
                rightMargin = insets.systemWindowInsetRight + requireContext().dip(16)
            }

            // The guideline follows the current state (sheet height with a detail open, 32 dp
            // otherwise), so new insets keep it in step with the sheet.
            viewBinding.bottomGuideline
                .setGuidelineEnd(insets.systemWindowInsetBottom + requireContext().dip(
                    if (viewModel.model.stateFlow.value.stampDetailViewState?.stampDetail != null) bottomSheetHeight else 32
                ))

            mapboxView.postOnMapbox {
                prepareMapboxInternalViews(insets)
            }

            // The insets are returned unconsumed, so child views still receive them.
            insets
        }
    }
}
