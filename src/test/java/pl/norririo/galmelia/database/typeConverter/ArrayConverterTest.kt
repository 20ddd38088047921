package pl.norririo.galmelia.database.typeConverter

import org.junit.Assert.assertArrayEquals
import org.junit.Test

class ArrayConverterTest {
    @Test
    fun noCountriesReadBackAsNoneAndStoredCountriesReadAsBefore() {
        val converter = StringArrayConverter()
        assertArrayEquals(emptyArray<String>(), converter.toDoubleArray(converter.toString(emptyArray())))
        assertArrayEquals(arrayOf("PL", "SK"), converter.toDoubleArray("PL SK"))
    }
}
