package pl.norririo.galmelia.command

import java.util.UUID
import kotlinx.datetime.Instant
import kotlinx.datetime.serializers.InstantIso8601Serializer
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import pl.norririo.library.kotlinUtils.serialization.serializer.UUIDSerializer
import pl.norririo.galmelia.shared.MyMapId
import pl.norririo.galmelia.shared.MyMapIdSerializer
import pl.norririo.galmelia.tag.MapElementTagId
import pl.norririo.galmelia.tag.MapElementTagIdSerializer

@Serializable
sealed interface MapOwnerCommand {
    val timestamp: Instant
    val commandId: UUID

    sealed interface Map : MapOwnerCommand {
        val id: MyMapId
    }

    sealed interface General : MapOwnerCommand {

        @Serializable
        @SerialName("restoreMap")
        data class RestoreMap(
            @Serializable(with = UUIDSerializer::class)
            override val commandId: UUID,
            @Serializable(with = InstantIso8601Serializer::class)
            override val timestamp: Instant,
            @Serializable(with = MyMapIdSerializer::class)
            val id: MyMapId
        ) : General

        @Serializable
        @SerialName("removeTag")
        data class RemoveTag(
            @Serializable(with = UUIDSerializer::class)
            override val commandId: UUID,
            @Serializable(with = InstantIso8601Serializer::class)
            override val timestamp: Instant,
            @Serializable(with = MapElementTagIdSerializer::class)
            val tagId: MapElementTagId
        ) : General
    }
}
