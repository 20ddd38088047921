package pl.norririo.galmelia.map

import kotlinx.datetime.Instant

/** The token a route search sends to the route finder: the time of the request, in seconds. */
class FindRouteToken {
    fun from(time: Instant): String = time.epochSeconds.toString()
}
