package pl.norririo.library.navigationEngine.math.onRoute

/** No point of the route could be found: the route has no points. */
class RouteWasEmptyException : Exception("The route has no points")
