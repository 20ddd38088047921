/*
 * Draws the user map from the view model's state stream and turns map gestures into view model
 * calls and UserMapRenderWidgetEvent callbacks. startListening collects UserMapViewState while the
 * owner's lifecycle is active, and renderView draws each state on the map engine. For each
 * MapState it picks which layers to draw or clear: navigation, recording track, planned and found
 * route, find-route markers, pinned routes and the user's points. It then shows or hides the
 * clouds. The last rendered state is kept in lastViewState, which the touch listener set up in
 * init reads to find touches on the found or planned route trace, and cloud actions pass through a
 * wrapping listener that first closes clouds in the view model.
 */
package pl.norririo.galmelia.userMap.userFeature.map.mapRenderer

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.view.MotionEvent

import androidx.lifecycle.LifecycleCoroutineScope
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.flowWithLifecycle
import androidx.lifecycle.lifecycleScope

import com.mapbox.maps.CoordinateBounds
import com.mapbox.maps.ScreenCoordinate
import com.mapbox.maps.toCameraOptions

import kotlinx.coroutines.launch

import pl.norririo.library.findRoutePanelUiLibrary.topPanel.FindRouteSpecification
import pl.norririo.library.findRoutePanelUiLibrary.topPanel.viewHelpers.markers.DefaultFindRouteMarkers
import pl.norririo.library.latLngAlt.LatLng
import pl.norririo.library.latLngAlt.LatLngAlt
import pl.norririo.library.navigation.map.UserPolylineCreator
import pl.norririo.library.navigationEngine.NavigationState
import pl.norririo.library.navigationViewLibrary.map.MapDrawer
import pl.norririo.library.photoUtilsLibrary.from
import pl.norririo.library.presentationUtils.photo.Photo
import pl.norririo.library.units.distance.Distance
import pl.norririo.library.units.distance.meters
import pl.norririo.mapEngine.engine.MapEngine
import pl.norririo.mapEngine.marker.AnchorType
import pl.norririo.mapEngine.marker.Marker
import pl.norririo.mapEngine.marker.MarkerOptions
import pl.norririo.mapboxEngine.MapboxView
import pl.norririo.mapboxEngine.converter.toLatLng
import pl.norririo.galmelia.coreAndroid.R
import pl.norririo.galmelia.coreAndroid.extensions.getBitmapFromVectorDrawable
import pl.norririo.galmelia.map.longClick.cloud.CloudClickListener
import pl.norririo.galmelia.map.longClick.cloud.LongClickCloud
import pl.norririo.galmelia.map.mapSettings.MapSettings
import pl.norririo.galmelia.point.MyMapPoint
import pl.norririo.galmelia.routesOnMap.pinnedRoutes.PinnedRoutesMapRepresentation
import pl.norririo.galmelia.routesOnMap.pinnedRoutes.PinnedRoutesOnMapListener
import pl.norririo.galmelia.routesOnMap.recordingTrack.RecordingTrackMapRepresentation
import pl.norririo.galmelia.shared.dto.RouteTraitDTO
import pl.norririo.galmelia.trips.detail.map.myPoints.MyPointsMapWidget
import pl.norririo.galmelia.trips.myMapPlannedRoute.map.AltitudeCloud
import pl.norririo.galmelia.trips.myMapPlannedRoute.map.PlannedRouteTraceDrawer
import pl.norririo.galmelia.trips.myMapPlannedRoute.map.TouchCalculator
import pl.norririo.galmelia.trips.myMapPlannedRoute.map.isCloseToTouch
import pl.norririo.galmelia.tripsDomain.foundRoute.mapToRouteTraitDTO
import pl.norririo.galmelia.tripsDomain.pinnedRoute.PinnedRoute
import pl.norririo.galmelia.tripsDomain.pinnedRoute.PinnedRouteId
import pl.norririo.galmelia.userMap.userFeature.map.MapPointCloud
import pl.norririo.galmelia.userMap.userFeature.map.PointsMapCloud
import pl.norririo.galmelia.userMap.userFeature.map.UserMapViewModel
import pl.norririo.galmelia.userMap.userFeature.map.mapRenderer.foundRoute.FoundRouteMapRepresentation
import pl.norririo.galmelia.userMap.userFeature.map.viewData.FoundPoiViewState
import pl.norririo.galmelia.userMap.userFeature.map.viewData.LongClickCloudViewState
import pl.norririo.galmelia.userMap.userFeature.map.viewData.MapState
import pl.norririo.galmelia.userMap.userFeature.map.viewData.MyPointCloudViewState
import pl.norririo.galmelia.userMap.userFeature.map.viewData.SelectedRouteCloudViewState
import pl.norririo.galmelia.userMap.userFeature.map.viewData.UserMapViewState

/**
 * Renders the user map and reports user actions. events is the single outbound callback for user
 * actions on the map. lifecycleScope is handed to the navigation and planned-route drawers and
 * runs the navigation coroutines. mapSettings is passed on to the found-route and planned-route
 * drawers. cloudClickListener is never called directly; all cloud actions go through
 * cloudListener.
 */
