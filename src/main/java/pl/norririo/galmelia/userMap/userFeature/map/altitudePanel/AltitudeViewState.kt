package pl.norririo.galmelia.userMap.userFeature.map.altitudePanel

import pl.norririo.library.coroutineLocation.state.LocationState
import pl.norririo.library.latLngAlt.LatLngAlt
import pl.norririo.library.units.distance.Distance
import pl.norririo.galmelia.userMap.userFeature.map.viewData.MapState

/**
 * The altitude panel of the main map: the altitude under the map's centre and at the user's
 * position; the panel starts hidden with nothing loaded.
 */
internal data class AltitudeViewState(
    val isPanelVisible: Boolean = false,
    val mapState: MapState = MapState.Default,
    val mapPosition: LatLngAlt? = null,
    val locationState: LocationState? = null,
    val mapAltitude: Distance? = null,
    val userAltitude: Distance? = null,
    val isLoadingAltitude: Boolean = false,
)
