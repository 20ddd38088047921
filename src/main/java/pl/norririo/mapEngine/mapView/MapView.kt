package pl.norririo.mapEngine.mapView

import pl.norririo.library.latLngAlt.bounds.MapBounds
import pl.norririo.mapEngine.engine.BaseMapEngine
import pl.norririo.mapEngine.engine.MapEngine
import pl.norririo.mapEngine.marker.Marker

/** A view that shows a map through a [MapEngine] once the engine exists. */
interface MapView<Icon> {
    /** Runs [mapRunnable] with the engine: at once when it exists, else when it is created. */
    fun postOnMap(mapRunnable: (MapEngine<Icon>) -> Unit)

    suspend fun waitForEngine(): MapEngine<Icon>

    fun onEngineCreated(hideCloudsOnClick: Boolean, engine: BaseMapEngine<Icon, *, *, *, *>)

    fun getVisibleBounds(paddingLeft: Int, paddingTop: Int, paddingRight: Int, paddingBottom: Int): MapBounds

    fun removeMarker(marker: Marker) {
        postOnMap { it.removeMarker(marker) }
    }
}
