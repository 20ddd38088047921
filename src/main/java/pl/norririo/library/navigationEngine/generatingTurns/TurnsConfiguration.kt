package pl.norririo.library.navigationEngine.generatingTurns

import pl.norririo.library.units.distance.meters

/**
 * [algorithmEpsilon]: how much the trace is simplified first (degrees); [minTurnAngle]: how far from
 * straight on (degrees) a bend must be; the legs around a turn must be at least the travel mode's
 * minimum distance.
 */
class TurnsConfiguration(
    val algorithmEpsilon: Double = 0.0001,
    val minTurnAngle: Double = 30.0,
    val footMinDistance: pl.norririo.library.units.distance.Distance = 10.meters,
    val bikeMinDistance: pl.norririo.library.units.distance.Distance = 20.meters,
    val carMinDistance: pl.norririo.library.units.distance.Distance = 50.meters,
)
