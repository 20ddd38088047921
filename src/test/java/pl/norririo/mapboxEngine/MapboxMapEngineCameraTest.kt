package pl.norririo.mapboxEngine

import android.app.Activity
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import pl.norririo.library.latLngAlt.LatLng
import pl.norririo.mapEngine.cameraUpdate.createPointCameraPositionUpdate
import pl.norririo.mapEngine.tile.MapTile
import pl.norririo.mapboxEngine.setup.SetupMapboxResult

/** Job 2: the engine behind every map screen moves its camera as the app asks. */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class MapboxMapEngineCameraTest {

    private fun engine(): MapboxMapEngine {
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        val view = MapboxView(activity)
        activity.setContentView(view)
        val result = runBlocking { view.setupMapEngine(MapTile.Standard.Normal()) }
        return (result as SetupMapboxResult.Success).engine
    }

    @Test
    fun aMoveToAPointCentresAndZoomsButDontZoomOutKeepsACloserZoom() {
        val engine = engine()
        val castle = LatLng.create(50.0540, 19.9354)
        val square = LatLng.create(50.0617, 19.9373)

        engine.updateCamera(createPointCameraPositionUpdate(castle) { zoom = 14.0; animate = false })
        assertEquals(50.0540, engine.cameraPosition.latitude, 1e-6)
        assertEquals(14.0, engine.cameraPosition.zoom, 1e-6)

        engine.updateCamera(createPointCameraPositionUpdate(square) { zoom = 10.0; dontZoomOut = true; animate = false })
        assertEquals(50.0617, engine.cameraPosition.latitude, 1e-6)
        assertEquals(19.9373, engine.cameraPosition.longitude, 1e-6)
        assertEquals(14.0, engine.cameraPosition.zoom, 1e-6)
    }
}
