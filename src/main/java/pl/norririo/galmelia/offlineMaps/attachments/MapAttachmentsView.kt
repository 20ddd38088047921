/*
 * Draws POI markers, route polylines, a highlighted selected route and an info cloud onto a
 * MapboxView, driven by view states from MapAttachmentViewModel. onCreate starts the view model,
 * observes its states and wires polyline clicks and cloud hiding back to it. Each state is
 * compared against currentViewState, the last one fully rendered, and fields keep the handles of
 * everything drawn so the next render can remove them first. Map changes are queued through
 * mapboxView.postOnMap.
 */
package pl.norririo.galmelia.offlineMaps.attachments

import android.graphics.Bitmap
import androidx.lifecycle.LifecycleCoroutineScope
import androidx.lifecycle.LifecycleOwner
import pl.norririo.androidMapEngine.cloud.CloudGroup
import pl.norririo.library.latLngAlt.LatLngAlt
import pl.norririo.library.mvvm.architecture.liveData.observeSkipNull
import pl.norririo.library.photoUtilsLibrary.getAndSaveInCache
import pl.norririo.library.viewUtilsLibrary.onClick
import pl.norririo.mapEngine.marker.AnchorType
import pl.norririo.mapEngine.marker.Marker
import pl.norririo.mapEngine.marker.MarkerOptions
import pl.norririo.mapEngine.polyline.Polyline
import pl.norririo.mapEngine.polyline.PolylineOptions
import pl.norririo.mapboxEngine.MapboxView
import pl.norririo.galmelia.core.color.IntegerColor
import pl.norririo.galmelia.domain.attachments.poi.MapPoiCategory
import pl.norririo.galmelia.domain.attachments.poi.MapPoiWithLayer
import pl.norririo.galmelia.domain.attachments.route.MapRouteCategory
import pl.norririo.galmelia.offlineMaps.R
import pl.norririo.galmelia.offlineMaps.attachments.viewData.MapAttachmentViewState
import pl.norririo.galmelia.offlineMaps.attachments.viewData.SelectedAttachment
import pl.norririo.galmelia.tripsCommon.route.RouteWithPoints

/**
 * LifecycleOwner is delegated to the given owner so this view can be passed as the owner when
 * observing the view model.
 */
