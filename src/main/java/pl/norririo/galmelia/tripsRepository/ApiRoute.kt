package pl.norririo.galmelia.tripsRepository

import kotlinx.serialization.Serializable

/**
 * Property names keep snake_case spelling; `public` needs backticks because it is a Kotlin
 * modifier keyword.
 */
@Serializable
data class ApiRoute(
    val id: Int,
    val activity_id: Int,
    val name: String?,
    val slug: String?,
    val description: String?,
    val rating: Double,
    val score: Double,
    val recommended: Int,
    val is_official: Int?,
    val thumb_id: Int?,
    val country: String?,
    val province: String?,
    val city: String?,
    val `public`: Int,
    val distance: Double,
    val duration: Int,
    val level: Int?,
    val user: User,
    val add_date: Long,
    val create_date: Long,
    val modification_date: Long,
    val latitude: Double,
    val longitude: Double,
    val speed_avg: Double?,
    val elevation_up: Double? = null,
    val elevation_down: Double? = null,
    val waypoints: List<WayPoint>,
    val track: Track,
) {
    /** The route's owner. */
    @Serializable
    data class User(val id: Int, val login: String = "", val name: String? = null)

    /** A point of interest the owner added to the route; photo is its address. */
    @Serializable
    data class WayPoint(
        val id: Int,
        val name: String,
        val description: String? = null,
        val category_id: Int = 0,
        val latitude: Double,
        val longitude: Double,
        val photo: String? = null,
    )

    /** The track as one string of space-separated "latitude,longitude" pairs, with the heights likewise. */
    @Serializable
    data class Track(val points: String, val elevation: String? = null)
}
