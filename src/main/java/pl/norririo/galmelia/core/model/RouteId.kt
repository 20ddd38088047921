package pl.norririo.galmelia.core.model

import java.io.Serializable

/** Id of a route in the local database. */
data class RouteId(val rawValue: Int) : Serializable
