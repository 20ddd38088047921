/*
 * Turns a RouteRequest into multipart form fields. createMap builds string fields and drops null
 * values, and toRetrofitMap wraps each value as a multipart/form-data body. Optional filters add
 * their keys only when they are set. The loop, recomended and official flags are sent as 1 or 0.
 */
package pl.norririo.galmelia.tripsRepository.request

import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.RequestBody

import pl.norririo.library.latLngAlt.bounds.MapBounds
import pl.norririo.galmelia.tripsDomain.filter.RadiusFilter
import pl.norririo.galmelia.tripsDomain.request.RouteRequest

/**
 * The null values are removed inside createMap first, so the non-null assertion in toRetrofitMap
 * cannot fail on this path.
 */
fun RouteRequest.createMapForRetrofit(): Map<String, RequestBody> {
    val stringMap = createMap()
    return toRetrofitMap(stringMap)
}

/**
 * Precondition: every value must be non-null, because a null value throws NullPointerException.
 * Keys pass through unchanged.
 */
fun toRetrofitMap(map: Map<String, String?>): Map<String, RequestBody> = map.mapValues {
    RequestBody.create(
        "multipart/form-data".toMediaTypeOrNull(),
        it.value!!
    )
}

fun RouteRequest.createMap(): Map<String, String?> = HashMap<String, String?>().apply {
    put("full", fetchFullInfo.toString())
    put("query", query)
    put("page", page.toString())
    put("loop", if (loop) "1" else "0")
    put("recomended", if (galmeliaRecommended) "1" else "0")
    put("official", if (officialTrail) "1" else "0")

    // routeSort writes its own keys straight into this map, so they also go through the null
    // filter at the end.
    routeSort.modifyRequestMap(this)
    score?.let { put("score", it.toString()) }

    radiusFilter?.let { fillWithRadiusValue(it) }

    radiusMin?.let {
        put("radius_min", it.inKilometers.toString())
    }

    distanceFrom?.let {
        put("distance_from", it.inKilometers.toString())
    }

    distanceTo?.let {
        put("distance_to", it.inKilometers.toString())
    }

    activityType?.let {
        put("activity", it.id.toString())
    }

    mapBounds?.let {
        put("area", it.createBoundsString())
    }

}.filter { it.value != null }

/**
 * Order is north-east latitude, north-east longitude, south-west latitude, south-west longitude,
 * for example 54.5,18.7,54.3,18.4.
 */
internal fun MapBounds.createBoundsString():String {
    val list = listOf(
        northEastLatLngAlt.latitude.toString(),
        northEastLatLngAlt.longitude.toString(),
        southWestLatLngAlt.latitude.toString(),
        southWestLatLngAlt.longitude.toString()
    )
    return list.joinToString(separator = ",")
}

private fun HashMap<String, String?>.fillWithRadiusValue(filter: RadiusFilter) {
    put("radius", filter.radius.inKilometers.toString())
    put("lat", filter.position.latitude.toString())
    put("lon", filter.position.longitude.toString())
}
