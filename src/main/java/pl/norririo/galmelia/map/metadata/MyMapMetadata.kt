/*
 * Pairs a map identifier with its last update instant so kotlinx.serialization can encode and
 * decode both.
 */
package pl.norririo.galmelia.map.metadata

import kotlinx.datetime.Instant
import kotlinx.datetime.serializers.InstantIso8601Serializer
import kotlinx.serialization.Serializable
import pl.norririo.galmelia.shared.MyMapId
import pl.norririo.galmelia.shared.MyMapIdSerializer

/**
 * The updatedAt value is written as an ISO-8601 string.
 */
@Serializable
data class MyMapMetadata(
    @Serializable(MyMapIdSerializer::class) val id: MyMapId,
    @Serializable(InstantIso8601Serializer::class) val updatedAt: Instant,
)
