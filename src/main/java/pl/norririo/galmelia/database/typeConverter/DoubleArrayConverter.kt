/*
 * Lets Room store an array of doubles as one space-separated string column.
 */
package pl.norririo.galmelia.database.typeConverter

import androidx.room.TypeConverter

class DoubleArrayConverter {
    @TypeConverter
    fun toDoubleArray(stringValue: String): Array<Double> {
        return if (stringValue.isEmpty()) emptyArray() else stringValue.split(' ').map { it.toDouble() }.toTypedArray()
    }

    @TypeConverter
    fun toString(arrayValue: Array<Double>): String {
        return arrayValue.joinToString(" ")
    }
}
