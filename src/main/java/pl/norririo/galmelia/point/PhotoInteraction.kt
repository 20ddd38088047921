/*
 * Says what to do with a point's photo: keep it, remove it, or replace it with raw bytes. Each
 * variant is serialized polymorphically under its SerialName tag.
 */
package pl.norririo.galmelia.point

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
sealed interface PhotoInteraction {

    @Serializable
    @SerialName("none")
    object None : PhotoInteraction

    @Serializable
    @SerialName("removePhoto")
    object RemovePhoto : PhotoInteraction

    @Serializable
    @SerialName("replacePhoto")
    class ReplacePhoto(
        val raw: ByteArray
    ) : PhotoInteraction
}
