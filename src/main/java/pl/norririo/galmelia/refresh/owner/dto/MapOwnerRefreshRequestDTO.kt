/*
 * Serializable request body carrying the caller's map metadata and metadata for saved routes, tags
 * and points.
 */
package pl.norririo.galmelia.refresh.owner.dto

import kotlinx.serialization.Serializable
import pl.norririo.galmelia.map.metadata.MapOwnerSavedTagsMetadata
import pl.norririo.galmelia.map.metadata.MyMapMetadata
import pl.norririo.galmelia.map.metadata.MyMapSavedPointsMetadata
import pl.norririo.galmelia.map.metadata.MyMapSavedRoutesMetadata

/**
 * Only mapMetadata is required: routes default to null, while tags and points default to their
 * empty values.
 */
@Serializable
data class MapOwnerRefreshRequestDTO(
    val mapMetadata: List<MyMapMetadata>,
    val savedRoutesMetadata: MyMapSavedRoutesMetadata? = null,
    val savedTagsMetadata: MapOwnerSavedTagsMetadata = MapOwnerSavedTagsMetadata.empty,
    val savedPointsMetadata: MyMapSavedPointsMetadata = MyMapSavedPointsMetadata.empty,
)
