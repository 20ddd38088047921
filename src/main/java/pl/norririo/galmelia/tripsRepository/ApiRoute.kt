package pl.norririo.galmelia.tripsRepository

/**
 * Property names keep snake_case spelling; `public` needs backticks because it is a Kotlin
 * modifier keyword.
 */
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
)
