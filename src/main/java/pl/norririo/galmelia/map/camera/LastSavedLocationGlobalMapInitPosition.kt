package pl.norririo.galmelia.map.camera

import pl.norririo.library.coroutineLocation.provider.getLastSavedLocation
import pl.norririo.library.latLngAlt.LatLng
import pl.norririo.library.location.state.LocationState
import pl.norririo.mapboxEngine.mapInitializer.GlobalMapInitPosition
import pl.norririo.galmelia.map.base.settings.MapZoom

/**
 * A new map starts at the last saved location, zoomed in on it; with no saved location both values
 * are null and the map keeps its own start camera.
 */
class LastSavedLocationGlobalMapInitPosition : GlobalMapInitPosition {

    override val position: LatLng?
        get() = (getLastSavedLocation() as? LocationState.Success)?.location?.position

    override val zoom: Double?
        get() = position?.let { MapZoom.MoveToPoint.value }
}
