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
import pl.norririo.galmelia.shared.plannedRoute.PlannedRouteId
import pl.norririo.galmelia.shared.plannedRoute.PlannedRouteIdSerializer

@Serializable
sealed interface MapOwnerCommand {
    val commandId: UUID
    val timestamp: Instant
    val id: MyMapId?

    sealed interface Map : MapOwnerCommand {

        // This string, not the class name, is written as the type discriminator, so changing it
        // stops already serialized commands from decoding.
        @SerialName("removePlannedRoute")
        @Serializable
        data class RemovePlannedRoute(
            @Serializable(with = UUIDSerializer::class)
            override val commandId: UUID,
            @Serializable(with = InstantIso8601Serializer::class)
            override val timestamp: Instant,
            @Serializable(with = MyMapIdSerializer::class)
            override val id: MyMapId?,
            @Serializable(with = PlannedRouteIdSerializer::class)
            val routeId: PlannedRouteId,
        ) : Map

        // The discriminator differs from the class name; the class can be renamed without
        // affecting encoded data, but this string cannot.
        @SerialName("removeMyMapPoint")
        @Serializable
        data class RemovePoint(
            @Serializable(with = UUIDSerializer::class)
            override val commandId: UUID,
            @Serializable(with = InstantIso8601Serializer::class)
            override val timestamp: Instant,
            @Serializable(with = MyMapIdSerializer::class)
            override val id: MyMapId?,
            @Serializable(with = MyMapPointIdSerializer::class)
            val pointId: MyMapPointId,
        ) : Map
    }
}
