/*
 * Submission states a contest can report, serialized by their constant names.
 */
package pl.norririo.galmelia.contest.dependencyInjection.availability

import kotlinx.serialization.Serializable

@Serializable
enum class ContestAvailability {
    SUBMITTED,
    CAN_SUBMIT,
    CANNOT_SUBMIT
}
