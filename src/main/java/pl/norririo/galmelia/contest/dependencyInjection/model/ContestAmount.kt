/*
 * Holds a contest count, either as a Fresh value or as a Cached value stamped with the Instant it
 * came from, and a cached value is usable only before from plus maxAge.
 */
package pl.norririo.galmelia.contest.dependencyInjection.model

import kotlinx.datetime.Instant
import kotlinx.serialization.Serializable
import pl.norririo.library.units.duration.Duration
import pl.norririo.library.units.duration.toKotlinDuration

sealed class ContestAmount {

    abstract val value: Int

    /**
     * Returns false for zero and negative counts.
     */
    fun existsAny(): Boolean {
        return value > 0
    }

    @Serializable
    data class Cached internal constructor(
        override val value: Int,
        val from: Instant,
    ) : ContestAmount() {

        // Usable only while younger than maxAge
        internal fun canBeUsed(now: Instant, maxAge: Duration) =
            now < (from + maxAge.toKotlinDuration())
    }

    data class Fresh internal constructor(
        override val value: Int,
    ) : ContestAmount()
}
