/*
 * Turns the instruction the navigator is heading to into an optional navigation alert. getAlert
 * takes closestInstruction at closestInstructionIndex, gets its state under the configuration, and
 * maps arrival and checkpoint nearness to alerts, grouped with related points when the instruction
 * has any and single otherwise; visited or idle states produce nothing.
 */
package pl.norririo.library.navigationEngine.pointOnRoute.instruction

import pl.norririo.library.navigationEngine.alert.NavigationAlert
import pl.norririo.library.navigationEngine.configuration.NavigationConfiguration
import pl.norririo.library.navigationEngine.pointOnRoute.AnalyzedPointOnRoute
import pl.norririo.library.navigationEngine.pointOnRoute.Checkpoint

data class InstructionsOnRoute(
    /**
     * Point on the map that we should navigate to, until arriveAt margin is exceeded.
     */
    val closestInstructionIndex: Int,

    /**
     * Next point to which we should navigate
     */
    val nextOrLastInstructionIndex: Int,

    val allInstructions: List<InstructionOnRoute>
) {

    /**
     * An out-of-range index, for example one past the last instruction, yields null rather than an
     * exception, so getAlert then returns null.
     */
    val closestInstruction: InstructionOnRoute? get() = allInstructions.getOrNull(closestInstructionIndex)

    /**
     * Counts from closestInstructionIndex + 1, independent of nextOrLastInstructionIndex.
     */
    val nextInstructionAfterClosest: InstructionOnRoute?
        get() = allInstructions.getOrNull(closestInstructionIndex + 1)

    /**
     * The when has no else branch, so adding a State subtype forces a case here; a visited
     * instruction produces no alert even while still within the arrive-at margin.
     */
    internal fun getAlert(navigationConfiguration: NavigationConfiguration): NavigationAlert? {
        val closest = closestInstruction ?: return null
        return when (val state = closest.currentState(navigationConfiguration)) {
            AnalyzedPointOnRoute.State.ArrivedAt -> arrivedAtInstructionsAlert(closest)
            is AnalyzedPointOnRoute.State.IsCloseTo -> instructionsCloseAlert(closest, state.checkpoint)
            AnalyzedPointOnRoute.State.AlreadyWasVisited -> null
            AnalyzedPointOnRoute.State.Nothing -> null
        }
    }

    private fun instructionsCloseAlert(
        instruction: InstructionOnRoute,
        checkpoint: Checkpoint
    ): NavigationAlert {
        return if (instruction.hasRelatedPoints()) {
            NavigationAlert.InstructionsClose(
                pointsAndRelated = instruction.pointAndRelated(),
                checkpoint = checkpoint
            )
        } else {
            NavigationAlert.InstructionClose(
                instruction = instruction,
                checkpoint = checkpoint
            )
        }
    }

    /**
     * Mirrors the grouped-or-single choice of instructionsCloseAlert, but the arrival alert
     * carries no checkpoint.
     */
    private fun arrivedAtInstructionsAlert(instruction: InstructionOnRoute): NavigationAlert {
        return if (instruction.hasRelatedPoints()) {
            NavigationAlert.ArrivedAtInstructions(
                pointsAndRelated = instruction.pointAndRelated()
            )
        } else {
            NavigationAlert.ArrivedAtInstruction(
                instruction = instruction
            )
        }
    }
}
