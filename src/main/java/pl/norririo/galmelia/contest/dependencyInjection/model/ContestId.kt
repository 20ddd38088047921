/*
 * Data class around an Int contest id, so two ids compare by value.
 */
package pl.norririo.galmelia.contest.dependencyInjection.model

data class ContestId(
    private val rawValue: Int,
) {
    fun asInt() = rawValue

    fun asString() = rawValue.toString()
}
