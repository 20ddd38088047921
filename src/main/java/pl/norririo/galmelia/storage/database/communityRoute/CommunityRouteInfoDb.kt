/*
 * A light projection of a route row that holds only its key and update timestamp.
 */
package pl.norririo.galmelia.storage.database.communityRoute

data class CommunityRouteInfoDb(
    val id: Int,
    val updatedAt: Long
)
