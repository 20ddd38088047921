package pl.norririo.galmelia.coreAndroid.extensions

import android.os.Bundle
import kotlinx.serialization.json.Json
import pl.norririo.library.latLngAlt.bounds.MapBounds

private const val MAP_BOUNDS = "mapBounds"

/** The area a screen hands to the main map to show. */
fun Bundle.putMapBounds(mapBounds: MapBounds): Bundle =
    apply { putString(MAP_BOUNDS, Json.encodeToString(MapBounds.serializer(), mapBounds)) }

fun Bundle.getMapBounds(): MapBounds? =
    getString(MAP_BOUNDS)?.let { Json.decodeFromString(MapBounds.serializer(), it) }
