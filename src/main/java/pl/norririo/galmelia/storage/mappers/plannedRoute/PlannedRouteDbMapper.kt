/*
 * Converts planned route details to and from their database row. The full object is CBOR-encoded
 * into content, and its id and update time are copied into their own columns. Both directions
 * share the same Cbor instance, so bytes are read back with the settings they were written with.
 * Serialization failures are logged and become null.
 */
package pl.norririo.galmelia.storage.mappers.plannedRoute

import kotlinx.serialization.SerializationException

import pl.norririo.library.kotlinUtils.serialization.Serialization
import pl.norririo.galmelia.core.logs.GalmeliaLogger
import pl.norririo.galmelia.plannedRoute.PlannedRouteDetailDTO
import pl.norririo.galmelia.storage.database.plannedRoute.PlannedRouteDb

fun PlannedRouteDetailDTO.mapToDbPlannedRoute(logger: GalmeliaLogger): PlannedRouteDb? {
    try {
        return PlannedRouteDb(
            id = id.asString(),
            updatedAt = updatedAt.toEpochMilliseconds(),
            content = Serialization.commonCbor.encodeToByteArray(PlannedRouteDetailDTO.serializer(), this)
        )
    } catch (e: SerializationException) {
        logger.sendError("MyMap", e)
        return null
    }
}

fun PlannedRouteDb.mapToApiCommand(logger: GalmeliaLogger): PlannedRouteDetailDTO? {
    return try {
        // Only content is decoded, so the id and updatedAt columns play no part in the result.
        Serialization.commonCbor.decodeFromByteArray(PlannedRouteDetailDTO.serializer(), content)
    } catch (e: SerializationException) {
        logger.sendError("MyMap", e)
        null
    }
}
