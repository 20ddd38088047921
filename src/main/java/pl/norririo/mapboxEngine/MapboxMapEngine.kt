/*
 * Implements the shared map-engine contract on top of a Mapbox map and its view, turning
 * engine-level polygons, polylines, circles, markers and raster tiles into Mapbox annotations,
 * style images, sources and layers. Construction builds one polyline manager per line style plus
 * fill, circle and point managers. It also routes symbol clicks, symbol drags, map clicks and
 * camera events into the listeners held by the base class. Every camera change notifies move
 * listeners, schedules a debounced idle check that fires only when the camera really moved, and
 * rescales circles so their radius stays fixed in meters. Top-level helpers suspend until a style
 * is available or loaded and pick the layer that raster tiles are inserted below.
 */
package pl.norririo.mapboxEngine

import android.content.Context
import android.graphics.Bitmap
import androidx.appcompat.content.res.AppCompatResources
import com.mapbox.android.gestures.MoveGestureDetector
import com.mapbox.android.gestures.RotateGestureDetector
import com.mapbox.maps.MapView
import com.mapbox.maps.MapboxMap
import com.mapbox.maps.Style
import com.mapbox.maps.extension.style.atmosphere.generated.atmosphere
import com.mapbox.maps.extension.style.layers.addLayerBelow
import com.mapbox.maps.extension.style.layers.generated.RasterLayer
import com.mapbox.maps.extension.style.layers.generated.skyLayer
import com.mapbox.maps.extension.style.layers.properties.generated.LineCap
import com.mapbox.maps.extension.style.layers.properties.generated.SkyType
import com.mapbox.maps.extension.style.sources.TileSet
import com.mapbox.maps.extension.style.sources.addSource
import com.mapbox.maps.extension.style.sources.generated.RasterSource
import com.mapbox.maps.extension.style.sources.generated.rasterDemSource
import com.mapbox.maps.extension.style.style
import com.mapbox.maps.extension.style.terrain.generated.terrain
import com.mapbox.maps.plugin.PuckBearingSource
import com.mapbox.maps.plugin.annotation.Annotation
import com.mapbox.maps.plugin.annotation.annotations
import com.mapbox.maps.plugin.annotation.generated.CircleAnnotation
import com.mapbox.maps.plugin.annotation.generated.CircleAnnotationManager
import com.mapbox.maps.plugin.annotation.generated.OnPointAnnotationClickListener
import com.mapbox.maps.plugin.annotation.generated.OnPointAnnotationDragListener
import com.mapbox.maps.plugin.annotation.generated.PointAnnotation
import com.mapbox.maps.plugin.annotation.generated.PointAnnotationManager
import com.mapbox.maps.plugin.annotation.generated.PolygonAnnotation
import com.mapbox.maps.plugin.annotation.generated.PolygonAnnotationManager
import com.mapbox.maps.plugin.annotation.generated.PolylineAnnotation
import com.mapbox.maps.plugin.annotation.generated.PolylineAnnotationManager
import com.mapbox.maps.plugin.annotation.generated.createCircleAnnotationManager
import com.mapbox.maps.plugin.annotation.generated.createPointAnnotationManager
import com.mapbox.maps.plugin.annotation.generated.createPolygonAnnotationManager
import com.mapbox.maps.plugin.annotation.generated.createPolylineAnnotationManager
import com.mapbox.maps.plugin.gestures.OnMoveListener
import com.mapbox.maps.plugin.gestures.OnRotateListener
import com.mapbox.maps.plugin.gestures.addOnMapClickListener
import com.mapbox.maps.plugin.gestures.addOnMoveListener
import com.mapbox.maps.plugin.gestures.addOnRotateListener
import com.mapbox.maps.plugin.gestures.getGesturesSettings
import com.mapbox.maps.plugin.locationcomponent.LocationComponentPlugin
import com.mapbox.maps.plugin.locationcomponent.LocationComponentPlugin2
import com.mapbox.maps.plugin.locationcomponent.createDefault2DPuck
import com.mapbox.maps.plugin.locationcomponent.location
import com.mapbox.maps.plugin.locationcomponent.location2
import com.mapbox.maps.toCameraOptions
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import pl.norririo.library.latLngAlt.bounds.MapBounds
import pl.norririo.library.viewUtilsLibrary.setAlphaOnColor
import pl.norririo.mapEngine.cameraUpdate.CameraPosition
import pl.norririo.mapEngine.cameraUpdate.CameraPositionUpdate
import pl.norririo.mapEngine.cameraUpdate.CameraUpdateListener
import pl.norririo.mapEngine.circle.CircleOptions
import pl.norririo.mapEngine.engine.BaseMapEngine
import pl.norririo.mapEngine.listeners.ClusterFinishedListener
import pl.norririo.mapEngine.listeners.MapClickListener
import pl.norririo.mapEngine.listeners.MoveGestureListener
import pl.norririo.mapEngine.listeners.RotateGestureListener
import pl.norririo.mapEngine.logs.AndroidLogs
import pl.norririo.mapEngine.marker.Marker
import pl.norririo.mapEngine.marker.MarkerCreateInfo
import pl.norririo.mapEngine.marker.MarkerOptions
import pl.norririo.mapEngine.polygon.PolygonOptions
import pl.norririo.mapEngine.polyline.PolylineOptions
import pl.norririo.mapEngine.polyline.PolylineType
import pl.norririo.mapEngine.tile.MapTile
import pl.norririo.mapboxEngine.camera.MapboxCameraUpdater
import pl.norririo.mapboxEngine.converter.toEngineMarker
import pl.norririo.mapboxEngine.converter.toLatLng
import pl.norririo.mapboxEngine.converter.toMapBounds
import pl.norririo.mapboxEngine.converter.toMapBoxOptions
import pl.norririo.mapboxEngine.converter.toMapbox
import pl.norririo.mapboxEngine.converter.toMapboxFillOptions
import pl.norririo.mapboxEngine.converter.toMapboxLatLng
import pl.norririo.mapboxEngine.converter.toMapboxLineOptions
import pl.norririo.mapboxEngine.converter.update
import pl.norririo.mapboxEngine.featureInPoint.FeaturesInPoint
import java.util.UUID
import kotlin.math.abs

