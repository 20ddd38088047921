/*
 * Maps each Text subtype onto one private surrogate with three optional fields and lets the
 * generated surrogate serializer do the actual encoding and decoding.
 */
package pl.norririo.library.navigationEngine.model

import kotlinx.serialization.KSerializer
import kotlinx.serialization.Serializable
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import pl.norririo.library.presentationUtils.text.Text

/**
 * Writes an instruction's text as {"raw": ...} or {"resource": ..., "arguments": [...]}; format
 * arguments are kept as their text.
 */
object TextSerializer : KSerializer<Text> {
    @Serializable
    private class Surrogate(val raw: String? = null, val resource: String? = null, val arguments: List<String>? = null)

    /**
     * Reusing the surrogate's descriptor keeps the declared shape equal to what serialize writes.
     */
    override val descriptor = Surrogate.serializer().descriptor

    override fun serialize(encoder: Encoder, value: Text) = encoder.encodeSerializableValue(
        Surrogate.serializer(),
        when (value) {
            is Text.Raw -> Surrogate(raw = value.value)
            is Text.Resource -> Surrogate(resource = value.identifier)
            is Text.ResourceWithArguments -> Surrogate(resource = value.identifier, arguments = value.arguments.map { it.toString() })
        }
    )

    override fun deserialize(decoder: Decoder): Text {
        val surrogate = decoder.decodeSerializableValue(Surrogate.serializer())
        // Order matters: raw wins, then any arguments list makes a ResourceWithArguments, else a
        // Resource; a missing resource identifier becomes an empty string.
        return when {
            surrogate.raw != null -> Text.Raw(surrogate.raw)
            // Arguments come back as the strings serialize wrote, not as their earlier types.
            surrogate.arguments != null -> Text.ResourceWithArguments(surrogate.resource ?: "", surrogate.arguments)
            else -> Text.Resource(surrogate.resource ?: "")
        }
    }
}
