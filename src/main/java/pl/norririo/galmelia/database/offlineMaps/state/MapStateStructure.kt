/*
 * Describes one map_states row, keyed by map_code; the four nullable properties are stored as SQL
 * NULL when absent.
 */
package pl.norririo.galmelia.database.offlineMaps.state

import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity("map_states")
public data class MapStateStructure(
    @PrimaryKey val map_code: String,
    val map_id: Long,
    val map_state: Int,
    val price_string: String?,
    val version: Int?,
    val is_valid: Boolean?,
    val is_downloaded: Boolean?
)
