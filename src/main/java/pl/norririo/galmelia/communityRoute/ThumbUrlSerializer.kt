/*
 * Encodes a GalmeliaMediaPhoto as only its URL string and decodes a string back into a photo with
 * that URL. The primitive string descriptor makes formats treat it as a plain string.
 */
package pl.norririo.galmelia.communityRoute

import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.PrimitiveKind
import kotlinx.serialization.descriptors.PrimitiveSerialDescriptor
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder

object ThumbUrlSerializer : KSerializer<GalmeliaMediaPhoto> {

    override val descriptor: SerialDescriptor = PrimitiveSerialDescriptor("ThumbUrl", PrimitiveKind.STRING)

    override fun serialize(encoder: Encoder, value: GalmeliaMediaPhoto) = encoder.encodeString(value.url)

    /**
     * The decoded string becomes the URL unchanged, so a round trip keeps it exact.
     */
    override fun deserialize(decoder: Decoder): GalmeliaMediaPhoto = GalmeliaMediaPhoto(decoder.decodeString())
}
