/*
 * Holds the tuning values for a navigation session: an average speed fixed at construction, plus
 * mutable buffer sizes, margins and nested strategy, on/off-route and map-point settings, each
 * starting from a default. The companion presets for bike and foot build a new instance and then
 * override only the checkpoint list and, for foot, the whole on/off-route settings object, so
 * every other field keeps its default. All fields except averageSpeed are vars, so a caller can
 * adjust a preset it has received without affecting later presets.
 */
package pl.norririo.library.navigationEngine.configuration

import pl.norririo.library.navigationEngine.pointOnRoute.Checkpoint
import pl.norririo.library.navigationEngine.pointOnRoute.CheckpointSignificance
import pl.norririo.library.units.distance.meters
import pl.norririo.library.units.speed.Speed
import pl.norririo.library.units.speed.kilometersPerHour

class NavigationConfiguration(
    val averageSpeed: Speed
) {
    var currentSpeedMaxBufferSize = 3
    var avgSpeedMinBufferSize = 5
    var avgSpeedMaxBufferSize = 15
    var historicalStrategy = HistoricalLocationStrategyConfiguration()
    var onOffRouteConfiguration = OnOffRouteConfiguration()
    var finishMargin = 10.meters
    var arriveAtMargin = 20.meters

    var pointsOnMapConfiguration = PointsOnMapConfiguration()

    companion object {
        // Each access builds a fresh configuration
        val forBike: NavigationConfiguration
            get() = NavigationConfiguration(
                averageSpeed = 15.kilometersPerHour
            ).apply {
                // Replaces the default checkpoint list with two Low-significance entries: an outer
                // one at 500 m and an inner one at 50 m.
                pointsOnMapConfiguration.checkpoints = listOf(
                    Checkpoint(
                        limit = 500.meters,
                        checkpointSignificance = CheckpointSignificance.Low
                    ),
                    Checkpoint(
                        limit = 50.meters,
                        checkpointSignificance = CheckpointSignificance.Low
                    )
                )
            }

        val forFoot: NavigationConfiguration
            get() = NavigationConfiguration(
                averageSpeed = 5.kilometersPerHour
            ).apply {
                pointsOnMapConfiguration.checkpoints = listOf(
                    Checkpoint(
                        limit = 300.meters,
                        checkpointSignificance = CheckpointSignificance.Low
                    ),
                    Checkpoint(
                        limit = 50.meters,
                        checkpointSignificance = CheckpointSignificance.Low
                    )
                )
                // A new OnOffRouteConfiguration replaces the default one, so any of its fields not
                // set in this block keep that class's own defaults.
                onOffRouteConfiguration = OnOffRouteConfiguration().apply {
                    minimumDistanceForNextOutOfRouteAlert = 50.meters
                    outOfRouteLimit = 25.meters
                    backOnRouteDistance = 15.meters
                }
            }
    }
}
