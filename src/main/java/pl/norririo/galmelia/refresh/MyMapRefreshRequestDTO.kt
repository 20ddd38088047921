/*
 * Serializable refresh payload grouping the nullable map metadata with the saved routes, tags and
 * points metadata.
 */
package pl.norririo.galmelia.refresh

import kotlinx.serialization.Serializable
import pl.norririo.galmelia.map.metadata.MapOwnerSavedTagsMetadata
import pl.norririo.galmelia.map.metadata.MyMapMetadata
import pl.norririo.galmelia.map.metadata.MyMapSavedPointsMetadata
import pl.norririo.galmelia.map.metadata.MyMapSavedRoutesMetadata

@Serializable
internal data class MyMapRefreshRequestDTO(
    val metadata: MyMapMetadata?,
    val savedRoutesMetadata: MyMapSavedRoutesMetadata,
    val savedTagsMetadata: MapOwnerSavedTagsMetadata = MapOwnerSavedTagsMetadata.empty,
    val savedPointsMetadata: MyMapSavedPointsMetadata,
)
