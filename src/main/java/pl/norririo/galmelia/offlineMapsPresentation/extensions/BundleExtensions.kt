/*
 * Stores and reads map ids in a Bundle under fixed keys. Each getter only works on a Bundle filled
 * by its matching put.
 */
package pl.norririo.galmelia.offlineMapsPresentation.extensions

import android.os.Bundle

import pl.norririo.galmelia.mapDomain.MapId

private const val MAP_ID_KEY = "map_id_key"

fun Bundle.putMapId(mapId: MapId) = apply {

    putSerializable(MAP_ID_KEY, mapId)
}

fun Bundle.getMapId(): MapId {

    // Throws if nothing was stored under this key.
    return getSerializable(MAP_ID_KEY) as MapId
}

private const val MAP_IDS_KEY = "mapIds"

fun Bundle.putMapIds(ids: List<MapId>) = apply {

    // Copied into an ArrayList because putSerializable needs a Serializable value.
    putSerializable(
        MAP_IDS_KEY,
        ArrayList(ids)
    )
}

@Suppress("UNCHECKED_CAST")
fun Bundle.getMapIds(): List<MapId> {

    // Element types are not checked here.
    return getSerializable(MAP_IDS_KEY) as List<MapId>
}
