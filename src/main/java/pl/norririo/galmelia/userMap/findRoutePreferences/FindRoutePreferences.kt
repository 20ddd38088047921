package pl.norririo.galmelia.userMap.findRoutePreferences

import routing.core.profile.RoutingProfile

/** The route type the user last chose on the found-route panel; found routes open on it. */
interface FindRoutePreferences {
    var lastNavigationType: RoutingProfile?
}
