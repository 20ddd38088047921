/*
 * Text is either a literal string or a resource name, encoded as a sealed serializable hierarchy.
 */
package pl.norririo.galmelia.core.text

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
sealed class Text {

    /**
     * The serial names "raw" and "resource" tag which subclass was encoded.
     */
    @Serializable
    @SerialName("raw")
    class Raw(val value: String): Text()

    @Serializable
    @SerialName("resource")
    class Resource(val resourceName: String): Text()
}
