package pl.norririo.galmelia.command

import java.util.UUID
import kotlinx.datetime.Instant
import kotlinx.datetime.serializers.InstantIso8601Serializer
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import pl.norririo.library.kotlinUtils.serialization.serializer.UUIDSerializer
import pl.norririo.galmelia.shared.MyMapId
import pl.norririo.galmelia.shared.MyMapIdSerializer
import pl.norririo.galmelia.tag.MapElementTagDTO

@Serializable
sealed interface MapOwnerCommand {

    val commandId: UUID
    /**
     * Each implementation encodes this as an ISO-8601 string.
     */
    val timestamp: Instant

    /**
     * Subtypes nested here still count as MapOwnerCommand subclasses for polymorphic
     * serialization.
     */
    sealed interface General : MapOwnerCommand {

        /**
         * The SerialName is written as the type discriminator for MapOwnerCommand, so renaming it
         * stops already-encoded commands from decoding.
         */
        @Serializable
        @SerialName("addTag")
        data class AddTag(
            @Serializable(with = UUIDSerializer::class)
            override val commandId: UUID,
            @Serializable(with = InstantIso8601Serializer::class)
            override val timestamp: Instant,
            val tag: MapElementTagDTO,
        ): General

        @Serializable
        @SerialName("archiveMap")
        data class ArchiveMap(
            @Serializable(with = UUIDSerializer::class)
            override val commandId: UUID,
            @Serializable(with = InstantIso8601Serializer::class)
            override val timestamp: Instant,
            @Serializable(with = MyMapIdSerializer::class)
            val id: MyMapId,
        ) : General

    }

}
