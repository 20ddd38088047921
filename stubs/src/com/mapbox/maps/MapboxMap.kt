// Stand-in for the Mapbox Maps SDK (the map controller): the renderer is not rebuilt here.
// It keeps the camera (center, zoom, bearing, pitch, padding) and the loaded style, projects
// coordinates with a plain Web Mercator projection onto the view's size, and calls the stored
// listeners when its own state changes. Nothing is fetched: a style "loads" at once from its URI.
package com.mapbox.maps

import android.animation.Animator
import android.animation.ValueAnimator
import com.mapbox.geojson.Point
import com.mapbox.maps.extension.style.StyleContract
import com.mapbox.maps.plugin.annotation.annotations
import com.mapbox.maps.plugin.gestures.GesturesSettings
import com.mapbox.maps.plugin.gestures.OnMapClickListener
import com.mapbox.maps.plugin.gestures.OnMapLongClickListener
import com.mapbox.maps.plugin.gestures.OnMoveListener
import com.mapbox.maps.plugin.gestures.OnRotateListener
import com.mapbox.maps.plugin.gestures.OnShoveListener
import kotlin.math.PI
import kotlin.math.atan
import kotlin.math.cos
import kotlin.math.exp
import kotlin.math.ln
import kotlin.math.log2
import kotlin.math.max
import kotlin.math.min
import kotlin.math.pow
import kotlin.math.tan

fun interface OnMapIdleListener {
    fun onMapIdle()
}

fun interface OnCameraChangeListener {
    fun onCameraChanged()
}

class MapboxMap internal constructor(private val view: MapView) {

    /** Read by the project's code through reflection; answers with this map's projection. */
    @Suppress("unused")
    private val nativeMap: MapInterface = object : MapInterface {
        override fun pixelForCoordinate(coordinate: Point): ScreenCoordinate =
            this@MapboxMap.pixelForCoordinate(coordinate)
    }

    var cameraState: CameraState = CameraState(
        Point.fromLngLat(0.0, 0.0), EdgeInsets(0.0, 0.0, 0.0, 0.0), 0.0, 0.0, 0.0
    )
        private set

    private var loadedStyle: Style? = null
    private val styleCallbacks = mutableListOf<(Style) -> Unit>()
    private val idleListeners = mutableListOf<OnMapIdleListener>()
    private val cameraChangeListeners = mutableListOf<OnCameraChangeListener>()
    private var animator: ValueAnimator? = null

    val moveListeners = mutableListOf<OnMoveListener>()
    val rotateListeners = mutableListOf<OnRotateListener>()
    val shoveListeners = mutableListOf<OnShoveListener>()
    val mapClickListeners = mutableListOf<OnMapClickListener>()
    val mapLongClickListeners = mutableListOf<OnMapLongClickListener>()
    val gesturesSettings = GesturesSettings()

    @get:JvmName("currentStyle")
    val style: Style?
        get() = loadedStyle

    fun getStyle(): Style? = loadedStyle

    /** Runs at once when a style is loaded, else when the next style loads. */
    fun getStyle(onStyleLoaded: (Style) -> Unit) {
        val style = loadedStyle
        if (style != null) onStyleLoaded(style) else styleCallbacks.add(onStyleLoaded)
    }

    /**
     * The callback runs before this returns, with no network or parsing step, whereas the SDK
     * calls it later, after the style has been fetched and parsed; callbacks queued by getStyle
     * run right after it.
     */
    fun loadStyleUri(styleUri: String, onStyleLoaded: (Style) -> Unit) {
        onLoaded(Style(styleUri), onStyleLoaded)
    }

    fun loadStyle(styleExtension: StyleContract, onStyleLoaded: (Style) -> Unit) {
        onLoaded(Style(styleExtension.styleUri).also { styleExtension.applyTo(it) }, onStyleLoaded)
    }

    private fun onLoaded(style: Style, onStyleLoaded: (Style) -> Unit) {
        loadedStyle = style
        onStyleLoaded(style)
        val waiting = styleCallbacks.toList()
        styleCallbacks.clear()
        waiting.forEach { it(style) }
        view.invalidate()
    }

    fun addOnMapIdleListener(listener: OnMapIdleListener) {
        idleListeners.add(listener)
    }

