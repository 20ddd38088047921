package pl.norririo.library.navigationEngine.pointOnRoute

import pl.norririo.library.units.distance.Distance

/** A distance before a point on the route at which the point is announced. */
data class Checkpoint(
    val limit: Distance,
    val checkpointSignificance: CheckpointSignificance,
) {
    val distance: Distance get() = limit
}

enum class CheckpointSignificance { Low, High }
