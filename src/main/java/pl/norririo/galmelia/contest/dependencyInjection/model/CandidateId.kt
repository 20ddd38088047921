/*
 * Wraps an Int candidate id, and since this is not a data class, two instances compare by
 * reference.
 */
package pl.norririo.galmelia.contest.dependencyInjection.model

class CandidateId(
    private val rawValue: Int,
) {
    fun asInt() = rawValue

    fun asString() = rawValue.toString()
}
