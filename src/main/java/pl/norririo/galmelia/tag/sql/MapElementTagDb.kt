/*
 * Room entity for one map element tag row, keyed by id; a null userId is stored as NULL.
 */
package pl.norririo.galmelia.tag.sql

import androidx.room.Entity
import androidx.room.PrimaryKey
import kotlinx.datetime.Instant
import pl.norririo.library.presentationUtils.color.Color
import pl.norririo.galmelia.shared.UserId
import pl.norririo.galmelia.tag.MapElementTagId

@Entity
class MapElementTagDb(
    @PrimaryKey
    val id: MapElementTagId,
    val color: Color,
    val value: String,
    val updatedAt: Instant,
    val userId: UserId?
)
