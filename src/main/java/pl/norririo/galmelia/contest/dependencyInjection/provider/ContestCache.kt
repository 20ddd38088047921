/*
 * Keeps the open-contest count as JSON under one settings key, together with the time it was
 * stored.
 */
package pl.norririo.galmelia.contest.dependencyInjection.provider

import com.russhwolf.settings.Settings
import kotlinx.datetime.Instant
import kotlinx.serialization.json.Json
import pl.norririo.library.units.duration.Duration
import pl.norririo.galmelia.contest.dependencyInjection.model.ContestAmount

/** The last contest count read from the server, kept in the settings while younger than [maxCacheDuration]. */
class ContestCache(
    private val settings: Settings,
    private val maxCacheDuration: Duration,
) {
    /**
     * Gives null when nothing is stored, when the JSON no longer decodes, or when canBeUsed
     * rejects the entry for now and maxCacheDuration.
     */
    fun get(now: Instant): ContestAmount.Cached? =
        settings.getStringOrNull(KEY)
            ?.let { runCatching { Json.decodeFromString(ContestAmount.Cached.serializer(), it) }.getOrNull() }
            ?.takeIf { it.canBeUsed(now, maxCacheDuration) }

    /**
     * Each put overwrites the previous entry and restarts its age from now.
     */
    fun put(value: Int, now: Instant) {
        settings.putString(KEY, Json.encodeToString(ContestAmount.Cached.serializer(), ContestAmount.Cached(value, now)))
    }

    private companion object {
        const val KEY = "contestCount"
    }
}
