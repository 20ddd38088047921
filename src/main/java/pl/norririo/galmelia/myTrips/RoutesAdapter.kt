package pl.norririo.galmelia.myTrips

import pl.norririo.galmelia.trips.homeTrips.liked.LikedTripsAdapter

/** The paged list of route rows the my-trips lists show: the liked trips' adapter. */
typealias RoutesAdapter = LikedTripsAdapter
