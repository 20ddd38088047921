package pl.norririo.galmelia.tripsCommon.header

import java.io.Serializable

/** The id of a route's thumbnail photo; a route without one has none. */
sealed class RouteThumb : Serializable {
    data class Photo(val id: Int) : RouteThumb()
    data object None : RouteThumb()
    /** A photo kept on the phone (a recorded route's first place photo). */
    data class File(val path: String) : RouteThumb()
    data class Url(val url: String) : RouteThumb()

    companion object {
        fun fromInt(id: Int?): RouteThumb = if (id == null || id <= 0) None else Photo(id)
    }
}
