package pl.norririo.galmelia.core.model

import pl.norririo.galmelia.communityRoute.CommunityRouteId

/** The server's route id as the community routes' id (the same number). */
fun GalmeliaRouteId.toCommunityRouteId() = CommunityRouteId(rawValue)
