/*
 * Declares suspending read and change operations for the active map identifier.
 */
package pl.norririo.galmelia.storage.mappers.active

interface ActiveMapStorage {
    suspend fun getActiveMapId(): String
    suspend fun changeActiveMap(mapId: String)
}
