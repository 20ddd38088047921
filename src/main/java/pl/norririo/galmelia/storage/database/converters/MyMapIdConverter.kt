package pl.norririo.galmelia.storage.database.converters

import androidx.room.TypeConverter
import pl.norririo.galmelia.shared.MyMapId

class MyMapIdConverter {

    /**
     * Nullable only because of the guest marker below.
     */
    @TypeConverter
    fun toMyMapPointId(stringValue: String): MyMapId? {
        // The guest map id is stored as a marker and read back as no id
        if (stringValue == "MyMap_guest") return null
        // Any other text goes to MyMapId as it stands.
        return MyMapId(stringValue)
    }

    @TypeConverter
    fun toString(id: MyMapId): String {
        return id.toString()
    }
}
