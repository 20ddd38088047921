/*
 * Checks that BikeSpeedCalculator, given a two-point trace along one latitude whose points carry
 * no altitude, returns the 15 km/h average it was given.
 */
package pl.norririo.library.route.speed

import org.junit.Assert.assertEquals
import org.junit.Test
import pl.norririo.library.latLngAlt.LatLngAlt
import pl.norririo.library.units.speed.kilometersPerHour

class BikeSpeedCalculatorTest {

    @Test
    fun aTraceWithoutKnownAltitudesKeepsTheAverageSpeed() {
        val trace = listOf(LatLngAlt.create(50.0, 20.0), LatLngAlt.create(50.0, 20.01))
        assertEquals(15.0, BikeSpeedCalculator().speedFor(trace, 15.kilometersPerHour).inKilometersPerHour, 1e-9)
    }
}
