package pl.norririo.galmelia.tripsCommon.header

import java.io.Serializable

/** Id of a route that an offline map carries. */
data class MapRouteId(val rawValue: Int) : Serializable
