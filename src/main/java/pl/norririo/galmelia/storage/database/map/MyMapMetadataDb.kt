/*
 * Room entity recording an updatedAt value for each myMapId key.
 */
package pl.norririo.galmelia.storage.database.map

import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(tableName = "MyMapMetadataDb")
data class MyMapMetadataDb(
    @PrimaryKey val myMapId: String,
    val updatedAt: Long
)
