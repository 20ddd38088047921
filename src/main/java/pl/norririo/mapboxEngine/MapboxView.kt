/*
 * Wraps a Mapbox MapView so a map style is loaded before a MapboxMapEngine is built, and holds
 * callbacks until the map or engine they need exists. setupMapEngine loads the style through
 * setupStyle, which checks the network and then waits for a 2D or 3D style under a timeout. On
 * success it runs the queued MapboxMap callbacks, builds the engine with the stored global
 * padding, publishes the result in setupEngineResult and then runs the queued engine callbacks.
 * setTile awaits that result, so it suspends until a setup has finished. It reloads the style only
 * when the URL or the 3D flag differs from the last style that loaded.
 */
package pl.norririo.mapboxEngine

import android.content.Context
import android.graphics.Bitmap
import android.graphics.PointF
import android.net.ConnectivityManager
import android.os.Bundle
import android.util.AttributeSet
import androidx.core.content.ContextCompat
import androidx.savedstate.SavedStateRegistry
import com.mapbox.maps.CameraOptions
import com.mapbox.maps.MapInterface
import com.mapbox.maps.MapView
import com.mapbox.maps.MapboxMap
import com.mapbox.maps.Style
import com.mapbox.maps.plugin.InvalidPluginConfigurationException
import com.mapbox.maps.plugin.animation.flyTo
import java.util.concurrent.locks.ReentrantLock
import kotlin.concurrent.withLock
import kotlin.coroutines.resume
import kotlin.time.Duration.Companion.seconds
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.TimeoutCancellationException
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.withTimeout
import pl.norririo.androidMapEngine.android.AndroidMapView
import pl.norririo.androidMapEngine.cameraPosition.getCameraPosition
import pl.norririo.androidMapEngine.cameraPosition.putInBundle
import pl.norririo.androidMapEngine.cloud.CloudContainer
import pl.norririo.library.latLngAlt.BaseLatLngAlt
import pl.norririo.library.latLngAlt.LatLng
import pl.norririo.library.latLngAlt.bounds.MapBounds
import pl.norririo.library.units.duration.Duration
import pl.norririo.library.units.duration.toMultiplatformDuration
import pl.norririo.mapEngine.engine.MapEngine
import pl.norririo.mapEngine.logs.AndroidLogs
import pl.norririo.mapEngine.tile.MapTile
import pl.norririo.mapboxEngine.camera.toMapbox
import pl.norririo.mapboxEngine.converter.toMapboxLatLng
import pl.norririo.mapboxEngine.mapInitializer.MapInitializerScope
import pl.norririo.mapboxEngine.projection.MapboxProjection
import pl.norririo.mapboxEngine.setup.SetupFailureReason
import pl.norririo.mapboxEngine.setup.SetupMapboxResult
import pl.norririo.mapboxEngine.setup.SetupStyleResult
import pl.norririo.mapboxEngine.style.StyleChangeListener
import pl.norririo.mapboxEngine.tile.SetTileResult
import pl.norririo.mapboxEngine.tile.comesFromMapbox
import pl.norririo.mapboxEngine.tile.getStyleUrl

/**
 * Mapbox map view.
 * @property setupEngineResult [CompletableDeferred] that has [SetupMapboxResult] once it's completed
 * @property cloudContainer [CloudContainer] with clouds over [MapboxView]
 * @property mapbox [MapboxMap]
 */
