package pl.norririo.galmelia.command

import java.util.UUID
import kotlinx.datetime.Instant
import kotlinx.datetime.serializers.InstantIso8601Serializer
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import pl.norririo.library.kotlinUtils.serialization.serializer.UUIDSerializer
import pl.norririo.galmelia.shared.CommunityRouteId
import pl.norririo.galmelia.shared.MyMapId
import pl.norririo.galmelia.shared.MyMapIdSerializer

@Serializable
sealed interface MapOwnerCommand {

    sealed interface General : MapOwnerCommand {

        /**
         * The timestamp is written as an ISO-8601 string.
         */
        @Serializable
        @SerialName("changeActiveMap")
        data class ChangeActiveMap(
            @Serializable(with = UUIDSerializer::class) override val commandId: UUID,
            @Serializable(with = InstantIso8601Serializer::class) override val timestamp: Instant,
            @Serializable(with = MyMapIdSerializer::class) val id: MyMapId
        ) : General

        /**
         * All listed routes travel in one command under a single commandId, with one source and
         * one target map.
         */
        @Serializable
        @SerialName("moveCommunityRoutes")
        data class MoveCommunityRoutes(
            @Serializable(with = UUIDSerializer::class) override val commandId: UUID,
            @Serializable(with = InstantIso8601Serializer::class) override val timestamp: Instant,

            @Serializable(with = MyMapIdSerializer::class) val source: MyMapId,
            @Serializable(with = MyMapIdSerializer::class) val target: MyMapId,
            val communityRoutes: List<CommunityRouteId>

        ) : General
    }
}
