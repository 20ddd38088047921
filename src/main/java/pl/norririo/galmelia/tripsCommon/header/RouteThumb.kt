package pl.norririo.galmelia.tripsCommon.header

import java.io.Serializable

/** The id of a route's thumbnail photo; a route without one has none. */
sealed class RouteThumb : Serializable {
    data class Photo(val id: Int) : RouteThumb()
    data object None : RouteThumb()

    companion object {
        fun fromInt(id: Int?): RouteThumb = if (id == null || id <= 0) None else Photo(id)
    }
}