    fun addOnCameraChangeListener(listener: OnCameraChangeListener) {
        cameraChangeListeners.add(listener)
    }

    fun setCamera(cameraOptions: CameraOptions) {
        animator?.cancel()
        applyCamera(cameraOptions)
        // Idle listeners fire at once, before any drawing, while the SDK reports idle only after
        // the new frame has been rendered and nothing is loading.
        notifyIdle()
    }

    internal fun applyCamera(options: CameraOptions) {
        val current = cameraState
        cameraState = CameraState(
            center = options.center ?: current.center,
            padding = options.padding ?: current.padding,
            zoom = (options.zoom ?: current.zoom).coerceIn(MIN_ZOOM, MAX_ZOOM),
            bearing = options.bearing ?: current.bearing,
            pitch = (options.pitch ?: current.pitch).coerceIn(0.0, MAX_PITCH)
        )
        cameraChangeListeners.toList().forEach { it.onCameraChanged() }
        view.invalidate()
    }

    internal fun invalidateView() = view.invalidate()

    internal fun notifyIdle() {
        idleListeners.toList().forEach { it.onMapIdle() }
    }

    /** Moves the camera to [target] over [durationMillis], reporting to [listener]. */
    internal fun animateCamera(target: CameraOptions, durationMillis: Long, listener: Animator.AnimatorListener?) {
        animator?.cancel()
        val start = cameraState
        val end = CameraOptions(
            target.center ?: start.center, target.padding ?: start.padding,
            target.zoom ?: start.zoom, target.bearing ?: start.bearing, target.pitch ?: start.pitch
        )
        animator = ValueAnimator.ofFloat(0f, 1f).apply {
            duration = max(0L, durationMillis)
            addUpdateListener {
                val f = (it.animatedValue as Float).toDouble()
                // Each camera field moves in a straight line from start to end, whereas the SDK's
                // flyTo zooms out and back in along an arc.
                fun mix(a: Double, b: Double) = a + (b - a) * f
                applyCamera(
                    CameraOptions(
                        Point.fromLngLat(
                            mix(start.center.longitude(), end.center!!.longitude()),
                            mix(start.center.latitude(), end.center.latitude())
                        ),
                        end.padding,
                        mix(start.zoom, end.zoom!!),
                        mix(start.bearing, end.bearing!!),
                        mix(start.pitch, end.pitch!!)
                    )
                )
            }
            listener?.let { addListener(it) }
            addListener(object : android.animation.AnimatorListenerAdapter() {
                override fun onAnimationEnd(animation: Animator) = notifyIdle()
            })
            start()
        }
    }

    // Web Mercator with 512 px tiles; bearing and pitch do not change the projection here.
    private fun worldSize(zoom: Double) = TILE_SIZE * 2.0.pow(zoom)

    private fun mercatorX(lng: Double) = (lng + 180.0) / 360.0

    private fun mercatorY(lat: Double): Double {
        val clamped = lat.coerceIn(-MAX_LAT, MAX_LAT) * PI / 180.0
        return (1.0 - ln(tan(PI / 4 + clamped / 2)) / PI) / 2.0
    }

    private fun longitudeOf(x: Double) = x * 360.0 - 180.0

    private fun latitudeOf(y: Double) = (2 * atan(exp(PI * (1 - 2 * y))) - PI / 2) * 180.0 / PI

    private fun viewWidth() = (if (view.width > 0) view.width else view.resources.displayMetrics.widthPixels).toDouble()

    private fun viewHeight() = (if (view.height > 0) view.height else view.resources.displayMetrics.heightPixels).toDouble()

    /** Screen point where the camera center is drawn: the middle of the padded area. */
    private fun centerPixel(padding: EdgeInsets) = ScreenCoordinate(
        padding.left + (viewWidth() - padding.left - padding.right) / 2,
        padding.top + (viewHeight() - padding.top - padding.bottom) / 2
    )

    private fun pixelFor(coordinate: Point, center: Point, zoom: Double, padding: EdgeInsets): ScreenCoordinate {
        val size = worldSize(zoom)
        val c = centerPixel(padding)
        return ScreenCoordinate(
            c.x + (mercatorX(coordinate.longitude()) - mercatorX(center.longitude())) * size,
            c.y + (mercatorY(coordinate.latitude()) - mercatorY(center.latitude())) * size
        )
    }

