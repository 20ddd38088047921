/*
 * Inline wrapper around a route slug string, whose toString returns the raw string unchanged.
 */
package pl.norririo.galmelia.communityRoute

import kotlinx.serialization.Serializable
import kotlin.jvm.JvmInline

@JvmInline
@Serializable
value class CommunityRouteSlug(private val rawValue: String) {
    fun asString() = rawValue

    override fun toString() = asString()
}
