package pl.norririo.galmelia.core.model

import java.io.Serializable

/** Id of a route on the server. */
data class GalmeliaRouteId(val rawValue: Int) : Serializable
