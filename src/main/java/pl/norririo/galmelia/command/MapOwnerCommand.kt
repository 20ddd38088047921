package pl.norririo.galmelia.command

import java.util.UUID
import kotlinx.datetime.Instant
import kotlinx.datetime.serializers.InstantIso8601Serializer
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import pl.norririo.library.kotlinUtils.serialization.serializer.UUIDSerializer
import pl.norririo.galmelia.shared.MyMapId
import pl.norririo.galmelia.shared.MyMapIdSerializer

/**
 * Sealed, so kotlinx.serialization resolves every subtype polymorphically without module
 * registration.
 */
@Serializable
sealed interface MapOwnerCommand {
    val commandId: UUID
    val timestamp: Instant

    sealed interface General: MapOwnerCommand {
        /**
         * Serialized type name: renaming the class keeps it, but changing this string stops
         * already encoded commands from decoding.
         */
        @SerialName("addMap")
        @Serializable
        data class AddMap(
            @Serializable(with = UUIDSerializer::class)
            override val commandId: UUID,
            @Serializable(with = InstantIso8601Serializer::class)
            override val timestamp: Instant,
            @Serializable(with = MyMapIdSerializer::class)
            val id: MyMapId,
            val name: String,
            val description: String
        ): General
    }

}
