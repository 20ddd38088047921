package pl.norririo.galmelia.recordTrackDomain.earthGravitationModel

import java.io.File
import org.junit.Assert.assertEquals
import org.junit.Test

/** The geoid model the recording subtracts from GPS altitudes, on the data file the app ships. */
class EarthGravitationalModelTest {

    private val model = EarthGravitationalModel().apply {
        File("src/main/res/raw/egm180").inputStream().use { load(it) }
    }

    @Test
    fun givesTheGeoidHeightAtGridPointsAndBetweenThem() {
        // Known EGM96 heights: Gulf of Guinea about 17 m, Krakow about 40 m, Everest about -29 m.
        assertEquals(17.2, model.heightOffset(0.0, 0.0, 0.0), 0.1)
        assertEquals(40.0, model.heightOffset(50.0, 20.0, 0.0), 0.1)
        assertEquals(-28.9, model.heightOffset(28.0, 87.0, 0.0), 0.5)
        // Halfway between two grid points: the mean of both.
        val between = model.heightOffset(50.0, 20.5, 0.0)
        assertEquals((model.heightOffset(50.0, 20.0, 0.0) + model.heightOffset(50.0, 21.0, 0.0)) / 2, between, 1e-9)
        // -180 and 180 are one meridian; the poles are in range.
        assertEquals(model.heightOffset(10.0, -180.0, 0.0), model.heightOffset(10.0, 180.0, 0.0), 1e-9)
        assertEquals(-29.5, model.heightOffset(-90.0, 0.0, 0.0), 0.1)
    }

    @Test(expected = IllegalArgumentException::class)
    fun refusesAGridWithMissingHeights() {
        EarthGravitationalModel().load("90 -180 90 3 5\n1 2 3".byteInputStream())
    }
}
