package pl.norririo.library.androidUtilsLibrary.location

import pl.norririo.library.coroutineLocation.state.LocationState
import pl.norririo.library.latLngAlt.LatLng

/** The position of a found location; null for every state without one. */
fun LocationState.toLatLng(): LatLng? = (this as? LocationState.Success)?.location?.toLatLng()
