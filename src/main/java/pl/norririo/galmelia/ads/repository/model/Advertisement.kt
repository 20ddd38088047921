package pl.norririo.galmelia.ads.repository.model

import kotlinx.serialization.Serializable
import pl.norririo.galmelia.core.photo.Photo

/** One house advertisement: its picture and the address a tap opens. */
@Serializable
class Advertisement(
    val image: Photo,
    val clickAction: String,
)
