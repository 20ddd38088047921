/*
 * Checks that DoubleArrayConverter and StringArrayConverter turn an empty array into text and back
 * into an empty array, and still read space-separated text into the same values as before.
 */
package pl.norririo.galmelia.database.typeConverter

import org.junit.Assert.assertArrayEquals
import org.junit.Test

class ArrayConverterTest {
    @Test
    fun anEmptyAreaReadsBackEmptyAndStoredAreasReadAsBefore() {
        val converter = DoubleArrayConverter()
        // The round trip must give zero elements, not one blank element.
        assertArrayEquals(emptyArray<Double>(), converter.toDoubleArray(converter.toString(emptyArray())))
        assertArrayEquals(arrayOf(50.1, 19.9), converter.toDoubleArray("50.1 19.9"))
    }

    @Test
    fun noCountriesReadBackAsNoneAndStoredCountriesReadAsBefore() {
        val converter = StringArrayConverter()
        assertArrayEquals(emptyArray<String>(), converter.toDoubleArray(converter.toString(emptyArray())))
        assertArrayEquals(arrayOf("PL", "SK"), converter.toDoubleArray("PL SK"))
    }
}
