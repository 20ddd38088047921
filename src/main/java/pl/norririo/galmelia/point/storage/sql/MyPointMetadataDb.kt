/*
 * Pairs a point id with its last update instant and holds no other fields.
 */
package pl.norririo.galmelia.point.storage.sql

import kotlinx.datetime.Instant
import pl.norririo.galmelia.point.MyMapPointId

data class MyPointMetadataDb(
    val id: MyMapPointId,
    val updatedAt: Instant
)