class MapAttachmentsView(
    private val mapboxView: MapboxView,
    private val viewModel: MapAttachmentViewModel,
    private val lifecycleOwner: LifecycleOwner,
    private val lifecycleCoroutineScope: LifecycleCoroutineScope
) : LifecycleOwner by lifecycleOwner {

    /**
     * Created on first use and then reused for every route and POI cloud, so all selections share
     * one container view and click handler.
     */
    private val cloudGroup: CloudGroup by lazy {
        mapboxView.cloudContainer.createCloudGroup(R.layout.cloud_map_route, "attachment")
    }
    private val cloudContainer by lazy {
        mapboxView.cloudContainer
    }
    /**
     * Starts as a default state, so the first emitted state is diffed against those defaults; it
     * is assigned only after all drawing succeeds, so a failed render is retried when the next
     * state arrives.
     */
    private var currentViewState = MapAttachmentViewState()
    private var currentVisiblePolylines: List<Polyline> = emptyList()
    private var currentVisibleMarkers: List<Marker> = emptyList()
    /**
     * Handle of the highlighted copy of the selected route, drawn wider on top of the regular
     * route polylines.
     */
    var selectedPolyline: Polyline? = null

    fun onCreate() {
        viewModel.start()
        viewModel.viewStateData.observeSkipNull(this) { renderViewState(it) }
        setupClickListeners()
        setupCloudListener()
    }

    private fun setupCloudListener() {
        cloudContainer.addCloudListener({ viewModel.onCloudHidden() })
    }

    private fun setupClickListeners() {
        // The listener is set once the map engine is ready; only the first clicked polyline is
        // checked, and its tag is the RouteWithPoints stored by routeToPolylineOption, so
        // polylines with other tags are ignored.
        mapboxView.postOnMap { mapEngine ->
            mapEngine.setOnPolylinesClickListener { polylines, clickedPoint ->

                if (polylines.isNotEmpty()) {
                    (polylines.first().tag as? RouteWithPoints)?.let { routeWithPoints ->

                        viewModel.onRouteClicked(routeWithPoints, clickedPoint)
                    }
                }
            }
        }
    }

    // Only the parts of the state that changed since the last render are redrawn;
    // a failure while drawing markers skips the rest of this update.
    private fun renderViewState(viewState: MapAttachmentViewState) {
        // Launched in a coroutine because renderMarkers suspends while it loads icons;
        // launchWhenCreated waits until the lifecycle is at least CREATED.
        lifecycleCoroutineScope.launchWhenCreated {
            runCatching {
                if (viewState.poiCategories != currentViewState.poiCategories) {
                    renderMarkers(viewState.poiCategories)
                }
            }.onFailure {
                // Leaving here skips the currentViewState update, so the next state still differs
                // in POIs and redraws the markers.
                return@launchWhenCreated
            }
            runCatching {
                if (viewState.routeCategories != currentViewState.routeCategories) {
                    renderPolylines(viewState.routeCategories)
                }
                if (viewState.selectedAttachment != currentViewState.selectedAttachment) {
                    renderSelectedAttachment(viewState.selectedAttachment)
                    prepareCloudClickListener(viewState.selectedAttachment)
                }
                // Not gated by the diff, so the cloud is hidden on every state whose showCloud is
                // false.
                if (viewState.showCloud.not()) cloudContainer.hideCloud(cloudGroup)
                currentViewState = viewState
            }
        }
    }

    /**
     * The handler on the shared cloud view is replaced on each selection change; with no selection
     * it becomes a no-op, so a stale route or POI click cannot fire.
     */
    private fun prepareCloudClickListener(selectedAttachment: SelectedAttachment?) =
        when (selectedAttachment) {
            is SelectedAttachment.Route -> cloudGroup.containerView.onClick { viewModel.onRouteCloudClicked(selectedAttachment.routeWithPoints.route) }
            is SelectedAttachment.Poi -> cloudGroup.containerView.onClick { viewModel.onPoiCloudClicked(selectedAttachment.poiWithLayer) }
            null -> cloudGroup.containerView.onClick { }
        }

    private fun renderSelectedAttachment(selectedAttachment: SelectedAttachment?) {
        when (selectedAttachment) {
            is SelectedAttachment.Route -> renderSelectedRoute(selectedAttachment)
            else -> removeSelectedRoute()
        }
        // Both route and POI selections show the cloud at their cloudPoint; clearing the selection
        // does not hide it here, which depends on showCloud.
        selectedAttachment?.run {
            bindCloudView(cloudGroup)
            cloudContainer.showCloud(
                cloudGroup,
                LatLngAlt.create(cloudPoint.latitude, cloudPoint.longitude)
            )
        }
    }

    private fun removeSelectedRoute() {
        selectedPolyline?.remove()
        selectedPolyline = null
    }

    private fun renderSelectedRoute(selectedRoot: SelectedAttachment.Route) =
        mapboxView.postOnMap {
            val polylineOption = routeToPolylineOption(
                selectedRoot.routeWithPoints,
                selectedRoot.color,
                routeWidth = 7f
            )
            // Removing the previous highlight inside the posted block keeps at most one selected
            // polyline on the map.
            selectedPolyline?.remove()
            selectedPolyline = it.addPolyline(polylineOption)
        }

    private fun renderPolylines(routeCategories: List<MapRouteCategory>) {
        val options =
            routeCategories.filter { it.isVisible }
                .flatMap { category ->
                    category.trips.map { routeToPolylineOption(it, category.layer.color) }
                }
        drawPolylines(options)
    }

    /**
     * All polylines from the last render are removed before the new list is added, so each render
     * replaces the set instead of stacking duplicates.
     */
    private fun drawPolylines(options: List<PolylineOptions>) = mapboxView.postOnMap { engine ->
        currentVisiblePolylines.forEach { polyline -> engine.removePolyline(polyline) }
        currentVisiblePolylines = options.map { option -> engine.addPolyline(option) }
    }

    private fun routeToPolylineOption(
        route: RouteWithPoints,
        routeColor: IntegerColor,
        routeWidth: Float = 4f
    ): PolylineOptions =
        PolylineOptions().apply {
            addPoints(route.points.map { it.position })
            width = routeWidth
            color = routeColor.colorValue
            // The tag is what the polyline click listener casts back to RouteWithPoints.
            tag = route
        }

    private suspend fun renderMarkers(poiCategories: List<MapPoiCategory>) {
        // Hidden categories contribute nothing, and a POI whose icon cannot be loaded is dropped
        // by mapNotNull instead of failing the whole batch.
        val drawnMarkers =
            poiCategories
                .filter { it.isVisible }
                .flatMap { it.pois }
                .mapNotNull { poiToMarkerOption(it) }

        drawMarkers(drawnMarkers)
    }

    private fun drawMarkers(markerOptions: List<MarkerOptions<Bitmap>>) =
        mapboxView.postOnMap { engine ->
            currentVisibleMarkers.forEach { engine.removeMarker(it) }
            currentVisibleMarkers = markerOptions.map { option -> engine.addMarker(option) }
        }

    private suspend fun poiToMarkerOption(mapPoiWithLayer: MapPoiWithLayer): MarkerOptions<Bitmap>? {
        val (poi, layer) = mapPoiWithLayer
        // A null icon from the cache helper makes this POI produce no marker.
        val icon =
            getAndSaveInCache(layer.iconPhoto, mapboxView.context) ?: return null
        // The marker is centred on the POI position and carries the whole MapPoiWithLayer as its
        // data.
        return MarkerOptions(poi.position, icon, AnchorType.CENTERED, mapPoiWithLayer)
    }
}
