package pl.norririo.galmelia.tripsCommon.route

/** A route's difficulty level as the server numbers it; unknown levels are UNKNOWN. */
enum class Difficulty(val index: Int) {
    UNKNOWN(0),
    EASY(1),
    MEDIUM(2),
    HARD(3);

    companion object {
        fun findByIndex(index: Int?): Difficulty = entries.firstOrNull { it.index == index } ?: UNKNOWN
    }
}
