/*
 * Room row of PlannedRouteDb: text primary key, updatedAt value and raw byte content.
 */
package pl.norririo.galmelia.storage.database.plannedRoute

import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(tableName = "PlannedRouteDb")
class PlannedRouteDb(
    @PrimaryKey
    var id: String,
    val updatedAt: Long,
    val content: ByteArray
)
