/*
 * Plain immutable holder of one map area, referencing its publisher by id.
 */
package pl.norririo.galmelia.database.offlineMaps.internalModels

class MapAreaModel(
    val id: Long,
    val code: String,
    val name: String,
    val shape: String,
    val publisher_id: Long,
)
