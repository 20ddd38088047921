package pl.norririo.library.presentationUtils.photo

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * A picture the views show: a drawable by name, a local file or a web address.
 */
@Serializable
sealed class Photo {

    @Serializable
    @SerialName("resource")
    data class Resource(val name: String) : Photo() {
        companion object
    }

    @Serializable
    @SerialName("file")
    data class File(val path: String) : Photo() {
        companion object
    }

    @Serializable
    @SerialName("url")
    data class Url(val url: String) : Photo()
}
