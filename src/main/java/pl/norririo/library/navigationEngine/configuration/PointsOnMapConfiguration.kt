/*
 * Holds mutable settings for route points: the checkpoint distances at which a point is announced,
 * the gaps within which instructions or attractions are grouped as related, and a distance for
 * duration estimation.
 */
package pl.norririo.library.navigationEngine.configuration

import pl.norririo.library.navigationEngine.pointOnRoute.Checkpoint
import pl.norririo.library.navigationEngine.pointOnRoute.CheckpointSignificance
import pl.norririo.library.units.distance.meters

/** How instructions and attractions on the route are announced and grouped. */
class PointsOnMapConfiguration {
    var checkpoints = listOf(
        Checkpoint(limit = 500.meters, checkpointSignificance = CheckpointSignificance.Low),
        Checkpoint(limit = 100.meters, checkpointSignificance = CheckpointSignificance.High),
    )
    var minimumDistanceForRelatedInstructions = 50.meters
    var minimumDistanceForRelatedAttractions = 50.meters
    var minimumDistanceForDurationEstimation = 2000.meters
}
