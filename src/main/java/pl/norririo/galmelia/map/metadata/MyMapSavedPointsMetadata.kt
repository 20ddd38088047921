/*
 * Records, for each saved point identifier, the instant attached to it, as a serializable map
 * whose keys use MyMapPointIdSerializer and whose values are ISO-8601 strings.
 */
package pl.norririo.galmelia.map.metadata

import kotlinx.datetime.Instant
import kotlinx.datetime.serializers.InstantIso8601Serializer
import kotlinx.serialization.Serializable
import pl.norririo.galmelia.point.MyMapPointId
import pl.norririo.galmelia.point.MyMapPointIdSerializer

@Serializable
data class MyMapSavedPointsMetadata(
    val savedPoints: Map<
            @Serializable(with = MyMapPointIdSerializer::class) MyMapPointId,
            @Serializable(with = InstantIso8601Serializer::class) Instant
            >,
){
    companion object {
        /**
         * A shared instance with no saved points.
         */
        val empty = MyMapSavedPointsMetadata(emptyMap())
    }
}