internal class UserMapRenderWidget(
    private val context: Context,
    private val mapboxView: MapboxView,
    private val viewModel: UserMapViewModel,
    mapSettings: MapSettings,
    private val lifecycleScope: LifecycleCoroutineScope,
    cloudClickListener: CloudClickListener,
    private val events: (UserMapRenderWidgetEvent) -> Unit
) {

    /**
     * Shared by the search-point, my-point and long-click clouds. Actions that leave the map state
     * (navigation, nearby search) close the clouds in the view model state before forwarding.
     * Without this, the next render would show them again, because every render redraws clouds
     * from the state.
     */
    private val cloudListener = object : CloudClickListener {
        // Only the long-click cloud is closed here; a found-point or my-point cloud stays in the
        // state.
        override fun addMyPoint(position: LatLng, name: String?) {
            viewModel.hideLongClickCloud()
            cloudClickListener.addMyPoint(position, name)
        }

        // Forwarded with no state change, so whichever cloud was open stays open.
        override fun cannotAddMyPoint(isLoggedIn: Boolean) {
            cloudClickListener.cannotAddMyPoint(isLoggedIn)
        }

        // All three cloud states are cleared before forwarding; navigateBetween and navigateTo
        // below do the same.
        override fun navigateFrom(position: LatLng, name: String?) {
            viewModel.hideFoundPoi()
            viewModel.hideMyPointCloud()
            viewModel.hideLongClickCloud()
            cloudClickListener.navigateFrom(position, name)
        }

        override fun navigateBetween(position: LatLng, name: String?) {
            viewModel.hideFoundPoi()
            viewModel.hideMyPointCloud()
            viewModel.hideLongClickCloud()
            cloudClickListener.navigateBetween(position, name)
        }

        override fun navigateTo(position: LatLng, name: String?) {
            viewModel.hideFoundPoi()
            viewModel.hideMyPointCloud()
            viewModel.hideLongClickCloud()
            cloudClickListener.navigateTo(position, name)
        }

        // The weather and pro actions here and below forward without closing any cloud.
        override fun checkWeather(position: LatLng) {
            cloudClickListener.checkWeather(position)
        }

        override fun joinProToCheckWeather() {
            cloudClickListener.joinProToCheckWeather()
        }

        // Closes the same three clouds as the navigation actions; name may be null and radius is
        // passed on unchanged.
        override fun searchNearby(position: LatLng, name: String?, radius: Distance) {
            viewModel.hideFoundPoi()
            viewModel.hideMyPointCloud()
            viewModel.hideLongClickCloud()
            cloudClickListener.searchNearby(position, name, radius)
        }

        override fun openProScreen() {
            cloudClickListener.openProScreen()
        }
    }

    /**
     * The state most recently drawn by renderView, read by the touch listener to know the mode and
     * the traces on screen. It stays null until the first render, and while it is null the touch
     * listener ignores every touch.
     */
    private var lastViewState: UserMapViewState? = null

    /**
     * Reset at the start of every non-Navigate render. In Navigate it draws the navigation state.
     * An attraction click on it is forwarded as OnAttractionClick.
     */
    private val navigationMapDrawer = MapDrawer(context, mapboxView, lifecycleScope) {
        events(UserMapRenderWidgetEvent.OnAttractionClick(it))
    }
    /**
     * One instance, built with 50 meters, reused for every Navigating and OutOfRoute render.
     */
    private val userPolylineCreator: UserPolylineCreator =
        UserPolylineCreator(50.meters)
    /**
     * Shows the sketch points only in FindRoute; every other state clears them through the engine.
     */
    private val findRouteMarkers = DefaultFindRouteMarkers(context, mapboxView, true)
    /**
     * Renders the found route only in FindRoute and clears it in every other state. initInsets and
     * moveToFoundRoute also go to it.
     */
    private val foundRouteRepresentation =
        FoundRouteMapRepresentation(mapboxView, context, mapSettings)
    /**
     * The recording track is drawn in Default, Recording and Navigate and cleared in all other
     * states.
     */
    private val recordingTrackRepresentation = RecordingTrackMapRepresentation(context)
    /**
     * Draws the planned route only in PlannedRouteScreen; every other state clears it, passing
     * lifecycleScope in both cases.
     */
    private val plannedRouteTraceDrawer = PlannedRouteTraceDrawer(context, mapboxView, mapSettings)

    /**
     * A tap on pinned traces passes all routes under the tap, plus the tapped point, to the view
     * model. A tap on a route's cloud becomes an OnClickInCloud event.
     */
    private val listener = object : PinnedRoutesOnMapListener {

        override fun onClickInTrace(pinnedRoute: List<PinnedRoute>, point: LatLng) {
            viewModel.onRoutePicked(pinnedRoute, point)
        }

        override fun onClickInCloud(route: PinnedRoute) {
            events(UserMapRenderWidgetEvent.OnClickInCloud(route))
        }
    }
    /**
     * Owns the pinned-route layers, drawn as normal, transparent or selected depending on the
     * state, or cleared. The trailing lambda handles a plain map tap, and its click handling is
     * wired up in init.
     */
    private val pinnedRoutesRepresentation = PinnedRoutesMapRepresentation(
        mapboxView.cloudContainer,
        listener
    ) {
        // The map's tap hides its clouds (CloudContainer.hideAllClouds); the place's and the found point's are closed in the state too, or the next render brings them back.
        viewModel.hideMyPointCloud()
        viewModel.hideFoundPoi()
        // Sent after both cloud states are cleared, so the receiver gets the tap with the clouds
        // already closed.
        events(UserMapRenderWidgetEvent.OnMapClick(it))
    }
    /**
     * Filled by renderMyPoints and cleared in SearchRoutes, SearchRoutesFilters and
     * SaveFoundRoute. FindRoute and PlannedRouteScreen neither load nor clear it, so points
     * already shown remain. A marker click arrives as a pair, sent on as its two fields.
     */
    private val myPointsMapWidget = MyPointsMapWidget(
        context,
        lifecycleScope,
        mapboxView
    ) {
        events(
            UserMapRenderWidgetEvent.OnMyPointMarkerClick(it.first, it.second)
        )
    }

    /**
     * Two separate clouds: the first follows a finger touch on a route trace, the second follows
     * viewState.chartMarker in PlannedRouteScreen. Both use the single routeTouchedMarker, so the
     * marker belongs to whichever cloud drew it last.
     */
    private val selectedRouteInfoCloud = AltitudeCloud(mapboxView.cloudContainer)
    private val chartMarkerCloud = AltitudeCloud(mapboxView.cloudContainer, "chartMarkerCloud")
    /**
     * Cloud for a found point of interest. renderFoundPoiViewState anchors it to poiMarker.
     */
    private var searchPointCloud = MapPointCloud(
        mapboxView,
        cloudListener
    )
    /**
     * Clicking this cloud opens the point in the view model, then clears the cloud from the state
     * so the next render hides it.
     */
    private val myPointCloud = PointsMapCloud(
        mapboxView,
        {
            viewModel.openPoi(it)
            viewModel.hideMyPointCloud()
        },
        cloudListener
    )
    /**
     * Opened and closed only by renderLongClickCloudViewState, from longClickCloudViewState.
     */
    private val longClickCloud = LongClickCloud(mapboxView.cloudContainer, cloudListener)

    /**
     * The one round marker on a touched trace point or chart position. drawTouchedMarker removes
     * the old one before adding a new one, so at most one exists.
     */
    private var routeTouchedMarker: Marker? = null

    /**
     * Listeners are set up once, when the widget is built, and run for the widget's whole life.
     */
    init {
        // The touch listener is set inside postOnMapbox because it needs the engine for
        // pixel-to-coordinate conversion and camera zoom.
        mapboxView.postOnMapbox { engine ->
            mapboxView.setOnTouchListener { _, motionEvent ->
                val foundRouteTrace = lastViewState?.foundRoute?.trace

                val plannedRouteTrace = lastViewState?.plannedRouteDetail?.trace
                // In Navigate, touches are never examined and go straight through to the map.
                when (lastViewState?.mapState) {
                    MapState.Navigate -> {
                        return@setOnTouchListener false
                    }

                    else -> {}
                }

                // Also reached before the first render, when lastViewState is null and both traces
                // read as null.
                if (foundRouteTrace.isNullOrEmpty() && plannedRouteTrace.isNullOrEmpty())
                    return@setOnTouchListener false

                // Only the press starts a hit test. ACTION_MOVE is not handled, so the cloud stays
                // at the point first pressed until the finger lifts.
                if (motionEvent.action == MotionEvent.ACTION_DOWN) {
                    val position = engine.coordinateForPixel(
                        ScreenCoordinate(
                            motionEvent.x.toDouble(),
                            motionEvent.y.toDouble()
                        )
                    ).toLatLng()

                    // The current zoom goes to every hit test below together with the touched
                    // coordinate.
                    val zoom = engine.cameraState.zoom

                    // Touches close to a route sketch point are left to the marker handling
                    lastViewState?.sketch?.sketchPoints?.forEach {
                        if (it.findRoutePoint.position.isCloseToTouch(
                                position = position,
                                zoom = zoom,
                                multiplier = 5.0
                            )
                        ) {
                            // Leaving here skips both trace hit tests and the OnTraceTouchedOn
                            // event for this press.
                            return@setOnTouchListener false
                        }
                    }

                    // The found trace is tested before the planned trace. If both are non-empty
                    // and both hit, showSelectedRouteCloud is called twice and the planned-route
                    // position is sent last.
                    if (!foundRouteTrace.isNullOrEmpty()) {
                        // A new calculator is built from the current trace on each press. A null
                        // result leaves the cloud state unchanged.
                        val touchedPosition = TouchCalculator(foundRouteTrace).onTouch(
                            position = position,
                            zoom = zoom
                        )
                        if (touchedPosition != null) {
                            viewModel.showSelectedRouteCloud(touchedPosition)
                        }
                    }

                    if (!plannedRouteTrace.isNullOrEmpty()) {
                        val touchedPosition = TouchCalculator(plannedRouteTrace).onTouch(
                            position = position,
                            zoom = zoom
                        )
                        if (touchedPosition != null) {
                            viewModel.showSelectedRouteCloud(touchedPosition)
                        }
                    }

                    // Sent for every press that passes the sketch check, whether or not either
                    // trace was hit.
                    events(UserMapRenderWidgetEvent.OnTraceTouchedOn(position = LatLngAlt.create(position)))
                }

                // Lifting the finger always clears the selected-route cloud state and sends
                // OnTraceTouchedOff, even if the press hit nothing.
                if (motionEvent.action == MotionEvent.ACTION_UP) {
                    viewModel.hideSelectedRouteCloud()
                    events(UserMapRenderWidgetEvent.OnTraceTouchedOff)
                }
                // Returning false leaves the event unconsumed, so the map still pans and zooms
                // under the finger.
                return@setOnTouchListener false
            }
        }
        // Dragged find-route markers are reported with their new position. The marker's Int tag is
        // used as the index.
        mapboxView.postOnMap {
            it.setOnMarkerDraggedListener { marker ->
                val id = marker.tag as? Int
                if (id != null) {
                    events(
                        UserMapRenderWidgetEvent.FindRouteMarkerDragged(
                            position = marker.position,
                            index = id
                        )
                    )
                }
            }
        }
        // Connects the pinned-route tap handling to the map view once, along with the listeners
        // above.
        pinnedRoutesRepresentation.initClickListener(mapboxView)
    }

    /**
     * Only the found-route representation takes the insets; other layers never see them.
     */
    fun initInsets(topInsets: Int, bottomInsets: Int) {
        foundRouteRepresentation.initInsets(topInsets = topInsets, bottomInsets = bottomInsets)
    }

    /**
     * Collects in the given owner's lifecycleScope, not the one passed to the constructor.
     * flowWithLifecycle stops collecting while the owner is below STARTED and starts again once it
     * returns. Each call launches another collector, so every state would then be rendered once
     * per collector.
     */
    fun startListening(lifecycleOwner: LifecycleOwner) {
        lifecycleOwner.lifecycleScope.launch {
            viewModel.viewState.flowWithLifecycle(lifecycleOwner.lifecycle).collect {
                renderView(it)
            }
        }
    }

    /**
     * The whole render runs inside postOnMap because every branch needs the engine. lastViewState
     * is set only after drawing, so the touch listener always sees a state that is already on
     * screen.
     */
    private fun renderView(viewState: UserMapViewState) {
        mapboxView.postOnMap { engine ->
            when (viewState.mapState) {
                // Default: clears navigation, chart marker, planned route, found route and find
                // markers. It then draws the recording track, the user's points, the pinned routes
                // in normal style and the selected routes. Any trace-touch cloud is hidden, and
                // the three clouds are redrawn from state.
                MapState.Default -> {
                    navigationMapDrawer.resetMap()
                    hideChartMarker()
                    plannedRouteTraceDrawer.clearPlannedRoute(lifecycleScope)
                    foundRouteRepresentation.clearFoundRoute()
                    findRouteMarkers.clearMarkers(engine)
                    recordingTrackRepresentation.drawRecordingTrack(
                        engine,
                        viewState.recordingTrack
                    )
                    renderMyPoints(viewState.userPhoto, viewState.myPoints)
                    pinnedRoutesRepresentation.drawNormalRoutes(engine, viewState.myMapRoutes)
                    pinnedRoutesRepresentation.drawSelectedRoute(
                        engine,
                        viewState.selectedRoutes,
                        viewState.selectedRouteInvisible
                    )
                    hideSelectedRouteCloudViewState()

                    renderLongClickCloudViewState(viewState.longClickCloudViewState)
                    renderMyPointCloudViewState(viewState)
                    renderFoundPoiViewState(engine, viewState)
                }

                // Recording runs the same steps as Default.
                MapState.Recording -> {
                    navigationMapDrawer.resetMap()
                    hideChartMarker()
                    plannedRouteTraceDrawer.clearPlannedRoute(lifecycleScope)
                    foundRouteRepresentation.clearFoundRoute()
                    findRouteMarkers.clearMarkers(engine)
                    recordingTrackRepresentation.drawRecordingTrack(
                        engine,
                        viewState.recordingTrack
                    )
                    renderMyPoints(viewState.userPhoto, viewState.myPoints)
                    pinnedRoutesRepresentation.drawNormalRoutes(engine, viewState.myMapRoutes)
                    pinnedRoutesRepresentation.drawSelectedRoute(
                        engine,
                        viewState.selectedRoutes,
                        viewState.selectedRouteInvisible
                    )
                    hideSelectedRouteCloudViewState()

                    renderLongClickCloudViewState(viewState.longClickCloudViewState)
                    renderMyPointCloudViewState(viewState)
                    renderFoundPoiViewState(engine, viewState)
                }

                // FindRoute draws the found route with its map mode and way-type toggle and shows
                // the sketch markers; with no sketch, an empty list is passed. It hides the
                // recording track and fades the pinned routes to transparent while keeping the
                // selected routes. The trace-touch cloud is driven by state rather than always
                // hidden.
                MapState.FindRoute -> {
                    navigationMapDrawer.resetMap()
                    hideChartMarker()
                    plannedRouteTraceDrawer.clearPlannedRoute(lifecycleScope)
                    foundRouteRepresentation.renderFoundRoute(
                        viewState.foundRoute,
                        viewState.foundRouteMapMode,
                        viewState.wayTypesEnabled
                    )
                    findRouteMarkers.showMarkers(engine, viewState.sketch?.sketchPoints ?: emptyList())
                    recordingTrackRepresentation.clearRecordingTrack(engine)
                    pinnedRoutesRepresentation.drawTransparentRoutes(engine, viewState.myMapRoutes)
                    pinnedRoutesRepresentation.drawSelectedRoute(
                        engine,
                        viewState.selectedRoutes,
                        viewState.selectedRouteInvisible
                    )

                    // Shows or hides the found-route cloud according to
                    // selectedRouteCloudViewState.
                    renderFoundRouteCloudViewState(viewState)

                    renderLongClickCloudViewState(viewState.longClickCloudViewState)
                    renderMyPointCloudViewState(viewState)
                    renderFoundPoiViewState(engine, viewState)
                }

                // SearchRoutes clears every route layer and the user's points but keeps the pinned
                // routes as transparent lines, with no selected route drawn.
                MapState.SearchRoutes -> {
                    navigationMapDrawer.resetMap()
                    hideChartMarker()
                    plannedRouteTraceDrawer.clearPlannedRoute(lifecycleScope)
                    foundRouteRepresentation.clearFoundRoute()
                    findRouteMarkers.clearMarkers(engine)
                    recordingTrackRepresentation.clearRecordingTrack(engine)
                    myPointsMapWidget.clearMyPoints()
                    pinnedRoutesRepresentation.drawTransparentRoutes(engine, viewState.myMapRoutes)
                    hideSelectedRouteCloudViewState()

                    renderLongClickCloudViewState(viewState.longClickCloudViewState)
                    renderMyPointCloudViewState(viewState)
                    renderFoundPoiViewState(engine, viewState)
                }

                // SearchRoutesFilters removes the pinned routes too, leaving only the clouds drawn
                // from state.
                MapState.SearchRoutesFilters -> {
                    navigationMapDrawer.resetMap()
                    hideChartMarker()
                    plannedRouteTraceDrawer.clearPlannedRoute(lifecycleScope)
                    foundRouteRepresentation.clearFoundRoute()
                    findRouteMarkers.clearMarkers(engine)
                    recordingTrackRepresentation.clearRecordingTrack(engine)
                    myPointsMapWidget.clearMyPoints()
                    pinnedRoutesRepresentation.clearRoutes(engine)
                    hideSelectedRouteCloudViewState()

                    renderLongClickCloudViewState(viewState.longClickCloudViewState)
                    renderMyPointCloudViewState(viewState)
                    renderFoundPoiViewState(engine, viewState)
                }

                // PlannedRouteScreen draws the chart marker before the planned route cloud. Both
                // use routeTouchedMarker, so when both are shown, the planned route cloud's marker
                // is drawn last.
                MapState.PlannedRouteScreen -> {
                    navigationMapDrawer.resetMap()

                    renderChartMarker(viewState)
                    plannedRouteTraceDrawer.drawPlannedRoute(
                        lifecycleScope,
                        viewState.plannedRouteDetail,
                        viewState.plannedRouteMapMode
                    )
                    foundRouteRepresentation.clearFoundRoute()
                    findRouteMarkers.clearMarkers(engine)
                    recordingTrackRepresentation.clearRecordingTrack(engine)
                    // The displayed planned route is drawn by its own drawer, so skip its pinned copy
                    pinnedRoutesRepresentation.drawTransparentRoutes(
                        engine, viewState.myMapRoutes.filterNot {
                            // The filter drops only pinned routes whose id is a PlannedRoute id
                            // equal to the detail's id. For example, with detail id A,
                            // PlannedRoute(A) is dropped while PlannedRoute(B) and other id kinds
                            // stay. When the detail is null, nothing is dropped.
                            val plannedRouteId = (it.id as? PinnedRouteId.PlannedRoute)?.plannedRouteId
                            plannedRouteId != null && plannedRouteId == viewState.plannedRouteDetail?.id
                        })
                    pinnedRoutesRepresentation.drawSelectedRoute(
                        engine,
                        viewState.selectedRoutes,
                        viewState.selectedRouteInvisible
                    )

                    // Uses the planned trace, the surfaces and, depending on wayTypesEnabled,
                    // either the way types or car traffic.
                    renderPlannedRouteCloudViewState(viewState)

                    renderLongClickCloudViewState(viewState.longClickCloudViewState)
                    renderMyPointCloudViewState(viewState)
                    renderFoundPoiViewState(engine, viewState)
                }

                // TileSettings, MyMap, SearchGlobal, AddMyPointScreen and MyPointScreen run the
                // same steps. They draw only the user's points and the pinned routes in normal
                // style, with no selected route and no recording track.
                MapState.TileSettings -> {
                    navigationMapDrawer.resetMap()
                    hideChartMarker()
                    plannedRouteTraceDrawer.clearPlannedRoute(lifecycleScope)
                    foundRouteRepresentation.clearFoundRoute()
                    findRouteMarkers.clearMarkers(engine)
                    recordingTrackRepresentation.clearRecordingTrack(engine)
                    renderMyPoints(viewState.userPhoto, viewState.myPoints)
                    pinnedRoutesRepresentation.drawNormalRoutes(engine, viewState.myMapRoutes)
                    hideSelectedRouteCloudViewState()

                    renderLongClickCloudViewState(viewState.longClickCloudViewState)
                    renderMyPointCloudViewState(viewState)
                    renderFoundPoiViewState(engine, viewState)
                }

                MapState.MyMap -> {
                    navigationMapDrawer.resetMap()
                    hideChartMarker()
                    plannedRouteTraceDrawer.clearPlannedRoute(lifecycleScope)
                    foundRouteRepresentation.clearFoundRoute()
                    findRouteMarkers.clearMarkers(engine)
                    recordingTrackRepresentation.clearRecordingTrack(engine)
                    renderMyPoints(viewState.userPhoto, viewState.myPoints)
                    pinnedRoutesRepresentation.drawNormalRoutes(engine, viewState.myMapRoutes)
                    hideSelectedRouteCloudViewState()

                    renderLongClickCloudViewState(viewState.longClickCloudViewState)
                    renderMyPointCloudViewState(viewState)
                    renderFoundPoiViewState(engine, viewState)
                }

                MapState.SearchGlobal -> {
                    navigationMapDrawer.resetMap()
                    hideChartMarker()
                    plannedRouteTraceDrawer.clearPlannedRoute(lifecycleScope)
                    foundRouteRepresentation.clearFoundRoute()
                    findRouteMarkers.clearMarkers(engine)
                    recordingTrackRepresentation.clearRecordingTrack(engine)
                    renderMyPoints(viewState.userPhoto, viewState.myPoints)
                    pinnedRoutesRepresentation.drawNormalRoutes(engine, viewState.myMapRoutes)
                    hideSelectedRouteCloudViewState()

                    renderLongClickCloudViewState(viewState.longClickCloudViewState)
                    renderMyPointCloudViewState(viewState)
                    renderFoundPoiViewState(engine, viewState)
                }

                // SaveFoundRoute runs the same steps as SearchRoutesFilters: every route layer and
                // the user's points are cleared.
                MapState.SaveFoundRoute -> {
                    navigationMapDrawer.resetMap()
                    hideChartMarker()
                    plannedRouteTraceDrawer.clearPlannedRoute(lifecycleScope)
                    foundRouteRepresentation.clearFoundRoute()
                    findRouteMarkers.clearMarkers(engine)
                    recordingTrackRepresentation.clearRecordingTrack(engine)
                    myPointsMapWidget.clearMyPoints()
                    pinnedRoutesRepresentation.clearRoutes(engine)
                    hideSelectedRouteCloudViewState()

                    renderLongClickCloudViewState(viewState.longClickCloudViewState)
                    renderMyPointCloudViewState(viewState)
                    renderFoundPoiViewState(engine, viewState)
                }

                MapState.AddMyPointScreen -> {
                    navigationMapDrawer.resetMap()
                    hideChartMarker()
                    plannedRouteTraceDrawer.clearPlannedRoute(lifecycleScope)
                    foundRouteRepresentation.clearFoundRoute()
                    findRouteMarkers.clearMarkers(engine)
                    recordingTrackRepresentation.clearRecordingTrack(engine)
                    renderMyPoints(viewState.userPhoto, viewState.myPoints)
                    pinnedRoutesRepresentation.drawNormalRoutes(engine, viewState.myMapRoutes)
                    hideSelectedRouteCloudViewState()

                    renderLongClickCloudViewState(viewState.longClickCloudViewState)
                    renderMyPointCloudViewState(viewState)
                    renderFoundPoiViewState(engine, viewState)
                }

                MapState.MyPointScreen -> {
                    navigationMapDrawer.resetMap()
                    hideChartMarker()
                    plannedRouteTraceDrawer.clearPlannedRoute(lifecycleScope)
                    foundRouteRepresentation.clearFoundRoute()
                    findRouteMarkers.clearMarkers(engine)
                    recordingTrackRepresentation.clearRecordingTrack(engine)
                    renderMyPoints(viewState.userPhoto, viewState.myPoints)
                    pinnedRoutesRepresentation.drawNormalRoutes(engine, viewState.myMapRoutes)

                    hideSelectedRouteCloudViewState()

                    renderLongClickCloudViewState(viewState.longClickCloudViewState)
                    renderMyPointCloudViewState(viewState)
                    renderFoundPoiViewState(engine, viewState)
                }

                // Navigate draws through navigationMapDrawer in a coroutine. The shared steps
                // after this if/else run at once, without waiting for that coroutine.
                MapState.Navigate -> {
                    val navigationViewState = viewState.navigationViewState
                    // Without navigation data, the map is reset like in every other state.
                    if (navigationViewState != null) {
                        lifecycleScope.launch {
                            // Suspends until the engine is ready and uses it for marker drawing;
                            // the engine from postOnMap above is not used here.
                            val mapEngine = mapboxView.waitForEngine()
                            val navigationState = viewState.navigationViewState?.state
                            if (navigationState != null) {
                                mapboxView.postOnMapbox { map ->
                                    lifecycleScope.launchWhenCreated {
                                        // Marker drawing is limited to the area the current camera
                                        // shows. That area is read when this queued block runs,
                                        // not when the state arrives.
                                        val coordinateBounds: CoordinateBounds = map.coordinateBoundsForCamera(
                                            map.cameraState.toCameraOptions()
                                        )
                                        // Queued through postOnMapbox and a further coroutine,
                                        // whereas the state drawing below runs directly in this
                                        // coroutine, so the two are not ordered against each
                                        // other.
                                        navigationMapDrawer.renderMarkers(navigationState, mapEngine, coordinateBounds)
                                    }
                                }
                            }
                            // Each NavigationState kind has its own drawer call. Navigating and
                            // OutOfRoute also get the shared polyline creator, and a null state
                            // draws nothing.
                            when (viewState.navigationViewState?.state) {
                                is NavigationState.Navigating ->
                                    navigationMapDrawer.renderNavigationState(
                                        navigationViewState,
                                        userPolylineCreator
                                    )
                                NavigationState.Finished -> navigationMapDrawer.renderFinishedState(
                                    navigationViewState
                                )
                                is NavigationState.OutOfRoute -> navigationMapDrawer.renderOutOfRoute(
                                    navigationViewState,
                                    userPolylineCreator
                                )
                                null -> {}
                            }
                        }
                    } else {
                        navigationMapDrawer.resetMap()
                    }

                    hideChartMarker()
                    plannedRouteTraceDrawer.clearPlannedRoute(lifecycleScope)
                    foundRouteRepresentation.clearFoundRoute()
                    findRouteMarkers.clearMarkers(engine)
                    // Unlike the other non-Recording states, Navigate keeps the recording track
                    // drawn alongside the navigation.
                    recordingTrackRepresentation.drawRecordingTrack(
                        engine,
                        viewState.recordingTrack
                    )

                    renderMyPoints(viewState.userPhoto, viewState.myPoints)
                    // Pinned routes are faded to transparent during navigation, but the selected
                    // routes are still drawn.
                    pinnedRoutesRepresentation.drawTransparentRoutes(engine, viewState.myMapRoutes)
                    pinnedRoutesRepresentation.drawSelectedRoute(
                        engine,
                        viewState.selectedRoutes,
                        viewState.selectedRouteInvisible
                    )

                    hideSelectedRouteCloudViewState()
                    renderLongClickCloudViewState(viewState.longClickCloudViewState)
                    renderMyPointCloudViewState(viewState)
                    renderFoundPoiViewState(engine, viewState)
                }
            }
            // Set inside the posted block, after every branch's calls, including Navigate's, where
            // the coroutine may still be pending.
            lastViewState = viewState
        }
    }

    /**
     * Keeps at most one found-POI pin and its cloud in line with foundPoiViewState. Each show
     * removes the old pin and cloud and makes new ones, even when the position has not changed.
     */
    private fun renderFoundPoiViewState(
        engine: MapEngine<Bitmap>,
        viewState: UserMapViewState
    ) {
        when (val foundPoiViewState = viewState.foundPoiViewState) {
            is FoundPoiViewState.HideFoundPoi -> {
                // The cloud is hidden even when no pin exists, so a cloud left without a pin still
                // closes.
                searchPointCloud.hideCurrentCloud()
                poiMarker?.let {
                    engine.removeMarker(it)
                    poiMarker = null
                }
            }

            is FoundPoiViewState.ShowFoundPoi -> {
                // The previous cloud is hidden only when a previous pin exists.
                poiMarker?.let {
                    searchPointCloud.hideCurrentCloud()
                    engine.removeMarker(it)
                    poiMarker = null
                }
                // With cloudInvisible set, neither the pin nor the cloud is added, so the point
                // disappears from the map entirely.
                if (!foundPoiViewState.cloudInvisible) {
                    poiMarker = engine.addMarker(
                        MarkerOptions(
                            position = foundPoiViewState.latLng,
                            icon = context.getBitmapFromVectorDrawable(R.drawable.pin_category_other),
                            anchorType = AnchorType.ANCHORED
                        )
                    )
                    // The cloud is anchored to the pin that was just added.
                    searchPointCloud.showCloud(
                        latLng = foundPoiViewState.latLng,
                        name = foundPoiViewState.name,
                        isPro = foundPoiViewState.isPro,
                        canAddNewPoint = foundPoiViewState.canAddNewPoint,
                        radius = foundPoiViewState.radius,
                        isRegion = foundPoiViewState.isRegion,
                        marker = poiMarker!!
                    )
                }
            }
        }
    }

    /**
     * The pin for the found point. Written only by renderFoundPoiViewState, inside the postOnMap
     * render.
     */
    private var poiMarker: Marker? = null

    /**
     * Three show variants: a saved point with its marker, a named marker with its own click
     * action, or a bare position. When cloudInvisible is set, no call is made at all, so a cloud
     * already on screen is neither hidden nor replaced.
     */
    private fun renderMyPointCloudViewState(viewState: UserMapViewState) {
        when (val myPointCloudViewState = viewState.myPointCloudViewState) {
            MyPointCloudViewState.HideCloud -> {
                myPointCloud.hideCurrentCloud()
            }

            is MyPointCloudViewState.ShowCloudForPoint -> {
                if (!myPointCloudViewState.cloudInvisible) {
                    myPointCloud.showCloud(
                        myMapPoint = myPointCloudViewState.myMapPoint,
                        isPro = myPointCloudViewState.isPro,
                        marker = myPointCloudViewState.marker
                    )
                }
            }

            is MyPointCloudViewState.ShowCloudOnMarker -> {
                if (!myPointCloudViewState.cloudInvisible) {
                    myPointCloud.showCloud(
                        name = myPointCloudViewState.name,
                        marker = myPointCloudViewState.marker,
                        isPro = myPointCloudViewState.isPro,
                        onClick = myPointCloudViewState.onClick
                    )
                }
            }

            is MyPointCloudViewState.ShowCloudAtPosition -> {
                if (!myPointCloudViewState.cloudInvisible) {
                    myPointCloud.showCloud(
                        name = myPointCloudViewState.name,
                        position = myPointCloudViewState.position,
                        isPro = myPointCloudViewState.isPro,
                        onClick = myPointCloudViewState.onClick
                    )
                }
            }
        }
    }

    /**
     * Used by states with no trace touch; hides the touch cloud together with the shared touched
     * marker.
     */
    private fun hideSelectedRouteCloudViewState() {
        selectedRouteInfoCloud.hideCloud()
        hideTouchedMarker()
    }

    /**
     * With wayTypesEnabled, the cloud's road line comes from the planned route's way types,
     * otherwise from its car traffic. With no planned detail, every argument is null.
     */
    private fun renderPlannedRouteCloudViewState(viewState: UserMapViewState) {
        val wayTypes = if (viewState.wayTypesEnabled) {
            viewState.plannedRouteDetail?.wayTypes
        } else {
            viewState.plannedRouteDetail?.carTraffic
        }

        renderSelectedRouteCloudViewState(
            trace = viewState.plannedRouteDetail?.trace,
            surfaces = viewState.plannedRouteDetail?.surfaces,
            roadDescriptions = wayTypes,
            viewState = viewState
        )
    }

    /**
     * Same choice for the found route, between way types and road classes. Each list is mapped to
     * RouteTraitDTO first, so both routes feed the same cloud renderer.
     */
    private fun renderFoundRouteCloudViewState(viewState: UserMapViewState) {
        val wayTypes = if (viewState.wayTypesEnabled) {
            viewState.foundRoute?.roadDescriptions?.wayTypes?.mapToRouteTraitDTO()
        } else {
            viewState.foundRoute?.roadDescriptions?.classes?.mapToRouteTraitDTO()
        }

        renderSelectedRouteCloudViewState(
            trace = viewState.foundRoute?.trace,
            surfaces = viewState.foundRoute?.roadDescriptions?.surfaces?.mapToRouteTraitDTO(),
            roadDescriptions = wayTypes,
            viewState = viewState
        )
    }

    /**
     * Shared by the found and planned route clouds. Distance, surface and way type at the touched
     * position are each looked up by a UserMapViewState helper from the trace given here.
     */
    private fun renderSelectedRouteCloudViewState(
        trace: List<LatLngAlt>?,
        surfaces: List<RouteTraitDTO>?,
        roadDescriptions: List<RouteTraitDTO>?,
        viewState: UserMapViewState
    ) {
        when (val selectedRouteCloudViewState = viewState.selectedRouteCloudViewState) {

            SelectedRouteCloudViewState.HideCloud -> {
                selectedRouteInfoCloud.hideCloud()
                hideTouchedMarker()
            }

            is SelectedRouteCloudViewState.ShowCloud -> {
                val touchedPosition = selectedRouteCloudViewState.touchedPosition
                val distance = viewState.findDistanceToTouchedPosition(
                    trace = trace,
                    touchedPosition = touchedPosition
                )
                // When no distance can be found for the touched position, nothing is drawn and the
                // cloud from an earlier render is not hidden either.
                if (distance != null) {
                    selectedRouteInfoCloud.showCloud(
                        distance = distance,
                        position = selectedRouteCloudViewState.touchedPosition,
                        surface = viewState.findTouchedSurface(
                            trace = trace,
                            touchedPosition = touchedPosition,
                            surfaces = surfaces
                        ),
                        wayTypes = viewState.findTouchedWayType(
                            trace = trace,
                            touchedPosition = touchedPosition,
                            wayTypes = roadDescriptions
                        )
                    )

                    drawTouchedMarker(touchedPosition)
                }
            }
        }
    }

    /**
     * Mirrors the selected-route cloud, but for the chart marker position. It always uses
     * carTraffic, whatever wayTypesEnabled is.
     */
    private fun renderChartMarker(viewState: UserMapViewState) {
        val trace = viewState.plannedRouteDetail?.trace
        val surfaces = viewState.plannedRouteDetail?.surfaces
        val wayTypes = viewState.plannedRouteDetail?.carTraffic
        when (val chartMarker = viewState.chartMarker) {
            // A null chart marker hides this cloud and the shared touched marker, which also
            // removes a marker drawn by the selected-route cloud.
            null -> {
                chartMarkerCloud.hideCloud()
                hideTouchedMarker()
            }

            else -> {
                val position = chartMarker
                val distance = viewState.findDistanceToTouchedPosition(
                    trace = trace,
                    touchedPosition = position
                )
                // A null distance leaves the chart cloud and the marker as they were.
                if (distance != null) {
                    chartMarkerCloud.showCloud(
                        distance = distance,
                        position = chartMarker,
                        surface = viewState.findTouchedSurface(
                            trace = trace,
                            touchedPosition = position,
                            surfaces = surfaces
                        ),
                        wayTypes = viewState.findTouchedWayType(
                            trace = trace,
                            touchedPosition = position,
                            wayTypes = wayTypes
                        )
                    )

                    drawTouchedMarker(position)
                }
            }
        }
    }

    /**
     * Called by every state except PlannedRouteScreen. It also removes the shared touched marker,
     * whichever cloud placed it.
     */
    private fun hideChartMarker() {
        chartMarkerCloud.hideCloud()
        hideTouchedMarker()
    }

    /**
     * The cloud shows only if showCloud is set, a point exists and cloudInvisible is clear; any
     * other mix hides it. Zoom buttons are always requested.
     */
    private fun renderLongClickCloudViewState(cloudViewState: LongClickCloudViewState) {
        val point = cloudViewState.point
        if (cloudViewState.showCloud && point != null && !cloudViewState.cloudInvisible) {
            longClickCloud.showCloud(
                point = point,
                isPro = cloudViewState.isPro,
                isLoggedIn = cloudViewState.isLoggedIn,
                canAddNewPoint = cloudViewState.canAddNewPoint,
                altitude = cloudViewState.altitude,
                loadingAltitude = cloudViewState.loadingAltitude,
                name = cloudViewState.name,
                showZoomButtons = true
            )
        } else {
            longClickCloud.hideCloud()
        }
    }

    /**
     * Camera moves go straight to the drawers, outside the state render, so they can be called at
     * any time.
     */
    fun moveToFoundRoute(trace: List<LatLng>, routeSpecification: FindRouteSpecification) {
        foundRouteRepresentation.moveCamera(
            trace,
            routeSpecification
        )
    }

    fun moveToPlannedRoute(trace: List<LatLng>) {
        plannedRouteTraceDrawer.moveCamera(trace)
    }

    /**
     * When the user has no photo, the bundled avatar resource is used, so loadMyPoints always
     * receives a photo.
     */
    private fun renderMyPoints(userPhoto: Photo?, points: List<MyMapPoint>) {
        myPointsMapWidget.loadMyPoints(
            myPoints = points,
            accountPhoto = userPhoto ?: Photo.Resource.from(R.drawable.user_avatar)
        )
    }

    /**
     * Runs in its own postOnMap call. It removes the old marker first, so repeated touches never
     * stack markers. The icon bitmap is decoded from resources on every call, under the fixed icon
     * id.
     */
    private fun drawTouchedMarker(position: LatLng) {
        mapboxView.postOnMap { engine ->
            routeTouchedMarker?.let {
                engine.removeMarker(it)
                routeTouchedMarker = null
            }
            routeTouchedMarker = engine.addMarker(
                MarkerOptions(
                    position = position,
                    anchorType = AnchorType.CENTERED,
                    icon = BitmapFactory.decodeResource(
                        context.resources,
                        R.drawable.route_marker
                    ),
                    iconId = "touched_marker"
                )
            )
        }
    }

    /**
     * Also posted, so a hide called after a draw in the same render removes the marker that draw
     * added.
     */
    private fun hideTouchedMarker() {
        mapboxView.postOnMap { engine ->
            routeTouchedMarker?.let {
                engine.removeMarker(it)
                routeTouchedMarker = null
            }
        }
    }
}
