package pl.norririo.library.navigationEngine.locationOnRoute

/** A user location and where it stands in relation to the route. */
class UserLocationInRelationToRoute(val locationOnRoute: LocationOnRoute)
