/*
 * Lets Room store a string array as one space-separated string column.
 */
package pl.norririo.galmelia.database.typeConverter

import androidx.room.TypeConverter

class StringArrayConverter {
    @TypeConverter
    fun toDoubleArray(stringValue: String): Array<String> {
        // An empty string gives an empty array, not one empty element.
        return if (stringValue.isEmpty()) emptyArray() else stringValue.split(' ').toTypedArray()
    }

    @TypeConverter
    fun toString(arrayValue: Array<String>): String {
        return arrayValue.joinToString(" ")
    }
}