class MapboxView @JvmOverloads @Throws(InvalidPluginConfigurationException::class) constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
): MapView(context, attrs, defStyleAttr), AndroidMapView {

    /**
     * Stays null until a setup succeeds; while it is null, postOnMap queues callbacks instead of
     * running them.
     */
    private var engine: MapboxMapEngine? = null
    /**
     * Created on first use; it receives mapToScreenPixels so it can place clouds at screen
     * positions.
     */
    override val cloudContainer by lazy { CloudContainer(this, this::mapToScreenPixels) }
    private val mapboxProjection = MapboxProjection(this)

    /**
     * The padding is kept here as well as on the engine, so a value set before the engine exists
     * is copied into it when setupMapEngine creates it.
     */
    private var globalPaddingLeft = 0
    private var globalPaddingTop = 0
    private var globalPaddingRight = 0
    private var globalPaddingBottom = 0
    /**
     * mapRunnables is read and changed under sharedCounterLock; mapBoxRunnables is drained by
     * onMapLoaded.
     */
    private val mapRunnables = arrayListOf<(MapEngine<Bitmap>) -> Unit>()
    private val mapBoxRunnables = arrayListOf<(MapboxMap) -> Unit>()
    private val sharedCounterLock = ReentrantLock()
    /**
     * Set at the start of setupMapEngine, before any style has loaded.
     */
    internal var mapbox: MapboxMap? = null
    /**
     * Together with is3dSyleEnabled, this records the last style that loaded. Both are reset on
     * failure, so the next setTile never returns SameAsCurrent for a style that did not load.
     */
    private var currentStyleUrl: String? = null
    private var is3dSyleEnabled: Boolean = false

    init {
        with(mapboxMap) {
            val globalMapInitPosition = MapInitializerScope.globalMapInitPosition
            val position = globalMapInitPosition.position
            val zoom = globalMapInitPosition.zoom
            // The global start position is applied only when both position and zoom are set; if
            // either one is null, the camera is left unchanged.
            if (position != null && zoom != null) {
                val cameraOptions = CameraOptions.Builder()
                    .center(BaseLatLngAlt(position.latitude, position.longitude).toMapboxLatLng())
                    .zoom(zoom)
                    .build()
                setCamera(cameraOptions)
            }
        }
    }

    /**
     * Returns null for a null latLng. Otherwise mapbox must already be set, because the reflective
     * read is cast to a non-null MapInterface.
     */
    fun mapToScreenPixels(latLng: LatLng?): PointF? {
        if (latLng == null) return null
        val nativeMap = mapbox?.getPrivateProperty("nativeMap") as MapInterface
        val screenCoordinate = nativeMap.pixelForCoordinate(latLng.toMapboxLatLng())
        return PointF(screenCoordinate.x.toFloat(), screenCoordinate.y.toFloat())
    }

    // Reads a private field of the receiver by reflection.
    private fun <T: Any> T.getPrivateProperty(variableName: String): Any? {
        // getDeclaredField looks only at fields declared on the runtime class itself, not on its
        // superclasses, and throws NoSuchFieldException if the name is absent.
        return this.javaClass.getDeclaredField(variableName).apply {
            isAccessible = true
        }.get(this)
    }

    /**
     * Default source used for the 3d style.
     */
    private val defaultStyle3dUrl = "mapbox://mapbox.mapbox-terrain-dem-v1"

    /**
     * While this is true, postOnMapbox queues callbacks; onStyleLoaded sets it back to false.
     */
    var styleLoading = false
    /**
     * A CompletableDeferred can be completed only once, so setupMapEngine replaces it when a new
     * result comes after an earlier one.
     */
    private var setupEngineResult = CompletableDeferred<SetupMapboxResult>()

    /**
     * Setups [MapboxMapEngine]. If returned result is [SetupMapboxResult.Success], [MapboxView] is ready to display map.
     * @param mapTile [MapTile] with the map style.
     * @param waitFor [Duration] for finishing map style load. If exceeds, returns [SetupFailureReason.Timeout].
     * @param hideCloudsOnClick if true, clouds are hidden when the map is clicked.
     * @return [SetupMapboxResult] telling if [MapboxView] is ready to display map.
     */
    suspend fun setupMapEngine(
        mapTile: MapTile,
        waitFor: Duration = 5.seconds.toMultiplatformDuration(),
        hideCloudsOnClick: Boolean = true,
        style3dUrl: String = defaultStyle3dUrl,
        isRotationEnabled: Boolean = true
    ): SetupMapboxResult {
        // After a success, further calls return that same Success without looking at mapTile;
        // setTile is the way to change the style afterwards.
        if (setupEngineResult.isCompleted && setupEngineResult.await() is SetupMapboxResult.Success) {
            return setupEngineResult.await()
        }
        val map = mapboxMap.apply { mapbox = this }
        AndroidLogs.log("Setup map engine 1")
        val newStyleUrl = mapTile.getStyleUrl()
        return when(
            val result = setupStyle(
                map = map,
                newStyleUrl = newStyleUrl,
                load3dMap = mapTile.enable3d,
                style3dUrl = style3dUrl,
                waitFor = waitFor)
        ) {
            is SetupStyleResult.Success -> {
                AndroidLogs.log("Setup map engine success")
                // The queued MapboxMap callbacks run after the style loads but before the engine
                // is created.
                onMapLoaded(map)
                val engine = MapboxMapEngine(map, context, this, result.style).apply {
                    globalPaddingLeft = this@MapboxView.globalPaddingLeft
                    globalPaddingTop = this@MapboxView.globalPaddingTop
                    globalPaddingRight = this@MapboxView.globalPaddingRight
                    globalPaddingBottom = this@MapboxView.globalPaddingBottom
                }
                this.engine = engine
                // The rotation setting is applied only here, so setTile never changes it.
                engine.setRotateGesturesEnabled(isRotationEnabled)
                SetupMapboxResult.Success(engine)
            }
            is SetupStyleResult.Failure -> {
                AndroidLogs.log("Setup map engine failure")
                // A failed setup clears the style record and leaves engine as it was.
                currentStyleUrl = null
                is3dSyleEnabled = false
                SetupMapboxResult.Failure(result.reason)
            }
        }.run {
            // For example, a first call that fails completes the deferred with Failure. A later
            // call that succeeds makes a new deferred and completes it with Success, so later
            // awaits see the new result.
            if (setupEngineResult.isCompleted) setupEngineResult = CompletableDeferred()
            setupEngineResult.complete(this)
            this
        }.also {
            if (it is SetupMapboxResult.Success) {
                // The engine queue is drained only after the result is published, so callbacks
                // that await setupEngineResult do not wait forever.
                onEngineLoaded(hideCloudsOnClick, engine = it.engine)
            }
        }
    }

    /**
     * Sets the style of given [MapTile] in [MapboxView].
     * @param mapTile [MapTile] with the map style.
     * @param style3dUrl optional string [mapbox] with dem source for 3d map
     */
    suspend fun setTile(
        mapTile: MapTile,
        style3dUrl: String = defaultStyle3dUrl
    ): SetTileResult {
        val newStyleUrl = mapTile.getStyleUrl()
        // Suspends until setupMapEngine has completed at least once.
        val setupResult = setupEngineResult.await()
        if (setupResult is SetupMapboxResult.Failure) {
            // After a failed setup, the full setup is retried with the default timeout and default
            // clouds and rotation settings.
            return when(val result = setupMapEngine(mapTile, style3dUrl = style3dUrl)) {
                is SetupMapboxResult.Failure -> SetTileResult.Failure(result.reason)
                is SetupMapboxResult.Success -> SetTileResult.Success
            }
        }
        // For example, the same URL with the same enable3d value returns SameAsCurrent, while the
        // same URL with enable3d flipped reloads the style.
        if (currentStyleUrl == newStyleUrl && is3dSyleEnabled == mapTile.enable3d)
            return SetTileResult.SameAsCurrent
        val map = mapboxMap
        val mapStyle = map.waitForStyle()
        // After a successful setup, engine is set, so postOnMap runs the callback at once and this
        // does not wait.
        val engine = waitForEngine() as MapboxMapEngine
        // The images are read from the old style before it is replaced, then handed to the engine
        // once the new style has loaded.
        val imagesMap = engine.getImagesFromStyle(mapStyle)
        // The listener hears styleWillChange with the old style; on failure, styleChanged also
        // gets that old style object.
        styleChangeListener?.styleWillChange(mapStyle)
        return when(
            val setupStyleResult = setupStyle(
                map = map,
                newStyleUrl = newStyleUrl,
                load3dMap = mapTile.enable3d,
                style3dUrl = style3dUrl,
                waitFor = 5.seconds.toMultiplatformDuration())
        ) {
            is SetupStyleResult.Success -> {
                engine.onStyleChanged(setupStyleResult.style, imagesMap)
                // Drains the engine queue, clears styleLoading and reports the new style to the
                // listener.
                onStyleLoaded(setupStyleResult.style)
                SetTileResult.Success
            }
            is SetupStyleResult.Failure -> {
                currentStyleUrl = null
                is3dSyleEnabled = false
                styleChangeListener?.styleChanged(mapStyle)
                SetTileResult.Failure(setupStyleResult.reason)
            }
        }
    }

    private suspend fun setupStyle(
        map: MapboxMap,
        newStyleUrl: String,
        load3dMap: Boolean,
        style3dUrl: String,
        waitFor: Duration
    ): SetupStyleResult {
        // The network check applies only to Mapbox-hosted style URLs; other URLs are attempted
        // without it.
        return if (newStyleUrl.comesFromMapbox() && !isNetworkAvailable()) {
            return SetupStyleResult.Failure(SetupFailureReason.NoInternetForMapboxStyle)
        } else {
            try {
                // For example, the default of 5 seconds gives 5000 ms. When it runs out,
                // withTimeout throws TimeoutCancellationException, which the catch below turns
                // into Timeout.
                withTimeout(waitFor.inWholeMilliseconds) {
                    AndroidLogs.log("Setup style setStyleAndWait, 3d mode: $load3dMap")
                    if (load3dMap) {
                        map.set3dStyleAndWait(newStyleUrl, style3dUrl)
                    }
                    else {
                        map.setStyleAndWait(newStyleUrl)
                    }
                }
                AndroidLogs.log("Setup style after waiting for style")
                // A null style after the wait is also reported as Timeout, and the style record is
                // updated only when the style is present.
                map.style
                    ?.let {
                        AndroidLogs.log("Setup style success")
                        currentStyleUrl = newStyleUrl
                        is3dSyleEnabled = load3dMap
                        SetupStyleResult.Success(it)
                    }
                    ?: SetupStyleResult.Failure(SetupFailureReason.Timeout).also {
                        AndroidLogs.log("Setup style failure")
                    }
            }
            catch (timeoutException: TimeoutCancellationException) {
                AndroidLogs.log("Setup style wait timeout")
                SetupStyleResult.Failure(SetupFailureReason.Timeout)
            }
        }
    }

    private fun isNetworkAvailable(): Boolean {
        val connectivityManager = ContextCompat.getSystemService(context, ConnectivityManager::class.java)!!
        val activeNetworkInfo = connectivityManager.activeNetworkInfo
        return (activeNetworkInfo != null && activeNetworkInfo.isConnected)
    }

    /**
     * Runs the callback at once if the engine exists, or else queues it for executeEngineQueue.
     * Both methods synchronize on this view, so a callback cannot be queued after the queue has
     * been drained.
     */
    @Synchronized
    override fun postOnMap(mapRunnable: (MapEngine<Bitmap>) -> Unit) {
        if (this.engine == null) {
            sharedCounterLock.withLock { mapRunnables.add(mapRunnable) }
        } else {
            mapRunnable(engine!!)
        }
    }

    /**
     * Runs the callback at once only when mapbox is set and no style is loading; otherwise the
     * callback waits for onMapLoaded.
     */
    fun postOnMapbox(mapRunnable: (MapboxMap) -> Unit) {
        val mapbox = mapbox
        if (mapbox == null || styleLoading) {
            mapBoxRunnables.add(mapRunnable)
        } else {
            mapRunnable(mapbox)
        }
    }


    var styleChangeListener: StyleChangeListener? = null

    fun showUserNavigationMarker() {
        // The callback does nothing if the engine is not a MapboxMapEngine.
        postOnMap {
            (it as? MapboxMapEngine)?.showUserNavigationMarker()
        }
    }

    /**
     * Called only after a successful setTile.
     */
    private suspend fun onStyleLoaded(newStyle: Style) {
        engine?.let { executeEngineQueue(it) }
        styleLoading = false
        styleChangeListener?.styleChanged(newStyle)
    }

    @Synchronized
    private fun onEngineLoaded(hideCloudsOnClick: Boolean, engine: MapboxMapEngine) {
        onEngineCreated(hideCloudsOnClick, engine)
        executeEngineQueue(engine)
        // The cloud container is registered to hear when clustering finishes.
        engine.clusterFinishedListener = cloudContainer
    }

    @Synchronized
    private fun executeEngineQueue(engine: MapboxMapEngine) {
        // Each queued callback runs once, in the order it was added, while the lock is held; the
        // list is then cleared.
        sharedCounterLock.withLock {
            with(mapRunnables) {
                forEach {
                    AndroidLogs.log("Setup engine - execute runnable: $it")
                    it(engine)
                }
                clear()
            }
        }
    }

    @Synchronized
    private fun onMapLoaded(map: MapboxMap) {
        with(mapBoxRunnables) {
            // Each callback runs once and the list is then emptied.
            forEach { it(map) }
            clear()
        }
    }

    /**
     * Delegates to MapboxProjection, using the padding passed in rather than the stored global
     * padding.
     */
    override fun getVisibleBounds(paddingLeft: Int, paddingTop: Int, paddingRight: Int, paddingBottom: Int): MapBounds = mapboxProjection.getVisibleRegion(paddingLeft, paddingTop, paddingRight, paddingBottom)

    /**
     * Stores the four values and forwards them to the engine if one exists, so the later engine
     * creation copies the same values.
     */
    fun setGlobalPadding(paddingLeft: Int, paddingTop: Int, paddingRight: Int, paddingBottom: Int) {
        globalPaddingLeft = paddingLeft
        globalPaddingTop = paddingTop
        globalPaddingRight = paddingRight
        globalPaddingBottom = paddingBottom
        engine?.globalPaddingLeft = globalPaddingLeft
        engine?.globalPaddingTop = globalPaddingTop
        engine?.globalPaddingRight = paddingRight
        engine?.globalPaddingBottom = paddingBottom
    }

    fun setGlobalPaddingLeft(padding: Int) {
        globalPaddingLeft = padding
        this.engine?.globalPaddingLeft = padding
    }

    fun setGlobalPaddingTop(padding: Int) {
        globalPaddingTop = padding
        this.engine?.globalPaddingTop = padding
    }

    fun setGlobalPaddingRight(padding: Int) {
        globalPaddingRight = padding
        this.engine?.globalPaddingRight = padding
    }

    fun setGlobalPaddingBottom(padding: Int) {
        globalPaddingBottom = padding
        this.engine?.globalPaddingBottom = padding
    }

    /**
     * Resumes with the engine once postOnMap runs the callback, either at once or after setup
     * succeeds.
     */
    override suspend fun waitForEngine(): MapEngine<Bitmap> = suspendCancellableCoroutine { continuation ->
        postOnMap { mapEngine ->
            continuation.resume(mapEngine)
        }
    }

    /**
     * Deferred until the engine exists. Any state saved under "mapbox_map" is consumed, so it is
     * restored once. Then a provider is registered under that key; SavedStateRegistry rejects a
     * second provider with the same key.
     */
    fun enableAutoRestoreCameraPosition(savedStateRegistry: SavedStateRegistry) {
        postOnMap { engine ->
            val bundle = savedStateRegistry.consumeRestoredStateForKey("mapbox_map")
            if (bundle != null) {
                restoreMapState(bundle, engine)
            }
            savedStateRegistry.registerSavedStateProvider("mapbox_map") {
                engine.cameraPosition.putInBundle()
            }
        }
    }

    private fun restoreMapState(bundle: Bundle, engine: MapEngine<Bitmap>) {
        // A bundle without a camera position restores nothing.
        val cameraPosition = bundle.getCameraPosition() ?: return
        val cameraAnimationsPlugin = (engine as MapboxMapEngine).mapboxMap
        with(cameraAnimationsPlugin) {
            // Restores the saved camera with a flyTo animation rather than a direct camera set.
            flyTo(cameraPosition.toMapbox())
        }
    }
}
