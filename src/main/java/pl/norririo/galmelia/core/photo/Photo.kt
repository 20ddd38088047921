/*
 * Describes a photo's source as a named resource, a file path or a URL, each held as one string.
 */
package pl.norririo.galmelia.core.photo

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * The SerialName values act as the type discriminator in serialized data, so renaming them breaks
 * reading stored photos.
 */
@Serializable
sealed class Photo {

    @Serializable
    @SerialName("resource")
    class Resource(
        val name: String
    ) : Photo()

    @Serializable
    @SerialName("path")
    class File(
        val path: String
    ) : Photo()

    @Serializable
    @SerialName("url")
    class Url(
        val url: String
    ) : Photo()
}
