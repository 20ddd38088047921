package pl.norririo.library.navigationEngine.configuration

import pl.norririo.library.units.distance.meters

/**
 * Route points within [closePointsRadius] of a fix are candidates; those farther than
 * [distanceLimit] along the route from the closest one are weighed against the last
 * [historyStackSize] positions.
 */
class HistoricalLocationStrategyConfiguration {
    var closePointsRadius = 50.meters
    var distanceLimit = 100.meters
    var historyStackSize = 5
}
