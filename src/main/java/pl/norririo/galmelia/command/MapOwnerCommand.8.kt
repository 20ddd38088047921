package pl.norririo.galmelia.command

import java.util.UUID

import kotlinx.datetime.Instant
import kotlinx.datetime.serializers.InstantIso8601Serializer
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

import pl.norririo.library.kotlinUtils.serialization.serializer.UUIDSerializer
import pl.norririo.library.presentationUtils.color.Color
import pl.norririo.galmelia.command.dto.CommunityRouteUserPreferencesDTO
import pl.norririo.galmelia.command.dto.ConnectedCommunityRouteDTO
import pl.norririo.galmelia.shared.MyMapId
import pl.norririo.galmelia.shared.MyMapIdSerializer
import pl.norririo.galmelia.shared.RouteOnMapTraceType

/**
 * Sealed and serializable, so every subtype is known at compile time and decoded by its serial
 * name rather than by class name.
 */
@Serializable
sealed interface MapOwnerCommand {

    sealed interface Map : MapOwnerCommand {

        /**
         * This string tags the command on the wire, so changing it would stop already-serialized
         * commands from decoding. Renaming the class is harmless. The id may be null, and its
         * serializer must then accept null.
         */
        @Serializable
        @SerialName("connectCommunityRoute")
        data class ConnectCommunityRoute(
            @Serializable(with = UUIDSerializer::class) override val commandId: UUID,
            @Serializable(with = InstantIso8601Serializer::class) override val timestamp: Instant,
            @Serializable(with = MyMapIdSerializer::class) override val id: MyMapId?,
            val connection: ConnectedCommunityRouteDTO,
        ) : Map {

            // Builds the connection from the route and its display preferences, stamped with the command time.
            private constructor(
                commandId: UUID,
                timestamp: Instant,
                id: MyMapId?,
                routeId: Long,
                color: Color,
                traceType: RouteOnMapTraceType,
            ) : this(
                commandId = commandId,
                timestamp = timestamp,
                id = id,
                connection = ConnectedCommunityRouteDTO(
                    routeId,
                    CommunityRouteUserPreferencesDTO(
                        color,
                        traceType,
                    ),
                    timestamp,
                    null,
                ),
            )

        }

    }
}
