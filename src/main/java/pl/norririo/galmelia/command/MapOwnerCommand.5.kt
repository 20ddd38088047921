package pl.norririo.galmelia.command

import java.util.UUID
import kotlinx.datetime.Instant
import kotlinx.datetime.serializers.InstantIso8601Serializer
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import pl.norririo.library.kotlinUtils.serialization.serializer.UUIDSerializer
import pl.norririo.galmelia.point.MyMapPointId
import pl.norririo.galmelia.point.MyMapPointIdSerializer
import pl.norririo.galmelia.shared.MyMapId
import pl.norririo.galmelia.shared.MyMapIdSerializer

@Serializable
sealed interface MapOwnerCommand {

    val commandId: UUID

    /**
     * Each override encodes this as an ISO-8601 string.
     */
    val timestamp: Instant

    sealed interface General : MapOwnerCommand {

        /**
         * The name "movePoints" is written as the type discriminator when encoding, so renaming it
         * stops already encoded commands from decoding.
         */
        @Serializable
        @SerialName("movePoints")
        data class MovePoints(
            @Serializable(UUIDSerializer::class) override val commandId: UUID,
            @Serializable(InstantIso8601Serializer::class) override val timestamp: Instant,
            @Serializable(MyMapIdSerializer::class) val source: MyMapId,
            @Serializable(MyMapIdSerializer::class) val target: MyMapId,
            val points: List<@Serializable(MyMapPointIdSerializer::class) MyMapPointId>
        ) : General

        @Serializable
        @SerialName("removeMap")
        data class RemoveMap(
            @Serializable(UUIDSerializer::class) override val commandId: UUID,
            @Serializable(InstantIso8601Serializer::class) override val timestamp: Instant,
            @Serializable(MyMapIdSerializer::class) val id: MyMapId,
        ) : General
    }
}
