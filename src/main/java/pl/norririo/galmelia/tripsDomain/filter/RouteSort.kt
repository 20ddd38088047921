package pl.norririo.galmelia.tripsDomain.filter

import java.io.Serializable

/** The order of a route list; the default order sends no sort field. */
sealed class RouteSort(private val sortBy: String?) : Serializable {
    data object Default : RouteSort(null)
    data object Newest : RouteSort("add_date_desc")
    data object Oldest : RouteSort("add_date_asc")
    data object Longest : RouteSort("distance_desc")
    data object Shortest : RouteSort("distance_asc")

    fun modifyRequestMap(map: MutableMap<String, String?>) {
        sortBy?.let { map["sort_by"] = it }
    }
}
