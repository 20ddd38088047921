/*
 * Draws map attachments on a Mapbox view from view states emitted by the view model: points of
 * interest become bitmap markers, routes become polylines, and the selected item is highlighted
 * and shown in a cloud popup. onCreate starts loading, collects the state flow under the
 * lifecycle, and registers listeners that report taps on routes, markers and the cloud back to the
 * view model. Each state is rendered under a mutex and compared with the last rendered state, so
 * only changed parts are redrawn. Drawing is posted through postOnMap, where the markers or
 * polylines added last time are removed before the new ones are added.
 */
package pl.norririo.galmelia.offlineMapsPresentation.attachments

import android.graphics.Bitmap
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleCoroutineScope
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.flowWithLifecycle
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import pl.norririo.androidMapEngine.cloud.CloudContainer
import pl.norririo.androidMapEngine.cloud.CloudGroup
import pl.norririo.library.latLngAlt.LatLngAlt
import pl.norririo.library.photoUtilsLibrary.getAndSaveInCache
import pl.norririo.library.viewUtilsLibrary.onClick
import pl.norririo.mapEngine.marker.AnchorType
import pl.norririo.mapEngine.marker.Marker
import pl.norririo.mapEngine.marker.MarkerOptions
import pl.norririo.mapEngine.polyline.Polyline
import pl.norririo.mapEngine.polyline.PolylineOptions
import pl.norririo.mapboxEngine.MapboxView
import pl.norririo.galmelia.core.color.IntegerColor
import pl.norririo.galmelia.offlineMapsDomain.attachments.poi.MapPoiCategory
import pl.norririo.galmelia.offlineMapsDomain.attachments.poi.MapPoiWithLayer
import pl.norririo.galmelia.offlineMapsDomain.attachments.route.MapRouteCategory
import pl.norririo.galmelia.offlineMapsPresentation.R
import pl.norririo.galmelia.offlineMapsPresentation.attachments.viewData.MapAttachmentViewState
import pl.norririo.galmelia.offlineMapsPresentation.attachments.viewData.SelectedAttachment
import pl.norririo.galmelia.tripsCommon.route.RouteWithPoints

/**
 * Acts as a LifecycleOwner by forwarding to the given owner, so the flow collection in onCreate
 * follows that owner's lifecycle.
 */