    private fun coordinateFor(pixel: ScreenCoordinate, center: Point, zoom: Double, padding: EdgeInsets): Point {
        val size = worldSize(zoom)
        val c = centerPixel(padding)
        val x = mercatorX(center.longitude()) + (pixel.x - c.x) / size
        val y = (mercatorY(center.latitude()) + (pixel.y - c.y) / size).coerceIn(0.0, 1.0)
        return Point.fromLngLat(longitudeOf(x), latitudeOf(y))
    }

    fun pixelForCoordinate(coordinate: Point): ScreenCoordinate =
        cameraState.let { pixelFor(coordinate, it.center, it.zoom, it.padding) }

    fun coordinateForPixel(pixel: ScreenCoordinate): Point =
        cameraState.let { coordinateFor(pixel, it.center, it.zoom, it.padding) }

    fun coordinateBoundsForCamera(cameraOptions: CameraOptions): CoordinateBounds {
        val center = cameraOptions.center ?: cameraState.center
        val zoom = cameraOptions.zoom ?: cameraState.zoom
        val padding = cameraOptions.padding ?: cameraState.padding
        val topLeft = coordinateFor(ScreenCoordinate(0.0, 0.0), center, zoom, padding)
        val bottomRight = coordinateFor(ScreenCoordinate(viewWidth(), viewHeight()), center, zoom, padding)
        return CoordinateBounds(
            Point.fromLngLat(topLeft.longitude(), bottomRight.latitude()),
            Point.fromLngLat(bottomRight.longitude(), topLeft.latitude())
        )
    }

    /** The camera that shows [bounds] whole inside the view less [padding]. */
    fun cameraForCoordinateBounds(
        bounds: CoordinateBounds,
        padding: EdgeInsets? = null,
        bearing: Double? = null,
        pitch: Double? = null
    ): CameraOptions {
        val insets = padding ?: EdgeInsets(0.0, 0.0, 0.0, 0.0)
        val west = mercatorX(bounds.southwest.longitude())
        val east = mercatorX(bounds.northeast.longitude())
        val north = mercatorY(bounds.northeast.latitude())
        val south = mercatorY(bounds.southwest.latitude())
        val width = max(1.0, viewWidth() - insets.left - insets.right)
        val height = max(1.0, viewHeight() - insets.top - insets.bottom)
        val spanX = max(east - west, 1e-12) * TILE_SIZE
        val spanY = max(south - north, 1e-12) * TILE_SIZE
        // Bearing and pitch are only copied into the result and play no part in the fit, unlike
        // the SDK, which fits the bounds as seen under the given bearing and pitch.
        val zoom = log2(min(width / spanX, height / spanY)).coerceIn(MIN_ZOOM, MAX_ZOOM)
        val center = Point.fromLngLat(longitudeOf((west + east) / 2), latitudeOf((north + south) / 2))
        return CameraOptions(center, insets, zoom, bearing ?: cameraState.bearing, pitch ?: cameraState.pitch)
    }

    fun getMetersPerPixelAtLatitude(latitude: Double): Double =
        cos(latitude * PI / 180.0) * 2 * PI * EARTH_RADIUS / worldSize(cameraState.zoom)

    /** Answers with the annotations drawn in the queried box (no other layer is rendered here). */
    fun queryRenderedFeatures(
        geometry: RenderedQueryGeometry,
        options: RenderedQueryOptions,
        callback: QueryFeaturesCallback
    ) {
        // The layer ids and filter in options are ignored, so every annotation in the box is
        // returned, while the SDK limits the results to those layers and that filter.
        val features = view.annotations.featuresIn(geometry.screenBox)
        callback.run(Expected(null, features.map { QueriedFeature(it) }))
    }

    private companion object {
        const val TILE_SIZE = 512.0
        const val MAX_LAT = 85.051128779807
        const val MIN_ZOOM = 0.0
        const val MAX_ZOOM = 22.0
        const val MAX_PITCH = 85.0
        const val EARTH_RADIUS = 6378137.0
    }
}
