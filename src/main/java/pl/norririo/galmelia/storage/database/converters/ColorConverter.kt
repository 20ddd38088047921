/*
 * Lets Room store Color values as hex text columns and rebuild them with Color.fromHex when
 * reading.
 */
package pl.norririo.galmelia.storage.database.converters

import androidx.room.TypeConverter
import pl.norririo.library.presentationUtils.color.Color

class ColorConverter {

    @TypeConverter
    fun toColor(stringValue: String): Color {
        return Color.fromHex(stringValue)
    }

    @TypeConverter
    fun toString(color: Color): String {
        return color.asHex().asString()
    }
}
