package pl.norririo.library.navigationEngine.model

enum class TurnType(val numberValue: Int) {
    TURN_SHARP_LEFT(-3),
    TURN_LEFT(-2),
    TURN_SLIGHT_LEFT(-1),
    TURN_SLIGHT_RIGHT(1),
    TURN_RIGHT(2),
    TURN_SHARP_RIGHT(3);

    companion object {
        fun fromValue(number: Int): TurnType {
            // A number with no match, such as 0, throws NoSuchElementException.
            return TurnType.values().first { it.numberValue == number }
        }
        /**
         *
         * Creates turn type based on given angle value
         * @param angle should be value from 0 to 360
         * @see [TurnType] for details
         * @return turn type based on angle
         */
        fun fromAngle(angle: Double): TurnType {
            // Angles outside 0..360, including NaN, fail here with IllegalStateException.
            check(angle in 0.0..360.0)
            // Adjacent ranges share their bounds and the first match wins, so 60.0 gives
            // TURN_SLIGHT_LEFT and 180.0 gives TURN_SHARP_LEFT.
            return when (angle) {
                in 0.0..60.0 -> TURN_SLIGHT_LEFT
                in 60.0..120.0 -> TURN_LEFT
                in 120.0..180.0 -> TURN_SHARP_LEFT
                in 180.0..240.0 -> TURN_SHARP_RIGHT
                in 240.0..300.0 -> TURN_RIGHT
                in 300.0..360.0 -> TURN_SLIGHT_RIGHT
                else -> throw IllegalArgumentException("Cannot create turn type from angle $angle")
            }
        }
    }
}
