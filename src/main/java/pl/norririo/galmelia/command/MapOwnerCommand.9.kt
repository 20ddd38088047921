package pl.norririo.galmelia.command

import java.util.UUID
import kotlinx.datetime.Instant
import kotlinx.datetime.serializers.InstantIso8601Serializer
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import pl.norririo.library.kotlinUtils.serialization.serializer.UUIDSerializer
import pl.norririo.galmelia.point.EditMyMapPointProposalForSynchronization
import pl.norririo.galmelia.shared.CommunityRouteId
import pl.norririo.galmelia.shared.MyMapId
import pl.norririo.galmelia.shared.MyMapIdSerializer

@Serializable
sealed interface MapOwnerCommand {

    /**
     * java.util.UUID has no built-in kotlinx serializer, so every implementation must annotate its
     * override with UUIDSerializer.
     */
    val commandId: UUID
    val timestamp: Instant

    sealed interface Map: MapOwnerCommand {

        val id: MyMapId?

        @Serializable
        @SerialName("disconnectCommunityRoute")
        data class DisconnectCommunityRoute(
            @Serializable(with = UUIDSerializer::class)
            override val commandId: UUID,
            @Serializable(with = InstantIso8601Serializer::class)
            override val timestamp: Instant,
            @Serializable(with = MyMapIdSerializer::class)
            override val id: MyMapId?,
            val routeId: CommunityRouteId
        ): MapOwnerCommand, Map

        @Serializable
        @SerialName("editMyMapPoint")
        data class EditMyPoint(
            @Serializable(with = UUIDSerializer::class)
            override val commandId: UUID,
            @Serializable(with = InstantIso8601Serializer::class)
            override val timestamp: Instant,
            @Serializable(with = MyMapIdSerializer::class)
            override val id: MyMapId?,
            val proposal: EditMyMapPointProposalForSynchronization
        ): MapOwnerCommand, Map
    }
}
