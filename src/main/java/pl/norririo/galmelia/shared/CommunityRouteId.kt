package pl.norririo.galmelia.shared

/**
 * Callers name the community route id under this package; the class itself stands in galmelia.communityRoute.
 */
typealias CommunityRouteId = pl.norririo.galmelia.communityRoute.CommunityRouteId