/**
 * The generic arguments bind the base engine to Bitmap icons and Mapbox polygon, polyline, circle
 * and point annotations. The style constructor parameter is not stored; later style access goes
 * through mapboxMap.getStyle.
 */
class MapboxMapEngine(
    val mapboxMap: MapboxMap,
    val context: Context,
    val mapView: MapView,
    style: Style
) : BaseMapEngine<Bitmap, PolygonAnnotation, PolylineAnnotation, CircleAnnotation, PointAnnotation>() {

    /**
     * Last puck configuration applied; the show methods compare a new request against it with !=
     * and skip rebuilding the location component when it is equal.
     */
    private var currentMarkerType: MarkerType? = null
    /**
     * Pending debounce job for the idle check; each camera change cancels it and starts a new one.
     */
    private var idleDelayJob: Job? = null

    internal val lineManager: PolylineAnnotationManager
    internal val roundedLineManager: PolylineAnnotationManager
    internal val fillManager: PolygonAnnotationManager
    internal val circleManager: CircleAnnotationManager
    internal val squaredLineManager: PolylineAnnotationManager
    internal val dottedLineManager: PolylineAnnotationManager
    internal val packedDottedLineManager: PolylineAnnotationManager
    internal val dashedLineManager: PolylineAnnotationManager
    internal val aboveAllLineManager: PolylineAnnotationManager
    /**
     * Holds the seven polyline managers built in init, one per line style.
     */
    internal val allLineManagers: List<PolylineAnnotationManager>
    internal val symbolManager: PointAnnotationManager
    /**
     * Bound to the main dispatcher, so the debounce delay and the click listener registration run
     * on the UI thread.
     */
    override val scope: CoroutineScope = CoroutineScope(Dispatchers.Main)
    /**
     * Every camera update goes through this updater together with the global paddings below.
     */
    internal val cameraUpdater = MapboxCameraUpdater(mapboxMap)
    internal val featuresInPoint: FeaturesInPoint
    /**
     * Ids of bitmaps this engine added to the style in drawMarker; onStyleChanged clears the list.
     */
    private val styleImageIdList: ArrayList<String> = arrayListOf()
    /**
     * The four global paddings are passed into every updateCamera call; they start at zero.
     */
    internal var globalPaddingLeft: Int = 0
    internal var globalPaddingTop: Int = 0
    internal var globalPaddingRight: Int = 0
    internal var globalPaddingBottom: Int = 0
    /**
     * Camera position that last fired the idle listeners; null until the first one fires.
     */
    private var lastCameraPosition: CameraPosition? = null

    init {
        lineManager = mapView.annotations.createPolylineAnnotationManager()
        roundedLineManager = mapView.annotations.createPolylineAnnotationManager()
        roundedLineManager.lineCap = LineCap.ROUND
        fillManager = mapView.annotations.createPolygonAnnotationManager()
        circleManager = mapView.annotations.createCircleAnnotationManager()
        squaredLineManager = mapView.annotations.createPolylineAnnotationManager().apply {
            // Dash and gap lengths are in multiples of line width, so 0.75 on and 1.0 off, with
            // square caps extending each dash.
            lineDasharray = listOf(0.75, 1.0)
            lineCap = LineCap.SQUARE
        }
        dottedLineManager = mapView.annotations.createPolylineAnnotationManager().apply {
            // A zero-length dash with a round cap draws a dot, and a gap of two widths spreads the
            // dots apart.
            lineDasharray = listOf(0.0, 2.0)
            lineCap = LineCap.ROUND
        }
        packedDottedLineManager = mapView.annotations.createPolylineAnnotationManager().apply {
            // Same dot pattern as the spread variant, but with a gap of one width, so the dots sit
            // closer together.
            lineDasharray = listOf(0.0, 1.0)
            lineCap = LineCap.ROUND
        }
        dashedLineManager = mapView.annotations.createPolylineAnnotationManager().apply {
            // Dashes one width long separated by gaps two widths long, with rounded ends.
            lineDasharray = listOf(1.0, 2.0)
            lineCap = LineCap.ROUND
        }
        aboveAllLineManager = mapView.annotations.createPolylineAnnotationManager()
        allLineManagers =
            listOf(
                lineManager,
                roundedLineManager,
                dottedLineManager,
                packedDottedLineManager,
                dashedLineManager,
                squaredLineManager,
                aboveAllLineManager
            )
        symbolManager = mapView.annotations.createPointAnnotationManager()
        // The hit-testing helper gets references to the base class handlers, so marker, polyline,
        // polygon and map POI hits found at a tapped point come back into this engine.
        featuresInPoint = FeaturesInPoint(
            engine = this,
            context = context,
            markerClickListener = ::onMarkerClicked,
            clickedOnPolylines = ::onPolylinesClicked,
            clickedOnPolygons = ::onPolygonsClicked,
            clickedOnMapElement = ::onMapLayerPoiClicked
        )
        // Markers are drawn even when their icons collide, so overlapping markers stay visible.
        symbolManager.iconAllowOverlap = true
        initializeClicks()
        // The idle event and the end of a pan gesture both run the idle check at once, without the
        // 300 ms debounce used for camera changes.
        mapboxMap.addOnMapIdleListener { onMapIdle() }
        mapboxMap.addOnMoveListener(object : OnMoveListener {
            override fun onMoveBegin(detector: MoveGestureDetector) {
            }

            // Returning false leaves the move gesture unconsumed, so the map still pans.
            override fun onMove(detector: MoveGestureDetector): Boolean {
                return false
            }

            override fun onMoveEnd(detector: MoveGestureDetector) {
                onMapIdle()
            }
        })
        // Runs on every camera frame, so circles are resized continuously and the debounce is
        // restarted on each frame.
        mapboxMap.addOnCameraChangeListener {
            onMapMoveListeners.forEach { it.invoke() }
            onMapIdleWithDelay()
            redrawCircles()
        }
    }

    /**
     * Only the last of a burst of changes survives. For example, changes at 0, 100 and 250 ms
     * cancel the first two jobs, and onMapIdle runs once at about 550 ms.
     */
    private fun onMapIdleWithDelay() {
        idleDelayJob?.cancel()
        idleDelayJob = scope.launch {
            delay(300)
            onMapIdle()
        }
    }

    /**
     * Skips listener notification unless zoom changed or latitude or longitude moved by more than
     * 0.000001 degrees. For example, last (52.0, 21.0, z10) and new (52.0000005, 21.0, z10) give
     * latDif 5e-7, so nothing fires. On the first call lastCameraPosition is null, the zoom
     * comparison is false, and the listeners fire.
     */
    private fun onMapIdle() {
        try {
            val cameraPosition = getCameraPosition()
            val zoomNotChanged = cameraPosition.zoom == lastCameraPosition?.zoom
            val latDif =
                abs(cameraPosition.latitude - (lastCameraPosition?.latitude ?: 0.0))
            // A difference of exactly 0.000001 or less counts as unchanged.
            val latitudeNotChanged = (latDif > 0.000001).not()
            val lngDif =
                abs(cameraPosition.longitude - (lastCameraPosition?.longitude ?: 0.0))
            val longitudeNotChanged = (lngDif > 0.000001).not()
            val cameraNotChanged = zoomNotChanged && latitudeNotChanged && longitudeNotChanged
            if (cameraNotChanged) return
            // Stored only when the listeners fire, so small drifts are measured against the last
            // notified position, not the previous frame.
            lastCameraPosition = cameraPosition
            onMapIdleListeners.forEach { it.invoke() }
        } catch (t: Throwable) {
            t.printStackTrace()
        }
    }

    internal fun setClusterFinishedListener(listener: ClusterFinishedListener) {
        this.clusterFinishedListener = listener
    }

    private fun initializeClicks() {
        // Returning true marks the symbol click as handled after the hit-testing helper processes
        // the tapped annotation.
        symbolManager.addClickListener(OnPointAnnotationClickListener {
            AndroidLogs.log(": Click - symbol manager clicked ${it.id}")
            featuresInPoint.onSymbolClicked(it)
            true
        })
        symbolManager.addDragListener(object : OnPointAnnotationDragListener {
            override fun onAnnotationDragStarted(annotation: Annotation<*>) {

            }

            override fun onAnnotationDrag(annotation: Annotation<*>) {}

            override fun onAnnotationDragFinished(annotation: Annotation<*>) {
                // Drags of non-point annotations are ignored; the new position is reported only
                // when the drag ends.
                val pointAnnotation = annotation as? PointAnnotation ?: return
                val latLng = pointAnnotation.point.toLatLng()
                onMarkerDragged(pointAnnotation, latLng)
            }
        })
        // Every map tap is forwarded to the base click listeners as an engine LatLng, and
        // returning true marks the tap as handled.
        mapboxMap.addOnMapClickListener { point ->
            executeClickListeners(point.toLatLng())
            true
        }

        // Launched on the main dispatcher, so this listener is added after init returns rather
        // than during construction. Its weight comes from getMapFeatureWeight, and it answers by
        // hit-testing the tapped point.
        scope.launch {
            val mapClickListener = MapClickListener(getMapFeatureWeight()) {
                return@MapClickListener featuresInPoint.inPoint(it.toMapboxLatLng())
            }
            listeners.add(mapClickListener)
        }
    }

    /**
     * Builds camera options from the current camera state and asks Mapbox which coordinate bounds
     * that camera shows, then converts them to engine bounds.
     */
    override fun getVisibleBounds(): MapBounds {
        return mapboxMap.cameraState.toCameraOptions()
            .let { mapboxMap.coordinateBoundsForCamera(it) }
            .toMapBounds()
    }

    /**
     * Copies center, zoom, bearing and pitch from the live camera state in that positional order.
     */
    override fun getCameraPosition(): CameraPosition {
        val cameraState = mapboxMap.cameraState
        return CameraPosition(
            cameraState.center.latitude(),
            cameraState.center.longitude(),
            cameraState.zoom,
            cameraState.bearing,
            cameraState.pitch
        )
    }

    override fun erasePolygon(polygon: PolygonAnnotation) {
        fillManager.delete(polygon)
    }

    /**
     * Deletion goes to the manager chosen by type, so the type must match the one the polyline was
     * drawn with.
     */
    override fun erasePolyline(polyline: PolylineAnnotation, type: PolylineType) {
        getManager(type).delete(polyline)
    }

    override fun drawPolygon(polygonOptions: PolygonOptions): PolygonAnnotation {
        val annotation = fillManager.create(polygonOptions.toMapboxFillOptions())

        return annotation
    }

    override fun drawPolyline(polylineOptions: PolylineOptions): PolylineAnnotation {
        // The manager is picked from the options' type, which fixes dash pattern, cap and layer
        // for the new line.
        val annotation = getManager(polylineOptions).create(polylineOptions.toMapboxLineOptions())
        AndroidLogs.log(": Add polyline with id: ${annotation.id}, points: ${annotation.points.size}, featureIdentifier: ${annotation.featureIdentifier}")
        return annotation
    }

    /**
     * The meter radius becomes pixels using meters per pixel at the center latitude and current
     * zoom.
     */
    override fun drawCircle(circleOptions: CircleOptions): CircleAnnotation {
        return circleManager.create(
            circleOptions
                .toMapboxFillOptions(
                    mapboxMap.getMetersPerPixelAtLatitude(circleOptions.center.latitude)
                )
        )
    }

    override fun eraseCircle(circle: CircleAnnotation) {
        circleManager.delete(circle)
    }

    /**
     * Keeps each circle's size constant in meters. For example, 100 m at 2 m/px is 50 px, and
     * after zooming to 1 m/px the same circle is set to 100 px.
     */
    private fun redrawCircles() {
        circles.forEach { (circle, annotation) ->
            val newRadius = circle.radius.inMeters / mapboxMap.getMetersPerPixelAtLatitude(
                annotation.point.latitude()
            )
            // The annotation is changed in place and then pushed back through the manager so the
            // new radius is rendered.
            annotation.apply { circleRadius = newRadius }.also { circleManager.update(it) }
        }
    }

    override fun updateMarker(marker: Marker, options: MarkerOptions<Bitmap>): Boolean {
        // Throws if no annotation with the marker's id is on the map.
        val annotation = symbolManager.annotations.first { it.id == marker.id }
        // Changes the existing annotation in place; the manager update call below pushes it to the
        // map.
        annotation.update(options)
        symbolManager.update(annotation)
        return true
    }

    override fun drawMarker(markerOptions: MarkerOptions<Bitmap>): MarkerCreateInfo<PointAnnotation, Bitmap> {
        // Markers that share an iconId share one style image; without an iconId each marker gets a
        // fresh random id and its own image.
        val id = markerOptions.iconId ?: UUID.randomUUID().toString()
        // The image is added only when the style is already loaded and does not yet hold that id.
        // With no style loaded, no image is added here.
        mapboxMap.getStyle()?.let { style ->
            if (style.getStyleImage(id) == null) {
                style.addImage(id, markerOptions.icon)
                styleImageIdList.add(id)
            }
        }
        val options = markerOptions.toMapBoxOptions(id)
        val annotation = symbolManager.create(options)
        // The anchor is set on the annotation after it is created rather than through the creation
        // options.
        annotation.iconAnchor = markerOptions.anchorType.toMapbox()

        // Height is passed before width in this positional constructor; createEngineMarker reads
        // them back by name.
        return MarkerCreateInfo(
            annotation,
            markerOptions.icon.height,
            markerOptions.icon.width,
            markerOptions.anchorType,
            markerOptions.tag,
            markerOptions
        )
    }

    override fun createEngineMarker(markerInfo: MarkerCreateInfo<PointAnnotation, Bitmap>): Marker {
        return markerInfo.marker.toEngineMarker(
            bitmapWidth = markerInfo.width,
            bitmapHeight = markerInfo.height,
            anchorType = markerInfo.anchorType,
            tag = markerInfo.tag
        )
    }

    override fun eraseMarker(marker: PointAnnotation) {
        symbolManager.delete(marker)
    }

    override fun addTile(mapTile: MapTile, atIndex: Int) {
        // Inserts the tile below the layer picked by getFirstNonFieldLayer once a style is
        // available.
        mapboxMap.getStyle { style -> addTileBelow(mapTile, style.getFirstNonFieldLayer(), style) }
    }

    override fun setTile(mapTile: MapTile) {
        mapboxMap.getStyle { style -> addTileBelow(mapTile, style.getFirstNonFieldLayer(), style) }
    }

    /**
     * Suspends until a style is available, then inserts the tile in the same place as addTile.
     */
    override suspend fun addTileSuspend(mapTile: MapTile, atIndex: Int) {
        val style = mapboxMap.waitForStyle()
        addTileBelow(mapTile, style.getFirstNonFieldLayer(), style)
    }

    /**
     * Only URL tiles are handled; any other MapTile kind is a no-op. The tag serves as both source
     * id and layer id, which lets removeTile delete both by tag.
     */
    private fun addTileBelow(mapTile: MapTile, below: String?, style: Style) {
        when (mapTile) {
            is MapTile.Url -> {
                // One tile URL template wrapped in a tile set; "1.0" is the TileJSON version
                // argument of the builder.
                val tileSet =
                    TileSet.Builder("1.0", listOf(mapTile.url))
                        .build()
                val rasterSource = RasterSource.Builder(mapTile.tag)
                    .tileSize(mapTile.tileSize)
                    .tileSet(tileSet).build()
                val layer = RasterLayer(mapTile.tag, mapTile.tag)
                // The source is added first because the raster layer refers to it by id.
                style.addSource(rasterSource)
                style.addLayerBelow(layer, below)
            }

            else -> {}
        }
    }

    override fun removeTile(mapTile: MapTile) {
        mapboxMap.getStyle { style ->
            style.removeStyleLayer(mapTile.tag)
            style.removeStyleSource(mapTile.tag)
        }
    }

    override suspend fun removeTileSuspend(mapTile: MapTile) {
        val style = mapboxMap.waitForStyle()
        style.removeStyleLayer(mapTile.tag)
        style.removeStyleSource(mapTile.tag)
    }

    override fun showUserLocationMarker(markerColor: Int?, markerIcon: Int?, showBearing: Boolean) {
        // The puck is rebuilt only when the requested color or icon differs from the last location
        // puck; showBearing is not part of this comparison.
        if (currentMarkerType != MarkerType.Location(markerColor, markerIcon)) {
            activateLocationComponent(
                mapView.location,
                mapView.location2,
                markerColor,
                markerIcon,
                showBearing
            )
            currentMarkerType = MarkerType.Location(markerColor, markerIcon)
        }
    }

    fun showUserNavigationMarker() {
        // Switches to the navigation icon with no tint and no bearing, once per change of marker
        // type.
        if (currentMarkerType != MarkerType.Navigation) {
            activateLocationComponent(
                mapView.location,
                mapView.location2,
                null,
                markerIcon = R.drawable.mapbox_user_navigation_icon,
                showBearing = false
            )
            currentMarkerType = MarkerType.Navigation
        }
    }

    /**
     * Builds a default 2D puck and replaces its images, tints them, optionally turns on the
     * accuracy ring and heading bearing, then installs the puck and enables the component.
     */
    private fun activateLocationComponent(
        locationComponent: LocationComponentPlugin,
        locationComponent2: LocationComponentPlugin2,
        markerColor: Int?,
        markerIcon: Int?,
        showBearing: Boolean
    ) {
        val locationPuck2D =
            locationComponent.createDefault2DPuck(context, withBearing = showBearing)
        // With a custom icon, the bearing image is dropped when bearing is off. Without one, the
        // default inner icon is used, and with bearing off the bearing image is swapped for the
        // normal icon rather than removed.
        if (markerIcon != null) {
            locationPuck2D.topImage = AppCompatResources.getDrawable(context, markerIcon)
                .also { if (showBearing.not()) locationPuck2D.bearingImage = null }
        } else {
            locationPuck2D.topImage =
                AppCompatResources.getDrawable(context, R.drawable.mapbox_user_inside_icon)

            if (showBearing.not()) locationPuck2D.bearingImage =
                AppCompatResources.getDrawable(context, R.drawable.mapbox_user_normal_icon)
        }

        // The bearing image is tinted only when bearing is shown; otherwise it keeps its own
        // colors.
        if (markerColor != null) {
            locationPuck2D.topImage?.setTint(markerColor)

            if (showBearing) {
                locationPuck2D.bearingImage?.setTint(markerColor)
            }
        }
        // Bearing mode turns on the second location plugin with an accuracy ring tinted by
        // markerColor at alpha 30 and a bearing taken from device heading.
        if (showBearing) {
            locationComponent2.apply {
                enabled = true
                updateSettings2 {
                    showAccuracyRing = true
                    if (markerColor != null) {
                        accuracyRingColor = setAlphaOnColor(markerColor, 30)
                    }
                    puckBearingSource = PuckBearingSource.HEADING
                }
            }
        }
        // The puck is assigned before the component is enabled, so it first appears with the
        // images set above.
        locationComponent.locationPuck = locationPuck2D
        locationComponent.enabled = true
    }

    /**
     * Pinch zoom and double-tap zoom are switched together by one flag.
     */
    override fun setZoomGesturesEnabled(enabled: Boolean) {
        mapboxMap.getGesturesSettings()?.apply { pinchToZoomEnabled = enabled }
        mapboxMap.getGesturesSettings()?.apply { doubleTapToZoomInEnabled = enabled }
    }

    override fun setTiltGesturesEnabled(enabled: Boolean) {
        mapboxMap.getGesturesSettings()?.apply { pitchEnabled = enabled }
    }

    override fun setScrollGesturesEnabled(enabled: Boolean) {
        mapboxMap.getGesturesSettings()?.apply { scrollEnabled = enabled }
    }

    override fun setRotateGesturesEnabled(enabled: Boolean) {
        mapboxMap.getGesturesSettings()?.apply { rotateEnabled = enabled }
    }

    /**
     * Each call adds another Mapbox listener that forwards only the pointer count. None is removed
     * here, so repeated calls stack up.
     */
    override fun addOnMoveGestureListener(onMoveGestureListener: MoveGestureListener) {
        mapboxMap.addOnMoveListener(object : OnMoveListener {
            override fun onMove(detector: MoveGestureDetector): Boolean =
                onMoveGestureListener.onMove(detector.pointersCount)

            override fun onMoveBegin(detector: MoveGestureDetector) =
                onMoveGestureListener.onMoveBegin(detector.pointersCount)

            override fun onMoveEnd(detector: MoveGestureDetector) =
                onMoveGestureListener.onMoveEnd(detector.pointersCount)

        })
    }

    override fun addOnRotateGestureListener(onRotateGestureListener: RotateGestureListener) {
        mapboxMap.addOnRotateListener(object : OnRotateListener {
            override fun onRotate(detector: RotateGestureDetector) {
                onRotateGestureListener.onRotate(detector.pointersCount)
            }

            override fun onRotateBegin(detector: RotateGestureDetector) {
                onRotateGestureListener.onRotateBegin(detector.pointersCount)
            }

            override fun onRotateEnd(detector: RotateGestureDetector) {
                onRotateGestureListener.onRotateEnd(detector.pointersCount)
            }

        })
    }

    /**
     * The callback is handed to the updater as its cancel callback, and no finish listener is
     * given.
     */
    override fun updateCamera(
        cameraPositionUpdate: CameraPositionUpdate,
        onFinished: (() -> Unit)?
    ) {
        AndroidLogs.log("Update camera with: $cameraPositionUpdate")
        cameraUpdater.update(
            update = cameraPositionUpdate,
            paddingLeft = globalPaddingLeft,
            paddingTop = globalPaddingTop,
            paddingRight = globalPaddingRight,
            paddingBottom = globalPaddingBottom,
            onFinishedListener = null,
            onCancelCallback = onFinished
        )
    }

    override fun updateCamera(
        cameraPositionUpdate: CameraPositionUpdate,
        cameraUpdateListener: CameraUpdateListener
    ) {
        AndroidLogs.log("Update camera with: $cameraPositionUpdate")
        // The listener is the updater's finish listener here, and no cancel callback is given.
        cameraUpdater.update(
            update = cameraPositionUpdate,
            paddingLeft = globalPaddingLeft,
            paddingTop = globalPaddingTop,
            paddingRight = globalPaddingRight,
            paddingBottom = globalPaddingBottom,
            onFinishedListener = cameraUpdateListener,
            null
        )
    }

    /**
     * Clears the record of added images and re-adds the supplied id and bitmap pairs to the new
     * style.
     */
    fun onStyleChanged(style: Style, oldStyle: List<Pair<String, Bitmap>>?) {
        styleImageIdList.clear()
        oldStyle?.forEach { style.addImage(it.first, it.second) }
    }

    fun getImagesFromStyle(style: Style): List<Pair<String, Bitmap>> {
        return emptyList()
    }

    private fun getManager(polylineOptions: PolylineOptions): PolylineAnnotationManager {
        return getManager(polylineOptions.type)
    }

    /**
     * Public access to the private type-based manager lookup.
     */
    fun getManagerForPolyline(polylineType: PolylineType) = getManager(polylineType)

    /**
     * Squared and Dashed are matched by equality, Dotted and Normal by type. For Normal, rounded
     * wins over above: Normal(rounded = true, above = true) goes to roundedLineManager. Dotted
     * with spread goes to dottedLineManager, otherwise to packedDottedLineManager. Any other type
     * falls back to aboveAllLineManager.
     */
    private fun getManager(polylineType: PolylineType): PolylineAnnotationManager {
        when {
            polylineType == PolylineType.Squared -> {
                return squaredLineManager
            }

            polylineType == PolylineType.Dashed -> {
                return dashedLineManager
            }

            polylineType is PolylineType.Dotted -> {
                return if (polylineType.spread) {
                    dottedLineManager
                } else {
                    packedDottedLineManager
                }
            }

            polylineType is PolylineType.Normal -> {
                return when {
                    polylineType.rounded -> roundedLineManager

                    polylineType.above -> aboveAllLineManager

                    else -> lineManager
                }
            }

            else -> {
                return aboveAllLineManager
            }
        }
    }
}

