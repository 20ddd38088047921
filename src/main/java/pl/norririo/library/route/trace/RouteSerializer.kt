/*
 * A route is encoded as just its list of points, each through LatLngAltDoubleArraySerializer, and
 * rebuilt with Route.create.
 */
package pl.norririo.library.route.trace

import kotlinx.serialization.KSerializer
import kotlinx.serialization.builtins.ListSerializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import pl.norririo.library.latLngAlt.LatLngAlt
import pl.norririo.library.latLngAlt.serializer.latLngAlt.LatLngAltDoubleArraySerializer

object RouteSerializer : KSerializer<Route> {

    private val internalSerializer: KSerializer<List<LatLngAlt>> = ListSerializer(LatLngAltDoubleArraySerializer)

    /**
     * Sharing the list's descriptor lets formats treat a route as a plain list.
     */
    override val descriptor: SerialDescriptor = internalSerializer.descriptor

    override fun serialize(encoder: Encoder, value: Route) {
        encoder.encodeSerializableValue(
            serializer = ListSerializer(LatLngAltDoubleArraySerializer),
            value = value.points
        )
    }

    /**
     * Whatever Route type was written, reading it back gives the one that Route.create builds.
     */
    override fun deserialize(decoder: Decoder): Route = Route.create(
        points = decoder.decodeSerializableValue(
            deserializer = internalSerializer
        )
    )
}
