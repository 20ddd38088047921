package pl.norririo.galmelia.tripsRepository

/**
 * Whether community routes can be reached; the trips lists receive it. Its only implementation,
 * OnlineRouteAvailabilityRepository, is named by RouteModule and is not in the tree.
 */
interface RouteAvailabilityRepository
