/*
 * Carries one map point's stored fields: texts, timestamps, coordinates, icon, tag ids, photo
 * entries and optional raw photo bytes.
 */
package pl.norririo.galmelia.point.storage.sql

import kotlinx.datetime.Instant
import pl.norririo.galmelia.point.MyMapPointIcon
import pl.norririo.galmelia.point.MyMapPointId
import pl.norririo.galmelia.point.PointPhotoDTO
import pl.norririo.galmelia.tag.MapElementTagId

/**
 * This is a plain class, so equality is by reference, and no copy or componentN functions are
 * generated.
 */
class MyPointDb(
    val id: MyMapPointId,
    val name: String,
    val description: String,
    val createdAt: Instant,
    val updatedAt: Instant,
    val latitude: Double,
    val longitude: Double,
    val icon: MyMapPointIcon,
    val tags: List<MapElementTagId>,
    val photos: List<PointPhotoDTO>,
    val photo: ByteArray?
) {
}
