package pl.norririo.galmelia.command

import java.util.UUID
import kotlinx.datetime.Instant
import kotlinx.datetime.serializers.InstantIso8601Serializer
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import pl.norririo.library.kotlinUtils.serialization.serializer.UUIDSerializer
import pl.norririo.galmelia.command.dto.CommunityRouteUserPreferencesDTO
import pl.norririo.galmelia.shared.CommunityRouteId
import pl.norririo.galmelia.shared.MyMapId
import pl.norririo.galmelia.shared.MyMapIdSerializer

@Serializable
sealed interface MapOwnerCommand {

    /**
     * UUID has no built-in serializer, so each implementing class must annotate its override with
     * UUIDSerializer.
     */
    val commandId: UUID
    val timestamp: Instant
    val id: MyMapId?

    sealed interface Map : MapOwnerCommand {

        // The SerialName, not the class name, is the polymorphic type tag on the wire, so changing
        // it stops existing payloads from decoding.
        @Serializable
        @SerialName("updateCommunityRoutePreferences")
        data class UpdateCommunityRoutePreferences(
            @Serializable(with = UUIDSerializer::class)
            override val commandId: UUID,
            @Serializable(with = InstantIso8601Serializer::class)
            override val timestamp: Instant,
            @Serializable(with = MyMapIdSerializer::class)
            override val id: MyMapId?,
            val routeId: CommunityRouteId,
            val preferences: CommunityRouteUserPreferencesDTO,
        ) : Map
    }

}
