package pl.norririo.galmelia.coreAndroid.extensions

import android.os.Bundle
import pl.norririo.library.latLngAlt.LatLng
import pl.norririo.library.latLngAlt.LatLngAlt

private const val LATITUDE = "LAT_LNG_LATITUDE"
private const val LONGITUDE = "LAT_LNG_LONGITUDE"
private const val ALTITUDE = "LAT_LNG_ALTITUDE"

/** A position handed to another screen in its extras; the altitude goes along when it has one. */
fun Bundle.putLatLng(position: LatLng): Bundle = apply {
    putDouble(LATITUDE, position.latitude)
    putDouble(LONGITUDE, position.longitude)
    if (position is LatLngAlt) putDouble(ALTITUDE, position.altitude)
}

/** The position [putLatLng] put here, or null when there is none. */
fun Bundle.getLatLng(): LatLngAlt? {
    if (!containsKey(LATITUDE) || !containsKey(LONGITUDE)) return null
    return LatLngAlt.create(getDouble(LATITUDE), getDouble(LONGITUDE), getDouble(ALTITUDE, LatLngAlt.UNKNOWN_ALTITUDE))
}
