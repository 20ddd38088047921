package pl.norririo.galmelia.tripsCommon.header

import java.io.Serializable

/** Id of a track recorded on this phone. */
data class RecordedRouteId(val rawValue: Int) : Serializable
