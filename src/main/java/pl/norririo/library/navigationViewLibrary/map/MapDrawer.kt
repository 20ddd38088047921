/*
 * Draws a navigation route on a Mapbox-backed map: the route line clipped to the camera view, a
 * dashed user line, an end marker, a rotated start arrow, the next instruction marker and
 * attraction markers. Public render calls read camera bounds through postOnMapbox and then draw
 * inside postOnMap with the MapEngine. The current polylines, markers, last traces, last bearing
 * and last instruction count live in mutable fields shared by these callbacks and by the camera
 * listeners registered at construction. Two mutexes taken with tryLock drop overlapping render
 * calls instead of queueing them. resetMap clears most of this state.
 */
package pl.norririo.library.navigationViewLibrary.map

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import com.mapbox.geojson.Point
import com.mapbox.maps.CoordinateBounds
import com.mapbox.maps.toCameraOptions
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex
import pl.norririo.library.androidUtilsLibrary.bitmap.rotate
import pl.norririo.library.coroutineLocation.provider.getLastCachedLocation
import pl.norririo.library.latLngAlt.LatLng
import pl.norririo.library.latLngAlt.LatLngAlt
import pl.norririo.library.location.facade.LocationFacade
import pl.norririo.library.location.state.LocationState
import pl.norririo.library.navigation.extensions.bearing
import pl.norririo.library.navigation.map.UserPolylineCreator
import pl.norririo.library.navigation.viewState.AppNavigationViewState
import pl.norririo.library.navigationEngine.NavigationState
import pl.norririo.library.navigationEngine.model.NavigationInstruction
import pl.norririo.library.navigationEngine.model.TurnType
import pl.norririo.library.navigationEngine.pointOnRoute.attraction.AttractionOnRoute
import pl.norririo.library.navigationEngine.pointOnRoute.instruction.InstructionOnRoute
import pl.norririo.library.navigationViewLibrary.R
import pl.norririo.library.navigationViewLibrary.extensions.simplifyNavigationPathIfNecessary
import pl.norririo.library.navigationViewLibrary.extensions.toMultiplatformState
import pl.norririo.library.photoUtilsLibrary.getAndSaveInCache
import pl.norririo.library.units.distance.meters
import pl.norririo.library.viewUtilsLibrary.loadColor
import pl.norririo.mapEngine.engine.MapEngine
import pl.norririo.mapEngine.marker.AnchorType
import pl.norririo.mapEngine.marker.Marker
import pl.norririo.mapEngine.marker.MarkerOptions
import pl.norririo.mapEngine.polyline.Polyline
import pl.norririo.mapEngine.polyline.PolylineOptions
import pl.norririo.mapEngine.polyline.PolylineType
import pl.norririo.mapboxEngine.MapboxView
import kotlin.math.abs

/**
 * onMarkerClick receives a marker's tag only when that tag is a String; drawAttractionMarkers sets
 * each attraction marker's tag to its identifier.
 */
