/*
 * Base fragment for showing a map in a subclass-supplied MapboxView. After view state is restored,
 * it creates a MapboxTileMap, sets up the map engine with the tile and 3-D flag from MapSettings,
 * then follows later changes to either. Subclasses pass window insets to
 * prepareMapboxInternalViews to lift content and logo above the bottom bar and hide map controls.
 */
package pl.norririo.galmelia.map.base

import android.os.Bundle
import android.view.WindowInsets
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.launch
import com.mapbox.maps.plugin.attribution.getAttribution
import com.mapbox.maps.plugin.compass.getCompass
import com.mapbox.maps.plugin.logo.getLogo
import com.mapbox.maps.plugin.scalebar.getScaleBar
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.sharedViewModel
import pl.norririo.library.mapButtonsLibrary.userLocation.UserLocationViewModel
import pl.norririo.library.viewUtilsLibrary.dip
import pl.norririo.mapEngine.tile.MapTile
import pl.norririo.mapboxEngine.MapboxView
import pl.norririo.galmelia.core.firebase.EventsLogger
import pl.norririo.galmelia.core.firebase.log
import pl.norririo.galmelia.core.preferences.ApplicationConfiguration
import pl.norririo.galmelia.map.mapSettings.MapSettings
import pl.norririo.galmelia.map.tile.MapboxTileMap

abstract class MapFragment : Fragment() {

    val userLocationViewModel: UserLocationViewModel by sharedViewModel()

    val applicationConfiguration by inject<ApplicationConfiguration>()

    protected val eventsLogger by inject<EventsLogger>()

    val mapSettings by inject<MapSettings>()

    /**
     * Null before onViewStateRestored and after onDestroyView, so readers must handle null.
     */
    var mapboxTileMap: MapboxTileMap? = null
        protected set

    abstract val mapboxView: MapboxView

    override fun onViewStateRestored(savedInstanceState: Bundle?) {
        super.onViewStateRestored(savedInstanceState)

        mapboxTileMap = MapboxTileMap(requireContext())

        // Waits until the view lifecycle is at least CREATED and is cancelled with the view.
        viewLifecycleOwner.lifecycleScope.launchWhenCreated {
            mapboxView.setupMapEngine(
                MapTile.Url(
                    url = mapSettings.getPickedTile().url,
                    is3dLayerActive = mapSettings.is3dLayerActive()
                )
            )
        }
        // A tile or 3-D layer picked in the map settings is put on the map shown.
        viewLifecycleOwner.lifecycleScope.launch {
            // combine emits only once both flows have emitted, then on every change to either,
            // pairing the latest tile with the latest flag.
            combine(mapSettings.observePickedTile(), mapSettings.observe3dLayerActive()) { tile, is3d ->
                MapTile.Url(url = tile.url, is3dLayerActive = is3d)
            }.collect { mapboxView.setTile(it) }
        }
    }

    protected fun prepareMapboxInternalViews(insets: WindowInsets) {
        // Makes no changes while the fragment is not added.
        if (!isAdded) return

        mapboxView.setGlobalPadding(
            0, 0, 0, insets.systemWindowInsetBottom
        )

        // With a 48 px bottom inset, the logo sits 48 px plus dip(4) from the bottom.
        mapboxView.getLogo().marginBottom =
            dip(4).toFloat() + insets.systemWindowInsetBottom

        mapboxView.getLogo().marginTop =
            dip(8).toFloat()

        mapboxView.getCompass().updateSettings { enabled = false }

        mapboxView.getScaleBar().updateSettings { enabled = false }

        mapboxView.getAttribution().updateSettings { enabled = false }
    }

    override fun onResume() {
        super.onResume()
        log(eventsLogger)
    }

    override fun onDestroyView() {
        // Cleared before super so the tile map is not kept past the view.
        mapboxTileMap = null
        super.onDestroyView()
    }
}