class MapAttachmentsView(
    private val mapboxView: MapboxView,
    private val viewModel: MapAttachmentViewModel,
    private val lifecycleOwner: LifecycleOwner,
    private val lifecycleCoroutineScope: LifecycleCoroutineScope,
) : LifecycleOwner {
    /**
     * Markers added by the last drawMarkers call; they are removed from the engine before the next
     * set is added.
     */
    private var currentVisibleMarkers: List<Marker> = listOf()
    private var currentVisiblePolylines: List<Polyline> = listOf()
    /**
     * Wider highlight polyline for the selected route, or null when no route is selected.
     */
    private var selectedPolyline: Polyline? = null
    /**
     * Last state rendered without failure; renderViewState diffs each new state against it,
     * starting from a default state.
     */
    internal var currentViewState: MapAttachmentViewState = MapAttachmentViewState()
    /**
     * Serializes renders so two launched render coroutines never interleave their diffs and
     * updates of currentViewState.
     */
    private val renderMutex = Mutex()

    /**
     * Created on first access with the route cloud layout; every selected attachment binds into
     * this one group.
     */
    internal val cloudGroup: CloudGroup by lazy {
        mapboxView.cloudContainer.createCloudGroup(R.layout.cloud_map_route, "attachment")
    }

    internal val cloudContainer: CloudContainer by lazy {
        mapboxView.cloudContainer
    }

    override val lifecycle: Lifecycle get() = lifecycleOwner.lifecycle

    /**
     * Each call launches another collector and registers the listeners again, so it is meant to
     * run once.
     */
    fun onCreate() {
        viewModel.load()
        lifecycleOwner.lifecycleScope.launch {
            viewModel.viewState.flowWithLifecycle(lifecycle).collect { viewState ->
                renderViewState(viewState)
            }
        }
        setupClickListeners()
        setupCloudListener()
    }

    private fun setupCloudListener() {
        cloudContainer.addCloudListener(onCloudHidden = { viewModel.onCloudHidden() })
    }

    private fun setupClickListeners() {
        mapboxView.postOnMap {
            // Only the first polyline at the tapped point counts, and only when its tag is a
            // RouteWithPoints; the selected-route highlight carries the same tag, so tapping it
            // reports the route again.
            it.addOnPolylinesClickListener { polylines, point ->
                if (polylines.isNotEmpty()) {
                    when (val tag = polylines.first().tag) {
                        is RouteWithPoints -> viewModel.onRouteClicked(tag, point)
                    }
                }
            }
            // Markers whose tag isn't a MapPoiWithLayer are ignored.
            it.addOnMarkerClickListener { marker ->
                (marker.tag as? MapPoiWithLayer)?.let { poi -> viewModel.onPoiClicked(poi) }
            }
        }
    }

    private fun renderViewState(viewState: MapAttachmentViewState) {
        // launchWhenCreated holds the work until the scope's lifecycle is at least CREATED.
        lifecycleCoroutineScope.launchWhenCreated {
            // A failure stops rendering of this state and is ignored
            renderMutex.withLock { runCatching {
                // For example, if only selectedAttachment changed, markers and polylines stay as
                // drawn and only the highlight and cloud are updated.
                if (viewState.poiCategories != this@MapAttachmentsView.currentViewState.poiCategories) {
                    renderMarkers(viewState.poiCategories)
                }
                if (viewState.routeCategories != this@MapAttachmentsView.currentViewState.routeCategories) {
                    renderPolylines(viewState.routeCategories)
                }
                if (viewState.selectedAttachment != this@MapAttachmentsView.currentViewState.selectedAttachment) {
                    renderSelectedAttachment(viewState.selectedAttachment)
                    prepareCloudClickListener(viewState.selectedAttachment)
                }
                // Runs on every state with showCloud false, even when it is unchanged from the
                // last one.
                if (!viewState.showCloud) {
                    cloudContainer.hideCloud(cloudGroup)
                }
                // Skipped when an earlier step throws, so the next state is diffed against the
                // older state and the failed parts are tried again.
                currentViewState = viewState
            } }
        }
    }

    /**
     * The handler is replaced each time the selection changes; with no selection it does nothing,
     * so a stale target is never reported.
     */
    private fun prepareCloudClickListener(selectedAttachment: SelectedAttachment?) {
        when (selectedAttachment) {
            is SelectedAttachment.Route -> {
                // The route is captured now, so the handler keeps reporting this route even after
                // the state moves on.
                val route = selectedAttachment.routeWithPoints.route
                cloudGroup.containerView.onClick {
                    viewModel.onRouteCloudClicked(route)
                }
            }
            is SelectedAttachment.Poi -> {
                cloudGroup.containerView.onClick {
                    viewModel.onPoiCloudClicked(selectedAttachment.poiWithLayer)
                }
            }
            null -> {
                cloudGroup.containerView.onClick {}
            }
        }
    }

    /**
     * Any non-route selection, a POI or null, removes the highlight; a non-null selection binds
     * its data into the cloud and shows it at its cloudPoint, using latitude and longitude only.
     */
    private fun renderSelectedAttachment(selectedAttachment: SelectedAttachment?) {
        if (selectedAttachment is SelectedAttachment.Route) {
            renderSelectedRoute(selectedAttachment)
        } else {
            removeSelectedRoute()
        }
        selectedAttachment?.let {
            it.bindCloudView(cloudGroup)
            cloudContainer.showCloud(
                cloudGroup,
                LatLngAlt.create(
                    selectedAttachment.cloudPoint.latitude,
                    selectedAttachment.cloudPoint.longitude
                )
            )
        }
    }

    /**
     * Runs directly, not inside postOnMap like the methods that add polylines.
     */
    private fun removeSelectedRoute() {
        selectedPolyline?.remove()
        selectedPolyline = null
    }

    private fun renderSelectedRoute(selectedRoot: SelectedAttachment.Route) {
        mapboxView.postOnMap {
            // Width 7 against the default 4 used for category routes, drawn in the selection's
            // colour.
            val options = routeToPolylineOption(selectedRoot.routeWithPoints, selectedRoot.color, 7f)
            selectedPolyline?.remove()
            selectedPolyline = it.addPolyline(options)
        }
    }

    /**
     * Hidden categories are dropped and each route of a visible category becomes one polyline in
     * its layer colour; two visible categories with 3 and 2 trips give 5 polylines.
     */
    internal fun renderPolylines(routeCategories: List<MapRouteCategory>) {
        val options =
            routeCategories
                .filter { it.isVisible }
                .flatMap { category ->
                    category.trips.map { route ->
                        routeToPolylineOption(route, category.layer.color)
                    }
                }
        drawPolylines(options)
    }

    private fun drawPolylines(options: List<PolylineOptions>) {
        mapboxView.postOnMap { engine ->
            currentVisiblePolylines.forEach { engine.removePolyline(it) }
            currentVisiblePolylines = options.map { engine.addPolyline(it) }
        }
    }

    private fun routeToPolylineOption(
        route: RouteWithPoints,
        routeColor: IntegerColor,
        routeWidth: Float = 4f,
    ): PolylineOptions {
        val options = PolylineOptions()
        options.addPoints(route.points.map { it.position })
        options.width = routeWidth
        options.color = routeColor.colorValue
        // The route is stored as the tag so the polyline click listener can recover it.
        options.tag = route
        return options
    }

    /**
     * Suspends because icons are loaded one by one; POIs whose icon comes back null are left out,
     * not drawn without an icon.
     */
    private suspend fun renderMarkers(poiCategories: List<MapPoiCategory>) {
        val markers =
            poiCategories
                .filter { it.isVisible }
                .flatMap { category ->
                    category.pois.mapNotNull { poi ->
                        poiToMarkerOption(poi)
                    }
                }
        drawMarkers(markers)
    }

    private fun drawMarkers(options: List<MarkerOptions<Bitmap>>) {
        mapboxView.postOnMap { engine ->
            currentVisibleMarkers.forEach { engine.removeMarker(it) }
            currentVisibleMarkers = options.map { engine.addMarker(it) }
        }
    }

    /**
     * Returns null when getAndSaveInCache yields null for the layer icon; the whole
     * MapPoiWithLayer is set as the tag for the marker click listener.
     */
    private suspend fun poiToMarkerOption(mapPoiWithLayer: MapPoiWithLayer): MarkerOptions<Bitmap>? =
        with(mapPoiWithLayer) {
            val iconPhoto = mapPoiLayer.iconPhoto.getAndSaveInCache(mapboxView.context)
                ?: return null
            MarkerOptions(
                position = mapPoi.position,
                icon = iconPhoto,
                anchorType = AnchorType.CENTERED,
                tag = mapPoiWithLayer
            )
        }
}
