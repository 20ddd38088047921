package pl.norririo.galmelia.shared

/**
 * Callers name the community route score under this package; the class itself stands in galmelia.communityRoute.
 */
typealias CommunityRouteScore = pl.norririo.galmelia.communityRoute.CommunityRouteScore
