/*
 * Declares a suspend removal of a named tile's files, given claim state and user id.
 */
package pl.norririo.galmelia.offlineMaps.regionArea.domain.remove

interface FileRegionFacade {

    suspend fun removeTileFromFiles(
        name: String,
        isClaimed: Boolean,
        userId: Int
    )
}
