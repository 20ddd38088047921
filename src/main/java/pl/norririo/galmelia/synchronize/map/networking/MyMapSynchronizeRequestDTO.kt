/*
 * Bundles a map synchronization request, pairing owner commands with metadata for the map and its
 * saved routes, tags and points, for kotlinx.serialization.
 */
package pl.norririo.galmelia.synchronize.map.networking

import kotlinx.serialization.Serializable
import pl.norririo.galmelia.command.MapOwnerCommand
import pl.norririo.galmelia.map.metadata.MapOwnerSavedTagsMetadata
import pl.norririo.galmelia.map.metadata.MyMapMetadata
import pl.norririo.galmelia.map.metadata.MyMapSavedPointsMetadata
import pl.norririo.galmelia.map.metadata.MyMapSavedRoutesMetadata

/**
 * When decoding, only savedTagsMetadata may be missing from the input, in which case it becomes
 * empty; metadata and savedRoutesMetadata accept null but still must be present.
 */
@Serializable
internal data class MyMapSynchronizeRequestDTO(
    val commands: List<MapOwnerCommand>,
    val metadata: MyMapMetadata?,
    val savedRoutesMetadata: MyMapSavedRoutesMetadata?,
    val savedTagsMetadata: MapOwnerSavedTagsMetadata = MapOwnerSavedTagsMetadata.empty,
    val savedPointsMetadata: MyMapSavedPointsMetadata
)
