/*
 * Defines the MyMapDb Room table: one row per map, keyed by myMapId, holding the content bytes,
 * updatedAt, name, three counts, an archive flag and an optional photo.
 */
package pl.norririo.galmelia.storage.database.map

import androidx.room.Entity
import androidx.room.PrimaryKey
import pl.norririo.library.presentationUtils.photo.Photo

@Entity
class MyMapDb constructor(
    @PrimaryKey val myMapId: String,
    val content: ByteArray,
    val updatedAt: Long,
    val name: String,
    val plannedRouteAmount: Int,
    val communityRouteAmount: Int,
    val pointAmount: Int,
    val isArchived: Boolean,
    val photo: Photo.Url?
) {
    companion object {
        const val MyMapDefaultMapName = "MyMap_guest"
    }
}
