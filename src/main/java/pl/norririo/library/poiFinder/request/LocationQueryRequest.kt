package pl.norririo.library.poiFinder.request

import kotlinx.serialization.Serializable
import pl.norririo.library.latLngAlt.LatLng
import pl.norririo.library.latLngAlt.serializer.latLng.LatLngSerializer

/**
 * A POI finder query: places whose name matches [text] (or [name] exactly), within [maxDistance]
 * kilometres of [location] when it is given, or inside [searchArea] (south, west, north, east).
 * A [limit] of 0 means no limit.
 */
@Serializable
data class LocationQueryRequest(
    val text: String,
    val searchArea: List<Double>?,
    val expandIfEmpty: Boolean?,
    val limit: Int,
    val sort: String?,
    @Serializable(with = LatLngSerializer::class)
    val location: LatLng?,
    val maxDistance: Int,
    val name: String?,
)
