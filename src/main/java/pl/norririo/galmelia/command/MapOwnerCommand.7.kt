package pl.norririo.galmelia.command

import java.util.UUID
import kotlinx.datetime.Instant
import kotlinx.datetime.serializers.InstantIso8601Serializer
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import pl.norririo.library.kotlinUtils.serialization.serializer.UUIDSerializer
import pl.norririo.galmelia.point.AddMyMapPointProposalWithPhoto
import pl.norririo.galmelia.shared.MyMapId
import pl.norririo.galmelia.shared.MyMapIdSerializer
import pl.norririo.galmelia.shared.plannedRoute.dto.AddPlannedRouteProposal

/**
 * Being sealed and serializable, any command is encoded with a type tag taken from its SerialName.
 * A new command needs its own Serializable annotation and a unique name.
 */
@Serializable
sealed interface MapOwnerCommand {
    // Commands that add content to a map; the map id may be absent.
    sealed interface Map: MapOwnerCommand {
        /**
         * The serial name is the wire type tag, so changing it stops existing payloads from
         * decoding.
         */
        @Serializable
        @SerialName("addPlannedRoute")
        data class AddPlannedRoute(
            @Serializable(UUIDSerializer::class)
            override val commandId: UUID,
            @Serializable(InstantIso8601Serializer::class)
            override val timestamp: Instant,
            @Serializable(MyMapIdSerializer::class)
            override val id: MyMapId?,
            val plannedRouteProposal: AddPlannedRouteProposal
        ): Map

        /**
         * The tag differs from the class name, so renaming the class leaves the wire format
         * unchanged.
         */
        @Serializable
        @SerialName("addMyMapPoint")
        data class AddPoint(
            @Serializable(UUIDSerializer::class)
            override val commandId: UUID,
            @Serializable(InstantIso8601Serializer::class)
            override val timestamp: Instant,
            @Serializable(MyMapIdSerializer::class)
            override val id: MyMapId?,
            val proposal: AddMyMapPointProposalWithPhoto
        ): Map
    }
}
