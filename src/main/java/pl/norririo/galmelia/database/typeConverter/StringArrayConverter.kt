package pl.norririo.galmelia.database.typeConverter

import androidx.room.TypeConverter

class StringArrayConverter {
    @TypeConverter
    fun toDoubleArray(stringValue: String): Array<String> {
        return stringValue.split(' ').toTypedArray()
    }

    @TypeConverter
    fun toString(arrayValue: Array<String>): String {
        return arrayValue.joinToString(" ")
    }
}
