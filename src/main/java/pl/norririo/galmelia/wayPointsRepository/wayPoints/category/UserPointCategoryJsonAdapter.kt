/*
 * Reads one category object from a Moshi JsonReader and builds a UserPointCategory from its id,
 * name and color keys, which may come in any order. The color is parsed from a hex string.
 */
package pl.norririo.galmelia.wayPointsRepository.wayPoints.category

import com.squareup.moshi.FromJson
import com.squareup.moshi.JsonReader
import com.squareup.moshi.ToJson

import pl.norririo.galmelia.core.color.IntegerColor
import pl.norririo.galmelia.wayPointsRepository.wayPoints.model.UserPointCategory
import pl.norririo.galmelia.wayPointsRepository.wayPoints.model.UserPointCategoryId

internal object UserPointCategoryJsonAdapter {
    @FromJson
    fun fromJson(jsonReader: JsonReader): UserPointCategory {
        // A key that never appears keeps its default: id 0, an empty name and an empty color
        // string.
        var id = 0
        var name = ""
        var color = ""

        jsonReader.beginObject()
        while (jsonReader.hasNext()) {
            // Unknown keys are skipped whole with skipValue, so nested values cannot leave the
            // reader misaligned.
            when (jsonReader.nextName()) {
                "id" -> id = jsonReader.nextLong().toInt()
                "name" -> name = jsonReader.nextString()
                "color" -> color = jsonReader.nextString()
                else -> jsonReader.skipValue()
            }
        }
        jsonReader.endObject()

        return UserPointCategory(
            UserPointCategoryId(id),
            name,
            IntegerColor.fromHexString(color)
        )
    }

    @ToJson
    fun toJson(userPoint: UserPointCategory): String {
        throw IllegalStateException()
    }
}
