package pl.norririo.galmelia.command

import java.util.UUID

import kotlinx.datetime.Instant
import kotlinx.datetime.serializers.InstantIso8601Serializer
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

import pl.norririo.library.kotlinUtils.serialization.serializer.UUIDSerializer
import pl.norririo.galmelia.shared.MyMapId
import pl.norririo.galmelia.shared.MyMapIdSerializer
import pl.norririo.galmelia.shared.plannedRoute.PlannedRouteId
import pl.norririo.galmelia.shared.plannedRoute.PlannedRouteIdSerializer

@Serializable
sealed interface MapOwnerCommand {

    interface General : MapOwnerCommand {

        /**
         * The serial name is the type discriminator stored in each encoded command, so renaming it
         * stops previously encoded moves from decoding.
         */
        @Serializable
        @SerialName("movePlannedRoutes")
        data class MovePlannedRoutes(
            @Serializable(UUIDSerializer::class)
            override val commandId: UUID,
            @Serializable(InstantIso8601Serializer::class)
            override val timestamp: Instant,

            @Serializable(MyMapIdSerializer::class)
            val source: MyMapId,
            @Serializable(MyMapIdSerializer::class)
            val target: MyMapId,
            val plannedRoutes: List<@Serializable(PlannedRouteIdSerializer::class) PlannedRouteId>,
        ) : General {
            /**
             * Kept empty so extension functions can be declared on MovePlannedRoutes.Companion.
             */
            companion object {}
        }

    }

}
