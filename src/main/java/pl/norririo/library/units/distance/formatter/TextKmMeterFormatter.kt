package pl.norririo.library.units.distance.formatter

import kotlin.math.roundToInt
import pl.norririo.library.units.distance.Distance
import pl.norririo.library.units.textFormatter.withPrecision

/**
 * Below one kilometer the whole meters are shown ("850 m"), above it kilometers with one decimal ("1.2 km").
 */
object TextKmMeterFormatter {
    fun format(distance: Distance): String =
        if (distance.inMeters < 1000.0) "${distance.inMeters.roundToInt()} m"
        else "${distance.inKilometers.withPrecision(1)} km"
}
