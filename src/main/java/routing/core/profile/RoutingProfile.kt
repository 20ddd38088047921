/*
 * Lists routing profiles, each matched case-insensitively by its primary string or any
 * alternatives, and splits foot profiles from all others.
 */
package routing.core.profile

import kotlinx.serialization.Serializable

@Serializable
enum class RoutingProfile(
    val textValue: String,
    vararg val alternatives: String,
) {
    TOURIST_BIKE("trip_bike"),
    TRAIL_NETWORK("tourist_bike", "trekking_bike"),
    ONLY_TRAILS("trail_network"),
    BIKE("bike"),
    MTB_BIKE("mtb_bike", "mtb"),
    ROAD_BIKE("road_bike", "racingbike", "road", "racing", "tourist_bike_new"),
    FOOT("foot"),
    FOOT_FASTEST("foot_fastest"),
    PISTE("piste"),
    EMPTY("empty"),
    ;

    /**
     * Built once on first access; e.g. MTB_BIKE accepts "mtb_bike" and "mtb".
     */
    val acceptedStringValues: List<String> by lazy {
        (listOf(textValue) + alternatives).map { it.lowercase() }
    }

    fun isFoot(): Boolean = this == FOOT || this == FOOT_FASTEST

    /**
     * Every non-foot profile counts as bike, including PISTE and EMPTY.
     */
    fun isBike(): Boolean = !isFoot()

    companion object {
        val activeValues: Array<RoutingProfile> = values()

        // Lowercases the input and returns the first profile in declaration order accepting it, or
        // null; "MTB" yields MTB_BIKE.
        fun fromStringOrNull(encoderString: String): RoutingProfile? {
            return activeValues.firstOrNull { routingProfile ->
                routingProfile.acceptedStringValues.contains(encoderString.lowercase())
            }
        }
    }
}
