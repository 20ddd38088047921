/*
 * Holds a user's free download counts.
 */
package pl.norririo.galmelia.offlineMaps.regionArea.domain

data class UserStats(
    val freeDownloadsLeft: Int,
    val freeDownloadsUsed: Int
) {
    /**
     * Recomputed on each read, e.g. 3 left plus 2 used gives 5.
     */
    val allDownloads: Int
        get() = freeDownloadsLeft + freeDownloadsUsed
}
