/*
 * Stores a DigitalInformation as a bare double counted in megabytes, and on read turns that number
 * back into the byte-based value.
 */
package pl.norririo.library.units.digitalInformation.serializer

import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.PrimitiveKind
import kotlinx.serialization.descriptors.PrimitiveSerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import pl.norririo.library.units.digitalInformation.DigitalInformation
import pl.norririo.library.units.digitalInformation.DigitalInformationUnit
import pl.norririo.library.units.digitalInformation.toDigitalInformation

object DigitalInformationMegabytesSerializer : KSerializer<DigitalInformation> {
    /**
     * A primitive double descriptor, so the value is written with no wrapping object.
     */
    override val descriptor = PrimitiveSerialDescriptor("DigitalInformation.MEGABYTE", PrimitiveKind.DOUBLE)
    override fun serialize(encoder: Encoder, value: DigitalInformation) = encoder.encodeDouble(value.inMegabytes)
    /**
     * Scaled by MEGABYTE's 1024 × 1024, so reading 1.5 stands for 1,572,864 bytes.
     */
    override fun deserialize(decoder: Decoder): DigitalInformation =
        decoder.decodeDouble().toDigitalInformation(DigitalInformationUnit.MEGABYTE)
}
