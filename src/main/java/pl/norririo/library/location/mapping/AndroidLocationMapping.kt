/*
 * Converts between the library's location types and the Android and Play services ones: a request
 * becomes a fused LocationRequest, and a platform fix becomes a Location.
 */
package pl.norririo.library.location.mapping

import android.os.Build
import com.google.android.gms.location.Priority
import pl.norririo.library.latLngAlt.LatLngAlt
import pl.norririo.library.location.model.Location
import pl.norririo.library.location.request.LocationRequest
import pl.norririo.library.location.request.LocationRequestAccuracy
import com.google.android.gms.location.LocationRequest as AndroidLocationRequest

object AndroidLocationRequestMapper {

    /**
     * Every mapped request asks for updates once a second.
     */
    private const val updateIntervalMillis = 1000L

    fun map(request: LocationRequest): AndroidLocationRequest {
        val priority = when (request.requestAccuracy) {
            // The when is exhaustive over the enum, so a new accuracy value will not compile until
            // it is mapped here.
            LocationRequestAccuracy.MAX_ACCURACY -> Priority.PRIORITY_HIGH_ACCURACY
        }
        // Updates are held back until the device has moved at least the request distance; for
        // example, a 25 m distance becomes 25f.
        return AndroidLocationRequest.Builder(priority, updateIntervalMillis)
            .setMinUpdateDistanceMeters(request.requestDistance.inMeters.toFloat())
            .build()
    }
}

/**
 * Fields the fix lacks get defaults: altitude UNKNOWN_ALTITUDE, speed 0.0, and null bearing and
 * accuracy. isMock is read on API 31 and up, and the older flag on earlier versions.
 */
fun android.location.Location.toMultiplatformLocation(): Location = Location(
    position = LatLngAlt.create(
        latitude,
        longitude,
        if (hasAltitude()) altitude else LatLngAlt.UNKNOWN_ALTITUDE
    ),
    speedInMetersPerSecond = if (hasSpeed()) speed.toDouble() else 0.0,
    bearing = if (hasBearing()) bearing else null,
    accuracyInMeters = if (hasAccuracy()) accuracy else null,
    timeInMillis = time,
    isMock = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) isMock else @Suppress("DEPRECATION") isFromMockProvider
)
