/*
 * Turns a list of route points into turns. The path is first simplified with the configured
 * epsilon. Each run of three consecutive points is then tested: the angle at the middle point must
 * differ from a straight 180 degrees by more than minTurnAngle, and both legs must be at least a
 * minimum length chosen from the average speed. Each turn that passes is placed at the middle
 * point. The two-argument overload runs the three-argument one with a default TurnsConfiguration
 * on Dispatchers.Default.
 */
package pl.norririo.library.navigationEngine.generatingTurns

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import pl.norririo.library.latLngAlt.LatLngAlt
import pl.norririo.library.latLngAlt.segment.simplifyPathWithAltitude
import pl.norririo.library.navigationEngine.configuration.NavigationConfiguration
import pl.norririo.library.navigationEngine.math.angle.angleBetween
import pl.norririo.library.navigationEngine.model.TurnType
import pl.norririo.library.units.distance.Distance
import pl.norririo.library.units.speed.kilometersPerHour
import kotlin.math.abs

suspend fun generateTurns(
    navigationConfiguration: NavigationConfiguration,
    points: List<LatLngAlt>
): List<RawTurn> {
    return withContext(Dispatchers.Default) {
        generateTurns(navigationConfiguration, points, TurnsConfiguration())
    }
}

suspend fun generateTurns(
    navigationConfiguration: NavigationConfiguration,
    points: List<LatLngAlt>,
    configuration: TurnsConfiguration = TurnsConfiguration()
): List<RawTurn> {
    return withContext(Dispatchers.Default) {
        buildList {
            val simplifiedPath = points.simplifyPathWithAltitude(configuration.algorithmEpsilon)
            simplifiedPath.forEachIndexed { index, latLngAlt ->
                if (index < simplifiedPath.lastIndex - 1) {
                    // The absolute value is taken before the comparison below. With minTurnAngle
                    // 30, angles from 150 to 210 are ignored, while 120 counts as a turn.
                    val angle = abs(
                        angleBetween(
                            current = simplifiedPath[index],
                            next = simplifiedPath[index + 1],
                            next2 = simplifiedPath[index + 2]
                        )
                    )
                    // Only angles far enough from a straight line (180 degrees) count as turns
                    when (
                        angle < 180 - configuration.minTurnAngle ||
                                angle > 180 + configuration.minTurnAngle
                    ) {
                        false -> {}
                        true -> {
                            val distanceBefore = simplifiedPath[index].distanceToPoint(
                                simplifiedPath[index + 1]
                            )
                            val distanceAfter = simplifiedPath[index + 1].distanceToPoint(
                                simplifiedPath[index + 2]
                            )
                            // The speed picks the leg threshold. Up to 5 km/h uses the foot
                            // distance, up to 15 km/h the bike distance, and anything faster the
                            // car distance. For example, 12 km/h selects bikeMinDistance.
                            val distance: Distance = when {
                                navigationConfiguration.averageSpeed <= 5.kilometersPerHour ->
                                    configuration.footMinDistance
                                navigationConfiguration.averageSpeed <= 15.kilometersPerHour ->
                                    configuration.bikeMinDistance
                                else -> configuration.carMinDistance
                            }
                            when {
                                // A candidate is dropped if either leg is shorter than the
                                // threshold, so two sharp bends close together produce no turn.
                                distanceBefore < distance || distanceAfter < distance -> {}
                                else -> {
                                    add(
                                        RawTurn(
                                            position = simplifiedPath[index + 1],
                                            turnType = TurnType.fromAngle(angle)
                                        )
                                    )
                                }
                            }
                        }
                    }
                }
            }
        }

    }
}
