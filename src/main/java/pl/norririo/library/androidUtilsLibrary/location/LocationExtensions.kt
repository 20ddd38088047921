/*
 * Turns an Android Location into a LatLng, keeping only latitude and longitude.
 */
package pl.norririo.library.androidUtilsLibrary.location

import android.location.Location
import pl.norririo.library.latLngAlt.LatLng

fun Location.toLatLng(): LatLng = LatLng.create(latitude, longitude)