val mapFeatureWeight = 10

// Id of the first "mapbox-android" layer, or of the last layer when there is none
fun Style.getFirstNonFieldLayer(): String{
    // The match is a substring test on the layer id. When no layer matches, the last layer is
    // used, and a style with no layers throws here.
    return styleLayers.firstOrNull { it.id.contains("mapbox-android") }?.id ?:  styleLayers.last().id
}


/**
 * Resumes once with the style passed to the getStyle callback. If that callback never runs, the
 * caller stays suspended.
 */
suspend fun MapboxMap.waitForStyle() : Style {
    return suspendCoroutine { cont ->
        getStyle { loadedStyle ->
            cont.resume(loadedStyle)
        }
    }
}

/**
 * Loads a style built from styleUrl, adds a raster DEM source, and turns on terrain under the
 * shared "TERRAIN_SOURCE" id. It also adds a sky layer and an atmosphere, then resumes with the
 * loaded style.
 */
suspend fun MapboxMap.set3dStyleAndWait(
    styleUrl: String,
    style3dUrl: String,
) : Style{
    return suspendCoroutine { cont ->
        loadStyle(
            style(styleUrl) {
                +rasterDemSource("TERRAIN_SOURCE") {
                    url(style3dUrl)
                    tileSize(514L)
                }
                +terrain("TERRAIN_SOURCE")

                +skyLayer("sky") {
                    skyType(SkyType.ATMOSPHERE)
                    skyAtmosphereSun(listOf(-50.0, 90.2))
                }
                +atmosphere { }
            }
        ) { loadedStyle ->
            AndroidLogs.log("Setup style loaded")
            cont.resume(loadedStyle)
        }
    }
}

/**
 * Loads the style by URI and resumes with it once loading completes; the caller stays suspended
 * until then.
 */
suspend fun MapboxMap.setStyleAndWait(styleUrl: String) : Style{
    return suspendCoroutine { cont ->
        this.loadStyleUri(
            styleUrl
        ) { loadedStyle ->
            AndroidLogs.log("Setup style loaded")
            cont.resume(loadedStyle)
        }
    }
}
