/*
 * One stored route row, made of a key, an update timestamp and raw byte content.
 */
package pl.norririo.galmelia.storage.database.communityRoute

import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity
class CommunityRouteDb(
    @PrimaryKey(autoGenerate = true) var id: Int = 0,
    val updatedAt: Long,
    val content: ByteArray
)
