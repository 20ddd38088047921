/*
 * Checks the main map's reducer: each UserMapResult turns a UserMapViewState into the next through
 * toViewState, and the local apply folds a list of results over a starting state in order. The
 * tests cover three cases. A long-press cloud replaces the found-place and my-point clouds. A
 * failed altitude lookup clears the loading flag. Route finding's sketch mode hides the clouds,
 * while recording leaves them visible. No Android runtime is used, so the class runs without
 * Robolectric.
 */
package pl.norririo.galmelia.userMap

import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import pl.norririo.galmelia.userMap.userFeature.map.viewData.FoundPoiViewState
import pl.norririo.galmelia.userMap.userFeature.map.viewData.MapState
import pl.norririo.galmelia.userMap.userFeature.map.viewData.MyPointCloudViewState
import pl.norririo.galmelia.userMap.userFeature.map.viewData.UserMapResult
import pl.norririo.galmelia.userMap.userFeature.map.viewData.UserMapViewState
import pl.norririo.library.latLngAlt.LatLng
import pl.norririo.library.units.distance.meters

/** The main map's state rules: which clouds exclude which, and how the map state hides them. */
class UserMapResultTest {

    private val point = LatLng.create(49.2, 20.0)

    /**
     * Folds left to right, so order matters: ShowFoundPoi then ShowLongClickCloud ends with only
     * the long-click cloud shown.
     */
    private fun UserMapViewState.apply(vararg results: UserMapResult) =
        results.fold(this) { state, result -> result.toViewState(state) }

    @Test
    fun `a long press closes the found place and point clouds and opens its own`() {
        val state = UserMapViewState().apply(
            UserMapResult.ShowFoundPoi(point, "Hut", isPro = false, canAddNewPoint = true, radius = 50.meters, isRegion = false),
            UserMapResult.ShowMyPointCloudAtPosition("Home", point, isPro = false) {},
            UserMapResult.ShowLongClickCloud(LatLng.create(49.3, 20.1), isPro = false, name = null),
        )

        assertEquals(FoundPoiViewState.HideFoundPoi, state.foundPoiViewState)
        assertEquals(MyPointCloudViewState.HideCloud, state.myPointCloudViewState)
        assertTrue(state.longClickCloudViewState.showCloud)
        assertFalse(state.longClickCloudViewState.isPro)
        assertEquals(LatLng.create(49.3, 20.1), state.longClickCloudViewState.point)

        // Hiding keeps the cloud's last point; only showCloud changes.
        val hidden = state.apply(UserMapResult.HideLongClickCloud)
        assertFalse(hidden.longClickCloudViewState.showCloud)
        assertEquals(LatLng.create(49.3, 20.1), hidden.longClickCloudViewState.point)
    }

    @Test
    fun `a failed altitude lookup still ends the loading`() {
        // Show, then loading, then a null altitude as a failed lookup gives: loadingAltitude must
        // end false and altitude stay null.
        val state = UserMapViewState().apply(
            UserMapResult.ShowLongClickCloud(point, isPro = true),
            UserMapResult.LoadingLongClickAltitude,
            UserMapResult.UpdateLongClickAltitude(null),
        )
        assertFalse(state.longClickCloudViewState.loadingAltitude)
        assertNull(state.longClickCloudViewState.altitude)
    }

    @Test
    fun `planning a route hides the clouds and recording does not`() {
        val shown = UserMapViewState().apply(
            UserMapResult.ShowFoundPoi(point, null, isPro = true, canAddNewPoint = true, radius = 0.meters, isRegion = false),
        )

        // FindRoute turns on sketch mode and marks both clouds invisible, while the found place's
        // state stays ShowFoundPoi.
        val planning = shown.apply(UserMapResult.SetState(MapState.FindRoute))
        assertTrue(planning.isSketchMode)
        assertTrue((planning.foundPoiViewState as FoundPoiViewState.ShowFoundPoi).cloudInvisible)
        assertTrue(planning.longClickCloudViewState.cloudInvisible)

        // Recording turns sketch mode off and makes the found place's cloud visible again.
        val recording = planning.apply(UserMapResult.SetState(MapState.Recording))
        assertFalse(recording.isSketchMode)
        assertFalse((recording.foundPoiViewState as FoundPoiViewState.ShowFoundPoi).cloudInvisible)
    }
}
