package pl.norririo.galmelia.command

import java.util.UUID
import kotlinx.datetime.Instant
import kotlinx.datetime.serializers.InstantIso8601Serializer
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import pl.norririo.library.kotlinUtils.serialization.serializer.UUIDSerializer
import pl.norririo.galmelia.command.dto.ConnectedCommunityRouteDTO
import pl.norririo.galmelia.command.dto.MyMapAttributesDTO
import pl.norririo.galmelia.shared.MyMapId
import pl.norririo.galmelia.shared.MyMapIdSerializer

@Serializable
sealed interface MapOwnerCommand {
    val commandId: UUID
    val timestamp: Instant
    /**
     * Nullable, so a command may carry no map id.
     */
    val id: MyMapId?

    interface Map : MapOwnerCommand {

        // Each property names its own serializer, which writes the timestamp as ISO-8601 text.
        @Serializable
        @SerialName("myMapInitialized")
        data class MapOwnerInitialized(
            @Serializable(UUIDSerializer::class)
            override val commandId: UUID,
            @Serializable(InstantIso8601Serializer::class)
            override val timestamp: Instant,
            @Serializable(MyMapIdSerializer::class)
            override val id: MyMapId?,
            val initiallyConnected: List<ConnectedCommunityRouteDTO>
        ) : Map

        @Serializable
        @SerialName("modifyMapAttributes")
        data class ModifyMapOwnerAttributes(
            @Serializable(UUIDSerializer::class)
            override val commandId: UUID,
            @Serializable(InstantIso8601Serializer::class)
            override val timestamp: Instant,
            @Serializable(MyMapIdSerializer::class)
            override val id: MyMapId?,
            val attributes: MyMapAttributesDTO
        ) : Map

    }
}
