/*
 * Immutable map record; version is nullable, so may be absent.
 */
package pl.norririo.galmelia.database.offlineMaps.internalModels

class OfflineMapModel(
    val id: Long,
    val code: String,
    val tier: Int,
    val version: Int?,
    val routes: Int,
)
