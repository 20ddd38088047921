/*
 * Pairs each route origin with a fixed numeric id, which fromId maps back to an entry.
 */
package pl.norririo.galmelia.shared

import kotlinx.serialization.Serializable

@Serializable
enum class RouteSource(val id: Int) {
    UNKNOWN(0),
    ANDROID(1),
    BLACKBERRY(2),
    IPAD(3),
    IPHONE(4),
    JAVA(5),
    DRAWN(6),
    GARMIN(7),
    GPX(8),
    HOLUX(9),
    TWONAV(10),
    ROUTE_PLANNER(11);

    companion object {
        /**
         * Ids with no matching entry, such as 12 or -1, fall back to UNKNOWN instead of throwing.
         */
        fun fromId(id: Int) = values().find { it.id == id } ?: UNKNOWN
    }
}
