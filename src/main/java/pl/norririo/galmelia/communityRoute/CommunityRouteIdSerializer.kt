/*
 * Lets the shared Long id serializer build CommunityRouteId values from decoded longs.
 */
package pl.norririo.galmelia.communityRoute

import pl.norririo.library.kotlinUtils.id.LongIDTypeSerializer

object CommunityRouteIdSerializer : LongIDTypeSerializer<CommunityRouteId>() {

    override fun createFrom(longId: Long) = CommunityRouteId(longId)
}
