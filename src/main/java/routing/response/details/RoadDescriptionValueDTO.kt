/*
 * Pairs a key and name with an index array and a color that is serialized through its attached
 * serializer.
 */
package routing.response.details

import kotlinx.serialization.Serializable
import pl.norririo.library.presentationUtils.color.Color
import pl.norririo.library.presentationUtils.color.serializer.HexColorSerializer

@Serializable
data class RoadDescriptionValueDTO(
    val key: String,
    val name: String,
    val indexes: IntArray,
    @Serializable(HexColorSerializer::class)
    val color: Color
) {
    override fun toString(): String {
        // For example, name "Asphalt" with indexes [1, 2] gives "Asphalt on 1, 2". The key and
        // color are left out.
        return "$name on ${indexes.joinToString()}"
    }
}
