/*
 * Shows one downloaded offline map area on a map view. On creation, two coroutines in the
 * lifecycle scope start side by side. One sets up the map engine with the tile source picked in
 * settings. The other finds the stored area whose id came in the intent extras, builds a file URL
 * to its local tiles, then moves the camera to the area's shape and adds that tile layer.
 * Lifecycle callbacks are passed on to the map view.
 */
package pl.norririo.galmelia.offlineMapsPresentation.view.touristDetail

import android.graphics.Bitmap
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import org.koin.android.ext.android.inject
import pl.norririo.mapEngine.mapView.MapView
import pl.norririo.mapEngine.tile.MapTile
import pl.norririo.galmelia.core.settings.ApplicationConstants
import pl.norririo.galmelia.map.mapSettings.MapSettings
import pl.norririo.galmelia.mapDomain.MapId
import pl.norririo.galmelia.mapDomain.MapTileDirectory
import pl.norririo.galmelia.offlineMapsPresentation.databinding.ActivityTouristMapDetailBinding
import pl.norririo.galmelia.offlineMapsPresentation.extensions.getMapId
import pl.norririo.galmelia.offlineMapsPresentation.extensions.getCameraUpdate
import pl.norririo.galmelia.offlineMapsRepository.map.MapRepository

class TouristMapDetailActivity : AppCompatActivity() {

    private lateinit var viewBinding: ActivityTouristMapDetailBinding
    val mapRepository: MapRepository by inject()
    private val mapSettings: MapSettings by inject()

    val map: MapView<Bitmap> by lazy { viewBinding.mapboxMapView }

    private val mapId: MapId by lazy {
        // The `!!` throws if the intent has no extras or no map id; being lazy, this happens only
        // when the second coroutine first reads it.
        intent?.extras?.getMapId()!!
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The binding must be set here before anything reads `map` or the lifecycle methods below
        // touch the view.
        viewBinding = ActivityTouristMapDetailBinding.inflate(layoutInflater)
        setContentView(viewBinding.root)

        lifecycleScope.launchWhenCreated {
            val view = viewBinding.mapboxMapView
            val tile = MapTile.Url(
                url = mapSettings.getPickedTile().url,
                is3dLayerActive = mapSettings.is3dLayerActive()
            )
            view.setupMapEngine(tile, isRotationEnabled = false)
        }
        lifecycleScope.launchWhenCreated {
            val mapArea =
                mapRepository.getMapAreas().firstOrNull { mapArea -> mapArea.id == mapId } ?: return@launchWhenCreated
            val tilePaths = MapTileDirectory(
                mapId = mapId,
                mapsDirectoryPath = ApplicationConstants.getMapDirectory(this@TouristMapDetailActivity)
            ).createFileUrlToTile()
            val tile = MapTile.Url(
                url = tilePaths,
                is3dLayerActive = mapSettings.is3dLayerActive()
            )
            // The camera and tile changes are made on the main thread; `postOnMap` hands the block
            // the map engine.
            withContext(Dispatchers.Main) {
                map.postOnMap { mapEngine ->
                    mapEngine.updateCamera(mapArea.mapShape.getCameraUpdate())
                    mapEngine.addTile(tile)
                }
            }
        }
    }

    /**
     * Each forwarding method calls the superclass first, then the map view's method of the same
     * name.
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
