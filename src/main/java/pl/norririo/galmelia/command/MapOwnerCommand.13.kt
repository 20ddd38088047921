package pl.norririo.galmelia.command

import java.util.UUID
import kotlinx.datetime.Instant
import kotlinx.datetime.serializers.InstantIso8601Serializer
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import pl.norririo.library.kotlinUtils.serialization.serializer.UUIDSerializer
import pl.norririo.galmelia.plannedRoute.PlannedRouteUserPreferencesDTO
import pl.norririo.galmelia.shared.MyMapId
import pl.norririo.galmelia.shared.MyMapIdSerializer
import pl.norririo.galmelia.shared.plannedRoute.PlannedRouteId
import pl.norririo.galmelia.shared.plannedRoute.PlannedRouteIdSerializer

// Commands issued by the owner of a map. The Map interface groups commands that act on a map;
// UpdatePlannedRoutePreferences carries a route id and the user's preferences for that route.
@Serializable
sealed interface MapOwnerCommand {

    /**
     * UUID has no built-in serializer, so every implementation must annotate its override with
     * one, as UpdatePlannedRoutePreferences does with UUIDSerializer.
     */
    val commandId: UUID
    val timestamp: Instant
    /**
     * Nullable, so a command can be encoded and handled without a map id.
     */
    val id: MyMapId?

    interface Map : MapOwnerCommand {

        // This name identifies the subtype in the encoded sealed hierarchy, so renaming it stops
        // previously encoded commands from decoding.
        @Serializable
        @SerialName("updatePlannedRoutePreferences")
        data class UpdatePlannedRoutePreferences(
            @Serializable(with = UUIDSerializer::class)
            override val commandId: UUID,
            @Serializable(with = InstantIso8601Serializer::class)
            override val timestamp: Instant,
            @Serializable(with = MyMapIdSerializer::class)
            override val id: MyMapId?,
            @Serializable(with = PlannedRouteIdSerializer::class)
            val routeId: PlannedRouteId,
            val preferencesDTO: PlannedRouteUserPreferencesDTO,
        ) : Map
    }
}
