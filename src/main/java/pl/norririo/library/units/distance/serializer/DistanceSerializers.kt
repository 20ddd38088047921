/*
 * Serializers that write a Distance as a bare double in one fixed unit and read it back in that
 * same unit.
 */
package pl.norririo.library.units.distance.serializer

import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.PrimitiveKind
import kotlinx.serialization.descriptors.PrimitiveSerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import pl.norririo.library.units.distance.Distance
import pl.norririo.library.units.distance.DistanceUnit

abstract class DistanceUnitSerializer(private val unit: DistanceUnit) : KSerializer<Distance> {
    /**
     * The serial name comes from the enum constant's name, e.g. Distance.KILOMETER, so renaming a
     * constant changes it.
     */
    override val descriptor = PrimitiveSerialDescriptor("Distance." + unit.name, PrimitiveKind.DOUBLE)
    override fun serialize(encoder: Encoder, value: Distance) = encoder.encodeDouble(value.toDouble(unit))
    override fun deserialize(decoder: Decoder): Distance = Distance(decoder.decodeDouble(), unit)
}

/**
 * Plain meter doubles: an input of 1.5 is read as one and a half meters.
 */
object DistanceMetersSerializer : DistanceUnitSerializer(DistanceUnit.METER)

object DistanceKilometerSerializer : DistanceUnitSerializer(DistanceUnit.KILOMETER)
