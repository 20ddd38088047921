/*
 * Stores a community route DTO as a database row, keeping the id and update time in their own
 * columns and CBOR-encoding the whole DTO as the content. Reading decodes only the content. Both
 * directions log serialization failures and return null instead of throwing.
 */
package pl.norririo.galmelia.storage.mappers.communityRoute

import kotlinx.serialization.SerializationException

import pl.norririo.library.kotlinUtils.serialization.Serialization
import pl.norririo.galmelia.core.logs.GalmeliaLogger
import pl.norririo.galmelia.shared.dto.CommunityRouteDetailDTO
import pl.norririo.galmelia.storage.database.communityRoute.CommunityRouteDb

fun CommunityRouteDetailDTO.mapToDbCommunityRoute(logger: GalmeliaLogger): CommunityRouteDb? {
    return try {
        CommunityRouteDb(
            id = this.id.asInt(),
            updatedAt = this.updatedAt.toEpochMilliseconds(),
            content = Serialization.commonCbor.encodeToByteArray(serializer = CommunityRouteDetailDTO.serializer(), value = this)
        )
    } catch (ex: SerializationException) {
        logger.sendError("MyMap", ex)
        null
    }
}
fun CommunityRouteDb.mapToApiCommand(logger: GalmeliaLogger): CommunityRouteDetailDTO? {
    return try {
        // The row's id and updatedAt columns are not read, because the decoded DTO carries its own
        // values.
        Serialization.commonCbor.decodeFromByteArray(CommunityRouteDetailDTO.serializer(), this.content)
    } catch (ex: SerializationException) {
        logger.sendError("MyMap", ex)
        null
    }
}
