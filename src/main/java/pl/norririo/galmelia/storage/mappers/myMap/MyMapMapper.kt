/*
 * Converts between the app's map model and its database row. The whole map is stored as CBOR bytes
 * in content, with a few values copied into their own columns: the id, update time, name, route
 * and point counts, archive flag and photo. Reading a map back uses only the bytes, while metadata
 * is rebuilt from the id and update-time columns. A SerializationException is logged and turned
 * into null instead of being thrown.
 */
package pl.norririo.galmelia.storage.mappers.myMap

import kotlinx.datetime.Instant
import kotlinx.serialization.SerializationException

import pl.norririo.library.kotlinUtils.serialization.Serialization
import pl.norririo.galmelia.core.logs.GalmeliaLogger
import pl.norririo.galmelia.map.MyMap
import pl.norririo.galmelia.map.metadata.MyMapMetadata
import pl.norririo.galmelia.shared.MyMapId
import pl.norririo.galmelia.storage.database.map.MyMapDb

fun MyMapDb.mapToApiMap(logger: GalmeliaLogger): MyMap? {
    return try {
        // The copied columns are ignored here, so the map is rebuilt from content alone.
        Serialization.commonCbor.decodeFromByteArray(MyMap.serializer(), content)
    } catch (e: SerializationException) {
        logger.sendError("MyMap", e)
        null
    }
}

// The guest map has no server-side metadata.
fun MyMapDb.mapToMetadata(): MyMapMetadata? =
    if (myMapId == "MyMap_guest") {
        null
    } else {
        // updatedAt holds epoch milliseconds, as written by mapToDbMap.
        MyMapMetadata(
            MyMapId(myMapId),
            Instant.fromEpochMilliseconds(updatedAt),
        )
    }

fun MyMap.mapToDbMap(logger: GalmeliaLogger): MyMapDb? {
    return try {
        MyMapDb(
            id?.asString() ?: "MyMap_guest",
            Serialization.commonCbor.encodeToByteArray(MyMap.serializer(), this),
            updateMoment.toEpochMilliseconds(),
            name,
            plannedRoutes.size,
            communityRoutes.size,
            points.size,
            isArchived,
            photo,
        )
    } catch (e: SerializationException) {
        logger.sendError("MyMap", e)
        null
    }
}
