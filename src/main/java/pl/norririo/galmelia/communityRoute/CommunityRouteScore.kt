/*
 * Wraps a raw score stored at ten times its star value and converts it to clamped stars and a
 * display string.
 */
package pl.norririo.galmelia.communityRoute

import kotlinx.serialization.Serializable
import pl.norririo.library.kotlinUtils.number.withPrecision

@Serializable
data class CommunityRouteScore(private val rawValue: Double) {
    fun asStars(): Double {
        // For example, raw 73 gives 7.3 and is clamped to 6.0, while raw 5 gives 0.5 and is raised
        // to 1.0.
        return (rawValue / 10).coerceIn(1.0..6.0)
    }

    fun asString() = if (asStars() == 6.0) "6/6" else "${asStars().withPrecision(1)}/6"

    fun asNumber(): Double {
        return rawValue
    }

    companion object {
        fun fromStars(stars: Double) = CommunityRouteScore(stars * 10)
    }
}
