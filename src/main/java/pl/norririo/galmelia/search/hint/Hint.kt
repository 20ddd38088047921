/*
 * Models search suggestions as four serializable kinds (point of interest, category, map, route)
 * that share an id, name and subtitle. The sealed hierarchy lets kotlinx.serialization encode and
 * decode any hint polymorphically, with each subtype's SerialName marking which kind a payload
 * holds.
 */
package pl.norririo.galmelia.search.hint

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import pl.norririo.library.latLngAlt.LatLng
import pl.norririo.library.latLngAlt.serializer.latLng.LatLngSerializer
import pl.norririo.library.units.distance.Distance
import pl.norririo.library.units.distance.serializer.DistanceKilometerSerializer

@Serializable
sealed class Hint {

    abstract val id: Long
    abstract val name: String
    abstract val subtitle: String

    @Serializable
    @SerialName("poi")
    data class Poi(
        override val id: Long,
        override val name: String,
        override val subtitle: String,
        val thumbUrl: String,
        val position: @Serializable(LatLngSerializer::class) LatLng,
        @Serializable(DistanceKilometerSerializer::class)
        val radius: Distance,
        val locationSlug: String?,
        val isRegion: Boolean
    ) : Hint()

    @Serializable
    @SerialName("category")
    data class Category(
        override val id: Long,
        override val name: String,
        override val subtitle: String,
    ) : Hint()

    @Serializable
    @SerialName("map")
    data class Map(
        override val id: Long,
        override val name: String,
        override val subtitle: String,
        val code: String,
        val thumbUrl: String,
    ) : Hint()

    @Serializable
    @SerialName("route")
    data class Route(
        override val id: Long,
        override val name: String,
        override val subtitle: String,
        val thumbUrl: String? = null,
        val categoryId: Int,
    ) : Hint()

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        /**
         * Comparing runtime classes keeps hints of different kinds unequal even when id and name
         * match.
         */
        if (javaClass != other?.javaClass) return false

        other as Hint

        if (id != other.id) return false
        if (name != other.name) return false

        return true
    }

    /**
     * Hashes only id and name, the same fields equals compares.
     */
    override fun hashCode(): Int {
        var result = id.hashCode()
        result = 31 * result + name.hashCode()
        return result
    }
}
