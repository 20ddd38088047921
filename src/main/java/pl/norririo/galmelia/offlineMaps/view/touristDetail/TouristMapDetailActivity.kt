/*
 * Shows one stored offline map area on a map view with gestures turned off. The map id comes from
 * the intent extras and is looked up among the repository's areas on a background coroutine. The
 * view is first set up with the user's picked online tile. If the area is found, the camera is
 * fitted to the area's shape and a tile read from local files is added. Activity lifecycle
 * callbacks are passed on to the map view.
 */
package pl.norririo.galmelia.offlineMaps.view.touristDetail

import android.graphics.Bitmap
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.koin.android.ext.android.inject
import pl.norririo.coroutinedispatchers.DispatcherProvider
import pl.norririo.mapEngine.mapView.MapView
import pl.norririo.mapEngine.tile.MapTile
import pl.norririo.galmelia.core.settings.ApplicationConstants
import pl.norririo.galmelia.map.mapSettings.MapSettings
import pl.norririo.galmelia.mapDomain.MapId
import pl.norririo.galmelia.mapDomain.MapTileDirectory
import pl.norririo.galmelia.offlineMaps.databinding.ActivityTouristMapDetailBinding
import pl.norririo.galmelia.offlineMaps.extensions.getCameraUpdate
import pl.norririo.galmelia.offlineMaps.extensions.getMapId
import pl.norririo.galmelia.repository.map.MapRepository

class TouristMapDetailActivity : AppCompatActivity() {
    private lateinit var viewBinding: ActivityTouristMapDetailBinding

    val mapRepository: MapRepository by inject()
    private val mapSettings: MapSettings by inject()
    /**
     * Resolved on first use, so it must not be read before onCreate sets viewBinding.
     */
    val map: MapView<Bitmap> by lazy { viewBinding.mapboxMapView }
    /**
     * The !! makes the first read throw if the intent has no extras or they yield no map id; that
     * first read happens on the Default dispatcher below.
     */
    private val mapId: MapId by lazy { intent?.extras?.getMapId()!! }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        viewBinding = ActivityTouristMapDetailBinding.inflate(layoutInflater)
        setContentView(viewBinding.root)

        // Sets up the engine with the picked online tile's URL and the current 3D flag, once the
        // lifecycle reaches CREATED.
        lifecycleScope.launchWhenCreated {
            viewBinding.mapboxMapView.setupMapEngine(
                mapTile = MapTile.Url(
                    url = mapSettings.getPickedTile().url,
                    is3dActive = mapSettings.is3dLayerActive()
                ),
                useMapGestures = false
            )
        }

        // This coroutine is launched separately from the setup block above; nothing here orders
        // the two.
        lifecycleScope.launch(Dispatchers.Default) {
            // If no stored area has this id, the camera update and the offline tile below are
            // not applied.
            val area = mapRepository.getMapAreas().firstOrNull { it.id == mapId } ?: return@launch
            // Built from the area id and the app's map directory; it yields the file URL for the
            // offline tiles.
            val mapTileDirectory = MapTileDirectory(
                mapId = mapId,
                mapDirectory = ApplicationConstants.getMapDirectory(this@TouristMapDetailActivity)
            )
            val offlineMapUrlTile =
                MapTile.Url(
                    url = mapTileDirectory.createFileUrlToTile(),
                    is3dActive = mapSettings.is3dLayerActive()
                )
            // The map view is touched only on the main dispatcher. The lookup above runs on
            // the default dispatcher.
            withContext(DispatcherProvider.main) {
                // The camera is moved to the area before the offline tile is added.
                map.postOnMap {
                    it.updateCamera(area.mapShape.getCameraUpdate())
                    it.addTile(offlineMapUrlTile)
                }
            }
        }
    }

    /**
     * These overrides forward start, stop, low memory and destroy to the map view after the
     * superclass call.
     */
    override fun onStart() {
        super.onStart()
        viewBinding.mapboxMapView.onStart()
    }

    override fun onStop() {
        super.onStop()
        viewBinding.mapboxMapView.onStop()
    }

    override fun onLowMemory() {
        super.onLowMemory()
        viewBinding.mapboxMapView.onLowMemory()
    }

    override fun onDestroy() {
        super.onDestroy()
        viewBinding.mapboxMapView.onDestroy()
    }
}
