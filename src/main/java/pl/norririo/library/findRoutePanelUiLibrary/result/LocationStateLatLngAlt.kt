/*
 * Turns a successful location reading into a LatLngAlt with its latitude, longitude and altitude.
 */
package pl.norririo.library.findRoutePanelUiLibrary.result

import pl.norririo.library.coroutineLocation.state.LocationState
import pl.norririo.library.latLngAlt.LatLngAlt

internal fun LocationState.Success.toLatLngAlt(): LatLngAlt =
    LatLngAlt.create(location.latitude, location.longitude, location.altitude)
