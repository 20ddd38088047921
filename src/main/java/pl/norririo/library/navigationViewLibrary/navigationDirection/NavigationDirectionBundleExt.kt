/*
 * Saves a trace and its routing profile into an Android Bundle and reads them back. Each
 * coordinate goes into its own float array under a private key, so the three arrays line up by
 * index and the values lose double precision. The profile is stored as its textValue.
 */
package pl.norririo.library.navigationViewLibrary.navigationDirection

import android.os.Bundle
import pl.norririo.library.latLngAlt.LatLngAlt
import routing.core.profile.RoutingProfile

private const val NAVIGATION_DIRECTION_TRACE_LAT = "NAVIGATION_DIRECTION_TRACE_LAT"
private const val NAVIGATION_DIRECTION_TRACE_LNG = "NAVIGATION_DIRECTION_TRACE_LNG"
private const val NAVIGATION_DIRECTION_TRACE_ALT = "NAVIGATION_DIRECTION_TRACE_ALT"
private const val NAVIGATION_DIRECTION_ROUTING_PROFILE = "NAVIGATION_DIRECTION_ROUTING_PROFILE"

fun Bundle.putNavigationDirectionTrace(
    trace: List<LatLngAlt>,
    routingProfile: RoutingProfile
): Bundle {
    putFloatArray(
        NAVIGATION_DIRECTION_TRACE_LAT,
        trace.map { it.latitude.toFloat() }.toFloatArray()
    )
    putFloatArray(
        NAVIGATION_DIRECTION_TRACE_LNG,
        trace.map { it.longitude.toFloat() }.toFloatArray()
    )
    putFloatArray(
        NAVIGATION_DIRECTION_TRACE_ALT,
        trace.map { it.altitude.toFloat() }.toFloatArray()
    )
    putString(NAVIGATION_DIRECTION_ROUTING_PROFILE, routingProfile.textValue)
    return this
}

/**
 * The latitude array sets the length, and a missing latitude array gives an empty list. The
 * longitude and altitude arrays must be present and at least as long, as
 * putNavigationDirectionTrace writes them.
 */
fun Bundle.getNavigationDirectionTrace(): List<LatLngAlt> {
    val latitudeArray = getFloatArray(NAVIGATION_DIRECTION_TRACE_LAT)
    val longitudeArray = getFloatArray(NAVIGATION_DIRECTION_TRACE_LNG)
    val altitudeArray = getFloatArray(NAVIGATION_DIRECTION_TRACE_ALT)

    return latitudeArray?.mapIndexed { index, latitude ->
        LatLngAlt.create(
            latitude = latitude.toDouble(),
            longitude = longitudeArray?.get(index)?.toDouble()!!,
            altitude = altitudeArray?.get(index)?.toDouble()!!
        )
    } ?: emptyList()
}

/**
 * Null when the key is absent; otherwise, whatever RoutingProfile.fromStringOrNull makes of the
 * stored text.
 */
fun Bundle.getNavigationDirectionRoutingProfile(): RoutingProfile? {
    return getString(NAVIGATION_DIRECTION_ROUTING_PROFILE)?.let {
        RoutingProfile.fromStringOrNull(it)
    }
}