internal class MapDrawer(
    private val context: Context,
    private val mapView: MapboxView,
    private val scope: CoroutineScope,
    private val onMarkerClick: (identifier: String) -> Unit,
) {

    /**
     * Solid route line currently on the map. It is replaced by drawNavigationPolylines,
     * renderOutOfRoute and renderFinishedState, and removed by resetMap.
     */
    private var polyline: Polyline? = null
    private var userPolyline: Polyline? = null
    /**
     * Camera-clipped trace last drawn. Only its size is compared, so a pan that keeps the clipped
     * trace at, say, 40 points skips the route redraw even though the points differ.
     */
    private var lastTrace = emptyList<LatLng>()
    /**
     * Holds the full route trace last rendered. The camera listeners place the start arrow from it.
     */
    private var lastFullTrace = emptyList<LatLng>()
    /**
     * Last non-empty user trace. It is reused when the creator returns an empty list, so the
     * dashed line keeps its previous shape instead of vanishing.
     */
    private var lastUserTrace = emptyList<LatLng>()
    private var markerArrow: Marker? = null
    private var markerStartOptions: MarkerOptions<Bitmap>? = null
    /**
     * Attraction markers on the map. Their count is compared with the number of attractions on
     * screen to decide whether to redraw.
     */
    private val attractionMarkers = arrayListOf<Marker>()
    private var markerEnd: Marker? = null
    private var instructionMarker: Marker? = null
    /**
     * Count of relevant on-screen instructions at the last instruction draw. resetMap sets it back
     * to 0.
     */
    private var lastInstructionSize = 0

    /**
     * Listeners are registered once the engine is available. Idle and move both redraw the arrow
     * from lastFullTrace, so it follows zoom and rotation between render calls.
     */
    init {
        mapView.postOnMap { engine ->
            engine.addOnMapIdleListener {
                if (lastFullTrace.isNotEmpty()) {
                    saveDrawStartArrow(engine, lastFullTrace)
                }
            }
            engine.addOnMapMoveListener {
                if (lastFullTrace.isNotEmpty()) {
                    saveDrawStartArrow(engine, lastFullTrace)
                }
            }
            engine.setOnMarkerClickListener { marker ->
                (marker.tag as? String)?.let { onMarkerClick(it) }
            }
        }
    }

    /**
     * Camera bearing at the last arrow redraw. It starts at 0.0 and is not reset by resetMap.
     */
    private var lastMapBearing = 0.0

    /**
     * If navigationStateMutex is held, the call is skipped outright rather than waiting.
     */
    fun renderNavigationState(
        navigationViewState: AppNavigationViewState,
        userPolylineCreator: UserPolylineCreator
    ) {
        scope.launch {
            if (navigationStateMutex.tryLock()) {
                try {
                    // With no route the trace is empty. The clipped trace is then empty too, and
                    // drawing still runs with empty lists.
                    val trace = navigationViewState.routeForNavigation?.trace ?: emptyList()
                    mapView.postOnMapbox { map ->
                        val cameraBounds = map.coordinateBoundsForCamera(map.cameraState.toCameraOptions())
                        val traceInCameraBounds = TraceInCameraBoundsCreator(cameraBounds, trace).create()
                        mapView.postOnMap { engine ->
                            drawNavigationPolylines(traceInCameraBounds, trace, userPolylineCreator, navigationViewState, engine)
                        }
                    }
                } finally {
                    navigationStateMutex.unlock()
                }
            }
        }
    }

    /**
     * The route line, end marker and an arrow pass run only when the clipped size changed. The
     * user line and a second arrow pass run on every call.
     */
    private fun drawNavigationPolylines(
        traceInCameraBounds: List<LatLng>,
        trace: List<LatLngAlt>,
        userPolylineCreator: UserPolylineCreator,
        navigationViewState: AppNavigationViewState,
        engine: MapEngine<Bitmap>
    ) {
        // Set before the size check, so the camera listeners use the newest route even when the
        // redraw below is skipped.
        lastFullTrace = trace
        // Example: the clipped trace goes from 120 to 118 points, so everything is redrawn; equal
        // sizes skip this whole block.
        if (traceInCameraBounds.size != lastTrace.size) {
            lastTrace = traceInCameraBounds
            NavigationRendererLogger.polylineDraw(lastTrace.size)
            val polylineOptions = PolylineOptions().apply {
                addPoints(traceInCameraBounds.simplifyNavigationPathIfNecessary())
                setColor(context.loadColor(R.color.track_color))
                setType(PolylineType.Normal(nativeDashed = false))
                width = 10.0f
            }
            // The new polyline is added before the old one is removed, and the field then points
            // at the new one.
            val newPolyline = engine.addPolyline(polylineOptions)
            polyline?.let { engine.removePolyline(it) }
            polyline = newPolyline

            // Passes the full trace here, as the camera listeners do with lastFullTrace.
            saveDrawStartArrow(engine, trace)

            // The end marker is replaced at the last trace point. With an empty trace only the
            // removal happens.
            val oldMarkerEnd = markerEnd
            if (oldMarkerEnd != null) {
                engine.removeMarker(oldMarkerEnd)
            }
            trace.lastOrNull()?.let {
                markerEnd = MarkerOptions(
                    position = it,
                    icon = BitmapFactory.decodeResource(context.resources, R.drawable.marker_stop),
                    anchorType = AnchorType.CENTERED,
                ).let { options -> engine.addMarker(options) }
            }
        }
        // The user line is built from the clipped trace, converted to LatLngAlt, together with the
        // view state's location.
        val userState = navigationViewState.locationState
        val tracePathUser = traceInCameraBounds.map { LatLngAlt.create(it) }
        val userTrace = userPolylineCreator.createPolyline(userState, tracePathUser)
            .let { if (it.isEmpty()) lastUserTrace else it }
        lastUserTrace = userTrace
        NavigationRendererLogger.userPolylineDraw(lastUserTrace.size)
        val userPolylineOptions = PolylineOptions().apply {
            addPoints(userTrace.simplifyNavigationPathIfNecessary())
            setColor(context.loadColor(R.color.track_gray))
            setType(PolylineType.Normal(nativeDashed = true))
            width = 10.0f
        }
        val newUserPolyline = engine.addPolyline(userPolylineOptions)
        userPolyline?.let { engine.removePolyline(it) }
        userPolyline = newUserPolyline

        // Runs even when the block above already drew the arrow. Each pass decides on its own,
        // from bearing, distance and zoom, whether to redraw.
        saveDrawStartArrow(engine, trace)
    }

    /**
     * Runs without a mutex. It draws the whole unclipped trace as a gray dashed line, drops the
     * user line, and leaves lastTrace and the markers as they are.
     */
    fun renderFinishedState(navigationViewState: AppNavigationViewState) {
        val trace = navigationViewState.routeForNavigation?.trace ?: emptyList()
        mapView.postOnMap { engine ->
            polyline?.let { engine.removePolyline(it) }
            val polylineOptions = PolylineOptions().apply {
                addPoints(trace.simplifyNavigationPathIfNecessary())
                setColor(context.loadColor(R.color.track_gray))
                setType(PolylineType.Normal(nativeDashed = true))
                width = 10.0f
            }
            polyline = engine.addPolyline(polylineOptions)
            removeUserPolyline()
        }
    }

    /**
     * Separate from navigationStateMutex, so an out-of-route render can overlap a navigation
     * render.
     */
    private val outOfRouteStateMutex = Mutex()

    /**
     * Unlike renderNavigationState, the user location comes from the last cached location, the
     * user line is built from the full trace rather than the clipped one, and the end marker is
     * not touched.
     */
    fun renderOutOfRoute(
        navigationViewState: AppNavigationViewState,
        userPolylineCreator: UserPolylineCreator
    ) {
        scope.launch {
            if (outOfRouteStateMutex.tryLock()) {
                try {
                    mapView.postOnMapbox { map ->
                        val cameraBounds = map.coordinateBoundsForCamera(map.cameraState.toCameraOptions())
                        val trace = navigationViewState.routeForNavigation?.trace ?: emptyList()
                        val traceInCameraBounds = TraceInCameraBoundsCreator(cameraBounds, trace).create()
                        mapView.postOnMap { engine ->
                            lastFullTrace = trace
                            if (traceInCameraBounds.size != lastTrace.size) {
                                lastTrace = traceInCameraBounds
                                NavigationRendererLogger.polylineDraw(lastTrace.size)
                                val polylineOptions = PolylineOptions().apply {
                                    addPoints(traceInCameraBounds.simplifyNavigationPathIfNecessary())
                                    setColor(context.loadColor(R.color.track_color))
                                    setType(PolylineType.Normal(nativeDashed = false))
                                    width = 10.0f
                                }
                                val newPolyline = engine.addPolyline(polylineOptions)
                                polyline?.let { engine.removePolyline(it) }
                                polyline = newPolyline
                            }
                            // The location is read here, inside the map callback, each time the
                            // user line is rebuilt.
                            val userState = getLastCachedLocation().toMultiplatformState()
                            val userTrace = userPolylineCreator.createPolyline(userState, trace)
                                .let { if (it.isEmpty()) lastUserTrace else it }
                            lastUserTrace = userTrace
                            NavigationRendererLogger.userPolylineDraw(lastUserTrace.size)
                            val userPolylineOptions = PolylineOptions().apply {
                                addPoints(userTrace.simplifyNavigationPathIfNecessary())
                                setColor(context.loadColor(R.color.track_gray))
                                setType(PolylineType.Normal(nativeDashed = true))
                                width = 10.0f
                            }
                            val newUserPolyline = engine.addPolyline(userPolylineOptions)
                            userPolyline?.let { engine.removePolyline(it) }
                            userPolyline = newUserPolyline

                            saveDrawStartArrow(engine, trace)
                        }
                    }
                } finally {
                    // The lock is held a little longer so that calls in quick succession are skipped
                    delay(100)
                    outOfRouteStateMutex.unlock()
                }
            }
        }
    }

    /**
     * Any exception thrown by drawStartArrow is discarded, so callers and camera listeners get no
     * signal when the arrow fails to draw.
     */
    private fun saveDrawStartArrow(engine: MapEngine<Bitmap>, trace: List<LatLng>) {
        runCatching {
            drawStartArrow(engine, trace)
        }
    }

    /**
     * The arrow shows only above this zoom. The comparison is strict, so exactly 18.0 hides it.
     */
    private val markerArrowZoom = 18.0
    private val minArrowDistance = 30.meters

    /**
     * The arrow sits on the first trace point and points along the bearing to the second point. A
     * one-point trace uses bearing 0.0.
     */
    private fun drawStartArrow(engine: MapEngine<Bitmap>, trace: List<LatLng>) {
        trace.firstOrNull()?.let { first ->
            val bearing = trace.getOrNull(1)?.let { bearing(first, it) } ?: 0.0
            val mapBearing = engine.cameraPosition.bearing
            // Example: last 10°, now 16° gives a difference of 6, which counts as changed; 14°
            // gives 4, which does not. There is no 360 wrap, so 359° against 1° also counts as
            // changed.
            val isBearingChanged = abs(lastMapBearing - mapBearing) > 5.0

            mapView.postOnMapbox { map ->
                val cameraBounds = map.coordinateBoundsForCamera(cameraOptions = map.cameraState.toCameraOptions())
                // The start point must be inside the current camera bounds, read afresh in this
                // callback.
                val isFirstLatLngOnMap = cameraBounds.contains(Point.fromLngLat(first.longitude, first.latitude), false)

                // distanceToFirstLatLng is null whenever the last cached location is not a
                // Success.
                val userLocation = LocationFacade.getLastCachedLocation()
                val userLatLngAlt = (userLocation as? LocationState.Success)?.location?.position
                val distanceToFirstLatLng = userLatLngAlt?.distanceToPoint(first)

                // True when the user position is unknown or closer than minArrowDistance to the start
                val isTooFarFromPoint = distanceToFirstLatLng == null || distanceToFirstLatLng < minArrowDistance
                val isZoomEnough = engine.cameraPosition.zoom > markerArrowZoom

                // All three conditions are needed. Otherwise any existing arrow is removed and the
                // field is cleared.
                if (
                    isTooFarFromPoint &&
                    isZoomEnough &&
                    isFirstLatLngOnMap
                ) {
                    // canAdd is true when an arrow is already shown, so its negation in the check
                    // below means there is no arrow yet.
                    val canAdd = markerArrow != null
                    // True only when an arrow exists and its position is more than 1 m from the
                    // current start point.
                    val shouldReplace = markerArrow?.position?.takeIf {
                        first.distanceToPoint(it) > 1.meters
                    } != null

                    // Redraw when there is no arrow yet, the map was rotated or the start point moved
                    if (canAdd.not() || isBearingChanged || shouldReplace) {
                        NavigationRendererLogger.startArrowDraw()
                        // The rotation is route bearing minus 90 minus map bearing. Example: route
                        // bearing 90 and map 0 gives 0; map 30 gives -30. The !! throws if
                        // decoding fails, and saveDrawStartArrow absorbs that.
                        val bmp = BitmapFactory.decodeResource(context.resources, R.drawable.arrow_marker)!!.rotate(
                            (bearing).toFloat() - 90 - (mapBearing.toFloat())
                        )
                        val newStartOptions = MarkerOptions(
                            position = first,
                            icon = bmp,
                            anchorType = AnchorType.CENTERED,
                            verticalOffsetPx = 10f
                        )
                        markerStartOptions = newStartOptions
                        val oldMarker = markerArrow
                        // The new arrow is added before the old one is removed.
                        markerArrow = engine.addMarker(newStartOptions)
                        oldMarker?.let { engine.removeMarker(it) }
                        // Updated only on a redraw, so small rotations add up until they exceed
                        // 5°.
                        lastMapBearing = mapBearing
                    }
                } else {
                    markerArrow?.let { engine.removeMarker(it) }
                    markerArrow = null
                }
            }
        }
    }

    /**
     * Only a Navigating state draws anything. For other states this returns without touching
     * markers, so earlier markers stay on the map.
     */
    suspend fun renderMarkers(
        navigationState: NavigationState,
        engine: MapEngine<Bitmap>,
        cameraBounds: CoordinateBounds
    ) {
        // Defaults to 0 when the state is not Navigating or has no instructions.
        val closestInstructionIndex = (navigationState as? NavigationState.Navigating)?.instructionsOnRoute?.closestInstructionIndex ?: 0

        val instructions = (navigationState as? NavigationState.Navigating)?.instructionsOnRoute?.allInstructions
        // The subList starts at the closest instruction. Example: with 5 instructions, index 5
        // gives an empty list, while index 6 throws IndexOutOfBoundsException, which runCatching
        // swallows.
        if (instructions?.isNotEmpty() == true && closestInstructionIndex >= 0) {
            runCatching {
                drawInstructionMarkers(
                    engine,
                    instructions.subList(
                        fromIndex = closestInstructionIndex,
                        toIndex = instructions.size
                    )
                )
            }
        }

        // Attractions get the caller's cameraBounds, whereas instructions re-read the bounds
        // inside drawInstructionMarkers.
        val attractions = (navigationState as? NavigationState.Navigating)?.attractionsOnRoute?.allAttractions
        if (attractions != null) {
            drawAttractionMarkers(engine, cameraBounds, attractions)
        }
    }

    /**
     * ContinueOn, Finish and Roundabout are filtered out. Only the first remaining instruction on
     * screen gets a marker, and the marker is redrawn only when the on-screen count changes.
     */
    private fun drawInstructionMarkers(engine: MapEngine<Bitmap>, instructions: List<InstructionOnRoute>) {
        val relevantInstructions = instructions.filter {
            when (it.instruction) {
                is NavigationInstruction.ContinueOn,
                is NavigationInstruction.Finish,
                is NavigationInstruction.Roundabout -> false
                else -> true
            }
        }

        mapView.postOnMapbox { map ->
            val cameraBounds = map.coordinateBoundsForCamera(map.cameraState.toCameraOptions())
            val relevantInstructionsOnScreen = relevantInstructions.filter { instruction ->
                val point = Point.fromLngLat(instruction.position.longitude, instruction.position.latitude)
                cameraBounds.contains(point, false)
            }
            // Example: if the first on-screen instruction changes but the count stays at 3, the
            // old marker stays. A count of 0 removes the marker and sets the field to null.
            if (relevantInstructionsOnScreen.size != lastInstructionSize) {
                instructionMarker?.let { engine.removeMarker(it) }
                NavigationRendererLogger.instructionDraw(relevantInstructionsOnScreen.size)
                // The null branch for ContinueOn, Finish and Roundabout cannot be reached from the
                // filtered list, but the when still has to cover those types.
                val instructionMarkerOptions =
                    relevantInstructionsOnScreen.firstOrNull()?.let { firstInstruction ->
                        when (val instruction = firstInstruction.instruction) {
                            is NavigationInstruction.ContinueOn,
                            is NavigationInstruction.Finish,
                            is NavigationInstruction.Roundabout -> null
                            is NavigationInstruction.KeepLeft -> MarkerOptions(
                                position = instruction.position,
                                icon = BitmapFactory.decodeResource(
                                    context.resources,
                                    R.drawable.marker_keep_left
                                ),
                                anchorType = AnchorType.CENTERED,
                            )

                            is NavigationInstruction.KeepRight -> MarkerOptions(
                                position = instruction.position,
                                icon = BitmapFactory.decodeResource(
                                    context.resources,
                                    R.drawable.marker_keep_right
                                ),
                                anchorType = AnchorType.CENTERED,
                            )

                            is NavigationInstruction.StopReached -> MarkerOptions(
                                position = instruction.position,
                                icon = BitmapFactory.decodeResource(
                                    context.resources,
                                    R.drawable.marker_navi_stop
                                ),
                                anchorType = AnchorType.CENTERED,
                            )

                            is NavigationInstruction.Turn -> MarkerOptions(
                                position = instruction.position,
                                icon = when (instruction.turnType) {
                                    // Each TurnType picks its own drawable; the when lists the six
                                    // left and right variants.
                                    TurnType.TURN_SHARP_LEFT -> BitmapFactory.decodeResource(
                                        context.resources,
                                        R.drawable.marker_turn_sharp_left
                                    )

                                    TurnType.TURN_LEFT -> BitmapFactory.decodeResource(
                                        context.resources,
                                        R.drawable.marker_turn_left
                                    )

                                    TurnType.TURN_SLIGHT_LEFT -> BitmapFactory.decodeResource(
                                        context.resources,
                                        R.drawable.marker_turn_slight_left
                                    )

                                    TurnType.TURN_SHARP_RIGHT -> BitmapFactory.decodeResource(
                                        context.resources,
                                        R.drawable.marker_turn_sharp_right
                                    )

                                    TurnType.TURN_RIGHT -> BitmapFactory.decodeResource(
                                        context.resources,
                                        R.drawable.marker_turn_right
                                    )

                                    TurnType.TURN_SLIGHT_RIGHT -> BitmapFactory.decodeResource(
                                        context.resources,
                                        R.drawable.marker_turn_slight_right
                                    )
                                },
                                anchorType = AnchorType.CENTERED,
                            )
                        }
                    }
                // The marker is removed before this line, so a null result leaves no instruction
                // marker on the map.
                instructionMarker = instructionMarkerOptions?.let { engine.addMarker(it) }
                lastInstructionSize = relevantInstructionsOnScreen.size
            }
        }
    }

    /**
     * The filter uses each entry's position, while the marker is placed at the inner attraction's
     * position. The redraw is count-based, like the instruction marker.
     */
    private suspend fun drawAttractionMarkers(
        engine: MapEngine<Bitmap>,
        cameraBounds: CoordinateBounds,
        attractions: List<AttractionOnRoute>
    ) {
        val attractionsOnScreen = attractions.filter { attraction ->
            val point = Point.fromLngLat(attraction.position.longitude, attraction.position.latitude)
            cameraBounds.contains(point, false)
        }

        // Example: 4 attractions on screen and 4 markers means nothing is redrawn, even if a
        // different 4 are now visible.
        if (attractionsOnScreen.size == attractionMarkers.size) return

        attractionMarkers.forEach { engine.removeMarker(it) }
        attractionMarkers.clear()

        val markerOptions = attractionsOnScreen.map { attraction ->
            MarkerOptions(
                position = attraction.attraction.position,
                icon = attraction.attraction.icon?.let {
                    // A suspend call that supplies the attraction's icon bitmap. When the
                    // attraction has no icon, a bundled drawable is used instead.
                    getAndSaveInCache(
                        it,
                        context
                    )
                } ?: BitmapFactory.decodeResource(context.resources, R.drawable.test_marker),
                anchorType = AnchorType.ANCHORED,
                tag = attraction.attraction.identifier
            )
        }
        NavigationRendererLogger.markersDraw(markerOptions.size)
        // Markers are added one by one and recorded, so the next call can remove them.
        markerOptions.forEach { options ->
            engine.addMarker(options).let { attractionMarkers.add(it) }
        }
    }

    private val navigationStateMutex = Mutex()

    /**
     * The clearing runs inside postOnMap. Afterwards the next render redraws the route whenever
     * its clipped trace is non-empty, because lastTrace is empty. The camera listeners stop
     * drawing the arrow until a render sets lastFullTrace again.
     */
    fun resetMap() {
        NavigationRendererLogger.log("reset map")
        mapView.postOnMap { engine ->
            instructionMarker?.let { engine.removeMarker(it) }
            instructionMarker = null
            lastInstructionSize = 0
            attractionMarkers.forEach { engine.removeMarker(it) }
            attractionMarkers.clear()
            markerEnd?.let { engine.removeMarker(it) }
            markerEnd = null
            markerArrow?.let { engine.removeMarker(it) }
            markerArrow = null
            removeUserPolyline()
            polyline?.let { engine.removePolyline(it) }
            polyline = null
            lastTrace = emptyList()
            lastFullTrace = emptyList()
        }
    }

    /**
     * This posts its own postOnMap even when called from inside one, so the user line is cleared
     * in a later callback.
     */
    private fun removeUserPolyline() {
        mapView.postOnMap { engine ->
            userPolyline?.let { engine.removePolyline(it) }
            userPolyline = null
            lastUserTrace = emptyList()
        }
    }
}
