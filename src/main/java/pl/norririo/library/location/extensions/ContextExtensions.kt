/*
 * Reports whether location is on by asking the system location manager about the GPS and network
 * providers; either one being enabled is enough.
 */
package pl.norririo.library.location.extensions

import android.content.Context
import android.location.LocationManager

fun Context.isLocationEnabled(): Boolean {
    val lm = getSystemService(Context.LOCATION_SERVICE) as LocationManager
    val gpsEnabled = lm.isGpsEnabled()
    val networkEnabled = lm.isNetworkLocationEnabled()
    return gpsEnabled || networkEnabled
}

private fun LocationManager.isNetworkLocationEnabled(): Boolean {
    // If a provider lookup throws, that provider counts as disabled, so the check returns false
    // rather than failing.
    return try {
        isProviderEnabled(LocationManager.NETWORK_PROVIDER)
    } catch (ex: Exception) {
        false
    }
}

private fun LocationManager.isGpsEnabled(): Boolean {
    return try {
        isProviderEnabled(LocationManager.GPS_PROVIDER)
    } catch (ex: Exception) {
        false
    }
}
