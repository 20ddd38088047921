package pl.norririo.library.navigationEngine.configuration

import pl.norririo.library.units.distance.meters
import pl.norririo.library.units.duration.Duration

/** When the user counts as off the route, back on it or going backwards, and how often to say so. */
class OnOffRouteConfiguration {
    var outOfRouteLimit = 40.meters
    var backOnRouteDistance = 20.meters
    var minimumTimeOffRoute = Duration(10.0)
    var maximumNoOfRepetitions = 3
    var minimumDistanceForNextOutOfRouteAlert = 100.meters
    var minimumBackwardsDistanceForAlert = 100.meters
}
