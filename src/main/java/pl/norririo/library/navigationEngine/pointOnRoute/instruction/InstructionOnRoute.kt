/*
 * Pairs a NavigationInstruction with its place relative to the user, supplying the
 * AnalyzedPointOnRoute members. relatedInstructions holds the raw instructions close after this
 * one; relatedInstructionsOnRoute receives their processed forms afterwards, and only that list
 * feeds hasRelatedPoints and pointAndRelated.
 */
package pl.norririo.library.navigationEngine.pointOnRoute.instruction

import pl.norririo.library.latLngAlt.LatLngAlt
import pl.norririo.library.navigationEngine.math.dataStructure.PercentOfRoute
import pl.norririo.library.navigationEngine.model.NavigationInstruction
import pl.norririo.library.navigationEngine.pointOnRoute.AnalyzedPointOnRoute
import pl.norririo.library.navigationEngine.pointOnRoute.Checkpoint
import pl.norririo.library.units.distance.Distance
import pl.norririo.library.units.duration.Duration

/** An instruction as seen from the user's current location. */
class InstructionOnRoute(
    val instruction: NavigationInstruction,
    override val percentOfRoute: PercentOfRoute,
    override val distanceTo: Distance,
    val expectedDurationOrNull: Duration?,
    override val reachedCheckpoints: List<Checkpoint>,
    val relatedInstructions: List<NavigationInstruction>,
    override var wasVisited: Boolean,
) : AnalyzedPointOnRoute() {
    override val position: LatLngAlt get() = instruction.position
    /**
     * Falls back to zero duration when no estimate exists; read expectedDurationOrNull to see the
     * null.
     */
    override val expectedDuration: Duration get() = expectedDurationOrNull ?: Duration(0.0)

    /** The processed instances of [relatedInstructions], set once all are processed. */
    var relatedInstructionsOnRoute: List<InstructionOnRoute> = emptyList()

    fun hasRelatedPoints(): Boolean = relatedInstructionsOnRoute.isNotEmpty()

    /**
     * This instruction first, then each processed related one in its stored order.
     */
    fun pointAndRelated(): List<InstructionOnRoute> = listOf(this) + relatedInstructionsOnRoute

    /**
     * Empty, so extension functions can target InstructionOnRoute.Companion.
     */
    companion object
}
