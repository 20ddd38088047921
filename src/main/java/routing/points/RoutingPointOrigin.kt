package routing.points

/**
 * from() matches constant names, so renaming one changes accepted strings.
 */
enum class RoutingPointOrigin {
    MAP,
    USER_LOCATION,
    UNKNOWN,
    POI;

    companion object {
        // Case-insensitive lookup by name; falls back to UNKNOWN.
        fun from(rawString: String): RoutingPointOrigin {
            return values().find { it.name.equals(rawString, true) } ?: UNKNOWN
        }
    }
}
