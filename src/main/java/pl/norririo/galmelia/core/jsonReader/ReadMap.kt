/*
 * Holds the values read from JSON and returns them cast to the type the caller asks for. Most
 * getters use hard casts, so a missing key or a wrong type throws. getNullableString accepts null,
 * and getNullableInt returns null on any mismatch. The coordinate getters build a BaseLatLngAlt
 * from stored doubles.
 */
package pl.norririo.galmelia.core.jsonReader

import pl.norririo.library.latLngAlt.BaseLatLngAlt
import pl.norririo.library.latLngAlt.LatLngAlt

class ReadMap(
    val map: Map<String, Any?>
) {

    fun getString(key: String) = map[key] as String

    fun getNullableString(key: String) = map[key] as String?

    fun getInt(key: String) = map[key] as Int

    fun getNullableInt(key: String) = map[key] as? Int

    fun getBoolean(key: String): Boolean = map[key] as Boolean

    fun getDouble(key: String) = map[key] as Double

    fun getLong(key: String) = map[key] as Long

    /**
     * This generic cast is unchecked, so a wrong type only fails where the value is later used.
     */
    fun <T: Any> getCustom(key: String): T = map[key] as T

    fun getLatLng(
        latitudeKey: String,
        longitudeKey: String,
    ): LatLngAlt = run {
        val latitude = map[latitudeKey] as Double
        val longitude = map[longitudeKey] as Double
        BaseLatLngAlt(latitude, longitude)
    }

    fun getLatLngAlt(
        latitudeKey: String,
        longitudeKey: String,
        altitudeKey: String,
    ): LatLngAlt = run {
        val latitude = map[latitudeKey] as Double
        val longitude = map[longitudeKey] as Double
        val altitude = map[altitudeKey] as Double
        BaseLatLngAlt(latitude, longitude, altitude)
    }
}
