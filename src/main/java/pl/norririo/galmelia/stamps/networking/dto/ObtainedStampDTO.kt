/*
 * Serializable shape of one obtained stamp: the id is read through AchievementIdSerializer, and
 * each entry in obtainedAt is decoded from an ISO-8601 local date-time string with no time zone.
 */
package pl.norririo.galmelia.stamps.networking.dto

import kotlinx.datetime.LocalDateTime
import kotlinx.datetime.serializers.LocalDateTimeIso8601Serializer
import kotlinx.serialization.Serializable
import pl.norririo.galmelia.stamps.stamp.AchievementIdSerializer
import pl.norririo.galmelia.stamps.stamp.StampId

@Serializable
data class ObtainedStampDTO(
    @Serializable(with = AchievementIdSerializer::class)
    val stampId: StampId,
    val obtainedAt: List<@Serializable(with = LocalDateTimeIso8601Serializer::class) LocalDateTime>,
)
