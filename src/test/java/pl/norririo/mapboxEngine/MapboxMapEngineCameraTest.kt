/*
 * Builds a real MapboxView inside a Robolectric activity, sets up its engine and checks camera
 * moves, marker opacity and marker updates on the resulting MapboxMapEngine. Each test gets a new
 * activity and view, so no map state is shared between tests. The last test drives MapboxView
 * directly instead: a setup that fails while offline, followed by setTile and waitForEngine once
 * the network is back.
 */
package pl.norririo.mapboxEngine

import android.app.Activity
import android.graphics.Bitmap
import android.net.ConnectivityManager
import com.mapbox.maps.plugin.annotation.annotations
import com.mapbox.maps.plugin.annotation.generated.PointAnnotationManager
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import pl.norririo.library.latLngAlt.LatLng
import pl.norririo.mapEngine.cameraUpdate.createPointCameraPositionUpdate
import pl.norririo.mapEngine.marker.MarkerOptions
import pl.norririo.mapEngine.tile.MapTile
import pl.norririo.mapboxEngine.setup.SetupMapboxResult
import pl.norririo.mapboxEngine.tile.SetTileResult

/** Job 2: the engine behind every map screen moves its camera as the app asks. */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class MapboxMapEngineCameraTest {

    /**
     * Setup is awaited with runBlocking. A result other than Success makes the cast throw and
     * fails the test at that point.
     */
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

        // Animation is off, so the camera already has its target when the asserts read it right
        // after the call.
        engine.updateCamera(createPointCameraPositionUpdate(castle) { zoom = 14.0; animate = false })
        assertEquals(50.0540, engine.cameraPosition.latitude, 1e-6)
        assertEquals(14.0, engine.cameraPosition.zoom, 1e-6)

        // Zoom 10 is requested with dontZoomOut while the camera is at 14. The centre moves to the
        // square, but the zoom stays at 14.
        engine.updateCamera(createPointCameraPositionUpdate(square) { zoom = 10.0; dontZoomOut = true; animate = false })
        assertEquals(50.0617, engine.cameraPosition.latitude, 1e-6)
        assertEquals(19.9373, engine.cameraPosition.longitude, 1e-6)
        assertEquals(14.0, engine.cameraPosition.zoom, 1e-6)
    }

    @Test
    fun markersAreAddedOpaqueWhetherTheirOpacityIsLeftOrGivenAsOne() {
        val engine = engine()
        val icon = Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888)
        engine.addMarker(MarkerOptions(LatLng.create(50.0540, 19.9354), icon))
        engine.addMarker(MarkerOptions(LatLng.create(50.0617, 19.9373), icon, opacity = 1f))

        // Opacity is read from every point annotation across all PointAnnotationManagers of the
        // map view, giving one value per added marker.
        val opacities = engine.mapView.annotations.managers.filterIsInstance<PointAnnotationManager>()
            .flatMap { it.annotations }.map { it.iconOpacity }
        assertEquals(listOf(1.0, 1.0), opacities)
    }

    @Test
    fun aMarkerUpdatedAfterAnEarlierOneWasRemovedMovesItself() {
        val engine = engine()
        val icon = Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888)
        val first = engine.addMarker(MarkerOptions(LatLng.create(50.0540, 19.9354), icon))
        val second = engine.addMarker(MarkerOptions(LatLng.create(50.0617, 19.9373), icon))
        // After this removal only the second marker should remain among the symbol manager's
        // annotations.
        engine.removeMarker(first)

        // updateMarker is expected to return true and move the remaining marker to latitude 50.07.
        assertTrue(engine.updateMarker(second, MarkerOptions(LatLng.create(50.0700, 19.9400), icon)))
        assertEquals(50.0700, engine.symbolManager.annotations.single().point.latitude(), 1e-9)
    }

    @Test
    fun afterASetupFailedOfflineAndATileSetOnceOnlineTheSameTileAgainKeepsTheEngine() {
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        val view = MapboxView(activity)
        activity.setContentView(view)
        val connectivity = shadowOf(activity.getSystemService(ConnectivityManager::class.java))
        val network = activity.getSystemService(ConnectivityManager::class.java).activeNetworkInfo
        // The active network is saved and then cleared, so setup sees the device as offline and
        // returns Failure.
        connectivity.setActiveNetworkInfo(null)
        assertTrue(runBlocking { view.setupMapEngine(MapTile.Standard.Normal()) } is SetupMapboxResult.Failure)

        connectivity.setActiveNetworkInfo(network)
        // Restoring the saved network lets setTile succeed on a view whose setup failed.
        assertEquals(SetTileResult.Success, runBlocking { view.setTile(MapTile.Standard.Normal()) })
        val engine = runBlocking { view.waitForEngine() }
        // Setting the same tile again is reported as SameAsCurrent, and waitForEngine then returns
        // the very same engine instance.
        assertEquals(SetTileResult.SameAsCurrent, runBlocking { view.setTile(MapTile.Standard.Normal()) })
        assertSame(engine, runBlocking { view.waitForEngine() })
    }
}
