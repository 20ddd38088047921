package routing.core.heading

/**
 * The direction a round trip sets off in, in whole degrees clockwise from north (0..359).
 */
@JvmInline
value class RouteHeading(private val degrees: Int) {
    fun asInt(): Int = Math.floorMod(degrees, 360)
}
