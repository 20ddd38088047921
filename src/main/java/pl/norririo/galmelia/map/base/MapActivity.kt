/*
 * Base drawer screen for a Mapbox map. In onCreate it builds a MapboxTileMap and a MapController
 * from Koin-injected dependencies, then configures the map engine in a lifecycle coroutine.
 * Subclasses supply mapboxView and call the protected helpers to wire buttons and apply window
 * insets. Both helpers are released in onDestroy.
 */
package pl.norririo.galmelia.map.base

import android.os.Bundle
import android.view.WindowInsets
import androidx.lifecycle.lifecycleScope
import com.mapbox.maps.plugin.attribution.attribution
import com.mapbox.maps.plugin.compass.compass
import com.mapbox.maps.plugin.logo.logo
import com.mapbox.maps.plugin.scalebar.scalebar
import org.koin.android.ext.android.get
import org.koin.androidx.viewmodel.ext.android.viewModel
import pl.norririo.library.coroutinePermission.staticPermission.SuspendPermissions
import pl.norririo.library.mapButtonsLibrary.compass.CompassButton
import pl.norririo.library.mapButtonsLibrary.userLocation.UserLocationButton
import pl.norririo.library.mapButtonsLibrary.userLocation.UserLocationViewModel
import pl.norririo.library.viewUtilsLibrary.dip
import pl.norririo.mapEngine.tile.MapTile
import pl.norririo.mapboxEngine.MapboxView
import pl.norririo.galmelia.core.preferences.ApplicationConfiguration
import pl.norririo.galmelia.coreAndroid.screen.DrawerActivity
import pl.norririo.galmelia.map.mapSettings.MapSettings
import pl.norririo.galmelia.map.tile.MapboxTileMap

abstract class MapActivity: DrawerActivity() {
    protected var mapboxTileMap: MapboxTileMap? = null
    private var mapController: MapController? = null
    /**
     * This is read in onCreate, so a subclass must be able to return it by the time this class's
     * onCreate runs.
     */
    abstract val mapboxView: MapboxView
    protected val userLocationViewModel: UserLocationViewModel by viewModel()
    protected val applicationConfiguration: ApplicationConfiguration by lazy { get() }

    /**
     * Resolved from Koin on first access.
     */
    private val mapSettings: MapSettings by lazy { get() }
    private val permissions: SuspendPermissions by lazy { get() }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        mapboxTileMap = MapboxTileMap(this)

        mapController = MapController(
            context = this,
            lifecycle = lifecycle,
            mapboxView = mapboxView,
            userLocationViewModel = userLocationViewModel,
            permissions = permissions,
            mapSettings = mapSettings,
            applicationConfiguration = applicationConfiguration
        )

        // launchWhenCreated suspends this work while the lifecycle is below CREATED.
        lifecycleScope.launchWhenCreated {
            setupMapEngine()
        }
    }

    /**
     * Subclasses can override this to change the tile. By default it uses the picked tile URL and
     * the 3D layer flag.
     */
    open protected suspend fun setupMapEngine() {
        mapboxView.setupMapEngine(
            mapTile = MapTile.Url(mapSettings.getPickedTile().url, is3dLayerActive = mapSettings.is3dLayerActive())
        )
    }

    protected fun prepareMapButton(mapButton: UserLocationButton, compassButton: CompassButton? = null) {
        // This does nothing before onCreate or after onDestroy, because mapController is null
        // then.
        mapController?.prepareMapButton(mapButton, compassButton)
    }

    protected fun prepareMapboxInternalViews(insets: WindowInsets) {
        // Pads the map's content by the system bottom inset only.
        mapboxView.setGlobalPadding(0, 0, 0, insets.systemWindowInsetBottom)

        // For example, with a 48 px inset the bottom margin is dip(4) plus 48.
        mapboxView.logo.marginBottom =
            dip(4).toFloat() + insets.systemWindowInsetBottom

        mapboxView.logo.marginTop = dip(8).toFloat()

        // The built-in compass, scale bar and attribution are disabled; a separate CompassButton
        // can be passed to prepareMapButton instead.
        mapboxView.compass.updateSettings { enabled = false }
        mapboxView.scalebar.updateSettings { enabled = false }
        mapboxView.attribution.updateSettings { enabled = false }
    }

    override fun onDestroy() {
        super.onDestroy()
        mapboxTileMap = null
        mapController = null
    }
}
